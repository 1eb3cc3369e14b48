/*
 * Shows a settings popup built from a layout that holds a grid switch, and forwards changes of
 * that switch to the listener given at construction. setGridChecked lets callers set the switch to
 * match the current grid state.
 */
package com.gallanor.camera.scan.widget;

import android.content.Context;
import android.widget.CompoundButton;

import com.gallanor.camera.scan.R;
import com.kyleduo.switchbutton.SwitchButton;

import razerdp.basepopup.BasePopupWindow;

public class CameraSetPopup extends BasePopupWindow {
    private Context context;
    private SetListener listener;
    private SwitchButton switchGrid;
    public CameraSetPopup(Context context, SetListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setContentView(createPopupById(R.layout.layout_camera_set));
        switchGrid = (SwitchButton) findViewById(R.id.switch_grid);
        switchGrid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dispatchCheckedChange(buttonView, isChecked);
        });
    }

    private void dispatchCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // A null listener is allowed; the switch then still toggles, but nothing is reported.
        if (listener != null) {
            listener.onGridToggled(isChecked);
        }
    }

    public void setGridChecked(boolean checked) {
        if (switchGrid != null) {
            switchGrid.setChecked(checked);
        }
    }

    /**
     * The single callback, which receives the switch's new checked state.
     */
    public interface SetListener {
        void onGridToggled(boolean checked);
    }
}
