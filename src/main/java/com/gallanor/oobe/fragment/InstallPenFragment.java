/*
 * Type 1 selects the oobe_install_pen video and strings, and the bottom button asks the shared
 * view model to check completion before switching screens.
 */
package com.gallanor.oobe.fragment;

import android.view.View;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.oobe.base.AbstractOobeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InstallPenFragment extends AbstractOobeFragment {
    @Override
    public int getOobeType() {
        return 1;
    }

    @Override
    public void setupBottomButton(TextView btnBottom) {
        btnBottom.setOnClickListener(new DelayedClickListener(this::onPenConfirmClick));
    }

    private void onPenConfirmClick(View view) {
        // The callback ignores mode: on any result it closes the loading dialog and calls
        // changeFragment(2); returning null satisfies the Unit return type from Java.
        viewModel.checkOobeComplete(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer mode) {
                viewModel.dismissLoadingDialog();
                viewModel.changeFragment(2);

                return null;
            }
        });
    }
}
