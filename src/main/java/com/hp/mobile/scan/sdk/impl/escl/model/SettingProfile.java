package com.hp.mobile.scan.sdk.impl.escl.model;

import java.util.List;

/**
 * A Java Bean representing the &lt;SettingProfile&gt; complex-type element in the eSCL schema.
 * 
 */
public class SettingProfile {

    /**
     * A field that is never set stays null; the getters return null, not an empty list, so check
     * before iterating.
     */
    private String profileName;

    private String profileId;

    /**
     * Lists are stored and returned by reference without copying, so a caller that changes a
     * returned list changes this profile too.
     */
    private List<String> colorModes;

    private List<String> colorSpaces;

    private List<String> contentTypes;

    private List<String> documentFormats;

    private List<String> ccdChannels;

    /**
     * Pixel depths are held as strings, not numbers, so they must be parsed before any numeric
     * comparison.
     */
    private List<String> pixelDepths;

    /**
     * Stays null until set; when present, it may itself hold only a range or only discrete values.
     */
    private SupportedResolutions supportedResolutions;

    private List<String> binaryRenderings;

    /**
     * @return the binaryRenderings
     */
    public List<String> getBinaryRenderings() {
        return binaryRenderings;
    }

    /**
     * @return the ccdChannels
     */
    public List<String> getCcdChannels() {
        return ccdChannels;
    }

    /**
     * @return the colorModes
     */
    public List<String> getColorModes() {
        return colorModes;
    }

    /**
     * @return the colorSpaces
     */
    public List<String> getColorSpaces() {
        return colorSpaces;
    }

    /**
     * @return the contentTypes
     */
    public List<String> getContentTypes() {
        return contentTypes;
    }

    /**
     * @return the documentFormats
     */
    public List<String> getDocumentFormats() {
        return documentFormats;
    }

    /**
     * @return the pixelDepths
     */
    public List<String> getPixelDepths() {
        return pixelDepths;
    }

    /**
     * @return the profileId
     */
    public String getProfileId() {
        return profileId;
    }

    /**
     * @return the profileName
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * @return the supportedResolutions
     */
    public SupportedResolutions getSupportedResolutions() {
        return supportedResolutions;
    }

    /**
     * @param binaryRenderings the binaryRenderings to set
     */
    public void setBinaryRenderings(List<String> binaryRenderings) {
        this.binaryRenderings = binaryRenderings;
    }

    /**
     * @param ccdChannels the ccdChannels to set
     */
    public void setCcdChannels(List<String> ccdChannels) {
        this.ccdChannels = ccdChannels;
    }

    /**
     * @param colorModes the colorModes to set
     */
    public void setColorModes(List<String> colorModes) {
        this.colorModes = colorModes;
    }

    /**
     * @param colorSpaces the colorSpaces to set
     */
    public void setColorSpaces(List<String> colorSpaces) {
        this.colorSpaces = colorSpaces;
    }

    /**
     * @param contentTypes the contentTypes to set
     */
    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    /**
     * @param documentFormats the documentFormats to set
     */
    public void setDocumentFormats(List<String> documentFormats) {
        this.documentFormats = documentFormats;
    }

    /**
     * @param pixelDepths the pixelDepths to set
     */
    public void setPixelDepths(List<String> pixelDepths) {
        this.pixelDepths = pixelDepths;
    }

    /**
     * @param profileId the profileId to set
     */
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * @param profileName the profileName to set
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * @param supportedResolutions the supportedResolutions to set
     */
    public void setSupportedResolutions(SupportedResolutions supportedResolutions) {
        this.supportedResolutions = supportedResolutions;
    }

}
