/*
 * Shows a finished scan, whose path arrives in the "filePath" extra, and offers three bottom
 * buttons: print, share and home. onCreate sets up the title bar, reads the path and measures the
 * file, then builds the buttons and a clickable description that opens the scanned-document list.
 * The size result from readIntent feeds initViews, which disables printing and shows a tip for a
 * large file. onClick routes each button to a share chooser, a print preview or the main screen.
 * Back presses do nothing on this screen.
 */
package com.mi.print.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gallanor.common.android.activity.document.DocumentScannedActivity;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.print.PdfPreviewActivity;
import com.mi.print.print.PrintPreviewActivity;

import java.io.File;

/**
 * <pre>
 *     desc   : 图片打印和分享Activity
 * </pre>
 */

public class PrintShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bottom-bar buttons from the shared layout: print is tv_bottom_left, share is tv_bottom_mid
     * and home is tv_bottom_right, and onClick switches on those same ids.
     */
    private TextView printButton, homeButton, shareButton;
    private TextView tipText;

    /**
     * Set in readIntent and read in initViews, so readIntent must run first or the print button
     * and the tip would use the default false.
     */
    private boolean isLargeFile;
    private String filePath;
    /**
     * Time in milliseconds of the last accepted tap on the description link, used to drop repeat
     * taps within two seconds.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_share);
        initTitleBar();
        readIntent();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.EventTracker.onPageEnd("GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.EventTracker.onPageStart("GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE");
    }

    private void readIntent() {
        // The limit 1024 * 1024 * 20 is 20,971,520 bytes, and the test is strictly greater, so a
        // file of exactly that size still counts as small.
        filePath = getIntent().getStringExtra("filePath");
        // files over 20 MB cannot be printed
        isLargeFile = FileUtils.getFileSize(filePath) > 1024 * 1024 * 20;
    }

    private void initTitleBar() {
        // Hides the back arrow and the more button and leaves only the title. Together with the
        // empty onBackPressed, this leaves the bottom buttons as the only way off the screen.
        TitleBarUtils.setup(false, getActivity(), getActivity().findViewById(R.id.tb_title_bar));
        TextView tv_top_title = (TextView) getActivity().findViewById(R.id.tv_top_title);
        tv_top_title.setText(R.string.app_preview);
        getActivity().findViewById(R.id.iv_top_back).setVisibility(View.INVISIBLE);
        getActivity().findViewById(R.id.fl_top_more).setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        printButton = (TextView) getActivity().findViewById(R.id.tv_bottom_left);
        printButton.setText(R.string.app_print);
        printButton.setVisibility(View.VISIBLE);
        // Printing needs both the inherited inOneNetwork flag and a file within the size limit; if
        // either fails, the button stays visible but disabled.
        if (inOneNetwork && !isLargeFile) {
            printButton.setEnabled(true);
        } else {
            printButton.setEnabled(false);
        }
        shareButton = (TextView) getActivity().findViewById(R.id.tv_bottom_mid);
        shareButton.setText(R.string.app_share);
        shareButton.setVisibility(View.VISIBLE);
        homeButton = (TextView) getActivity().findViewById(R.id.tv_bottom_right);
        homeButton.setText(R.string.app_home);
        printButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        TextView descText = (TextView) findViewById(R.id.tv_scan_desc);
        String desc = getString(R.string.app_get_scanned_desc);
        // The highlighted word is chosen by device language and must occur in the localized text.
        // If indexOf returns -1, the start falls back to 0, so the whole description becomes the
        // link instead of the span failing on a negative index.
        String highlightStr = DeviceUtils.isChineseLanguage() ? "扫描" : "scan";
        int highlightStartIndex = desc.indexOf(highlightStr);
        if (highlightStartIndex < 0) {
            highlightStartIndex = 0;
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(desc);
        // The span runs from the highlight word to the end of the text. With the word at index 4,
        // everything from index 4 onward is clickable and drawn in the app blue.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_CHECK");
                // Every tap is logged, but only spaced ones open the list. With a tap accepted at
                // 10,000 ms, a tap at 11,500 ms differs by 1,500 and is ignored, while one at
                // 12,100 ms passes and becomes the new lastClickTime.
                long time = System.currentTimeMillis();
                if (time - lastClickTime > 2000) {
                    lastClickTime = time;
                    Intent i = new Intent();
                    // Opens the scanned-document list on the scan directory with job type 3, the
                    // same job type the print button sends.
                    i.putExtra("DirPath", AppPaths.scanDirPath);
                    i.putExtra("jobType", 3);
                    startActivityByClassName(i, DocumentScannedActivity.class.getName());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.app_color_blue));
            }
        }, highlightStartIndex, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpan react to touches, and the transparent
        // highlight removes the default pressed background behind the link.
        descText.setMovementMethod(LinkMovementMethod.getInstance());
        descText.setHighlightColor(Color.TRANSPARENT);
        descText.setText(spanBuilder);
        tipText = (TextView) findViewById(R.id.tv_large_file_tip);
        tipText.setVisibility(isLargeFile ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_bottom_mid:
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_SHARE");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider",
                            new File(filePath));
                } else {
                    uri = Uri.fromFile(new File(filePath));
                }
                if (uri == null) {
                    showHintText(getString(R.string.scan_hint_share_permission_fail));
                    return;
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String type;
                    if (filePath.toLowerCase().endsWith("pdf")) {
                        Logger.log("share pdf");
                        type = "application/pdf";
                    } else {
                        Logger.log("share photo");
                        type = "image/*";
                    }
                    shareIntent.setType(type);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Wraps the send intent in a chooser with an empty title so the user picks the
                    // receiving app.
                    startActivity(Intent.createChooser(shareIntent, ""));
                    return;
                }
            case R.id.tv_bottom_left:
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_PRINT");
                Intent i = new Intent();
                // Both preview screens get the path under "imagePath", job type 3 and isSave true;
                // only the target class differs.
                i.putExtra("imagePath", filePath);
                i.putExtra("jobType", 3);
                i.putExtra("isSave", true);
                // type 1 is an image, anything else is previewed as a PDF
                if (FileUtils.getFileType(filePath) == 1) {
                    startActivityByClassName(i, PrintPreviewActivity.class.getName());
                } else {
                    startActivityByClassName(i, PdfPreviewActivity.class.getName());
                }
                return;
            case R.id.tv_bottom_right:
                LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_HOME");
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Empty, so the system back button has no effect here; the home button is what returns to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
    }

}
