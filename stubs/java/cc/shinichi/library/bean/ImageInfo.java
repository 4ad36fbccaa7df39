// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library.bean;

/**
 * Stand-in for the ImagePreview library's ImageInfo: one image to preview.
 */
public class ImageInfo {
    private Type type = Type.IMAGE;
    private String originUrl;
    private String thumbnailUrl;

    public void setType(Type type) {
        this.type = type;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
