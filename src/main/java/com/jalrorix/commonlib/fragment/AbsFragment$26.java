/*
 * Click listener that ignores the clicked view and calls the owning fragment's performClickAction.
 */
package com.jalrorix.commonlib.fragment;

import android.view.View;

final class AbsFragment$26 implements View.OnClickListener {
    final /* synthetic */ AbsFragment fragment;

    AbsFragment$26(AbsFragment absFragment) {
        this.fragment = absFragment;
    }

    public final void onClick(View view) {
        this.fragment.performClickAction();
    }
}
