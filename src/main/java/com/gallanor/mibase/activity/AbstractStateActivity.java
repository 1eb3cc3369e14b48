/*
 * Base activity that installs the shared activity_abstract_state layout, then hands each of its
 * views to an abstract style hook so subclasses set up the title, icon, content, buttons, link and
 * tips. onCreate fixes the order: content view, onPreInit, title bar, then the state views.
 */
package com.gallanor.mibase.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.CommonActivity;
import com.gallanor.mibase.R;

abstract public class AbstractStateActivity extends CommonActivity {
    private TextView titleBarTitle;
    private TextView stateButtonTop;
    private TextView stateButtonMiddle;
    private TextView stateButtonBottom;

    private ImageView stateIcon;
    private TextView stateContent;
    private TextView stateLink;
    private TextView stateTips;
    /**
     * This is the only view field that is protected. The others are private, so subclasses work
     * with them through the hook arguments.
     */
    protected FrameLayout titleBarReturn;

    private void initView() {
        stateIcon = findViewById(R.id.iv_state_icon);
        stateContent = findViewById(R.id.tv_state_content);
        styleIcon(stateIcon);
        styleContent(stateContent);

        stateButtonTop = findViewById(R.id.tv_state_button_top);
        stateButtonMiddle = findViewById(R.id.tv_state_button_middle);
        stateButtonBottom = findViewById(R.id.tv_state_button_bottom);
        styleButtonTop(stateButtonTop);
        styleButtonMiddle(stateButtonMiddle);
        styleButtonBottom(stateButtonBottom);
        stateLink = findViewById(R.id.tv_state_link);
        styleLink(stateLink);
        stateTips = findViewById(R.id.tv_state_tips);
        styleTips(stateTips);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarReturn = findViewById(R.id.title_bar_return);
        styleTitleBar(titleBarTitle, titleBarReturn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups in initTitleBar and initView, since findViewById searches
        // the content view and finds none of these ids before it is set.
        setContentView(R.layout.activity_abstract_state);
        onPreInit();
        initTitleBar();
        // initView runs after initTitleBar, so styleTitleBar fires before the hooks for the icon,
        // content, buttons, link and tips.
        initView();
    }

    // Hook for subclasses, called before the title bar and views are set up.
    protected void onPreInit() {

    }

    public abstract void styleTitleBar(TextView titleBarTitle, FrameLayout titleBarReturn);

    public abstract void styleButtonTop(TextView stateButtonTop);

    public abstract void styleButtonMiddle(TextView stateButtonMiddle);

    public abstract void styleButtonBottom(TextView stateButtonBottom);

    public abstract void styleIcon(ImageView stateIcon);

    public abstract void styleContent(TextView stateContent);

    public abstract void styleLink(TextView stateLink);

    public abstract void styleTips(TextView stateTips);
}
