/*
 * Click listener that passes the owning fragment's clickTarget to ClickHelper.onClick.
 */
package com.jalrorix.commonlib.fragment;

import android.view.View;

import com.jalrorix.tools.ClickHelper;

final class AbsFragment$2 implements View.OnClickListener {
    final /* synthetic */ AbsFragment fragment;

    AbsFragment$2(AbsFragment absFragment) {
        this.fragment = absFragment;
    }

    public final void onClick(View view) {
        // clickTarget is read when the click happens, so the value current at that moment is used.
        ClickHelper.onClick(this.fragment.clickTarget);
    }
}
