/*
 * Login screen that puts sign-in through the account SDK behind a privacy checkbox. Tapping login
 * with the box checked logs events and starts AccountUtils.login, whose callbacks show and hide a
 * loading dialog on the UI thread. On success it sets up the module config and saved user, gathers
 * stored privacy and permission tokens, binds them, and closes. On failure it reports the reason
 * and stays open. The back key asks whether to leave the app.
 */
package com.gallanor.usercenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.UserCenterApi;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.LoginCallback;
import com.gallanor.miotservice.utils.AccountUtils;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.login.AuthOperation;
import com.gallanor.mires.entity.sensors.login.LoginClick;
import com.gallanor.mires.entity.sensors.login.LoginResult;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.utils.PrivacyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrorix.sdk.DySdkManager;

/**
 * Registered under this route path, so it can be opened by path rather than by a class reference.
 */
@Route(path = "/usercenter/LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "LoginActivity";

    private TextView loginButton;
    private TextView privacyText;
    private CheckBox privacyCheckBox;

    private LoadingDialog loadingDialog;

    /**
     * Used by both the checkbox listener and the login callback, so it is created in onCreate
     * before initView.
     */
    private SharedPreferencesHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefsHelper = new SharedPreferencesHelper("share_preferences_file");
        setImmersionBar(findViewById(R.id.rlt_top_content));
        initView();
    }

    /**
     * Replaces the default back action. Confirming finishes every activity on the stack, which
     * closes the app, and cancelling leaves the screen as it is.
     */
    @Override
    public void onBackPressed() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.xh_app_dialog_title_default))
                .setMessage(getString(R.string.user_exit_app_message))
                .setNegative(getString(R.string.button_cancel), null)
                .setPositive(getString(R.string.xh_app_dialog_button_ok), v -> ActivityStack.finishAllActivity())
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login){
            // Login is blocked until the privacy box is checked; otherwise only a toast is shown.
            if (privacyCheckBox.isChecked()){
                DataCollectAgent.onEvent("HT_Login_Mi");
                LoginClick loginClick = new LoginClick(getString(R.string.login_with_xiaomi), SensorsConstant.LOGIN_ACTIVITY_URL);
                DataCollectAgent.onEventWithLabel("LoginClick", new Gson().toJson(loginClick));
                loginWithId();
            } else {
                showToast(getString(R.string.xh_app_toast_argeement_privacy));
            }
        }
    }

    private void initView(){
        privacyCheckBox = findViewById(R.id.cb_privacy);
        loginButton = findViewById(R.id.tv_login);
        privacyText = findViewById(R.id.tv_privacy);
        loginButton.setOnClickListener(new DelayedClickListener(this));
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking is handled: it reports the authorisation and stores the agree
                // flag. Unchecking clears neither.
                if (isChecked) {
                    PrivacyUtils.reportPrivacyAuth(1);

                    prefsHelper.put("share_preferences_agree_ht_privacy", Boolean.TRUE);
                }
            }
        });

        setupPrivacyText();

        // Can be cancelled by back or by an outside tap, so the user can dismiss it while login
        // runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
    }

    private void setupPrivacyText() {
        String mistr = getString(R.string.xm_service_term_title);
        String mistr2 = getString(R.string.xm_privacy);

        String htstr = getString(R.string.ht_service_term_title);
        String htstr2 = getString(R.string.ht_privacy);

        CharSequence agreementText = PrivacyUtils.buildPrivacyAgreementText(this,
                getString(R.string.privacy_login_msg_format), mistr, mistr2, htstr, htstr2);
        // LinkMovementMethod is needed for the link spans in the text to respond to taps, and the
        // transparent highlight hides the tap background.
        privacyText.setHighlightColor(Color.TRANSPARENT);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(agreementText);
    }

    private void loginWithId(){
        AccountUtils.login(this, new LoginCallback<MiUserInfoEntity>() {
            @Override
            public void onSuccess(MiUserInfoEntity user) {
                // The module config is set only for a non-null user.
                if (user != null){
                    ModuleConfig.init(AppType.XiaoMi, user.getId()
                            , new AuthEntity(user.getId(), user.getUnionid(), user.getToken()));
                }

                reportLoginResult(true, "");

                // UI work in every callback goes through runOnUiThread, while the bookkeeping that
                // follows runs on the callback's own thread.
                runOnUiThread(() -> loadingDialog.dismiss());
                UserCenterApi.moduleResult(LoginActivity.this);

                AccountManager.saveUserInfo(user);
                DySdkManager.getInstance().updateUserId(user.getId());
                List<String> privacies = new ArrayList<>();
                // The privacy token is read but left in storage, unlike the permission tokens
                // below.
                String pk = (String)prefsHelper.get("share_preferences_privacy_token_with_mi", null);
                if (!TextUtils.isEmpty(pk)){
                    privacies.add(pk);
                }

                List<String> permissions = new ArrayList<>();

                // Collect all stored permission tokens and clear them once taken
                for (String ks : prefsHelper.getAll().keySet()){
                    if (ks.contains("share_preferences_permission_token")){
                        String value = (String)prefsHelper.get(ks, null);
                        if (TextUtils.isEmpty(value)){
                            continue;
                        }
                        permissions.add(value);
                        prefsHelper.remove(ks);
                    }
                }

                // Binding is skipped when neither list holds a token.
                if (!privacies.isEmpty() || !permissions.isEmpty()){
                    PrivacyUtils.bindPrivacyAgreement(privacies.toArray(new String[privacies.size()])
                            , permissions.toArray(new String[permissions.size()]));
                }
                DataCollectAgent.setUserId(user.getId());

                // Closes the login screen only after all bookkeeping is done and moduleResult has
                // been called.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                LogUtils.e(TAG, "login failed:" + errorCode + "  " + error);
                // The raw error goes to reportLoginResult, even if it is null. The analytics
                // events below use the substituted reason instead.
                reportLoginResult(false, error);
                runOnUiThread(() -> {
                    showToast(R.string.user_toast_login_fail);
                    loadingDialog.dismiss();

                    List<String> list = new ArrayList<>();
                    list.add("privacy");
                    // A null error is recorded as a user cancel, so both events get a non-null
                    // reason.
                    String reason = error == null ? "user cancel" : error;
                    AuthOperation authOperation = new AuthOperation(SensorsConstant.LOGIN_ACTIVITY_URL, list, false, reason);
                    DataCollectAgent.onEventWithLabel("AuthOperation", new Gson().toJson(authOperation));


                    LoginResult loginResult = new LoginResult(SensorsConstant.LOGIN_ACTIVITY_URL, "mi_auth", false, reason);
                    DataCollectAgent.onEventWithLabel("LoginResult", new Gson().toJson(loginResult));
                });
            }

            @Override
            public void onLoginStart() {
                runOnUiThread(() -> {
                    loadingDialog.show();
                });
            }
        });
    }

    /**
     * Sends the success flag and the reason as one event. On success the reason is an empty
     * string.
     */
    private void reportLoginResult(boolean isOk, String error){
        Map<Object, Object> map = new HashMap<>();
        map.put("success", isOk);
        map.put("failReason", error);
        DataCollectAgent.onEventWithParams("HT_Login_Mi_Result", map);
    }
}
