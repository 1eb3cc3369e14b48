/*
 * Callback told which data item of a list was clicked.
 */
package com.norlatix.ucashier.viewholder;

public interface ItemClickListener<D> {
    void onItemClick(D item);
}
