/*
 * State-saving pager adapter that maps each element of a data list to one page, with a
 * FragmentCreator supplying the fragment and the tab title for each element. Replacing the list
 * through setDataList refreshes the pager. Because every item reports POSITION_NONE, all current
 * pages are recreated from the new list.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * create receives the element and its position in the list; getTitle receives only the
     * element.
     */
    public interface FragmentCreator<E, F> {
        F create(E data, int index);

        CharSequence getTitle(E data);
    }

    private final FragmentCreator<E, F> mCreator;

    private List<E> mDataList = null;

    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm);
        this.mCreator = creator;
    }

    public void setDataList(List<E> dataList) {
        // The list is stored by reference, so later changes to it reach the pager only after
        // another setDataList or notifyDataSetChanged call.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after each change of the data list.
        return POSITION_NONE;
    }

    public List<E> getDataList() {
        return mDataList;
    }

    @Override
    public Fragment getItem(int position) {
        return mCreator.create(mDataList.get(position), position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.getTitle(mDataList.get(position));
    }
}
