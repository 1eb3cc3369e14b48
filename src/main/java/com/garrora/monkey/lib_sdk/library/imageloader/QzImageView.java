/*
 * Image view that adds nothing to AppCompatImageView; the one- and two-argument constructors chain
 * to the three-argument one with a null attribute set and default style 0.
 */
package com.garrora.monkey.lib_sdk.library.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class QzImageView extends AppCompatImageView {
    public QzImageView(Context context) {
        this(context, null);
    }

    public QzImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QzImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
