// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library.view.listener;

/**
 * Stand-in for the ImagePreview library's custom-layout callback (only ever passed as null).
 */
public interface OnCustomLayoutCallback {
}
