/*
 * RecyclerView adapter that shows each page of a PdfRenderer document as a bitmap, one item per
 * page. The item count comes straight from the renderer. Binding opens, renders and closes the
 * page for its position on the calling thread, so the renderer has to stay open for as long as the
 * list is shown.
 */
package com.gallanor.module_doc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.module_doc.R;

public class DocPreviewAdapter extends RecyclerView.Adapter<DocPreviewAdapter.ViewHolder> {

    private PdfRenderer pdfRenderer;

    public DocPreviewAdapter(PdfRenderer render) {
        this.pdfRenderer = render;
    }

    @Override
    @NonNull
    public DocPreviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.doc_pdf_preview_item_layout, parent, false);
        return new DocPreviewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocPreviewAdapter.ViewHolder holder, int position) {
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering, before another bind can open one.
        PdfRenderer.Page pdfPage = pdfRenderer.openPage(position);
        // Page size in points is used directly as pixels; a 612 by 792 page gives a 612 by 792
        // ARGB bitmap of 612 × 792 × 4 = 1,938,816 bytes.
        Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
        // A null clip and a null transform render the whole page scaled to fill the bitmap.
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPage.close();
        holder.getImageView().setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        return pdfRenderer.getPageCount();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_display_image);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

}
