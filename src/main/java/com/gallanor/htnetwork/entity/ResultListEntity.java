package com.gallanor.htnetwork.entity;

import java.util.List;

/**
 * A list answer of the cloud API: the items of one page.
 */
public class ResultListEntity<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
