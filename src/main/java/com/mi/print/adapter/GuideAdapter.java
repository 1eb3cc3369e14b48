/*
 * Serves the first-run guide pages to a ViewPager. instantiateItem inflates one page per list
 * entry straight into the container and returns its root view as the page's key. isViewFromObject
 * and destroyItem rely on that key being the view itself.
 */
package com.mi.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mi.print.databinding.LayoutGuideItemBinding;
import com.mi.print.entity.GuideResEntity;

import java.util.List;

/**
 * Pages of the first-run guide: one page per entry, with its background, picture, title and
 * subtitle.
 */
public class GuideAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Kept as given, not copied. getCount reads its size each time, so changes need
     * notifyDataSetChanged.
     */
    private final List<GuideResEntity> pages;

    public GuideAdapter(Context context, List<GuideResEntity> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GuideResEntity page = pages.get(position);
        // Passing true attaches the page to the container at once, so it must not be added again.
        // destroyItem removes it.
        LayoutGuideItemBinding binding = LayoutGuideItemBinding.inflate(LayoutInflater.from(context), container, true);
        binding.rlBg.setBackgroundResource(page.getBgRes());
        binding.ivGuide.setImageResource(page.getPicRes());
        binding.tvTitle.setText(page.getTitle());
        binding.tvSubtitle.setText(page.getSubTitle());
        // The root view is the key object, so isViewFromObject is a plain identity check.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Works because the key is the attached view from instantiateItem.
        container.removeView((View) object);
    }
}
