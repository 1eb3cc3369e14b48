/*
 * Dismissible text banner. `initView` inflates a text view and a close button; closing hides the
 * whole banner. `setText` updates the message.
 */
package com.norlatix.ucashier.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.ucashier.R;

public class MarqueeView extends LinearLayout {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated into this view with attach set to true, so the banner's children become this
        // layout's children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ucashier_marquee, this, true);
        textView = root.findViewById(R.id.marquee_text);

        root.findViewById(R.id.marquee_close).setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                // Closing only hides the banner; `setText` does not make it visible again.
                MarqueeView.this.setVisibility(GONE);
            }
        });
    }

    public void setText(String msg) {
        // An empty or null message is ignored, so the previous text stays.
        if (!TextUtils.isEmpty(msg) && textView != null) {
            textView.setText(msg);
        }
    }

    private TextView textView;
}
