package com.norlatix.sdk.common.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a List. Null data counts as empty, and subclasses create and fill the row
 * views.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

    protected List<T> mData;
    protected Context mContext;

    public ArrayAdapter(Context context) {
        this.mContext = context;
        this.mData = null;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // With null data the count is 0, so every position throws here.
        if (position < 0 || position >= getCount()) {
            throw new IllegalStateException("couldn't get view at this position " + position);
        }
        if (mData != null) {
            return mData.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null) {
            // The id is the position, so ids change whenever items shift.
            return position;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mData == null) {
            throw new IllegalStateException("this should only be called when the data is valid");
        }
        if (position < 0 || position >= mData.size()) {
            throw new IllegalStateException("couldn't get view at this position " + position);
        }

        final T item = mData.get(position);

        // newView runs only when no recycled view is given. bindView runs every time, so it must
        // set every field it shows.
        if (convertView == null) {
            convertView = newView(mContext, position, item, parent);
        }

        bindView(convertView, position, item);

        return convertView;
    }

    /**
     * replace adapter's data, then notify data set changed.
     *
     * @param appendData new data. Clear adapter's data and invalidate if null.
     */
    public void updateData(List<T> appendData) {
        if (appendData != null) {
            // Keeps the caller's list itself, so later changes to that list show after the next
            // notify.
            mData = appendData;
            notifyDataSetChanged();
        } else {
            this.mData = null;
            // Null data marks the set invalid instead of merely changed.
            notifyDataSetInvalidated();
        }
    }

    /**
     * add appendData to adapter's data (or use it as the data if there is none yet),
     * then notify data set changed. Does nothing if appendData is null.
     *
     * @param appendData containing new element to append.
     * @param append     not used.
     */
    public void updateData(List<T> appendData, boolean append) {
        if (appendData == null) {
            return;
        }

        if (mData == null) {
            mData = appendData;
        } else {
            // Adds to the held list, which may be the caller's own. That list must accept addAll.
            mData.addAll(appendData);
        }

        notifyDataSetChanged();
    }

    public abstract void bindView(View view, int position, T content);

    public abstract View newView(Context context, int position, T content, ViewGroup parent);

    public List<T> getData() {
        return mData;
    }
}
