/*
 * Wraps one page of a list result together with paging numbers. Only next_page, total and the list
 * itself have getters, while page and page_size are set only when the object is filled from
 * outside and are read only by toString.
 */
package com.garrora.monkey.lib_sdk.common.entity;

import java.util.List;

/**
 * 分页参数通用实体
 *
 * @param <T> 列表实体
 */
public class PageEntity<T> {
    private int page;
    private int page_size;
    /**
     * Plain int, so it reads 0 whenever the source data leaves it out.
     */
    private int next_page;
    private int total;
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public int getNextPage() {
        return next_page;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PageEntity{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", next_page=" + next_page +
                ", total=" + total +
                ", list=" + list +
                '}';
    }
}
