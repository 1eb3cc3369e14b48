/*
 * Generic click callback that passes the clicked item and the clicked view's id.
 */
package com.brirafen.common.listener;

public interface ItemClickListener<T> {
    void onItemClick(T item, int viewId);
}
