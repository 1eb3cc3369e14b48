/*
 * Bottom-anchored dialog that shows a scrolling list of strings with a title and cancel and
 * confirm buttons. Callers set the title, items, initial position, and both button texts and
 * listeners before the view is created, because createView reads those fields once while building
 * the layout. The scroll widget's selection callback records the current index and value, and
 * confirm reports them, falling back to the initial position when no selection has been reported.
 */
package com.gallanor.ginger.common.widget.scrollchoice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gallanor.circledialog.BaseCircleDialog;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ScrollChoiceDialog extends BaseCircleDialog {
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;
    private ScrollChoice scrollChoice;
    private onNegativeListener negativeListener;
    private onPositiveListener positiveListener;
    private int currentIndex;
    private int selectedPosition;
    private String title;
    private String confirmText;
    private String cancelText;
    private String selectedValue;
    private List<String> items;

    /**
     * Can be dismissed by the back key and by touching outside, and is placed at the bottom of the
     * screen.
     */
    public static ScrollChoiceDialog create() {
        ScrollChoiceDialog dialogFragment = new ScrollChoiceDialog();
        dialogFragment.setCanceledBack(true);
        dialogFragment.setCanceledOnTouchOutside(true);
        dialogFragment.setGravity(Gravity.BOTTOM);
        dialogFragment.setWidth(1.0F);
        return dialogFragment;
    }

    public void setItems(List<String> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setNegativeButton(String text, onNegativeListener listener) {
        cancelText = text;
        negativeListener = listener;
    }

    public void setPositiveButton(String text, onPositiveListener listener) {
        confirmText = text;
        positiveListener = listener;
    }

    /**
     * Also moves the live widget once the view exists; before createView the value is only stored
     * and applied when the list is built.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (scrollChoice != null) {
            scrollChoice.setSelectedItemPosition(selectedPosition);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_scroll_choice_dialog, parent, false);

        // Applies 10dp of padding on every side, converted to pixels for the current display.
        int padding = DisplayUtils.dp2px(context, 10.0F);
        root.setPadding(padding, padding, padding, padding);

        // title
        titleView = root.findViewById(R.id.tv_title);
        titleView.setText(title);

        cancelButton = root.findViewById(R.id.tv_cancel);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Both listeners are called without a null check, so setNegativeButton and
                // setPositiveButton must be called before the buttons can be tapped.
                negativeListener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        confirmButton = root.findViewById(R.id.tv_ok);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A missing or empty value means the scroll widget has not reported a selection,
                // so the initial position is used; with items A, B and C and position 1,
                // confirming at once reports 1 and B.
                if (selectedValue == null || selectedValue.equals("")) {
                    currentIndex = selectedPosition;
                    selectedValue = items.get(currentIndex);
                }
                positiveListener.onConfirm(currentIndex, selectedValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // scrollchoice
        scrollChoice = root.findViewById(R.id.sc);
        scrollChoice.setItems(items, selectedPosition);
        scrollChoice.setOnItemSelectedListener(new ScrollChoice.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ScrollChoice scrollChoice, int position, String name) {
                // These values are kept until the next selection, so later confirms report the
                // last scrolled item rather than selectedPosition.
                currentIndex = position;
                selectedValue = name;
            }
        });

        return root;
    }

    public interface onNegativeListener {
        void onCancel();
    }

    public interface onPositiveListener {
        void onConfirm(int index, String selectedItem);
    }
}
