/*
 * Serializable generic wrapper that pairs a ResultListBody page of items with a haveFree boolean;
 * it holds only data, with no logic of its own.
 */
package cn.ralvovex.arrrt.entity;

import java.io.Serializable;

public class ResultVipListBody<T> implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private ResultListBody<T> page;

    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean haveFree;

    public ResultListBody<T> getPage() {
        return page;
    }

    public void setPage(ResultListBody<T> page) {
        this.page = page;
    }

    public boolean isHaveFree() {
        return haveFree;
    }

    public void setHaveFree(boolean haveFree) {
        this.haveFree = haveFree;
    }
}
