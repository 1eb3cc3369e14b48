/*
 * Applies a document filter to a bitmap or an image file. NORMAL passes the input through, SHARPEN
 * runs a GPUImage sharpen filter via applySharpen, and every other type goes to ScannerUtils
 * enhancement using the type's enhance mode. The file variant writes sharpened output as a new
 * JPEG in the temp directory and returns that path.
 */
package com.gallanor.photo_edit.utils;

import android.graphics.Bitmap;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.scanner_sdk.utils.ScannerUtils;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * 照片编辑文档滤镜工具类
 */
public class DocFilterUtils {

    /**
     * 对 Bitmap 应用指定滤镜（颜色增强或锐化）
     *
     * @param src 原始 Bitmap
     * @param filterType 目标滤镜类型
     * @return 处理后的 Bitmap（NORMAL 时返回原始 Bitmap）
     */
    public static Bitmap applyFilter(Bitmap src, FilterType filterType) {
        if (filterType == FilterType.NORMAL) {
            // Returns the same instance, not a copy, so the caller gets back exactly the bitmap it
            // passed in.
            return src;
        }
        if (filterType == FilterType.SHARPEN) {
            return applySharpen(src);
        }
        // 颜色增强
        Bitmap dst = src.copy(Bitmap.Config.ARGB_8888, true);
        ScannerUtils.enhanceBitmap(dst, filterType.getEnhanceMode());
        return dst;
    }

    /**
     * 对图片文件应用滤镜，返回处理后的文件路径。
     * <p>
     * 锐化滤镜直接对 Bitmap 操作，结果另存为临时 JPEG 文件。
     *
     * @param srcPath     源图片路径
     * @param filterType  目标滤镜类型
     * @return 处理后的文件路径；无滤镜（NORMAL）时返回源路径不变
     */
    public static String applyFilterToPath(String srcPath, FilterType filterType) {
        if (filterType == FilterType.NORMAL) {
            return srcPath;
        }

        if (filterType == FilterType.SHARPEN) {
            // 锐化滤镜：直接操作 Bitmap
            Bitmap src = BitmapUtils.decodeFileAutoRotate(srcPath);
            Bitmap processed = applySharpen(src);
            // Named by the current millisecond time, so each call writes a new file rather than
            // replacing the source.
            String photoEditTempPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg";
            BitmapUtils.saveBitmap(processed, photoEditTempPath, Bitmap.CompressFormat.JPEG);
            return photoEditTempPath;
        }

        // 颜色增强
        return ScannerUtils.enhanceFile(srcPath, filterType.getEnhanceMode());
    }

    /**
     * 对 Bitmap 应用锐化滤镜
     */
    public static Bitmap applySharpen(Bitmap src) {
        GPUImageSharpenFilter sharpFilter = new GPUImageSharpenFilter();
        sharpFilter.setSharpness(0.15f);
        // Renders off screen with the application context, so no view or activity is needed.
        GPUImage gpuImage = new GPUImage(ApplicationKt.getContext());
        gpuImage.setImage(src);
        gpuImage.setFilter(sharpFilter);
        return gpuImage.getBitmapWithFilterApplied();
    }
}
