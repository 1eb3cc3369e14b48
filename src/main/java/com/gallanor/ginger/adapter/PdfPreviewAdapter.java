/*
 * Shows each page of an open PdfRenderer as a bitmap in a RecyclerView row, one row per page.
 * onCreateViewHolder sets the pixel margin first, and then the holder's constructor sizes the row
 * from that margin and the screen width. A one-page document is wrapped in a centred vertical
 * container and gets full height. onBindViewHolder renders the page, sets the bitmap, and posts a
 * resize that either stretches the image to the row width or lets it wrap its content, depending
 * on fitWidth.
 */
package com.gallanor.ginger.adapter;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.R;
import com.gallanor.log.LogUtils;

public class PdfPreviewAdapter extends RecyclerView.Adapter<PdfPreviewAdapter.ViewHolder> {

    private PdfRenderer renderer;

    private boolean fitWidth;

    private int margin = 0;

    private int spacing = 0;

    public PdfPreviewAdapter(PdfRenderer renderer){
        this.renderer = renderer;
    }

    @Override
    public int getItemCount() {
        return renderer.getPageCount();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        LogUtils.log("start --> " + System.currentTimeMillis());

        PdfRenderer.Page page = null;
        try{
            // PdfRenderer allows one open page at a time, so the finally block closes this page
            // before the next bind opens another.
            page = renderer.openPage(position);

            // Page size is in points and is used directly as pixels, so a 612 by 792 page gives an
            // ARGB_8888 bitmap of 612 * 792 * 4 = 1,939,536 bytes.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);

            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // 根据设置让页图片适应宽度或包裹内容
            if (fitWidth) {
                // Posting delays the resize until after the row is laid out, when the measured
                // sizes it reads are known.
                holder.getImage().post(() -> matchItemWidth(holder));
            } else {
                holder.getImage().post(() -> wrapItemContent(holder));
            }

            holder.getImage().setImageBitmap(bitmap);

        }catch (Exception e){
            e.printStackTrace();
            // Clearing the image stops a recycled holder from showing the previous page when
            // rendering fails.
            holder.getImage().setImageDrawable(null);
        }finally {
            if (page != null) {
                page.close();
            }
        }
    }

    /**
     * Scales the image to the row's width and keeps its measured aspect ratio: a 960 px row and a
     * 480 by 600 image give ratio 2.0 and height 1200. The image's parent must be a LinearLayout
     * for the cast to hold.
     */
    private static void matchItemWidth(ViewHolder holder) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getImage().getLayoutParams();
        layoutParams.width = holder.itemView.getMeasuredWidth();
        double ratio =  holder.itemView.getMeasuredWidth() * 1.0 / holder.getImage().getMeasuredWidth();
        layoutParams.height = (int) (holder.getImage().getMeasuredHeight() * ratio);
        holder.getImage().setLayoutParams(layoutParams);
    }

    private static void wrapItemContent(ViewHolder holder) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getImage().getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.getImage().setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_preview_item_layout, parent, false);

        // These must be set before the ViewHolder is built, because its constructor reads margin.
        margin = DisplayUtils.dpToPx(parent.getContext(), 20F);
        spacing = DisplayUtils.dpToPx(parent.getContext(), 9F);

        if(getItemCount() == 1){

            LinearLayout container = new LinearLayout(parent.getContext());
            container.addView(view);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);

            return new ViewHolder(container);
        }

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);

            ViewGroup.MarginLayoutParams layoutParams;
            // Example: with a 1080 px screen and a 60 px margin, the row is 960 px wide; in the
            // multi-page case its height is 960 * 3.0 / 2 = 1440.
            if (PdfPreviewAdapter.this.getItemCount() == 1) {
               layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                layoutParams.width = itemView.getResources().getDisplayMetrics().widthPixels
                        - margin * 2;
            }else {
                layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.width = itemView.getResources().getDisplayMetrics().widthPixels
                        - margin * 2;
                layoutParams.height = (int) (layoutParams.width * 3.0 / 2);
            }

            layoutParams.setMargins(margin, 0, margin, 0);
            itemView.setLayoutParams(layoutParams);
        }

        public ImageView getImage() {
            return image;
        }
    }

    /**
     * Only binds after this call use the new value; rows already bound keep their size until they
     * are bound again.
     */
    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }
}
