/*
 * Manages sharing for one device passed in as a parcelable extra, showing personal and team
 * fragments in one container behind a radio group. onCreate must read the device before initView,
 * because initView stops after the title setup when no device arrived. The editMode flag links
 * onClick and setEditMode: the first tap on the next button enters edit mode, later taps toggle
 * select-all, and the return button leaves edit mode before it finishes the activity. The next
 * button is visible on the personal tab and hidden on the team tab.
 */
package com.gallanor.deviceshare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.fragment.PersonalShareFragment;
import com.gallanor.deviceshare.fragment.TeamShareFragment;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.lanvirel.common.abstractdevice.AbstractDevice;

@Route(path = "/deviceshare/activity/ShareManagerActivity")
public class ShareManagerActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "ShareManagerActivity";
    private FrameLayout titleBarNext;
    private ImageView ivReturn;
    private ImageView ivNext;
    private RadioGroup shareRadioGroup;
    private RadioButton shareRadioButton;
    private RadioButton getRadioButton;
    private AbstractDevice device;

    // 0 shows the personal share tab, 1 the team share tab
    private int selectedTab = 0;
    private boolean editMode = false;

    public static Intent createIntent(Context context, AbstractDevice device) {
        Intent intent = new Intent(context, ShareManagerActivity.class);
        // This key must match the one read in loadDevice.
        intent.putExtra("intent_key_device", device);
        return intent;
    }

    /**
     * Initialize view
     */
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        ((TextView) findViewById(R.id.title_bar_title)).setText(getString(R.string.set_share_sub));
        // With no device, only the title and return button are wired, so onCheckedChanged and
        // next-button clicks never run on the unset fields.
        if (device == null) {
            LogUtils.e(TAG, "initView: mAbstractDevice is null");
            return;
        }
        titleBarNext = findViewById(R.id.title_bar_next);
        titleBarNext.setOnClickListener(this);
        titleBarNext.setVisibility(View.VISIBLE);
        ivReturn = findViewById(R.id.iv_return);
        ivNext = findViewById(R.id.iv_next);
        setFragmentContainer(R.id.fragment_layout1);
        Bundle bundle = new Bundle();
        // Both fragments receive the same bundle with the device under the intent key.
        bundle.putParcelable("intent_key_device", device);
        addFragment(PersonalShareFragment.class, bundle);
        addFragment(TeamShareFragment.class, bundle);
        shareRadioGroup = findViewById(R.id.share_radio_group);
        shareRadioGroup.setOnCheckedChangeListener(this);
        shareRadioButton = findViewById(R.id.share);
        getRadioButton = findViewById(R.id.get);
        // INVISIBLE is used for the team tab so the button keeps its layout space.
        changeFragment(selectedTab);
        if (selectedTab == 0) {
            shareRadioButton.setChecked(true);
            titleBarNext.setVisibility(View.VISIBLE);
            // Outside edit mode this shows the edit icon.
            updateNextIcon(false, false);
        } else {
            getRadioButton.setChecked(true);
            titleBarNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        if (id == R.id.share_radio_group) {
            if (checkedId == R.id.share) {
                changeFragment(0);
                titleBarNext.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.get) {
                titleBarNext.setVisibility(View.INVISIBLE);
                changeFragment(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            // In edit mode the return button works as cancel instead of closing the activity.
            if (editMode) {
                setEditMode(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.title_bar_next) {
            if (editMode) {
                // The selected state of ivNext holds the select-all state; for example, unselected
                // becomes selected, the icon switches to select_all_selected and the fragment
                // receives true.
                ivNext.setSelected(!ivNext.isSelected());
                updateNextIcon(true, ivNext.isSelected());
                // Obtains the PersonalShareFragment instance from the fragment helper to pass the
                // new selection to it.
                PersonalShareFragment personalShareFragment = getFragmentHelper().addFragment(PersonalShareFragment.class);
                personalShareFragment.setEditMode(ivNext.isSelected());
            } else {
                setEditMode(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_manager);
        loadDevice();
        initView();
        initData();
    }

    private void initData() {

    }

    private void loadDevice() {
        device = getIntent().getParcelableExtra("intent_key_device");
    }

    /**
     * The parameter shadows the field; false gives the edit icon, and true gives one of two
     * select-all icons by selected.
     */
    public void updateNextIcon(boolean editMode, boolean selected) {
        if (!editMode) {
            ivNext.setImageResource(R.mipmap.ic_title_edit);
        } else {
            if (selected) {
                ivNext.setImageResource(R.mipmap.ic_title_select_all_selected);
            } else {
                ivNext.setImageResource(R.mipmap.ic_title_select_all);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering clears the selection first so the icon starts as unselected select-all, and
        // hides the tabs so they cannot be switched while editing.
        if (editMode) {
            ivReturn.setImageResource(R.mipmap.ic_cancel);
            ivNext.setSelected(false);
            shareRadioGroup.setVisibility(View.INVISIBLE);
        } else {
            ivReturn.setImageResource(R.drawable.selector_title_bar_return_black);
            shareRadioGroup.setVisibility(View.VISIBLE);
        }
        // On leaving, editMode is false, so the edit icon shows whatever ivNext's selected state
        // is.
        updateNextIcon(editMode, ivNext.isSelected());
        PersonalShareFragment personalShareFragment = getFragmentHelper().addFragment(PersonalShareFragment.class);
        personalShareFragment.changeEditMode(editMode);
    }

    /**
     * Needs initView to have got past the device check, since titleBarNext is only found after it.
     */
    public void setNextVisibility(int visibility) {
        titleBarNext.setVisibility(visibility);
    }
}
