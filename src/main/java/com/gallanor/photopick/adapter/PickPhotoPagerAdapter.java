/*
 * Hands a pager a fixed list of fragments built by the caller: the page count is the list size,
 * and each position returns the fragment at that index.
 */
package com.gallanor.photopick.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PickPhotoPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so getItem with a position outside 0..size-1 throws from List.get.
     */
    private List<Fragment> fragments;

    public PickPhotoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
