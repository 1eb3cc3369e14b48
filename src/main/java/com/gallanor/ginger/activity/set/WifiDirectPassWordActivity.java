/*
 * Lets the user enter and confirm a new eight-character letter-and-digit password, then pushes it
 * to the current device's wireless direct settings over HTTPS. onCreate reads the intent extras
 * first, then builds the title bar and the input views. A confirm click runs submitPasswordChange,
 * which validates both fields and hands the password to setWifiPassword. setWifiPassword sends
 * three putXml requests, and each one starts only from the previous one's onSuccess. A failure at
 * any stage hides the loading dialog and shows a failure toast; success of the third returns
 * RESULT_OK and closes the screen.
 */
package com.gallanor.ginger.activity.set;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.common.utils.KeyboardUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so that a single onClick serves both the title-bar return button
 * and the confirm button.
 */
public class WifiDirectPassWordActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout titleBarReturn; //返回
    private EditText passwordInput,repeatPasswordInput; //密码和重复密码输入框
    /**
     * Read from the "isDisableReturn" extra, defaulting to false; here it only decides whether the
     * reset text is visible.
     */
    private boolean disableReturn;
    private TextView changePasswordText,resetPasswordText; //设置和重置按钮
    private ToggleButton passwordToggle,repeatPasswordToggle; //密码切换按钮
    /**
     * Read from the "mSsidAsicc" extra and pasted unchanged into the body of the third request in
     * setWifiPassword.
     */
    private String ssid;
    /**
     * The password that came in with the intent, not the new one; it is passed as the fourth
     * argument to every putXml call.
     */
    private String devicePassword;
    private LoadingDialog loadingDialog;
    /**
     * Refilled from the two fields on every submit, so it always points at the current views, with
     * the first password and the second repeat.
     */
    private EditText[] passwordInputs = new EditText[2];

    /**
     * Shared failure path for all three request stages; it posts to the UI thread so it works
     * whichever thread the listener calls from. The failure toast shows only when the dialog
     * exists, and a throwing dismiss is caught so the toast still appears.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    showToast(R.string.toast_password_fail);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_direct_password);
        // Must run before initView, because initView reads disableReturn to set the reset text's
        // visibility.
        readIntentExtras();
        initTitleBar();
        initView();
    }

    private void initView() {

        // Created once here and reused by setWifiPassword and both dismiss paths; touches outside
        // it do not close it while the request chain runs.
        loadingDialog = new LoadingDialog(activity());
        loadingDialog.setCanceledOnTouchOutside(false);

        resetPasswordText = activity().findViewById(R.id.tv_reset_pw); //重置按钮
        resetPasswordText.setVisibility(disableReturn ? View.VISIBLE : View.GONE);
        changePasswordText = activity().findViewById(R.id.tv_change_pw); //确定按钮
        changePasswordText.setOnClickListener(this);
        passwordInput = activity().findViewById(R.id.et_password); //密码输入框
        passwordToggle = activity().findViewById(R.id.tb_passwd_state);
        // Checked shows the password as plain text, unchecked masks it; the cursor is then placed
        // at the trimmed length, e.g. "ab  " (length 4) puts it at index 2, not at the end.
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_WIFI_DIRECT_ENTER_PASSWORD_SWITCH");
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_open);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_close);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        repeatPasswordInput = activity().findViewById(R.id.et_repeat_password); //重复密码输入框
        repeatPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        repeatPasswordToggle = activity().findViewById(R.id.tb_repeat_passwd_state);
        // Same show/hide logic as the first toggle, applied to the repeat field with its own
        // analytics event.
        repeatPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_WIFI_DIRECT_REPEAT_PASSWORD_SWITCH");
                if (isChecked) {
                    repeatPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repeatPasswordInput.setSelection(repeatPasswordInput.getText().toString().trim().length());
                    repeatPasswordToggle.setBackgroundResource(R.mipmap.ic_password_open);
                } else {
                    repeatPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repeatPasswordInput.setSelection(repeatPasswordInput.getText().toString().trim().length());
                    repeatPasswordToggle.setBackgroundResource(R.mipmap.ic_password_close);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Runs after both toggle listeners are attached; the second argument is handed through
        // unchanged to KeyboardUtils.setSingleLineInput.
        setupPasswordField(passwordInput,5);
        setupPasswordField(repeatPasswordInput,6);
    }

    /**
     * Masking is set after setSingleLineInput, so it is the last transformation this method
     * applies; the eight-character cap matches the exact length that submitPasswordChange demands.
     */
    private void setupPasswordField(EditText input, int key) {
        KeyboardUtils.setSingleLineInput(input, key);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        KeyboardUtils.setMaxPasswordLength(input, 8);
    }

    /**
     * 设置密码
     */
    private void submitPasswordChange() {
        MobclickAgentUtils.logTapEvent(activity(),"GINGER_TAP_EVENT_WIFI_DIRECT_CONFIRM_CHANGE");
        passwordInputs[0] = passwordInput;
        passwordInputs[1] = repeatPasswordInput;
        String password;
        String repeatPassword;
        // Only logs; the user gets no toast in this branch.
        if (passwordInputs[0] == null || passwordInputs[1] == null) {
            LogUtils.error("changePassword[0] == null || changePassword[1] == null");
        } else {
            password = passwordInputs[0].getText().toString();
            repeatPassword = passwordInputs[1].getText().toString();
            // Both fields must be non-empty, and the password must be exactly 8 ASCII letters or
            // digits. For example, "abc12345" passes, "abc123" fails on length, and "abc 1234"
            // fails the pattern. The repeat field is only checked for emptiness here.
            if(TextUtils.isEmpty(password) || TextUtils.isEmpty(repeatPassword) || password.length() != 8 || !Pattern.matches("^[A-Za-z0-9]+$",password)) {
                showToast(activity().getString(R.string.set_code_tips_txt));
                return;
            }
            // 禁止和原有密码一致
            if(password.equals("12345678")){
                showToast(R.string.code_original_txt);
                return;
            }
            // Compared last, so a wrong-format entry gets the format tip even if the two fields
            // also differ; the repeat is accepted only if it equals the already-valid password.
            if(!password.equals(repeatPassword)){
                showToast(activity().getString(R.string.toast_wrong_password));
                return;
            }
            // The raw text is passed; the hex conversion happens inside setWifiPassword.
            setWifiPassword(password);
            LogUtils.info("重置密码");
        }
    }

    private void readIntentExtras() {
        // Missing string extras leave ssid and devicePassword null, and those values are then used
        // as they are by setWifiPassword.
        disableReturn = getIntent().getBooleanExtra("isDisableReturn", false);
        ssid = getIntent().getStringExtra("mSsidAsicc"); //获取广播名称
        devicePassword = getIntent().getStringExtra("password"); //获取设备密码
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView mTitle = activity().findViewById(R.id.title_bar_title);
        mTitle.setText(R.string.set_direct_sub);
        titleBarReturn = activity().findViewById(R.id.title_bar_return);
        // The return button is wired to the activity's onClick, which routes its id to
        // onBackPressed.
        titleBarReturn.setOnClickListener(this);
    }

    /**
     * The dialog is shown before the first request and is dismissed only on a failure or after the
     * third success. Each URL reads GingerConstant.currentDevice.getHostName() at the moment that
     * request is built.
     */
    private void setWifiPassword(String password) {
        loadingDialog.show();
        // The hex form is used only in the third request body; the first two bodies do not carry
        // the new password.
        String hexPassword = XmlParserUtils.stringToHex(password);
        // Stage one writes a NetAppsDyn document whose DirectPrint element is set to enabled.
        XmlParserUtils.putXml(
                "https://" + GingerConstant.currentDevice.getHostName() + "/DevMgmt/NetAppsDyn.xml",
                "<nadyn:NetAppsDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:nadyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24 ../schemas/NetAppsDyn.xsd\"><nadyn:DirectPrint>enabled</nadyn:DirectPrint></nadyn:NetAppsDyn>",
                devicePassword,
                new ResponseListener() {
                    @Override
                    public void onFailed(int code, String error) {
                        LogUtils.debug("设置密码失败1" + error);
                        // A stage-one failure ends the chain here; stages two and three are never
                        // sent.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Sent only after stage one succeeds; it sets ShowPassPhrase true,
                        // HideSSID false, DisableSSIDBroadcast false and ConnectionMethod manual.
                        XmlParserUtils.putXml(
                                "https://" + GingerConstant.currentDevice.getHostName() + "/DevMgmt/NetAppsSecureDyn.xml",
                                "<nasdyn:NetAppsSecureDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:nasdyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15 ../../schemas/NetAppsSecureDyn.xsd\"><nasdyn:WirelessDirectConfig><nasdyn:ShowPassPhrase>true</nasdyn:ShowPassPhrase><nasdyn:HideSSID>false</nasdyn:HideSSID><nasdyn:DisableSSIDBroadcast>false</nasdyn:DisableSSIDBroadcast><nasdyn:ConnectionMethod>manual</nasdyn:ConnectionMethod></nasdyn:WirelessDirectConfig></nasdyn:NetAppsSecureDyn>",
                                devicePassword,
                                new ResponseListener() {
                                    @Override
                                    public void onFailed(int code, String error) {
                                        LogUtils.debug("设置密码失败2" + error);
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(String json) {
                                        // Stage three writes the active Wifi1 profile with the
                                        // SSID from the intent, WPA2 encryption and the hex
                                        // passphrase; ssid is concatenated into the XML without
                                        // escaping.
                                        XmlParserUtils.putXml(
                                                "https://" + GingerConstant.currentDevice.getHostName() + "/IoMgmt/Adapters/Wifi1/Profiles/Active",
                                                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--  THIS DATA SUBJECT TO DISCLAIMER(S)INCLUDED WITH THE PRODUCT OF ORIGIN. --><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"     http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30 ../../schemas/IoMgmt.xsd     http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../../schemas/dd/DataDictionaryMasterLEDM.xsd\"><io:AdapterProfile><io:AccessPointProfile><wifi:SSID>" + ssid + "</wifi:SSID><wifi:EncryptionType>WPA2</wifi:EncryptionType><io:KeyInfo><io:WpaPassPhraseInfo><wifi:PassPhrase>" + hexPassword + "</wifi:PassPhrase></io:WpaPassPhraseInfo></io:KeyInfo></io:AccessPointProfile></io:AdapterProfile></io:Profile>",
                                                devicePassword,
                                                new ResponseListener() {
                                                    @Override
                                                    public void onFailed(int code, String error) {
                                                        LogUtils.debug("设置密码失败3" + error);
                                                        dismissLoadingDialog();
                                                    }

                                                    @Override
                                                    public void onSuccess(String json) {
                                                        // This is the only path that reports success;
                                                        // reaching it requires all three requests to succeed
                                                        // in order.
                                                        LogUtils.debug("设置密码成功");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // A throwing dismiss is caught so the toast, result
                                                                    // and finish below still run.
                                                                    loadingDialog.dismiss();
                                                                } catch (Exception ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                                showToast(R.string.set_direct_tips_txt);
                                                                // The result is set before finish so the calling
                                                                // screen receives RESULT_OK.
                                                                activity().setResult(Activity.RESULT_OK);
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids other than the two handled below fall through without any action.
        int id = v.getId();
        if (id == R.id.title_bar_return) { //返回
            onBackPressed();
        } else if (id == R.id.tv_change_pw) { //确定
            submitPasswordChange();
        }
        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // recorded as one page view.
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_WIFI_DIRECT");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same name as onResume; if the two names differ, the start and end would no
        // longer match.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_WIFI_DIRECT");
    }

}
