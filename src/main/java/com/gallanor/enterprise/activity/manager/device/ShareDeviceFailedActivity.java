/*
 * Failure page of the device-share flow. It shows a failure icon and message, hides the title bar,
 * and offers two buttons. It keeps the enterprise and device ids from its intent so that the retry
 * button can start ShareDeviceActivity again with the same values, which reruns the whole lookup
 * and share. The other button returns to the main screen through MiRouterManager.backToMain. Each
 * handle method configures one view of the AbstractStateActivity layout, and the empty ones leave
 * their view untouched here.
 */
package com.gallanor.enterprise.activity.manager.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.utils.MiRouterManager;

@Deprecated
public class ShareDeviceFailedActivity extends AbstractStateActivity {


    private String deviceId;
    private String enterpriseId;
    private DeviceController deviceController;

    /**
     * The ids are only read here and passed on to the retry, under the same keys
     * ShareDeviceActivity reads.
     */
    private void readIntentExtras() {
        enterpriseId = getIntent().getStringExtra("intent_key_enterprise_id");
        deviceId = getIntent().getStringExtra("intent_key_device_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceController = new DeviceController();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleContent(final TextView contentTv) {
        contentTv.setText(R.string.printer_share_fail_txt);
    }

    @Override
    public void handleTitleBar(TextView titleTv, FrameLayout titleBarLayout) {
        // INVISIBLE hides the title bar but keeps its space in the layout, unlike GONE.
        titleBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {
        // The middle button becomes the retry action with blue styling, and its handler is wrapped
        // in DelayedClickListener like the other buttons on these pages.
        middleBtn.setVisibility(View.VISIBLE);
        middleBtn.setBackgroundResource(R.drawable.selector_bg_button_blue);
        middleBtn.setText(R.string.button_retry);
        middleBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts a fresh ShareDeviceActivity with both ids, so the device list is
                // fetched and searched again from scratch.
                Intent intent=new Intent(ShareDeviceFailedActivity.this, ShareDeviceActivity.class);
                intent.putExtra("intent_key_enterprise_id",enterpriseId);
                intent.putExtra("intent_key_device_id",deviceId);
                startActivity(intent);
            }
        }));
    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setBackgroundResource(R.drawable.selector_bg_button_gray);
        // The gray background and black text set this "share later" button apart from the blue
        // retry button.
        bottomBtn.setTextColor(getResources().getColor(R.color.common_text_color_black));
        bottomBtn.setText(R.string.btn_share_later);
        bottomBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiRouterManager.backToMain(ShareDeviceFailedActivity.this);
            }
        }));
    }

    @Override
    public void handleTips(TextView tipsTv) {

    }

    @Override
    public void handleIcon(ImageView iconIv) {
        iconIv.setImageResource(R.mipmap.ic_failed);
    }

    @Override
    public void handleLinkText(TextView linkTextTv) {

    }
}
