/*
 * Lays out a source PDF two pages to a sheet, one above the other, on new A4 pages saved to a
 * file. writeTwoUp can be called directly or through the file and stream loaders. It decides once
 * from the first source page whether pages are turned, then fills each sheet through
 * placeHalfPage, leaving the second half empty when the page count is odd. placeHalfPage imports
 * one page as a form via the shared LayerUtility, scales it to fit a full-width, half-height area
 * without enlarging it, and appends it as a named layer. The source document is closed by
 * writeTwoUp, and errors are only printed.
 */
package com.gallanor.component.print_preview.utils;

import com.tom_roush.harmony.awt.geom.AffineTransform;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.LayerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TwoUpUtils {
    /**
     * Layer-name suffixes for half 0 and half 1.
     */
    private static String[] halfSuffixes = {"t", "b"};

    private static void placeHalfPage(boolean landscape, int pageIndex, int half,
                                      PDDocument source, PDPage target, LayerUtility layerUtility) throws IOException {
        // The source page is pageIndex*2+half, so sheet 3, half 1 takes page index 7.
        int p = pageIndex * 2 + half;
        String suffix = halfSuffixes[half];
        PDRectangle srcPageSize = source.getPage(p).getMediaBox();
        float srcPageWidth = srcPageSize.getWidth();
        float srcPageHeight = srcPageSize.getHeight();
        float dstPageWidth = target.getMediaBox().getWidth();
        float dstPageHeight = target.getMediaBox().getHeight() / 2;

        // Here a true flag (the first page is not wider than tall) means the page is turned a
        // quarter turn to suit the wide half, so its sizes swap.
        if (landscape) {
            float temp = srcPageWidth;
            srcPageWidth = srcPageHeight;
            srcPageHeight = temp;
        }
        double scaleWidth = dstPageWidth / srcPageWidth;
        double scaleHeight = dstPageHeight / srcPageHeight;
        // For an A4 portrait source, the swapped size is about 841.9 x 595.3 and the half is 595.3
        // x 420.9. Both ratios are then about 0.707, so the page fills the half exactly.
        double minScale = Math.min(scaleWidth, scaleHeight);

        // The scale is capped at 1 so pages are never enlarged.
        if (minScale > 1) {
            minScale = 1;
        }
        AffineTransform afSrc = AffineTransform.getScaleInstance(minScale, minScale);
        if (landscape) {
            // Applied to points after the shift of the box's top-left corner to the origin, the
            // quarter turn maps (x, y) to (-y, x), leaving the page in 0..height by 0..width.
            afSrc.rotate(Math.PI / 2, 0, 0);
            afSrc.translate(-srcPageSize.getLowerLeftX(),
                    -(srcPageSize.getLowerLeftY() + srcPageSize.getHeight()));
        } else {
            afSrc.translate(-srcPageSize.getLowerLeftX(), -srcPageSize.getLowerLeftY());
        }
        PDFormXObject formSrc = layerUtility.importPageAsForm(source, p);
        formSrc.setMatrix(afSrc);

        AffineTransform afDest = null;
        // For turned pages, half 0 goes to the bottom and half 1 to the top; unturned pages use
        // the opposite order. y is measured upward from the bottom.
        if (landscape) {
            if (half == 0) {
                afDest = AffineTransform.getTranslateInstance(0, 0);
            } else {
                afDest = AffineTransform.getTranslateInstance(0, dstPageHeight);
            }
        } else {
            if (half == 0) {
                afDest = AffineTransform.getTranslateInstance(0, dstPageHeight);
            } else {
                afDest = AffineTransform.getTranslateInstance(0, 0);
            }
        }


        // Centres the scaled page in its half. The horizontal offset is non-zero only when the
        // height ratio was the smaller one.
        afDest.translate((dstPageWidth - minScale * srcPageWidth) / 2,
                (dstPageHeight - minScale * srcPageHeight) / 2);
        layerUtility.appendFormAsLayer(target, formSrc, afDest, pageIndex + suffix);
    }

    public static void writeTwoUp(PDDocument source, File fileDest) {
        PDDocument destination = null;

        try {
            destination = new PDDocument(MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024));
            float dstPageWidth = 1.0f * PDRectangle.A4.getWidth();
            float dstPageHeight = 1.0f * PDRectangle.A4.getHeight();
            int srcPages = source.getNumberOfPages(); //原始的页数
            int dstPages = (int) Math.ceil(srcPages / 2.0); //两合一时，现在总共的页数

            PDRectangle rect = source.getPage(0).getMediaBox();
            // Orientation comes from the first page alone, so the source needs at least one page,
            // and in a mixed-size document every page is turned or none is.
            boolean isLandspace = rect.getWidth() <= rect.getHeight() ? true : false;

            LayerUtility layerUtility = new LayerUtility(destination);

            for (int i = 0; i < dstPages; i++) {
                // Create new PDPage
                PDRectangle mediaBox = new PDRectangle(dstPageWidth, dstPageHeight);

                COSDictionary dict = new COSDictionary();
                dict.setItem(COSName.TYPE, COSName.PAGE);
                dict.setItem(COSName.MEDIA_BOX, mediaBox);
                dict.setItem(COSName.CROP_BOX, mediaBox);
                dict.setItem(COSName.ART_BOX, mediaBox);

                PDPage dstPage = new PDPage(dict);

                placeHalfPage(isLandspace, i, 0, source, dstPage, layerUtility);
                // Only the last sheet can lack a second page. With 5 source pages, sheet 2 has
                // i*2+1 = 5 > 4, so only page index 4 is placed.
                if ((i == dstPages - 1) && ((i * 2 + 1) > srcPages - 1)) {
                } else {
                    placeHalfPage(isLandspace, i, 1, source, dstPage, layerUtility);
                }

                destination.addPage(dstPage);
            }
            // Errors here are printed and swallowed, so the caller cannot tell whether fileDest
            // was written.
            destination.save(fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's source is closed here even on failure, so it must not be reused.
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void writeTwoUpFromFile(File fileSrc, File fileDest) {
        try {
            // A load failure is printed and nothing is written; a loaded document is handed to
            // writeTwoUp, which closes it.
            writeTwoUp(PDDocument.load(fileSrc, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)), fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public static void writeTwoUpFromStream(InputStream fileSrcStream, File fileDest) {
        try {
            // Stream variant of writeTwoUpFromFile, with the same 100 MB main-memory limit.
            writeTwoUp(PDDocument.load(fileSrcStream, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)), fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

}
