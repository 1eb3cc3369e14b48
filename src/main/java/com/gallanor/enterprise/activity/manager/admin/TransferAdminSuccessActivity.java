/*
 * Shows the success state after an admin transfer completes: a success icon, a title, done text
 * and a back button. Because roles in the team have changed, the back button posts a
 * TeamChangedEvent and then returns the stack to TeamListActivity. The hidden title arrow and the
 * empty onBackPressed leave that button as the only exit.
 */
package com.gallanor.enterprise.activity.manager.admin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;

import org.greenrobot.eventbus.EventBus;

public class TransferAdminSuccessActivity extends AbstractStateActivity {
    @Override
    public void handleIcon(ImageView stateIcon) {
        stateIcon.setImageResource(R.mipmap.ic_success);
    }

    @Override
    public void handleTips(TextView tipsTextView) {

    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout previousPage) {
        title.setText(R.string.transfer_admin_nav_title);
        previousPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {

    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        // Only the text and the listener are set; unlike the team removal screens, no background
        // resource is set here.
        bottomBtn.setText(R.string.button_back);

        bottomBtn.setOnClickListener(new DelayedClickListener(v -> {
            // 转让管理员成功后，团队成员信息也发生变化了，因此，这里发广播，通知接收者更新数据
            EventBus.getDefault().post(new TeamChangedEvent());

            // Runs after the event is posted, so the team list is asked to refresh in the same tap
            // that returns to it.
            ActivityStack.backToActivity(TeamListActivity.class);
        }));
    }

    @Override
    public void handleContent(TextView stateContent) {
        stateContent.setText(R.string.transfer_admin_done_txt_new);
    }

    /**
     * Ignores the system back key, so the transfer screen left underneath cannot be reached by it.
     */
    @Override
    public void onBackPressed() {
    }
}
