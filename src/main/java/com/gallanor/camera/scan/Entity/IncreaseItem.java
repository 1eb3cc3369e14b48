/*
 * Mutable holder pairing an int type and a title with an optional filter type and a count, all
 * readable and replaceable through getters and setters.
 */
package com.gallanor.camera.scan.Entity;

import com.gallanor.comres.entity.FilterType;

public class IncreaseItem {
    private int type;
    private String title;
    /**
     * Neither constructor sets this, so it stays zero until setCount is called.
     */
    private int count;
    private FilterType filterType;

    /**
     * Leaves filterType null and count zero; use the three-argument constructor when a filter type
     * applies.
     */
    public IncreaseItem(int type,String title){
        this.type = type;
        this.title = title;
    }

    public IncreaseItem(int type,String title,FilterType filterType){
        this.type = type;
        this.title = title;
        this.filterType = filterType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }
}
