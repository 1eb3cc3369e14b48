/*
 * Sets the top margin of the topSpace view inside the helper's popup to a value fixed when the
 * runnable is built.
 */
package diyi.book.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import diyi.book.R;

public final class TopSpaceMarginRunnable implements Runnable {
    final  ReciteSuccessAnimHelper host;
    final  int topMargin;

    public TopSpaceMarginRunnable(ReciteSuccessAnimHelper host, int topMargin) {
        this.host = host;
        this.topMargin = topMargin;
    }

    @Override
    public void run() {
        // Needs host.rootView to be set by showDigitalSuccess and not yet cleared by closeDialog,
        // and topSpace must carry ConstraintLayout params.
        View findViewById = this.host.rootView.findViewById(R.id.topSpace);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById.getLayoutParams();
        layoutParams.topMargin = this.topMargin;
        // Setting the params back triggers a new layout, so the margin takes effect.
        findViewById.setLayoutParams(layoutParams);
    }
}
