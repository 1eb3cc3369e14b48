/*
 * A title bar for web pages that inflates a fixed layout into itself and keeps references to its
 * back icon, title, right-hand text and divider. It forwards taps on the back icon and the
 * right-hand text to a single OnCommonTitleCallback. Every constructor ends in the three-argument
 * one, so the views and listeners exist before any setter can run. The listeners read the callback
 * field on each click, so it may be set or replaced at any time, and the setters change text,
 * color, tint and divider visibility directly.
 */
package com.garrora.monkey.lib_sdk.common.web.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.garrora.monkey.lib_sdk.R;

public class WebCommonTitleView extends RelativeLayout {

    /**
     * Read on each click; while it is null, taps on the back icon and the right-hand text do
     * nothing.
     */
    private OnCommonTitleCallback mCallback;
    private ImageView viewBack;
    private TextView viewRight;
    private TextView viewTitle;
    private View viewLine;

    public WebCommonTitleView(Context context) {
        this(context, null);
    }

    public WebCommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebCommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addListener() {
        viewBack.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onBackPage();
            }
        });
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onRightViewClick();
                }
            }
        });
    }

    private void initView() {
        // Passing this as the root attaches the layout's children to this RelativeLayout, so the
        // findViewById calls below search them; lookups or addListener run before this would get
        // null views.
        inflate(getContext(), R.layout.monkey_sdk_common_web_title_view, this);
        viewBack = findViewById(R.id.ivTitleBack);
        viewTitle = findViewById(R.id.tvTitleTitle);
        viewRight = findViewById(R.id.tvTitleRight);
        viewLine = findViewById(R.id.viewLine);
        addListener();
    }

    /**
     * setImageTintList exists only from API 21, hence the annotation; true tints the back icon
     * black and false tints it white.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setLeftViewDark(boolean isDark) {
        if (isDark) {
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.monkey_sdk_black)));
        } else {
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.monkey_sdk_white)));
        }

    }

    public String getRightContent() {
        // Null or empty text gives "" instead of null, so callers can compare the result without a
        // null check.
        return (!TextUtils.isEmpty(viewRight.getText()) ? viewRight.getText().toString() : "");
    }

    public TextView getViewRight() {
        return viewRight;
    }

    public TextView getViewTitle() {
        return viewTitle;
    }

    public void setOnCommonTitleCallback(OnCommonTitleCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setRightViewContent(CharSequence content) {
        viewRight.setText(content);
    }

    public void setTitle(CharSequence title) {
        viewTitle.setText(title);
    }

    public void setTitleColor(int color) {
        viewTitle.setTextColor(color);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE and
     * applies it to the divider unchanged.
     */
    public void showUnderline(int viewVisibility) {
        viewLine.setVisibility(viewVisibility);
    }
}
