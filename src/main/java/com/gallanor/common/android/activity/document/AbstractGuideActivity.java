/*
 * Hosts a paged guide with a row of dot indicators that follows the current page. Subclasses
 * supply the page array, the start button's action and the text styling. onCreate inflates the
 * layout, and initViews wires the pager, builds one dot per page and then passes the title and
 * text views to the styling hooks. The dot row is built from getGuidePages, and the page listener
 * reads its length again on every page change, so the page count must not change while the
 * activity lives.
 */
package com.gallanor.common.android.activity.document;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.adapter.GuidePagerAdapter;
import com.gallanor.common.android.common.HTBaseActivity;

public abstract class AbstractGuideActivity extends HTBaseActivity implements View.OnClickListener {

    private TextView titleBarTitle;
    private TextView startThirdAppView;

    private ViewPager guidePager;
    private LinearLayout indicatorLayout;
    private LinearLayout.LayoutParams indicatorLayoutParams;
    private ImageView sampleDot;
    private GuidePagerAdapter guideAdapter;

    private TextView titleView;
    private TextView descriptionView;

    /**
     * Dispatches by view id: the title bar return button acts as system back, and the start button
     * is passed to the subclass's startThirdApp. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_start_third_app) {
            startThirdApp(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        startThirdAppView = findViewById(R.id.tv_start_third_app);
        startThirdAppView.setOnClickListener(this);

        guidePager = findViewById(R.id.vp_guide);
        // The adapter gets the same array whose length sizes the dot row, so dot i stands for page
        // i.
        guideAdapter = new GuidePagerAdapter(getActivity(),getGuidePages());
        guidePager.setAdapter(guideAdapter);

        indicatorLayout = findViewById(R.id.indicator_layout);
        sampleDot = findViewById(R.id.sample_dot);
        // The sample dot in the layout only supplies its layout params, and every generated dot is
        // given this one params object.
        indicatorLayoutParams = (LinearLayout.LayoutParams) sampleDot.getLayoutParams();
        refreshIndicators();

        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the dot at the new position as selected and resets the rest. For
                // example, with three pages and position 2 the dots become unselected, unselected,
                // selected. The null check skips indices that have no dot.
                for (int i = 0; i < getGuidePages().length; i++) {
                    if (indicatorLayout.getChildAt(i) != null) {
                        ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                                i == position ? R.drawable.device_indicator_selected
                                        : R.drawable.device_indicator_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        applyTitleStyle(titleBarTitle);
        applyTextStyles(titleView,descriptionView,startThirdAppView);
    }

    public abstract Integer[] getGuidePages();

    public abstract void startThirdApp(View view);

    /**
     * Clears the row first so repeated calls never stack dots. Page 0 starts selected to match the
     * pager's first page.
     */
    private synchronized void refreshIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < getGuidePages().length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(
                    i == 0 ? R.drawable.device_indicator_selected : R.drawable.device_indicator_unselected);
            imageView.setLayoutParams(indicatorLayoutParams);
            indicatorLayout.addView(imageView);
        }
    }


    public abstract void applyTextStyles(TextView textView, TextView textView1, TextView textView2);

    public abstract void applyTitleStyle(TextView titleView);
}
