/*
 * Lets the user change the password of one saved Wi-Fi entry, or delete it. The entry comes from
 * the inherited getWifiEntity() in onCreate, before any click can happen. A new password goes
 * through WifiPasswordDialog, is set on the entry and is saved with WifiHistoryHelper.update. A
 * deletion needs confirmation, then calls WifiHistoryHelper.remove and leaves the screen. Both
 * actions do nothing when no entry was loaded, and WifiHistoryActivity shows the changes when it
 * resumes.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.circledialog.BaseCircleDialog;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.connectdevice.xiaomi.helper.WifiHistoryHelper;
import com.gallanor.connectdevice.xiaomi.widget.WifiPasswordDialog;

/**
 * 内容摘要： WIFI设置页面。<br>
 */
public class WifiSettingActivity extends BaseWifiConfigActivity implements View.OnClickListener {
    /**
     * Set once in onCreate and possibly null, which onClick guards against. A password
     * confirmation changes this object in place before it is saved.
     */
    private WifiEntity wifiEntity;

    /**
     * 创建指向 WifiSettingActivity 的intent
     */
    public static Intent newIntent(Context context, WifiEntity wifiEntity) {
        Intent intent = new Intent(context, WifiSettingActivity.class);
        // The entry travels under the key "wifi_entity", so WifiEntity must be a type an Intent
        // extra can hold.
        intent.putExtra("wifi_entity", wifiEntity);
        return intent;
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.edit_wifi_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        findViewById(R.id.rlt_update_pass).setOnClickListener(this);
        findViewById(R.id.rlt_delete_wifi).setOnClickListener(this);
    }

    private void showDeleteConfirmDialog() {
        // The cancel listener is empty, and the dialog can also be dismissed by touching outside
        // it. Only confirm removes the stored entry and then goes back, so the history list no
        // longer shows it.
        new  CircleDialog.Builder(this)
                .setTitle( getString(R.string.xh_app_dialog_title_default))
                .setText( getString(R.string.delete_wifi_confirm_msg))
                .setNegative( getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositive( getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WifiHistoryHelper.remove(WifiSettingActivity.this, wifiEntity);
                        onBackPressed();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    private void showPasswordDialog(String ssid) {
        // The dialog is titled with the network's SSID. Confirm stores whatever password the
        // dialog passes in and saves the whole entry; cancel only dismisses.
        WifiPasswordDialog passwordDialog = WifiPasswordDialog.create();
        passwordDialog.setTitle(ssid);
        passwordDialog.setPositiveButton(getString(R.string.button_confirm), new WifiPasswordDialog.onPositiveListener() {
            @Override
            public void onConfirm(BaseCircleDialog baseCircleDialog, String password) {
                baseCircleDialog.dismiss();

                wifiEntity.setPassword(password);
                WifiHistoryHelper.update(WifiSettingActivity.this, wifiEntity);
            }
        });
        passwordDialog.setNegativeButton(getString(R.string.cancel), new WifiPasswordDialog.onNegativeListener() {
            @Override
            public void onCancel(BaseCircleDialog baseCircleDialog) {
                baseCircleDialog.dismiss();
            }
        });
        // The dialog is shown through the support fragment manager under the tag
        // "WifiPasswordDialog".
        passwordDialog.show(getSupportFragmentManager(), "WifiPasswordDialog");
    }

    private void loadWifiEntity() {
        wifiEntity = getWifiEntity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_setting);
        // The entry is loaded before the click listeners are set up, so the null checks in onClick
        // see its final value.
        loadWifiEntity();
        initTitleBar();
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.rlt_update_pass) {
            // Without an entry there is nothing to edit or delete, so taps on either row are
            // ignored.
            if(wifiEntity == null)
                return;
            showPasswordDialog(wifiEntity.getSsid());
        } else if(id == R.id.rlt_delete_wifi) {
            if(wifiEntity == null)
                return;
            showDeleteConfirmDialog();
        }
    }
}
