/*
 * Holds the settings for one crop session and builds them through two fluent builders:
 * IdCardCropBuilder produces crop type 1 and PhotoCropBuilder produces crop type 2. Both builders
 * inherit shared fields from BaseBuilder. Each build() copies its fields into a new CropConfig
 * after checking that imagePath, tempFolder, imageCacheFolder and title are non-empty, throwing
 * IllegalArgumentException otherwise, and replaces a non-positive width or height with
 * DEFAULT_WIDTH or DEFAULT_HEIGHT. The package-private static setters let code in the same package
 * change a built config without those checks, and the public getters expose every field read-only.
 */
package com.gallanor.ucrop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

/**
 * Instances come only from the builders because the constructor is private; any field a builder
 * does not set keeps its Java default of 0, false or null.
 */
public class CropConfig {

    /**
     * 裁剪类型：1 证件照，2 自定义照片
     */
    private int cropType;
    /**
     * Never empty on a freshly built config, because both build() methods reject a null or empty
     * path, though setImagePath(config, ...) can still overwrite it later.
     */
    private String imagePath;
    private String tempFolder;
    private String imageCacheFolder;
    /**
     * Set only by IdCardCropBuilder and never validated, so it is null for every photo config and
     * may also be null for an ID-card config.
     */
    private String outputFolder;
    private int width;
    private int height;
    private int maxWidth;

    private int maxHeight;
    private String title;
    private String outputFileName;
    private Class resultClass;
    private Bundle options;
    /**
     * Set only by PhotoCropBuilder and passed through unchecked; ID-card configs keep 0.
     */
    private int aspectRatio;
    private boolean freeStyleCrop;
    private boolean showGrid;
    private Bundle extras;
    /**
     * IdCardCropBuilder defaults this to NONE, while PhotoCropBuilder never sets it, so photo
     * configs carry 0 instead.
     */
    @DrawableRes
    private int overlayRes;
    private Class previewClass;

    /**
     * Value of overlayRes when an ID-card builder was given no overlay; it differs from the 0 that
     * photo configs carry.
     */
    public static final int NONE = -1;

    /**
     * 默认图片宽度
     */
    public static final int DEFAULT_WIDTH = 2480;

    /**
     * 默认图片高度
     */
    public static final int DEFAULT_HEIGHT = 3508;
    /**
     * Upper bounds copied into every built config unless the caller overrides them; neither
     * builder validates them, so 0 or negative values pass through unchanged.
     */
    public static final int DEFAULT_MAX_WIDTH = 1200;
    public static final int DEFAULT_MAX_HEIGHT = 1800;

    /**
     * Private so that a CropConfig can only be created by a builder's build() or by other code
     * inside this class.
     */
    private CropConfig() {
    }

    /**
     * 构建者的公共字段
     */
    private static class BaseBuilder{
        /**
         * Fields common to both builders, written by the subclass setters and read by that
         * subclass's build(); width and height start at 0, which build() turns into the defaults.
         */
        protected String imagePath;
        protected String tempFolder;
        protected String imageCacheFolder;
        protected int width;
        protected int height;
        /**
         * Unlike width and height, the max bounds start at the defaults here, so build() copies
         * them without any fallback.
         */
        protected int maxWidth = DEFAULT_MAX_WIDTH;
        protected int maxHeight = DEFAULT_MAX_HEIGHT;
        protected String title;
        protected Class resultClass;
        protected Bundle options;
    }

    /**
     * Each call returns a fresh builder, so settings from one crop do not carry over into the
     * next.
     */
    public static PhotoCropBuilder newPhotoBuilder(){
        return new PhotoCropBuilder();
    }

    public static IdCardCropBuilder newIdCardBuilder(){
        return new IdCardCropBuilder();
    }

    /**
     * 证件照的构建者
     */
    public static final class IdCardCropBuilder extends BaseBuilder{
        /**
         * ID-card-only options; build() requires none of them, so each may stay null, or NONE for
         * the overlay.
         */
        private String outputFolder;
        @DrawableRes
        private int overlayRes = NONE;
        private Bundle extras;
        private Class previewClass;
        private String outputFileName;

        public IdCardCropBuilder setOutputFileName(String outputFileName) {
            this.outputFileName = outputFileName;
            return this;
        }

        public IdCardCropBuilder setOverlayRes(@DrawableRes int overlayRes) {
            this.overlayRes = overlayRes;
            return this;
        }

        public IdCardCropBuilder setPreviewClass(Class previewClass) {
            this.previewClass = previewClass;
            return this;
        }

        public IdCardCropBuilder setImageCacheFolder(String imageCacheFolder) {
            this.imageCacheFolder = imageCacheFolder;
            return this;
        }

        public IdCardCropBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public IdCardCropBuilder setOutputFolder(String outputFolder) {
            this.outputFolder = outputFolder;
            return this;
        }

