/*
 * Shows scanned pages as a list of image cards. Each card has its edited image, a "page/total"
 * label and a delete button. Deletion is not done here: the click is passed to an
 * onItemDeleteClickListener with the card's position, and the listener is read at click time, so
 * it may be set at any point.
 */
package com.gallanor.camera.scan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.camera.scan.R;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.imageloader.load.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScanImagePreviewAdapter extends BaseQuickAdapter<PreviewImageBean, BaseViewHolder> {

  private onItemDeleteClickListener deleteListener;

  public ScanImagePreviewAdapter(List<PreviewImageBean> data) {
    super(R.layout.layout_preview_item, data);
  }

  @Override
  protected void convert(@NonNull @NotNull BaseViewHolder holder, PreviewImageBean item) {
    ImageView ivImage = holder.getView(R.id.iv_preview);
    ImageLoader.forContext(getContext())
        .load(item.getEditImagePath())
        .into(ivImage);
    // The position is 1-based for display; for example, the first of three items reads "1/3". The
    // total is the item count at bind time.
    holder.setText(R.id.tv_page_index, String.format("%d/%d", holder.getAdapterPosition() + 1, getItemCount()));
    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (deleteListener != null) {
          // The position is read at click time, not at bind time, so it reflects the card's
          // current place. RecyclerView returns NO_POSITION (-1) while the holder's position is
          // not yet known.
          deleteListener.onDelete(getContext(), holder.getAdapterPosition());
        }
      }
    });
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Delegates unchanged to BaseQuickAdapter.
    return super.onCreateViewHolder(parent, viewType);
  }

  public void setDeleteListener(onItemDeleteClickListener listener) {
    deleteListener = listener;
  }

  public interface onItemDeleteClickListener {
    void onDelete(Context context, int position);
  }
}
