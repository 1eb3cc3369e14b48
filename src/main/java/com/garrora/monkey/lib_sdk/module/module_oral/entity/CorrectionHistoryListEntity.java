/*
 * Groups the HistoryEntity records under one day_at value; the list starts empty rather than null.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：  口算存储结实体
 */
public class CorrectionHistoryListEntity {
    private List<HistoryEntity> list = new ArrayList<>();
    private String day_at;

    public String getDayAt() {
        return day_at;
    }

    public List<HistoryEntity> getList() {
        return list;
    }

    public void setDayAt(String day_at) {
        this.day_at = day_at;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here, and a null
     * argument replaces the empty default.
     */
    public void setList(List<HistoryEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CorrectionHistoryListEntity{" +
                "list=" + list +
                ", day_at='" + day_at + '\'' +
                '}';
    }
}