        public IdCardCropBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public IdCardCropBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public IdCardCropBuilder setResultClass(Class resultClass) {
            this.resultClass = resultClass;
            return this;
        }

        /**
         * The Bundle is stored by reference and copied into the config the same way, so later
         * changes to it show through in the built config; setExtras behaves alike.
         */
        public IdCardCropBuilder setOptions(Bundle options) {
            this.options = options;
            return this;
        }

        public IdCardCropBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public IdCardCropBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public IdCardCropBuilder setTempFolder(String tempFolder) {
            this.tempFolder = tempFolder;
            return this;
        }

        public IdCardCropBuilder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public IdCardCropBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds a crop-type-1 config. The checks run in the order imagePath, tempFolder,
         * imageCacheFolder, title, so when several are missing the exception names the first one;
         * width and height are resolved before the checks, but on failure the partly filled config
         * is simply dropped.
         */
        public CropConfig build() {

            CropConfig cropConfig = new CropConfig();
            // 证件照
            cropConfig.cropType = 1;

            // A non-positive size means use the default: width 0 or -5 both become 2480 while
            // width 600 stays 600, and height falls back to 3508 the same way.
            cropConfig.width = width <= 0 ? DEFAULT_WIDTH : width;
            cropConfig.height = height <= 0 ? DEFAULT_HEIGHT : height;

            // TextUtils.isEmpty is true for both null and an empty string, so either one throws
            // here.
            if(TextUtils.isEmpty(imagePath)){
                throw new IllegalArgumentException("imagePath is invalid");
            }
            cropConfig.imagePath = imagePath;

            if(TextUtils.isEmpty(tempFolder)){
                throw new IllegalArgumentException("tempFolder is invalid");
            }
            cropConfig.tempFolder = tempFolder;

            if(TextUtils.isEmpty(imageCacheFolder)){
                throw new IllegalArgumentException("imageCacheFolder is invalid");
            }
            cropConfig.imageCacheFolder = imageCacheFolder;

            if(TextUtils.isEmpty(title)){
                throw new IllegalArgumentException("title is invalid");
            }
            cropConfig.title = title;
            // Copied as given, so it is NONE unless setOverlayRes was called; nothing checks that
            // the resource exists.
            cropConfig.overlayRes = overlayRes;

            cropConfig.extras = extras;

            cropConfig.previewClass = previewClass;
            cropConfig.resultClass = resultClass;
            cropConfig.options = options;

            // outputFolder and outputFileName are optional and may be null in the result.
            cropConfig.outputFolder = outputFolder;
            cropConfig.maxWidth = maxWidth;
            cropConfig.maxHeight = maxHeight;

            cropConfig.outputFileName = outputFileName;

            return cropConfig;
        }
    }

    /**
     * Builder for crop-type-2 configs; it has no outputFolder, overlay, preview, file name or
     * extras setters, so those fields stay null or 0 in its configs.
     */
    public static final class PhotoCropBuilder extends BaseBuilder{

        private int aspectRatio;
        /**
         * Free-style cropping and the grid are on by default; a caller must switch them off
         * explicitly.
         */
        private boolean freeStyleCrop = true;
        private boolean showGrid = true;

        /**
         * Read-back getters for the two flags, letting a caller inspect the builder before
         * build().
         */
        public boolean isShowGrid() {
            return showGrid;
        }

        public boolean isFreeStyleCrop() {
            return freeStyleCrop;
        }

        public PhotoCropBuilder setImageCacheFolder(String imageCacheFolder) {
            this.imageCacheFolder = imageCacheFolder;
            return this;
        }

        public PhotoCropBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public PhotoCropBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PhotoCropBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PhotoCropBuilder setResultClass(Class resultClass) {
            this.resultClass = resultClass;
            return this;
        }

        public PhotoCropBuilder setOptions(Bundle options) {
            this.options = options;
            return this;
        }

        public PhotoCropBuilder setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public PhotoCropBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public PhotoCropBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it has to be called as a separate statement
         * rather than inside a setter chain.
         */
        public void setShowGrid(boolean showGrid) {
            this.showGrid = showGrid;
        }

        public PhotoCropBuilder setFreeStyleCrop(boolean freeStyleCrop) {
            this.freeStyleCrop = freeStyleCrop;
            return this;
        }

        public PhotoCropBuilder setTempFolder(String tempFolder) {
            this.tempFolder = tempFolder;
            return this;
        }

