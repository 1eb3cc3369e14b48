/*
 * Describes the limits of one input source: size bounds, page and copy counts, skew and crop
 * bounds, accepted formats, media types, color modes and content types, a background Lab color and
 * setting profiles. All numeric bounds are primitive ints, so a bound never set reads 0 and looks
 * the same as a reported zero. List fields stay null until set and are stored and returned as the
 * same list objects.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

public class InputSourceCapabilities {

    /**
     * Edge and feed words as exact strings; LONG_EDGE_FEED and SHORT_EDGE_FEED hold the same text
     * as the constants of the same names in EsclScanSettings, so values compare equal across both
     * classes.
     */
    public static final String RIGHT_EDGE = "RightEdge";
    public static final String LONG_EDGE_FEED = "LongEdgeFeed";
    public static final String SHORT_EDGE_FEED = "ShortEdgeFeed";
    /**
     * NONE is the text "None", equal to Justification.NONE, so a stored "None" does not show which
     * constant it came from.
     */
    public static final String NONE = "None";
    public static final String TOP_EDGE = "TopEdge";
    public static final String LEFT_EDGE = "LeftEdge";
    public static final String BOTTOM_EDGE = "BottomEdge";

    /**
     * Each min/max pair is stored separately; nothing checks that min is at most max, so a minimum
     * set above its maximum is kept as is.
     */
    private int maxWidth;
    private int minWidth;
    private int maxHeight;
    private int minHeight;
    private int maxLength;
    private int minLength;
    private int maxPages;
    /**
     * Null, not empty, until setDocumentFormats runs; a contains test on the getter's result then
     * throws NullPointerException.
     */
    private List<String> documentFormats;
    private List<String> mediaTypes;
    /**
     * Its own flag, separate from EsclScannerCapabilities.autoCropSupported; the two are not kept
     * in step.
     */
    private boolean autoCrop;
    /**
     * Null until set; its three channel ranges are each null until set too.
     */
    private BackgroundLabColor backgroundLabColor;
    private List<String> colorModes;
    private List<String> contentTypes;
    /**
     * Copy and skew bounds are plain ints; negative values are accepted.
     */
    private int maxCopies;
    private int minCopies;
    private int maxSkew;
    private int minSkew;
    /**
     * Crop bounds follow the width/height pairing of the page bounds above but are held in their
     * own fields.
     */
    private int maxCropWidth;
    private int minCropWidth;
    private int maxCropHeight;
    private int minCropHeight;
    /**
     * Separate from the scanner-level settingProfiles list; setting one does not fill the other.
     */
    private List<SettingProfile> settingProfiles;

    public List<String> getColorModes() {
        return colorModes;
    }

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxCopies() {
        return maxCopies;
    }

    public int getMinCopies() {
        return minCopies;
    }

    public int getMinCropHeight() {
        return minCropHeight;
    }

    public int getMaxCropHeight() {
        return maxCropHeight;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinCropWidth() {
        return minCropWidth;
    }

    public int getMaxSkew() {
        return maxSkew;
    }

    public int getMinSkew() {
        return minSkew;
    }

    public int getMaxCropWidth() {
        return maxCropWidth;
    }

    public List<SettingProfile> getSettingProfiles() {
        return settingProfiles;
    }

    public BackgroundLabColor getBackgroundLabColor() {
        return backgroundLabColor;
    }

    /**
     * Same list object that was set; changes through it alter this object.
     */
    public List<String> getDocumentFormats() {
        return documentFormats;
    }

    public List<String> getMediaTypes() {
        return mediaTypes;
    }

    public boolean isAutoCrop() {
        return autoCrop;
    }

    public void setAutoCrop(boolean autoCrop) {
        this.autoCrop = autoCrop;
    }

    public void setColorModes(List<String> colorModes) {
        this.colorModes = colorModes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    /**
     * Any int is stored, including 0 or a negative count.
     */
    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinCropWidth(int minCropWidth) {
        this.minCropWidth = minCropWidth;
    }

    public void setMaxSkew(int maxSkew) {
        this.maxSkew = maxSkew;
    }

    public void setMinSkew(int minSkew) {
        this.minSkew = minSkew;
    }

    public void setMaxCropWidth(int maxCropWidth) {
        this.maxCropWidth = maxCropWidth;
    }

    public void setSettingProfiles(List<SettingProfile> settingProfiles) {
        this.settingProfiles = settingProfiles;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinCropHeight(int minCropHeight) {
        this.minCropHeight = minCropHeight;
    }

    public void setMaxCropHeight(int maxCropHeight) {
        this.maxCropHeight = maxCropHeight;
    }

    public void setMaxCopies(int maxCopies) {
        this.maxCopies = maxCopies;
    }

    public void setMinCopies(int minCopies) {
        this.minCopies = minCopies;
    }

    public void setBackgroundLabColor(BackgroundLabColor backgroundLabColor) {
        this.backgroundLabColor = backgroundLabColor;
    }

    public void setDocumentFormats(List<String> documentFormats) {
        this.documentFormats = documentFormats;
    }

    public void setMediaTypes(List<String> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    /**
     * Further values the scanner reports; stored as read.
     */
    private int minPageWidth;
    /**
     * Page minimums are separate from minWidth and minHeight above; the two sets are not
     * reconciled.
     */
    private int minPageHeight;
    private boolean blackBackgroundSelectable;
    /**
     * Both null until set and stored by reference.
     */
    private List<String> edgeAutoDetection;
    private List<String> feedDirections;
    private int maxOpticalXResolution;
    private int maxOpticalYResolution;
    /**
     * Four margins set one by one; each is 0 until its setter runs.
     */
    private int riskyLeftMargin;
    private int riskyRightMargin;
    private int riskyTopMargin;
    private int riskyBottomMargin;
    /**
     * Physical maxima are distinct from maxWidth and maxHeight; setting one pair leaves the other
     * untouched.
     */
    private int maxPhysicalWidth;
    private int maxPhysicalHeight;

    public void setMinPageWidth(int minPageWidth) {
        this.minPageWidth = minPageWidth;
    }

    public void setMinPageHeight(int minPageHeight) {
        this.minPageHeight = minPageHeight;
    }

    public void setBlackBackgroundSelectable(boolean blackBackgroundSelectable) {
        this.blackBackgroundSelectable = blackBackgroundSelectable;
    }

    public void setEdgeAutoDetection(List<String> edgeAutoDetection) {
        this.edgeAutoDetection = edgeAutoDetection;
    }

    public void setFeedDirections(List<String> feedDirections) {
        this.feedDirections = feedDirections;
    }

    public void setMaxOpticalXResolution(int maxOpticalXResolution) {
        this.maxOpticalXResolution = maxOpticalXResolution;
    }

    public void setMaxOpticalYResolution(int maxOpticalYResolution) {
        this.maxOpticalYResolution = maxOpticalYResolution;
    }

    public void setRiskyLeftMargin(int riskyLeftMargin) {
        this.riskyLeftMargin = riskyLeftMargin;
    }

    public void setRiskyRightMargin(int riskyRightMargin) {
        this.riskyRightMargin = riskyRightMargin;
    }

    public void setRiskyTopMargin(int riskyTopMargin) {
        this.riskyTopMargin = riskyTopMargin;
    }

    public void setRiskyBottomMargin(int riskyBottomMargin) {
        this.riskyBottomMargin = riskyBottomMargin;
    }

    public void setMaxPhysicalWidth(int maxPhysicalWidth) {
        this.maxPhysicalWidth = maxPhysicalWidth;
    }

    public void setMaxPhysicalHeight(int maxPhysicalHeight) {
        this.maxPhysicalHeight = maxPhysicalHeight;
    }
}
