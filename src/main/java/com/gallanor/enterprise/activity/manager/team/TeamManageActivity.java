/*
 * Acts as a team management hub. It reads a TeamZoneEntity from the intent and uses its id as
 * teamId for every request and every child screen. onClick routes taps on five rows to the
 * join-request list, the invite screen, admin transfer, the member list or team info. The invite
 * and admin rows need an EnterpriseInfoEntity, which is fetched with getEnterpriseByInvitation on
 * first use and then cached in enterpriseInfo for later taps. Each resume requests the pending
 * join applications and shows the request-count view only when that list is non-empty.
 */
package com.gallanor.enterprise.activity.manager.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.InviteMemberActivity;
import com.gallanor.enterprise.activity.manager.TeamInfoActivity;
import com.gallanor.enterprise.activity.manager.admin.TransferAdminActivity;
import com.gallanor.enterprise.activity.manager.team.member.MemberListActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.log.LogUtils;

import java.util.List;

public class TeamManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout joinRequestLayout;
    private TextView joinRequestCount;
    private LinearLayout joinQrcodeLayout;
    private LinearLayout teamManagerLayout;
    private LinearLayout teamMemberLayout;
    private TextView teamMemberCount;
    private LinearLayout teamInfoLayout;

    private LoadingDialog loadingDialog;

    /**
     * teamZone is forwarded whole to TeamInfoActivity; only its id is used anywhere else in this
     * screen.
     */
    private TeamZoneEntity teamZone;
    private String teamId;
    /**
     * Stays null until the first successful fetch in onClick; after that, the invite and admin
     * rows open their screens without another request.
     */
    private EnterpriseInfoEntity enterpriseInfo;

    /**
     * The extra has to be present, because teamId is read straight from it and is used by onResume
     * and by every click branch.
     */
    private void loadTeamZoneFromIntent() {
        Intent intent = getIntent();
        teamZone = intent.getParcelableExtra("intent_key_team_zone_info");
        teamId = teamZone.getId();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        View returnView = findViewById(R.id.title_bar_return);
        returnView.setOnClickListener(new DelayedClickListener(this));
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.team_detail_title);
    }

    private void initView() {
        joinRequestLayout = findViewById(R.id.ll_join_request);
        joinRequestCount = findViewById(R.id.tv_team_request_count);
        joinQrcodeLayout = findViewById(R.id.ll_join_qrcode);
        teamManagerLayout = findViewById(R.id.ll_team_manager);
        teamMemberLayout = findViewById(R.id.ll_team_member);
        teamMemberCount = findViewById(R.id.tv_team_member_count);
        teamInfoLayout = findViewById(R.id.ll_team_info);

        joinRequestLayout.setOnClickListener(new DelayedClickListener(this));
        joinQrcodeLayout.setOnClickListener(new DelayedClickListener(this));
        teamManagerLayout.setOnClickListener(new DelayedClickListener(this));
        teamMemberLayout.setOnClickListener(new DelayedClickListener(this));
        teamInfoLayout.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Passes the cached enterprise info to the admin-transfer screen, so callers set
     * enterpriseInfo first.
     */
    private void openTransferAdmin() {
        Intent intent = new Intent(this, TransferAdminActivity.class);
        intent.putExtra("intent_key_enterprise_info", enterpriseInfo);
        startActivity(intent);
    }

    /**
     * Also passes true under the hide-return-home key, along with the cached enterprise info.
     */
    private void openInviteMember() {
        Intent intent = new Intent(this, InviteMemberActivity.class);
        intent.putExtra("intent_key_invite_code_hide_return_home", true);
        intent.putExtra("intent_key_enterprise_info", enterpriseInfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_join_request) {
            // JoinMemberListActivity reads teamId under the enterprise-id key.
            Intent intent = new Intent(this, JoinMemberListActivity.class);
            intent.putExtra("intent_key_enterprise_id", teamId);
            startActivity(intent);
        } else if (id == R.id.ll_join_qrcode) {
            if (enterpriseInfo != null) {
                 openInviteMember();
            } else {
                // The invite path shows the loading dialog during the lookup and posts both
                // outcomes to the UI thread before it touches the dialog or opens a screen.
                loadingDialog.show();
                // Looks the enterprise up by teamId with an empty string as the second argument.
                EnterpriseManager.getEnterpriseByInvitation(teamId, "", new HtCallback<EnterpriseInfoEntity>() {
                    @Override
                    protected void onResult(EnterpriseInfoEntity enterpriseInfoEntity) {
                        enterpriseInfo = enterpriseInfoEntity;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                openInviteMember();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.d(code + msg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                showToast(R.string.error_get_enterprise_info);
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.ll_team_manager) {
            if (enterpriseInfo != null) {
                openTransferAdmin();
            } else {
                // The admin path runs the same lookup without the loading dialog and calls
                // openTransferAdmin or showToast directly from the callback.
                EnterpriseManager.getEnterpriseByInvitation(teamId, "", new HtCallback<EnterpriseInfoEntity>() {
                    @Override
                    protected void onResult(EnterpriseInfoEntity enterpriseInfoEntity) {
                        enterpriseInfo = enterpriseInfoEntity;
                        openTransferAdmin();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.d(code + msg);
                        showToast(R.string.error_get_enterprise_info);
                    }
                });
            }
        } else if (id == R.id.ll_team_member) {
            Intent intent = new Intent(this, MemberListActivity.class);
            // MemberListActivity also receives teamId under the enterprise-id key.
            intent.putExtra("intent_key_enterprise_id", teamId);
            startActivity(intent);
        } else if (id == R.id.ll_team_info) {
            Intent intent = new Intent(this, TeamInfoActivity.class);
            intent.putExtra("intent_key_team_zone_info", teamZone);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_team_manage);
        loadTeamZoneFromIntent();
        initTitleBar();
        initView();

        loadingDialog = new LoadingDialog(this);
        // Back and outside touches cannot dismiss the loading dialog, so only the invite lookup's
        // callbacks close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests with the arguments 1 and 20; only whether the returned list is empty matters,
        // so the count view's text is never set here.
        EnterpriseManager.getJoinMembers(teamId, 1, 20, new HtCallback<ResultListEntity<JoinMemberEntity>>() {
            @Override
            protected void onResult(ResultListEntity<JoinMemberEntity> joinMemberListResultEntity) {
                List<JoinMemberEntity> list = joinMemberListResultEntity.getList();
                if (list != null && list.size() > 0) {
                    joinRequestCount.setVisibility(View.VISIBLE);
                } else {
                    joinRequestCount.setVisibility(View.INVISIBLE);
                }
            }

            // On failure the count view keeps whatever visibility it already had.
            @Override
            protected void onFailure(int code, String msg) {

            }
        });
    }
}
