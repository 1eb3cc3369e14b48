/*
 * Keeps a registry of slide layouts so only one stays open: layouts are registered or unregistered
 * through setLayoutRegistered, and closeOthers closes and drops every registered layout except the
 * one passed in.
 */
package com.gallanor.deviceshare.util;

import com.d.lib.slidelayout.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class SlideHelper {

    private final List<SlideLayout> layouts = new ArrayList<>();

    /**
     * close others layout
     */
    public boolean closeOthers(SlideLayout current) {
        boolean isClose = false;
        if (layouts.size() <= 0) {
            return false;
        }
        for (int i = 0; i < layouts.size(); i++) {
            SlideLayout layout = layouts.get(i);
            if (layout != null && layout != current) {
                layout.close();
                layouts.remove(layout);
                // Steps back because removal shifts later entries left; with [a, b] and current b,
                // a is closed and removed, i returns to 0, and b is then checked at index 0 and
                // kept.
                i--;
                isClose = true;
            }
        }
        return isClose;
    }

    /**
     * add or remove current layout into manager
     */
    public void setLayoutRegistered(SlideLayout slideLayout, boolean isAdd) {
        if (isAdd) {
            this.layouts.add(slideLayout);
        } else {
            this.layouts.remove(slideLayout);
        }
    }

}
