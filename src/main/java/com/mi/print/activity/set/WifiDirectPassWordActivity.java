/*
 * Screen where the user types and repeats a new Wi-Fi Direct password, and the app writes it to
 * the device. Intent extras set the SSID, the password passed with each request, and whether the
 * hint is shown. The confirm button validates both fields and then runs three PUT requests in a
 * fixed chain, each started only from the previous one's success callback. Any failure dismisses
 * the loading dialog and shows a failure toast. The final success sets RESULT_OK and finishes,
 * which makes the calling screen finish as well.
 */
package com.mi.print.activity.set;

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

import com.gallanor.common.android.utils.EditTextUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.HttpCallback;
import com.mi.print.R;
import com.mi.print.activity.net.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class WifiDirectPassWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews and shown only when a valid password is submitted; it is dismissed by
     * the last success callback or by observeCalibrationEvent.
     */
    private com.gallanor.common.android.widget.LoadingDialog2 loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_direct_password);

        //1.从前一个类获得密码及名称
        readIntentExtras();

        initTitleBar();

        initViews();
    }

    /**
     * Refilled from the two input fields on every confirm tap: index 0 holds the new password and
     * index 1 the repeat.
     */
    private EditText[] passwordInputs = new EditText[2];
    /**
     * Password extra from the launching screen. It is passed unchanged as the third argument of
     * every putXml call, while the new password goes only into the final profile XML.
     */
    private String password;
    /**
     * When true the hint text is shown; the launcher also hides its own back button in that mode.
     */
    private boolean disableReturn;
    /**
     * SSID written into the active Wi-Fi profile by the third request.
     */
    private String ssid;

    private void readIntentExtras() {
        // The flag defaults to false when the extra is absent; missing string extras leave ssid
        // and password null.
        disableReturn = getIntent().getBooleanExtra("isDisableReturn", false);
        ssid = getIntent().getStringExtra("mSsidAsicc");
        password = getIntent().getStringExtra("password");
    }

    private TextView hintView;
    private FrameLayout backButton;
    private void initTitleBar() {
        StatusBarHelper.applyTitleBar(false, getActivity(), getActivity().findViewById(R.id.ll_titleBar));

        TextView title = (TextView) getActivity().findViewById(R.id.tv_title);
        title.setText(R.string.changepassword);

        backButton = (FrameLayout) getActivity().findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    private TextView confirmButton;
    private EditText passwordInput;
    private EditText repeatInput;
    private ToggleButton passwordToggle;
    private ToggleButton repeatToggle;
    private void initViews() {
        // Outside taps are ignored, so the dialog stays up until a request chain ends.
        loadingDialog = new com.gallanor.common.android.widget.LoadingDialog2(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);

        hintView = getActivity().findViewById(R.id.tv_hint);
        // GONE rather than INVISIBLE, so the hint takes no space when it is not shown.
        hintView.setVisibility(disableReturn ? View.VISIBLE : View.GONE);

        confirmButton = (TextView) getActivity().findViewById(R.id.tv_confirm_change);
        confirmButton.setOnClickListener(this);
        passwordInput = (EditText) getActivity().findViewById(R.id.passwordInput);
        // 设置密码显隐点击事件
        passwordToggle = (ToggleButton) getActivity().findViewById(R.id.passwordToggle);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_WIFI_DIRECT_ENTER_PASSWORD_SWITCH");
                // Checked means plain text and unchecked restores masking. The cursor is set to
                // the trimmed length, which is the end of the text unless the text ends in
                // whitespace.
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.oobe_yanjingda);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.oobe_yanjingxiao);
                }
            }

        });
        repeatInput = (EditText) getActivity().findViewById(R.id.repeatInput);
        repeatInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 设置重复密码显隐点击事件
        repeatToggle = (ToggleButton) getActivity().findViewById(R.id.repeatToggle);
        // Same behavior as the first toggle, applied to the repeat field with its own analytics
        // event.
        repeatToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_WIFI_DIRECT_REPEAT_PASSWORD_SWITCH");
                if (isChecked) {
                    repeatInput.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    repeatInput.setSelection(repeatInput.getText().toString().trim().length());
                    repeatToggle.setBackgroundResource(R.mipmap.oobe_yanjingda);
                } else {
                    repeatInput.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    repeatInput.setSelection(repeatInput.getText().toString().trim().length());
                    repeatToggle.setBackgroundResource(R.mipmap.oobe_yanjingxiao);
                }

            }

        });
        // Both fields are masked and capped at 8 characters, the exact length the confirm check
        // demands.
        configurePasswordInput(passwordInput,5);
        configurePasswordInput(repeatInput,6);
    }

    /**
     * Applies the shared field settings: maxLines is passed straight to
     * EditTextUtils.setImeOptions, and the 8-character cap is set through
     * EditTextUtils.setMaxLength.
     */
    private void configurePasswordInput(EditText input, int maxLines) {
        EditTextUtils.setImeOptions(input, maxLines);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditTextUtils.setMaxLength(input, 8);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // This class does not override onBackPressed, so no exit dialog appears here.
                onBackPressed();
                break;
            case R.id.tv_confirm_change:
                resetOobeState();
                break;
        }
    }


    /**
     * Validates the two fields and, if they pass, starts the change. The checks run in order:
     * format of the first field, then the rejected value 12345678, then equality. For example,
     * "abc1234" fails the length check and "abc-1234" fails the pattern. "abc12345" with repeat
     * "abc12346" gets the mismatch toast, while "abc12345" in both fields reaches
     * reportPermission.
     */
    private void resetOobeState() {
        EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_WIFI_DIRECT_CONFIRM_CHANGE");
        passwordInputs[0] = passwordInput;
        passwordInputs[1] = repeatInput;
        {
            // Covers views not found in the layout; the tap is then ignored with only a log entry.
            if (null == passwordInputs[0] || null == passwordInputs[1]) {
                Logger.error("changePassword[0] == null || changePassword[1] == null");
                return;
            }
            String tips;
            //密码校验（输入密码必须为8位字母或数字）
            String password0 = passwordInputs[0].getText().toString();
            String password1 = passwordInputs[1].getText().toString();
            // The regex allows one or more ASCII letters or digits, and the length check fixes
            // that at exactly 8. The repeat field is checked only for being non-empty here and
            // equal below.
            if (TextUtils.isEmpty(password0) || TextUtils.isEmpty(password1) || password0.length
                    () != 8 || !Pattern.matches("^[A-Za-z0-9]+$", password0)) {
                tips = getActivity().getString(R.string.wifidirect_settings_password_tostast);
                showToast(tips);
                return;
            }
            // Checked before equality, so 12345678 typed in both fields is rejected even though
            // the fields match.
            if (password0.equals("12345678")) {
                showToastRes(R.string.wifidirect_settings_cannotbe12345678_tostast);
            } else if (password0.equals(password1)) {
                reportPermission(password0);
                Logger.info("重置密码");
            } else {
                tips = getActivity().getString(R.string.wifidirect_settings_failed_tostast);
                showToast(tips);
            }
        }
    }

    /**
     * Shows the loading dialog and pushes the settings in three dependent PUTs. Nothing sent
     * earlier is undone if a later request fails, and any failure ends in observeCalibrationEvent.
     */
    private void reportPermission(String password0) {
        loadingDialog.show();
        // Only the final profile request carries this encoded form of the new password.
        String password64 = HttpClient.encodePassword(password0);

        final String url = "https://" + AppState.instance.getHost() + "/DevMgmt/NetAppsDyn.xml";
        // The first request sets DirectPrint to enabled.
        final String xml = "<nadyn:NetAppsDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:nadyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24 ../schemas/NetAppsDyn.xsd\"><nadyn:DirectPrint>enabled</nadyn:DirectPrint></nadyn:NetAppsDyn>";
        HttpClient.putXml(url, xml, password, new HttpCallback() {
            @Override
            public void onError(int errorCode, String uiMessage) {
                Logger.debug("设置密码失败1"+uiMessage);
                observeCalibrationEvent();
            }

            @Override
            public void onSuccess(String response) {

                final String url = "https://" + AppState.instance.getHost() + "/DevMgmt/NetAppsSecureDyn.xml";
                // The second request sets the wireless-direct options: pass phrase shown, SSID not
                // hidden, broadcast not disabled, manual connection method.
                final String xml = "<nasdyn:NetAppsSecureDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:nasdyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15 ../../schemas/NetAppsSecureDyn.xsd\"><nasdyn:WirelessDirectConfig><nasdyn:ShowPassPhrase>true</nasdyn:ShowPassPhrase><nasdyn:HideSSID>false</nasdyn:HideSSID><nasdyn:DisableSSIDBroadcast>false</nasdyn:DisableSSIDBroadcast><nasdyn:ConnectionMethod>manual</nasdyn:ConnectionMethod></nasdyn:WirelessDirectConfig></nasdyn:NetAppsSecureDyn>";

                HttpClient.putXml(url, xml, password, new HttpCallback() {
                    @Override
                    public void onError(int errorCode, String uiMessage) {
                        Logger.debug("设置密码失败2"+uiMessage);
                        observeCalibrationEvent();
                    }

                    @Override
                    public void onSuccess(String response) {

                        final String url = "https://"+ AppState.instance.getHost()+"/IoMgmt/Adapters" +
                                "/Wifi1/Profiles/Active";
                        // The third request writes the active Wifi1 profile with the SSID, WPA2
                        // encryption and the encoded pass phrase.
                        final String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--  THIS DATA SUBJECT TO DISCLAIMER(S)INCLUDED WITH THE PRODUCT OF ORIGIN. --><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"     http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30 ../../schemas/IoMgmt.xsd     http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../../schemas/dd/DataDictionaryMasterLEDM.xsd\"><io:AdapterProfile><io:AccessPointProfile><wifi:SSID>"+ssid+"</wifi:SSID><wifi:EncryptionType>WPA2</wifi:EncryptionType><io:KeyInfo><io:WpaPassPhraseInfo><wifi:PassPhrase>"+password64+"</wifi:PassPhrase></io:WpaPassPhraseInfo></io:KeyInfo></io:AccessPointProfile></io:AdapterProfile></io:Profile>";
                        HttpClient.putXml(url, xml, password, new HttpCallback() {
                            @Override
                            public void onError(int errorCode, String uiMessage) {
                                Logger.debug("设置密码失败3"+uiMessage);
                                observeCalibrationEvent();
                            }

                            @Override
                            public void onSuccess(String response) {
                                Logger.debug("设置密码成功");
                                // The dialog, toast, result and finish all run through
                                // runOnUiThread, like every UI change made from these callbacks.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failing dismiss is caught and printed, so the toast,
                                        // result and finish still run.
                                        try {
                                            loadingDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        WifiDirectPassWordActivity.this.showToastRes(R.string.change_sucess);
                                        // RESULT_OK makes WifiDirectSetActivity, which started
                                        // this screen with request code 9, finish too.
                                        WifiDirectPassWordActivity.this.getActivity().setResult(RESULT_OK);
                                        WifiDirectPassWordActivity.this.finish();
                                    }
                                });

                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Failure path shared by all three requests: on the UI thread it dismisses the dialog and
     * shows the failure toast. It does not check whether the dialog is showing. The null check
     * skips both steps only before initViews has run.
     */
    private void observeCalibrationEvent() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToastRes(R.string.change_failed);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_WIFI_DIRECT");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_WIFI_DIRECT");
    }
}
