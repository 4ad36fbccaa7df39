package cn.ralvovex.arrrt.entity.dto;

/**
 * A VIP product. Prices are in fen as numeric strings; unit is "MONTH", "YEAR" or a day count.
 */
public class VipItemDto {
    private String id;
    private String name;
    private String content;
    private String unit;
    private String price;
    private String rawPrice;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRawPrice() { return rawPrice; }
    public void setRawPrice(String rawPrice) { this.rawPrice = rawPrice; }
}
