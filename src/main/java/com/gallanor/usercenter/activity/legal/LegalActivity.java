/*
 * Hosts the legal and privacy settings screen. Its rows open the user agreement, the privacy
 * policy and the permission page, and two confirm dialogs start either account deletion or
 * withdrawal of privacy consent. Both of these flows show the shared loadingDialog and call
 * PrivacyUtils.disclaimAllDevices. Only when that call succeeds does the flow move to the server
 * step: deleteAccount, which chains requestUserDestroy into confirmUserDestroy, or
 * cancelPrivacyAgreement. Each success path calls PrivacyUtils.logoutAndClearData and dismisses
 * the dialog, and each failure path dismisses it and shows a toast.
 */
package com.gallanor.usercenter.activity.legal;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.enterprise.PrivacyAuthResultEntity;
import com.gallanor.communication.entity.enterprise.StatusStrEntity;
import com.gallanor.communication.entity.user.UserDestroyEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.utils.PrivacyUtils;

public class LegalActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout privacyLayout;
    private LinearLayout softwareLicenseLayout;
    private TextView cancelAccountText;
    private LinearLayout systemPermissionLayout;
    private TextView withdrawPrivacyText;

    /**
     * Created once in onCreate and never set back to null, so the confirm-button handlers call
     * show() on it without a null check.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_legal);

        initTitleBar();
        initView();

        // The dialog is built after the views. It only has to exist before a confirm button can be
        // tapped, and that cannot happen until onCreate has returned.
        loadingDialog = new LoadingDialog(this);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.privacy_manage_title);
        DelayedClickListener delayedClickListener = new DelayedClickListener(this);
        findViewById(R.id.title_bar_return).setOnClickListener(delayedClickListener);
    }

    private void initView() {
        softwareLicenseLayout = findViewById(R.id.ll_user_software_license);
        privacyLayout = findViewById(R.id.ll_user_privacy);
        cancelAccountText = findViewById(R.id.tv_user_cancel_account);
        systemPermissionLayout = findViewById(R.id.ll_system_permission);
        withdrawPrivacyText = findViewById(R.id.tv_user_privacy_protocol_withdraw);

        // Each row gets its own DelayedClickListener wrapping this activity, so every click ends
        // up in onClick, which dispatches on the view id.
        softwareLicenseLayout.setOnClickListener(new DelayedClickListener(this));
        privacyLayout.setOnClickListener(new DelayedClickListener(this));
        cancelAccountText.setOnClickListener(new DelayedClickListener(this));
        systemPermissionLayout.setOnClickListener(new DelayedClickListener(this));
        withdrawPrivacyText.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * These static helpers are called from the anonymous callbacks with LegalActivity.this. Each
     * one only calls the matching private method or reads the loadingDialog field.
     */
    private static void invokeCancelPrivacy(LegalActivity privacyProtocolActivity) {
        privacyProtocolActivity.cancelPrivacyAgreement();
    }

    private static void invokeFailure(LegalActivity privacyProtocolActivity) {
        privacyProtocolActivity.dismissLoadingAndShowFailure();
    }

    private static void invokeTimeoutFailure(LegalActivity privacyProtocolActivity) {
        privacyProtocolActivity.dismissLoadingAndShowTimeout();
    }

    private static void invokeDeleteAccount(LegalActivity privacyProtocolActivity) {
        privacyProtocolActivity.deleteAccount();
    }

    private static LoadingDialog getLoadingDialog(LegalActivity privacyProtocolActivity) {
        return privacyProtocolActivity.loadingDialog;
    }

    /**
     * Used when consent withdrawal fails at either step, whether the device release or the server
     * submit. It shows the generic failure toast.
     */
    private void dismissLoadingAndShowFailure() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(R.string.toast_handle_failed_);
    }

    /**
     * Used for every failure in the deletion flow, including a failed device release, so all of
     * those failures show the timeout message rather than the generic failure text.
     */
    private void dismissLoadingAndShowTimeout() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(R.string.toast_del_account_timeout);
    }

    /**
     * Deletion on the server takes two steps. requestUserDestroy yields an entity, and
     * confirmUserDestroy must be given that entity, so the confirm call is made only from the
     * first call's success callback.
     */
    private void deleteAccount() {
        UserInterfaceUtils.requestUserDestroy(new HtCallback<UserDestroyEntity>() {
            @Override
            protected void onResult(UserDestroyEntity entity) {
                UserInterfaceUtils.confirmUserDestroy(entity, new HtCallback<StatusStrEntity>() {
                    @Override
                    protected void onResult(StatusStrEntity data) {
                        LogUtils.d(data.toString());
                        // Local session data is cleared first; the loading dialog is then
                        // dismissed and the success toast shown.
                        PrivacyUtils.logoutAndClearData();
                        if (getLoadingDialog(LegalActivity.this) != null &&
                                getLoadingDialog(LegalActivity.this).isShowing()) {
                            getLoadingDialog(LegalActivity.this).dismiss();
                        }
                        showToast(R.string.user_cancellation_success);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The confirm step failed after the request step succeeded. The handling
                        // matches a first-step failure: dismiss the dialog, show the timeout toast
                        // and log the code and message.
                        invokeTimeoutFailure(LegalActivity.this);
                        LogUtils.e(code + msg);
                    }
                });
            }

            @Override
            protected void onFailure(int code, String msg) {
                // The request step failed, so confirmUserDestroy is never sent.
                invokeTimeoutFailure(LegalActivity.this);
                LogUtils.e(code + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_user_software_license) {
            PrivacyUtils.startUserAgreementPage(LegalActivity.this, 0);
        } else if (id == R.id.ll_user_privacy) {
            PrivacyUtils.startPrivacyPolicyPage(LegalActivity.this, 0);
        } else if (id == R.id.ll_system_permission) {
            // Opens the page that lists each permission's grant state.
            startActivity(PrivacyPermissionActivity.newIntent(LegalActivity.this));
        } else if (id == R.id.tv_user_cancel_account) {// 注销账号
            // 此处执行注销流程
            // 账号直接注销
            new CircleDialog.Builder(LegalActivity.this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setTextGravity(Gravity.LEFT)
                    .setText(getString(R.string.remove_account_confirm_msg))
                    .setPositive(getString(R.string.btn_del_account_cancel), null)
                    .setNegative(getString(R.string.btn_del_account),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The positive button has a null listener and only closes the
                                    // dialog; the negative button starts deletion. Devices are
                                    // released first, and deleteAccount runs only after
                                    // disclaimAllDevices reports success.
                                    getLoadingDialog(LegalActivity.this).show();
                                    PrivacyUtils.disclaimAllDevices(new CommonCallback() {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // A device-release failure ends the flow here: the
                                            // server is never asked to delete the account, and the
                                            // user sees the timeout toast.
                                            invokeTimeoutFailure(LegalActivity.this);
                                        }

                                        @Override
                                        public void onSucceed() {
                                            invokeDeleteAccount(LegalActivity.this);
                                        }
                                    });
                                }
                            }).show();
        } else if (id == R.id.tv_user_privacy_protocol_withdraw) { // 撤回协议
            // Withdrawal has the same shape as deletion. It ends in cancelPrivacyAgreement instead
            // of deleteAccount, and it reports failures with the generic failure toast.
            new CircleDialog.Builder(LegalActivity.this)
                    .setTitle(getString(R.string.privacy_protocol_withdraw))
                    .setText(getString(R.string.cancel_privacy_agree))
                    .setTextGravity(Gravity.LEFT)
                    .setPositive(getString(R.string.button_cancel), null)
                    .setNegative(getString(R.string.privacy_cancel_and_exit),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog stays up across both the device release
                                    // and the server submit; the callbacks dismiss it.
                                    getLoadingDialog(LegalActivity.this).show();
                                    PrivacyUtils.disclaimAllDevices(new CommonCallback() {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // Device release failed, so the withdrawal is never
                                            // submitted to the server.
                                            invokeFailure(LegalActivity.this);
                                        }

                                        @Override
                                        public void onSucceed() {
                                            invokeCancelPrivacy(LegalActivity.this);
                                        }
                                    });
                                }
                            }).show();
        }
    }

    private void cancelPrivacyAgreement() {
        // Submits fixed arguments 35 and 0. On success it clears local data and dismisses the
        // dialog without showing a toast; on failure it shows the generic failure toast and logs
        // the code and message.
        UserInterfaceUtils.submitPrivacyAuth(35,
                0,
                new HtCallback<PrivacyAuthResultEntity>() {
                    @Override
                    protected void onResult(PrivacyAuthResultEntity entity) {

                        LogUtils.d(entity.toString());
                        PrivacyUtils.logoutAndClearData();
                        // The null check and isShowing check skip the dismiss call when nothing is
                        // on screen.
                        if (getLoadingDialog(LegalActivity.this) != null &&
                                getLoadingDialog(LegalActivity.this).isShowing()) {
                            getLoadingDialog(LegalActivity.this).dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        invokeFailure(LegalActivity.this);
                        LogUtils.e(code + msg);
                    }
                });

    }
}
