/*
 * Type 0 falls to the default branch of AbstractOobeFragment.initData, giving the unlock video and
 * strings, and the bottom button chains three calls on the shared view model.
 */
package com.gallanor.oobe.fragment;

import android.view.View;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.oobe.base.AbstractOobeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class UnlockFragment extends AbstractOobeFragment {
    @Override
    public int getOobeType() {
        return 0;
    }

    @Override
    public void setupBottomButton(TextView btnBottom) {
        btnBottom.setOnClickListener(new DelayedClickListener(this::onUnlockClick));
    }

    private void onUnlockClick(View view) {
        // Nested callbacks fix the order: completion check, then resumeDevice, then
        // pollOobeProgress only once the resumeDevice callback runs; the oobeFlag value is not
        // used.
        viewModel.checkOobeComplete(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer oobeFlag) {
                viewModel.resumeDevice(new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        viewModel.pollOobeProgress();
                        return null;
                    }
                });
                return null;
            }
        });
    }
}
