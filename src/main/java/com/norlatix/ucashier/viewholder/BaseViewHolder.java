/*
 * Wraps a BindableItemView. It hands the view's root to RecyclerView as itemView and forwards
 * binding, checked, enabled and state calls to the wrapped view.
 */
package com.norlatix.ucashier.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    protected BindableItemView<D> contentView;

    BaseViewHolder(BindableItemView<D> itemView) {
        super(itemView.getView());
        contentView = itemView;
    }

    void setPosition(int position) {
        // Despite the name, the value passed here is a state code rather than an adapter position.
        // PayTypeListAdapter passes STATE_TERM, STATE_NO_TERM or STATE_EBANK.
        contentView.updateState(position);
    }

    void bindData(D data, ItemClickListener<D> itemClickListener) {
        contentView.bind(data, itemClickListener);
    }

    void setChecked(boolean check) {
        contentView.setCheck(check);
    }

    boolean isEnabled(){
        return contentView.isEnabled();
    }

    void setEnabled(boolean enable) {
        contentView.setEnabled(enable);
    }

}
