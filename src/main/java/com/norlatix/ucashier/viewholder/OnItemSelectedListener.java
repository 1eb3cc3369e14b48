package com.norlatix.ucashier.viewholder;

/**
 * Hears the outer and inner positions chosen inside a pay-type item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int outer, int inner);

    default void onSelected(int outer, int inner) {
        onItemSelected(outer, inner);
    }
}
