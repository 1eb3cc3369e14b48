/*
 * Confirms sharing a device with one looked-up account and performs the share. It is opened
 * through createIntent with the device and the account's UserInfo, shows that account's icon,
 * nickname and id, and on confirm asks MiDeviceManager to share. On success it reports the share
 * to the backend, records the account in a per-device recent list kept as JSON in shared
 * preferences, returns RESULT_OK and finishes. On failure it maps the error code to a toast and
 * stays open.
 */
package com.gallanor.deviceshare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.DeviceShareInterfaceUtils;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.entity.ShareUserInfo;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.imageloader.manager.ImgRequestBuilder;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.people.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareConfirmActivity extends BaseActivity implements View.OnClickListener {

    private ImageView userIcon;
    private TextView userNameView, userIdView;
    private Button confirmButton;
    private UserInfo userInfo;
    private AbstractDevice device;
    private LoadingDialog loadingDialog;
    /**
     * Same preferences file that ShareByMiAccountActivity reads, with one entry per device id
     * holding a JSON ShareUserInfo list of the accounts shared to.
     */
    private SharedPreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_confirm);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        initView();
        initData();
    }


    /**
     * Both extras are required: initData dereferences userInfo at once, and the share calls read
     * device fields.
     */
    public static Intent createIntent(Context context, AbstractDevice device, UserInfo userInfo) {
        Intent intent = new Intent(context, DeviceShareConfirmActivity.class);
        intent.putExtra(KEY_DEVICE, device);
        intent.putExtra(KEY_USER_INFO, userInfo);
        return intent;
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText(getString(R.string.share_confirm_title));

        userIcon = findViewById(R.id.share_user_icon);
        userNameView = findViewById(R.id.share_user_name);
        userIdView = findViewById(R.id.share_user_id);

        confirmButton = findViewById(R.id.share_confirm);
        confirmButton.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        } else if (v.getId() == R.id.share_confirm) {
            // userInfo is set in initData during onCreate, before any click can arrive.
            startShare(userInfo.getMiId());
        }
    }

    private void initData() {
        userInfo = getIntent().getParcelableExtra(KEY_USER_INFO);
        // Reads both extras set by createIntent. The icon is then loaded with a placeholder shown
        // until it arrives, and center-cropped into the view.
        device = getIntent().getParcelableExtra(KEY_DEVICE);
        ((ImgRequestBuilder) ((ImgRequestBuilder) ImageLoader.forActivity(this).load(userInfo.getIcon()).placeholder(R.mipmap.placeholder)).centerCrop()).into(userIcon);
        userNameView.setText(userInfo.getNickName());
        // Shown with a prefix, so an id of 123 displays as ID:123.
        userIdView.setText("ID:" + userInfo.getMiId());
    }

    private void startShare(final String miId) {
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        // Both callbacks hop to the UI thread with runOnUiThread before touching the dialog or
        // views.
        MiDeviceManager.getInstance().shareDevice2(device, miId, new CompletionHandler() {
            @Override
            public void onSucceed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                        // The backend notice is sent only after the share succeeds; its outcome is
                        // only logged and does not change what the user sees.
                        sendShareRequest(miId);
                        showToast(getString(R.string.printer_share_done_txt));

                        // An empty string, the default, means no account has been recorded for
                        // this device yet.
                        String userInfoJson = (String) preferencesHelper.get(device.getDeviceId(), "");
                        if (TextUtils.isEmpty(userInfoJson)) {
                            ShareUserInfo info = new ShareUserInfo();
                            List<UserInfo> userInfos = new ArrayList<>();
                            userInfos.add(userInfo);
                            info.setUserInfos(userInfos);
                            Gson gson = new Gson();
                            preferencesHelper.put(device.getDeviceId(), gson.toJson(info));
                        } else {
                            Gson gson = new Gson();
                            ShareUserInfo info = gson.fromJson(userInfoJson, ShareUserInfo.class);
                            List<UserInfo> userInfos = info.getUserInfos();
                            List<UserInfo> newInfos = new ArrayList<>();
                            // Drops any stored entry with the same id, then appends the current
                            // one, so ids stay unique and the latest share sits last. For stored
                            // [A, B], sharing B yields [A, B] with B's fresh data, and sharing C
                            // yields [A, B, C].
                            for (UserInfo u : userInfos) {
                                if (!u.getMiId().equals(userInfo.getMiId())) {
                                    newInfos.add(u);
                                }
                            }
                            newInfos.add(userInfo);
                            info.setUserInfos(newInfos);
                            preferencesHelper.put(device.getDeviceId(), gson.toJson(info));
                        }
                        // ShareByMiAccountActivity starts this screen with request code 1000 and
                        // finishes itself on RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(final int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                        if (code == -11 || code == -12) {        //已经共享过
                            showToast(getString(R.string.toast_repeat_share_fail));
                        } else if (code == -1) {
                            showToast(getString(R.string.toast_sharing_myself_fail));
                        } else {
                            showToast(getString(R.string.toast_sharing_fail));
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports the share to the backend with the account id plus the device model and id; both
     * callbacks only log.
     */
    private void sendShareRequest(String uid) {
        DeviceShareInterfaceUtils.shareDevice(uid, device.getDeviceModel(), device.getDeviceId(), new HtCallback<JSONObject>() {
            @Override
            protected void onResult(JSONObject jsonObject) {
                LogUtils.e("messageShareSuccess");
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e("error code =>" + code + "  error message =>" + message);
            }
        });
    }
}
