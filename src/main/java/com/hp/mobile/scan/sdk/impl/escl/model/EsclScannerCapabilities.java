/*
 * Describes what a scanner can do as one mutable bean: identity strings, yes/no support flags, a
 * numeric range for each adjustable option, separate platen and feeder input-source limits, an ADF
 * description and configuration lists. Nothing here cross-checks fields, for example
 * feederSupported against feederCapabilities, and every value is stored exactly as its setter
 * receives it.
 */
package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

public class EsclScannerCapabilities {

    /**
     * Exact, case-sensitive strings; TOP_AND_BOTTOM is a single word without spaces, not a
     * combination of the other two.
     */
    public static final String TOP_AND_BOTTOM = "TopAndBottom";
    public static final String TOP_ONLY = "TopOnly";
    public static final String BOTTOM_ONLY = "BottomOnly";

    /**
     * Identity strings, null until set and stored without checks.
     */
    private String version;
    private String serialNumber;
    private String intent;
    private String feedDirection;

    /**
     * The ADF block carries its own feeder and platen InputSourceCapabilities, independent of the
     * two fields below; setting one pair does not update the other.
     */
    private AdfCapabilities adfCapabilities;
    private String mediaType;
    private String colorSpace;
    /**
     * Support flags are primitive, so an unreported capability reads false.
     */
    private boolean duplexSupported;
    private boolean feederSupported;
    private boolean autoCropSupported;
    private boolean autoDeskew;
    private boolean deScreenSupported;
    private boolean multipickSupported;
    private StoredJobRequestSupport storedJobRequestSupport;
    /**
     * Plain string; nothing here checks it against the color modes listed in an input source's
     * capabilities.
     */
    private String defaultColorMode;
    private EsclConfigCap configCap;

    /**
     * One range per adjustable option; each is null until set, so callers must check for null
     * before reading min, max, normal or step, and those Integer parts can be null themselves.
     */
    private RangeAndStepInt blankPageSensitivityRange;
    private RangeAndStepInt brightnessRange;
    private RangeAndStepInt compressionFactorRange;
    private RangeAndStepInt contrastRange;
    private RangeAndStepInt gammaRange;
    private RangeAndStepInt highlightRange;
    private RangeAndStepInt noiseRemovalRange;
    private RangeAndStepInt shadowRange;
    private RangeAndStepInt sharpenRange;
    private RangeAndStepInt thresholdRange;
    /**
     * Y and X resolution are separate ranges and can differ.
     */
    private RangeAndStepInt yResolutionRange;
    private RangeAndStepInt xResolutionRange;
    private RangeAndStepInt colorSensitivityRange;

    /**
     * Both are null until set; no default object is created, so getFeederCapabilities() can return
     * null.
     */
    private InputSourceCapabilities platenCapabilities;
    private InputSourceCapabilities feederCapabilities;
    /**
     * The list set here is kept as is; InputSourceCapabilities has its own settingProfiles list
     * that is not linked to this one.
     */
    private List<SettingProfile> settingProfiles;

    public String getColorSpace() {
        return colorSpace;
    }

    public RangeAndStepInt getBlankPageSensitivityRange() {
        return blankPageSensitivityRange;
    }

    /**
     * This class holds only the range; the chosen brightness is a separate field in
     * EsclScanSettings and is not checked against it here.
     */
    public RangeAndStepInt getBrightnessRange() {
        return brightnessRange;
    }

    public RangeAndStepInt getCompressionFactorRange() {
        return compressionFactorRange;
    }

    public RangeAndStepInt getContrastRange() {
        return contrastRange;
    }

    public RangeAndStepInt getGammaRange() {
        return gammaRange;
    }

    public RangeAndStepInt getHighlightRange() {
        return highlightRange;
    }

    public RangeAndStepInt getNoiseRemovalRange() {
        return noiseRemovalRange;
    }

    public RangeAndStepInt getShadowRange() {
        return shadowRange;
    }

