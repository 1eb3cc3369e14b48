/*
 * Shows the result page after print head cleaning. The content text reports that cleaning
 * finished, the title bar return area is hidden and system back does nothing, so the bottom button
 * is the way out; it navigates through ActivityStack toward CleanPrintHeadActivity. The controller
 * stored in initializationIntent supplies the isOobe flag that picks the layout. When the flag is
 * true, a middle button leads to WelcomeActivity and the bottom button is styled gray. Otherwise
 * the middle button is hidden and the bottom button is blue.
 */
package com.gallanor.qualityoptimization.activity.clean;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.QoptController;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.welcome.WelcomeActivity;

public class CleanPrintHeadCompletedActivity extends AbstractStateActivity {
    /**
     * Left empty so the system back key is swallowed on this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initializationIntent() {
        super.initializationIntent();
        // handleMiddleBtn and handleBottomBtn both read this field, so it must be assigned before
        // they run.
        controller = QoptController.getInstance();
    }

    private QoptController controller;

    @Override
    public void handleTips(TextView textView) {

    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleTitleBar(TextView textView, FrameLayout frameLayout) {
        textView.setText(getString(R.string.clean_print_head_title));
        // INVISIBLE rather than GONE keeps the title bar's layout space while hiding the return
        // control.
        frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleContent(TextView textView) {
        textView.setText(getString(R.string.clean_finished_txt));
    }

    @Override
    public void handleIcon(ImageView imageView) {

    }

    @Override
    public void handleTopBtn(TextView textView) {

    }

    @Override
    public void handleMiddleBtn(TextView textView) {
        // The same isOobe check appears in handleBottomBtn, so the middle button's presence and
        // the bottom button's styling always switch together.
        if (controller.isOobe()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.print_welcome_page_txt));
            textView.setOnClickListener(new DelayedClickListener(this::goToWelcome));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBottomBtn(TextView textView) {
        if (controller.isOobe()) {
            textView.setBackgroundResource(R.drawable.selector_bg_button_gray);
            textView.setTextColor(getColor(R.color.result_content_title_color));
        } else {
            textView.setBackgroundResource(R.drawable.selector_bg_button_blue);
            textView.setTextColor(getColor(R.color.white));
        }
        textView.setText(getString(R.string.button_back));
        // The method reference is static, so the click handler holds no reference to this activity
        // instance.
        textView.setOnClickListener(new DelayedClickListener(CleanPrintHeadCompletedActivity::backToCleanPrintHead));
    }

    private static void backToCleanPrintHead(View view) {
        // Hands navigation to ActivityStack with CleanPrintHeadActivity as the target, rather than
        // starting a new instance with an Intent.
        ActivityStack.backToBeforeActivity(CleanPrintHeadActivity.class);
    }

    private void goToWelcome(View view) {
        startActivity(new Intent(CleanPrintHeadCompletedActivity.this, WelcomeActivity.class));
    }
}
