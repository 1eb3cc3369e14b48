/*
 * Pages through an array of image resource ids, one page per id: instantiateItem inflates a page
 * layout chosen by app type, puts the image into iv_guide, adds the page to the container and
 * returns the page itself, which isViewFromObject and destroyItem then use as the page's key.
 */
package com.gallanor.module_doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.type.AppType;
import com.gallanor.module_doc.R;

public class GuideAdapter extends PagerAdapter {
    private Context context;
    private Integer[] images;

    public GuideAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    /**
     * 获取界面个数
     * @return image size
     */
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v;
        if (ModuleConfig.getAppType() == AppType.JiYin) {
            // No parent is given here because the page is attached by container.addView below.
            v = LayoutInflater.from(context).inflate(R.layout.doc_layout_guide_item_jiyin, null);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.doc_layout_guide_item, null);
        }

        ImageView img = v.findViewById(R.id.iv_guide);
        img.setImageResource(images[position]);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and re-creates
        // all pages.
        return POSITION_NONE;
    }



}
