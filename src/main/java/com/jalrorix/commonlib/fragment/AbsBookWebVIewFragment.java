/*
 * Web view fragment variant that hides the header image once the base setup has run.
 */
package com.jalrorix.commonlib.fragment;

import android.view.View;

public class AbsBookWebVIewFragment extends AbsWebViewFragment {
    @Override
    protected final void setupViews() {
        super.setupViews();
        if (this.headerImageView != null) {
            this.headerImageView.setVisibility(View.GONE);
        }
    }
}