    public RangeAndStepInt getSharpenRange() {
        return sharpenRange;
    }

    public RangeAndStepInt getThresholdRange() {
        return thresholdRange;
    }

    /**
     * Returns the stored object itself; a caller changing its min or max changes these
     * capabilities.
     */
    public RangeAndStepInt getXResolutionRange() {
        return xResolutionRange;
    }

    public RangeAndStepInt getYResolutionRange() {
        return yResolutionRange;
    }

    public boolean isAutoCropSupported() {
        return autoCropSupported;
    }

    public boolean isAutoDeskew() {
        return autoDeskew;
    }

    public boolean isDeScreenSupported() {
        return deScreenSupported;
    }

    public boolean isDuplexSupported() {
        return duplexSupported;
    }

    public boolean isFeederSupported() {
        return feederSupported;
    }

    public boolean isMultipickSupported() {
        return multipickSupported;
    }

    /**
     * May be null even when other ranges are set, since each range is set on its own.
     */
    public RangeAndStepInt getColorSensitivityRange() {
        return colorSensitivityRange;
    }

    /**
     * Returns the same list reference that was set, or null.
     */
    public List<SettingProfile> getSettingProfiles() {
        return settingProfiles;
    }

    public String getDefaultColorMode() {
        return defaultColorMode;
    }

    public String getFeedDirection() {
        return feedDirection;
    }

