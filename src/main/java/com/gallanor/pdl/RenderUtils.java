/*
 * Rasterizes a print job's file page by page and streams the result to an OutputStream, as PWG
 * raster or PCLm depending on the device type. renderPDF works out the resolution and sheet size,
 * builds the print order with pageOrder, and wraps that order in a lazily iterated document. Each
 * page is drawn onto a white bitmap by drawPage, fitted to the sheet, only when the writer asks
 * for it, and is then read back in swaths by BitmapPage. The volatile canceled flag is shared with
 * cancelRender, which may be called from another thread.
 */
package com.gallanor.pdl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.pdl.entity.PclmJobEntity;
import com.hp.jipp.model.PrintQuality;
import com.hp.jipp.pdl.ColorSpace;
import com.hp.jipp.pdl.OutputSettings;
import com.hp.jipp.pdl.RenderableDocument;
import com.hp.jipp.pdl.RenderablePage;
import com.hp.jipp.pdl.pclm.PclmSettings;
import com.hp.jipp.pdl.pclm.PclmWriter;
import com.hp.jipp.pdl.pwg.PwgSettings;
import com.hp.jipp.pdl.pwg.PwgWriter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Renders a job's document (a PDF, or one image) into the raster the printer takes, written
 * straight onto the IPP request body: PCLm for GINGER, whose jobs carry a PCLm source resolution,
 * and PWG raster for the other printers. Pages are drawn one at a time, fitted to the job's paper
 * at the job's resolution; copies, collation and reverse order are laid out here, because the job
 * attributes carry none of them.
 */
public class RenderUtils {
    private static volatile boolean canceled;

    public static boolean isPwgRaster() {
        return ModuleConfig.getDeviceType() != DeviceType.GINGER;
    }

    /**
     * Stops a running render before its next page; the request body then ends early.
     */
    public static void cancelRender(boolean cancel) {
        canceled = cancel;
    }

    public static void renderPDF(Context context, PclmJobEntity job, OutputStream out) throws IOException {
        // The flag is cleared at the start, so a cancel set before this call has no effect; only a
        // cancel set during the render stops it.
        canceled = false;
        // Only GINGER jobs with quality 5 render at 600 dpi. Sheet pixels follow from millimetres:
        // A4 at 300 dpi is 210 * 300 / 25.4 ≈ 2480 by 297 * 300 / 25.4 ≈ 3508.
        int dpi = ModuleConfig.getDeviceType() == DeviceType.GINGER && job.getQuality() == 5 ? 600 : 300;
        int[] paper = paperSizeMm(job.getPaperSize());
        int width = Math.round(paper[0] * dpi / 25.4f);
        int height = Math.round(paper[1] * dpi / 25.4f);
        File file = new File(job.getPath());
        // An image file gets no PdfRenderer and counts as one page. Any other file is opened as a
        // PDF, and the constructor throws IOException if it cannot be read.
        PdfRenderer pdf = FileTypeUtils.isImageFile(job.getPath()) ? null
                : new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        try {
            List<Integer> order = pageOrder(job, pdf == null ? 1 : pdf.getPageCount());
            RenderableDocument document = new RenderableDocument() {
                @Override
                public int getDpi() {
                    return dpi;
                }

                @Override
                public Iterator<RenderablePage> iterator() {
                    Iterator<Integer> pages = order.iterator();
                    return new Iterator<RenderablePage>() {
                        @Override
                        public boolean hasNext() {
                            return pages.hasNext();
                        }

                        @Override
                        public RenderablePage next() {
                            // The flag is checked before each page is drawn, so a cancel takes
                            // effect between pages and the page in progress is still finished.
                            if (canceled) {
                                throw new IllegalStateException("render canceled");
                            }
                            // The image is decoded again for every entry in the order, because
                            // drawPage recycles it after drawing; with three copies it is decoded
                            // three times.
                            Bitmap source = pdf == null ? BitmapUtils.decodeFileWithOrientation(job.getPath(), false) : null;
                            return new BitmapPage(drawPage(pdf, pages.next(), source, width, height));
                        }
                    };
                }
            };
            // Colour type 3 renders RGB and any other value renders grayscale; BitmapPage writes 3
            // or 1 bytes per pixel to match.
            ColorSpace colorSpace = job.getColorType() == 3 ? ColorSpace.Rgb : ColorSpace.Grayscale;
            OutputSettings output = new OutputSettings(colorSpace, "one-sided", "auto",
                    job.getQuality() == 5 ? PrintQuality.high : PrintQuality.normal, false);
            if (isPwgRaster()) {
                new PwgWriter(out, new PwgSettings(output, "normal")).write(document);
            } else {
                new PclmWriter(out, new PclmSettings(output, 16, "normal")).write(document);
            }
            out.flush();
        } finally {
            if (pdf != null) {
                pdf.close();
            }
        }
    }

