/*
 * Shows a swipeable set of guide images with a row of dot indicators, a title, a description and a
 * button that hands off to another app. Subclasses supply the parts that vary: the image
 * resources, the three texts and what the button does. onViewCreated calls initView, which looks
 * up the views, builds one dot per image, attaches the pager adapter and a page listener that
 * moves the highlight, and lets the subclass fill the texts last. Button clicks pass through
 * DelayedClickListener to onClick, which forwards them to onStartThirdApp.
 */
package com.gallanor.module_doc.xiaomi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.module_doc.BaseFragment;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.GuideAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 第三方应用引导文档基础类
 */
public abstract class AbstractGuideFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are assigned only in initView, so they stay null until onViewCreated has run.
     */
    private ViewPager vpGuide;
    private LinearLayout llIndicator;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvThirdApp;
    private ImageView mIvDot;
    /**
     * Taken from the template dot iv_dot and set on every generated indicator, so all dots share
     * its size and margins.
     */
    private LinearLayout.LayoutParams layoutParams;
    private GuideAdapter guideAdapter;

    /**
     * 获取引导图资源
     */
    public abstract Integer[] getGuideImages();

    /**
     * 设置引导文字
     */
    public abstract void setGuideTexts(TextView tvTitle, TextView tvDescription, TextView tvThirdApp);

    /**
     * 点击跳转第三方应用
     */
    public abstract void onStartThirdApp(View view);

    /**
     * 刷新所有的指示器
     */
    private synchronized void updateIndicators() {
        // Clearing first keeps a repeated call from appending a second row of dots.
        llIndicator.removeAllViews();
        // One dot per image, and only dot 0 starts selected to match the pager's first page; four
        // images give four dots with dot 0 highlighted.
        for (int i = 0; i < getGuideImages().length; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dot.setImageResource(i == 0 ? R.drawable.device_indicator_selected : R.drawable.device_indicator_unselected);
            dot.setLayoutParams(layoutParams);
            llIndicator.addView(dot);
        }
    }

    private void initView(View view) {
        vpGuide = view.findViewById(R.id.vp_guide);
        llIndicator = view.findViewById(R.id.ll_indicator);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDescription = view.findViewById(R.id.tv_description);
        tvThirdApp = view.findViewById(R.id.tv_start_third_app);
        mIvDot = view.findViewById(R.id.iv_dot);
        // layoutParams must be read here, before updateIndicators applies it to each new dot.
        layoutParams = (LinearLayout.LayoutParams) mIvDot.getLayoutParams();


        updateIndicators();

        // The button's clicks reach this fragment's onClick through DelayedClickListener.
        tvThirdApp.setOnClickListener(new DelayedClickListener(this));
        guideAdapter = new GuideAdapter(getContext(), getGuideImages());
        vpGuide.setAdapter(guideAdapter);

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the new page is highlighted; with four images
                // and page 2 selected, dots 0, 1 and 3 become unselected. The null check skips any
                // index that has no dot.
                for (int i = 0; i < getGuideImages().length; i++) {
                    if (llIndicator.getChildAt(i) != null) {
                        ((ImageView) llIndicator.getChildAt(i)).setImageResource(i == position ?
                                R.drawable.device_indicator_selected :
                                R.drawable.device_indicator_unselected);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs after every view has been found, so subclasses receive non-null TextViews.
        setGuideTexts(tvTitle, tvDescription, tvThirdApp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the third-app button triggers the subclass hand-off, while trackViewOnClick below
        // runs for every click.
        if (view.getId() == R.id.tv_start_third_app) {
            onStartThirdApp(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id initView looks up, including the template dot iv_dot.
        return inflater.inflate(R.layout.doc_fragment_guide, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
