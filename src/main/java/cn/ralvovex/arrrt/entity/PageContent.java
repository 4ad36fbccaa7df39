/*
 * Extends PageBase with one extra field, a specialTypeId string, exposed through a plain getter
 * and setter.
 */
package cn.ralvovex.arrrt.entity;

public class PageContent extends PageBase{

    private String specialTypeId;

    public String getSpecialTypeId() {
        return specialTypeId;
    }

    public void setSpecialTypeId(String specialTypeId) {
        this.specialTypeId = specialTypeId;
    }
}
