package cn.ralvovex.arrrt.entity.dto;

/**
 * A message. isRead is "1" once read; "0" or null means unread. content is HTML.
 */
public class NoticeDto {
    private String id;
    private String linkId;
    private String title;
    private String content;
    private String publishTime;
    private String isRead;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLinkId() { return linkId; }
    public void setLinkId(String linkId) { this.linkId = linkId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getIsRead() { return isRead; }
    public void setIsRead(String isRead) { this.isRead = isRead; }
}
