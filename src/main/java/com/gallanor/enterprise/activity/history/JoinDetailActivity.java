/*
 * Shows one join request, fetched by the id in "intent_key_join_request_id", and lets the user
 * re-apply, cancel the request or delete its record. initData fetches the detail and stores it in
 * joinDetail. Then, on the UI thread, it hosts a TeamDetailFragment with the team data, shows the
 * status text and colour, and sets up the buttons by status. Status 0 offers cancel, 1 offers
 * delete, and any other value offers both re-apply and delete. Button clicks other than back are
 * ignored until joinDetail is set, and each successful server action leaves the screen through
 * onBackPressed.
 */
package com.gallanor.enterprise.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.enterprise.JoinEnterpriseEntity;
import com.gallanor.communication.entity.enterprise.JoinHistoryDetailEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.entity.TeamDetailEntity;
import com.gallanor.enterprise.fragment.TeamDetailFragment;
import com.gallanor.enterprise.utils.TeamTransformer;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

/**
 * Registered with ARouter under this path, so it can be opened by path as well as by an explicit
 * intent.
 */
@Route(path = "/enterprise/history/JoinDetailActivity")
public class JoinDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request id from the launching intent. It is null if the extra is absent, and it is passed
     * unchanged to the detail query.
     */
    private String joinRequestId;
    /**
     * Set only when the detail query succeeds. Until then it is null, which onClick uses to ignore
     * the action buttons.
     */
    private JoinHistoryDetailEntity joinDetail;

    private TeamDetailFragment teamDetailFragment;

    private TextView stateText;
    private TextView reApplyButton;
    private TextView deleteButton;

    /**
     * Copied from joinDetail once it loads, and keeps its default of 0 before that. It drives the
     * button setup, the dialog text and the confirm action.
     */
    private int joinState;

    /**
     * Builds a new join request from the loaded record's getEnterprise_id, name, phone and email.
     * On success the screen goes back. On failure the code and message are only logged.
     */
    private void reapplyJoin() {
        JoinEnterpriseEntity entity = new JoinEnterpriseEntity(joinDetail.getEnterprise_id(), joinDetail.getName(), joinDetail.getPhone(), joinDetail.getEmail());
        EnterpriseManager.joinEnterprise(entity, new HtCallback<JoinMemberEntity>() {
            @Override
            protected void onResult(JoinMemberEntity entity) {
                LogUtils.d(entity.toString());
                onBackPressed();
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.d(code + message);
            }
        });
    }

    /**
     * Reapplies the status-based button setup, then asks for confirmation. Both the dialog text
     * and the confirm action branch on joinState: status 0 cancels the request, and any other
     * status deletes the record. The negative button is given no listener.
     */
    private void showDeleteDialog() {
        // state 0: the request is still pending and can be cancelled
        if (joinState == 0) {
            reApplyButton.setVisibility(View.GONE);
            deleteButton.setText(R.string.btn_apply_cancel);
        } else if (joinState == 1) {
            reApplyButton.setVisibility(View.GONE);
            deleteButton.setText(R.string.btn_record_delete);
        } else {
            reApplyButton.setVisibility(View.VISIBLE);
            deleteButton.setText(R.string.btn_record_delete);
        }

        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(joinState == 0 ? R.string.cancel_apply_message : R.string.remove_apply_message))
                .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (joinState == 0) {
                            cancelJoinRequest();
                        } else {
                            deleteJoinRecord();
                        }
                    }
                })
                .setNegative(getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * Used when cancelling fails with code 40004. Touching outside and cancelling are both turned
     * off, so the user has to press OK, which finishes the activity.
     */
    private void showAlreadyDoneDialog() {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString((R.string.toast_apply_already_done_text)))
                .setPositive(getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText(R.string.apply_detail_title);

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        setFragmentContainer(R.id.fragment_layout);
        stateText = findViewById(R.id.tv_join_state);
        reApplyButton = findViewById(R.id.tv_re_apply);
        deleteButton = findViewById(R.id.tv_delete_history);

        reApplyButton.setOnClickListener(new DelayedClickListener(this));
        deleteButton.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * The back button always works. Re-apply and delete do nothing until joinDetail has loaded,
     * since their actions read its fields.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (joinDetail == null) {
            return;
        } else if (id == R.id.tv_re_apply) {
            reapplyJoin();
        } else if (id == R.id.tv_delete_history) {
            showDeleteDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_detail);
        initTitleBar();
        // Must run before initData, which passes joinRequestId to the detail query. initView must
        // also come first, because the query's callback writes to stateText and the buttons.
        loadRequestId();
        initView();
        initData();
    }

    private void cancelJoinRequest() {
        EnterpriseManager.cancelApplication(joinDetail.getId(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity entity) {
                showToast(getString(R.string.xh_app_toast_cancel_successful));
                onBackPressed();
            }

            @Override
            protected void onFailure(int code, String message) {
                // Code 40004 gets the blocking dialog that finishes the screen. Any other failure
                // only shows a generic toast, and the screen stays open.
                if (code == 40004) {
                    showAlreadyDoneDialog();
                } else {
                    showToast(getString(R.string.toast_handle_failed_));
                }
            }
        });
    }

    private void loadRequestId() {
        joinRequestId = getIntent().getStringExtra("intent_key_join_request_id");
    }

    private void deleteJoinRecord() {
        EnterpriseManager.removeApplication(joinDetail.getId(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity entity) {
                showToast(getString(R.string.toast_remove_success));
                onBackPressed();
            }

            @Override
            protected void onFailure(int code, String message) {
                showToast(getString(R.string.toast_handle_failed_));
            }
        });
    }

    private void initData() {
        EnterpriseManager.getJoinHistoryDetail(joinRequestId, new HtCallback<JoinHistoryDetailEntity>() {
            @Override
            protected void onResult(JoinHistoryDetailEntity entity) {
                // Stored before posting, so onClick can use it. runOnUiThread makes the view
                // updates run on the main thread, whichever thread delivers the callback.
                joinDetail = entity;
                JoinDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TeamDetailEntity teamDetailEntity = new TeamDetailEntity(joinDetail.getEnterprise_name(),
                                joinDetail.getScale(),
                                joinDetail.getProvince(),
                                joinDetail.getCity(),
                                joinDetail.getCounty(),
                                joinDetail.getCreator_name());

                        // The fragment is added only after the data arrives. It receives the team
                        // fields as a parcelable under "intent_key_team_detail". changeFragment is
                        // called with index 0, matching the one fragment this screen adds.
                        teamDetailFragment = addFragment(TeamDetailFragment.class);
                        Bundle arg = new Bundle();
                        arg.putParcelable("intent_key_team_detail", teamDetailEntity);
                        teamDetailFragment.setArguments(arg);
                        changeFragment(0);

                        joinState = joinDetail.getStatus();
                        stateText.setText(TeamTransformer.getApplyStatusText(JoinDetailActivity.this, joinState));
                        stateText.setTextColor(TeamTransformer.getApplyStatusColor(JoinDetailActivity.this, joinState));
                        if (joinState == 0) {
                            reApplyButton.setVisibility(View.GONE);
                            deleteButton.setText(R.string.btn_apply_cancel);
                        } else if (joinState == 1) {
                            reApplyButton.setVisibility(View.GONE);
                            deleteButton.setText(R.string.btn_record_delete);
                        } else {
                            reApplyButton.setVisibility(View.VISIBLE);
                            deleteButton.setText(R.string.btn_record_delete);
                        }
                    }
                });
            }

            @Override
            protected void onFailure(int code, String message) {
                // Failure is only logged. The screen stays without detail, and the action buttons
                // stay inert because joinDetail is still null.
                LogUtils.d(message);
            }
        });
    }
}
