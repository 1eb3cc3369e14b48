/*
 * Shows the success state once the user has accepted an admin transfer: a success icon, a title,
 * done text and one home button that routes to the home screen through MiRouterManager. The title
 * arrow is hidden and the system back key is ignored, so that button is the only way off the
 * screen.
 */
package com.gallanor.enterprise.activity.manager.admin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.utils.MiRouterManager;

public class AcceptAdminSuccessActivity extends AbstractStateActivity {
    @Override
    public void handleIcon(ImageView stateIcon) {
        stateIcon.setImageResource(R.mipmap.ic_success);
    }

    @Override
    public void handleTips(TextView tipsTextView) {

    }

    @Override
    public void handleLinkText(TextView textView) {

    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout previousPage) {
        title.setText(R.string.transfer_admin_receive_title);
        previousPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleTopBtn(TextView topBtn) {

    }

    @Override
    public void handleMiddleBtn(TextView middleBtn) {

    }

    @Override
    public void handleBottomBtn(TextView bottomBtn) {
        bottomBtn.setText(R.string.button_home);
        // Goes straight home, and no change event is posted from this screen.
        bottomBtn.setOnClickListener(new DelayedClickListener(v -> MiRouterManager.backToHome(this)));
    }

    @Override
    public void handleContent(TextView stateContent) {
        stateContent.setText(R.string.transfer_admin_receive_done_txt);
    }

    /**
     * Empty override, so the back key cannot return to the accept screen left in the stack
     * underneath.
     */
    @Override
    public void onBackPressed() {
    }
}
