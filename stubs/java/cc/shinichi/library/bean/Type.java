// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library.bean;

/**
 * Stand-in for the ImagePreview library's media type (only images are shown).
 */
public enum Type {
    IMAGE
}
