/*
 * Fills the hooks of AbstractDescriptionActivity for the print quality home screen: the title with
 * a back action, the icon, the subtitle, an underlined help link and two action buttons. The top
 * button opens the alignment report, and the bottom button opens the print head cleaning screen.
 * The link opens a help web page through an ARouter route. Every click handler is wrapped in
 * DelayedClickListener.
 */
package com.gallanor.qualityoptimization.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.activity.alignment.AutoAlignmentPrintReportActivity;
import com.gallanor.qualityoptimization.activity.clean.CleanPrintHeadActivity;
import com.gallanor.qualityoptimization.base.AbstractDescriptionActivity;

public class QualityHomeActivity extends AbstractDescriptionActivity {

    private static final String TAG = "QualityHomeActivity";
    private final String helpUrl = "https://static.example/h5/help/tool-recommendation.html?type=ginger&theme=light";

    @Override
    public void handleTitleBar(TextView tvTitle, FrameLayout leftContainer) {
        tvTitle.setText(getString(R.string.device_detail_rosemary_quality_title));
        // The back area calls onBackPressed, so it acts like the system back key.
        leftContainer.setOnClickListener(new DelayedClickListener(this::goBack));
    }

    @Override
    public void handleIcon(ImageView icon) {
        icon.setImageResource(R.mipmap.qopt_rmy_normal);
    }

    @Override
    public void bindSubtitle(TextView subtitle) {
        subtitle.setText(getString(R.string.pen_test_txt1));
    }

    @Override
    public void handleLinkText(TextView tvLink) {
        tvLink.setVisibility(View.VISIBLE);
        tvLink.setText(getString(R.string.qualite_opt_title1));
        tvLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvLink.getPaint().setAntiAlias(true);// 抗锯齿
        tvLink.setOnClickListener(new DelayedClickListener(this::openHelpWebPage));
    }

    @Override
    public void handleContent(TextView content) {
    }

    @Override
    public void handleTopBtn(TextView actionBtnTop) {
        // The top button is made visible here, but the bottom one is not, so the bottom button
        // keeps the visibility the layout gives it.
        actionBtnTop.setVisibility(View.VISIBLE);
        actionBtnTop.setText(getString(R.string.calibrating_print_head_title));
        actionBtnTop.setOnClickListener(new DelayedClickListener(this::openAlignmentReport));
    }

    @Override
    public void handleBottomBtn(TextView actionBtnBottom) {
        actionBtnBottom.setText(getString(R.string.clean_print_head_title));
        actionBtnBottom.setOnClickListener(new DelayedClickListener(this::openCleanPrintHead));
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Starts the report screen directly rather than through QoptController, so the entity stored
     * in the controller is left unchanged.
     */
    private void openAlignmentReport(View v) {
        //自动校准
        startActivity(new Intent(QualityHomeActivity.this, AutoAlignmentPrintReportActivity.class));
    }

    private void openCleanPrintHead(View v) {
        startActivity(new Intent(QualityHomeActivity.this, CleanPrintHeadActivity.class));
    }

    private void openHelpWebPage(View v) {
        // The route is followed only when RouterUtil returns a service; otherwise the click just
        // logs an error.
        if (RouterUtil.getMiHomeService() != null) {
            // The help URL and a title string go to the route as string extras.
            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", helpUrl)
                    .withString("intent_key_web_title", getString(R.string.set_quality_title2)).navigation();
        } else {
            LogUtils.e(TAG, "MiHomeService is null");
        }
    }
}
