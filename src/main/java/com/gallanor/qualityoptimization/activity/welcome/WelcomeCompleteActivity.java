/*
 * Shows the welcome print result. The tips and content text report that printing is done, the
 * title bar return is hidden and system back is ignored, so the bottom button, which opens
 * WelcomeTipsActivity, is the only way forward.
 */
package com.gallanor.qualityoptimization.activity.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;

public class WelcomeCompleteActivity extends AbstractStateActivity {

    /**
     * Empty so the system back key cannot return to WelcomeActivity, whose onResume would reopen
     * this page after a completed print.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void handleTips(TextView textView) {
        // Made VISIBLE explicitly, so showing the done message does not depend on the view's
        // initial visibility.
        textView.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.welcome_page_done_txt));
    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleTitleBar(TextView textView, FrameLayout frameLayout) {
        textView.setText(getString(R.string.print_welcome_page_txt));
        // INVISIBLE keeps the title bar layout intact while removing the return control.
        frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleContent(TextView textView) {
        textView.setText(getString(R.string.print_done_txt));
    }

    @Override
    public void handleIcon(ImageView imageView) {

    }

    @Override
    public void handleTopBtn(TextView textView) {

    }

    @Override
    public void handleMiddleBtn(TextView textView) {

    }

    @Override
    public void handleBottomBtn(TextView textView) {
        textView.setText(getString(R.string.go_home));
        textView.setOnClickListener(new DelayedClickListener(this::goToTips));
    }

    private void goToTips(View view) {
        // Starts WelcomeTipsActivity without finishing this page, so this page stays beneath it.
        startActivity(new Intent(WelcomeCompleteActivity.this, WelcomeTipsActivity.class));
    }
}
