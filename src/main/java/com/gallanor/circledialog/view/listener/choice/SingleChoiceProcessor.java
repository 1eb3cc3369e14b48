/*
 * Holds one selected position that each item click replaces, then refreshes the list and reports
 * the new position to the subclass; clicking the selected row again keeps it selected.
 */
package com.gallanor.circledialog.view.listener.choice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class SingleChoiceProcessor implements IChoiceProcessor {
    private int selectPosition;

    public SingleChoiceProcessor() {
        // Without an argument the first row starts selected.
        this.selectPosition = 0;
    }

    public SingleChoiceProcessor(int selectedPosition) {
        this.selectPosition = selectedPosition;
    }

    public abstract void onItemSelectChanged(int position);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPosition = position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        onItemSelectChanged(selectPosition);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int[] getSelectedPosition() {
        return new int[]{selectPosition};
    }

    @Override
    public boolean isSelectInPosition(int position) {
        return selectPosition == position;
    }
}
