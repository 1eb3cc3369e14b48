/*
 * Final page of a successful device share. It shows the done message, hides the title bar, and
 * offers one button that returns to the main screen via MiRouterManager.backToMain. Because
 * onBackPressed is overridden to do nothing, that button is the only way off this page shown here.
 */
package com.gallanor.enterprise.activity.manager.device;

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
public class ShareDeviceSuccessActivity extends AbstractStateActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleContent(TextView contentTv) {
        contentTv.setText(R.string.printer_share_done_txt);
    }

    @Override
    public void handleTitleBar(TextView titleTv, FrameLayout titleBarLayout) {
        // INVISIBLE keeps the title bar's space in the layout while hiding it.
        titleBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {

    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        // Only the bottom button is configured; the top and middle buttons are left untouched by
        // this page.
        bottomBtn.setText(R.string.button_complete);
        bottomBtn.setOnClickListener(new DelayedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiRouterManager.backToMain(ShareDeviceSuccessActivity.this);
            }
        }));
    }

    /** The back key is ignored on this page. */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void handleTips(TextView tipsTv) {

    }

    @Override
    public void handleIcon(ImageView iconIv) {

    }

    @Override
    public void handleLinkText(TextView linkTextTv) {

    }
}
