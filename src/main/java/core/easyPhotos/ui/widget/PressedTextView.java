/*
 * Text view that drops to 60% opacity while pressed and returns to full opacity on release, as
 * touch feedback.
 */
package core.easyPhotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The photo picker's text button: dims while pressed. */
public class PressedTextView extends AppCompatTextView {

    public PressedTextView(Context context) {
        this(context, null);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // This replaces any alpha set elsewhere each time the pressed state changes.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
