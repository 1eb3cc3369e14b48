/*
 * Refresh listener for an AbsFragment: e reloads the fragment with reload(false), h does nothing,
 * and state changes are logged.
 */
package com.jalrorix.commonlib.fragment;

import androidx.annotation.NonNull;

import com.jalrorix.util.LogUtil;

import dy.com.scwang.smartrefresh.layout.api.RefreshHeader;
import dy.com.scwang.smartrefresh.layout.api.RefreshLayout;
import dy.com.scwang.smartrefresh.layout.constant.RefreshState;
import dy.com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

final class AbsFragment$20 extends SimpleMultiPurposeListener {
    final /* synthetic */ AbsFragment fragment;

    AbsFragment$20(AbsFragment absFragment) {
        this.fragment = absFragment;
    }

    public final void e(@NonNull RefreshLayout refreshLayout) {
        // Passes false to reload; what the flag changes is up to the fragment.
        this.fragment.reload(false);
    }

    public final void h(@NonNull RefreshLayout refreshLayout) {
    }

    public final void onHeaderMoving(RefreshHeader refreshHeader, boolean z, float f, int i, int i2, int i3) {
        // Checks for null before iterating, since headerMovingListeners may never have been
        // created.
        if (this.fragment.headerMovingListeners != null && this.fragment.headerMovingListeners.size() > 0) {
            for (AbsFragment.HeaderMovingListener listener : this.fragment.headerMovingListeners) {
            }
        }
    }

    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState refreshState, @NonNull RefreshState refreshState2) {
        // Logs at level 2 with a null tag, printing the old state, an arrow, then the new state.
        LogUtil.log(null, 2, "onStateChanged: " + refreshState + " -> " + refreshState2);
    }
}
