/*
 * Final overrides of the fragment lifecycle run the platform step, then the matching do* hook.
 * They drive a Presenter in a fixed order: created in onCreate, given activity, arguments and view
 * in onActivityCreated, resumed after doResume, paused before doPause, saved after the AutoSave
 * fields, and released in onDestroy together with the TaskManager and any progress dialog. Screens
 * 600dp wide or more get extra horizontal padding on the inflated view.
 */
package com.norlatix.sdk.common.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlatix.common.base.ProgressDialogFragment;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.R;
import com.norlatix.sdk.common.data.Client;
import com.norlatix.sdk.common.decorator.AutoSaveUtil;

/**
 * Cashier step with its own TaskManager and an optional presenter (onCreatePresenter). The
 * android lifecycle is handed on as the do* hooks; results of started steps and activities go
 * to the presenter. Fields of an AutoSave fragment marked AutoSavable are kept across
 * recreation.
 */
public abstract class BaseFragment extends StepFragment {
    private TaskManager mTaskManager;
    private IPresenter mPresenter;
    private ProgressDialogFragment mProgress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so handleArguments and onCreatePresenter already see the saved field
        // values.
        if (this instanceof AutoSave) {
            AutoSaveUtil.restore(this, savedInstanceState);
        }
        // Subclasses never get null here; a missing arguments bundle becomes an empty one.
        handleArguments(getArguments() == null ? new Bundle() : getArguments());
        mPresenter = onCreatePresenter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = doInflateView(inflater, container, savedInstanceState);
        // The extra is added to both start and end, on top of the existing padding; with 16px
        // already set and an extra of 24px, each side becomes 40px. A null view, needAdjustPadding
        // returning false, or a width under 600dp leaves the padding as it is.
        if (view != null && needAdjustPadding()
                && Client.getDisplayWidthDp(getActivity()) >= 600) {
            int extra = getResources().getDimensionPixelSize(R.dimen.ucashier_extra_padding);
            view.setPaddingRelative(view.getPaddingStart() + extra, view.getPaddingTop(),
                    view.getPaddingEnd() + extra, view.getPaddingBottom());
        }
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doActivityCreated(savedInstanceState);
        // If the presenter is not a Presenter, or the fragment is not an IView, init is skipped,
        // so such a presenter never gets context, arguments or view.
        if (mPresenter instanceof Presenter && this instanceof IView) {
            ((Presenter<?>) mPresenter).init(getActivity(), getArguments(), (IView) this,
                    savedInstanceState);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        doResume();
        // The fragment is cast to IView here without a check, so a fragment whose presenter is a
        // Presenter must implement IView.
        if (mPresenter instanceof Presenter) {
            ((Presenter<?>) mPresenter).onResume((IView) this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause runs in the reverse order of resume: the presenter stops before the subclass hook.
        if (mPresenter instanceof Presenter) {
            ((Presenter<?>) mPresenter).onPause();
        }
        doPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this instanceof AutoSave) {
            AutoSaveUtil.save(this, outState);
        }
        if (mPresenter instanceof Presenter) {
            ((Presenter<?>) mPresenter).save(outState);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        doDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress dialog goes first. The presenter's onRelease then runs while its view is
        // still attached. Next, all tasks are cancelled and their listeners dropped, and only then
        // does the subclass clean up.
        dismissProgress();
        if (mPresenter instanceof Presenter) {
            ((Presenter<?>) mPresenter).release();
        }
        if (mTaskManager != null) {
            mTaskManager.release();
        }
        doDestroy();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Any IPresenter gets results, not only Presenter subclasses; with no presenter the
        // results are dropped.
        if (mPresenter != null) {
            mPresenter.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public TaskManager getTaskManager() {
        // Created on first use, so onDestroy only releases a manager that some code asked for.
        if (mTaskManager == null) {
            mTaskManager = new TaskManager();
        }
        return mTaskManager;
    }

    public IPresenter getPresenter() {
        return mPresenter;
    }

    public IPresenter onCreatePresenter() {
        return null;
    }

    /** Shows a progress dialog unless dismissProgress comes within delay milliseconds. */
    public void showProgressDelayed(String message, long delay) {
        // Only one progress dialog is tracked; a pending or shown one is dismissed before the new
        // one is made.
        dismissProgress();
        mProgress = new ProgressDialogFragment.ProgressDialogFragmentBuilder()
                .setMessage(message).create();
        mProgress.showDelayed(this, (int) delay);
    }

    public void dismissProgress() {
        if (mProgress != null) {
            // State loss is allowed so dismissal also works after onSaveInstanceState, as when
            // onDestroy calls it.
            mProgress.dismissAllowingStateLoss();
            mProgress = null;
        }
    }

    protected void handleArguments(Bundle arguments) {
    }

    public abstract View doInflateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    public void doActivityCreated(Bundle savedInstanceState) {
    }

    public void doResume() {
    }

    public void doPause() {
    }

    public void doDestroyView() {
    }

    public void doDestroy() {
    }

    /** Whether wide screens get extra start and end padding around this step. */
    protected boolean needAdjustPadding() {
        return true;
    }

    protected void onScreenLayoutChanged(Configuration newConfig) {
    }
}
