package com.gallanor.foundation.helper;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between fragments in one container of an activity: each is added once under a tag
 * (its class name unless given) and shown alone; the shown one is kept across recreation.
 */
public class FragmentHelper {
    private static final String KEY_CURRENT_TAG = "fragment_helper_current_tag";

    public interface OnFragmentChangeListener {
        void onFragmentChanged(TabInfo tabInfo);
    }

    /** One fragment of the helper: its tag, class, arguments and instance once created. */
    public static class TabInfo {
        private final String tag;
        private final Class<? extends Fragment> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<? extends Fragment> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }

        public String getTag() {
            return tag;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    private final FragmentManager manager;
    private final int containerId;
    private final List<TabInfo> tabs = new ArrayList<>();
    private TabInfo current;
    private OnFragmentChangeListener listener;

    private FragmentHelper(FragmentActivity activity, int containerId) {
        this.manager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public static FragmentHelper setup(FragmentActivity activity, @IdRes int containerId) {
        return new FragmentHelper(activity, containerId);
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        this.listener = listener;
    }

    public <T extends Fragment> T addFragment(Class<T> clss) {
        return addFragment(clss.getName(), clss, null);
    }

    public <T extends Fragment> T addFragment(Class<T> clss, Bundle args) {
        return addFragment(clss.getName(), clss, args);
    }

    /**
     * Adds the fragment hidden under tag (or finds the one added before) and returns it. The add is
     * committed, not run: arguments may still be set until the fragment is shown, which attaches it.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T addFragment(String tag, Class<T> clss, Bundle args) {
        TabInfo tab = find(tag);
        if (tab == null) {
            tab = new TabInfo(tag, clss, args);
            tabs.add(tab);
        }
        if (tab.fragment == null) {
            tab.fragment = manager.findFragmentByTag(tag);
        }
        if (tab.fragment == null) {
            tab.fragment = manager.getFragmentFactory().instantiate(clss.getClassLoader(), clss.getName());
            tab.fragment.setArguments(args);
            manager.beginTransaction().add(containerId, tab.fragment, tag).hide(tab.fragment).commitAllowingStateLoss();
        }
        return (T) tab.fragment;
    }

    public void showFragment(Class<? extends Fragment> clss) {
        showFragment(clss.getName());
    }

    /** Shows the fragment added at this position. */
    public void showFragment(int index) {
        if (index >= 0 && index < tabs.size()) {
            showFragment(tabs.get(index).tag);
        }
    }

    /**
     * Shows the fragment of tag, adding it first if needed, and hides the others. A fragment shown for
     * the first time is attached first, with those added before it; the show itself is committed.
     */
    public void showFragment(String tag) {
        TabInfo tab = find(tag);
        if (tab == null || tab == current && tab.fragment != null && !tab.fragment.isHidden()) {
            return;
        }
        addFragment(tab.tag, tab.clss, tab.args);
        if (!tab.fragment.isAdded()) {
            manager.executePendingTransactions();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (TabInfo other : tabs) {
            if (other != tab && other.fragment != null) {
                transaction.hide(other.fragment);
            }
        }
        transaction.show(tab.fragment).commitAllowingStateLoss();
        current = tab;
        if (listener != null) {
            listener.onFragmentChanged(tab);
        }
    }

    /** The fragment shown now, or null before any is shown. */
    public TabInfo getCurrentTab() {
        return current;
    }

    public void saveState(Bundle outState) {
        if (current != null) {
            outState.putString(KEY_CURRENT_TAG, current.tag);
        }
    }

    /** Finds the fragments the system recreated and shows the one that was shown. */
    public void restoreState(Bundle savedState) {
        for (TabInfo tab : tabs) {
            tab.fragment = manager.findFragmentByTag(tab.tag);
        }
        String tag = savedState.getString(KEY_CURRENT_TAG);
        if (tag != null && find(tag) != null) {
            showFragment(tag);
        }
    }

    private TabInfo find(String tag) {
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }
}
