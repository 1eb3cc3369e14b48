/*
 * Lists the members of one enterprise, identified by an id from the launching intent, and opens
 * MemberInfoActivity for a tapped member. The list is fetched again on every onResume under a
 * loading dialog, so changes made on the detail screen show up on return. Each fetch asks for page
 * 1 with up to 200 entries and drops the first admin entry from the result. It then hands the
 * remaining list to the adapter, and the same list serves item clicks.
 */
package com.gallanor.enterprise.activity.manager.team.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.adapter.MemberListAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;

import java.util.List;

public class MemberListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private String enterpriseId;
    /**
     * Never changed in this class, so every load requests the first page.
     */
    private int page = 1;

    private RecyclerView memberListView;
    private MemberListAdapter adapter;
    private RelativeLayout emptyView;
    /**
     * Same list object the adapter shows, so positions from onItemClick index into it directly. It
     * is null until the first load succeeds.
     */
    private List<MemberInfoEntity> members;

    private LoadingDialog loadingDialog;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.team_menber_title);
    }

    private void initView() {
        memberListView = findViewById(R.id.rv_member_list);
        adapter = new MemberListAdapter(R.layout.enterprise_item_join_member);
        initEmptyView();
        // The adapter shows this view in place of rows whenever its data is empty, including when
        // the only member was the admin that loadMembers filters out.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        memberListView.setLayoutManager(new LinearLayoutManager(this));
        memberListView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflated with no parent, since the adapter takes it over as its empty view.
        emptyView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty_desc);
        emptyText.setText(R.string.no_member);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_member_list);

        readEnterpriseId();
        initTitleBar();
        initView();

        // Built here, before onResume first runs, because onResume calls show on it.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, MemberInfoActivity.class);
        // The whole entity travels as a parcelable extra under the key MemberInfoActivity reads.
        intent.putExtra("intent_key_team_member_info", members.get(position));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to this screen, not just on the first start, so the list reflects
        // removals made on the detail screen.
        loadingDialog.show();
        loadMembers(page);
    }

    private void loadMembers(int page) {
        // 200 is the page size. With page fixed at 1, at most 200 members are fetched.
        EnterpriseManager.getMembers(enterpriseId, page, 200, new HtCallback<ResultListEntity<MemberInfoEntity>>() {
            @Override
            protected void onResult(ResultListEntity<MemberInfoEntity> result) {
                loadingDialog.dismiss();

                List<MemberInfoEntity> infos = result.getList();
                // Removes only the first admin found. The break leaves the loop right after the
                // removal, so the iterator never advances over the changed list.
                for (MemberInfoEntity member : infos) {
                    if (member.is_admin()) {
                        infos.remove(member);
                        break;
                    }
                }
                members = infos;
                // setNewData swaps in the filtered list, and an empty list brings up the empty
                // view.
                adapter.setNewData(members);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int code, String msg) {
                // On failure the dialog is dismissed and the previous list, if any, stays on
                // screen.
                loadingDialog.dismiss();
            }
        });
    }

    private void readEnterpriseId() {
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("intent_key_enterprise_id");
    }
}
