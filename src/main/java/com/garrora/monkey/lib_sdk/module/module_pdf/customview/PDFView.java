/*
 * Renders a PDF page by page into a vertical list of image views. showPdfFromPathNew opens the
 * file with PdfRenderer and sets an adapter. The adapter renders each page to a bitmap the width
 * of the view when it is bound. The renderer field is shared with the adapter, and it is closed
 * and cleared before another file opens and on detach.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.monkey.lib_sdk.utils.FileDownLoader;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF one under the other, each rendered to the view's width with the
 * platform's PdfRenderer.
 */
public class PDFView extends RecyclerView {
    /**
     * Null until a file opens and after close; the adapter then shows no pages.
     */
    private PdfRenderer renderer;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Downloads the PDF to the cache, then shows it. */
    public void showPdfFromUrl(String url) {
        // The cache name comes from the URL's hash, so the same URL is always downloaded to the
        // same file.
        File file = new File(getContext().getCacheDir(), "preview_" + url.hashCode() + ".pdf");
        FileDownLoader.getInstance().start(getContext(), url, file.getPath(),
                new FileDownLoader.IDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void progress(int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void error(Exception e) {
                    }

                    @Override
                    public void completed() {
                        // The PDF is only opened once the download has finished.
                        showPdfFromPathNew(file.getPath());
                    }
                });
    }

    public void showPdfFromPathNew(String path) {
        // Releases any earlier document before opening the new one.
        close();
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(path),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
        } catch (IOException | SecurityException e) {
            // The renderer did not take the descriptor, so it is closed here. The method returns
            // without setting an adapter.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        setAdapter(new PageAdapter());
    }

    private void close() {
        if (renderer != null) {
            // PdfRenderer owns the descriptor it was given and closes it along with itself.
            renderer.close();
            renderer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (renderer == null) {
                return;
            }
            // PdfRenderer allows one open page at a time, so try-with-resources closes each page
            // before the next bind opens another.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                // Bitmaps need a positive width, so a view not yet measured still renders at 1 px.
                int width = Math.max(getWidth(), 1);
                // Height keeps the page's aspect ratio in integer maths. A 1080 px view and a 612
                // x 792 page give 1080 * 792 / 612 = 1397 px.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                        Bitmap.Config.ARGB_8888);
                // Pages are drawn onto a transparent bitmap, so it is filled white first to give
                // them a paper background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            // The page count is read from the current renderer, so it is 0 when nothing is open.
            return renderer == null ? 0 : renderer.getPageCount();
        }
    }
}
