/*
 * Lets the user type an invite code and sends it to QrCodeParser for checking. The next button is
 * enabled only while the field holds exactly eight characters. onCreate sets the layout, applies
 * AndroidBug5497Workaround, then wires the title bar and input field, both of which look up views
 * in that layout. The parser answers through one QrCodeCallBack method per outcome: a valid code
 * opens InputMemberInfoActivity with the enterprise info, and a refused request opens the join
 * detail screen by route. Errors and repeat joins or requests show a toast, and callbacks for
 * other scan content do nothing here.
 */
package com.gallanor.enterprise.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.common.qrcode.QrCodeCallBack;
import com.gallanor.common.qrcode.QrCodeParser;
import com.gallanor.common_config.util.AndroidBug5497Workaround;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.view.KeyboardUtils;

/**
 * Both the title-bar back arrow and the next button are routed to onClick, which tells them apart
 * by view id.
 */
public class InputInviteCodeActivity extends BaseActivity implements View.OnClickListener {
    private ClearableEditText inviteCodeEditText;
    private TextView nextButton;

    private void initTitleBar() {
        View titleBarLayout = findViewById(R.id.title_bar);
        setImmersionBar(titleBarLayout);
        // DelayedClickListener wraps this activity, so taps on the back arrow end up in onClick.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.input_invite_code_title));
    }

    private void initView() {
        inviteCodeEditText = findViewById(R.id.cet_invite_code);
        // Recomputes the button state after every edit: typing the eighth character enables it,
        // and a ninth character or a deletion disables it again. The length counts raw characters,
        // including spaces.
        inviteCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Invite codes are 8 characters long
                if (editable.length() == 8) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        nextButton = findViewById(R.id.tv_next);
        // Sets the starting state once for any text already in the field. Here the text is
        // trimmed, so "ABCD1234 " with a trailing space counts as eight and enables the button.
        String inviteCode = inviteCodeEditText.getText().toString().trim();
        if (inviteCode.length() == 8) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        nextButton.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_next) {
            // The code is sent as typed, without trimming.
            String inviteCode = inviteCodeEditText.getText().toString();

            // The soft keyboard is hidden before the check starts.
            KeyboardUtils.hideKeyboard(view);

            QrCodeParser.INSTANCE.checkInviteCode(inviteCode, new QrCodeCallBack() {
                @Override
                public void onInvitationCode(EnterpriseInfoEntity enterpriseInfoEntity) {
                    // The key must match the one InputMemberInfoActivity passes to
                    // getParcelableExtra, or that screen gets no enterprise info.
                    Intent intent = new Intent(InputInviteCodeActivity.this, InputMemberInfoActivity.class);
                    intent.putExtra("intent_key_enterprise_info", enterpriseInfoEntity);
                    startActivity(intent);
                }

                @Override
                public void onInvitationCodeError() {
                    // An invalid code and an HTTP failure show the same toast, and the error code
                    // and message are not shown.
                    showToast(R.string.toast_identity_fail);
                }

                // Scan-only outcomes such as unsupported content, device transfer or sharing, and
                // print requests have empty handlers on this screen.
                @Override
                public void onUnSupportContent() {
                }

                @Override
                public void onUnSupportAction() {
                }

                @Override
                public void onHasJoined() {
                    showToast(R.string.enterprise_join_team_repeat_txt);
                }

                @Override
                public void onHasRequested() {
                    showToast(R.string.enterprise_apply_repeat_txt);
                }

                @Override
                public void onHasRefuse(String invitationId) {
                    // Opens the join detail screen through its ARouter path, passing the
                    // invitation id under the join request id key.
                    ARouter.getInstance().build("/enterprise/history/JoinDetailActivity")
                            .withString("intent_key_join_request_id", invitationId)
                            .navigation();
                }

                @Override
                public void onHttpFailed(int errCode, String errMsg) {
                    showToast(R.string.toast_identity_fail);
                }

                @Override
                public void transferDevice(@Nullable String printerId, @Nullable String printerName, @Nullable String phone, @Nullable String member, @Nullable String userId) {
                }

                @Override
                public void onTransferCode(@Nullable String transferId, @Nullable String transferCode) {
                }

                @Override
                public void shareDevice(@Nullable String printerId, @Nullable String printerName) {
                }

                @Override
                public void scanQrCodePrint(@NonNull String printerId, @NonNull String printerName) {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_input_invite_code);
        AndroidBug5497Workaround.assistActivity(InputInviteCodeActivity.this, true);
        // initTitleBar and initView both call findViewById, so they must run after setContentView.
        initTitleBar();
        initView();
    }
}
