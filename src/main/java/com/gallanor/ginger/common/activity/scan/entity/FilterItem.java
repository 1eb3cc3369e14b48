/*
 * Holds one filter choice for the filter list: a display name and a preview bitmap. Both can be
 * replaced after construction.
 */
package com.gallanor.ginger.common.activity.scan.entity;

import android.graphics.Bitmap;

public class FilterItem {
    private Bitmap bitmap;
    private String name;

    /**
     * The name comes first in the arguments, even though bitmap is declared first among the
     * fields.
     */
    public FilterItem( String name,Bitmap bitmap) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }
}
