/*
 * Reads PDF files with PDFBox: one method counts pages, and the other renders each page at 150 dpi
 * to a JPEG file and returns the paths in page order. Both initialise the PDFBox resource loader
 * with the application context before loading, and both close the document in finally through
 * closeQuietly.
 */
package com.gallanor.orion.utils;

import android.graphics.Bitmap;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PdfboxUtils {
    /**
     * PDFBox scales by dpi/72, so an A4 page of 8.27 by 11.69 inches renders to about 1240 by 1754
     * pixels.
     */
    public static final float renderDpi = 150;  //渲染dpi
    public static final String imageExtension = "jpg"; //图片后缀

    public static int countPdfPages(String pdfPath) {
        PDFBoxResourceLoader.init(ApplicationKt.getContext());
        File file = new File(pdfPath);
        PDDocument document = null;
        try {
            document = PDDocument.load(file);
            return document.getNumberOfPages();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(document);
        }
        // Reached only after an IOException, so 0 means either a document with no pages or an
        // unreadable file.
        return 0;
    }


    public static ArrayList<String> renderPdfToImages(String pdfPath, String imageSavePath) {
        PDFBoxResourceLoader.init(ApplicationKt.getContext());

        File file = new File(pdfPath);
        String fileName = FileUtils.getFileName(pdfPath);
        ArrayList<String> imagePathList;
        if (!file.exists()) {
            // A missing file returns null, the same as a load or render error.
            return null;
        }
        PDDocument document = null;
        try {
            document = PDDocument.load(file);
            PDFRenderer renderer = new PDFRenderer(document);
            int pageCount = document.getNumberOfPages();
            imagePathList = new ArrayList<>(pageCount);
            for (int i = 0; i < pageCount; i++) {
                Bitmap img = renderer.renderImageWithDPI(i, renderDpi);
                // Pages are numbered from 1, so the third page becomes
                // <imageSavePath>/<fileName>(3).jpg.
                String imagePath = imageSavePath + File.separator + fileName + "(" + (i + 1) + ")." + imageExtension;
                BitmapUtils.saveBitmap(img, imagePath, Bitmap.CompressFormat.JPEG, 70);

                imagePathList.add(imagePath);
            }
            return imagePathList;
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            closeQuietly(document);
        }

        return null;
    }

    private static void closeQuietly(PDDocument document) {
        // document stays null when loading failed, so there is nothing to close.
        if (document == null) {
            return;
        }
        try {
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
