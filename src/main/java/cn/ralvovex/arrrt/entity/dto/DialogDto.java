package cn.ralvovex.arrrt.entity.dto;

/**
 * Home popup: an image that links to a web page or to a category.
 */
public class DialogDto {
    private String img;
    private String link;
    private String specialTypeId;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getSpecialTypeId() { return specialTypeId; }
    public void setSpecialTypeId(String specialTypeId) { this.specialTypeId = specialTypeId; }
}
