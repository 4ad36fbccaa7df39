package cn.ralvovex.arrrt.entity.dto;

import java.util.List;

/**
 * A category (exhibition) with its introduction and, in lists, its artworks.
 */
public class SpecialTypeDto {
    private String id;
    private String name;
    private String introduction;
    private List<ImageOpusDto> list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public List<ImageOpusDto> getList() { return list; }
    public void setList(List<ImageOpusDto> list) { this.list = list; }
}
