/*
 * Template for a guide screen: onCreate inflates a fixed layout, then initView finds the views,
 * fills a ViewPager with the subclass's guide images and builds one indicator dot per image.
 * Subclasses supply the title and texts through the abstract bind methods, which run last once
 * every view exists, and decide in startThirdApp what the action button launches. A page listener
 * keeps the dots in step with the selected page; it and initIndicators both call getGuideImages
 * again, so that method should return the same number of images each time.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.GuideAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AbstractGuideActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleBarTitle;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView startThirdAppButton;
    private ViewPager guideViewPager;
    private LinearLayout indicatorLayout;
    private GuideAdapter guideAdapter;
    private ImageView sampleDot;
    private LinearLayout.LayoutParams indicatorLayoutParams;

    private synchronized void initIndicators() {
        // Clearing first keeps the dots from doubling if this runs more than once.
        indicatorLayout.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < getGuideImages().length; i++) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first dot starts selected, matching the pager's initial page 0.
            imageView.setImageResource(i == 0 ? R.drawable.device_indicator_selected : R.drawable.device_indicator_unselected);
            // Every dot shares the one LayoutParams instance taken from the sample dot in the
            // layout, so all dots get its size and margins.
            imageView.setLayoutParams(indicatorLayoutParams);
            indicatorLayout.addView(imageView);
        }
    }

    private void initView() {
        //设置标题栏相关
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarTitle = findViewById(R.id.title_bar_title);

        //设置文本
        titleTextView = findViewById(R.id.tv_title);
        descriptionTextView = findViewById(R.id.tv_description);
        startThirdAppButton = findViewById(R.id.tv_start_third_app);
        startThirdAppButton.setOnClickListener(this);

        //设置ViewPager
        guideViewPager = findViewById(R.id.vp_guide);
        guideAdapter = new GuideAdapter(this, getGuideImages());
        guideViewPager.setAdapter(guideAdapter);

        //设置指示点
        indicatorLayout = findViewById(R.id.indicator_layout);
        sampleDot = findViewById(R.id.sample_dot);
        // Read before initIndicators below, which applies these params to each dot it creates.
        indicatorLayoutParams = (LinearLayout.LayoutParams) sampleDot.getLayoutParams();
        initIndicators();

        guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with three images: selecting page 2 sets dots 0 and 1 unselected and dot
                // 2 selected; the null check skips any index that has no child view.
                for (int i = 0; i < getGuideImages().length; i++) {
                    if (indicatorLayout.getChildAt(i) != null) {
                        ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? R.drawable.device_indicator_selected : R.drawable.device_indicator_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bindTitle(titleBarTitle);
        bindTextViews(titleTextView, descriptionTextView, startThirdAppButton);
    }

    public abstract Integer[] getGuideImages();

    public abstract void bindTitle(TextView titleTextView);

    public abstract void bindTextViews(TextView titleTextView, TextView descriptionTextView, TextView jumpButton);


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) { //点击标题返回键
            onBackPressed();
        } else if (id == R.id.tv_start_third_app) {//跳转第三方App
            startThirdApp(v);
        }
        // Tracking runs after the action for every click, whichever branch matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void startThirdApp(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity_guide);
        initView();
    }
}
