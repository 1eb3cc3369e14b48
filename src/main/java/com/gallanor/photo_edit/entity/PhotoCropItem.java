package com.gallanor.photo_edit.entity;

/**
 * One crop ratio of the crop screen: its icon, its title and the width-to-height ratio.
 */
public class PhotoCropItem {
    private final int iconRes;
    private final String title;
    private final float ratio;

    public PhotoCropItem(int iconRes, String title, float ratio) {
        this.iconRes = iconRes;
        this.title = title;
        this.ratio = ratio;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public float getRatio() {
        return ratio;
    }
}
