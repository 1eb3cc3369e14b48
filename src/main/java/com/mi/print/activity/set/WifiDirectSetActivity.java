/*
 * Entry screen for changing the Wi-Fi Direct password. It shows the current password and, on
 * confirm, asks the device whether a change is allowed before opening the editor. The check runs
 * through PasswordStatusCallback, AuthCheckCallback and the two runnables, which call back into
 * observeCalibrationEvent and openPasswordEditor here. A result from the login screen (code 10)
 * reopens the editor with the returned password, and a successful edit (code 9) finishes this
 * screen with RESULT_OK. When isDisableReturn is set, back shows an exit dialog instead.
 */
package com.mi.print.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.net.HttpClient;
import com.umeng.analytics.MobclickAgent;

public class WifiDirectSetActivity extends BaseActivity implements View.OnClickListener {


    private LoadingDialog2 loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_direct_set);

        StatusBarHelper.init();
        resetOobeState();
    }


    private boolean disableReturn;
    private String ssid;
    private FrameLayout backButton;
    /**
     * Reads the intent extras and wires the views; the password extra is only displayed, not kept.
     */
    private void resetOobeState() {
        disableReturn = getIntent().getBooleanExtra("isDisableReturn", false);
        ssid = getIntent().getStringExtra("mSsidAsicc");
        String password =  getIntent().getStringExtra("password");
        StatusBarHelper.applyTitleBar(false, getActivity(), getActivity().findViewById(R.id.ll_titleBar));

        TextView title = (TextView) getActivity().findViewById(R.id.tv_title);
        title.setText(R.string.changepassword);


        TextView pass = findViewById(R.id.change_password_tv_tips);
        pass.setText(String.format(getString(R.string.current_password_tips), password));

        backButton = (FrameLayout) findViewById(R.id.iv_back);
        // INVISIBLE keeps the title layout in place while the button is hidden in locked mode.
        backButton.setVisibility(disableReturn?View.INVISIBLE:View.VISIBLE);
        backButton.setOnClickListener((v) -> {
            onBackPressed();
        });
        // Taps pass through DebounceClickListener to onClick, which starts the permission check.
        findViewById(R.id.tv_confirm_change).setOnClickListener(new DebounceClickListener(this));

    }

    /**
     * Package-private so the callback classes can open the editor. The password is empty after the
     * auth check and comes from the login result otherwise.
     */
    void openPasswordEditor(String ssid, String password) {
        EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_WIFI_DIRECT_CHANGE_PASSWORD");

        Intent intent = new Intent();
        intent.putExtra("isDisableReturn", disableReturn);
        intent.putExtra("mSsidAsicc", ssid);
        intent.putExtra("password", password);
        startActivityByClassName(intent, WifiDirectPassWordActivity.class.getName(), 9);
    }

    /**
     * 判断设备是否需要用户认证
     */
    private void reportPermission(String ssid) {
        showLoading();

        // The reply decides the next step: the disabled notice, the login screen or the editor.
        HttpClient.requestDirectPrintState(new PasswordStatusCallback(this, ssid));
    }

    /**
     * Called by every branch of the check. It returns early when no dialog was ever created or it
     * is already closed, and otherwise posts the dismiss to the UI thread.
     */
    final void observeCalibrationEvent() {
        if (loadingDialog == null || !loadingDialog.isShowing()) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_change:
                reportPermission(ssid);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_WIFI_DIRECT_HELP");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_WIFI_DIRECT_HELP");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // In locked mode back opens a confirm dialog. Yes finishes every activity tracked by
        // ActivityLifecycleBinder; no is given no listener.
        if(!disableReturn){
            super.onBackPressed();
        }else {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.d(getResources().getString(R.string.welcome_exit_add_device_tips));
            builder.c(getString(R.string.exit_err_tips));

            builder.a(getString(R.string.tips_yes), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLifecycleBinder.getInstance().finishAll();
                }
            });
            builder.b(getString(R.string.tips_no), null);
            builder.b();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the editor and 10 the login screen; results other than RESULT_OK are
        // ignored.
        if(resultCode == RESULT_OK){
            if(requestCode == 9) {
                setResult(RESULT_OK);
                finish();
            }else if(requestCode == 10){
                // Expects the login screen to return the password extra in data.
                String password = data.getStringExtra("password");
                openPasswordEditor(ssid,password);
            }
        }
    }


    /**
     * Creates the dialog on first use and skips show when it is already showing.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setMessage(getString(R.string.wifidirect_connecting));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }


}
