/*
 * Shows the failure state after dissolving a team fails, by filling the slots of a state-screen
 * base class with a failed icon, a title, content text, a back button and a retry button. onCreate
 * reads the enterprise id from the launching intent and creates the loading dialog before any
 * button can be tapped. Retry calls dissolveTeam, which shows the dialog and asks
 * EnterpriseManager to remove the enterprise. On success it opens TeamRemoveSuccessActivity; on
 * failure it only hides the dialog, so the user can retry from this screen. Back posts a
 * TeamChangedEvent and returns the stack to TeamListActivity.
 */
package com.gallanor.enterprise.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;

import org.greenrobot.eventbus.EventBus;

public class TeamRemoveFailedActivity extends AbstractStateActivity {
    /**
     * Team id taken from the "intent_key_enterprise_id" extra and passed unchanged to every
     * removal request made by retry.
     */
    private String enterpriseId;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadEnterpriseId();
        // Created here so the dialog already exists when the retry button calls dissolveTeam,
        // which shows it straight away.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void handleIcon(ImageView stateIcon) {
        stateIcon.setImageResource(R.mipmap.ic_failed);
    }

    @Override
    public void handleTips(TextView tipsTextView) {

    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout previousPage) {
        title.setText(R.string.dissolve_failure_title);
        // Hides the title bar back arrow but keeps its space, so the two buttons are the only ways
        // off this screen.
        previousPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {
        middleBtn.setVisibility(View.VISIBLE);
        middleBtn.setText(getString(R.string.button_back));
        middleBtn.setBackgroundResource(R.drawable.selector_bg_button_blue);
        middleBtn.setOnClickListener(new DelayedClickListener(v -> {
            // 团队信息已发生变化，发广播，通知接收者更新数据
            EventBus.getDefault().post(new TeamChangedEvent());

            // 回到团队列表
            ActivityStack.backToActivity(TeamListActivity.class);
        }));
    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setTextColor(getResources().getColor(R.color.common_text_color_black));
        bottomBtn.setText(getString(R.string.button_retry));
        bottomBtn.setBackgroundResource(R.drawable.selector_bg_button_gray);
        // Each tap that gets through to dissolveTeam sends a new removal request with the same
        // enterpriseId.
        bottomBtn.setOnClickListener(new DelayedClickListener(v -> dissolveTeam()));
    }

    @Override
    public void handleContent(TextView stateContent) {
        stateContent.setText(getString(R.string.team_dissolve_fail_txt));
    }

    /**
     * Empty override swallows the system back key, so the user has to pick back or retry.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 获取团队编号
     */
    private void loadEnterpriseId() {
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("intent_key_enterprise_id");
    }

    /**
     * 解散团队
     */
    private void dissolveTeam() {
        loadingDialog.show();
        EnterpriseManager.removeEnterprise(enterpriseId, new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                loadingDialog.dismiss();

                Intent intent = new Intent(TeamRemoveFailedActivity.this, TeamRemoveSuccessActivity.class);
                // This failed screen is not finished, so it stays in the stack beneath the success
                // screen.
                startActivity(intent);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                // Only the dialog is dismissed: no message is shown and the screen stays as it is,
                // so retry can be tapped again.
                loadingDialog.dismiss();
            }
        });
    }
}
