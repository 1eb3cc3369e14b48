/*
 * Pager adapter over a fixed number of tabs that builds each page through createFragment and keeps
 * a soft reference to each page fragment it hands out, keyed by position. Both getItem and
 * instantiateItem pass the fragment through doInitFragment, which records it and calls the
 * subclass hook initFragment. destroyItem drops the entry, so getFragment returns only pages that
 * are currently instantiated and not yet reclaimed by the garbage collector.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private int total;
    /**
     * 记录已经加载到tab中的fragment的软引用
     */
    private Map<Integer, SoftReference<Fragment>> fragmentRefMap = new HashMap<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, int total) {
        super(fm);
        this.total = total;
    }

    public abstract Fragment createFragment(int position);

    /**
     * Fragment初始化，子类实现该方法进行初始化
     *
     * @param position
     * @param fragment
     */
    public abstract void initFragment(int position, Fragment fragment);

    private void doInitFragment(int position, Fragment fragment) {
        fragmentRefMap.put(position, new SoftReference<>(fragment));
        initFragment(position, fragment);
    }

    @Override
    public int getCount() {
        // A negative total is clamped: for example, a total of -3 gives a count of 0 and no pages.
        return Math.max(total, 0);
    }


    /**
     * destroyItem的时候，需要同步调用{@link #fragmentRefMap}的对应位置移除
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry keeps getFragment from returning a fragment that the base adapter has
        // already detached.
        fragmentRefMap.remove(position);
    }

    public Fragment getFragment(int position) {
        SoftReference<Fragment> reference = fragmentRefMap.get(position);
        // Null when the position was never instantiated, has been destroyed, or its fragment was
        // reclaimed under memory pressure.
        return reference != null ? reference.get() : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);
        doInitFragment(position, fragment);
        return fragment;
    }

    /**
     * instantiateItem做两个事：Fragment创建，初始化
     *
     * @param container 表示该Fragment要依附的view
     * @param position  所在tab位置
     * @return
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base implementation reuses a fragment already held by the FragmentManager or calls
        // getItem to create one. A newly created fragment therefore goes through doInitFragment
        // twice, and a reused one once.
        Object fragment = super.instantiateItem(container, position);
        doInitFragment(position, (Fragment) fragment);
        return fragment;
    }
}
