/*
 * Lays out a source PDF four pages to a sheet on new A4 pages and saves the result to a file.
 * writeFourUp can be called directly or through the file and stream loaders. It decides rotation
 * once from the first source page. Then, for each output sheet, it calls placeQuadrantPage for
 * each source page that exists in that group of four. placeQuadrantPage imports one source page as
 * a form through the shared LayerUtility, scales it to fit a quarter of the sheet without
 * enlarging it, turns it a quarter turn when needed, and appends it as a named layer at its
 * corner. writeFourUp closes the source document it is given, and errors are only printed.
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

public class FourUpUtils {
    /**
     * Layer-name suffixes indexed by quadrant 0 to 3, in the corner order placeQuadrantPage uses:
     * top-left, top-right, bottom-left, bottom-right.
     */
    private static String[] positionSuffixes = {"lt", "rt", "lb", "rb"};

    private static void placeQuadrantPage(boolean landscape, int pageIndex, int quadrant,
                                          PDDocument source, PDPage target,
                                          LayerUtility layerUtility) throws IOException {
        // The source page is pageIndex*4+quadrant, so sheet 2, quadrant 1 takes page index 9. That
        // page must exist, which is why the caller counts the remaining pages for the last sheet.
        int p = pageIndex * 4 + quadrant;
        String positionSuffix = positionSuffixes[quadrant];
        PDRectangle srcPageSize = source.getPage(p).getMediaBox();
        float srcPageWidth = srcPageSize.getWidth();
        float srcPageHeight = srcPageSize.getHeight();
        float dstPageWidth = target.getMediaBox().getWidth() / 2;
        float dstPageHeight = target.getMediaBox().getHeight() / 2;

        // When the flag is false (the first source page is wider than tall), the page is turned a
        // quarter turn, so its width and height swap for the fit calculation.
        if (!landscape) {
            float temp = srcPageWidth;
            srcPageWidth = srcPageHeight;
            srcPageHeight = temp;
        }
        double scaleWidth = dstPageWidth / srcPageWidth;
        double scaleHeight = dstPageHeight / srcPageHeight;
        // The smaller ratio keeps the whole page inside the quarter. For a 612 x 792 source on A4,
        // the quarter is about 297.6 x 420.9, giving ratios 0.486 and 0.531, so 0.486 is used.
        double minScale = Math.min(scaleWidth, scaleHeight);

        // The scale is capped at 1 so small pages are centred at natural size rather than
        // enlarged.
        if (minScale > 1) {
            minScale = 1;
        }
        AffineTransform afSrc = AffineTransform.getScaleInstance(minScale, minScale);

        if (landscape) {
            // Moves the media box's lower-left corner to the origin, so boxes that do not start at
            // 0,0 still land inside the quarter.
            afSrc.translate(-srcPageSize.getLowerLeftX(), -srcPageSize.getLowerLeftY());
        } else {
            // The translate is applied to points before the rotation. It moves the box's top-left
            // corner to the origin, and the quarter turn then maps (x, y) to (-y, x). The page
            // ends up spanning 0..height by 0..width, matching the swapped sizes.
            afSrc.rotate(Math.PI / 2, 0, 0);
            afSrc.translate(-srcPageSize.getLowerLeftX(),
                    -(srcPageSize.getLowerLeftY() + srcPageSize.getHeight()));
        }
        PDFormXObject formSrc = layerUtility.importPageAsForm(source, p);
        // Scaling, rotation and shift live in the form's own matrix, so afDest only has to
        // position the form on the sheet.
        formSrc.setMatrix(afSrc);

        AffineTransform afDest = null;
        // PDF y grows upward, so the top quarters start at half the sheet height.
        if (quadrant == 0) {
            afDest = AffineTransform.getTranslateInstance(0, dstPageHeight);
        } else if (quadrant == 1) {
            afDest = AffineTransform.getTranslateInstance(dstPageWidth, dstPageHeight);
        } else if (quadrant == 2) {
            afDest = AffineTransform.getTranslateInstance(0, 0);
        } else {
            afDest = AffineTransform.getTranslateInstance(dstPageWidth, 0);
        }


        // Centres the scaled page in its quarter. In the 612 x 792 example, the vertical offset is
        // (420.9 - 385.2) / 2, about 17.9.
        afDest.translate((dstPageWidth - minScale * srcPageWidth) / 2, (dstPageHeight - minScale * srcPageHeight) / 2);

        // The layer name joins the sheet index and corner suffix, for example 3rb.
        layerUtility.appendFormAsLayer(target, formSrc, afDest, pageIndex + positionSuffix);
    }

    public static void writeFourUp(PDDocument source, File fileDest) {
        PDDocument destination = null;

        try {
            // The output document is kept in main memory only, with a 100 MB limit.
            destination = new PDDocument(MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024));
            float dstPageWidth = 1.0f * PDRectangle.A4.getWidth();
            float dstPageHeight = 1.0f * PDRectangle.A4.getHeight();
            int srcPages = source.getNumberOfPages(); //原始的页数
            // For example, 6 source pages give 2 sheets.
            int dstPages = (int) Math.ceil(srcPages / 4.0); //四合一时，现在总共的页数

            PDRectangle rect = source.getPage(0).getMediaBox();
            // Orientation is judged from the first page alone, so the source must have at least
            // one page. The flag is true for portrait or square pages, and then no page is turned.
            boolean isLandspace = rect.getWidth() <= rect.getHeight() ? true : false;

            LayerUtility layerUtility = new LayerUtility(destination);

            for (int i = 0; i < dstPages; i++) {

                int p = i * 4;
                // Create new PDPage
                PDRectangle mediaBox = new PDRectangle(dstPageWidth, dstPageHeight);

                // Each sheet gets its own A4 rectangle, used as media, crop and art box.
                COSDictionary dict = new COSDictionary();
                dict.setItem(COSName.TYPE, COSName.PAGE);
                dict.setItem(COSName.MEDIA_BOX, mediaBox);
                dict.setItem(COSName.CROP_BOX, mediaBox);
                dict.setItem(COSName.ART_BOX, mediaBox);
                PDPage dstPage = new PDPage(dict);
                placeQuadrantPage(isLandspace, i, 0, source, dstPage, layerUtility);
                // Only the last sheet can be short. Quadrant 0 is always filled, and the nested
                // checks count how many of pages p+1 to p+3 exist. With 6 pages, the last sheet
                // has p = 4, so only quadrant 1 is added after 0.
                if (i == dstPages - 1) {
                    if (p + 3 > srcPages - 1) {
                        if (p + 2 > srcPages - 1) {
                            if (p + 1 <= srcPages - 1) {
                                placeQuadrantPage(isLandspace, i, 1, source, dstPage, layerUtility);
                            }
                        } else {
                            placeQuadrantPage(isLandspace, i, 1, source, dstPage, layerUtility);
                            placeQuadrantPage(isLandspace, i, 2, source, dstPage, layerUtility);
                        }
                    } else {
                        placeQuadrantPage(isLandspace, i, 1, source, dstPage, layerUtility);
                        placeQuadrantPage(isLandspace, i, 2, source, dstPage, layerUtility);
                        placeQuadrantPage(isLandspace, i, 3, source, dstPage, layerUtility);
                    }
                } else {
                    placeQuadrantPage(isLandspace, i, 1, source, dstPage, layerUtility);
                    placeQuadrantPage(isLandspace, i, 2, source, dstPage, layerUtility);
                    placeQuadrantPage(isLandspace, i, 3, source, dstPage, layerUtility);
                }
                destination.addPage(dstPage);
            }
            // Any IOException or OutOfMemoryError here is printed and swallowed, so the caller
            // gets no sign that fileDest was not written.
            destination.save(fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's source is closed here even after a failure, so it must not be used
                // afterwards.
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

    public static void writeFourUpFromFile(File fileSrc, File fileDest) {
        try {
            // A load failure is printed and nothing is written; a loaded document is handed over
            // and closed by writeFourUp.
            writeFourUp(PDDocument.load(fileSrc, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)), fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public static void writeFourUpFromStream(InputStream fileSrcStream, File fileDest) {
        try {
            // Same as writeFourUpFromFile, reading the source from a stream with the same memory
            // limit.
            writeFourUp(PDDocument.load(fileSrcStream, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)), fileDest);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
