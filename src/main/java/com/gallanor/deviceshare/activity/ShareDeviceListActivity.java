/*
 * Hosts two fragments in one container and switches between them with a two-button radio group,
 * picking the starting tab from an intent extra. onCreate reads the extra before building the
 * views, because initView uses shareType to choose both the first fragment shown and the checked
 * button. Later checks go through onCheckedChanged, which calls changeFragment with 0 or 1, the
 * same values shareType uses. The return button closes the activity.
 */
package com.gallanor.deviceshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.deviceshare.BaseActivity;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.fragment.DeviceListFragment;
import com.gallanor.deviceshare.fragment.ShareFragment;
import com.gallanor.foundation.listener.DelayedClickListener;

@Route(path = "/deviceshare/activity/ShareDeviceListActivity")
public class ShareDeviceListActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private RadioGroup shareRadioGroup;
    private RadioButton shareRadioButton;
    private RadioButton getRadioButton;
    // 0 shows the share tab, 1 the get tab
    private int shareType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_list);
        initData();
        initView();
    }

    private void initData() {
        // Falls back to 0 when the extra is absent; initView treats any value other than 0 as the
        // get tab.
        shareType = getIntent().getIntExtra("SHARE_PREFERENCES_KEY_DEVICE_SHARE_TYPE", 0);
    }

    /**
     * Initialize view
     */
    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        TextView mTitleBarTitle = findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(getString(R.string.device_share_title));
        setFragmentContainer(R.id.fragment_layout1);
        addFragment(DeviceListFragment.class);
        addFragment(ShareFragment.class);
        shareRadioGroup = findViewById(R.id.share_radio_group);
        // The listener is set before a button is checked below, so that check also runs
        // onCheckedChanged.
        shareRadioGroup.setOnCheckedChangeListener(this);

        shareRadioButton = findViewById(R.id.share);
        getRadioButton = findViewById(R.id.get);
        // For shareType 1 this shows index 1, and the check on getRadioButton then calls
        // changeFragment(1) again through the listener.
        changeFragment(shareType);
        if (shareType == 0) {
            shareRadioButton.setChecked(true);
        } else {
            getRadioButton.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        // Only share_radio_group is given this listener, so other group ids are ignored.
        if (id == R.id.share_radio_group) {
            if (checkedId == R.id.share) {
                changeFragment(0);
            } else if (checkedId == R.id.get) {
                changeFragment(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }
}
