package cn.ralvovex.arrrt.entity.dto;

/**
 * One artwork. Passed between screens as JSON, so it must survive JSON.toJSONString/parseObject.
 * img/bigImg are server paths or URLs (see BrinTechHttpUtil.toMediaUrl); colours are 0-255 per
 * channel, the two alphas 0-1.
 */
public class ImageOpusDto {
    private Long id;
    private String linkId;
    private String title;
    private String author;
    private String img;
    private String bigImg;
    private int width;
    private int height;
    private String publishTime;
    private boolean collect;
    private String content;
    private String titleDetail;
    private String authorDetail;
    private String year;
    private String style;
    private String place;
    private String material;
    private String size;
    private SpecialTypeDto specialType;
    private Integer iconColorR, iconColorG, iconColorB;
    private Integer bgColorLtR, bgColorLtG, bgColorLtB;
    private Integer bgColorRbR, bgColorRbG, bgColorRbB;
    private Float bgColorLtA, bgColorRbA;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getLinkId() { return linkId; }
    public void setLinkId(String linkId) { this.linkId = linkId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getBigImg() { return bigImg; }
    public void setBigImg(String bigImg) { this.bigImg = bigImg; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public boolean isCollect() { return collect; }
    public void setCollect(boolean collect) { this.collect = collect; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTitleDetail() { return titleDetail; }
    public void setTitleDetail(String titleDetail) { this.titleDetail = titleDetail; }
    public String getAuthorDetail() { return authorDetail; }
    public void setAuthorDetail(String authorDetail) { this.authorDetail = authorDetail; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getMaterial() { return material; }
    public void setMaterial(String material) { this.material = material; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public SpecialTypeDto getSpecialType() { return specialType; }
    public void setSpecialType(SpecialTypeDto specialType) { this.specialType = specialType; }
    public Integer getIconColorR() { return iconColorR; }
    public void setIconColorR(Integer iconColorR) { this.iconColorR = iconColorR; }
    public Integer getIconColorG() { return iconColorG; }
    public void setIconColorG(Integer iconColorG) { this.iconColorG = iconColorG; }
    public Integer getIconColorB() { return iconColorB; }
    public void setIconColorB(Integer iconColorB) { this.iconColorB = iconColorB; }
    public Integer getBgColorLtR() { return bgColorLtR; }
    public void setBgColorLtR(Integer bgColorLtR) { this.bgColorLtR = bgColorLtR; }
    public Integer getBgColorLtG() { return bgColorLtG; }
    public void setBgColorLtG(Integer bgColorLtG) { this.bgColorLtG = bgColorLtG; }
    public Integer getBgColorLtB() { return bgColorLtB; }
    public void setBgColorLtB(Integer bgColorLtB) { this.bgColorLtB = bgColorLtB; }
    public Integer getBgColorRbR() { return bgColorRbR; }
    public void setBgColorRbR(Integer bgColorRbR) { this.bgColorRbR = bgColorRbR; }
    public Integer getBgColorRbG() { return bgColorRbG; }
    public void setBgColorRbG(Integer bgColorRbG) { this.bgColorRbG = bgColorRbG; }
    public Integer getBgColorRbB() { return bgColorRbB; }
    public void setBgColorRbB(Integer bgColorRbB) { this.bgColorRbB = bgColorRbB; }
    public Float getBgColorLtA() { return bgColorLtA; }
    public void setBgColorLtA(Float bgColorLtA) { this.bgColorLtA = bgColorLtA; }
    public Float getBgColorRbA() { return bgColorRbA; }
    public void setBgColorRbA(Float bgColorRbA) { this.bgColorRbA = bgColorRbA; }
}
