/*
 * Failure screen shown when the device connection does not succeed, built on a state screen
 * template whose handle methods each fill one view. The failure type passed through createIntent
 * is read once in initializationIntent, which picks the message and the bottom button label; the
 * later handlers branch on the same value to show the dual Wi-Fi tip, the reset link and the
 * bottom button's target. For example, modeManual gives the password message, an adjust label, a
 * visible reset link, and a bottom button that opens the Wi-Fi connect screen.
 */
package com.gallanor.hcd.activity.state;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;
import com.gallanor.hcd.ConstantHcd;
import com.gallanor.mibase.utils.MiRouterManager;

public class ConnectDeviceFailedActivity extends AbstractStateActivity {

    private String subtitle;
    private String buttonText;
    private int failedType;

    /**
     * Builds the intent that carries the failure type; the extra key must match the one read in
     * initializationIntent.
     */
    public static Intent createIntent(Context context, int failedType) {
        Intent intent = new Intent(context, ConnectDeviceFailedActivity.class);
        intent.putExtra("failedType", failedType);
        return intent;
    }

    @Override
    protected void initializationIntent() {
        super.initializationIntent();
        // A missing extra reads as 0. Any value matching neither modeAuto nor modeManual
        // gets the generic retry text and button.
        failedType = getIntent().getIntExtra("failedType", 0);
        if (failedType == ConstantHcd.modeAuto) {
            subtitle = getString(R.string.hcd_retry_failed_txt);
            buttonText = getString(R.string.install_reset_title);;
        } else if (failedType == ConstantHcd.modeManual) {
            subtitle = getString(R.string.install_fail_password_sub);
            buttonText = getString(R.string.button_install_set_adjest);;
        } else {
            subtitle = getString(R.string.hcd_connect_device_failed_txt);
            buttonText = getString(R.string.button_retry);;
        }
    }

    @Override
    public void handleTitleBar(TextView titleView, FrameLayout returnView) {
        // The return arrow is hidden but keeps its space, so leaving goes only through the link or
        // the bottom button.
        returnView.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.hcd_connect_failed);
    }

    @Override
    public void handleIcon(ImageView iconView) {
        iconView.setImageResource(R.mipmap.ic_failed);
    }

    /**
     * Left empty so the system back key does nothing; the user has to pick the link or the bottom
     * button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void handleContent(TextView contentView) {
        contentView.setText(subtitle);
    }

    @Override
    public void handleTips(TextView tipsView) {
        // The dual Wi-Fi tip is set only for currentMode. For other types the view keeps whatever
        // visibility the layout gives it.
        if (failedType == ConstantHcd.currentMode) {
            tipsView.setVisibility(View.VISIBLE); //显示提示文字
            tipsView.setText(R.string.hcd_double_wifi_retry_txt);
        }
    }

    @Override
    public void handleLinkText(TextView linkView) {
        // The reset link appears only for modeManual and currentMode. In modeAuto the
        // bottom button already opens reset.
        if (failedType == ConstantHcd.modeManual || failedType == ConstantHcd.currentMode) {
            // Underline and anti-aliasing make the reset text read as a link.
            linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            linkView.getPaint().setAntiAlias(true);
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(R.string.button_install_reset);
            linkView.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HcdDataCollect.recordTapEvent("TAP_EVENT_RESET_PRINTER");
                    MiRouterManager.openDeviceResetActivity(ConnectDeviceFailedActivity.this);
                }
            }));
        } else {
            linkView.setVisibility(View.GONE);
        }
    }

    /**
     * Top and middle buttons keep their layout state; this screen fills only the bottom one.
     */
    @Override
    public void handleMiddleBtn(TextView middleBtn) {
    }

    @Override
    public void handleTopBtn(TextView topBtn) {
    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setText(buttonText);
        // The target follows the same three-way split as the label: modeAuto opens device reset,
        // modeManual records a tap and opens the Wi-Fi connect screen, and any other type opens
        // Wi-Fi configuration.
        bottomBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failedType == ConstantHcd.modeAuto) {
                    MiRouterManager.openDeviceResetActivity(ConnectDeviceFailedActivity.this);
                } else if (failedType == ConstantHcd.modeManual) {
                    HcdDataCollect.recordTapEvent("TAP_EVENT_CHANGENET_NAME_PWD");
                    MiRouterManager.openConnectWifiActivity(ConnectDeviceFailedActivity.this);
                } else {
                    MiRouterManager.openWifiConfigurationActivity(ConnectDeviceFailedActivity.this);
                }
            }
        }));
    }
}
