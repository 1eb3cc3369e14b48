/*
 * Static screen shown after Wi-Fi configuration succeeds. It sets a title and a success message,
 * leaves the icon, tips, top and middle buttons, and link unchanged, and makes the bottom button
 * open SwitchWifiActivity. Both the title-bar back button and the back key are disabled, so Next
 * is the only way forward.
 */
package com.gallanor.hcd.activity.state;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.SwitchWifiActivity;

public class WifiConfigurationSuccessActivity extends AbstractStateActivity {
    public static Intent newIntent(Context context) {
        // Carries no extras, since the screen needs no input.
        return new Intent(context, WifiConfigurationSuccessActivity.class);
    }

    @Override
    public void handleIcon(ImageView view) {
    }

    @Override
    public void handleTitleBar(TextView view, FrameLayout backButton) {
        // Hidden together with the empty onBackPressed below, so the user cannot step back into
        // configuration.
        backButton.setVisibility(View.INVISIBLE);
        view.setText(getString(R.string.hcd_set_up_new_device_title));
    }

    @Override
    public void handleContent(TextView view) {
        view.setText(R.string.hcd_connect_device_success_txt);
    }

    @Override
    public void handleTips(TextView view) {
    }

    @Override
    public void handleTopBtn(TextView view) {
    }

    @Override
    public void handleMiddleBtn(TextView view) {
    }

    @Override
    public void handleBottomBtn(TextView view) {
        view.setText(getString(R.string.button_next));
        view.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so it stays in the back stack under
                // SwitchWifiActivity.
                Intent intent = SwitchWifiActivity.getStartIntent(WifiConfigurationSuccessActivity.this);
                startActivity(intent);
            }
        }));
    }

    @Override
    public void handleLinkText(TextView view) {

    }

    /**
     * Empty and without super, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
