/*
 * Supplies the preview pager with one inflated page per image, loading each image's path into the
 * page's ImageView and removing pages the pager discards.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader;
import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class ViewImageAdapter extends PagerAdapter {

    private Context mContext;
    private List<Image> mData = new ArrayList<>();

    public ViewImageAdapter(Context context, List<Image> list)
    {
        this.mContext = context;
        // Copies the caller's list, so later changes to it do not alter the page count.
        mData.clear();
        mData.addAll(list);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
    {
        // instantiateItem returns the page view itself as its key, so identity comparison matches
        // them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.monkey_sdk_mis_item_view_image, null, false);
        ImageView imageView = view.findViewById(R.id.iv_content);
        QzImageLoader.loadImage(mContext, mData.get(position).getPath()).into(imageView);
        // The page must be added to the container here; destroyItem removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }
}
