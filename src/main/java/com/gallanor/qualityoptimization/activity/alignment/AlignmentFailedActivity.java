/*
 * Shows the result screen when automatic alignment fails: a warning icon, a failure message and a
 * tip that suggests manual alignment. The title-bar return area and the system back key both open
 * the exit dialog from QoptUtils. The bottom button starts ManualAlignmentPrintReportActivity,
 * which switches the user to the manual flow.
 */
package com.gallanor.qualityoptimization.activity.alignment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.alignment.manual.ManualAlignmentPrintReportActivity;
import com.gallanor.qualityoptimization.utils.QoptUtils;

public class AlignmentFailedActivity extends AbstractStateActivity {
    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly; the exit dialog decides what happens
        // next.
        QoptUtils.showExitDialog(this);
    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout returnLayout) {
        title.setText(getString(R.string.auto_calibrate_print_head_title));
        // Sends the title-bar return through onBackPressed so it behaves exactly like the system
        // back key.
        returnLayout.setOnClickListener(new DelayedClickListener(this::onBackClicked));
    }

    @Override
    public void handleIcon(ImageView icon) {
        icon.setImageResource(R.mipmap.ic_warning);
    }

    @Override
    public void handleContent(TextView content) {
        content.setText(getString(R.string.alignment_failed_txt));
    }

    @Override
    public void handleLinkText(TextView link) {

    }

    @Override
    public void handleTips(TextView tips) {
        // Set to VISIBLE explicitly, because the tips view is shown only when this handler asks
        // for it.
        tips.setVisibility(View.VISIBLE);
        tips.setText(getString(R.string.use_manual_alignment_txt));
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {

    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setText(getString(R.string.start_manual_alignment_txt));
        bottomBtn.setOnClickListener(new DelayedClickListener(this::onManualAlignmentClicked));
    }

    /**
     * Starts the manual print-report screen without finishing this one.
     */
    private void onManualAlignmentClicked(View v) {
        Intent toMPrint = new Intent(this, ManualAlignmentPrintReportActivity.class);
        startActivity(toMPrint);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

}
