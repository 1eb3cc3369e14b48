/*
 * Shows the success screen after a join request, with the title-bar back arrow hidden and the
 * system back key ignored, so the return-home button is the only way out. That button returns to a
 * TeamListActivity already in the activity stack, posting TeamChangedEvent first. If there is
 * none, it opens the main activity through MiRouterManager.
 */
package com.gallanor.enterprise.activity.join;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.utils.MiRouterManager;

import org.greenrobot.eventbus.EventBus;

public class JoinCompletedActivity extends BaseActivity {
    private TextView returnHomeButton;

    private void initTitleBar() {
        View titleBarLayout = findViewById(R.id.title_bar);
        setImmersionBar(titleBarLayout);

        // 隐藏返回键
        View titleReturnButton = findViewById(R.id.title_bar_return);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the title does not
        // shift.
        titleReturnButton.setVisibility(View.INVISIBLE);
        // 标题
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.apply_success);
    }

    private void initView() {
        returnHomeButton = findViewById(R.id.tv_return_home);
        returnHomeButton.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityStack.isInsideActivity(TeamListActivity.class)) {
                    // The event is posted before navigating back, so subscribers learn the team
                    // set changed by the time the list reappears.
                    EventBus.getDefault().post(new TeamChangedEvent());
                    ActivityStack.backToActivity(TeamListActivity.class);
                } else {
                    MiRouterManager.openMainActivity(JoinCompletedActivity.this);
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_completed);
        initTitleBar();
        initView();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回
    }
}
