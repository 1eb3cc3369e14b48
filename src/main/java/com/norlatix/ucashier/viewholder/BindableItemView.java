package com.norlatix.ucashier.viewholder;

import android.view.View;

/**
 * A list item view that shows one D. Items bind either through bind or through bindData, and
 * take state codes through updateState or onPositionChanged.
 */
public interface BindableItemView<D> {
    View getView();

    void setCheck(boolean check);

    default void bind(D data, ItemClickListener<D> listener) {
        bindData(data, listener);
    }

    default void bindData(D data, ItemClickListener<D> listener) {
    }

    default void updateState(int state) {
        onPositionChanged(state);
    }

    default void onPositionChanged(int position) {
    }

    default void setTextColor(int textColor) {
    }

    default boolean isEnabled() {
        return getView().isEnabled();
    }

    default void setEnabled(boolean enabled) {
        getView().setEnabled(enabled);
    }
}
