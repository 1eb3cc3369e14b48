/*
 * Adapter for an album grid. images holds the cells in order, and selected holds the chosen
 * pictures, matched by path. getView binds each cell's picture and check mark from these two
 * lists. The one click listener given from outside handles every check mark and reads the cell
 * from the tag.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.library.imageloader.QzImageLoader;
import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Album grid: each cell shows a picture and, in multi-select mode, a check mark that the click
 * listener gets (the cell's position is the check mark's tag).
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Returned as is by getData, so callers that change it must call notifyDataSetChanged
     * themselves.
     */
    private final List<Image> images = new ArrayList<>();
    private final List<Image> selected = new ArrayList<>();
    /**
     * Shows the check marks by default; single-select callers turn it off through
     * showSelectIndicator.
     */
    private boolean showSelectIndicator = true;
    private View.OnClickListener onClickListener;

    public ImageGridAdapter(Activity activity, int columns) {
        this.activity = activity;
    }

    public void showSelectIndicator(boolean show) {
        showSelectIndicator = show;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public List<Image> getData() {
        return images;
    }

    public void addDatas(List<Image> list) {
        if (list != null) {
            images.addAll(list);
        }
        // Notifies even when list is null, which only redraws the grid.
        notifyDataSetChanged();
    }

    /** Selects the picture, or unselects it when it is selected. */
    public void select(Image image) {
        // Matching is by path, so a different Image object with the same path counts as the same
        // picture. The return right after remove keeps the loop from stepping on after the list
        // changed.
        for (Image s : selected) {
            if (s.getPath().equals(image.getPath())) {
                selected.remove(s);
                notifyDataSetChanged();
                return;
            }
        }
        selected.add(image);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Image getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their old state, so the picture, visibility, mark and tag below are
        // all set again on each bind.
        View view = convertView != null ? convertView : LayoutInflater.from(activity)
                .inflate(R.layout.monkey_sdk_mis_list_item_image, parent, false);
        Image image = getItem(position);
        QzImageLoader.loadImage(activity, image.getPath()).into((ImageView) view.findViewById(R.id.image));
        ImageView check = view.findViewById(R.id.checkmark);
        check.setVisibility(showSelectIndicator ? View.VISIBLE : View.GONE);
        boolean isSelected = false;
        // The loop checks every selected picture, so with n selected each bind costs n path
        // comparisons.
        for (Image s : selected) {
            isSelected |= s.getPath().equals(image.getPath());
        }
        check.setImageResource(isSelected ? R.drawable.monkey_sdk_mis_btn_selected
                : R.drawable.monkey_sdk_mis_unselected);
        // The tag is the position at bind time. The listener reads it to know which cell's mark
        // was tapped, and rebinding after a data change updates it.
        check.setTag(position);
        check.setOnClickListener(onClickListener);
        return view;
    }
}
