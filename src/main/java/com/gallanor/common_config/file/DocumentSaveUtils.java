/*
 * Writes a list of edited page images either as one PDF or as numbered JPG files, and reports the
 * outcome through SaveResult with a localized failure message. saveDocument picks the branch; the
 * image branch also builds a PDF in the temporary folder and returns that result, carrying the
 * single JPG path for sharing. Both writers refuse a target path that already exists. The PDF
 * writer puts each image on its own A4 page, scaled to fit and centred.
 */
package com.gallanor.common_config.file;

import com.gallanor.comres.R;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 保存文档工具类
 */
public class DocumentSaveUtils {

    private static final String TAG = "DocumentSaveUtils";

    /**
     * 保存图片类文件
     */
    public static SaveResult saveDocument(List<PreviewImageBean> imageList, String parentPath, String fileName, int docType) {
        // docType 0 saves only a PDF in parentPath; 1 saves JPG files there plus a PDF in the temp
        // path; any other value fails with the unsupported-format message.
        if (docType == 0) {
            return savePdf(imageList, parentPath, fileName);
        } else if (docType == 1) {
            SaveResult imageResult = saveImage(imageList, parentPath, fileName);
            if (!imageResult.success) {
                return imageResult;
            }

            // The share path is set only when there is exactly one image and is empty otherwise.
            // The returned success reflects the PDF step, so JPG files already written stay in
            // place even if that step fails.
            String sharePath = imageList.size() == 1 ? imageResult.savePath : "";
            SaveResult pdfResult = savePdf(imageList, FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName());
            pdfResult.setSharePath(sharePath);
            return pdfResult;
        } else {
            LogUtils.e(TAG, "saveDocument: file format is not supported");
            return SaveResult.fail(ApplicationKt.getApplication().getString(R.string.doc_unsupport_txt));
        }
    }

    /**
     * @param imageList  图片buff
     * @param fileName 文件名
     * @param parentPath  文件目录
     */
    public static SaveResult saveImage(List<PreviewImageBean> imageList, String parentPath,String fileName) {
        // Only this first name is checked for existence before copying starts.
        String filePath = new File(parentPath, String.format("%s" + ".jpg", fileName)).getAbsolutePath();
        if(FileUtils.isFileExists(filePath)){
            LogUtils.d(TAG, "saveImage: filePath is exist");
            return SaveResult.fail(ApplicationKt.getApplication().getString(R.string.file_name_exist));
        }
        boolean complete = false;
        // loc points at the dot of the appended ".jpg", so three images named "scan" become
        // scan.jpg, scan(1).jpg and scan(2).jpg.
        int loc = filePath.lastIndexOf(".");
        for (int i = 0; i < imageList.size(); i++) {
            String path;
            if( i == 0) {
                path = filePath;
            } else {
                path = String.format("%s" + "(%d)" + "%s",filePath.substring(0, loc),i,filePath.substring(loc));
            }
            // Copying stops at the first failure and leaves earlier files in place; an empty list
            // leaves complete false, so the failure message is returned.
            complete = FileUtils.copyFile(imageList.get(i).getEditImagePath(), path);
            LogUtils.d(TAG, "saveImage: target = " + path + ", success = " + complete);
            if (!complete) {
                break;
            }
        }

        LogUtils.d(TAG, "saveImage: success = " + complete);
        if (complete) {
            // The result carries the first file's path even when several files were written.
            return SaveResult.success(filePath);
        } else {
            return SaveResult.fail(ApplicationKt.getApplication().getString(R.string.toast_save_fail));
        }
    }

    public static SaveResult savePdf(List<PreviewImageBean> imageBeans, String parentPath, String fileName) {
        return savePdf(imageBeans,new File(parentPath,String.format("%s"+".pdf",fileName)));
    }