    /**
     * Zero-based page indexes in print order. A range outside the document means all pages.
     */
    static List<Integer> pageOrder(PclmJobEntity job, int pageCount) {
        int first = job.getPageRangeStart();
        int last = job.getPageRangeEnd();
        // A start below 1, an end before the start, or an end past the last page falls back to
        // every page. An image counts as one page, so only the range 1 to 1 is kept for it.
        if (first < 1 || last < first || last > pageCount) {
            first = 1;
            last = pageCount;
        }
        List<Integer> range = new ArrayList<>();
        for (int page = first; page <= last; page++) {
            range.add(page - 1);
        }
        if (job.isReverseOrderPrinting()) {
            Collections.reverse(range);
        }
        // Copies below 1 still print once. Example: indexes 3, 2, 1 with 2 copies give 3, 2, 1, 3,
        // 2, 1 when collated and 3, 3, 2, 2, 1, 1 when not.
        int copies = Math.max(1, job.getCopies());
        List<Integer> order = new ArrayList<>();
        if (job.isCollate()) {
            for (int copy = 0; copy < copies; copy++) {
                order.addAll(range);
            }
        } else {
            for (Integer page : range) {
                order.addAll(Collections.nCopies(copies, page));
            }
        }
        return order;
    }

    /**
     * Paper in millimetres for the job's paper size code, as createJob names its media; A4 when
     * the code is unknown.
     */
    private static int[] paperSizeMm(int paperSize) {
        switch (paperSize) {
            case 2004: return new int[]{102, 152};
            case 2009: return new int[]{127, 178};
            case 1005: return new int[]{148, 210};
            case 2021: return new int[]{216, 279};
            case 3005: return new int[]{182, 257};
            default: return new int[]{210, 297};
        }
    }

    /**
     * One white sheet with the page (or the image) scaled to fit and centred on it.
     */
    private static Bitmap drawPage(PdfRenderer pdf, int index, Bitmap image, int width, int height) {
        // The sheet is filled white first, so the margins left by fitting print as blank paper.
        Bitmap sheet = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.WHITE);
        if (pdf != null) {
            try (PdfRenderer.Page page = pdf.openPage(index)) {
                page.render(sheet, null, fit(page.getWidth(), page.getHeight(), width, height),
                        PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            }
        } else {
            new Canvas(sheet).drawBitmap(image, fit(image.getWidth(), image.getHeight(), width, height), null);
            image.recycle();
        }
        return sheet;
    }

    private static Matrix fit(int sourceWidth, int sourceHeight, int width, int height) {
        // The smaller of the two scales keeps the aspect ratio and fits both sides, and the
        // leftover space is split evenly. Example: a 1000 by 1000 image on a 2480 by 3508 sheet
        // scales by 2.48 and moves down by (3508 - 2480) / 2 = 514 pixels.
        float scale = Math.min(width / (float) sourceWidth, height / (float) sourceHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - sourceWidth * scale) / 2, (height - sourceHeight * scale) / 2);
        return matrix;
    }

    /**
     * A rendered sheet handed to the writers in swaths of rows.
     */
    private static class BitmapPage extends RenderablePage {
        private final Bitmap sheet;

        BitmapPage(Bitmap sheet) {
            super(sheet.getWidth(), sheet.getHeight());
            this.sheet = sheet;
        }

        @Override
        public void render(int yOffset, int swathHeight, ColorSpace colorSpace, byte[] byteArray) {
            // Fills byteArray row by row, starting at yOffset for swathHeight rows and reading one
            // bitmap row at a time; alpha is dropped.
            int width = getWidthPixels();
            int[] row = new int[width];
            int at = 0;
            for (int y = yOffset; y < yOffset + swathHeight; y++) {
                sheet.getPixels(row, 0, width, 0, y, width, 1);
                for (int pixel : row) {
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    if (colorSpace == ColorSpace.Rgb) {
                        byteArray[at++] = (byte) r;
                        byteArray[at++] = (byte) g;
                        byteArray[at++] = (byte) b;
                    } else {
                        // Gray uses the 30/59/11 weighting in integer arithmetic, e.g. pure red
                        // (255, 0, 0) gives 255 * 30 / 100 = 76.
                        byteArray[at++] = (byte) ((r * 30 + g * 59 + b * 11) / 100);
                    }
                }
            }
        }
    }
}
