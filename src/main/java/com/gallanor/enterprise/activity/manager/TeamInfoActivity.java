/*
 * Shows a team's details (name, scale, region, the creator's name) and the current member's name,
 * phone and email, and lets the user switch into an edit mode to change them. onCreate reads the
 * team from the intent, binds the views, then starts two requests whose results fill
 * enterpriseInfo and memberDetail and write into the views. While editing, taps open input
 * dialogs, a scale picker or a region chooser; these update only the views, scale and
 * teamModifyEntity, and saving reads the views back. Admins save the team record first and then
 * their member record, while other members save only the member record. A successful member save
 * sets infoChanged, so leaving the screen then posts a TeamChangedEvent.
 */
package com.gallanor.enterprise.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.MemberDetailEntity;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.communication.entity.enterprise.TeamModifyEntity;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.activity.create.RegionChoiceActivity;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.enterprise.utils.TeamInputDialogManager;
import com.gallanor.enterprise.utils.TeamTransformer;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The route lets the screen be opened through ARouter as well as by class; either way
 * parseIntentData reads the team from the "intent_key_team_zone_info" extra.
 */
@Route(path = "/enterprise/manager/TeamInfoActivity")
public class TeamInfoActivity extends BaseActivity implements View.OnClickListener { //团队信息
    private FrameLayout titleBarReturn;
    private FrameLayout titleBarNext;
    private TextView titleBarTitle;

    private ImageView returnIcon, nextIcon;

    private TextView enterpriseNameView, scaleView, regionView, disbandTeamButton, adminNameView, creatorNameView, creatorPhoneView, creatorEmailView;
    private ImageView nameArrow, scaleArrow, regionArrow, adminNameArrow, memberNameArrow, phoneArrow, emailArrow;

    private LinearLayout adminLayout;

    /**
     * Shared by the region click, which starts RegionChoiceActivity with it, and onActivityResult,
     * which handles only results carrying it.
     */
    private final int regionRequestCode = 101;

    /**
     * isAdmin comes from the intent and decides which rows are editable and which save runs;
     * isEditing changes only through setEditMode; infoChanged is set after a successful member
     * save and read in onBackPressed.
     */
    private boolean isAdmin, isEditing, infoChanged;

    /**
     * Last copies loaded from the server; hasUnsavedChanges compares against them and
     * showExitDialog restores the views from them, and both methods dereference them.
     */
    private EnterpriseInfoEntity enterpriseInfo;
    private MemberDetailEntity memberDetail;
    /**
     * Region levels in province, city, county order; filled from the loaded team, replaced by the
     * chooser's result and handed back to the chooser on its next open.
     */
    private ArrayList<RegionResultEntity> selectedRegions = new ArrayList<>();
    private List<AbstractDevice> devices = new ArrayList<>();

    private List<String> scaleOptions;
    private TeamInputDialogManager inputDialogManager;

    private TeamZoneEntity teamZoneInfo;

    private DialogFragment dialogFragment;
    /**
     * scale is the index into scaleOptions that is shown and sent on save; pendingScale holds the
     * picker position until the user confirms, so cancelling leaves scale untouched.
     */
    private int scale;
    private int pendingScale;

    /**
     * Built once with the team id; region fields are set when the chooser returns and name and
     * scale at save time, and the same object is reused across saves.
     */
    private TeamModifyEntity teamModifyEntity;

    /**
     * 检查是否有空字段
     *
     * @return 有空字段返回true，全部填写返回false
     */
    private boolean hasEmptyField() {
        // Covers the team rows as well as the member rows, so a member-only save is also refused
        // when a team row shows empty; the admin-name row is not checked.
        return isBlank(enterpriseNameView)
                || isBlank(scaleView)
                || isBlank(regionView)
                || isBlank(creatorNameView)
                || isBlank(creatorPhoneView)
                || isBlank(creatorEmailView);
    }

