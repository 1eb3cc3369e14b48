package com.jalrorix.simplifyspan.customspan;

import android.content.Context;
import android.text.style.ImageSpan;

import com.jalrorix.simplifyspan.unit.ImageSpanUnit;

/** The bitmap of an image unit, standing on the text's baseline. */
public class CustomImageSpan extends ImageSpan {
    public final ImageSpanUnit unit;

    public CustomImageSpan(Context context, String fullText, ImageSpanUnit unit) {
        super(context, unit.bitmap, ALIGN_BASELINE);
        this.unit = unit;
    }
}
