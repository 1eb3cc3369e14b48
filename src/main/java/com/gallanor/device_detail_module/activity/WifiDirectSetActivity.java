/*
 * Shows a Wi-Fi Direct settings screen. newIntent packs an HpWifiDirectEntity into the launching
 * Intent. onCreate inflates the view binding, reads the entity back, then sets up the title bar
 * and the current-password line. Tapping the change-password text passes the same entity on to
 * WifiDirectPassWordActivity, and the return button goes back.
 */
package com.gallanor.device_detail_module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.databinding.ActivityWifiDirectSetBinding;
import com.gallanor.foundation.listener.DelayedClickListener;

public class WifiDirectSetActivity extends BaseActivity {
    /**
     * Extra key shared by newIntent and readEntityFromIntent; both must use the same string or the
     * entity reads back as null.
     */
    private static final String INTENT_KEY_WIFI_DIRECT = "intent_key_wifi_direct";
    private ActivityWifiDirectSetBinding binding;
    private HpWifiDirectEntity wifiDirectEntity;

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);


        binding.commonTitleBar.titleBarTitle.setText(R.string.set_direct_sub);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onBackClick));
    }

    private void initView() {
        binding.tvCurrentPsd.setText(String.format(getString(R.string.password_sub), wifiDirectEntity.getPassword()));
        binding.tvChangePw.setOnClickListener(new DelayedClickListener(this::onChangePasswordClick));
    }

    public static Intent newIntent(Context context, HpWifiDirectEntity hpWifiDirectEntity) {
        Intent intent = new Intent(context, WifiDirectSetActivity.class);
        intent.putExtra(INTENT_KEY_WIFI_DIRECT, hpWifiDirectEntity);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWifiDirectSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView, which calls getPassword on the entity; if the activity was
        // started without this extra the field is null and initView throws.
        readEntityFromIntent();
        initTitleBar();
        initView();
    }

    private void readEntityFromIntent() {
        wifiDirectEntity = getIntent().getParcelableExtra(INTENT_KEY_WIFI_DIRECT);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onChangePasswordClick(View v) {
        startActivity(WifiDirectPassWordActivity.createIntent(this,wifiDirectEntity,false));
    }
}