    /**
     * 退出时检查
     */
    private void showExitDialog(){
        //判断是否有更改信息
        if (hasUnsavedChanges()){
            //弹框提示是否放弃操作
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.enterprise_team_info_exit_msg_new))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_determine), new View.OnClickListener() {
                        // Cancel keeps edit mode and the edits; confirming discards them.
                        @Override
                        public void onClick(View v) {
                            // Leaving edit mode and refilling every view from enterpriseInfo and
                            // memberDetail drops the edits; fillEnterpriseInfo also resets scale
                            // to the loaded value.
                            setEditMode(false);
                            fillEnterpriseInfo();
                            fillMemberInfo();
                        }
                    })
                    .show();
        }else { //没有更改信息，直接退出即可
            // Nothing differs from the loaded data, so the views are refilled without asking.
            setEditMode(false);
            fillEnterpriseInfo();
            fillMemberInfo();
        }

    }

    private void parseIntentData() {
        // The team passed by the opener; its id keys every request here, and its admin flag is
        // fixed for the life of the screen.
        teamZoneInfo = getIntent().getParcelableExtra("intent_key_team_zone_info");
        teamModifyEntity = new TeamModifyEntity(teamZoneInfo.getId());
        isAdmin = teamZoneInfo.is_admin();
    }

    /**
     * 是否有更改信息
     * 任意一个字段不一致即表示有更改
     */
    private boolean hasUnsavedChanges() {
        // Each check compares a loaded value with the text shown now, so a field edited back to
        // its original value counts as unchanged.
        boolean isNameChanged = !TextUtils.equals(enterpriseInfo.getEnterprise_name(), enterpriseNameView.getText().toString());
        // Compares the loaded scale with the shown label and leaves scale as picked.
        boolean isScaleChanged = !TextUtils.equals(TeamTransformer.getScaleLabel(enterpriseInfo.getScale()), scaleView.getText().toString());
        // Rebuilds the label with the same " - " joining used by fillEnterpriseInfo and
        // onActivityResult; province A, city B, county C gives "A - B - C", and only an exact
        // match counts as unchanged.
        boolean isRegionChanged = !TextUtils.equals(enterpriseInfo.getProvince() + " - " + enterpriseInfo.getCity() + " - " + enterpriseInfo.getCounty(), regionView.getText().toString());

        boolean isAdminNameChanged = false;
        // The admin-name row only counts while it is not gone, which fillEnterpriseInfo arranges
        // for non-admin members.
        if (adminLayout.getVisibility() != View.GONE) {
            isAdminNameChanged = !TextUtils.equals(enterpriseInfo.getCreator_name(), adminNameView.getText().toString())
                    || adminLayout.getVisibility() != View.VISIBLE;
        }

        // The member rows are compared with memberDetail, the same source fillMemberInfo writes
        // them from.
        boolean isCreatorNameChanged = !TextUtils.equals(memberDetail.getName(), creatorNameView.getText().toString());
        boolean isCreatorPhoneChanged = !TextUtils.equals(memberDetail.getPhone(), creatorPhoneView.getText().toString());
        boolean isCreatorEmailChanged = !TextUtils.equals(memberDetail.getEmail(), creatorEmailView.getText().toString());

        return isNameChanged || isScaleChanged || isRegionChanged || isAdminNameChanged
                || isCreatorNameChanged || isCreatorPhoneChanged || isCreatorEmailChanged;
    }
    @Override
    public void onBackPressed() {
        // infoChanged is true only after a successful save on this screen, so the event is posted
        // only when something was saved.
        if (infoChanged) {
            EventBus.getDefault().post(new TeamChangedEvent());
        }
        super.onBackPressed();
    }
    /**
     * Trims before testing, so a view holding only spaces counts as blank.
     */
    private boolean isBlank(TextView creatorNameView) {
        return creatorNameView.getText().toString().trim().isEmpty();
    }

    private void initData() {
        // The list is indexed by the same integer as scale, so scaleOptions.get(scale) gives the
        // label for the current value.
        scaleOptions = TeamTransformer.getScaleOptions();

        inputDialogManager = TeamInputDialogManager.getInstance();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        titleBarReturn = findViewById(R.id.title_bar_return);
        // Both title-bar buttons route through onClick; the right one is made visible here and
        // serves as both the edit and the save button.
        titleBarReturn.setOnClickListener(new DelayedClickListener(this));

        titleBarNext = findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        titleBarNext.setOnClickListener(new DelayedClickListener(this));

        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.team_info_title);

        returnIcon = findViewById(R.id.iv_return);
        nextIcon = findViewById(R.id.iv_next);
    }

    private void initView() {
        // 绑定企业信息控件
        enterpriseNameView = findViewById(R.id.tv_name);
        scaleView = findViewById(R.id.tv_scale);
        regionView = findViewById(R.id.tv_region);
        disbandTeamButton = findViewById(R.id.tv_disband_team);
        // 绑定企业箭头
        nameArrow = findViewById(R.id.iv_name_arrow);
        scaleArrow = findViewById(R.id.iv_scale_arrow);
        regionArrow = findViewById(R.id.iv_region_arrow);

        // 绑定管理员信息控件
        adminLayout = findViewById(R.id.ll_admin);
        adminNameView = findViewById(R.id.tv_admin_name);
        // 绑定管理员箭头
        adminNameArrow = findViewById(R.id.iv_admin_name_arrow);

        // 绑定创建人信息控件
        creatorNameView = findViewById(R.id.tv_creator_name);
        creatorPhoneView = findViewById(R.id.tv_creator_phone);
        creatorEmailView = findViewById(R.id.tv_creator_email);
        // 绑定创建人箭头
        memberNameArrow = findViewById(R.id.iv_mem_name_arrow);
        phoneArrow = findViewById(R.id.iv_phone_arrow);
        emailArrow = findViewById(R.id.iv_email_arrow);
        // 添加点击事件
        enterpriseNameView.setOnClickListener(new DelayedClickListener(this));
        scaleView.setOnClickListener(new DelayedClickListener(this));
        regionView.setOnClickListener(new DelayedClickListener(this));
        creatorNameView.setOnClickListener(new DelayedClickListener(this));
        creatorPhoneView.setOnClickListener(new DelayedClickListener(this));
        creatorEmailView.setOnClickListener(new DelayedClickListener(this));
        disbandTeamButton.setOnClickListener(new DelayedClickListener(this));
        // Views start in read mode; setEditMode reads isAdmin and the title-bar icons, so
        // parseIntentData and initTitleBar must have run first.
        setEditMode(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or any other request code leaves the region untouched.
        if (resultCode == RESULT_OK && requestCode == regionRequestCode) {
            selectedRegions = data.getParcelableArrayListExtra("intent_key_selected_region");
            // Expects at least three entries in province, city, county order; the same list stays
            // in selectedRegions for the next chooser open.
            String province = selectedRegions.get(0).getName();
            String city = selectedRegions.get(1).getName();
            String county = selectedRegions.get(2).getName();
            regionView.setText(province + " - " + city + " - " + county);
            // The region goes straight into teamModifyEntity here, while name and scale are copied
            // only at save time.
            teamModifyEntity.setProvince(province);
            teamModifyEntity.setCity(city);
            teamModifyEntity.setCounty(county);
            // The address code is built by TeamTransformer from the whole selected list.
            teamModifyEntity.setAddress_code(TeamTransformer.joinRegionIds(selectedRegions));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While editing, the left button acts as cancel and may ask before discarding the edits;
        // otherwise it goes back.
        if (id == R.id.title_bar_return) {
            if (isEditing) {
                showExitDialog();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.title_bar_next) {
            // In read mode the right button enters edit mode; in edit mode it saves, the team
            // record first for admins, or only the member record for others.
            if (isEditing) {
                if (isAdmin) {
                    saveEnterpriseInfo();
                } else {
                    saveMemberInfo();
                }
            } else {
                setEditMode(true);
            }
        } else if (id == R.id.tv_name) {
            // Team name, scale and region react only for admins in edit mode; the member rows
            // below react for anyone in edit mode.
            if (isEditing && isAdmin) {
                inputDialogManager.showTeamNameInput(TeamInfoActivity.this, enterpriseNameView.getText().toString()
                        .trim(), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // Only the view changes here; the new name reaches the server when
                        // saveEnterpriseInfo reads the view.
                        enterpriseNameView.setText(text);
                    }
                });
            }
        } else if (id == R.id.tv_scale) {
            if (isEditing && isAdmin) {
                // Starting pendingScale at scale means confirming without scrolling keeps the
                // current value; with scale 2, scrolling to 4 then Cancel keeps 2, while Confirm
                // sets 4 and shows scaleOptions.get(4).
                pendingScale = scale;
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.select_team_size_title))
                        .setScrollChoice(scaleOptions, scale, new ScrollChoice.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(ScrollChoice scrollChoice, int position, String name) {
                                pendingScale = position;
                            }

                        }).setNegative(getString(R.string.button_cancel), null)
                        .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scale = pendingScale;
                                scaleView.setText(scaleOptions.get(scale));
                            }
                        }).show();
            }
        } else if (id == R.id.tv_region) {
            if (isEditing && isAdmin) {
                Intent intent = new Intent(TeamInfoActivity.this, RegionChoiceActivity.class);
                // The current selection is passed under the same key that onActivityResult reads
                // the result from.
                intent.putParcelableArrayListExtra("intent_key_selected_region", selectedRegions);
                startActivityForResult(intent, regionRequestCode);
            }
        } else if (id == R.id.tv_creator_name) {
            if (isEditing) {
                inputDialogManager.showNameInput(TeamInfoActivity.this, creatorNameView.getText().toString().trim(), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        creatorNameView.setText(text);
                    }
                });
            }
        } else if (id == R.id.tv_creator_phone) {
            if (isEditing) {
                inputDialogManager.showPhoneInput(TeamInfoActivity.this, creatorPhoneView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                    @Override
                    public void onInput(String input) {
                        creatorPhoneView.setText(input);
                    }
                });

            }
        } else if (id == R.id.tv_creator_email) {
            if (isEditing) {
                inputDialogManager.showEmailInput(TeamInfoActivity.this, creatorEmailView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                    @Override
                    public void onInput(String input) {
                        creatorEmailView.setText(input);
                    }
                });
            }
        } else if (id == R.id.tv_disband_team) {
            // Admins go to the disband screen with the team id; other members get a dialog and
            // leave the team only after confirming.
            if (isAdmin) {
                // 企业解散
                Intent intent = new Intent(TeamInfoActivity.this, TeamRemoveActivity.class);
                intent.putExtra("intent_key_enterprise_id", teamZoneInfo.getId());
                startActivity(intent);
            } else {
                // 退出企业
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.xh_app_dialog_title_default))
                        .setText(getString(R.string.enterprise_exit_team_confirm_txt))
                        .setNegative(getString(R.string.button_cancel), null)
                        .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                leaveTeam();
                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_team_info);
        // Order matters: options and dialog manager first, then the team from the intent, then the
        // views, so setEditMode in initView sees isAdmin and bound icons; the two loads run last
        // because their results write into those views.
        initData();
        parseIntentData();
        initTitleBar();
        initView();
        loadEnterpriseInfo();
        loadMemberDetail();
    }

    private void fillEnterpriseInfo(){
        enterpriseNameView.setText(enterpriseInfo.getEnterprise_name());
        // The assignment resets scale to the loaded value on every refill, so the exit dialog's
        // refill also drops a scale picked in edit mode.
        scaleView.setText(TeamTransformer.getScaleLabel(scale = enterpriseInfo.getScale()));
        String region = (enterpriseInfo.getProvince() + " - "
                + enterpriseInfo.getCity() + " - "
                + enterpriseInfo.getCounty()).toString();
        regionView.setText(region);
        // Admins get no admin-name row; members see the creator's name there.
        if (isAdmin) {
            adminLayout.setVisibility(View.GONE);
        } else {
            adminLayout.setVisibility(View.VISIBLE);
            adminNameView.setText(enterpriseInfo.getCreator_name());
        }
    }

    private void fillMemberInfo(){
        creatorNameView.setText(memberDetail.getName());
        creatorPhoneView.setText(memberDetail.getPhone());
        creatorEmailView.setText(memberDetail.getEmail());
    }

    private void setEditMode(boolean editing) {
        isEditing = editing;
        // Editing hides the disband/leave button and shows arrows on editable rows: team rows only
        // for admins, member rows for everyone.
        if (editing) { // 编辑模式
            returnIcon.setImageResource(R.mipmap.ic_cancel);
            nextIcon.setImageResource(R.drawable.selector_title_bar_next_black);
            disbandTeamButton.setVisibility(View.GONE);
            if (isAdmin) {
                nameArrow.setVisibility(View.VISIBLE);
                scaleArrow.setVisibility(View.VISIBLE);
                regionArrow.setVisibility(View.VISIBLE);
                adminNameArrow.setVisibility(View.VISIBLE);
            }
            memberNameArrow.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);
            emailArrow.setVisibility(View.VISIBLE);
        } else { // 非编辑模式
            returnIcon.setImageResource(R.mipmap.ic_return_black);
            nextIcon.setImageResource(R.mipmap.ic_title_edit);
            // Read mode shows the bottom button as disband for admins or leave for members, and
            // hides every arrow.
            disbandTeamButton.setVisibility(View.VISIBLE);
            if (isAdmin) {
                disbandTeamButton.setBackgroundResource(R.drawable.selector_bg_button_red);
                disbandTeamButton.setText(R.string.btn_team_dissolve);
                disbandTeamButton.setTextColor(getResources().getColor(R.color.common_text_color_white));
            } else {
                disbandTeamButton.setBackgroundResource(R.drawable.selector_bg_button_red);
                disbandTeamButton.setText(R.string.btn_quit_team);
                disbandTeamButton.setTextColor(getResources().getColor(R.color.common_text_color_white));
            }
            nameArrow.setVisibility(View.GONE);
            scaleArrow.setVisibility(View.GONE);
            regionArrow.setVisibility(View.GONE);
            adminNameArrow.setVisibility(View.GONE);
            memberNameArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
            emailArrow.setVisibility(View.GONE);
        }
    }

    private void saveMemberInfo() {
        if (hasEmptyField()) { // ✅ 空字段检查
            showToast(R.string.enterprise_toast_info_no_input);
        } else {
            HtCallback<CountEntity> htCallback = new HtCallback<CountEntity>() {
                @Override
                protected void onResult(CountEntity o) {
                    // On success the screen leaves edit mode and reloads both records, refreshing
                    // the copies that later change checks compare against.
                    setEditMode(false);
                    showToast(R.string.modify_info_success);
                    infoChanged = true;
                    loadEnterpriseInfo();
                    loadMemberDetail();
                }

                @Override
                protected void onFailure(int errcode, String errmsg) {
                    showToast(R.string.toast_update_info_fail);
                }
            };
            // Sends the member id from the loaded detail together with the trimmed name, phone and
            // email.
            EnterpriseManager.modifyMemberInfo(memberDetail.getId(), creatorNameView.getText().toString().trim()
                    , creatorPhoneView.getText().toString().trim()
                    , creatorEmailView.getText().toString().trim()
                    , htCallback
            );
        }
    }

    private void saveEnterpriseInfo() {
        if (hasEmptyField()) { // ✅ 空字段检查
            showToast(R.string.enterprise_toast_info_no_input);
        } else {
            // Name and scale are copied now; the region fields hold whatever the chooser last set
            // on this screen.
            teamModifyEntity.setEnterprise_name(enterpriseNameView.getText().toString());
            teamModifyEntity.setScale(scale);

            HtCallback htCallback = new HtCallback<EnterpriseInfoEntity>() {
                @Override
                protected void onResult(EnterpriseInfoEntity o) {
                    LogUtils.d(o.toString());
                    // The member record is saved only after the team save succeeds, so a failed
                    // team save shows the error and keeps edit mode with all edits in place.
                    saveMemberInfo();
                }

                @Override
                protected void onFailure(int errcode, String errmsg) {
                    showToast(R.string.toast_update_info_fail);
                }
            };

            EnterpriseManager.modifyEnterpriseInfo(teamModifyEntity,
                    htCallback
            );
        }
    }

    private void loadEnterpriseInfo() {
        HtCallback<EnterpriseInfoEntity> htCallback = new HtCallback<EnterpriseInfoEntity>() {
            @Override
            protected void onResult(EnterpriseInfoEntity o) {
                // enterpriseInfo is stored before the refill is posted, and the region list is
                // rebuilt from it so the chooser opens on the loaded region.
                enterpriseInfo = o;
                selectedRegions = TeamTransformer.toRegions(o);
                // The view update goes through runOnUiThread so views are touched only on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillEnterpriseInfo();
                    }
                });
            }

            @Override
            protected void onFailure(int errcode, String errmsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Editing needs the loaded data, so edit mode is not offered.
                        titleBarNext.setVisibility(View.GONE);
                        showToast(R.string.toast_handle_failed_);
                    }
                });
            }
        };
        // Fetches the team by its id, passing an empty string as the second argument.
        EnterpriseManager.getEnterpriseByInvitation(teamZoneInfo.getId(), "", htCallback);
    }

    private void loadMemberDetail() {
        HtCallback<MemberDetailEntity> htCallback = new HtCallback<MemberDetailEntity>() {
            @Override
            protected void onResult(MemberDetailEntity o) {
                memberDetail = o;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillMemberInfo();
                    }
                });
            }

            @Override
            protected void onFailure(int errcode, String errmsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Editing needs the loaded data, so edit mode is not offered.
                        titleBarNext.setVisibility(View.GONE);
                        showToast(R.string.toast_handle_failed_);
                    }
                });
            }
        };
        // Fetched by the team id; the result fills the member rows and supplies the id used by
        // saveMemberInfo.
        EnterpriseManager.getMemberDetail(teamZoneInfo.getId(), htCallback);
    }

    private void leaveTeam() {
        // Leaving sends the team id together with its zone type.
        EnterpriseManager.removeZone(teamZoneInfo.getId(), teamZoneInfo.getZone_type(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity o) {
                // On success, posts a TeamChangedEvent and uses ActivityStack to return to
                // TeamListActivity.
                EventBus.getDefault().post(new TeamChangedEvent());
                ActivityStack.backToActivity(TeamListActivity.class);
            }

            @Override
            protected void onFailure(int errcode, String errmsg) {
                showToast(getString(R.string.toast_handle_failed_));
            }
        });
    }
}
