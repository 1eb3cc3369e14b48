/*
 * Collects the applicant's name, phone and email for the enterprise passed in by
 * InputInviteCodeActivity, then submits a join request. onCreate reads the enterprise info from
 * the intent before initView, because initView fills the name and region labels from it. Each
 * field is a TextView edited through a TeamInputDialogManager dialog, and after every edit the
 * join button is enabled only when all three are non-blank. Submitting builds a
 * JoinEnterpriseEntity and calls EnterpriseManager.joinEnterprise: success opens
 * JoinCompletedActivity, and failure shows a server-error toast. Leaving asks for confirmation
 * unless all three fields are blank.
 */
package com.gallanor.enterprise.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.JoinEnterpriseEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.utils.TeamInputDialogManager;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

/**
 * Registers this screen under an ARouter path, so it can be opened by path as well as by explicit
 * intent.
 */
@Route(path = "/enterprise/join/InputMemberInfoActivity")
public class InputMemberInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView enterpriseNameView;
    private TextView regionView;
    private TextView creatorNameView;
    private TextView creatorPhoneView;
    private TextView creatorEmailView;
    private TextView joinButton;
    private EnterpriseInfoEntity enterpriseInfo;
    private DialogFragment dialogFragment;
    private DialogFragment otherDialogFragment;
    /**
     * Holds the most recently submitted request, and each submit replaces it.
     */
    private JoinEnterpriseEntity joinEnterpriseEntity;

    private void submitJoinRequest() {
        String creatorName = creatorNameView.getText().toString();
        String creatorPhone = creatorPhoneView.getText().toString();
        String creatorEmail = creatorEmailView.getText().toString();
        // The label texts were already trimmed by the dialog callbacks before being shown, so they
        // are sent as displayed.
        joinEnterpriseEntity = new JoinEnterpriseEntity(enterpriseInfo.getId(), creatorName, creatorPhone, creatorEmail);
        EnterpriseManager.joinEnterprise(joinEnterpriseEntity, new HtCallback<JoinMemberEntity>() {
            @Override
            protected void onResult(JoinMemberEntity data) {
                // The returned member entity is only logged, and navigation does not depend on its
                // content.
                LogUtils.d(data.toString());
                Intent intent = new Intent(InputMemberInfoActivity.this, JoinCompletedActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                // int plus String concatenates without a separator, for example 500 and "busy" log
                // as "500busy".
                LogUtils.d(errorCode + errorMessage);
                // The user sees only a generic server-error message, whatever the failure.
                showToast(getString(R.string.toast_server_error));
            }
        });
    }

    private void initTitleBar() {
        View titleBarLayout = findViewById(R.id.title_bar);
        setImmersionBar(titleBarLayout);
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.join_team_title);
        // 返回
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        // 信息显示
        enterpriseNameView = findViewById(R.id.tv_enterprise_name);
        regionView = findViewById(R.id.tv_region);

        creatorNameView = findViewById(R.id.tv_creator_name);
        creatorPhoneView = findViewById(R.id.tv_creator_phone);
        creatorEmailView = findViewById(R.id.tv_creator_email);
        // 加入团队
        joinButton = findViewById(R.id.tv_join_enterprise);
        // Starts disabled because all three fields start empty, and only updateJoinButton
        // re-enables it.
        joinButton.setEnabled(false);
        // 监听
        creatorNameView.setOnClickListener(new DelayedClickListener(this));
        creatorPhoneView.setOnClickListener(new DelayedClickListener(this));
        creatorEmailView.setOnClickListener(new DelayedClickListener(this));

        joinButton.setOnClickListener(new DelayedClickListener(this));

        // 设置信息数据
        enterpriseNameView.setText(enterpriseInfo.getEnterprise_name());
        // Formats the region as "province - city - county", and string concatenation prints any
        // null part as "null".
        regionView.setText(enterpriseInfo.getProvince() + " - "
                + enterpriseInfo.getCity() + " - "
                + enterpriseInfo.getCounty());
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean isViewEmpty(TextView view) {
        String content = view.getText().toString().trim();
        return content.isEmpty();
    }

    /**
     * Controls leaving: with name filled and phone and email blank, this is false, so back shows
     * the confirm dialog, while anyInputEmpty is true and the join button stays disabled.
     */
    private boolean allInputsEmpty() {
        return isViewEmpty(creatorNameView) && isViewEmpty(creatorPhoneView) && isViewEmpty(creatorEmailView);
    }

    private boolean anyInputEmpty() {
        return isViewEmpty(creatorNameView) || isViewEmpty(creatorPhoneView) || isViewEmpty(creatorEmailView);
    }

    @Override
    public void onBackPressed() {
        // Nothing is lost when every field is blank, so the screen closes at once, but a single
        // filled field triggers the prompt.
        if (allInputsEmpty()) {
            super.onBackPressed();
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.give_up_and_quit))
                    .setPositive(getString(R.string.button_determine), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls finish directly rather than onBackPressed, so the prompt is
                            // not shown again.
                            finish();
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            // The title-bar arrow goes through the same confirmation as the system back key.
            onBackPressed();
        } else if (id == R.id.tv_creator_name) {
            // The dialog is prefilled with the current trimmed text, and the result is trimmed
            // again before display, then the button state is recomputed. Name uses the dialog
            // library's OnInputClickListener, while phone and email use the manager's
            // InputDialogCallback.
            TeamInputDialogManager.getInstance().showNameInput(this, creatorNameView.getText().toString().trim(), new OnInputClickListener() {
                @Override
                public void onClick(String text, View v) {
                    creatorNameView.setText(text.trim());
                    updateJoinButton();
                }
            });
        } else if (id == R.id.tv_creator_phone) {
            TeamInputDialogManager.getInstance().showPhoneInput(this, creatorPhoneView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                @Override
                public void onInput(String inputText) {
                    creatorPhoneView.setText(inputText.trim());
                    updateJoinButton();
                }
            });
        } else if (id == R.id.tv_creator_email) {
            TeamInputDialogManager.getInstance().showEmailInput(this, creatorEmailView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                @Override
                public void onInput(String inputText) {
                    creatorEmailView.setText(inputText.trim());
                    updateJoinButton();
                }
            });
        } else if (id == R.id.tv_join_enterprise) {
            submitJoinRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_input_member_info);
        // Must come before initView, which dereferences enterpriseInfo.
        loadEnterpriseInfo();
        initTitleBar();
        initView();
    }

    private void loadEnterpriseInfo() {
        // Reads the key that InputInviteCodeActivity writes with putExtra.
        enterpriseInfo = getIntent().getParcelableExtra("intent_key_enterprise_info");
    }

    private void updateJoinButton() {
        // Enabled only when none of the three fields is blank.
        joinButton.setEnabled(!anyInputEmpty());
    }
}
