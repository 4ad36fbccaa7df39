package cn.ralvovex.arrrt.entity.dto;

/**
 * A top-level special, shown as a tab.
 */
public class SpecialDto {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
