/*
 * Lists the pending join applications for an enterprise whose id arrives in the intent, and lets
 * the reviewer open one in JoinMemberActivity or accept or refuse several at once in an edit mode.
 * getData reloads the list on every onResume, hands it to the adapter and resets edit mode.
 * Selection is stored on each JoinMemberEntity. The fields editMode, allSelected and noneSelected
 * mirror it to pick the title-bar icons and to enable the agree and refuse buttons. submitSelected
 * sends the ids of the selected entries to checkJoinMembers, then refetches the list and leaves
 * edit mode once the call succeeds.
 */
package com.gallanor.enterprise.activity.manager.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.CheckJoinMemberEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.adapter.JoinMemberListAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinMemberListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    private TextView titleView;
    private FrameLayout titleReturnLayout;
    private FrameLayout titleNextLayout;
    private ImageView returnIcon;
    private ImageView actionIcon;
    private RecyclerView recyclerView;
    private JoinMemberListAdapter adapter;
    /**
     * getData swaps in each newly loaded list here and passes it to adapter.setList;
     * submitSelected and the selection checks read the entries from this field.
     */
    private List<JoinMemberEntity> members = new ArrayList<>();
    private RelativeLayout emptyView;

    private LinearLayout editBar;
    private TextView refuseButton;
    private TextView agreeButton;

    /**
     * True while rows are selectable; it changes only through setEditMode, which keeps the
     * adapter, the icons and the edit bar in step with it.
     */
    private boolean editMode;
    /**
     * allSelected and noneSelected are cached results of isAllSelected and isNoneSelected,
     * refreshed after every selection change; allSelected decides which way the select-all button
     * flips next.
     */
    private boolean allSelected;
    private boolean noneSelected;

    private LoadingDialog loadingDialog;
    private String enterpriseId;

    /**
     * Collects the ids of every selected entry in list order; if none is selected it only shows a
     * toast and sends no request.
     */
    private void submitSelected(String action) {
        List<String> ids = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        for (JoinMemberEntity member : members) {
            if (member.isSelected()) {
                ids.add(member.getId());
                uids.add(member.getUid());
            }
        }

        if (ids.size() == 0) {
            showToast(R.string.toast_not_select_join_apply);
        } else {
            loadingDialog.show();
            EnterpriseManager.checkJoinMembers(enterpriseId, action, ids, new HtCallback<CheckJoinMemberEntity>() {
                @Override
                protected void onResult(CheckJoinMemberEntity checkJoinMemberEntity) {
                    LogUtils.d("onSuccess: " + checkJoinMemberEntity);
                    // Compares the number of ids sent with apply_cnt from the response: for
                    // example, 3 sent and apply_cnt 3 gives the success toast, while 3 sent and
                    // apply_cnt 2 shows the canceled dialog instead.
                    if (ids.size() == checkJoinMemberEntity.getApply_cnt()) {
                        showToast(R.string.toast_approved_success);
                    } else {
                        showCanceledDialog();
                    }
                    // In both cases the list is refetched and edit mode is left, which clears
                    // every selection.
                    loadingDialog.dismiss();
                    getData();
                    setEditMode(false);
                }

                @Override
                protected void onFailure(int code, String msg) {
                    loadingDialog.dismiss();
                    // 40004 is handled as in JoinMemberActivity: the already-done dialog closes
                    // this screen when confirmed.
                    if (code == 40004) {
                        showAlreadyDoneDialog();
                    } else {
                        showToast(getString(R.string.xh_app_toast_error_process_fail));
                    }
                }
            });
        }
    }

    /**
     * Stops at the first unselected entry; an empty list returns true, because no entry fails the
     * check.
     */
    private boolean isAllSelected() {
        boolean selected = true;
        for (JoinMemberEntity member: members) {
            if (!member.isSelected()) {
                selected = false;
                break;
            }
        }

        return selected;
    }

    /**
     * Stops at the first selected entry; an empty list also returns true, so callers disable agree
     * and refuse when there are no entries.
     */
    private boolean isNoneSelected() {
        boolean selected = true;
        for (JoinMemberEntity member: members) {
            if (member.isSelected()) {
                selected = false;
                break;
            }
        }

        return selected;
    }

    /**
     * Inflates the empty-state layout with no parent and sets its description; initView registers
     * the result with the adapter as its empty view.
     */
    private void showEmptyView() {
        emptyView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView emptyDescView = emptyView.findViewById(R.id.tv_empty_desc);
        emptyDescView.setText(R.string.not_wait_deal_apply);
    }

    /**
     * Writes the flag into every entity, switches the select-all icon, redraws all rows, then
     * recomputes noneSelected; selecting all on an empty list still leaves both buttons disabled,
     * because isNoneSelected returns true.
     */
    private void setAllSelected(boolean selected) {
        allSelected = selected;
        for (JoinMemberEntity member: members) {
            member.setSelected(allSelected);
        }

        if (allSelected) {
            actionIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
        } else {
            actionIcon.setImageResource(R.mipmap.ic_title_select_all);
        }
        adapter.notifyDataSetChanged();

        noneSelected = isNoneSelected();
        agreeButton.setEnabled(!noneSelected);
        refuseButton.setEnabled(!noneSelected);
    }

    /**
     * Leaving edit mode first clears every selection, so a new edit session and submitSelected
     * never see selections left over from an earlier one.
     */
    private void setEditMode(boolean mode) {
        if (!mode) {
            // 退出选中状态
            setAllSelected(false);
        }

        adapter.setEdit(mode);
        editMode = mode;
        if (editMode) {
            // 启动编辑模式
            returnIcon.setImageResource(R.mipmap.ic_cancel);
            actionIcon.setImageResource(R.mipmap.ic_title_select_all);
            editBar.setVisibility(View.VISIBLE);
            // The buttons start disabled because every way out of edit mode clears all selections,
            // so nothing is selected on entry.
            agreeButton.setEnabled(false);
            refuseButton.setEnabled(false);
        } else {
            // 退出编辑模式
            returnIcon.setImageResource(R.mipmap.ic_return_black);
            actionIcon.setImageResource(R.mipmap.ic_title_edit);
            editBar.setVisibility(View.GONE);
        }
    }

    /**
     * OK gets no listener here, so unlike showAlreadyDoneDialog this dialog does not finish the
     * activity.
     */
    private void showCanceledDialog() {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.some_users_canceled_apply_toast))
                .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    private void showAlreadyDoneDialog() {
        // Cannot be dismissed by the back key or an outside touch; its OK button finishes the
        // activity.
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

    /**
     * The right-hand title slot is shown here; it enters edit mode and then toggles select-all,
     * and getData hides it whenever the loaded list is empty.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        titleReturnLayout = findViewById(R.id.title_bar_return);
        titleReturnLayout.setOnClickListener(new DelayedClickListener(this));
        titleNextLayout = findViewById(R.id.title_bar_next);
        titleNextLayout.setVisibility(View.VISIBLE);
        titleNextLayout.setOnClickListener(new DelayedClickListener(this));

        titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.add_apply_title);

        // setEditMode and the selection code swap these two icons to show the current mode and
        // selection.
        returnIcon = findViewById(R.id.iv_return);
        actionIcon = findViewById(R.id.iv_next);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_join_list);
        editBar = findViewById(R.id.ll_join_edit);
        adapter = new JoinMemberListAdapter(R.layout.enterprise_item_join_member, members);
        showEmptyView();
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refuseButton = findViewById(R.id.ll_join_refuse);
        agreeButton = findViewById(R.id.ll_join_agree);
        refuseButton.setOnClickListener(new DelayedClickListener(this));
        agreeButton.setOnClickListener(new DelayedClickListener(this));

        // Must run after initTitleBar, because setEditMode sets returnIcon and actionIcon, which
        // initTitleBar looks up.
        setEditMode(false);
    }

    /**
     * While editing, return only leaves edit mode and the right title button toggles select-all;
     * outside edit mode they go back and enter edit mode.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            if (editMode) {
                setEditMode(false);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.title_bar_next) {
            if (editMode) {
                setAllSelected(!allSelected);
            } else {
                setEditMode(true);
            }
        } else if (id == R.id.ll_join_refuse) {
            submitSelected("refuse");
        } else if (id == R.id.ll_join_agree) {
            submitSelected("accept");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_list);
        loadEnterpriseId();
        initTitleBar();
        initView();

        // Created after initView and before onResume, which shows it before getData dismisses it.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * In edit mode a tap flips that entry and recomputes both flags: with 3 entries and 2
     * selected, tapping the third makes allSelected true and the icon switches to its selected
     * form. Outside edit mode the entry is passed under the key that JoinMemberActivity reads.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            this.adapter.getItem(position).setSelected(!this.adapter.getItem(position).isSelected());
            this.adapter.notifyDataSetChanged();
            allSelected = isAllSelected();
            noneSelected = isNoneSelected();
            if (allSelected) {
                actionIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
            } else {
                actionIcon.setImageResource(R.mipmap.ic_title_select_all);
            }
            agreeButton.setEnabled(!noneSelected);
            refuseButton.setEnabled(!noneSelected);
        } else {
            Intent intent = new Intent(this, JoinMemberActivity.class);
            intent.putExtra("intent_key_join_member_info", members.get(position));
            startActivity(intent);
        }
    }

    /**
     * Runs each time the screen comes back, so after a review in JoinMemberActivity the list shows
     * what is still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show();
        getData();
    }

    private void loadEnterpriseId() {
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("intent_key_enterprise_id");
    }

    private void getData() {
        // Requests the applications for enterpriseId with the arguments 1 and 200, and replaces
        // the whole list with the result.
        EnterpriseManager.getJoinMembers(enterpriseId, 1, 200, new HtCallback<ResultListEntity<JoinMemberEntity>>() {
            @Override
            protected void onResult(ResultListEntity<JoinMemberEntity> joinMemberListResultEntity) {
                loadingDialog.dismiss();
                List<JoinMemberEntity> list = joinMemberListResultEntity.getList();
                members.clear();
                // A null list becomes an empty one, so the adapter and the selection loops never
                // receive null.
                members = list != null ? list : new ArrayList<>();
                adapter.setList(members);
                // Resetting edit mode clears selections on the new entries, which leaves agree and
                // refuse disabled.
                setEditMode(false);
                if (list != null && list.size() > 0) {
                    titleNextLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the title action while keeping its layout space.
                    titleNextLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onFailure(int code, String msg) {
                loadingDialog.dismiss();
                showToast(getString(R.string.xh_app_toast_error_process_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
