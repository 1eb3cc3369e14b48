/*
 * Headless fragment registered under the tag "Executor", so an activity has one place to look it
 * up. Its content view is an empty View, and its initViews, loadData and handleCommand hooks do
 * nothing.
 */
package com.jalrorix.commonlib.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActionExecutorFragment extends AbsFragment {
    static String TAG_EXECUTOR = "Executor";

    /**
     * Adds the fragment only when nothing holds the tag yet, so repeated calls keep one instance;
     * executePendingTransactions runs the add at once, so findExecutor finds it straight after.
     */
    public static void ensureAdded(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_EXECUTOR) == null) {
            ActionExecutorFragment fragment = new ActionExecutorFragment();
            fm.beginTransaction().add(fragment, TAG_EXECUTOR).commit();
            fm.executePendingTransactions();
        }
    }

    /**
     * Returns null if nothing holds the tag; a different fragment type under that tag makes the
     * cast throw ClassCastException.
     */
    public static ActionExecutorFragment findExecutor(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (ActionExecutorFragment) fm.findFragmentByTag(TAG_EXECUTOR);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final View createContentView() {
        return new View(getContext());
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected final void handleCommand(String tag) {

    }
}
