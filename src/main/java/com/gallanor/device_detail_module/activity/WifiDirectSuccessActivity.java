/*
 * Fills in the slots of the AbstractStateActivity layout to show a Wi-Fi Direct result screen: a
 * title with the back button hidden, a content line, a visible tip and a completion button. Slots
 * with empty overrides (icon, link text, top and middle buttons) are left as the base layout sets
 * them.
 */
package com.gallanor.device_detail_module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.device_detail_module.R;
import com.gallanor.foundation.listener.DelayedClickListener;

public class WifiDirectSuccessActivity extends AbstractStateActivity {
    @Override
    public void handleIcon(ImageView iv) {

    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout back) {
        title.setText(getString(R.string.set_direct_code_sub));
        // Hides the title-bar return button; INVISIBLE still reserves its space in the layout,
        // unlike GONE.
        back.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleContent(TextView content) {
        content.setText(getString(R.string.set_direct_tips_txt));

    }

    @Override
    public void handleLinkText(TextView text) {

    }

    @Override
    public void handleTips(TextView text) {
        text.setVisibility(View.VISIBLE);
        text.setText(getString(R.string.wifi_direct_modify_success_tips));
    }

    @Override
    public void handleTopBtn(TextView text) {

    }

    @Override
    public void handleMiddleBtn(TextView text) {

    }

    @Override
    public void handleBottomBtn(TextView text) {
        text.setText(getString(R.string.button_complete));
        text.setOnClickListener(new DelayedClickListener(WifiDirectSuccessActivity::goHome));
    }

    /**
     * Static so it can serve as a method reference; it goes to the home screen through the
     * router's home service rather than finishing this activity.
     */
    private static void goHome(View v) {
        RouterUtil.getMiHomeService().back2Home();
    }
}
