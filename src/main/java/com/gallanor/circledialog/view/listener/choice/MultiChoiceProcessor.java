/*
 * Adds or removes a list position from a selection set on each item click, refreshes the list,
 * then tells the subclass the clicked item's new state. Adapters read the set through
 * isSelectInPosition while rebuilding rows, and getSelectedPosition returns it in the order the
 * positions were added.
 */
package com.gallanor.circledialog.view.listener.choice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiChoiceProcessor implements IChoiceProcessor {
    private List<Integer> selectedPositions = new ArrayList<>();

    public MultiChoiceProcessor() {
        this(null);
    }

    /**
     * A null or empty array leaves nothing preselected; otherwise each entry is added in array
     * order.
     */
    public MultiChoiceProcessor(int[] selectedItems) {
        if (null != selectedItems && selectedItems.length > 0) {
            for (int selectedItem : selectedItems) {
                selectedPositions.add(selectedItem);
            }
        }
    }

    @Override
    public int[] getSelectedPosition() {
        Integer[] integer = new Integer[selectedPositions.size()];
        selectedPositions.toArray(integer);
        int[] ints = new int[integer.length];
        for (int i = 0; i < integer.length; i++) {
            ints[i] = integer[i];
        }
        return ints;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedPositions.contains(position)) {
            // The Integer cast removes the matching value; an int argument would remove by index
            // instead.
            selectedPositions.remove((Integer) position);
        } else {
            selectedPositions.add(position);
        }
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        onItemChecked(position, selectedPositions.contains(position));
    }

    public abstract void onItemChecked(int position, boolean isChecked);

    @Override
    public boolean isSelectInPosition(int position) {
        return selectedPositions.contains(position);
    }
}