        public PhotoCropBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Same validation order and size fallback as IdCardCropBuilder.build(), but it sets crop
         * type 2 and copies the photo-only fields aspectRatio, freeStyleCrop and showGrid instead
         * of the ID-card ones.
         */
        public CropConfig build() {

            CropConfig cropConfig = new CropConfig();
            // 自定义照片
            cropConfig.cropType = 2;
            cropConfig.width = width <= 0 ? DEFAULT_WIDTH : width;
            cropConfig.height = height <= 0 ? DEFAULT_HEIGHT : height;

            if(TextUtils.isEmpty(imagePath)){
                throw new IllegalArgumentException("imagePath is invalid");
            }
            cropConfig.imagePath = imagePath;

            if(TextUtils.isEmpty(tempFolder)){
                throw new IllegalArgumentException("tempFolder is invalid");
            }
            cropConfig.tempFolder = tempFolder;

            if(TextUtils.isEmpty(imageCacheFolder)){
                throw new IllegalArgumentException("imageCacheFolder is invalid");
            }
            cropConfig.imageCacheFolder = imageCacheFolder;

            if(TextUtils.isEmpty(title)){
                throw new IllegalArgumentException("title is invalid");
            }
            cropConfig.title = title;

            // Copied unchecked; left unset it is 0.
            cropConfig.aspectRatio = aspectRatio;

            cropConfig.resultClass = resultClass;
            cropConfig.options = options;

            cropConfig.maxWidth = maxWidth;
            cropConfig.maxHeight = maxHeight;

            cropConfig.freeStyleCrop = freeStyleCrop;
            cropConfig.showGrid = showGrid;

            return cropConfig;
        }
    }

    /**
     * Package-private mutators for an already built config. They skip all of build()'s validation
     * and defaults, so setWidth(config, 0) leaves width at 0 rather than 2480, and
     * setCropType(config, 2) changes which screen CropStarter opens.
     */
    static void setCropType(CropConfig cropConfig, int cropType) {
        cropConfig.cropType = cropType;
    }

    static void setOutputFileName(CropConfig cropConfig, String outputFileName) {
        cropConfig.outputFileName = outputFileName;
    }

    static void setOverlayRes(CropConfig cropConfig, int overlayRes) {
        cropConfig.overlayRes = overlayRes;
    }

    static void setPreviewClass(CropConfig cropConfig, Class previewClass) {
        cropConfig.previewClass = previewClass;
    }

    static void setImageCacheFolder(CropConfig cropConfig, String imageCacheFolder) {
        cropConfig.imageCacheFolder = imageCacheFolder;
    }

    static void setImagePath(CropConfig cropConfig, String imagePath) {
        cropConfig.imagePath = imagePath;
    }

    static void setOutputFolder(CropConfig cropConfig, String outputFolder) {
        cropConfig.outputFolder = outputFolder;
    }

    static void setHeight(CropConfig cropConfig, int height) {
        cropConfig.height = height;
    }

    static void setWidth(CropConfig cropConfig, int width) {
        cropConfig.width = width;
    }


    static void setResultClass(CropConfig cropConfig, Class resultClass) {
        cropConfig.resultClass = resultClass;
    }

    static void setOptions(CropConfig cropConfig, Bundle options) {
        cropConfig.options = options;
    }
    static void setAspectRatio(CropConfig cropConfig, int aspectRatio) {
        cropConfig.aspectRatio = aspectRatio;
    }
    static void setMaxHeight(CropConfig cropConfig, int maxHeight) {
        cropConfig.maxHeight = maxHeight;
    }

    static void setMaxWidth(CropConfig cropConfig, int maxWidth) {
        cropConfig.maxWidth = maxWidth;
    }

    static void setShowGrid(CropConfig cropConfig, boolean showGrid) {
        cropConfig.showGrid = showGrid;
    }

    static void setFreeStyleCrop(CropConfig cropConfig, boolean freeStyleCrop) {
        cropConfig.freeStyleCrop = freeStyleCrop;
    }

    static void setTempFolder(CropConfig cropConfig, String tempFolder) {
        cropConfig.tempFolder = tempFolder;
    }

    static void setExtras(CropConfig cropConfig, Bundle extras) {
        cropConfig.extras = extras;
    }

    static void setTitle(CropConfig cropConfig, String title) {
        cropConfig.title = title;
    }

    /**
     * Plain getters; on a config from build(), width and height are always at least 1 unless they
     * were later changed through the static setters.
     */
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Class getResultClass() {
        return resultClass;
    }

    public Bundle getOptions() {
        return options;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public String getTempFolder() {
        return tempFolder;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public boolean isFreeStyleCrop() {
        return freeStyleCrop;
    }

    public int getCropType() {
        return cropType;
    }

    public String getOutputFileName() {
        return outputFileName;
    }

    /**
     * Returns NONE for an ID-card config built without an overlay and 0 for a photo config.
     */
    public int getOverlayRes() {
        return overlayRes;
    }

    public Class getPreviewClass() {
        return previewClass;
    }

    public String getImageCacheFolder() {
        return imageCacheFolder;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getOutputFolder() {
        return outputFolder;
    }
}
