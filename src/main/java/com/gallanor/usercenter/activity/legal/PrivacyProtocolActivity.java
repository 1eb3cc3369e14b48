/*
 * Shows a privacy screen whose title and linked pages depend on an int privacyType passed in the
 * launch intent. In onCreate, readPrivacyType must run before initTitleBar, because the title is
 * chosen from that field. Two rows open the user agreement and privacy policy pages with the same
 * privacyType. The row with id tv_user_cancel_account opens the consent-withdrawal confirm dialog.
 * Withdrawal shows the loadingDialog, releases all devices through PrivacyUtils, and then submits
 * the withdrawal to the server, clearing local session data on success.
 */
package com.gallanor.usercenter.activity.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.enterprise.PrivacyAuthResultEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.utils.PrivacyUtils;

@Deprecated
public class PrivacyProtocolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key that newIntent writes and readPrivacyType reads; the two must agree, or the type
     * falls back to 0.
     */
    private static final String PRIVACY_TYPE_KEY = "privacy_type";

    private LinearLayout privacyMiLayout;
    private LinearLayout privacyHtLayout;
    private TextView cancelAccountText;

    /**
     * Read once in onCreate and not changed afterwards. A missing extra gives 0.
     */
    private int privacyType;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_privacy_protocol);

        readPrivacyType();
        initTitleBar();
        initView();

        // Created after the views and never set back to null, so the confirm handler calls show()
        // on it without a null check.
        loadingDialog = new LoadingDialog(this);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        // privacyType 0 picks the first title resource; 2, or any other nonzero value, picks the
        // second.
        title.setText(privacyType == 0 ?
                R.string.privacy_ht_title : R.string.privacy_xiaomi_title);
        DelayedClickListener delayedClickListener = new DelayedClickListener(this);
        findViewById(R.id.title_bar_return).setOnClickListener(delayedClickListener);
    }

    private void initView() {
        privacyMiLayout = findViewById(R.id.ll_user_privacy_mi);
        privacyHtLayout = findViewById(R.id.ll_user_privacy_ht);
        cancelAccountText = findViewById(R.id.tv_user_cancel_account);

        // Each row's clicks pass through its own DelayedClickListener wrapping this activity and
        // reach onClick, which dispatches on the view id.
        privacyMiLayout.setOnClickListener(new DelayedClickListener(this));
        privacyHtLayout.setOnClickListener(new DelayedClickListener(this));
        cancelAccountText.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * These static helpers are called from the anonymous callbacks with
     * PrivacyProtocolActivity.this. Each one only forwards to a private member.
     */
    private static void invokeCancelPrivacy(PrivacyProtocolActivity privacyProtocolActivity) {
        privacyProtocolActivity.cancelPrivacyAgreement();
    }

    private static void invokeFailure(PrivacyProtocolActivity privacyProtocolActivity) {
        privacyProtocolActivity.dismissLoadingAndShowFailure();
    }

    private static LoadingDialog getLoadingDialog(PrivacyProtocolActivity privacyProtocolActivity) {
        return privacyProtocolActivity.loadingDialog;
    }

    /**
     * Shared by both failure points of withdrawal, the device release and the server submit. The
     * toast is shown even if the dialog was already gone.
     */
    private void dismissLoadingAndShowFailure() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(R.string.toast_handle_failed_);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_user_privacy_mi) {
            // privacyType is passed through unchanged, so the opened page matches the variant
            // chosen by the title.
            PrivacyUtils.startUserAgreementPage(PrivacyProtocolActivity.this, privacyType);
        } else if (id == R.id.ll_user_privacy_ht) {
            PrivacyUtils.startPrivacyPolicyPage(PrivacyProtocolActivity.this, privacyType);
        } else if (id == R.id.tv_user_cancel_account) {
            // 撤回协议
            new CircleDialog.Builder(PrivacyProtocolActivity.this)
                    .setTitle(getString(R.string.privacy_protocol_withdraw))
                    .setText(getString(R.string.cancel_privacy_agree))
                    .setTextGravity(Gravity.LEFT)
                    .setPositive(getString(R.string.button_cancel), null)
                    .setNegative(getString(R.string.privacy_cancel_and_exit),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is shown before devices are released, and
                                    // cancelPrivacyAgreement runs only if disclaimAllDevices
                                    // succeeds.
                                    getLoadingDialog(PrivacyProtocolActivity.this).show();
                                    PrivacyUtils.disclaimAllDevices(new CommonCallback() {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // Device release failed, so nothing is submitted to
                                            // the server.
                                            invokeFailure(PrivacyProtocolActivity.this);
                                        }

                                        @Override
                                        public void onSucceed() {
                                            invokeCancelPrivacy(PrivacyProtocolActivity.this);
                                        }
                                    });
                                }
                            }).show();
        }
    }

    private void cancelPrivacyAgreement() {
        // Submits fixed arguments 35 and 0. On success it logs the result, clears local session
        // data and dismisses the dialog without showing a toast.
        UserInterfaceUtils.submitPrivacyAuth(35,
                0,
                new HtCallback<PrivacyAuthResultEntity>() {
                    @Override
                    protected void onResult(PrivacyAuthResultEntity entity) {

                        LogUtils.d(entity.toString());
                        PrivacyUtils.logoutAndClearData();
                        if (getLoadingDialog(PrivacyProtocolActivity.this) != null &&
                                getLoadingDialog(PrivacyProtocolActivity.this).isShowing()) {
                            getLoadingDialog(PrivacyProtocolActivity.this).dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A server failure shows the generic failure toast and logs the code
                        // joined to the message.
                        invokeFailure(PrivacyProtocolActivity.this);
                        LogUtils.e(code + msg);
                    }
                });

    }

    private void readPrivacyType() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, for example when the activity is started with a
        // plain intent rather than through newIntent.
        privacyType = intent.getIntExtra(PRIVACY_TYPE_KEY, 0);
    }

    /**
     * Pairs with readPrivacyType by storing the type under PRIVACY_TYPE_KEY.
     */
    public static Intent newIntent(Context context, int privacyType) {
        Intent intent = new Intent(context, PrivacyProtocolActivity.class);
        intent.putExtra(PRIVACY_TYPE_KEY, privacyType);
        return intent;
    }
}
