/*
 * Text view clipped to a pill shape: a rounded rectangle whose corner radius is half its height.
 */
package com.garrora.monkey.lib_sdk.common.view.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose background is clipped to fully rounded ends.
 */
public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A radius of half the height makes the ends semicircles. A view 40 px high gets a
                // 20 px radius.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        // Without clipping the outline only shapes the shadow; with it the background and text are
        // cut to the rounded shape.
        setClipToOutline(true);
    }
}
