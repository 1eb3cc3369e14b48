/*
 * Lets the user pick an account to share a device with, either by typing an account id or by
 * tapping a recent contact. Recent contacts come from the per-device JSON list that
 * DeviceShareConfirmActivity writes to the same preferences file. Either path goes through
 * searchAccount, which looks up the profile with MiDeviceManager and, when it is found, opens the
 * confirm screen for a result. A RESULT_OK from that screen is passed on and this screen closes.
 */
package com.gallanor.deviceshare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.adapter.ContactsAdapter;
import com.gallanor.deviceshare.entity.ShareUserInfo;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.people.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareByMiAccountActivity extends BaseActivity implements View.OnClickListener, ContactsAdapter.OnItemClickListener {

    private EditText miAccountInput;
    private Button confirmButton;
    private AbstractDevice device;
    private LoadingDialog loadingDialog;
    private SharedPreferencesHelper preferencesHelper;
    /**
     * Same list instance the contacts adapter renders; loadSharedUsers refills it in place.
     */
    private List<UserInfo> users;
    private RecyclerView contactsList;
    private ContactsAdapter contactsAdapter;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_by_miaccount);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        preferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        users = new ArrayList<>();
        initView();
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Re-fetches the profile by the stored id instead of reusing the stored profile, so the
        // confirm screen shows current data.
        UserInfo info = users.get(position);
        searchAccount(info.getMiId());
    }

    private void initData() {
        device = getIntent().getParcelableExtra(KEY_DEVICE);
        // Needs device set first, since the preferences key is its device id, and needs initView
        // done for the adapter and subtitle.
        loadSharedUsers();
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText(getString(R.string.device_share_add));

        miAccountInput = findViewById(R.id.mi_account);

        confirmButton = findViewById(R.id.share_confirm);
        confirmButton.setOnClickListener(new DelayedClickListener(this));

        contactsList = findViewById(R.id.contacts_list);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new ContactsAdapter(this, R.layout.layout_shared_item, users);
        contactsAdapter.setOnItemClickListener(this);
        contactsList.setAdapter(contactsAdapter);
        subTitleView = findViewById(R.id.share_sub_title);
    }

    public static Intent createIntent(Context context, AbstractDevice device) {
        Intent intent = new Intent(context, ShareByMiAccountActivity.class);
        intent.putExtra(KEY_DEVICE, device);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        } else if (v.getId() == R.id.share_confirm) {
            // Trimmed first, so input of only spaces counts as empty and is rejected with a tip.
            String miAccount = miAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(miAccount)) {
                showToast(getString(R.string.toast_input_tips));
                return;
            }
            searchAccount(miAccount);
        }
    }

    private void loadSharedUsers() {
        users.clear();
        // Rebuilds the list from scratch. The subtitle is hidden when nothing is stored or the
        // stored list is empty, and shown otherwise.
        String userInfoJson = (String) preferencesHelper.get(device.getDeviceId(), "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            ShareUserInfo info = gson.fromJson(userInfoJson, ShareUserInfo.class);
            if (info.getUserInfos().isEmpty()) {
                subTitleView.setVisibility(View.GONE);
            }else {
                subTitleView.setVisibility(View.VISIBLE);
            }
            users.addAll(info.getUserInfos());
            contactsAdapter.notifyDataSetChanged();
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    private void searchAccount(final String key) {
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.show();
        MiDeviceManager.getInstance().getUserProfile2(key, new CommonHandler<UserInfo>() {
            @Override
            public void onSucceed(final UserInfo userInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                        // A successful lookup can still mean no match: an id of "-1" is treated as
                        // account not found.
                        if (userInfo.getMiId().equals("-1")) {
                            showToast(getString(R.string.toast_found_account_fail));
                        } else {
                            // Request code 1000 is what onActivityResult checks to detect a
                            // completed share.
                            startActivityForResult(DeviceShareConfirmActivity.createIntent(ShareByMiAccountActivity.this, device, userInfo), 1000);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                        // Any lookup failure is reported as a network error, whatever the code.
                        showToast(getString(R.string.network_error));
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a completed share this screen closes too and returns RESULT_OK to whichever screen
        // started it for a result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
