/*
 * Keeps a dialog's window narrower than the screen by a fixed side offset on each side, with the
 * height following the content.
 */
package com.garrora.monkey.lib_sdk.common.ui.fragment;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.garrora.monkey.lib_sdk.utils.DeviceUtil;

/**
 * Dialog fragment whose window spans the screen width less a side offset.
 */
public abstract class OffsetDialogFragment extends DialogFragment {
    private static final int SIDE_OFFSET_DP = 24;

    @Override
    public void onStart() {
        // The super call comes first because the dialog and its window exist only once the
        // fragment has started; before that getDialog or getWindow can give null.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Width is the screen width less two side offsets. For example, a 1080 px screen at
            // density 3 loses 72 px on each side, which leaves 936 px.
            window.setLayout(DeviceUtil.getScreenW(requireContext())
                            - 2 * DeviceUtil.dip2px(requireContext(), SIDE_OFFSET_DP),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
