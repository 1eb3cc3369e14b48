/*
 * Final screen after a team space is created: it reads the EnterpriseInfoEntity passed under
 * "intent_key_enterprise_info", immediately asks EnterpriseManager to make it the default zone,
 * and offers inviting members or returning home. loadEnterpriseInfo must run before
 * setDefaultZone, which reads the entity's id and zone type. Back navigation is blocked, so the
 * user leaves through the two buttons.
 */
package com.gallanor.enterprise.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.InviteMemberActivity;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.network.base.Callback;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseCreateCompletedActivity extends BaseActivity implements View.OnClickListener {
    private TextView inviteMemberView;
    private TextView returnHomeView;
    private EnterpriseInfoEntity enterpriseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_create_completed);

        loadEnterpriseInfo();
        initTitleBar();
        initView();
        setDefaultZone();
    }

    @Override
    public void onBackPressed() {
        //禁用返回
        return;
    }

    private void loadEnterpriseInfo() {
        enterpriseInfo = getIntent().getParcelableExtra("intent_key_enterprise_info");
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // The return arrow is hidden to match the blocked back key.
        findViewById(R.id.title_bar_return).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.create_team_title);
    }

    private void initView() {
        inviteMemberView = findViewById(R.id.tv_invite_member);
        inviteMemberView.setOnClickListener(new DelayedClickListener(this));
        returnHomeView = findViewById(R.id.tv_return_home);
        returnHomeView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_invite_member) {
            Intent intent = new Intent(this, InviteMemberActivity.class);
            // Passes false for the hide-return-home flag and forwards the same enterprise extra
            // this activity received.
            intent.putExtra("intent_key_invite_code_hide_return_home", false);
            intent.putExtra("intent_key_enterprise_info", (Parcelable) getIntent().getParcelableExtra("intent_key_enterprise_info"));
            startActivity(intent);
        } else if (id == R.id.tv_return_home) {
            // If TeamListActivity is in the stack, a TeamChangedEvent is posted before returning
            // to it so subscribers learn the team set changed; otherwise the main activity is
            // opened instead.
            if (ActivityStack.isInsideActivity(TeamListActivity.class)) {
                EventBus.getDefault().post(new TeamChangedEvent());
                ActivityStack.backToActivity(TeamListActivity.class);
            } else {
                MiRouterManager.openMainActivity(this);
            }
        }
    }

    /**
     * 设置默认空间
     */
    private void setDefaultZone() {
        // The outcome is only logged; a failure is not shown to the user and does not block either
        // button.
        EnterpriseManager.setDefaultZone(enterpriseInfo.getId(), enterpriseInfo.getZone_type(), new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.w("EnterpriseCreateCompletedActivity:setDefaultZone:onSuccess:" + result);
            }

            @Override
            public void onFailed(String error) {
                LogUtils.w("EnterpriseCreateCompletedActivity:setDefaultZone:onFailed:" + error);
            }
        });
    }
}
