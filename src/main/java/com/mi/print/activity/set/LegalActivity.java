/*
 * Legal page with links to the software licence and the privacy policy, plus a control to withdraw
 * privacy consent. Each link opens a web page chosen by whether the device locale is Chinese.
 * Withdrawing asks for confirmation, then updates PrivacyDialogs status, stores
 * KEY_PRIVACY_REVOKED as true, finishes every activity in ActivityStack and starts HomeActivity.
 * onResume and onPause bracket each visit with page start and end events.
 */
package com.mi.print.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.webView.WebViewActivity;
import com.gallanor.common.android.utils.ActivityStack;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.mi.print.BaseActivity;
import com.mi.print.HomeActivity;
import com.mi.print.PrivacyActivity;
import com.mi.print.R;
import com.mi.print.privacy.PrivacyDialogs;

public class LegalActivity extends BaseActivity {

    /**
     * Looked up by a numeric id in observeCalibrationEvent; its click opens the consent-withdrawal
     * confirmation.
     */
    private TextView mPrivacyPolicyTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.me_legal);
        findViewById(R.id.fl_back).setOnClickListener(view -> onBackPressed());
        StatusBarUtil.setStatusBar(false, this, (findViewById(R.id.glt_tv_bar)));

        // A Chinese locale loads the zh page and every other locale the en page; title and path
        // travel in the webview_title and webview_path extras.
        findViewById(R.id.tv_agreement).setOnClickListener(view -> {
            EventTracker.onEvent(LegalActivity.this.getActivity(), "GINGER_TAP_EVENT_LAWINFO_AGREEMENT");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webview_title", getResources().getString(R.string.me_legal_agreement));
            String agreementPath;
            if (DeviceUtils.isChineseLocale()) {
                Logger.info("当前为中文环境");
                agreementPath = "https://www.vendor.example/s/h5/agreements/app/SoftwearLicense_zh.html";
            } else {
                Logger.info("当前非中文环境");
                agreementPath = "https://www.vendor.example/s/h5/agreements/app/SoftwearLicense_en.html";
            }
            intent.putExtra("webview_path", agreementPath);
            startActivity(intent);
        });

        // Uses the same extras as the agreement link, but the target is PrivacyActivity rather
        // than WebViewActivity.
        findViewById(R.id.tv_privacy).setOnClickListener(view -> {
                    EventTracker.onEvent(LegalActivity.this.getActivity(), "GINGER_TAP_EVENT_LAWINFO_PRIVATE");
                    Intent intent = new Intent(this, PrivacyActivity.class);
                    intent.putExtra("webview_title", getResources().getString(R.string.privacy_policy));
                    String privacyPath;
                    if (DeviceUtils.isChineseLocale()) {
                        Logger.info("当前为中文环境");
                        privacyPath = "https://www.vendor.example/s/h5/agreements/app/PrivacyPolicy_zh.html";
                    } else {
                        Logger.info("当前非中文环境");
                        privacyPath = "https://www.vendor.example/s/h5/agreements/app/PrivacyPolicy_en.html";
                    }
                    intent.putExtra("webview_path", privacyPath);
                    startActivity(intent);
                }
        );

        // Registers the click handler for the consent-withdrawal view after both links are wired.
        observeCalibrationEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page event that onResume starts, using the same key so that each visit is
        // bracketed.
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_USERAGREEMENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("GINGER_PAGE_EVENT_USERAGREEMENT");
    }

    private void observeCalibrationEvent() {

        mPrivacyPolicyTv = findViewById(2131231566);
        // Clicks pass through DebounceClickListener before the confirmation dialog is built.
        mPrivacyPolicyTv.setOnClickListener(new DebounceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDialog.Builder builder = new CircleDialog.Builder(LegalActivity.this);
                // 设置标题
                builder.d(getString(R.string.me_legal_privacy_dialog_title));
                // 设置内容
                builder.c(getString(R.string.me_legal_privacy_dialog_content));
                builder.a(getString(R.string.cancel), (View.OnClickListener) null);
                builder.b(getString(R.string.skg_dialog_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, the status is updated, the revoked flag is stored, and the
                        // tracked activities are finished. Only then is HomeActivity started, so
                        // the stack is cleared before the new screen exists and the new screen is
                        // not closed by it.
                        PrivacyDialogs.updateStatus(10, 0);
                        new Preferences(LegalActivity.this.getActivity(), Preferences.FILE_NAME).putBoolean(Preferences.KEY_PRIVACY_REVOKED, true);
                        ActivityStack.getInstance().finishAll();
                        Intent intent = new Intent(LegalActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                });
                builder.b();
            }
        }));
    }
}
