/*
 * Builds the legal-information screen, where two rows open locale-specific agreement pages and a
 * button lets the user revoke consent. Each row records a tap event and picks the Chinese or
 * English page from the device locale. It then passes the title and page address to the target
 * activity through the "webview_title" and "webview_path" extras. Revoking goes through a
 * confirmation dialog whose confirm action persists a revoked flag, clears device data and
 * finishes every activity. Page start and end events are paired in onResume and onPause.
 */
package com.mi.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.activity.webView.WebViewActivity;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.mi.print.privacy.PrivacyDialogs;

public class AppLegalActivity extends BaseActivity {
    private TextView agreementButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);

        TextView title_tv = findViewById(R.id.tv_title);
        title_tv.setText(R.string.app_law_info);

        // The back button goes through onBackPressed, so it behaves like the system back key.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        StatusBarHelper.setStatusBar(false, this, findViewById(R.id.v_status_bar));
        findViewById(R.id.lov_functional_entrust).setOnClickListener(v -> {
            // 跳转页面
            EventTracker.trackEvent(
                    getActivity(),
                    "GINGER_TAP_EVENT_LAWINFO_AGREEMENT");

            Intent intent = new Intent(this, WebViewActivity.class);

            String title = getResources().getString(R.string.app_agreement);
            intent.putExtra("webview_title", title);
            String url;
            // Only two page variants exist, so any non-Chinese locale gets the English license
            // page.
            if (com.gallanor.common.android.utils.DeviceUtils.isChineseLocale()) {
                Logger.info("当前为中文环境");
                url = "https://www.printer-maker.example/s/h5/agreements/inkjet/SoftwearLicense_zh.html";
            } else {
                Logger.info("当前非中文环境");
                url = "https://www.printer-maker.example/s/h5/agreements/inkjet/SoftwearLicense_en.html";
            }
            intent.putExtra("webview_path", url);
            startActivity(intent);
        });
        findViewById(R.id.user_agreement_layout).setOnClickListener(v -> {
            // 跳转页面
            EventTracker.trackEvent(
                    getActivity(),
                    "GINGER_TAP_EVENT_LAWINFO_PRIVATE");

            // The privacy row targets PrivacyActivity instead of WebViewActivity, but it fills the
            // same two extras that the license row uses.
            Intent intent = new Intent(this, PrivacyActivity.class);

            String title = getResources().getString(R.string.privacy_agreement);
            intent.putExtra("webview_title", title);
            String url;
            if (com.gallanor.common.android.utils.DeviceUtils.isChineseLocale()) {
                Logger.info("当前为中文环境");
                url = "https://www.printer-maker.example/s/h5/agreements/inkjet/PrivacyPolicy_zh.html";
            } else {
                Logger.info("当前非中文环境");
                url = "https://www.printer-maker.example/s/h5/agreements/inkjet/PrivacyPolicy_en.html";
            }
            intent.putExtra("webview_path", url);
            startActivity(intent);
        });

        observeCalibrationEvent();
    }

    /**
     * This runs once from onCreate and only installs the click listener, so the dialog is built
     * fresh on every tap of the button.
     */
    private void observeCalibrationEvent() {
        agreementButton = findViewById(R.id.btn_agreement);
        agreementButton.setOnClickListener(new DebounceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDialog.Builder builder = new CircleDialog.Builder(AppLegalActivity.this);
                builder.d(getString(R.string.app_agreement_confirm_title));
                builder.c(getString(R.string.app_agreement_confirm_message));
                // Cancel is given a null listener, so it adds no action of its own.
                builder.a(getString(R.string.cancel), (View.OnClickListener) null);
                builder.b(getString(R.string.okay), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm steps run in this order: call PrivacyDialogs.record with its
                        // fixed arguments, persist KEY_AGREEMENT_REVOKED as true, clear
                        // DeviceManager, then finish all activities. Because of this order, the
                        // flag is stored before any activity closes.
                        PrivacyDialogs.record(20, 0);
                        new Preferences(getActivity(), Preferences.PREFS_NAME).put(Preferences.KEY_AGREEMENT_REVOKED, true);
                        DeviceManager.getInstance().clear();
                        ActivityLifecycleBinder.getInstance().finishAll();
                    }
                });
                builder.b();
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This ends the page event started in onResume, and both calls use the same event name so
        // the pair matches.
        EventTracker.onPageEnd(
                "GINGER_PAGE_EVENT_USERAGREEMENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart(
                "GINGER_PAGE_EVENT_USERAGREEMENT");
    }
}
