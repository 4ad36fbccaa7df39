package cn.ralvovex.arrrt.entity.param;

/**
 * Feedback form body: the text, a phone or e-mail, and the uploaded image paths joined by ",".
 */
public class FeedbackDto {
    private String content;
    private String contentPhone;
    private String contentImg;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentPhone() { return contentPhone; }
    public void setContentPhone(String contentPhone) { this.contentPhone = contentPhone; }
    public String getContentImg() { return contentImg; }
    public void setContentImg(String contentImg) { this.contentImg = contentImg; }
}
