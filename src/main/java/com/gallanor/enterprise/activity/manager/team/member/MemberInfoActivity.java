/*
 * Shows one team member's details, passed in by the launching screen, and lets a non-admin member
 * be removed from the enterprise. onCreate reads the member from the intent first, because
 * initView runs after it and reads every field from it. Removal goes from a click to a
 * confirmation dialog, then a server call through EnterpriseManager, then a success toast and
 * finish. A failure only toasts the server's message and keeps the screen open.
 */
package com.gallanor.enterprise.activity.manager.team.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.imageloader.load.ImageLoader;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in readMemberInfo from the parcelable extra. Every later method dereferences it, so
     * the extra must be present when the activity starts.
     */
    private MemberInfoEntity memberInfo;

    private ImageView avatarView;
    private TextView nameText, phoneText, emailText, removeButton;
    private ImageView nameArrow, phoneArrow, emailArrow;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // Back clicks go through DelayedClickListener to this activity's onClick, which maps the
        // title_bar_return id to onBackPressed.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.menber_information_title);
    }

    private void initView() {
        avatarView = findViewById(R.id.iv_member_avatar);
        nameText = findViewById(R.id.tv_creator_name);
        nameArrow = findViewById(R.id.iv_mem_name_arrow);
        phoneText = findViewById(R.id.tv_creator_phone);
        phoneArrow = findViewById(R.id.iv_phone_arrow);
        emailText = findViewById(R.id.tv_creator_email);
        emailArrow = findViewById(R.id.iv_email_arrow);
        removeButton = findViewById(R.id.tv_remove_member);

        ImageLoader.forActivity(this)
                .load(memberInfo.getAvatar())
                .build()
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarView);
        nameText.setText(memberInfo.getName());
        phoneText.setText(memberInfo.getPhone());
        emailText.setText(memberInfo.getEmail());

        // The row arrows are hidden unconditionally, whatever the member's role.
        nameArrow.setVisibility(View.GONE);
        phoneArrow.setVisibility(View.GONE);
        emailArrow.setVisibility(View.GONE);
        // Admins cannot be removed here: their remove button is hidden and gets no listener, so
        // tv_remove_member clicks only come from non-admin members.
        if (memberInfo.is_admin()) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
            removeButton.setOnClickListener(new DelayedClickListener(this));
        }
    }

    private void onRemoveSucceeded() {
        showToast(getString(R.string.enterprise_toast_remove_member_succeed));
        // Closing returns to the screen below. MemberListActivity reloads in onResume, so a
        // removed member drops out of that list.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_remove_member) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_alert))
                    .setText(getString(R.string.xh_app_dialog_text_tm_move_out))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the positive button starts the server call, so removal always
                            // needs explicit confirmation.
                            removeMember();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_member_info);

        readMemberInfo();
        initTitleBar();
        initView();
    }

    private void readMemberInfo() {
        Intent intent = getIntent();
        // The key must match the one MemberListActivity uses when it puts the member into the
        // intent.
        memberInfo = intent.getParcelableExtra("intent_key_team_member_info");
    }

    private void removeMember() {
        // Identifies the member to the server by the enterprise and user id carried in the passed
        // entity.
        EnterpriseManager.removeMember(memberInfo.getEnterprise(), memberInfo.getUser_id(),
                new HtCallback<EmptyEntity>() {
                    @Override
                    protected void onResult(EmptyEntity result) {
                        onRemoveSucceeded();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The callback's message is shown as is, and the screen stays open so the
                        // user can try again.
                        showToast(msg);
                    }
                });
    }
}
