/*
 * Type 2 selects the oobe_install_ink video and strings, and the bottom button resumes the flow
 * through the shared view model.
 */
package com.gallanor.oobe.fragment;

import android.view.View;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.oobe.base.AbstractOobeFragment;

public class InstallInkFragment extends AbstractOobeFragment {
    @Override
    public int getOobeType() {
        return 2;
    }

    @Override
    public void setupBottomButton(TextView btnBottom) {
        btnBottom.setOnClickListener(new DelayedClickListener(this::onInkConfirmClick));
    }

    private void onInkConfirmClick(View view) {
        viewModel.resumeOobeFlow();
    }
}
