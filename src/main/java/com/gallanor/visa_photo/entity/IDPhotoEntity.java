package com.gallanor.visa_photo.entity;

import android.content.Context;

import com.gallanor.visa_photo.R;

/**
 * One saved ID or visa photo: its file, its size type (folder name US, JP, ONE, TWO or WORLD),
 * the title of that type, when it was saved and whether it is ticked in edit mode.
 */
public class IDPhotoEntity {
    private final String name;
    private final String typeCode;
    private final String photoPath;
    private final long timestamp;
    private final String title;
    private boolean selected;

    public IDPhotoEntity(Context context, String name, String typeCode, String photoPath, long timestamp) {
        this.name = name;
        this.typeCode = typeCode;
        this.photoPath = photoPath;
        this.timestamp = timestamp;
        switch (typeCode) {
            case "JP":
                title = context.getString(R.string.id_navi_jp_title);
                break;
            case "ONE":
                title = context.getString(R.string.id_navi_1inch_title);
                break;
            case "TWO":
                title = context.getString(R.string.id_navi_2inch_title);
                break;
            case "US":
                title = context.getString(R.string.id_navi_us_title);
                break;
            default:
                title = context.getString(R.string.id_navi_rest_title);
                break;
        }
    }

    public String getName() {
        return name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
