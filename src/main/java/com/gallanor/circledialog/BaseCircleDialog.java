/*
 * Shows caller-built content in a title-less DialogFragment, then sizes and places its window each
 * time the fragment starts. The setters only store values in fields. onStart reads those fields,
 * sets the cancel behaviour, clears the window background and writes gravity, vertical offset and
 * width into the window's layout attributes. So values set while the dialog is showing take effect
 * at the next start.
 */
package com.gallanor.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose content comes from createView. Position, width (a fraction of the
 * screen) and how it may be cancelled are set before it is shown and applied when it starts.
 */
public abstract class BaseCircleDialog extends DialogFragment {
    private int gravity = Gravity.CENTER;
    /**
     * Fraction of the screen width in pixels. On a 1080-pixel-wide display the default 0.8 gives a
     * window 864 pixels wide.
     */
    private float width = 0.8f;
    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the title bar is removed; theme 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(requireContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no dialog or window when the fragment is not shown as a dialog, and then
        // nothing here is applied.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(canceledBack);
        Window window = dialog.getWindow();
        // With the background cleared, only the view from createView is seen, without the system
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // Shifts the window from where gravity puts it; yOff is package-private and starts at 0.
        lp.y = yOff;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
        window.setAttributes(lp);
    }

    int yOff;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setCanceledBack(boolean canceledBack) {
        this.canceledBack = canceledBack;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
