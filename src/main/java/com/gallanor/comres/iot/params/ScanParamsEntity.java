/*
 * Holds the settings of one scan job as a mutable bean that is sent between processes as an
 * Android Parcel and maps to JSON through Gson field names. Callers create it from a user account,
 * optionally with a job URL, and change fields through setters before parcelling or serializing
 * it. CREATOR rebuilds it through the Parcel constructor, which must read values in the order
 * writeToParcel writes them. The getters for the two string fields turn null into an empty string,
 * so callers of those getters never receive null.
 */
package com.gallanor.comres.iot.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScanParamsEntity implements Parcelable {
    /**
     * channel, height and width carry no SerializedName, so Gson uses these field names as their
     * JSON keys.
     */
    private int channel = 0x210;
    @SerializedName("user-account")
    private String userAccount;
    @SerializedName("region-unit")
    private int regionUnit = 1;
    private int height = 297 ;
    private int width = 210 ;
    @SerializedName("x-offset")
    private int xOffset = 0;
    @SerializedName("y-offset")
    private int yOffset = 0;
    @SerializedName("document-format")
    private int documentFormat = 9;
    @SerializedName("scan-source")
    private int scanSource = 1;
    @SerializedName("scan-color-mode")
    private int scanColorMode = 3;
    @SerializedName("x-resolution")
    private int xResolution = 300;
    @SerializedName("y-resolution")
    private int yResolution = 300;
    @SerializedName("transfer-mode")
    private int transferMode = 0;
    @SerializedName("linkage-type")
    private int linkageType = 1;
    @SerializedName("job-type")
    private int jobType = 0x46;
    /**
     * jobUrl stays null when the one-argument constructor is used, yet getJobUrl still reports it
     * as an empty string.
     */
    @SerializedName("job-url")
    private String jobUrl;

    /**
     * Leaves jobUrl null and every other field at its declared default; the account is stored as
     * given, even when it is null.
     */
    public ScanParamsEntity(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Does the same as the one-argument constructor but also stores the job URL, again without
     * mapping null.
     */
    public ScanParamsEntity(String userAccount, String jobUrl) {
        this.userAccount = userAccount;
        this.jobUrl = jobUrl;
    }

    /**
     * Reads sixteen values in writeToParcel order; jobUrl sits between transferMode and
     * linkageType rather than at the end, and both sides must keep it in that position.
     */
    protected ScanParamsEntity(Parcel in) {
        channel = in.readInt();
        userAccount = in.readString();
        regionUnit = in.readInt();
        height = in.readInt();
        width = in.readInt();
        xOffset = in.readInt();
        yOffset = in.readInt();
        documentFormat = in.readInt();
        scanSource = in.readInt();
        scanColorMode = in.readInt();
        xResolution = in.readInt();
        yResolution = in.readInt();
        transferMode = in.readInt();
        jobUrl = in.readString();
        linkageType = in.readInt();
        jobType = in.readInt();
    }

    public static final Creator<ScanParamsEntity> CREATOR = new Creator<ScanParamsEntity>() {
        @Override
        public ScanParamsEntity createFromParcel(Parcel in) {
            return new ScanParamsEntity(in);
        }

        @Override
        public ScanParamsEntity[] newArray(int size) {
            return new ScanParamsEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ScanParamsEntity{" +
                "channel=" + channel +
                ", userAccount='" + userAccount + '\'' +
                ", regionUnit=" + regionUnit +
                ", height=" + height +
                ", width=" + width +
                ", xOffset=" + xOffset +
                ", yOffset=" + yOffset +
                ", documentFormat=" + documentFormat +
                ", scanSource=" + scanSource +
                ", scanColorMode=" + scanColorMode +
                ", xResolution=" + xResolution +
                ", yResolution=" + yResolution +
                ", transferMode=" + transferMode +
                ", jobUrl='" + jobUrl + '\'' +
                ", linkageType=" + linkageType +
                ", jobType=" + jobType +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userAccount and jobUrl as strings and the other fourteen fields as ints; a new field
     * must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel);
        dest.writeString(userAccount);
        dest.writeInt(regionUnit);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(xOffset);
        dest.writeInt(yOffset);
        dest.writeInt(documentFormat);
        dest.writeInt(scanSource);
        dest.writeInt(scanColorMode);
        dest.writeInt(xResolution);
        dest.writeInt(yResolution);
        dest.writeInt(transferMode);
        dest.writeString(jobUrl);
        dest.writeInt(linkageType);
        dest.writeInt(jobType);
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Maps a null account, which either constructor or a parcel can leave behind, to an empty
     * string.
     */
    public String getUserAccount() {
        return userAccount== null ? "" : userAccount;
    }

    public void setUserAccount(String userAccount) {
        if (userAccount == null) {
            userAccount  = "";
        }
        this.userAccount = userAccount;
    }

    public int getRegionUnit() {
        return regionUnit;
    }

    public void setRegionUnit(int regionUnit) {
        this.regionUnit = regionUnit;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getxOffset() {
        return xOffset;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getyOffset() {
        return yOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public int getDocumentFormat() {
        return documentFormat;
    }

    public void setDocumentFormat(int documentFormat) {
        this.documentFormat = documentFormat;
    }

    public int getScanSource() {
        return scanSource;
    }

    public void setScanSource(int scanSource) {
        this.scanSource = scanSource;
    }

    public int getScanColorMode() {
        return scanColorMode;
    }

    public void setScanColorMode(int scanColorMode) {
        this.scanColorMode = scanColorMode;
    }

    /**
     * Sets both axes from one value, so a single call gives equal horizontal and vertical
     * resolution; for example, 600 makes both fields 600.
     */
    public void setResolution(int resolution) {
        this.xResolution = resolution;
        this.yResolution = resolution;
    }

    public int getxResolution() {
        return xResolution;
    }

    public void setxResolution(int xResolution) {
        this.xResolution = xResolution;
    }

    public int getyResolution() {
        return yResolution;
    }

    public void setyResolution(int yResolution) {
        this.yResolution = yResolution;
    }

    public int getTransferMode() {
        return transferMode;
    }

    public void setTransferMode(int transferMode) {
        this.transferMode = transferMode;
    }

    /**
     * Returns an empty string instead of null, so callers can use the result without a null check.
     */
    public String getJobUrl() {
        return jobUrl == null ? "" : jobUrl;
    }

    /**
     * Stores an empty string for null, which matches what the getter would report anyway.
     */
    public void setJobUrl(String jobUrl) {
        if (jobUrl == null) {
            jobUrl = "";
        }
        this.jobUrl = jobUrl;
    }

    public int getLinkageType() {
        return linkageType;
    }

    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }

    public int getJobType() {
        return jobType;
    }

    /**
     * The default 0x46 holds until this is called; like the other int setters, it stores the value
     * unchecked.
     */
    public void setJobType(int jobType) {
        this.jobType = jobType;
    }
}
