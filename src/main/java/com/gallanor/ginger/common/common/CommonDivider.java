package com.gallanor.ginger.common.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A list divider drawn with the given drawable between the items. */
public class CommonDivider extends DividerItemDecoration {

    public CommonDivider(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
