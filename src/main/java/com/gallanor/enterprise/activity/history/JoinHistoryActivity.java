/*
 * Lists the user's join requests and opens JoinDetailActivity for the tapped one, passing its id.
 * The list is fetched again in every onResume, so returning from the detail screen after a cancel
 * or delete shows fresh data. records backs the adapter. A custom empty view with its own message
 * is set for when the adapter has no items.
 */
package com.gallanor.enterprise.activity.history;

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
import com.gallanor.communication.entity.enterprise.JoinHistoryEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.adapter.JoinHistoryAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;

import java.util.ArrayList;
import java.util.List;

public class JoinHistoryActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {
    private JoinHistoryAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    /**
     * Rows shown by the adapter. It is replaced by the server's list on each successful fetch, and
     * onItemClick reads it to find the tapped request.
     */
    private List<JoinHistoryEntity> records = new ArrayList<>();

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText(R.string.apply_record_title);

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the empty records list. Rows arrive later, from initData in
        // onResume.
        adapter = new JoinHistoryAdapter(R.layout.enterprise_item_join_history, records);
        initEmptyView();
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        // Inflated without a parent so it can be handed to the adapter as its empty view.
        emptyView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView tips = emptyView.findViewById(R.id.tv_empty_desc);
        tips.setText(R.string.enterprise_apply_record_empty_txt);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_history);
        initTitleBar();
        initView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes records, the list last passed to the adapter.
        String jionRequestId = records.get(position).getId();

        Intent intent = new Intent(JoinHistoryActivity.this, JoinDetailActivity.class);
        intent.putExtra("intent_key_join_request_id", jionRequestId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the screen returns to
        // the front.
        initData();
    }

    private void initData() {
        EnterpriseManager.getJoinHistory(new HtCallback<ResultListEntity<JoinHistoryEntity>>() {
            @Override
            protected void onResult(ResultListEntity<JoinHistoryEntity> entity) {
                // records is replaced by the fetched list and passed to setNewData. onItemClick
                // later indexes records by position.
                records.clear();
                records = entity.getList();
                adapter.setNewData(records);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(int code, String message) {
            }
        });
    }
}
