/*
 * Success screen ending device setup: it hides the return arrow, ignores back, shows a completion
 * message, and its only button hands the result to HcdController. Whether the phone and device
 * share a network comes in through the isMatch extra and only decides which analytics event is
 * recorded.
 */
package com.gallanor.hcd.activity.state;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallanor.common.AbstractStateActivity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;

public class ConnectDeviceSuccessActivity extends AbstractStateActivity {

    private boolean isMatch;

    public static Intent createIntent(Context context, boolean isMatch) {
        Intent intent = new Intent(context, ConnectDeviceSuccessActivity.class);
        intent.putExtra("isMatch", isMatch);
        return intent;
    }

    @Override
    protected void initializationIntent() {
        super.initializationIntent();
        // A missing extra reads as false, so the tap is then counted as not on one network.
        isMatch = getIntent().getBooleanExtra("isMatch", false);
    }

    @Override
    public void handleTitleBar(TextView titleView, FrameLayout returnView) {
        returnView.setVisibility(View.INVISIBLE);
        titleView.setText(getString(R.string.hcd_set_up_new_device_title));
    }

    @Override
    public void handleIcon(ImageView iconView) {
    }

    /**
     * Empty so back cannot leave the finished setup; the bottom button is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleContent(TextView contentView) {
        contentView.setText(R.string.hcd_setup_completed);
    }

    @Override
    public void handleTips(TextView tipsView) {
    }

    @Override
    public void handleLinkText(TextView linkView) {
    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {
    }

    @Override
    public void handleTopBtn(TextView topBtn) {
    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setText(R.string.hcd_get_started_txt);
        bottomBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HcdDataCollect.recordTapEvent("TAP_EVENT_TO_USER_PRINTER");
                // The general tap is always recorded first, then exactly one of the two network
                // events.
                if (isMatch) {
                    HcdDataCollect.recordTapEvent("TAP_EVENT_USE_PRINTER_ONE_NETWORK");
                } else {
                    HcdDataCollect.recordTapEvent("TAP_EVENT_USE_PRINTER_NOT_IN_ONE_NETWORK");
                }
                // Reports success along with the controller's current device serialized to JSON by
                // Gson.
                HcdController.getInstance().invokeCompleted(ConnectDeviceSuccessActivity.this, new ConnectDeviceResultEntity(true,
                        new Gson().toJson(HcdController.getInstance().getDevice())));
            }
        }));
    }
}
