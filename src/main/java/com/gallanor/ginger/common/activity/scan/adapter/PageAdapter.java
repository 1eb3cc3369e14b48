/*
 * Pages through images given as URL strings in a ViewPager. loadImages builds one ImageView per
 * URL up front and asks Glide to load each one with no memory or disk cache. Pages hand back these
 * prebuilt views, adding them to the container when shown and removing them when destroyed.
 * getItemPosition always returns POSITION_NONE, so calling loadImages and then
 * notifyDataSetChanged rebuilds every page from the new list.
 */
package com.gallanor.ginger.common.activity.scan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;

    public PageAdapter(Context context, List<String> list) {
        this.context = context;
        loadImages(list);
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        // Reuses the view built for this position. The position must be below the URL count.
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);

        return imageView;
    }

    public void loadImages(List<String> list) {
        // Replaces the whole list. Views from an earlier call are no longer referenced by the
        // adapter.
        imageViews = new ArrayList<>();

        for (String url : list) {
            ImageView imageView = new ImageView(context);

            // With both caches off, every load fetches the image again.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);

            imageViews.add(imageView);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }
}
