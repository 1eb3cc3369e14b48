/*
 * Debug screen that shows which account MiotManager currently holds and lets the user log in or
 * out. onCreate binds the three views, paints the current status, then wires the two buttons.
 * login() hands off to AccountUtils and, on success, stores the returned user info through
 * AccountManager and repaints the status. logout() removes the MiotManager people record and the
 * stored user info. The status text is red when nobody is logged in and uses the accent color
 * otherwise.
 */
package com.gallanor.debug.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.debug.R;
import com.gallanor.miotservice.callback.LoginCallback;
import com.gallanor.miotservice.utils.AccountUtils;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountActivity extends AppCompatActivity {
    private static final String TAG = "AccountActivity";

    private TextView accountInfoText;
    private Button loginButton;
    private Button logoutButton;

    /**
     * Clears the SDK-side account first. The not-logged-in label is only painted if that call
     * succeeds, but the stored user info below is deleted in every case, including after a
     * MiotException.
     */
    private void logout() {
        try {
            MiotManager.getPeopleManager().deletePeople();
            showNotLoggedIn();
        } catch (MiotException e) {
            e.printStackTrace();
        }
        AccountManager.deleteUserInfo();
    }

    private void updateAccountInfo() {
        People people = MiotManager.getPeople();
        // An empty string stands for "no account": showAccountInfo turns it into the red
        // not-logged-in label. Otherwise the formatted string carries the user name and id.
        String s = people == null ? "" : getString(R.string.account_logined, people.getUserName(), people.getUserId());
        showAccountInfo(s);
    }

    private void showAccountInfo(String loginInfo) {
        if (TextUtils.isEmpty(loginInfo)) {
            showNotLoggedIn();
        } else {
            accountInfoText.setText(loginInfo);
            accountInfoText.setTextColor(getResources().getColor(R.color.pp_colorAccent));
        }
    }

    private void showNotLoggedIn() {
        accountInfoText.setText(R.string.not_login_txt);
        accountInfoText.setTextColor(Color.RED);
    }

    private void initView() {
        accountInfoText = findViewById(R.id.tv_account_info);
        loginButton = findViewById(R.id.btn_login);
        logoutButton = findViewById(R.id.btn_logout);
    }

    private void login() {
        // When already logged in, this only adds a log line and a toast; the login flow below
        // still starts.
        if (MiotManager.getPeopleManager().isLogin()) {
            Log.d(TAG, "people already login");
            Toast.makeText(this, "已登录", Toast.LENGTH_LONG).show();
        }
        AccountUtils.login(this, new LoginCallback<MiUserInfoEntity>() {
            @Override
            public void onLoginStart() {
            }

            @Override
            public void onSuccess(MiUserInfoEntity miUserInfoEntity) {
                // Persists the returned entity, then repaints from MiotManager.getPeople(), so the
                // label reflects the SDK's people record rather than this entity.
                AccountManager.saveUserInfo(miUserInfoEntity);
                updateAccountInfo();
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            public void onCancel() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // initView must run before updateAccountInfo and the listener setup, because both
        // dereference the view fields it assigns.
        initView();
        updateAccountInfo();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                login();
                // Tracking runs after the handler, so the click is recorded once login() has
                // returned.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                logout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
