/*
 * Collects every option of one scan request in a mutable bean that is filled through its setters
 * and read back through its getters or printed with toString. Nothing here validates a value or
 * ties one field to another. The string constants give literal values that String fields such as
 * color mode, input source, document format and bit depth may carry.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

public class EsclScanSettings {
    /**
     * Color mode strings; CMYK32 and RGB are bare words, while the auto-detection value carries a
     * scan: prefix inside the string, so an equality test must include that prefix.
     */
    public static final String CMYK32_COLOR_MODE = "CMYK32";
    public static final String AUTO_COLOR_DETECTION_MODE = "scan:AutoColorDetection";
    public static final String RGB_COLOR_MODE = "RGB";
    /**
     * Color space names, matched case-sensitively: sRGB and scRGB differ by one letter.
     */
    public static final String SRGB_COLOR_SPACE = "sRGB";
    public static final String SCRGB_COLOR_SPACE = "scRGB";
    public static final String CMY_COLOR_SPACE = "CMY";
    public static final String CMYK_COLOR_SPACE = "CMYK";
    public static final String YCC_COLOR_SPACE = "YCC";
    /**
     * Mode strings; PHOTO_MODE holds "Photo", the same text as PHOTO_CONTENT_TYPE and PHOTO_INTENT
     * below, and HALFTONE_MODE holds the same text as HALFTONE_SCREEN, so a stored value cannot
     * show which of these constants set it.
     */
    public static final String AUTO_MODE = "Auto";
    public static final String TEXT_MODE = "Text";
    public static final String HALFTONE_MODE = "Halftone";
    public static final String LINE_ART_MODE = "LineArt";
    public static final String TEXT_AND_PHOTO_MODE = "TextAndPhoto";
    public static final String PHOTO_MODE = "Photo";
    public static final String MAGAZINE_MODE = "Magazine";
    /**
     * Document formats are MIME type strings, for example "application/pdf" for PDF_FORMAT;
     * documentFormat and documentFormatExt are plain strings with no check that they hold one of
     * these.
     */
    public static final String OCTET_STREAM_FORMAT = "application/octet-stream";
    public static final String PDF_FORMAT = "application/pdf";
    public static final String JPEG_FORMAT = "image/jpeg";
    public static final String TIFF_FORMAT = "image/tiff";
    /**
     * Input source words; PLATEN and FEEDER are bare, while CAMERA_INPUT_SOURCE below carries the
     * scan: prefix inside its text.
     */
    public static final String PLATEN_INPUT_SOURCE = "Platen";
    public static final String PNG_FORMAT = "image/png";
    public static final String TIFF_FX_FORMAT = "image/tiff-fx";
    public static final String FEEDER_INPUT_SOURCE = "Feeder";
    public static final String HTML_FORMAT = "text/html";
    public static final String CAMERA_INPUT_SOURCE = "scan:Camera";
    public static final String PLAIN_TEXT_FORMAT = "text/plain";
    public static final String DOCUMENT_TYPE = "Document";
    /**
     * Feed direction words; InputSourceCapabilities declares the same two strings, so a value
     * taken from either class compares equal.
     */
    public static final String LONG_EDGE_FEED = "LongEdgeFeed";
    public static final String TEXT_AND_GRAPHIC_MODE = "TextAndGraphic";
    public static final String SHORT_EDGE_FEED = "ShortEdgeFeed";
    /**
     * Content type words; OBJECT_3D_CONTENT_TYPE contains a hyphen that must be kept in
     * comparisons.
     */
    public static final String PHOTO_CONTENT_TYPE = "Photo";
    public static final String DETECT_ONLY = "DetectOnly";
    /**
     * Intent words, stored through setIntent without any check.
     */
    public static final String PREVIEW_INTENT = "Preview";
    /**
     * Strings whose tails, BlackAndWhite1 and Grayscale8, are the same text as the
     * BLACK_AND_WHITE_1_DEPTH and GRAYSCALE_8_DEPTH values below.
     */
    public static final String TREAT_NON_COLOR_AS_BLACK_AND_WHITE_1 = "TreatNonColorAsBlackAndWhite1";
    public static final String OBJECT_CONTENT_TYPE = "Object";
    public static final String TREAT_NON_COLOR_AS_GRAYSCALE_8 = "TreatNonColorAsGrayscale8";
    public static final String BUSINESS_CARD_TYPE = "BusinessCard";
    public static final String WHITE_BACKGROUND = "White";
    public static final String PHOTO_INTENT = "Photo";
    public static final String BLUEPRINT_INTENT = "Blueprint";
    public static final String OLD_RECYCLED_MEDIA_TYPE = "OldRecycled";
    public static final String TRANSLUCENT_MEDIA_TYPE = "Translucent";
    public static final String OBJECT_3D_CONTENT_TYPE = "Object-3D";
    public static final String HALFTONE_SCREEN = "Halftone";
    /**
     * Threshold and error-diffusion words; like every constant here they are compared as exact,
     * case-sensitive text.
     */
    public static final String THRESHOLD_MODE = "Threshold";
    public static final String ERROR_DIFFUSION_MODE = "ErrorDiffusion";
    /**
     * CCD channel words; GRAY_CCD_CHANNEL and GRAY_CCD_EMULATED_CHANNEL share a prefix, so only a
     * full equals test separates them, not startsWith.
     */
    public static final String NTSC_CCD_CHANNEL = "NTSC";
    public static final String GRAY_CCD_CHANNEL = "GrayCcd";
    public static final String GRAY_CCD_EMULATED_CHANNEL = "GrayCcdEmulated";
    public static final String RED_CCD_CHANNEL = "Red";
    public static final String GREEN_CCD_CHANNEL = "Green";
    public static final String BLUE_CCD_CHANNEL = "Blue";
    /**
     * Bit-depth words; "RGBa32" and "RGBa64" mix upper and lower case, so comparisons must be
     * case-sensitive exact matches.
     */
    public static final String BLACK_AND_WHITE_1_DEPTH = "BlackAndWhite1";
    public static final String GRAYSCALE_4_DEPTH = "Grayscale4";
    public static final String GRAYSCALE_8_DEPTH = "Grayscale8";
    public static final String GRAYSCALE_16_DEPTH = "Grayscale16";
    public static final String RGB_24_DEPTH = "RGB24";
    public static final String RGB_48_DEPTH = "RGB48";
    public static final String RGBA_32_DEPTH = "RGBa32";
    public static final String RGBA_64_DEPTH = "RGBa64";

    /**
     * Typed as Object, so toString prints whatever its own toString returns, or null.
     */
    private Object storedJobRequest;

    /**
     * Every reference field here is null until its setter runs, and no setter checks its argument.
     */
    private String version;
    private String intent;
    private ScanRegions scanRegions;
    private String documentFormat;
    private String documentFormatExt;
    private String contentType;
    private String inputSource;
    private String feedDirection;
    /**
     * Integer, not int: null means not chosen and stays distinct from zero, and auto-unboxing a
     * null getXResolution() into an int throws NullPointerException.
     */
    private Integer xResolution;
    private Integer yResolution;
    private String colorMode;
    private String autoColorDetectionMode;
    private String colorSpace;
    /**
     * Primitive boolean, so it starts false and an unset flag reads the same as an explicit false.
     */
    private boolean blackBackground;
    private String mediaType;
    private String ccdChannel;
    private String binaryRendering;
    private boolean duplex;
    private boolean multipickDetection;
    private boolean multipickDetectionIgnoreFirstPage;
    private boolean showMultipickResolveDialog;
    private Integer multipickExclusionLength;
    private Integer numberOfPages;
    private boolean autoCrop;
    private boolean autoExposure;
    private boolean deScreen;
    private boolean blankPageDetection;
    private boolean blankPageDetectionAndRemoval;
    private Integer brightness;
    private Integer compressionFactor;
    private Integer contrast;
    private Integer gamma;
    private Integer highlight;
    private Integer noiseRemoval;
    private Integer shadow;
    private Integer sharpen;
    private Integer threshold;
    private Integer blankPageSensitivity;
    private Integer colorSensitivity;
    private Integer colorRange;
    private boolean overscan;
    private boolean feederPickStop;
    private String contextId;
    /**
     * Held by reference; the object passed to setJobSourceInfo is shared, so later changes to it
     * appear in these settings and in toString.
     */
    private JobSourceInfo jobSourceInfo;
    /**
     * Object-typed like storedJobRequest and printed in quotes by toString.
     */
    private Object scanDestinations;

    public boolean isAutoCrop() {
        return autoCrop;
    }

    public boolean isAutoExposure() {
        return autoExposure;
    }

    public boolean isBlackBackground() {
        return blackBackground;
    }

    public boolean isBlankPageDetection() {
        return blankPageDetection;
    }

    public boolean isBlankPageDetectionAndRemoval() {
        return blankPageDetectionAndRemoval;
    }

    public boolean isDeScreen() {
        return deScreen;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public boolean isFeederPickStop() {
        return feederPickStop;
    }

    public boolean isMultipickDetection() {
        return multipickDetection;
    }

    public boolean isMultipickDetectionIgnoreFirstPage() {
        return multipickDetectionIgnoreFirstPage;
    }

    public boolean isOverscan() {
        return overscan;
    }

    public boolean isShowMultipickResolveDialog() {
        return showMultipickResolveDialog;
    }

    public void setAutoColorDetectionMode(String autoColorDetectionMode) {
        this.autoColorDetectionMode = autoColorDetectionMode;
    }

    public void setAutoCrop(boolean autoCrop) {
        this.autoCrop = autoCrop;
    }

    public void setAutoExposure(boolean autoExposure) {
        this.autoExposure = autoExposure;
    }

    public void setBinaryRendering(String binaryRendering) {
        this.binaryRendering = binaryRendering;
    }

    public void setBlackBackground(boolean blackBackground) {
        this.blackBackground = blackBackground;
    }

    public void setBlankPageDetection(boolean blankPageDetection) {
        this.blankPageDetection = blankPageDetection;
    }

    /**
     * Separate from blankPageDetection; setting one leaves the other unchanged.
     */
    public void setBlankPageDetectionAndRemoval(boolean blankPageDetectionAndRemoval) {
        this.blankPageDetectionAndRemoval = blankPageDetectionAndRemoval;
    }

    public void setBlankPageSensitivity(Integer blankPageSensitivity) {
        this.blankPageSensitivity = blankPageSensitivity;
    }

    /**
     * Accepts any Integer, including null to clear it; no range check against a capability range
     * happens here.
     */
    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setCcdChannel(String ccdChannel) {
        this.ccdChannel = ccdChannel;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setColorRange(Integer colorRange) {
        this.colorRange = colorRange;
    }

    public void setColorSensitivity(Integer colorSensitivity) {
        this.colorSensitivity = colorSensitivity;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    public void setCompressionFactor(Integer compressionFactor) {
        this.compressionFactor = compressionFactor;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setContrast(Integer contrast) {
        this.contrast = contrast;
    }

    public void setDeScreen(boolean deScreen) {
        this.deScreen = deScreen;
    }

    public void setDocumentFormat(String documentFormat) {
        this.documentFormat = documentFormat;
    }

    public void setDocumentFormatExt(String documentFormatExt) {
        this.documentFormatExt = documentFormatExt;
    }

    /**
     * Stored as given; nothing here checks that the input source is the feeder.
     */
    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }

    public void setFeedDirection(String feedDirection) {
        this.feedDirection = feedDirection;
    }

    public void setFeederPickStop(boolean feederPickStop) {
        this.feederPickStop = feederPickStop;
    }

    public void setGamma(Integer gamma) {
        this.gamma = gamma;
    }

    public void setHighlight(Integer highlight) {
        this.highlight = highlight;
    }

    /**
     * Any string is kept, including one outside the three source constants.
     */
    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getVersion() {
        return version;
    }

    public String getIntent() {
        return intent;
    }

    /**
     * Returns the stored ScanRegions reference itself, so edits through it change these settings.
     */
    public ScanRegions getScanRegions() {
        return scanRegions;
    }

    public String getDocumentFormat() {
        return documentFormat;
    }

    public String getDocumentFormatExt() {
        return documentFormatExt;
    }

    public String getContentType() {
        return contentType;
    }

    public String getInputSource() {
        return inputSource;
    }

    public String getFeedDirection() {
        return feedDirection;
    }

    public Integer getXResolution() {
        return xResolution;
    }

    public Integer getYResolution() {
        return yResolution;
    }

    public String getColorMode() {
        return colorMode;
    }

    /**
     * Independent of colorMode: setting AUTO_COLOR_DETECTION_MODE as the color mode does not fill
     * this field, nor the reverse.
     */
    public String getAutoColorDetectionMode() {
        return autoColorDetectionMode;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getCcdChannel() {
        return ccdChannel;
    }

    /**
     * Read on its own; nothing here ties it to colorMode or to a bit depth.
     */
    public String getBinaryRendering() {
        return binaryRendering;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getCompressionFactor() {
        return compressionFactor;
    }

    public Integer getContrast() {
        return contrast;
    }

    public Integer getGamma() {
        return gamma;
    }

    public Integer getHighlight() {
        return highlight;
    }

    public Integer getNoiseRemoval() {
        return noiseRemoval;
    }

    public Integer getShadow() {
        return shadow;
    }

    public Integer getSharpen() {
        return sharpen;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public Integer getBlankPageSensitivity() {
        return blankPageSensitivity;
    }

    public Integer getColorSensitivity() {
        return colorSensitivity;
    }

    public Integer getColorRange() {
        return colorRange;
    }

    public String getContextId() {
        return contextId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setYResolution(Integer yResolution) {
        this.yResolution = yResolution;
    }

    public void setNoiseRemoval(Integer noiseRemoval) {
        this.noiseRemoval = noiseRemoval;
    }

    /**
     * X and Y resolution are set separately and may differ; nothing here keeps them equal.
     */
    public void setXResolution(Integer xResolution) {
        this.xResolution = xResolution;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns null when no page count was set, rather than 0.
     */
    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public void setOverscan(boolean overscan) {
        this.overscan = overscan;
    }

    /**
     * Null unless set, independent of the multipickDetection flag.
     */
    public Integer getMultipickExclusionLength() {
        return multipickExclusionLength;
    }

    /**
     * Sets only this flag; multipickDetectionIgnoreFirstPage and showMultipickResolveDialog keep
     * their values and are set on their own.
     */
    public void setMultipickDetection(boolean multipickDetection) {
        this.multipickDetection = multipickDetection;
    }

    public void setMultipickDetectionIgnoreFirstPage(boolean multipickDetectionIgnoreFirstPage) {
        this.multipickDetectionIgnoreFirstPage = multipickDetectionIgnoreFirstPage;
    }

    public void setMultipickExclusionLength(Integer multipickExclusionLength) {
        this.multipickExclusionLength = multipickExclusionLength;
    }

    public void setShadow(Integer shadow) {
        this.shadow = shadow;
    }

    public void setShowMultipickResolveDialog(boolean showMultipickResolveDialog) {
        this.showMultipickResolveDialog = showMultipickResolveDialog;
    }

    public void setSharpen(Integer sharpen) {
        this.sharpen = sharpen;
    }

    /**
     * Keeps the caller's ScanRegions object; passing null clears it.
     */
    public void setScanRegions(ScanRegions scanRegions) {
        this.scanRegions = scanRegions;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public JobSourceInfo getJobSourceInfo() {
        return jobSourceInfo;
    }

    public void setJobSourceInfo(JobSourceInfo jobSourceInfo) {
        this.jobSourceInfo = jobSourceInfo;
    }

    /**
     * Builds a one-line dump in a fixed order, with labels carrying an m prefix; String and Object
     * values are wrapped in single quotes, numbers, booleans and nested objects are not, and null
     * appears as the word null. With only the intent set to PREVIEW_INTENT it starts
     * EsclScanSettings{mVersion='null', mIntent='Preview', mScanRegions=null, and each boolean
     * prints false.
     */
    @Override
    public String toString() {
        // Concatenation calls toString on scanRegions and jobSourceInfo, so their output is nested
        // inline; a null one prints as null without throwing.
        return "EsclScanSettings{" +
                "mVersion='" + version + '\'' +
                ", mIntent='" + intent + '\'' +
                ", mScanRegions=" + scanRegions +
                ", mDocumentFormat='" + documentFormat + '\'' +
                ", mDocumentFormatExt='" + documentFormatExt + '\'' +
                ", mContentType='" + contentType + '\'' +
                ", mInputSource='" + inputSource + '\'' +
                ", mFeedDirection='" + feedDirection + '\'' +
                ", mXResolution=" + xResolution +
                ", mYResolution=" + yResolution +
                ", mColorMode='" + colorMode + '\'' +
                ", mAutoColorDetectionMode='" + autoColorDetectionMode + '\'' +
                ", mColorSpace='" + colorSpace + '\'' +
                ", mBlackBackground=" + blackBackground +
                ", mMediaType='" + mediaType + '\'' +
                ", mCcdChannel='" + ccdChannel + '\'' +
                ", mBinaryRendering='" + binaryRendering + '\'' +
                ", mDuplex=" + duplex +
                ", mMultipickDetection=" + multipickDetection +
                ", mMultipickDetectionIgnoreFirstPage=" + multipickDetectionIgnoreFirstPage +
                ", mShowMultipickResolveDialog=" + showMultipickResolveDialog +
                ", mMultipickExclusionLength=" + multipickExclusionLength +
                ", mNumberOfPages=" + numberOfPages +
                ", mAutoCrop=" + autoCrop +
                ", mAutoExposure=" + autoExposure +
                ", mDeScreen=" + deScreen +
                ", mStoredJobRequest='" + storedJobRequest + '\'' +
                ", mBlankPageDetection=" + blankPageDetection +
                ", mBlankPageDetectionAndRemoval=" + blankPageDetectionAndRemoval +
                ", mBrightness=" + brightness +
                ", mCompressionFactor=" + compressionFactor +
                ", mContrast=" + contrast +
                ", mGamma=" + gamma +
                ", mHighlight=" + highlight +
                ", mNoiseRemoval=" + noiseRemoval +
                ", mShadow=" + shadow +
                ", mSharpen=" + sharpen +
                ", mThreshold=" + threshold +
                ", mBlankPageSensitivity=" + blankPageSensitivity +
                ", mColorSensitivity=" + colorSensitivity +
                ", mColorRange=" + colorRange +
                ", mOverscan=" + overscan +
                ", mFeederPickStop=" + feederPickStop +
                ", mContextId='" + contextId + '\'' +
                ", mJobSourceInfo=" + jobSourceInfo +
                ", mScanDestinations='" + scanDestinations + '\'' +
                '}';
    }
}
