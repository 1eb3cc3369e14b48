/*
 * Lists the users one device is shared with, lets the user share it with another account, and
 * cancels shares one user at a time. The device comes from the fragment arguments. Each time the
 * fragment gains focus it shows the loading dialog and reloads the shared users, then updates the
 * title, the empty view and the next button of the host ShareManagerActivity. The add button opens
 * the share screen outside edit mode; in edit mode it asks whether to cancel the checked users,
 * and tapping a row asks about that one user. Confirmed cancellations run as a chain over
 * pendingUserIds, and a still-showing loading dialog marks that chain as active.
 */
package com.gallanor.deviceshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common.CommonLazyFragment;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.activity.ShareByMiAccountActivity;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.deviceshare.adapter.SharedUsersAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.mires.entity.sensors.SensorsConstant;
import com.gallanor.mires.entity.sensors.function.PopupClick;
import com.gallanor.mires.entity.sensors.function.PopupShow;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PersonalShareFragment extends CommonLazyFragment implements View.OnClickListener, SharedUsersAdapter.OnItemClickListener, SharedUsersAdapter.OnItemCheckListener {

    private static final String TAG = "PersonalShareFragment";

    private TextView titleView, emptyDescView;
    private RelativeLayout emptyView;
    private RecyclerView sharedUsersList;
    private SharedUsersAdapter adapter;
    /**
     * Backing list for the adapter; loadSharedUsers refills this same list and then notifies the
     * adapter.
     */
    private List<SharedUser> sharedUsers = new ArrayList<>();
    private Button addButton;
    /**
     * Read once in initViews from the arguments; every query, cancellation and share request uses
     * it.
     */
    private AbstractDevice device;
    /**
     * Created lazily by showLoading; while it is showing, onFocus skips reloading, and cancel
     * results are acted on only while it shows.
     */
    private LoadingDialog loadingDialog;
    /** 取消共享的待处理的用户id */
    private List<String> pendingUserIds = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_share, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.shared_title);
        sharedUsersList = view.findViewById(R.id.shared_users_list);
        sharedUsersList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SharedUsersAdapter(requireContext(), R.layout.layout_shared_item, sharedUsers);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemCheckListener(this);
        sharedUsersList.setAdapter(adapter);
        addButton = view.findViewById(R.id.add_share);
        addButton.setOnClickListener(new DelayedClickListener(this));
        emptyView = view.findViewById(R.id.layout_noting);
        // Stays hidden until a load returns no users.
        emptyView.setVisibility(View.GONE);
        emptyDescView = view.findViewById(R.id.tv_empty_desc);
        emptyDescView.setText(getString(R.string.no_news_txt));

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle that carries the device under this
        // key.
        device = bundle.getParcelable("intent_key_device");

        titleView.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(View view, int position) {
        // A row tap cancels only that user; prepareCancelShare copies the ids into pendingUserIds,
        // so this fixed-size list is never modified.
        List<String> userIds = Arrays.asList(adapter.getItem(position).getUserId());
        showCancelConfirmDialog(userIds);
    }

    /**
     * In edit mode the add button cancels shares and is enabled only when at least one row is
     * checked; outside edit mode it is always enabled. allChecked is passed on to the host's next
     * icon.
     */
    @Override
    public void onItemCheck(boolean allChecked, boolean none) {
        //是否处于编辑模式
        if (adapter.isEdit()) {
            //选择框编辑模式
            if (none) {
                //没有一个被选中的item
                addButton.setEnabled(false);
            } else {
                //一个或多个item被选中
                addButton.setEnabled(true);
            }
        } else {
            //非编辑模式，始终可以点击
            addButton.setEnabled(true);
        }

        ((ShareManagerActivity) requireActivity()).updateNextIcon(true, allChecked);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_share) {
            // In edit mode the button cancels the checked users; otherwise it opens the screen for
            // sharing this device with another account.
            if (adapter.isEdit()) {
                //是编辑模式，取消分享
                Set<SharedUser> users = adapter.getSelectedUsers();
                // Nothing checked means nothing to cancel; returning here also keeps
                // prepareCancelShare from receiving an empty list.
                if (users.isEmpty()) {
                    return;
                }
                List<String> userIds = new ArrayList<>();
                for (SharedUser user : users) {
                    userIds.add(user.getUserId());
                }
                showCancelConfirmDialog(userIds);
            } else {
                //非编辑模式，分享人
                startActivity(ShareByMiAccountActivity.createIntent(requireContext(), device));
            }
        }
    }


    @Override
    protected void onFocus() {
        super.onFocus();
        // A showing dialog means a load or a cancel chain is still running, so no second load is
        // started.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        //加载分享列表
        showLoading();
        loadSharedUsers();
    }

    /**
     * 加载共享列表
     */
    private void loadSharedUsers() {
        // The answer may come after the user has left; it is dropped when the fragment is no
        // longer added, and all view work is moved to the UI thread.
        MiDeviceManager.getInstance().querySharedUsers2(device, new CommonHandler<List<SharedUser>>() {
            @Override
            public void onSucceed(List<SharedUser> sharedUsers) {

                // A result that arrives after the user left the screen finds the fragment removed
                // and is dropped.
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        LogUtils.d(TAG, "sharedUsers = " + sharedUsers.size());
                        ShareManagerActivity host = (ShareManagerActivity) requireActivity();

                        // Users were found, so the title and the host's next button are shown; in
                        // edit mode the button is disabled until onItemCheck reports a checked
                        // row.
                        if (sharedUsers.size() > 0) {
                            if (adapter.isEdit()) {
                                //更新按钮可用状态
                                addButton.setEnabled(false);
                            }
                            titleView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            host.setNextVisibility(View.VISIBLE);
                        } else {
                            //无数据
                            titleView.setVisibility(View.GONE);
                            // No users: show the empty view, hide the next button and switch the
                            // host out of edit mode, since there is nothing to select.
                            emptyView.setVisibility(View.VISIBLE);
                            host.setNextVisibility(View.INVISIBLE);
                            //切换回添加模式
                            host.setEditMode(false);
                        }

                        // The callback parameter shadows the field, so the field is reached
                        // through PersonalShareFragment.this and refilled in place.
                        PersonalShareFragment.this.sharedUsers.clear();
                        PersonalShareFragment.this.sharedUsers.addAll(sharedUsers);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // On failure the current rows stay as they were; only the title is hidden.
                        titleView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void showLoading() {
        // Creates the dialog on first use and shows it only if it is not already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(getString(R.string.toast_loading));
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Loading is driven from onFocus instead of here.
     */
    @Override
    public void loadData() {
    }

    /** 设置进入编辑模式之后的，全选还是全不选 */
    public void setEditMode(boolean selectAll) {
        // true checks every user and reports allChecked=true, none=false; false clears the
        // selection and reports none=true, which disables the button in edit mode.
        if (selectAll) {
            //list中的所有用户选中
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }

        //刷新主页上的按钮状态
        onItemCheck(selectAll, !selectAll);
    }

    /** 切换编辑模式，编辑模式下按钮用于取消分享 */
    public void changeEditMode(boolean edit) {
        // Entering edit mode turns the button into a cancel button and disables it until a row is
        // checked; leaving edit mode restores the add text and enables the button.
        adapter.setEditMode(edit, true);
        addButton.setText(edit ? R.string.device_share_cancel_share : R.string.device_share_add);
        if (edit) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
    }

    /** 显示取消对话框，用于询问用户是否需要取消分享 */
    private void showCancelConfirmDialog(List<String> userIds) {
        // The dialog closes only through its buttons. Confirm starts the cancel chain; each button
        // logs a PopupClick event, and showing the dialog logs a PopupShow event.
        new CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.xh_app_dialog_title_notice))
                .setText(getString(R.string.device_share_confirm_cancel))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prepareCancelShare(userIds);

                        PopupClick collect = new PopupClick(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL, getString(R.string.button_confirm),
                                "", "", "", getString(R.string.xh_app_dialog_title_notice));
                        DataCollectAgent.onEventWithLabel("PopupClick", new Gson().toJson(collect));
                    }
                })
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupClick collect = new PopupClick(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL, getString(R.string.button_cancel),
                                "", "", "", getString(R.string.xh_app_dialog_title_notice));
                        DataCollectAgent.onEventWithLabel("PopupClick", new Gson().toJson(collect));
                    }
                })
                .show();

        PopupShow collect = new PopupShow(SensorsConstant.SHARE_MANAGER_ACTIVITY_URL, "","", getString(R.string.xh_app_dialog_title_notice));
        DataCollectAgent.onEventWithLabel("PopupShow", new Gson().toJson(collect));
    }


    /**
     * 准备取消共享，保存待处理的用户id，并逐个取消
     *
     * @param userIds 准备取消分享的用户id
     */
    private void prepareCancelShare(List<String> userIds) {
        // Copies the ids so the chain works on its own list; callers always pass at least one id,
        // so get(0) below has an element.
        pendingUserIds.clear();
        pendingUserIds.addAll(userIds);

        // The dialog stays up through the whole chain; the reload that ends the chain dismisses
        // it.
        showLoading();

        requestCancelShare(pendingUserIds.get(0));
    }

    private void requestCancelShare(String userId) {
        // Cancels one user; the request for the next user is sent only after this one succeeds.
        MiDeviceManager.getInstance().cancelShare2(device, userId, new CompletionHandler() {
            @Override
            public void onFailed(int code, String message) {
                LogUtils.e(TAG, "requestCancelShare: onFailed: code = " + code + ", msg = " + message);

                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results count only while the dialog still shows. A failure stops the
                        // chain, leaves the remaining ids pending and reloads the list to show
                        // what was cancelled.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            showToast(getString(R.string.xh_app_toast_cancel_fail));
                            //刷新列表
                            loadSharedUsers();
                        } else {
                            LogUtils.d(TAG, "requestCancelShare: onFailed :  loadingDialog is cancel");
                        }
                    }
                });

            }

            @Override
            public void onSucceed() {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            //从待处理列表中删除
                            pendingUserIds.remove(0);
                            // remove(0) has just dropped the user that was cancelled. Example:
                            // pending [a, b]; success on a leaves [b] and cancels b; success on b
                            // leaves [], which shows the success toast and reloads.
                            if (pendingUserIds.isEmpty()) {
                                //提示成功
                                showToast(R.string.cancel_share_success);
                                //刷新列表，
                                loadSharedUsers();
                            } else {
                                //取消下一位用户的分享
                                requestCancelShare(pendingUserIds.get(0));
                            }
                        } else {
                            LogUtils.d(TAG, "requestCancelShare: onSucceed :  loadingDialog is cancel");
                        }
                    }
                });
            }
        });
    }
}