    public String getIntent() {
        return intent;
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * Returns whatever string was set, null if none.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public InputSourceCapabilities getFeederCapabilities() {
        return feederCapabilities;
    }

    public InputSourceCapabilities getPlatenCapabilities() {
        return platenCapabilities;
    }

    /**
     * Null until set; its getters give the ADF-specific view, while top-level flags such as
     * duplexSupported are held separately.
     */
    public AdfCapabilities getAdfCapabilities() {
        return adfCapabilities;
    }

    public StoredJobRequestSupport getStoredJobRequestSupport() {
        return storedJobRequestSupport;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Null until set; the returned EsclConfigCap exposes its enabled and disabled lists by
     * reference.
     */
    public EsclConfigCap getConfigCap() {
        return configCap;
    }

    public void setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
    }

    /**
     * Setters store the range reference without copying it or checking that min, normal and max
     * are in order.
     */
    public void setBlankPageSensitivityRange(RangeAndStepInt blankPageSensitivityRange) {
        this.blankPageSensitivityRange = blankPageSensitivityRange;
    }

    public void setBrightnessRange(RangeAndStepInt brightnessRange) {
        this.brightnessRange = brightnessRange;
    }

    public void setCompressionFactorRange(RangeAndStepInt compressionFactorRange) {
        this.compressionFactorRange = compressionFactorRange;
    }

    public void setContrastRange(RangeAndStepInt contrastRange) {
        this.contrastRange = contrastRange;
    }

    public void setGammaRange(RangeAndStepInt gammaRange) {
        this.gammaRange = gammaRange;
    }

    public void setHighlightRange(RangeAndStepInt highlightRange) {
        this.highlightRange = highlightRange;
    }

    public void setNoiseRemovalRange(RangeAndStepInt noiseRemovalRange) {
        this.noiseRemovalRange = noiseRemovalRange;
    }

    public void setShadowRange(RangeAndStepInt shadowRange) {
        this.shadowRange = shadowRange;
    }

    public void setSharpenRange(RangeAndStepInt sharpenRange) {
        this.sharpenRange = sharpenRange;
    }

    public void setThresholdRange(RangeAndStepInt thresholdRange) {
        this.thresholdRange = thresholdRange;
    }

    public void setYResolutionRange(RangeAndStepInt yResolutionRange) {
        this.yResolutionRange = yResolutionRange;
    }

    public void setXResolutionRange(RangeAndStepInt xResolutionRange) {
        this.xResolutionRange = xResolutionRange;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setAdfCapabilities(AdfCapabilities adfCapabilities) {
        this.adfCapabilities = adfCapabilities;
    }

    public void setFeedDirection(String feedDirection) {
        this.feedDirection = feedDirection;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setAutoCropSupported(boolean autoCropSupported) {
        this.autoCropSupported = autoCropSupported;
    }

    public void setColorSensitivityRange(RangeAndStepInt colorSensitivityRange) {
        this.colorSensitivityRange = colorSensitivityRange;
    }

    public void setSettingProfiles(List<SettingProfile> settingProfiles) {
        this.settingProfiles = settingProfiles;
    }

    public void setAutoDeskew(boolean autoDeskew) {
        this.autoDeskew = autoDeskew;
    }

    public void setDefaultColorMode(String defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    public void setDeScreenSupported(boolean deScreenSupported) {
        this.deScreenSupported = deScreenSupported;
    }

    /**
     * Independent of feederSupported; this class does not change either flag when the other
     * changes.
     */
    public void setDuplexSupported(boolean duplexSupported) {
        this.duplexSupported = duplexSupported;
    }

    public void setFeederCapabilities(InputSourceCapabilities feederCapabilities) {
        this.feederCapabilities = feederCapabilities;
    }

    public void setFeederSupported(boolean feederSupported) {
        this.feederSupported = feederSupported;
    }

    public void setPlatenCapabilities(InputSourceCapabilities platenCapabilities) {
        this.platenCapabilities = platenCapabilities;
    }

    public void setStoredJobRequestSupport(StoredJobRequestSupport storedJobRequestSupport) {
        this.storedJobRequestSupport = storedJobRequestSupport;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMultipickSupported(boolean multipickSupported) {
        this.multipickSupported = multipickSupported;
    }

    public void setConfigCap(EsclConfigCap configCap) {
        this.configCap = configCap;
    }

    /**
     * Further values the scanner reports; stored as read.
     */
    private String makeAndModel;
    /**
     * Kept as a plain String; no parsing or format check happens.
     */
    private String uuid;
    private String adminUri;
    private String iconUri;
    /**
     * Primitive flags again, false when unreported.
     */
    private boolean autoExposure;
    private boolean blankPageDetection;
    private boolean blankPageDetectionAndRemoval;
    /**
     * Follows the same null-until-set rule as the ranges above.
     */
    private RangeAndStepInt colorRangeSupport;
    /**
     * Stored as a single string, while its length range is a separate RangeAndStepInt.
     */
    private String overscanSupport;
    private RangeAndStepInt overscanLengthSupport;
    private boolean jobSourceInfoSupport;

    /**
     * Stores the text as given; null is accepted.
     */
    public void setMakeAndModel(String makeAndModel) {
        this.makeAndModel = makeAndModel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAdminUri(String adminUri) {
        this.adminUri = adminUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setAutoExposure(boolean autoExposure) {
        this.autoExposure = autoExposure;
    }

    public void setBlankPageDetection(boolean blankPageDetection) {
        this.blankPageDetection = blankPageDetection;
    }

    public void setBlankPageDetectionAndRemoval(boolean blankPageDetectionAndRemoval) {
        this.blankPageDetectionAndRemoval = blankPageDetectionAndRemoval;
    }

    /**
     * Keeps the caller's range object; later edits to it show here.
     */
    public void setColorRangeSupport(RangeAndStepInt colorRangeSupport) {
        this.colorRangeSupport = colorRangeSupport;
    }

    public void setOverscanSupport(String overscanSupport) {
        this.overscanSupport = overscanSupport;
    }

    public void setOverscanLengthSupport(RangeAndStepInt overscanLengthSupport) {
        this.overscanLengthSupport = overscanLengthSupport;
    }

    public void setJobSourceInfoSupport(boolean jobSourceInfoSupport) {
        this.jobSourceInfoSupport = jobSourceInfoSupport;
    }
}
