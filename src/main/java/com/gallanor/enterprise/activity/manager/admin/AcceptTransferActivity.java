/*
 * Lets a user accept an admin role that another user is handing over. The screen is reached by
 * router path with the enterprise id and a verification code as intent extras. onCreate reads the
 * extras, wires up the title bar and accept button, creates the loading dialog, then fetches the
 * enterprise to show its name. Tapping accept sends the id and code to
 * EnterpriseManager.acceptTransfer: success opens AcceptAdminSuccessActivity, and failure shows a
 * toast chosen by error code. Back, from the key or from the title arrow, routes home.
 */
package com.gallanor.enterprise.activity.manager.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.AcceptTransferEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.utils.MiRouterManager;

@Route(path = "/enterprise/manager/admin/AcceptTransferActivity")
public class AcceptTransferActivity extends BaseActivity implements View.OnClickListener {
    private String enterpriseId;
    /**
     * Read from the "verifycode" extra and used only as the second argument of acceptTransfer; it
     * is not checked here.
     */
    private String verifyCode;

    private TextView enterpriseNameView;
    private TextView acceptButton;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_accept_transfer);

        loadIntentArgs();
        initTitleBar();
        initView();

        // Must exist before loadEnterpriseInfo, which shows it at once, and before any accept tap.
        loadingDialog = new LoadingDialog(this);
        loadEnterpriseInfo();
    }

    @Override
    public void onBackPressed() {
        // Leaves for the home screen rather than the previous page; the title arrow also ends up
        // here through onClick.
        MiRouterManager.backToHome(this);
    }

    /**
     * 加载传递的参数
     */
    private void loadIntentArgs() {
        Intent intent = getIntent();

        enterpriseId = intent.getStringExtra("intent_key_enterprise_id");
        verifyCode = intent.getStringExtra("verifycode");
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.transfer_admin_receive_title);

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        enterpriseNameView = findViewById(R.id.tv_accept_enterprise_name);
        acceptButton = findViewById(R.id.tv_transfer_admin_receive);

        acceptButton.setOnClickListener(new DelayedClickListener(this));
    }

    private void loadEnterpriseInfo() {
        loadingDialog.show();
        EnterpriseManager.getEnterpriseByInvitation(enterpriseId, "", new HtCallback<EnterpriseInfoEntity>() {
            @Override
            protected void onResult(EnterpriseInfoEntity result) {
                loadingDialog.dismiss();
                // The enterprise name is placed into the transfer_admin_receive_sub format string
                // with String.format.
                enterpriseNameView.setText(String.format(getString(R.string.transfer_admin_receive_sub), result.getEnterprise_name()));
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                loadingDialog.dismiss();
                // On failure the name view keeps its layout text and the accept button still
                // works.
                showToast(R.string.error_get_enterprise_info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_transfer_admin_receive) {
            loadingDialog.show();
            EnterpriseManager.acceptTransfer(enterpriseId, verifyCode, new HtCallback<AcceptTransferEntity>() {
                @Override
                protected void onResult(AcceptTransferEntity result) {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(AcceptTransferActivity.this, AcceptAdminSuccessActivity.class);
                    // The accept screen is not finished, so it stays underneath the success
                    // screen.
                    startActivity(intent);
                }

                @Override
                protected void onFailure(int errorCode, String errorMsg) {
                    loadingDialog.dismiss();
                    // Each error code maps to its own toast: 40003 shows
                    // enterprise_not_company_member_new, 40005 shows already_an_admin, and any
                    // other code shows transfer_admin_error.
                    if (errorCode == 40003) {
                        showToast(R.string.enterprise_not_company_member_new);
                    } else if (errorCode == 40005) {
                        showToast(getString(R.string.already_an_admin));
                    } else {
                        showToast(R.string.transfer_admin_error);
                    }
                }
            });
        }
    }
}
