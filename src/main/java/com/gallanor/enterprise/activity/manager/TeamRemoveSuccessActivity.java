/*
 * Shows the success state after a team is dissolved: a success icon, a title, done text and one
 * back button. The back button posts a TeamChangedEvent so subscribers reload team data, then
 * returns the stack to TeamListActivity. Because the title arrow is hidden and onBackPressed is
 * empty, that button is the only exit.
 */
package com.gallanor.enterprise.activity.manager;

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

public class TeamRemoveSuccessActivity extends AbstractStateActivity {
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
        title.setText(R.string.dissolve_success_title);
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
        bottomBtn.setBackgroundResource(R.drawable.selector_bg_button_blue);
        bottomBtn.setText(R.string.button_back);
        // The event is posted first and navigation follows, so subscribers are told the team
        // changed in the same tap that returns to the list.
        bottomBtn.setOnClickListener(new DelayedClickListener(v -> {
            // 团队信息已发生变化，发广播，通知接收者更新数据
            EventBus.getDefault().post(new TeamChangedEvent());

            // 回到团队列表
            ActivityStack.backToActivity(TeamListActivity.class);
        }));
    }

    @Override
    public void handleContent(TextView stateContent) {
        stateContent.setText(R.string.team_dissolve_done_txt);
    }

    /**
     * Swallows the system back key, so leaving this screen always goes through the back button,
     * which sends the change event.
     */
    @Override
    public void onBackPressed() {
    }
}