    /**
     * @param imageBeans  图片buff
     * @param file 文件路径
     */
    public static SaveResult savePdf(List<PreviewImageBean> imageBeans, File file) {
        String filePath = file.getAbsolutePath();
        if(FileUtils.isFileExists(filePath)){
            LogUtils.d(TAG, "savePdf: filePath is exist");
            return SaveResult.fail(ApplicationKt.getApplication().getString(R.string.file_name_exist));
        }
        LogUtils.d(TAG, "savePdf: filePath = " + filePath);

        // PDFBox on Android needs its resource loader set up with a context before any document is
        // built.
        PDFBoxResourceLoader.init(ApplicationKt.getApplication());
        // Mixed mode keeps up to 100 * 1024 * 1024 = 104,857,600 bytes of document data in memory
        // and spills the rest to temporary files.
        MemoryUsageSetting memoryUsageSetting = MemoryUsageSetting.setupMixed(100 * 1024 * 1024);
        PDDocument mMemoryDoc = new PDDocument(memoryUsageSetting);
        boolean complete = false;
        PDPageContentStream contentStream = null;
        try {
            for (int i = 0; i < imageBeans.size(); i++) {

                PDPage page = new PDPage(PDRectangle.A4);

                LogUtils.w(TAG, "savePdf:" + i + "  page.getMediaBox().getWidth() = " + page.getMediaBox().getWidth() + " page.getMediaBox().getHeight() = "+ page.getMediaBox().getHeight());

                mMemoryDoc.addPage(page);
                contentStream = new PDPageContentStream(mMemoryDoc, page);

                PDImageXObject image = PDImageXObject.createFromFile(imageBeans.get(i).getEditImagePath(), mMemoryDoc);
                // Images flagged as 8-bit grey are given the DeviceGray colour space, so the PDF
                // treats their samples as a single grey channel.
                if (imageBeans.get(i).isGray8()) {
                    image.setColorSpace(PDDeviceGray.INSTANCE);
                }

                float scaleX = page.getMediaBox().getWidth();
                float scaleY = page.getMediaBox().getHeight();
                float bitmapScale = image.getWidth() * 1.f / image.getHeight();
                float pdfScale = scaleX / scaleY;

                float width,height,x1,y1;

                // Images wider than A4's ratio fill the page width and are centred vertically. For
                // example, a 3000x2000 image has ratio 1.5 against A4's 595.28/841.89 ≈ 0.707,
                // giving width 595.28, height ≈ 396.85, x1 0 and y1 ≈ 222.52.
                if(bitmapScale >= pdfScale){
                    width = scaleX;
                    height = width / bitmapScale;
                    x1 = 0;
                    y1 = (scaleY - height) / 2;
                }else{
                    // Taller images fill the page height and are centred horizontally: a 1000x2000
                    // image (ratio 0.5) gets height 841.89, width ≈ 420.94 and x1 ≈ 87.17.
                    height = scaleY;
                    width = height * bitmapScale;
                    y1 = 0;
                    x1 = (scaleX - width) / 2;
                }

                /**
                 * x1代表坐标，从页的左下角算起，向右为正方向
                 * y1代表坐标，从页的左下角算起，向上为正方向
                 * width代表图片在pdf中的宽度
                 * height代表图片在pdf中的高度
                 */
                contentStream.drawImage(image, x1,  y1, width, height);

                contentStream.close();
                // Clearing the reference after closing keeps closeQuietly from closing this stream
                // again if a later page fails.
                contentStream = null;
            }
            mMemoryDoc.save(filePath);
            mMemoryDoc.close();
            // complete becomes true only after both the save and the close have succeeded.
            complete = true;
        } catch (IOException | OutOfMemoryError t) {
            LogUtils.e(TAG, "savePdf: " + t);
            closeQuietly(contentStream, mMemoryDoc);
        }
        LogUtils.d(TAG, "savePdf: success = " + complete);
        if (complete) {
            return SaveResult.success(filePath);
        } else {
            return SaveResult.fail(ApplicationKt.getApplication().getString(R.string.toast_save_fail));
        }
    }

    /**
     * Closes the stream and the document separately, so a failure while closing the stream still
     * lets the document close; errors are only logged.
     */
    private static void closeQuietly(PDPageContentStream contentStream, PDDocument document) {
        try {
            if (contentStream != null) {
                contentStream.close();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "closeQuietly: " + e);
        }
        try {
            document.close();
        } catch (IOException e) {
            LogUtils.e(TAG, "closeQuietly: " + e);
        }
    }

}
