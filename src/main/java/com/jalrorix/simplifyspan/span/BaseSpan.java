/*
 * Holds the fields shared by every span: a key set at construction, a gravity starting at
 * Gravity.LEFT, a line count and sizes.
 */
package com.jalrorix.simplifyspan.span;

import android.view.Gravity;

public class BaseSpan {

    protected int gravity = Gravity.LEFT;

    protected int lineCount = 1;

    protected String key;

    public final String getKey() {
        return key;
    }

    public BaseSpan(String key) {
        this.key = key;
    }

    public final int getGravity() {
        return gravity;
    }

    public int[] sizes;



}
