/*
 * Item-click listener that tracks selected list positions so adapters can query them while drawing
 * rows.
 */
package com.gallanor.circledialog.view.listener.choice;

import android.widget.AdapterView;

public interface IChoiceProcessor extends AdapterView.OnItemClickListener {
    //获取选择得值
    int[] getSelectedPosition();

    //position是否被选中
    boolean isSelectInPosition(int position);
}
