/*
 * Holds one entry of the filter list: a display name and a thumbnail bitmap, which
 * PhotoFilterAdapter draws in each row.
 */
package com.gallanor.ucrop.photo.model;

import android.graphics.Bitmap;

public class PhotoFilterItem {
    private Bitmap thumbnail; //图片
    private String name;

    /**
     * The arguments come name first, then thumbnail, which is the reverse of the field order.
     */
    public PhotoFilterItem(String name,Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        this.name = name;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getName()
    {
        return this.name;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setName(String name)
    {
        this.name = name;
    }


}
