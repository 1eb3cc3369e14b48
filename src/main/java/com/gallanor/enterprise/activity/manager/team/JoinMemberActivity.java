/*
 * Shows one pending join application, passed in as a parcelable intent extra, and lets the
 * reviewer accept or refuse just that application. onCreate must read the member before initView,
 * because initView fills the avatar, name, phone and email rows from it. Both action buttons go
 * through onClick to submitReview, which sends the member's id to
 * EnterpriseManager.checkJoinMembers with an "accept" or "refuse" action string. On success a
 * toast is shown and the screen closes. Failure code 40004 raises a blocking dialog whose OK
 * button closes the screen, and any other failure only shows a toast.
 */
package com.gallanor.enterprise.activity.manager.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.CheckJoinMemberEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinMemberActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;
    private ImageView nameArrow;
    private TextView phoneView;
    private ImageView phoneArrow;
    private TextView emailView;
    private ImageView emailArrow;
    private TextView refuseButton;
    private TextView agreeButton;

    /**
     * Applicant under review, set once by loadMemberFromIntent; initView and submitReview both
     * dereference it, so it has to be loaded first.
     */
    private JoinMemberEntity member;
    private LoadingDialog loadingDialog;

    /**
     * Applies immersion styling to the title bar and routes its return area to this activity's
     * onClick, which maps it to onBackPressed.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        View returnView = findViewById(R.id.title_bar_return);
        returnView.setOnClickListener(new DelayedClickListener(this));
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.applicant_information_title);
    }

    private void initView() {
        avatarView = findViewById(R.id.iv_member_avatar);
        nameView = findViewById(R.id.tv_creator_name);
        nameArrow = findViewById(R.id.iv_mem_name_arrow);
        phoneView = findViewById(R.id.tv_creator_phone);
        phoneArrow = findViewById(R.id.iv_phone_arrow);
        emailView = findViewById(R.id.tv_creator_email);
        emailArrow = findViewById(R.id.iv_email_arrow);
        refuseButton = findViewById(R.id.ll_join_refuse);
        agreeButton = findViewById(R.id.ll_join_agree);

        // 头像设置为圆形
        ImageLoader.forActivity(this).load(member.getAvatar()).
                circleCrop().placeholder(R.drawable.ic_default_avatar).into(avatarView);
        nameView.setText(member.getName());
        phoneView.setText(member.getPhone());
        emailView.setText(member.getEmail());

        // The row arrows are hidden and none of these rows gets a click listener, so the
        // applicant's fields are display-only on this screen.
        nameArrow.setVisibility(View.GONE);
        phoneArrow.setVisibility(View.GONE);
        emailArrow.setVisibility(View.GONE);

        // Both buttons report to the same onClick, which tells them apart by view id.
        refuseButton.setOnClickListener(new DelayedClickListener(this));
        agreeButton.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Wraps the single member id in a one-element list because checkJoinMembers takes a list of
     * ids; the enterprise id comes from the member itself rather than from a separate extra.
     */
    private void submitReview(String action) {
        List<String> ids = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        ids.add(member.getId());
        uids.add(member.getUid());
        EnterpriseManager.checkJoinMembers(member.getEnterprise_id(), action, ids, new HtCallback<CheckJoinMemberEntity>() {
            @Override
            protected void onResult(CheckJoinMemberEntity checkJoinMemberEntity) {
                LogUtils.d("onSuccess: " + checkJoinMemberEntity);
                // The toast and finish are posted to the UI thread before they touch the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.toast_approved_success));
                        finish();
                    }
                });
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Code 40004 gets a dialog that must be confirmed before the screen closes; any
                // other code leaves the screen open, with both buttons still usable.
                if (code == 40004) {
                    showAlreadyDoneDialog();
                } else {
                    showToast(getString(R.string.xh_app_toast_error_process_fail));
                }
            }
        });
    }

    private void showAlreadyDoneDialog() {
        // Neither a touch outside nor the back key dismisses this dialog, so its OK button, which
        // finishes the activity, is the only way out.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.toast_apply_already_done_text))
                .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .show();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_join_refuse) {
            submitReview("refuse");
        } else if (id == R.id.ll_join_agree) {
            submitReview("accept");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_member);
        // Order matters here: initView reads member, so the extra must be loaded before it runs.
        loadMemberFromIntent();
        initTitleBar();
        initView();
    }

    private void loadMemberFromIntent() {
        Intent intent = getIntent();
        member = intent.getParcelableExtra("intent_key_join_member_info");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
