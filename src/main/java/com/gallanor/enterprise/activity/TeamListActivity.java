/*
 * Lists the teams the user has joined, opening team management for admins and team info for other
 * members, and offers create, apply-to-join and join-history buttons. loadTeams makes two server
 * calls: one fills the adapter with the zone list after removing the personal space, and the other
 * shows the history entry unless the history list is empty. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy. A TeamChangedEvent only sets needRefresh, and onResume
 * then reloads both lists once. initView must run before loadTeams, because the callbacks use the
 * adapter and history views it creates.
 */
package com.gallanor.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.communication.entity.enterprise.JoinHistoryEntity;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.EnterpriseConstants;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.history.JoinHistoryActivity;
import com.gallanor.enterprise.activity.join.JoinEnterpriseActivity;
import com.gallanor.enterprise.activity.manager.TeamInfoActivity;
import com.gallanor.enterprise.activity.manager.team.TeamManageActivity;
import com.gallanor.enterprise.adapter.TeamListAdapter;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.htnetwork.entity.ZoneListEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 团队列表界面
@Route(path = "/enterprise/TeamListActivity")
public class TeamListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private TextView createTeamView;
    private LinearLayout joinHistoryLayout;
    private TeamListAdapter teamAdapter;
    private View historyDivider;

    /**
     * Holds the same list object the adapter shows, so a clicked position indexes the team in that
     * row.
     */
    private List<TeamZoneEntity> teamZones = new ArrayList<>();

    /**
     * Set by onTeamChanged on the main thread and read in onResume.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_team_list);
        initExtras();
        initTitleBar();
        initView();
        loadTeams();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload starts, so an event that arrives during the reload
        // sets it again for the next resume instead of being lost.
        if (needRefresh) {
            needRefresh = false;
            loadTeams();
        }
    }

    private void initExtras() {
    }

    private void loadTeams() {
        // 加载已加入的团队列表
        EnterpriseManager.getZoneList(new HtCallback<ZoneListEntity<TeamZoneEntity>>() {
            @Override
            protected void onResult(ZoneListEntity<TeamZoneEntity> zoneListEntity) {
                // Removes the first zone with type 0, the personal space, so that only team zones
                // are listed.
                List<TeamZoneEntity> zoneList = zoneListEntity.getZone_list();
                for (TeamZoneEntity teamZoneEntity : zoneList) {
                    if (teamZoneEntity.getZone_type() == 0) { // type==0表示个人空间
                        zoneList.remove(teamZoneEntity);
                        // Breaking right after remove stops the for-each loop before its iterator
                        // advances, which could otherwise throw ConcurrentModificationException.
                        break;
                    }
                }
                teamZones = zoneList;
                teamAdapter.setList(teamZones);
                teamAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            protected void onFailure(int failCode, String failMessage) {
            }
        });

        // 查询加入团队历史记录
        EnterpriseManager.getJoinHistory(new HtCallback<ResultListEntity<JoinHistoryEntity>>() {
            @Override
            protected void onResult(ResultListEntity<JoinHistoryEntity> entity) {
                List<JoinHistoryEntity> list = entity.getList();
                // Only a non-null empty list hides the history entry; a null list falls through to
                // the branch that shows it.
                if (list != null && list.size() == 0) {
                    joinHistoryLayout.setVisibility(View.GONE);
                    historyDivider.setVisibility(View.GONE);
                } else {
                    joinHistoryLayout.setVisibility(View.VISIBLE);
                    historyDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(int failCode, String failMessage) {
            }
        });
    }

    private void initTitleBar() {
        View titleBarView = findViewById(R.id.title_bar);
        titleBarView.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(titleBarView);
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.team_manage_title);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_team_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty view is attached before the adapter is set on the RecyclerView, so it appears
        // whenever the team list is empty, with text saying that no team has been joined.
        teamAdapter = new TeamListAdapter(R.layout.enterprise_item_team_list);
        initEmptyView();
        teamAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from teamZones rather than from the adapter; both hold the same list after
                // loadTeams, and before any result both are empty, so no row can be clicked.
                TeamZoneEntity teamZoneEntity = teamZones.get(position);
                Intent intent;
                // Both branches pass the same team zone extra; only the target screen differs,
                // chosen by the admin flag.
                if (teamZoneEntity.is_admin()) {
                    // 管理员，跳转团队管理界面；普通用户，跳转团队详情页面
                    intent = new Intent(TeamListActivity.this, TeamManageActivity.class);
                    intent.putExtra(EnterpriseConstants.TEAM_ZONE_INFO_KEY, teamZoneEntity);
                } else {
                    intent = new Intent(TeamListActivity.this, TeamInfoActivity.class);
                    intent.putExtra(EnterpriseConstants.TEAM_ZONE_INFO_KEY, teamZoneEntity);
                }
                startActivity(intent);
            }
        });

        createTeamView = (TextView) findViewById(R.id.tv_create_team);
        joinHistoryLayout = (LinearLayout) findViewById(R.id.ll_join_history);
        historyDivider = findViewById(R.id.view_history_divide);
        // Hidden at start and shown only after the history request returns a null or non-empty
        // list.
        joinHistoryLayout.setVisibility(View.GONE);
        historyDivider.setVisibility(View.GONE);

        createTeamView.setOnClickListener(new DelayedClickListener(this));
        joinHistoryLayout.setOnClickListener(new DelayedClickListener(this));
        findViewById(R.id.tv_apply_team).setOnClickListener(new DelayedClickListener(this));
    }

    private void initEmptyView() {
        emptyView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_desc);
        emptyTextView.setText(R.string.not_join_team);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_bar_return) {
            onBackPressed();
        } else if (viewId == R.id.tv_create_team) {
            startActivity(new Intent(TeamListActivity.this, EnterpriseCreateActivity.class));
        } else if (viewId == R.id.ll_join_history) {
            startActivity(new Intent(TeamListActivity.this, JoinHistoryActivity.class));
        } else if (viewId == R.id.tv_apply_team) {
            // 申请加入企业
            startActivity(new Intent(TeamListActivity.this, JoinEnterpriseActivity.class));
        }
    }

    /**
     * Runs on the main thread and only marks the list as stale; the reload itself waits for
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChanged(TeamChangedEvent event) {
        needRefresh = true;
    }
}
