/*
 * Supplies preview pages for one photo size type to a ViewPager. Types 0 to 2 give a single page
 * with a fixed drawable, with 0 and 1 sharing one image. Types 3 and 4 give one page per entry of
 * imageResIds, in order. Each page is a freshly inflated item_inch view that also serves as its
 * own key.
 */
package com.gallanor.ginger.common.activity.IDPhoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.gallanor.ginger.common.R;

public class InchpageAdapter extends PagerAdapter {

    private int[] imageResIds;
    private int visaType;
    /**
     * Recomputed on each getCount call. For a type outside 0 to 4 the switch never sets it, so it
     * stays 0 and the pager shows no pages.
     */
    private int count = 0;

    private Context context;

    public InchpageAdapter(Context context, int type, int[] imageResIds) {
        this.visaType  = type;
        this.imageResIds = imageResIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        // types 0-2 are visa sizes with one page, 3 and 4 are inch sizes
        switch (visaType) {
            case 0:
            case 1:
            case 2:
                count = 1;
                break;
            case 3:
            case 4:
                // imageResIds is read only for types 3 and 4, so the visa types never touch it.
                // With three ids, type 4 shows three pages.
                count = imageResIds.length;
                break;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_inch, null);
        ImageView imageView = view.findViewById(R.id.iv_inch);
        Drawable drawable = null;
        switch (visaType) {
            case 0:
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.usa_jp_visa);
                imageView.setImageDrawable(drawable);

                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.other_visa);
                imageView.setImageDrawable(drawable);
                break;
            case 3:
            case 4:
                // Position indexes imageResIds directly. For the single-page types the position is
                // ignored.
                drawable = context.getResources().getDrawable(imageResIds[position]);
                imageView.setImageDrawable(drawable);
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
