/*
 * Holds one filter entry: a drawable resource id shown as the icon and a label shown as text. Both
 * values are mutable through setters.
 */
package com.gallanor.ucrop.profile.model;

public class ProfileFilterItem {

    public ProfileFilterItem(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }

    private int iconRes;

    private String label;

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
