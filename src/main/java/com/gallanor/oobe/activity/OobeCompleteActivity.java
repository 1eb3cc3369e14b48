/*
 * Shows the final setup-complete state with tip and content text, a hidden title area, ignored
 * back presses and a single bottom button. That button unwinds the activity stack relative to
 * OobeActivity, then opens auto alignment with a QoptEntity built from true.
 */
package com.gallanor.oobe.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.common.AbstractStateActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.QoptEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.oobe.R;

public class OobeCompleteActivity extends AbstractStateActivity {

    private static void onBottomBtnClicked(View v) {
        ActivityStack.backToBeforeActivity(OobeActivity.class);
        RouterUtil.getQoptService().openAutoAlignment(new QoptEntity(true));

    }

    @Override
    public void onBackPressed() {
        // back press is ignored on this screen
    }

    @Override
    public void handleTitleBar(TextView title, FrameLayout container) {
        // INVISIBLE rather than GONE keeps the title area's space in the layout.
        container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleIcon(ImageView iv) {
    }

    @Override
    public void handleTips(TextView tv) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(getString(R.string.oobe_install_complete_txt));
    }

    @Override
    public void handleContent(TextView tv) {
        tv.setText(getString(R.string.oobe_install_complete_sub));
    }

    @Override
    public void handleLinkText(TextView link) {

    }

    @Override
    public void handleTopBtn(TextView btn) {
    }

    @Override
    public void handleMiddleBtn(TextView btn) {
    }

    @Override
    public void handleBottomBtn(TextView btn) {
        // Only the bottom button is given text and a listener; the top and middle handlers leave
        // theirs untouched.
        btn.setText(getString(R.string.calibrating_print_head_title));
        // A static method reference is enough because the handler uses no instance state.
        btn.setOnClickListener(new DelayedClickListener(OobeCompleteActivity::onBottomBtnClicked));
    }
}
