/*
 * Shows the current Wi-Fi Direct password and lets the user change it, gated by checks against the
 * connected device. A tap on the change view reaches onClick, which calls checkChangePermission.
 * That method first asks XmlParserUtils whether changes are allowed, then probes the device's
 * AuthChk page. A 401 sends the user to EWSLoginActivity, and any other outcome opens
 * WifiDirectPassWordActivity. onActivityResult continues the flow from the login result, or
 * finishes with RESULT_OK once the password screen reports success.
 */
package com.gallanor.ginger.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.common.common.ActivityManager;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

public class WifiDirectSetActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout titleBarReturn;
    private String ssid;
    /**
     * Read from the "isDisableReturn" extra, default false. When true, the back arrow is hidden,
     * back presses raise an exit dialog, and the flag is forwarded to the password screen.
     */
    private boolean disableReturn;
    /**
     * Created lazily by showLoadingDialog and reused; closed by the request callbacks and in
     * onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Request codes that let onActivityResult tell a finished password change from a finished
     * login.
     */
    private static final int REQUEST_CHANGE_PASSWORD = 9;
    private static final int REQUEST_LOGIN = 10;

    /**
     * 检查是否允许修改密码
     *
     * @param ssid ssid
     */
    private void checkChangePermission(String ssid) {
        showLoadingDialog();
        // Runs asynchronously. dismissLoadingDialog posts its dismiss to the UI thread, so the
        // callbacks can call it directly.
        XmlParserUtils.fetchIppSupport(new ResponseListener() {
            @Override
            public void onFailed(int errorCode, String message) {
                // On failure only the spinner closes; the user stays on this screen and sees no
                // message.
                LogUtils.log(message);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.log(response);
                // 若为disabled，禁止修改。
                if (response.equals("disabled")) {
                    dismissLoadingDialog();
                    new CircleDialog.Builder(WifiDirectSetActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.direct_unable_change_txt))
                            .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_WIFI_DIRECT_CANNOT_CHANGE_ALERT_KNOW");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .show();
                } else {
                    // The current time in milliseconds is appended so each probe URL differs, for
                    // example "/AuthChk?_=1700000000000".
                    XmlParserUtils.httpGet("https://" + GingerConstant.currentDevice.getHostName() + "/AuthChk?_=" + System.currentTimeMillis(),
                            new ResponseListener() {
                                @Override
                                public void onFailed(int errorCode, String message) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A 401 means the device wants a login first; its
                                            // result returns under REQUEST_LOGIN. Every other
                                            // error code proceeds exactly as a success does, with
                                            // an empty password.
                                            if (errorCode == 401) {
                                                // 此处为没有登录的方式
                                                dismissLoadingDialog();
                                                Intent intent = new Intent(WifiDirectSetActivity.this, EWSLoginActivity.class);
                                                startActivityForResult(intent, REQUEST_LOGIN);
                                            } else {
                                                dismissLoadingDialog();
                                                startPasswordChange(ssid, "");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(String response) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                            startPasswordChange(ssid, "");
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }

    /**
     * 跳转到修改密码
     *
     * @param ssid ssid
     */
    private void startPasswordChange(String ssid, String password) {
        // The extra keys match those read in initViews, so the password screen gets the same ssid
        // and disableReturn values this screen received. The target is given by class name and its
        // result returns under REQUEST_CHANGE_PASSWORD.
        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_WIFI_DIRECT_CHANGE_PASSWORD");
        Intent intent = new Intent();
        intent.putExtra("isDisableReturn", disableReturn);
        intent.putExtra("mSsidAsicc", ssid);
        intent.putExtra("password", password);
        startActivityForResult(intent, WifiDirectPassWordActivity.class.getName(), REQUEST_CHANGE_PASSWORD);
    }

    /**
     * dismiss loading dialog
     */
    private void dismissLoadingDialog() {
        // The showing check runs on the calling thread and the dismiss is posted. An exception
        // thrown while dismissing is caught and printed rather than propagated.
        if (null != loadingDialog && loadingDialog.isShowing()) {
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
    }

    private void initViews() {
        disableReturn = getIntent().getBooleanExtra("isDisableReturn", false);
        ssid = getIntent().getStringExtra("mSsidAsicc");
        String password = getIntent().getStringExtra("password");
        setImmersionBar(findViewById(R.id.title_bar));
        TextView titleBarTitle = activity().findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.set_direct_sub);
        TextView currentPsd = findViewById(R.id.tv_current_psd);
        // The password extra is inserted into the password_sub format string; when the extra is
        // absent, String.format renders it as "null".
        currentPsd.setText(String.format(getString(R.string.password_sub), password));
        titleBarReturn = findViewById(R.id.title_bar_return);
        // INVISIBLE rather than GONE keeps the arrow's space in the title bar layout.
        if (disableReturn) {
            titleBarReturn.setVisibility(View.INVISIBLE);
        } else {
            titleBarReturn.setVisibility(View.VISIBLE);
        }
        titleBarReturn.setOnClickListener(this::onReturnClick);
        // Clicks on the change view are passed through DelayedClickListener to this class's
        // onClick.
        findViewById(R.id.tv_change_pw).setOnClickListener(new DelayedClickListener(this));
    }

    private void showLoadingDialog() {
        // Built once and reused; tapping outside does not cancel it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.toast_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        // Prevents calling show a second time while the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @SensorsDataInstrumented
    private void onReturnClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so backing out of the login or password screen leaves the
        // user here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHANGE_PASSWORD) {
                // Passes success to whoever started this screen, then closes it.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == REQUEST_LOGIN) {
                // The password returned by the login screen under "password" is handed to the
                // change screen instead of the empty string.
                String psw = data.getStringExtra("password");
                startPasswordChange(ssid, psw);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When returning is disabled, back opens a dialog. Its exit button closes every activity
        // through ActivityManager, and the null negative listener simply dismisses the dialog and
        // keeps the user here.
        if (!disableReturn) {
            super.onBackPressed();
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.default_alert_title))
                    .setText(getString(R.string.quite_direct_code_txt))
                    .setPositive(getString(R.string.button_out), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ActivityManager.getInstance().finishAllActivities();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative(getString(R.string.button_continue_change), null)
                    .show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the change-password view triggers the permission check, while the tracking call
        // below runs for every click.
        if (v.getId() == R.id.tv_change_pw) {
            checkChangePermission(ssid);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_direct_set);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed unconditionally so no dialog window outlives the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-timing span opened in onResume under the same page name.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_WIFI_DIRECT_HELP");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-timing span that onPause closes.
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_WIFI_DIRECT_HELP");
    }
}
