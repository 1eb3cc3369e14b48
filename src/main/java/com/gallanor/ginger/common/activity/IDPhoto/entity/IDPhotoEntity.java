/*
 * Holds one ID-photo record: an image path, subtitle, timestamp and type code, with a localized
 * title looked up once from the code in the constructor. String getters return "" in place of
 * null, and the path and subtitle setters store "" in place of null, so callers never read null
 * text from them. The selected flag is plain mutable state that a caller sets and reads.
 */
package com.gallanor.ginger.common.activity.IDPhoto.entity;

import android.content.Context;

import com.gallanor.ginger.common.R;

/**
 * @Desc 证件照
 */
public class IDPhotoEntity {

    /**
     * Taken from the type code's String hashCode and widened to long; it is never recomputed,
     * because the type code has no setter.
     */
    private long typeId;
    private String title;
    private String imagePath;
    private String subtitle;
    private long timestamp;

    private String typeCode;

    private boolean selected;

    /**
     * The type must be non-null, since both hashCode and the string switch throw
     * NullPointerException on null. A code outside the five cases leaves title null, which
     * getTitle reports as "". For example, "ONE" resolves to id_navi_1inch_title.
     */
    public IDPhotoEntity(Context context, String imagePath, String type, String subtitle, long timestamp) {
        this.imagePath = imagePath;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.typeCode = type;
        this.typeId = type.hashCode();
        switch (type) {
            case "JP": {
                title = context.getString(R.string.id_navi_jp_title);
                break;
            }
            case "ONE": {
                title = context.getString(R.string.id_navi_1inch_title);
                break;
            }
            case "TWO": {
                title = context.getString(R.string.id_navi_2inch_title);
                break;
            }
            case "US": {
                title = context.getString(R.string.id_navi_us_title);
                break;
            }
            case "WORLD": {
                title = context.getString(R.string.id_navi_rest_title);
                break;
            }
        }
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getImagePath() {
        return imagePath != null ? imagePath : "";
    }

    public String getSubtitle() {
        return subtitle != null ? subtitle : "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTypeCode() {
        return typeCode != null ? typeCode : "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath != null ? imagePath : "";
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle != null ? subtitle : "";
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
