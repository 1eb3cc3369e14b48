/*
 * Shows a paged onboarding guide whose pages come from the subclass's getGuideList, with a row of
 * indicator dots and a skip or next button. onCreate sets up a transparent status bar with content
 * drawn beneath it before inflating the layout. initView then wires the pager, builds one dot per
 * page and registers a page listener that swaps the two buttons and re-tints the dots. Both
 * buttons lead to the subclass's clickNextButton. getGuideList is called several times, so it must
 * return the same number of entries on every call for the dots and the last-page check to line up.
 */
package com.mi.print.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mi.print.R;
import com.mi.print.adapter.GuideAdapter;
import com.mi.print.base.BaseActivity;
import com.mi.print.entity.GuideResEntity;

import java.util.List;

public abstract class AbstractGuideActivity extends BaseActivity implements View.OnClickListener {

    private TextView nextButton;
    private TextView skipButton;
    private ViewPager viewPager;
    private GuideAdapter guideAdapter;
    private LinearLayout indicatorLayout;
    /**
     * Read from the sample dot in the layout, so every generated dot gets that sample's size and
     * margins.
     */
    private LinearLayout.LayoutParams dotLayoutParams;
    private ImageView sampleDot;

    private static boolean isTranslucentStatusSupported() {
        return true;
    }

    private static boolean isLayoutFullscreen() {
        return true;
    }

    private void setupImmersiveStatusBar() {
        if (isTranslucentStatusSupported() && !isLayoutFullscreen()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (isLayoutFullscreen()) {
            // Clears the translucent flags and lets the window draw its own bar backgrounds so the
            // status bar can be colored transparent; the layout flags let content extend under the
            // status bar while keeping insets stable.
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        skipButton = findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        viewPager = findViewById(R.id.vp_guide);
        guideAdapter = new GuideAdapter(this, getGuideList());
        viewPager.setAdapter(guideAdapter);
        indicatorLayout = findViewById(R.id.indicator_layout);
        indicatorLayout.setVisibility(View.GONE);
        sampleDot = findViewById(R.id.sample_dot);
        dotLayoutParams = (LinearLayout.LayoutParams) sampleDot.getLayoutParams();
        // The dots need dotLayoutParams, so they are built only after the sample dot has been
        // read.
        initIndicators();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page shows only the next button, and every other page shows only skip;
                // with three entries, position 2 shows next and positions 0 and 1 show skip.
                if (position == getGuideList().size() - 1) {
                    nextButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.GONE);
                    skipButton.setVisibility(View.VISIBLE);
                }
                // Marks the dot at the selected position and clears the rest; the null check skips
                // any index that has no dot.
                for (int j = 0; j < getGuideList().size(); j++) {
                    if (indicatorLayout.getChildAt(j) != null) {
                        if (j == position) {
                            ((ImageView) indicatorLayout.getChildAt(j)).setImageResource(R.drawable.device_indicator_selected);
                        } else {
                            ((ImageView) indicatorLayout.getChildAt(j)).setImageResource(R.drawable.device_indicator_unselected);
                        }
                    }
                }

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private synchronized void initIndicators() {
        // Clearing first keeps a repeated call from duplicating dots; the first dot starts
        // selected to match the pager's initial page 0.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < getGuideList().size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                imageView.setImageResource(R.drawable.device_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.device_indicator_unselected);
            }
            imageView.setLayoutParams(dotLayoutParams);
            indicatorLayout.addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Both buttons run the same subclass action; skip simply offers it before the last page.
        if (viewId == R.id.tv_next) {
            clickNextButton(view);
        } else if (viewId == R.id.tv_skip) {
            clickNextButton(view);
        }
    }

    public abstract void clickNextButton(View view);

    public abstract List<GuideResEntity> getGuideList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImmersiveStatusBar();
        // Window flags are set before the content view is inflated, and initView needs the
        // inflated layout for its findViewById calls.
        this.setContentView(R.layout.activity_guide);
        initView();
    }
}
