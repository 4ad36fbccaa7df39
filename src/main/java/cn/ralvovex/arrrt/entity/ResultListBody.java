package cn.ralvovex.arrrt.entity;

import java.util.ArrayList;

/**
 * One page of a list: the records plus total and size, which the server sends as numeric strings
 * (size is the page size, not the record count). The server's current/pages are not read.
 */
public class ResultListBody<T> {
    private ArrayList<T> records;
    private String total;
    private String size;

    public ArrayList<T> getRecords() { return records; }

    public void setRecords(ArrayList<T> records) { this.records = records; }

    public String getTotal() { return total; }

    public void setTotal(String total) { this.total = total; }

    public String getSize() { return size; }

    public void setSize(String size) { this.size = size; }
}
