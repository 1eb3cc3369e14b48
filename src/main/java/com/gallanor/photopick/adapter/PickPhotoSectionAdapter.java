/*
 * BaseSectionQuickAdapter sends header entries to convertHeader and photo entries to convert, each
 * with its own layout. A cell reads the picked state from the controller's pickedPhotos only when
 * it is bound, and the adapter keeps no observer, so a cell's number changes only when that cell
 * is bound again.
 */
package com.gallanor.photopick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.R;
import com.gallanor.photopick.entity.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the picker: a date header before each day's photos, and square photo cells
 * that show their place in the picked list (1 for the first picked) or an empty box. Single-photo
 * picks show no box.
 */
public class PickPhotoSectionAdapter extends BaseSectionQuickAdapter<PhotoBean, BaseViewHolder> {
    private final Activity activity;
    private final PickPhotoEntity pickEntity;

    public PickPhotoSectionAdapter(int layoutResId, int sectionHeadResId, ArrayList<PhotoBean> data,
                                   Activity activity, PickPhotoEntity pickEntity) {
        // The base class takes the header layout first, the reverse of this constructor's order.
        super(sectionHeadResId, layoutResId, data);
        this.activity = activity;
        this.pickEntity = pickEntity;
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull PhotoBean item) {
        helper.setText(R.id.album_grid_head, item.getHeaderText());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoBean item) {
        // Cells are squares a quarter of the screen width: on a 1080-pixel-wide screen each is 270
        // by 270.
        int size = activity.getResources().getDisplayMetrics().widthPixels / 4;
        ImageView image = helper.getView(R.id.iv_album_item);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = size;
        params.height = size;
        image.setLayoutParams(params);
        ImageLoader.forContext(activity).load(item.getImageUri()).into(image);

        List<PhotoBean> picked = PhotoPickController.getInstance().pickedPhotos.getValue();
        int index = picked == null ? -1 : picked.indexOf(item);
        // A null pickEntity counts as a multiple pick; a max of 1 hides the box, while the picked
        // background below still shows.
        boolean multiple = pickEntity == null || pickEntity.getMaxNumber() > 1;
        helper.setVisible(R.id.checkbox_container, multiple);
        helper.setText(R.id.checkbox, index < 0 ? "" : String.valueOf(index + 1));
        helper.getView(R.id.checkbox).setSelected(index >= 0);
        helper.getView(R.id.view_background).setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
    }
}
