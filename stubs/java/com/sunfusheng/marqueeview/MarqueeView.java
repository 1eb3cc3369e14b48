// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served): a flipper of message views; the callers read
// its messages and the position of the one showing.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private final List<T> messages = new ArrayList<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<T> getMessages() {
        return messages;
    }

    public int getPosition() {
        return getDisplayedChild();
    }
}
