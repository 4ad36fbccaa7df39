package cn.ralvovex.arrrt.entity.dto;

/**
 * The about texts (HTML) and the share link.
 */
public class AboutUsDto {
    private String content;
    private String findMoreContent;
    private String widgetContent;
    private String shareTarget;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFindMoreContent() { return findMoreContent; }
    public void setFindMoreContent(String findMoreContent) { this.findMoreContent = findMoreContent; }
    public String getWidgetContent() { return widgetContent; }
    public void setWidgetContent(String widgetContent) { this.widgetContent = widgetContent; }
    public String getShareTarget() { return shareTarget; }
    public void setShareTarget(String shareTarget) { this.shareTarget = shareTarget; }
}
