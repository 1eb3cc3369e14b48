/*
 * Collects the details for a new team space, fills an EnterPriseCreateEntity from them and submits
 * it through EnterpriseManager. Each field view opens an input dialog, the scale picker or the
 * region picker activity. The chosen value is written back into that TextView, and
 * updateCreateButtonState then enables the create button only while all six fields hold non-blank
 * text. Region values go into the entity as soon as the picker returns, while name, scale and
 * creator fields are copied in only when creating. On success it opens
 * EnterpriseCreateCompletedActivity with the returned EnterpriseInfoEntity, and a privacy notice
 * is shown on creation until the current account confirms it.
 */
package com.gallanor.enterprise.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.enterprise.EnterPriseCreateEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.communication.entity.enterprise.StatusStrEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.utils.TeamInputDialogManager;
import com.gallanor.enterprise.utils.TeamTransformer;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建空间
 */
@Route(path = "/enterprise/EnterpriseCreateActivity")
public class EnterpriseCreateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code of the region picker; onActivityResult handles only results under it.
     */
    private final int requestCode = 101;

    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private TextView nameView;
    private TextView scaleView;
    private TextView regionView;
    private TextView creatorNameView;
    private TextView creatorPhoneView;
    private TextView creatorEmailView;
    private TextView createButton;

    private LoadingDialog loadingDialog;
    /**
     * Built once per activity and reused across create attempts, so the region fields set in
     * onActivityResult persist until the picker returns again.
     */
    private EnterPriseCreateEntity enterpriseEntity = new EnterPriseCreateEntity();
    private TeamInputDialogManager inputDialogManager;

    /**
     * Text of the confirmed scale option; it starts as the option at scaleIndex, but scaleView
     * stays blank until the user confirms a choice, so the scale field still counts as empty.
     */
    private String selectedScale;
    /**
     * Index into scaleOptions of the confirmed scale; this index, not the option text, is what
     * gets sent as the entity's scale, and the default 2 preselects the third option in the
     * picker.
     */
    private int scaleIndex = 2;
    /**
     * Scroll position while the scale dialog is open; it is copied into scaleIndex only on
     * confirm, so cancelling keeps the previous choice.
     */
    private int pendingScaleIndex = 2;
    private List<String> scaleOptions;
    /**
     * Last region path returned by the picker; it is handed back to the picker on each open.
     */
    private ArrayList<RegionResultEntity> selectedRegions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_enterprise_create);

        initData();
        initTitleBar();
        initView();

        // Runs after initView because the notice's cancel button calls onBackPressed, which reads
        // the field views.
        showPrivacyNoticeIfNeeded();
    }

    private void initData() {
        scaleOptions = TeamTransformer.getScaleOptions();
        // scaleOptions needs at least three entries for the default index 2 to be valid.
        selectedScale = scaleOptions.get(scaleIndex);
        inputDialogManager = TeamInputDialogManager.getInstance();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar.setTitle(getString(R.string.create_team_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        nameView = (TextView) findViewById(R.id.tv_name);
        scaleView = (TextView) findViewById(R.id.tv_scale);
        regionView = (TextView) findViewById(R.id.tv_region);
        creatorNameView = (TextView) findViewById(R.id.tv_creator_name);
        creatorPhoneView = (TextView) findViewById(R.id.tv_creator_phone);
        creatorEmailView = (TextView) findViewById(R.id.tv_creator_email);
        createButton = findViewById(R.id.tv_create_enterprise);
        // Disabled at start since every field is blank; updateCreateButtonState re-evaluates it
        // after each edit.
        createButton.setEnabled(false);

        //点击监听
        nameView.setOnClickListener(new DelayedClickListener(this));
        // Every listener wraps this activity, so all taps end up in onClick, which dispatches on
        // the view id.
        scaleView.setOnClickListener(new DelayedClickListener(this));
        regionView.setOnClickListener(new DelayedClickListener(this));
        creatorNameView.setOnClickListener(new DelayedClickListener(this));
        creatorPhoneView.setOnClickListener(new DelayedClickListener(this));
        creatorEmailView.setOnClickListener(new DelayedClickListener(this));
        createButton.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode; results that are not RESULT_OK
        // or carry another code leave the form unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // Expects at least three regions ordered province, city, district, since indices 0 to
            // 2 are read directly.
            selectedRegions = data.getParcelableArrayListExtra("intent_key_selected_region");
            String province = selectedRegions.get(0).getName();
            String city = selectedRegions.get(1).getName();
            String district = selectedRegions.get(2).getName();
            regionView.setText(province + " - " + city + " - " + district);
            enterpriseEntity.setProvince(province);
            enterpriseEntity.setCity(city);
            enterpriseEntity.setCounty(district);
            // address_code is derived from the whole selected list by
            // TeamTransformer.joinRegionIds, while the three names are stored separately.
            enterpriseEntity.setAddress_code(TeamTransformer.joinRegionIds(selectedRegions));
            updateCreateButtonState();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving directly is allowed only when all six fields are blank; any entered value, for
        // example just a team name, brings up a confirm dialog first, and confirming finishes
        // without saving.
        if (isAllEmpty()) {
            super.onBackPressed();
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.give_up_and_quit))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_determine),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EnterpriseCreateActivity.this.finish();
                                }
                            }
                    ).show();
        }
    }

    private boolean isAllEmpty() {
        return isViewEmpty(nameView) && isViewEmpty(scaleView)
                && isViewEmpty(regionView) && isViewEmpty(creatorNameView)
                && isViewEmpty(creatorPhoneView) && isViewEmpty(creatorEmailView);
    }

    /**
     * Counterpart of isAllEmpty: true as soon as one field is blank, which keeps the create button
     * disabled until every field has text.
     */
    private boolean isAnyEmpty() {
        return isViewEmpty(nameView) || isViewEmpty(scaleView)
                || isViewEmpty(regionView) || isViewEmpty(creatorNameView)
                || isViewEmpty(creatorPhoneView) || isViewEmpty(creatorEmailView);
    }

    private boolean isViewEmpty(TextView textView) {
        // Whitespace-only text counts as empty because of the trim.
        return textView.getText().toString().trim().isEmpty();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_create_enterprise) {
            createEnterprise();
        } else if (id == R.id.tv_name) {
            // The dialog is prefilled with the current trimmed name, and the returned text is
            // trimmed again before being shown.
            inputDialogManager.showTeamNameInput(this,
                    nameView.getText().toString().trim(), new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        nameView.setText(text.trim());
                        updateCreateButtonState();
                    }
                });
        } else if (id == R.id.tv_scale) {
            // Resets the pending index to the confirmed one, so a scroll from an earlier cancelled
            // dialog cannot leak into this confirm; e.g. confirmed 2, scroll to 4 and cancel,
            // reopen and confirm without scrolling, and 2 is kept.
            pendingScaleIndex = scaleIndex;
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.select_team_size_title))
                    .setScrollItems(scaleOptions, scaleIndex, new ScrollChoice.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(ScrollChoice scrollChoice, int position, String name) {
                            pendingScaleIndex = position;
                        }
                    }).setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    scaleIndex = pendingScaleIndex;
                                    // For example, confirming position 0 sets scaleIndex to 0,
                                    // shows the first option text, and 0 is later sent as the
                                    // scale.
                                    selectedScale = scaleOptions.get(scaleIndex);
                                    scaleView.setText(selectedScale);
                                    updateCreateButtonState();
                                }
                            })
                    .show();
        } else if (id == R.id.tv_region) {
            Intent intent = new Intent(this, RegionChoiceActivity.class);
            intent.putParcelableArrayListExtra("intent_key_selected_region", selectedRegions);
            // Uses the requestCode field, 101, which onActivityResult checks before reading the
            // result.
            startActivityForResult(intent, requestCode);
        } else if (id == R.id.tv_creator_name) {
            inputDialogManager.showNameInput(this, creatorNameView.getText().toString().trim(),
                    new OnInputClickListener() {
                        @Override
                        public void onClick(String text, View v) {
                            creatorNameView.setText(text.trim());
                            updateCreateButtonState();
                        }
                    });
        } else if (id == R.id.tv_creator_phone) {
            // Phone and email use InputDialogCallback instead of OnInputClickListener, but the
            // write-back and button update are the same.
            inputDialogManager.showPhoneInput(this, creatorPhoneView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                @Override
                public void onInput(String text) {
                    creatorPhoneView.setText(text.trim());
                    updateCreateButtonState();
                }
            });
        } else if (id == R.id.tv_creator_email) {
            inputDialogManager.showEmailInput(this, creatorEmailView.getText().toString().trim(), new TeamInputDialogManager.InputDialogCallback() {
                @Override
                public void onInput(String text) {
                    creatorEmailView.setText(text.trim());
                    updateCreateButtonState();
                }
            });
        }
    }

    private void createEnterprise() {
        // The analytics event is logged on each tap, before the request's outcome is known.
        DataCollectAgent.onEvent("HT_CreateSpace_Company");
        // A new dialog is created on every call; the callbacks dismiss whichever dialog this field
        // references when they run.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Name and creator values are taken from the views as they are; their dialogs already
        // stored trimmed text.
        enterpriseEntity.setEnterprise_name(nameView.getText().toString());
        enterpriseEntity.setScale(scaleIndex);
        enterpriseEntity.setCreator_name(creatorNameView.getText().toString());
        enterpriseEntity.setCreator_phone(creatorPhoneView.getText().toString());
        enterpriseEntity.setCreator_email(creatorEmailView.getText().toString());
        EnterpriseManager.createEnterprise(enterpriseEntity, new HtCallback<EnterpriseInfoEntity>() {
            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                // On failure the reason is reported, a toast is shown and the dialog dismissed,
                // leaving the form filled so the user can tap create again.
                LogUtils.d(errorCode + errorMsg);
                reportCreateResult(false, errorMsg);
                showToast(getString(R.string.enterprise_toast_create_company_fail));
                loadingDialog.dismiss();
            }

            @Override
            protected void onResult(EnterpriseInfoEntity enterpriseInfoEntity) {
                // This activity is not finished here, so it stays in the back stack beneath the
                // completed screen.
                reportCreateResult(true, "");
                loadingDialog.dismiss();
                LogUtils.d(enterpriseInfoEntity.toString());
                Intent intent = new Intent(EnterpriseCreateActivity.this, EnterpriseCreateCompletedActivity.class);
                intent.putExtra("intent_key_enterprise_info", enterpriseInfoEntity);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends a result event with the success flag and the server error message; on success the
     * reason is an empty string.
     */
    private void reportCreateResult(boolean isSuccess, String failedReason) {
        Map<Object, Object> params = new HashMap<>();
        params.put("success", isSuccess);
        params.put("failReason", failedReason);
        DataCollectAgent.onEventWithParams("HT_CreateSpace_Company_Result", params);
    }

    /**
     * 隐私同意弹窗
     */
    private void showPrivacyNoticeIfNeeded() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper("share_preferences_file");
        // The key ends with the account's union id, so each account has its own shown flag,
        // defaulting to false.
        boolean isShown = (Boolean) helper.get(String.format("share_preferences_collect_team_4_0_4_%s", MiAccountManager.getUnionId()), Boolean.FALSE);
        // The flag is saved only on confirm; cancelling leaves it false so the notice appears
        // again next time, and cancel goes through onBackPressed, which exits at once because the
        // fields are still blank.
        if (!isShown) {
            new CircleDialog.Builder(EnterpriseCreateActivity.this)
                    .setTitle(getString(R.string.xh_app_dialog_title_notice))
                    .setText(getString(R.string.xh_app_dialog_text_tm_create_team))
                    .setNegative(getString(R.string.button_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            })
                    .setPositive(getString(R.string.button_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.put(String.format("share_preferences_collect_team_4_0_4_%s", MiAccountManager.getUnionId()), Boolean.TRUE);
                                    reportTeamInfoPrivacy();
                                }
                            })
                    .setTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    /**
     * Static; submits a sensitive-info record tagged "team_info" and only logs the result, with no
     * effect on the form.
     */
    public static void reportTeamInfoPrivacy() {
        UserInterfaceUtils.submitSensitiveInfo(35, "team_info", new HtCallback<StatusStrEntity>() {
            @Override
            protected void onResult(StatusStrEntity statusStrEntity) {
                LogUtils.d("privacySensitiveInfo#onResult:type: " + statusStrEntity.toString());
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                LogUtils.d("privacySensitiveInfo#onFailure:type: " + errorCode + errorMsg);
            }
        });
    }

    private void updateCreateButtonState() {
        // Called after every field change, including region results.
        createButton.setEnabled(!isAnyEmpty());
    }
}
