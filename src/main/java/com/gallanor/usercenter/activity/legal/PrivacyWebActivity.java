/*
 * Shows a privacy policy page in a web activity and can offer that policy as a PDF download. Two
 * intent extras, read before the base onCreate, choose the policy source and decide whether the
 * download button is visible. Tapping that button requests storage permission. The permission
 * result, the download success and the download failure each come back as a handler message, so
 * the follow-up dialogs, toasts and loading state are handled in handleMessage. The PDF is saved
 * to the public Downloads directory, replacing any file with the same name, and its URL depends on
 * the policy source, the UI language and the configured server type.
 */
package com.gallanor.usercenter.activity.legal;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class PrivacyWebActivity extends WebViewActivity {

    private static final String TAG = "PrivacyWebActivity";

    /**
     * Distinct handler codes for the three asynchronous results; handleMessage ignores any other
     * code.
     */
    private static final int MSG_PERMISSION_RESULT = 0x01;
    private static final int MSG_DOWNLOAD_SUCCESS = 0x02;
    private static final int MSG_DOWNLOAD_FAILED = 0x03;

    /**
     * Whether the partner's privacy policy is shown, which is downloaded from the partner's own url
     */
    private boolean isMiPrivacy;

    /**
     * Whether downloading the policy is supported
     */
    private boolean supportDownload;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Reads supportDownload, which parseIntentExtras sets before the base onCreate runs.
        // INVISIBLE hides the button but keeps its space in the title bar.
        mNextLayout.setVisibility(supportDownload ? View.VISIBLE : View.INVISIBLE);
        mNextIcon.setImageResource(R.mipmap.ic_privacy_download);
        mNextLayout.setOnClickListener(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_PERMISSION_RESULT:
                // obj is the Boolean boxed by the permission listener; toString and valueOf turn
                // it back into a Boolean, which is then unboxed by the if.
                Boolean isAllowed = Boolean.valueOf(msg.obj.toString());
                if (isAllowed) {
                    downloadPrivacyPdf();
                } else {
                    showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
                }
                break;
            case MSG_DOWNLOAD_SUCCESS:
                hideLoading();
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.default_alert_title))
                        .setText(String.format(getString(R.string.privacy_download_txt), msg.obj))
                        .setPositive(getString(R.string.button_ok), null)
                        .show();
                break;
            case MSG_DOWNLOAD_FAILED:
                hideLoading();
                showToast(R.string.toast_download_fail);
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Only the title bar's next button starts the download flow; the base class still sees
        // every click first.
        if (v.getId() == R.id.title_bar_next) {
            requestStoragePermission();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestStoragePermission() {
        // Below Android 10 (Q) the write-storage permission is requested, and from Q on the
        // read-storage one. Either outcome is turned into a handler message rather than handled
        // inline.
        checkAndRequestPermission(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.allow_storage_permission_save_file_txt), 1007, new OnPermissionListener() {
            @Override
            public void onDenied(int requestCode) {
                Message.obtain(mHandler, MSG_PERMISSION_RESULT, false).sendToTarget();
            }

            @Override
            public void onGranted(int requestCode) {
                Message.obtain(mHandler, MSG_PERMISSION_RESULT, true).sendToTarget();
            }
        });
    }

    private void downloadPrivacyPdf() {
        // The directory is created if needed, and the result is not checked. Any file with the
        // target name is then deleted, so the download writes a fresh copy.
        final File appPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //noinspection ResultOfMethodCallIgnored
        FileUtils.createDir(appPath);
        final String url = getPrivacyPdfUrl();
        showLoading();
        // The name is the owner string, then the privacy text, then ".pdf", so each policy source
        // saves to its own file.
        String fileName = getString(isMiPrivacy ? R.string.owner_xiaomi_name : R.string.owner_gallanor_name)
                + getString(R.string.privacy_txt) + ".pdf";
        final File file = new File(appPath, fileName);
        FileUtils.deleteFile(file);
        HttpClient.download(new DownloadSetting() {
            @NonNull
            @Override
            public String savePath() {
                return file.getPath();
            }

            @Override
            public String url() {
                return url;
            }
        }, new CommonFileListener() {
            @Override
            public void onProgress(long total, long current, int progress) {

            }

            @Override
            public void onFailed() {
                Message.obtain(mHandler, MSG_DOWNLOAD_FAILED).sendToTarget();
            }

            @Override
            public void onSuccess() {
                // The path goes with the message so the success dialog can show where the file was
                // written.
                Message.obtain(mHandler, MSG_DOWNLOAD_SUCCESS, file.getPath()).sendToTarget();
            }
        });
    }

    /**
     * Server type 1 or 2 selects one of two alternative base URLs, and any other value falls back
     * to the third. A new builder is returned on every call, so appending to it changes no shared
     * state.
     */
    private static StringBuilder buildAgreementUrlBuilder() {
        final StringBuilder stringBuilder;
        switch (RouterUtil.getMiHomeService().getServerType()) {
            case 1:
                stringBuilder = new StringBuilder("https://dev.vendor.example/s/h5/agreements/");
                break;
            case 2:
                stringBuilder = new StringBuilder("https://st.vendor.example/s/h5/agreements/");
                break;
            default:
                stringBuilder = new StringBuilder("https://www.vendor.example/s/h5/agreements/");
                break;
        }
        return stringBuilder;
    }

    /**
     * Four outcomes are possible: the partner policy or the agreements-path policy, each in a
     * Chinese or an English PDF chosen by LanguageUtils.isChinese.
     */
    private String getPrivacyPdfUrl() {
        String privacyUrl;
        if (isMiPrivacy) {
            if (LanguageUtils.isChinese()) {
                privacyUrl = "https://privacy.partner.example/account/zh_CN/privacy-policy.pdf";
            } else {
                privacyUrl = "https://privacy.partner.example/account/en_US/privacy-policy.pdf";
            }
        } else {
            final StringBuilder stringBuilder = buildAgreementUrlBuilder();
            privacyUrl = stringBuilder.append(LanguageUtils.isChinese() ?
                    "docs/print-mobile/PrivacyPolicy_zh.pdf" : "docs/print-mobile/PrivacyPolicy_en.pdf")
                    .toString();
        }
        LogUtils.info("getPrivacyPdfUrl:" + privacyUrl);
        return privacyUrl;
    }

    private void parseIntentExtras() {
        isMiPrivacy = getIntent().getBooleanExtra("intent_key_is_mi_privacy", false);
        supportDownload = getIntent().getBooleanExtra("intent_key_support_download", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags are read before super.onCreate so they are already set if the base class
        // builds the title bar during its own onCreate.
        parseIntentExtras();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    /**
     * Created on first use. hideLoading dismisses it and clears the field, so the next showLoading
     * builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The message is set on every call, so a reused dialog shows the loading text as well.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
    }
}
