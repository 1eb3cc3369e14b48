/*
 * Shows the non-admin members of one team, split into those a device is already shared with and
 * those it is not, and lets the user share or cancel sharing one member at a time or in a batch.
 * onCreate reads the team and device extras, and initView wires the views and calls
 * fetchTeamMembers. That method fetches the members and strips admins, then loadSharedUsers splits
 * them into the two lists by uid, and onDataLoaded redraws the list chosen by the radio group.
 * Sharing goes through addShare, and cancelling goes through a sequential chain in
 * cancelShareForUid; both refetch the members when they finish. The loading dialog is the shared
 * guard: the share and cancel callbacks act only while it is still showing, so results that arrive
 * after it was dismissed are only logged.
 */
package com.gallanor.deviceshare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.utils.http.DeviceShareInterfaceUtils;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.adapter.TeamSharedUsersAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class TeamMemberManageActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
        , TeamSharedUsersAdapter.OnItemClickListener, TeamSharedUsersAdapter.OnItemCheckListener {

    private static final String LOG_TAG = "TeamMemberManageActivity";

    /**
     * newIntent writes the literal "team", which must stay equal to this key for readIntentExtras
     * to find the team.
     */
    public static final String EXTRA_TEAM = "team";

    private LoadingDialog loadingDialog;
    private TextView titleText;
    private ImageView returnIcon;
    private ImageView nextIcon;
    private FrameLayout nextButtonContainer;
    private RadioGroup shareRadioGroup;
    private RadioButton notSharedRadio;
    private RadioButton sharedRadio;
    private RecyclerView recyclerView;
    private Button shareOptButton;
    private RelativeLayout emptyLayout;
    private TextView emptyDescText;

    private TeamZoneEntity team; // 当前需要展示共享成员的圈子
    private AbstractDevice device; // 需要分享的设备

    /**
     * 0 checks the not-shared radio when the view is built, and any other value checks the shared
     * radio; nothing in this class changes it after the declaration.
     */
    private int shareFilter = 0;
    /**
     * True while manage (multi-select) mode is on; only setManageMode assigns it. It decides
     * whether the return button leaves the mode or finishes, and whether the next button toggles
     * select-all or enters the mode.
     */
    private boolean showCheckBox = false;

    private TeamSharedUsersAdapter adapter = null;

    private List<MemberInfoEntity> memberList = null; // 整个圈子成员列表(除去管理员，代表被分享者)
    /**
     * This list and the next one are cleared before every refill, so a reload never duplicates
     * members.
     */
    private List<MemberInfoEntity> sharedMembers = new ArrayList<>(); // 已分享的成员
    private List<MemberInfoEntity> notSharedMembers = new ArrayList<>(); // 未分享的成员

    /**
     * The head entry is always the uid currently being cancelled; it is removed only after that
     * cancel succeeds.
     */
    private List<String> pendingUids = new ArrayList<>(); //待取消的分享列表

    /**
     * Team and device travel as parcelable extras; "intent_key_device" must match the key used in
     * readIntentExtras.
     */
    public static Intent newIntent(Context context, TeamZoneEntity team, AbstractDevice device) {
        Intent intent = new Intent(context, TeamMemberManageActivity.class);
        intent.putExtra("team", team);
        intent.putExtra("intent_key_device", device);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_share_manager);
        // Must run before initView, which reads team and device and returns early if either is
        // null.
        readIntentExtras();
        initView();
        initData();
    }

    /**
     * Either field stays null when its extra is missing; initView logs that case.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        team = intent.getParcelableExtra(EXTRA_TEAM);
        device = intent.getParcelableExtra("intent_key_device");
    }

    /**
     * If team or device is missing, this logs and returns before any listener is set or any fetch
     * starts, so the screen stays unpopulated. Otherwise the fetch at the end fills the lists.
     */
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));

        if (team == null) {
            LogUtils.e(LOG_TAG, "initView: mTeam is null");
            return;
        }

        if (device == null) {
            LogUtils.e(LOG_TAG, "initView: mAbstractDevice is null");
            return;
        }

        // The return button and the bottom button are wrapped in DelayedClickListener but still
        // land in this activity's onClick; the next container calls onClick directly.
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        titleText = (TextView) findViewById(R.id.title_bar_title);
        titleText.setText(team.getName());
        nextButtonContainer = (FrameLayout)findViewById(R.id.title_bar_next);
        nextButtonContainer.setOnClickListener(this);
        returnIcon = (ImageView)findViewById(R.id.iv_return);
        nextIcon = (ImageView)findViewById(R.id.iv_next);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new TeamSharedUsersAdapter(this, R.layout.layout_shared_item, new ArrayList<MemberInfoEntity>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemCheckListener(this);
        recyclerView.setAdapter(adapter);
        shareOptButton = (Button) findViewById(R.id.btn_share_opt);
        shareOptButton.setOnClickListener(new DelayedClickListener(this));
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_noting);
        emptyLayout.setVisibility(View.GONE);
        emptyDescText = (TextView) findViewById(R.id.tv_empty_desc);
        emptyDescText.setText(getString(R.string.not_shared_member_empty));
        shareRadioGroup = (RadioGroup) findViewById(R.id.share_radio_group);
        shareRadioGroup.setOnCheckedChangeListener(this);
        notSharedRadio = (RadioButton) findViewById(R.id.rb_not_shared);
        sharedRadio = (RadioButton) findViewById(R.id.rb_shared);
        // The checked-change listener is registered above, so if this changes the checked state,
        // refreshMemberList already runs here on the still-empty lists and shows the empty layout.
        if (shareFilter == 0) {
            notSharedRadio.setChecked(true);
        } else {
            sharedRadio.setChecked(true);
        }
        // Not in manage mode yet, so this sets the edit icon.
        updateTitleIcon(false,false);
        fetchTeamMembers();
    }

    private void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the share/not-shared group triggers a redraw.
        if (group.getId() == R.id.share_radio_group) {
            refreshMemberList();
        }
    }

    /**
     * Picks the list from the shared radio and switches the button and empty-state wording to
     * match. Example: shared checked with 3 shared members gives 3 rows and a cancel-share button.
     * When the chosen list is empty, the adapter keeps its old items but the RecyclerView is
     * hidden. The next button goes INVISIBLE rather than GONE, so the title bar keeps its layout.
     */
    private void refreshMemberList() {
        boolean shareChecked = sharedRadio.isChecked();
        shareOptButton.setText(shareChecked ? R.string.device_share_cancel_share : R.string.device_share_radio_shared_txt);
        emptyDescText.setText(shareChecked ? R.string.shared_member_empty : R.string.not_shared_member_empty);
        List<MemberInfoEntity> list = shareChecked ? sharedMembers : notSharedMembers;
        LogUtils.d(LOG_TAG, "shareChecked = " + shareChecked + " sharedMember = " + sharedMembers.size() + " notShareMember = " + notSharedMembers.size());
        if (list.size() > 0) {
            adapter.setList(list);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            nextButtonContainer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            nextButtonContainer.setVisibility(View.INVISIBLE);
        }
        // The adapter reports this mode back through isShareCancelMode, which decides in
        // onItemClick whether a tap cancels or shares.
        adapter.setShareCancelMode (shareChecked);
        adapter.notifyDataSetChanged();
    }

    private void fetchTeamMembers() {
        showLoading();
        // Requests page 1 with size 200, so at most the first 200 members are ever considered.
        EnterpriseManager.getMembers(team.getId(), 1, 200, new HtCallback<ResultListEntity<MemberInfoEntity>>() {
            @Override
            protected void onResult(ResultListEntity<MemberInfoEntity> result) {
                memberList = result.getList();
                // 去除管理员
                if (memberList != null && memberList.size() > 0) {
                    // Removing through the Iterator lets admins be dropped from the list while it
                    // is being traversed without a ConcurrentModificationException.
                    Iterator<MemberInfoEntity > iterator = memberList.iterator();
                    while (iterator.hasNext()) {
                        MemberInfoEntity member = iterator.next();
                        if (member.is_admin()) {
                            iterator.remove();
                        }
                    }
                    // Example: 5 members with 1 admin leaves 4, so the shared users are queried.
                    // If every member is an admin, or the result is null or empty, both lists are
                    // cleared and the empty state shows without that query.
                    if (memberList.size() > 0) {
                        loadSharedUsers(device);
                    } else {
                        sharedMembers.clear();
                        notSharedMembers.clear();
                        onDataLoaded();
                    }
                } else {
                    sharedMembers.clear();
                    notSharedMembers.clear();
                    onDataLoaded();
                }
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRequestFailed();
                    }
                });
            }
        });
    }

    /**
     * 加载已经分享的用户
     * @param device 设备
     */
    private void loadSharedUsers(AbstractDevice device) {
        // Reads the memberList field set by fetchTeamMembers, so it is only called after a
        // non-empty member list is in place. Each member is matched by uid against every shared
        // user's userId. Example: members A, B, C and shared users [B] give shared [B] and not
        // shared [A, C]. A null or empty users list marks everyone as not shared.
        MiDeviceManager.getInstance().querySharedUsers2(device, new CommonHandler<List<SharedUser>>() {

            @Override
            public void onSucceed(List<SharedUser> users) {
                TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are rebuilt on the UI thread, so refreshMemberList never sees
                        // a half-built partition.
                        sharedMembers.clear();
                        notSharedMembers.clear();
                        if (users == null || users.size() == 0) {
                            notSharedMembers.addAll(memberList);
                            onDataLoaded();
                            return;
                        }
                        for (MemberInfoEntity member : memberList) {
                            boolean isShared = false;
                            for (SharedUser sharedUser : users) {
                                if (member.getUid().equals(sharedUser.getUserId())) {
                                    isShared = true;
                                    break;
                                }
                            }
                            if (isShared) {
                                sharedMembers.add(member);
                            } else {
                                notSharedMembers.add(member);
                            }
                        }
                        onDataLoaded();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the loading dialog and shows a network-error toast; the lists keep
                        // their previous contents.
                        onRequestFailed();
                    }
                });
            }

        });
    }

    /**
     * One batch call shares the single device with all given uids. On success, if the loading
     * dialog is still showing, this toasts, refetches, and sends a share message to each uid. On
     * failure it toasts a network error and refetches; with the dialog gone, both outcomes are
     * only logged.
     */
    private void addShare(final List<String> uids) {
        MiDeviceManager.getInstance().shareBatchDevice2(Arrays.asList(device),
                uids, new CompletionHandler() {
                    @Override
                    public void onSucceed() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.share_send_success);
                                    // showLoading is a no-op while the dialog is up, so the dialog
                                    // stays until onDataLoaded or onRequestFailed dismisses it.
                                    fetchTeamMembers();
                                    for (String uid : uids) {
                                        sendShareMessage(device, uid);
                                    }
                                }
                            });

                        } else {
                            LogUtils.d(LOG_TAG, "requestAddShare: onSucceed :  loadingDialog is cancel");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    showToast(R.string.network_error);
                                    fetchTeamMembers();
                                } else {
                                    LogUtils.d(LOG_TAG, "requestAddShare: onFailed :  loadingDialog is cancel");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Needs a non-empty uids list, because the head is read at once. The callers pass one uid, or
     * a selection already checked for emptiness in onClick. The list is copied into pendingUids so
     * the chain below owns its own queue.
     */
    private void cancelShare(final List<String> uids) {
        pendingUids.clear();
        pendingUids.addAll(uids);
        showLoading();
        cancelShareForUid(pendingUids.get(0));
    }

    /**
     * Cancels one uid, and on success removes the head and recurses on the next one. The first
     * failure stops the chain, toasts, and refetches. Example: for [a, b, c], a succeeds and
     * leaves [b, c]; if b then fails, c is never attempted and stays pending until the next
     * cancelShare clears the list.
     */
    private void cancelShareForUid(String uid) {
        MiDeviceManager.getInstance().cancelShare2(device, uid, new CompletionHandler() {
            @Override
            public void onFailed(int code, String message) {
                LogUtils.e(LOG_TAG, "requestCancelShare: onFailed: code = " + code + ", msg = " + message);
                TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            showToast(getString(R.string.xh_app_toast_cancel_fail));
                            fetchTeamMembers();
                        } else {
                            LogUtils.d(LOG_TAG, "requestCancelShare: onFailed :  loadingDialog is cancel");
                        }
                    }
                });
            }

            @Override
            public void onSucceed() {
                TeamMemberManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A dismissed loading dialog stops the chain silently, so no further uids
                        // are cancelled.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            pendingUids.remove(0);
                            // Only after the last uid succeeds do the success toast and the
                            // refetch happen.
                            if (pendingUids.isEmpty()) {
                                showToast(R.string.cancel_share_success);
                                fetchTeamMembers();
                                return;
                            }
                            cancelShareForUid(pendingUids.get(0));
                        } else {
                            LogUtils.d(LOG_TAG, "requestCancelShare: onSucceed :  loadingDialog is cancel");
                        }
                    }
                });
            }
        });
    }

    private void shareWithUsers(List<String> uids) {
        // The dialog must show before addShare, because its callbacks act only while the dialog is
        // showing.
        showLoading();
        addShare(uids);
    }

    private void cancelShareForUser(String uid) {
        // Wraps one uid so it can use the same sequential chain as a batch.
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        cancelShare(uids);
    }

    /**
     * Opens a modal that cannot be dismissed by touching outside or by cancelling; only the
     * confirm button starts cancelShare. Each button tap, and the display itself, sends an
     * analytics event whose payload is the PopupClick or PopupShow object serialized with Gson.
     */
    private void showConfirmDialog(List<String> uids) {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_notice))
                .setText(getString(R.string.device_share_confirm_cancel))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositive(getString(R.string.button_confirm),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelShare(uids);
                        com.gallanor.mires.entity.sensors.function.PopupClick
                                popupClick = new com.gallanor.mires.entity.sensors.function.PopupClick(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL,
                                getString(R.string.button_confirm),
                                "",
                                "",
                                "",
                                getString(R.string.xh_app_dialog_title_notice));
                        String popupClickJson = new Gson().toJson(popupClick);
                        DataCollectAgent.onEventWithLabel("PopupClick", popupClickJson);
                    }
                })
                .setNegative(getString(R.string.button_cancel),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.gallanor.mires.entity.sensors.function.PopupClick
                                popupClick = new com.gallanor.mires.entity.sensors.function.PopupClick(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL,
                                getString(R.string.button_cancel),
                                "",
                                "",
                                "",
                                getString(R.string.xh_app_dialog_title_notice));
                        String popupClickJson = new Gson().toJson(popupClick);
                        DataCollectAgent.onEventWithLabel("PopupClick", popupClickJson);
                    }
                })
                .show();
        com.gallanor.mires.entity.sensors.function.PopupShow
                popupShow = new com.gallanor.mires.entity.sensors.function.PopupShow(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL,
                "",
                "",
                getString(R.string.xh_app_dialog_title_notice));
        String popupShowJson = new Gson().toJson(popupShow);
        DataCollectAgent.onEventWithLabel("PopupShow", popupShowJson);
    }


    /**
     * Entering the mode shows the cancel icon, hides the radio group (INVISIBLE keeps its space),
     * shows the bottom button, and clears the select-all state. Leaving restores the team name.
     * nextIcon's selected flag is not reset on leaving, but updateTitleIcon ignores it outside the
     * mode.
     */
    private void setManageMode(boolean manageMode) {
        showCheckBox = manageMode;
        if (manageMode) {
            returnIcon.setImageResource(R.mipmap.ic_cancel);
            nextIcon.setSelected(false);
            shareRadioGroup.setVisibility(View.INVISIBLE);
            shareOptButton.setVisibility(View.VISIBLE);
            titleText.setText(R.string.team_manage_title2);
        } else {
            returnIcon.setImageResource(R.drawable.selector_title_bar_return_black);
            shareRadioGroup.setVisibility(View.VISIBLE);
            shareOptButton.setVisibility(View.GONE);
            titleText.setText(team.getName());
        }
        updateTitleIcon(manageMode, nextIcon.isSelected());
        adapter.setEditMode(manageMode, true);
    }


    /**
     * Uses cancel(). Once the dialog is not showing, the pending share and cancel callbacks treat
     * their results as abandoned.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * The dialog is created lazily once and reused; calling this while it is showing does nothing.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(getString(R.string.toast_loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void onRequestFailed() {
        dismissLoading();
        showToast(R.string.network_error);
    }

    /**
     * After redrawing, checks manage mode. If the visible list is now empty, the mode is left; for
     * example, cancelling both of 2 shared members leaves 0 and exits. Otherwise select-all is
     * reset, because the list was replaced.
     */
    private void onDataLoaded() {
        dismissLoading();
        refreshMemberList();
        LogUtils.d(LOG_TAG, "mShared.isChecked() = " + sharedRadio.isChecked() + " sharedMember = " + sharedMembers.size() + " notShareMember = " + notSharedMembers.size());
        if (showCheckBox) {
            LogUtils.d(LOG_TAG, "isShowCheckBox = " + showCheckBox + " mAdapter.getItemCount() = " + adapter.getItemCount() + " mAdapter.getCheckedUsers().size() = " + adapter.getSelectedMembers().size());

            int count = sharedRadio.isChecked() ? sharedMembers.size() : notSharedMembers.size();
            if (count == 0) {
                setManageMode(false);
            } else {
                nextIcon.setSelected(false);
                updateTitleIcon(showCheckBox, false);
            }

        } else {
            LogUtils.d(LOG_TAG, "isShowCheckBox = " + showCheckBox);
        }
    }

    /**
     * Passes allCheck as the inverse of selected: selecting all enables the bottom button, and
     * clearing disables it.
     */
    public void setAllSelected(boolean selected) {
        if (selected) {
            adapter.selectAll();
            onItemCheck(selected, false);
        } else {
            adapter.clearSelection();
            onItemCheck(selected, true);
        }
    }

    /**
     * Three states: the edit icon outside manage mode, and the filled or empty select-all icon
     * inside it.
     */
    public void updateTitleIcon(boolean showCheckBox, boolean selected) {
        if (!showCheckBox) {
            nextIcon.setImageResource(R.mipmap.ic_title_edit);
        } else if (selected){
            nextIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
        } else {
            nextIcon.setImageResource(R.mipmap.ic_title_select_all);
        }
    }

    /**
     * A tap acts on one member. In cancel mode it asks for confirmation first; in share mode it
     * shares at once with no dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        MemberInfoEntity user = adapter.getItem(position);
        if (adapter.isShareCancelMode()) { // 如果是取消分享模式，需要二次确认
            showConfirmDialog(Arrays.asList(user.getUid()));
        } else {
            shareWithUsers(Arrays.asList(user.getUid()));
        }
    }

    /**
     * allCheck true disables the bottom button and false enables it; the title icon always uses
     * the manage-mode form and follows isChecked.
     */
    @Override
    public void onItemCheck(boolean isChecked, boolean allCheck) {

        if (allCheck) {
            shareOptButton.setEnabled(false);
        } else {
            shareOptButton.setEnabled(true);
        }
        updateTitleIcon(true, isChecked);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) { //返回按钮(取消/返回)
            if (showCheckBox) {
                setManageMode(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.title_bar_next) { // 编辑/全选
            if (showCheckBox) {
                // Toggles the select-all flag, updates the icon, and then applies the choice to
                // the adapter through setAllSelected.
                nextIcon.setSelected(!nextIcon.isSelected());
                updateTitleIcon(true, nextIcon.isSelected());
                setAllSelected(nextIcon.isSelected());
            } else {
                setManageMode(true);
                // On entering the mode, the button stays disabled until an item check enables it.
                shareOptButton.setEnabled(false);
            }

        } else if (v.getId() == R.id.btn_share_opt) { //底部按钮(取消分享/分享)
            // Does nothing without a selection, which also keeps cancelShare from reading an empty
            // list.
            Set<MemberInfoEntity> selectedMembers = adapter.getSelectedMembers();
            if (selectedMembers.isEmpty()) {
                return;
            }
            List<String> userUids = new ArrayList<>();
            for (MemberInfoEntity memberInfoEntity : selectedMembers) {
                userUids.add(memberInfoEntity.getUid());
            }
            // The action follows the radio, not the adapter mode: shared members get the
            // confirmation dialog, and not-shared members are shared directly.
            if (sharedRadio.isChecked()) {
                showConfirmDialog(userUids);
            } else {
                shareWithUsers(userUids);
            }
        }
    }

    /**
     * 发远程分享消息
     * @param device
     */
    private void sendShareMessage(AbstractDevice device, String shareUser) {
        DeviceShareInterfaceUtils.shareDevice(
                shareUser, device.getDeviceModel(),
                device.getDeviceId(), new HtCallback<JSONObject>() {
                    @Override
                    protected void onResult(JSONObject data) {
                        LogUtils.e("messageShareSuccess");
                    }

                    @Override
                    protected void onFailure ( int errorCode, String message){
                        //abnormal
                        LogUtils.e("error code =>" + errorCode + "  error message =>" + message);
                    }
                });
    }
}
