/*
 * Feeds a ViewPager from a caller-supplied list of fragments. Both the page count and the page at
 * each position come straight from that list.
 */
package com.gallanor.functioncore.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FunctionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference and not copied, so changes the caller makes to the list change what the
     * adapter reports.
     */
    private final List<Fragment> fragments;

    public FunctionPagerAdapter(FragmentManager manager, List<Fragment> list) {
        super(manager);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException from List.get.
        return fragments.get(position);
    }
}
