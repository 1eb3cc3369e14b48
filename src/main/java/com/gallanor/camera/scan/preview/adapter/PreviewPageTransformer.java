package com.gallanor.camera.scan.preview.adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks pages horizontally according to their distance from the centre of the pager.
 */
public class PreviewPageTransformer implements ViewPager2.PageTransformer {

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.85f;


    @Override
    public void transformPage(View page, float position) {
        // [-Infinity,-1) 视图滑出左边界，不可见
        // [-1,1] -1为滑出左边界(看不到), 0正好完全覆盖哦
        if (position >= -1 && position <= 1) {                 //-1表示滑出左边界
            // Modify the default slide transition to
            // shrink the page as well
            float scaleFactor = MAX_SCALE
                            - (position < 0 ? 0 - position : position) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);

            // Shifts the page by about 2 pixels towards the centre: left when it is to the right,
            // right when it is to the left.
            if(position > 0)
                page.setTranslationX(-scaleFactor * 2);
            else if(position < 0)
                page.setTranslationX(scaleFactor * 2);
            else
                page.setTranslationX(0);

        } else {
            // Scale the page down (between MIN_SCALE and 1)
            page.setScaleX(MIN_SCALE);
        }
    }
}
