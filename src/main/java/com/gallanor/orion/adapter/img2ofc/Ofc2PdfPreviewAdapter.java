/*
 * Turns each page of an open PdfRenderer into one list row. A page is rendered to a bitmap only
 * when its row is bound. The row's RatioLayout gets a portrait or landscape ratio from the page
 * shape. The row count is the renderer's page count, so the renderer must stay open for as long as
 * this adapter is in use.
 */
package com.gallanor.orion.adapter.img2ofc;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.comres.view.RatioLayout;
import com.gallanor.orion.R;

/**
 * 文档预览，关联的预览adapter
 */

public class Ofc2PdfPreviewAdapter extends RecyclerView.Adapter<Ofc2PdfPreviewAdapter.ViewHolder> {

    private PdfRenderer pdfRenderer;

    public Ofc2PdfPreviewAdapter(PdfRenderer pdfRender) {
        this.pdfRenderer = pdfRender;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering and before the next bind opens another.
        PdfRenderer.Page page = pdfRenderer.openPage(position);
        // A new bitmap is made on every bind, at the page size with one pixel per point, so large
        // pages cost memory each time a row rebinds.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        float ratio;
        // Pages narrower than they are tall get 0.707 (about 1/√2). All others, square pages
        // included, get 1.414 (about √2). For example, a 595 by 842 page gets 0.707.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            ratio = 0.707f;
        } else {
            ratio = 1.414f;
        }
        ViewHolder.getRatioLayout(holder).setRatio(ratio);
        ViewHolder.getImageView(holder).setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.ori_ofc2pdf_preview_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read on every call rather than cached, so it always matches the renderer passed to the
        // constructor.
        return pdfRenderer.getPageCount();
    }

    /**
     * Finds the image and ratio layout once per inflated row; the static accessors let the adapter
     * reach the private fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RatioLayout ratioLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_display_image);
            ratioLayout = itemView.findViewById(R.id.rl_item);
        }

        static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }

        static RatioLayout getRatioLayout(ViewHolder holder) {
            return holder.ratioLayout;
        }
    }

}
