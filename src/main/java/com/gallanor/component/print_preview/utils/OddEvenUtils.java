/*
 * Copies every second page of a 1-based page range into a new PDF file and reports how many pages
 * were written. The four public entry points load the source with a 100 MB main-memory limit and
 * shift the start page to set its parity. All of them delegate to extractPagesByStep with step 2,
 * which checks the range, copies the pages, saves and closes both documents. Results are the
 * copied page count, -1 for a rejected range or a failed save, and -2 when loading throws or
 * memory runs out.
 */
package com.gallanor.component.print_preview.utils;

import com.gallanor.log.LogUtils;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OddEvenUtils {
    private static final String logTag = "OddEvenUtils";
    public static int extractOddPages(File fileSrc, File fileDest, int oddStart, int oddEnd) throws IOException {
        // An odd start moves up to the next even page number, so oddStart 1 with oddEnd 7 copies
        // pages 2, 4 and 6.
        int realOddStart = oddStart % 2 == 1 ? oddStart + 1 : oddStart;
        try {
            return extractPagesByStep(PDDocument.load(fileSrc, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)),
                    fileDest, realOddStart, oddEnd, 2);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            LogUtils.e(logTag, "getOddPagePdf error:" + e.getMessage());
        }
        // -2 keeps a load failure distinct from the -1 that extractPagesByStep returns.
        return -2;
    }

    public static int extractOddPagesFromStream(InputStream fileSrcStream, File fileDest, int oddStart, int oddEnd) throws IOException {
        int realOddStart = oddStart % 2 == 1 ? oddStart + 1 : oddStart;
        try {
            return extractPagesByStep(PDDocument.load(fileSrcStream, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)),
                    fileDest, realOddStart, oddEnd, 2);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            LogUtils.e(logTag, "getOddPagePdf error:" + e.getMessage());
        }
        return -2;
    }

    public static int extractEvenPages(File fileSrc, File fileDest, int evenStart, int evenEnd) throws IOException {
        // An even start moves up to the next odd page number, so evenStart 2 with evenEnd 7 copies
        // pages 3, 5 and 7.
        int realEvenStart = evenStart % 2 == 0 ? evenStart + 1 : evenStart;
        try {
            return extractPagesByStep(PDDocument.load(fileSrc, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)),
                    fileDest, realEvenStart, evenEnd, 2);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            LogUtils.e(logTag, "getOddPagePdf error:" + e.getMessage());
        }
        return -2;
    }

    public static int extractEvenPagesFromStream(InputStream fileSrcStream, File fileDest, int evenStart, int evenEnd) throws IOException {
        int realEvenStart = evenStart % 2 == 0 ? evenStart + 1 : evenStart;
        try {
            return extractPagesByStep(PDDocument.load(fileSrcStream, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024)),
                    fileDest, realEvenStart, evenEnd, 2);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            LogUtils.e(logTag, "getOddPagePdf error:" + e.getMessage());
        }
        return -2;
    }

    //startPage，endPage从1开始计数
    public static int extractPagesByStep(PDDocument sourcePDF, File fileDest, int startPage, int endPage, int stepSize) {
        // Stays -1 when the range is rejected or saving fails. Otherwise it becomes the number of pages copied.
        int result = -1;
        PDDocument stepSizePDF = new PDDocument();

        int startIndex = startPage - 1;
        int endIndex = endPage - 1;
        int totalPages = sourcePDF.getNumberOfPages();
        // Rejects a reversed range or an end past the last page. For example, endPage 8 in a
        // 7-page file gives endIndex 7 and is refused. Both documents are still closed before
        // returning.
        if (startIndex > endIndex || endIndex >= totalPages) {
            LogUtils.e(logTag, "getStepSizePagePdf error: startIndex:"
                    + startIndex + " endIndex:" + endIndex + " pages:" + totalPages);
            closeQuietly(sourcePDF);
            closeQuietly(stepSizePDF);
            return -1;
        } else {
            // 根据索引去获取新建页面
            for (int p = startIndex; p <= endIndex; p += stepSize) {
                // Pages are added as they are rather than imported, so they still rely on
                // sourcePDF, which is closed only after saving. With indices 1 to 6 and step 2,
                // indices 1, 3 and 5 are added.
                PDPage page = sourcePDF.getPage(p);
                stepSizePDF.addPage(page);
            }
            try {
                // 把新建 PDF 保存到目标文件
                stepSizePDF.save(fileDest);
                // The count is read back from the new document, so it equals the number of loop
                // iterations.
                result = stepSizePDF.getNumberOfPages();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(logTag, "getStepSizePagePdf error:" + e.getMessage());
            } finally {
                // 回收资源
                closeQuietly(sourcePDF);
                closeQuietly(stepSizePDF);
            }
        }

        return result;
    }

    /**
     * Close failures are logged and swallowed, so they never change the result already computed.
     */
    private static void closeQuietly(PDDocument document) {
        try {
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(logTag, "close error:" + e.getMessage());
        }
    }
}
