/*
 * Collects a password and checks it with a basic-auth request to the current device's host through
 * PrinterSetUtils. A loading dialog covers the request. A network failure, a non-success reply and
 * an accepted password each dismiss it on the UI thread, and only acceptance ends the screen.
 */
package com.gallanor.ginger.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.annotation.NonNull;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.databinding.ActivityEwsLoginBinding;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks for the printer's web-server (EWS) admin password and checks it against the printer; a
 * password the printer accepts goes back to the caller as the "password" extra with RESULT_OK.
 */
public class EWSLoginActivity extends BaseActivity {
    private ActivityEwsLoginBinding binding;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEwsLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this);
        binding.tvEwsLoginMsg.setText(R.string.me_printerinfo_local_EWSPassword_title);
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Checked shows the typed text; unchecked masks it again.
        binding.tbPasswdState.setOnCheckedChangeListener((button, checked) -> binding.etPassword.setTransformationMethod(
                checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        binding.tvConfirm.setOnClickListener(v -> checkPassword(binding.etPassword.getText().toString().trim()));
    }

    private void checkPassword(String password) {
        // Trimmed input that is empty never reaches the network.
        if (password.isEmpty()) {
            showToast(getString(R.string.toast_no_password));
            return;
        }
        loadingDialog.show();
        // Callbacks may arrive off the UI thread, so each branch posts its dialog and toast work
        // with runOnUiThread.
        PrinterSetUtils.getWithBasicAuth(GingerConstant.currentDevice.getHostName(), password, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toast_password_fail));
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Only the status is needed, so it is read and the response closed at once, before
                // any UI work.
                boolean accepted = response.isSuccessful();
                response.close();
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    if (accepted) {
                        // The trimmed text from the field is what goes back to the caller.
                        setResult(RESULT_OK, new Intent().putExtra("password", password));
                        finish();
                    } else {
                        showToast(getString(R.string.toast_wrong_password));
                    }
                });
            }
        });
    }
}
