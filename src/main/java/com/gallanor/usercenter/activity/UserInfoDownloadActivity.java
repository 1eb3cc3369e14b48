/*
 * Lets the user request a download of their personal data by email. The apply button's enabled
 * state follows the privacy checkbox. Tapping the button opens an email dialog, and a valid
 * address triggers a request that carries the email and the model list from the plugin service.
 * The input dialog and a lazily created loading dialog are kept in fields so the network callbacks
 * can close them. Success closes both and confirms with a toast, while failure closes only the
 * loading dialog and shows the server message.
 */
package com.gallanor.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.RegexUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

import java.util.List;

import org.json.JSONObject;

/**
 * UserInfoDownloadActivity
 * 个人信息下载页
 */
public class UserInfoDownloadActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox privacyCheckBox;
    private TextView applyButton;
    private LoadingDialog loadingDialog;
    /**
     * Kept so the success callback can close the email dialog; cleared once dismissed.
     */
    private DialogFragment inputDialog;

    private void showEmailInputDialog() {
        inputDialog = new CircleDialog.Builder(this)
                .setTitle(getString(R.string.person_email_dialog_title))
                .setInputCounter(40)
                .setInputHint(getString(R.string.person_email_dialog_input_hint))
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        // Email input type, on an input capped by a counter of 40.
                        params.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    }
                })
                .setPositiveInputAutoDismiss(getString(R.string.btn_confirm_and_send), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // An invalid address only gets a toast and sends no request; a valid one
                        // is sent as typed.
                        if (RegexUtils.isEmail(text)) {
                            requestDownload(text);
                        } else {
                            showToast(getString(R.string.feedback_contact_error_tip));
                        }
                    }
                }, false)
                .setNegative(getString(R.string.button_cancel), null)
                .show();

    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.person_info_download_title);
        findViewById(R.id.title_bar_return)
                .setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        privacyCheckBox = findViewById(R.id.cb_privacy);
        applyButton = findViewById(R.id.tv_apply_download);

        applyButton.setOnClickListener(this);
        privacyCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The button is enabled only while the box is checked; before the first
                        // change, its state comes from the layout.
                        applyButton.setEnabled(isChecked);
                    }
                });
    }

    private void dismissInputDialog(){
        // Dismisses only while the dialog is still visible; otherwise the reference is left as it
        // is.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_bar_return){
            onBackPressed();
        }else if (viewId == R.id.tv_apply_download){
            showEmailInputDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_user_info_download);
        initTitleBar();
        initView();
    }

    private void requestDownload(String email){
        showLoading();
        List<String> models = RouterUtil.getPluginService().getModelList();
        String[] modelArray = null;
        // An empty model list is sent as null rather than an empty array: two models give a
        // two-element array, none give null.
        if (!models.isEmpty()){
            modelArray = models.toArray(new String[models.size()]);
        }
        sendDownloadRequest(email, modelArray);
    }

    private void sendDownloadRequest(String email, String[] modelIds){
        // Both callbacks hide the loading dialog, but only success closes the email dialog.
        UserInterfaceUtils.fetchDownloadInfo(email, modelIds, new HtCallback<JSONObject>() {
            @Override
            protected void onResult(JSONObject result) {
                hideLoading();
                dismissInputDialog();
                showToast(R.string.feedback_submit_success);
            }

            @Override
            protected void onFailure(int err, String data) {
                hideLoading();
                showToast(data);
            }
        });

    }

    protected void showLoading(){
        // One dialog is created lazily and reused, and show is skipped while it is already
        // showing, so repeated calls do not stack dialogs.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.toast_loading));
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    protected void hideLoading(){
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Used by the title-bar icon in UserInfoActivity.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, UserInfoDownloadActivity.class);
    }
}
