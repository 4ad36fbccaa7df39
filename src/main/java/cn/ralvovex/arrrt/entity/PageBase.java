package cn.ralvovex.arrrt.entity;

/**
 * Page request sent as query parameters; unset (null) fields are left out, limit is always sent.
 */
public class PageBase {
    private Integer page;
    private int limit = 10;
    private String languageId;
    private String month;

    public Integer getPage() { return page; }

    public void setPage(Integer page) { this.page = page; }

    public int getLimit() { return limit; }

    public String getLanguageId() { return languageId; }

    public void setLanguageId(String languageId) { this.languageId = languageId; }

    public String getMonth() { return month; }

    public void setMonth(String month) { this.month = month; }
}
