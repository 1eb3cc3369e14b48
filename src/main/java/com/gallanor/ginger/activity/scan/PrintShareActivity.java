/*
 * Shows the end screen after a scan is saved, with print, share and home actions for the file
 * named by the filePath extra. onCreate reads the file size before building the views, because the
 * print button and the size notice depend on isLargeFile. Print opens PrintPreviewActivity or
 * PdfPreviewActivity, chosen by FileUtils file type. Share sends a FileProvider URI through a
 * chooser, and home returns to GingerMainActivity on the activity stack. The back key does
 * nothing, so the user has to leave through one of these actions.
 */
package com.gallanor.ginger.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.print.PdfPreviewActivity;
import com.gallanor.ginger.print.PrintPreviewActivity;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class PrintShareActivity extends BaseActivity implements View.OnClickListener {

    private TextView printButton;
    private TextView shareButton;
    private TextView homeButton;
    private TextView docSizeView;

    private String filePath;
    private boolean isLargeFile;

    private long createdAt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_share);
        initTitleBar();
        // Must come before initView, which reads isLargeFile.
        readFileInfo();
        initView();
    }

    private void initView() {
        printButton = activity().findViewById(R.id.tv_base_01);
        printButton.setText(R.string.button_print);
        printButton.setVisibility(View.VISIBLE);
        // Printing is allowed only while a printer is connected and the file is not over the size
        // limit.
        if (BaseActivity.connectedToPrinter && !isLargeFile) {
            printButton.setEnabled(true);
        } else {
            printButton.setEnabled(false);
        }


        shareButton = activity().findViewById(R.id.tv_base_02);
        shareButton.setText(R.string.button_share);
        shareButton.setVisibility(View.VISIBLE);

        homeButton = activity().findViewById(R.id.tv_base_03);
        homeButton.setText(R.string.button_home);
        printButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        TextView description = (TextView) findViewById(R.id.print_share_desc);
        description.setText(getString(R.string.scan_save_txt));

        docSizeView = (TextView) findViewById(R.id.print_share_doc_size);
        // The size notice shows only for files over the limit, which is also when printing is
        // disabled.
        docSizeView.setVisibility(isLargeFile ? View.VISIBLE : View.GONE);
    }

    private void readFileInfo() {
        filePath = getIntent().getStringExtra("filePath");
        long fileSize = FileUtils.getFileSize(filePath);
        // The limit is 20*1024*1024 = 20,971,520 bytes. The test is strictly greater, so a file of
        // exactly that size still counts as small.
        isLargeFile = fileSize > 20 * 1024 * 1024;
    }

    private void initTitleBar() {
        View titleBar = findViewById(com.gallanor.ginger.R.id.title_bar);
        setImmersionBar(titleBar);
        TextView title = (TextView) activity().findViewById(R.id.title_bar_title);
        title.setText(R.string.save_complete_title);
        activity().findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
        activity().findViewById(R.id.title_bar_next).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_base_01) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_PRINT");
            Intent intent = new Intent();
            intent.putExtra("imagePath", filePath);
            intent.putExtra("jobType", 3);
            intent.putExtra("isSave", true);
            // File type 1 opens PrintPreviewActivity, and any other type opens PdfPreviewActivity,
            // with the same extras in both cases.
            String activityName = FileUtils.getFileType(filePath) == 1
                    ? PrintPreviewActivity.class.getName()
                    : PdfPreviewActivity.class.getName();
            startActivity(intent, activityName);
        } else if (v.getId() == R.id.tv_base_03) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_HOME");
            ActivityStack.backTo(GingerMainActivity.class);

        } else if (v.getId() == R.id.tv_base_02) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_SHARE");
            // The authority is the package name plus ".fileProvider", and it must match a
            // FileProvider declared with that authority. If the URI is null, a toast is shown and
            // the click is tracked before the early return, so it is tracked once either way.
            Uri imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(filePath));
            if (imgUri == null) {
                showToast(getString(R.string.toast_no_doc));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String mimeType;
            if (filePath.toLowerCase().endsWith("pdf")) {
                LogUtils.log("share pdf");
                mimeType = "application/pdf";
            } else {
                LogUtils.log("share photo");
                mimeType = "image/*";
            }
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            // The chooser is given an empty title.
            startActivity(Intent.createChooser(shareIntent, ""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE");
    }
}
