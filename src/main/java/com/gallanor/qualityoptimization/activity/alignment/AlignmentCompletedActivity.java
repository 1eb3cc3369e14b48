/*
 * Shows the screen reached when print-head alignment finishes, filling the views that
 * AbstractStateActivity passes to each handle method. The screen reads an int type from its intent
 * in initializationIntent: 1 picks the manual-alignment title, and any other value picks the
 * automatic one. QoptController.isOobe decides whether a Welcome button appears and how the Back
 * button is styled. The system back key is ignored, so the buttons are the only way out.
 */
package com.gallanor.qualityoptimization.activity.alignment;

import android.content.Context;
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

public class AlignmentCompletedActivity extends AbstractStateActivity {
    /**
     * Extra key shared by createIntent and initializationIntent, so both sides always use the same
     * name.
     */
    private static final String INTENT_KEY_TYPE = "intent_key_type";

    /**
     * Builds the only intent that carries a type; Alignment7Activity passes 1 here, while a plain
     * intent without the extra falls back to 2.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, AlignmentCompletedActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, type);
        return intent;
    }

    private QoptController controller;
    /**
     * Defaults to 2 until initializationIntent runs; only the value 1 changes the title.
     */
    private int type = 2;

    @Override
    protected void initializationIntent() {
        super.initializationIntent();
        controller = QoptController.getInstance();
        // A missing extra yields 2, so an intent started as new Intent(this,
        // AlignmentCompletedActivity.class) shows the automatic title.
        type = getIntent().getIntExtra(INTENT_KEY_TYPE, 2);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout returnLayout) {
        // Example: type 1 shows manual_alignment_print_head_title, while 2 or any other number
        // shows auto_calibrate_print_head_title.
        if (type == 1) {
            title.setText(getString(R.string.manual_alignment_print_head_title));
        } else {
            title.setText(getString(R.string.auto_calibrate_print_head_title));
        }
        // INVISIBLE rather than GONE keeps the return area's space in the title bar while hiding
        // it.
        returnLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleIcon(ImageView icon) {

    }

    @Override
    public void handleContent(TextView content) {
        content.setText(getString(R.string.alignment_complete_sub));
    }

    @Override
    public void handleLinkText(TextView link) {

    }

    @Override
    public void handleTips(TextView tips) {

    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {
        // The Welcome button is shown only during OOBE; otherwise GONE removes it from the layout.
        if (controller.isOobe()) {
            middleBtn.setVisibility(View.VISIBLE);
            middleBtn.setText(getString(R.string.print_welcome_page_txt));
            middleBtn.setOnClickListener(new DelayedClickListener(this::onWelcomeClicked));
        } else {
            middleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {

        // During OOBE the Back button turns gray so the Welcome button is the more prominent one;
        // otherwise it uses the blue style with white text.
        if (controller.isOobe()) {
            bottomBtn.setBackgroundResource(R.drawable.selector_bg_button_gray);
            bottomBtn.setTextColor(getColor(R.color.result_content_title_color));
        } else {
            bottomBtn.setBackgroundResource(R.drawable.selector_bg_button_blue);
            bottomBtn.setTextColor(getColor(R.color.white));
        }
        bottomBtn.setText(getString(R.string.button_back));
        // A static method reference works because the handler needs no activity state.
        bottomBtn.setOnClickListener(new DelayedClickListener(AlignmentCompletedActivity::onBackClicked));

    }

    /**
     * Passes AutoAlignmentPrintReportActivity as the target to ActivityStack.backToBeforeActivity.
     */
    private static void onBackClicked(View v) {
        ActivityStack.backToBeforeActivity(AutoAlignmentPrintReportActivity.class);
    }

    private void onWelcomeClicked(View v) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }
}
