package com.norlatix.ucashier.viewholder;

/**
 * A pay-type item with an inner choice (bank, term); it reports the outer and inner positions.
 */
public interface SelectableItemView extends CheckableItemView {
    void setCheckedChangeListener(OnItemSelectedListener listener);
}
