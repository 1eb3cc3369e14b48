/*
 * ViewPager adapter that builds one guide page per SafGuideEntity, setting the page's image
 * resource, subtitle and body text. Each page is an inflated view added to the container and
 * returned as its own key. isViewFromObject compares that key by identity, and destroyItem removes
 * it.
 */
package com.gallanor.module_doc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.gallanor.module_doc.R;
import com.gallanor.module_doc.entity.SafGuideEntity;

import java.util.List;

public class SafGuideAdapter extends PagerAdapter {

    private FragmentActivity activity;
    private List<SafGuideEntity> entities;

    public SafGuideAdapter(FragmentActivity activity, List<SafGuideEntity> entities) {
        this.activity = activity;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Recreate every page whenever the data set changes
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent so it is not attached yet; it is added to the container
        // below.
        View view = LayoutInflater.from(activity).inflate(R.layout.doc_layout_saf_item,null);
        // The entity at this position supplies the image resource id from getIndex, plus the
        // subtitle and content text.
        SafGuideEntity entity = entities.get(position);
        ((ImageView)view.findViewById(R.id.iv_saf)).setImageResource(entity.getIndex());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(entity.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(entity.getContent());

        container.addView(view);
        return view;
    }
}
