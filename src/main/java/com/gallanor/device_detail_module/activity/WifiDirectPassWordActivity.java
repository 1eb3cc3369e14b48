/*
 * Lets the user set a new eight-character Wi-Fi Direct password on a printer. A caller builds the
 * start intent with createIntent, passing the HpWifiDirectEntity and whether this is the initial
 * setup; onCreate reads both back before any click can use them. Each edit field is capped at
 * eight characters and shares one pattern filter, and a toggle beside each switches between masked
 * and plain text. The change button validates both fields, then sends the SSID, the new password
 * and the entity's current password to the printer status service. Success opens
 * WifiDirectSuccessActivity and failure shows an error dialog.
 */
package com.gallanor.device_detail_module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.filter.EdtInputFilter;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.databinding.DeviceDetailModuleActivityWifiDirectPasswordBinding;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.network.base.Callback;

@Route(path = "/Device_detail/WifiDirectPassWordActivity")
public class WifiDirectPassWordActivity extends BaseActivity {
    private static final String TAG = WifiDirectPassWordActivity.class.getSimpleName();
    private static final String INTENT_KEY_WIFI_DIRECT = "intent_key_wifi_direct";
    private static final String INTENT_KEY_IS_INIT_PW = "intent_key_is_init_pw";

    private DeviceDetailModuleActivityWifiDirectPasswordBinding binding;
    private ToggleButton passwordToggle;
    private ToggleButton repeatPasswordToggle;
    /**
     * One filter instance is shared by both fields. The pattern matches one or more ASCII letters
     * or digits, and the non-compliance toast appears whenever EdtInputFilter reports isMatch as
     * true.
     */
    private EdtInputFilter inputFilter = new EdtInputFilter(new EdtInputFilter.InputFilterListener() {
        @Override
        public void onFilter(boolean isMatch) {
            if (isMatch) {
                showToast(getString(R.string.xh_app_toast_wifi_direct_pwd_no_compliance));
            }
        }
    }, "^[A-Za-z0-9]+$");
    /**
     * Set from the createIntent extras; without them the entity is null and isInitPw defaults to
     * false.
     */
    private HpWifiDirectEntity wifiDirectEntity;
    private boolean isInitPw;
    private EditText passwordEdit;
    private EditText repeatPasswordEdit;
    private LoadingDialog loadingDialog;

    /**
     * The entity is stored as a Parcelable extra, matching getParcelableExtra in readIntentExtras.
     */
    public static Intent createIntent(Context context, HpWifiDirectEntity wifiDirectEntity, boolean isInitPw) {
        Intent wifiDirectPasswordIntent = new Intent(context, WifiDirectPassWordActivity.class);
        wifiDirectPasswordIntent.putExtra(INTENT_KEY_WIFI_DIRECT, wifiDirectEntity);
        wifiDirectPasswordIntent.putExtra(INTENT_KEY_IS_INIT_PW, isInitPw);
        return wifiDirectPasswordIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceDetailModuleActivityWifiDirectPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();
        initTitleBar();
        initView();

        // The dialog is only needed once the change button is clicked, so creating it after the
        // views are set up is enough.
        loadingDialog = new LoadingDialog(this);
    }

    private void readIntentExtras() {
        wifiDirectEntity = getIntent().getParcelableExtra(INTENT_KEY_WIFI_DIRECT);
        isInitPw = getIntent().getBooleanExtra(INTENT_KEY_IS_INIT_PW, false);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.set_direct_code_sub);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView() {
        // password
        passwordEdit = binding.etPassword;
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // LengthFilter caps input at eight characters, the exact length that onChangePwClick then
        // requires.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), inputFilter});
        passwordToggle = binding.tbPasswdState;
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text and unchecked masks it. After each switch the cursor is
                // put back at the end of the text, and the icon follows the state.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_open_new);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                    passwordToggle.setBackgroundResource(R.mipmap.ic_password_close_new);
                }
            }
        });
        // repeated password
        repeatPasswordEdit = binding.etRepeatPassword;
        repeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        repeatPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), inputFilter});
        repeatPasswordToggle = binding.tbRepeatPasswdState;
        repeatPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle behaviour as the first field, applied to the repeated password.
                if (isChecked) {
                    repeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repeatPasswordEdit.setSelection(repeatPasswordEdit.getText().toString().trim().length());
                    repeatPasswordToggle.setBackgroundResource(R.mipmap.ic_password_open_new);
                } else {
                    repeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repeatPasswordEdit.setSelection(repeatPasswordEdit.getText().toString().trim().length());
                    repeatPasswordToggle.setBackgroundResource(R.mipmap.ic_password_close_new);
                }
            }
        });
        binding.tvChangePw.setOnClickListener(new DelayedClickListener(this::onChangePwClick));
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    private void onChangePwClick(View view) {
        // Both values are trimmed, then the checks run in a fixed order and stop at the first
        // failure. For example, abc gives the non-compliance toast. The fixed eight-digit literal
        // gives the code_original_txt toast even if both fields match. abcd1234 against abcd1235
        // gives the inconsistency toast.
        String pwStr = passwordEdit.getText().toString().trim();
        String rpwStr = repeatPasswordEdit.getText().toString().trim();
        if (pwStr.length() != 8) {
            showToast(getString(R.string.xh_app_toast_wifi_direct_pwd_no_compliance));
        } else if (pwStr.equals("12345678")) {
            showToast(getString(R.string.code_original_txt));
        } else if (!pwStr.equals(rpwStr)) {
            showToast(getString(R.string.xh_app_toast_wifi_direct_pwd_no_inconsistent));
        } else {
            modifyWifiDirectPassword(pwStr);
        }
    }

    private void modifyWifiDirectPassword(String newWifiDirectPassword) {
        loadingDialog.show();
        // This fixed host is used for the initial setup, or when no current device or GallanorDevice
        // is available.
        String hostName = "192.168.223.1";
        // Outside initial setup, the current device's host name replaces the fixed host when both
        // the device and its GallanorDevice exist.
        if (!isInitPw && ModuleConfig.getCurrentDevice() != null) {
            GallanorDevice device = ModuleConfig.getCurrentDevice().getGallanorDevice();
            if (device != null) {
                hostName = device.getHostName();
            }
        }
        // wifiDirectEntity must be set, so the activity has to be started through createIntent.
        // The dialog shown above is dismissed on both outcomes, and that happens on the UI thread
        // because views may only be touched there.
        RouterUtil.getPrinterStatusService().gingerModifyWifiDirectPw(hostName, wifiDirectEntity.getSsidAsicc(), newWifiDirectPassword, wifiDirectEntity.getPassword(), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        startActivity(new Intent(WifiDirectPassWordActivity.this, WifiDirectSuccessActivity.class));
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // A failure keeps this screen open with both fields as they were, and only
                        // shows this dialog.
                        new CircleDialog.Builder(WifiDirectPassWordActivity.this)
                                .setTitle(getString(R.string.xh_app_dialog_title_default))
                                .setText(getString(R.string.xh_app_dialog_text_wifi_derect_pwd_revise_fail))
                                .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                                .show();
                    }
                });
            }
        });
    }
}
