/*
 * Holds the settings of one copy job as a mutable bean that is sent between processes as an
 * Android Parcel and maps to JSON through Gson field names. A caller builds it from a user
 * account, adjusts fields through setters, and then either parcels it with writeToParcel or hands
 * it to Gson. The receiving side rebuilds it through CREATOR, which calls the Parcel constructor,
 * or refills an existing instance with readFromParcel. Both read paths must consume values in
 * exactly the order writeToParcel writes them.
 */
package com.gallanor.comres.iot.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CopyParamsEntity implements Parcelable {
    /**
     * Fields without a SerializedName annotation, such as channel, copies, nup and density, are
     * written by Gson under their own field names.
     */
    private int channel = 0x210;
    @SerializedName("user-account")
    private String userAccount;
    @SerializedName("x-resolution")
    private int xResolution = 300;
    @SerializedName("y-resolution")
    private int yResolution = 300;
    @SerializedName("job-type")
    private int jobType = 0;

    @SerializedName("media-size")
    private int mediaSize = 0x3ef;
    @SerializedName("media-type")
    private int mediaType = 0x3e8;
    /**
     * copies, density, mediaSizeIn and scaleProportion have no initializer, so a bean made with
     * the String constructor holds 0 in each until a setter runs.
     */
    private int copies;
    private int nup = 1;
    private int density;
    @SerializedName("copy-type")
    private int copyType = 1;
    @SerializedName("media-size-in")
    private int mediaSizeIn;
    @SerializedName("scale-proportion")
    private int scaleProportion;

    /**
     * Field initializers run first, then every field is overwritten from the parcel, so the
     * declared defaults never survive this path; the read order mirrors writeToParcel field for
     * field.
     */
    protected CopyParamsEntity(Parcel in) {
        channel = in.readInt();
        userAccount = in.readString();
        xResolution = in.readInt();
        yResolution = in.readInt();
        jobType = in.readInt();
        mediaSize = in.readInt();
        mediaType = in.readInt();
        copies = in.readInt();
        nup = in.readInt();
        density = in.readInt();
        copyType = in.readInt();
        mediaSizeIn = in.readInt();
        scaleProportion = in.readInt();
    }

    /**
     * Stores the account as given, without the null-to-empty mapping that setUserAccount applies,
     * and leaves all other fields at their declared defaults.
     */
    public CopyParamsEntity(String userAccount) {
        this.userAccount = userAccount;
    }

    public static final Creator<CopyParamsEntity> CREATOR = new Creator<CopyParamsEntity>() {
        @Override
        public CopyParamsEntity createFromParcel(Parcel in) {
            return new CopyParamsEntity(in);
        }

        @Override
        public CopyParamsEntity[] newArray(int size) {
            return new CopyParamsEntity[size];
        }
    };


    @Override
    public String toString() {
        return "CopyParamsEntity{" +
                "channel=" + channel +
                ", userAccount='" + userAccount + '\'' +
                ", xResolution=" + xResolution +
                ", yResolution=" + yResolution +
                ", jobType=" + jobType +
                ", mediaSize=" + mediaSize +
                ", mediaType=" + mediaType +
                ", copies=" + copies +
                ", nup=" + nup +
                ", density=" + density +
                ", copyType=" + copyType +
                ", mediaSizeIn=" + mediaSizeIn +
                ", scaleProportion=" + scaleProportion +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values, userAccount as a string and the rest as ints; a new field must be
     * added at the same position here, in the Parcel constructor and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel);
        dest.writeString(userAccount);
        dest.writeInt(xResolution);
        dest.writeInt(yResolution);
        dest.writeInt(jobType);
        dest.writeInt(mediaSize);
        dest.writeInt(mediaType);
        dest.writeInt(copies);
        dest.writeInt(nup);
        dest.writeInt(density);
        dest.writeInt(copyType);
        dest.writeInt(mediaSizeIn);
        dest.writeInt(scaleProportion);
    }

    /**
     * Refills this instance in place with the same read sequence as the Parcel constructor, so it
     * expects data produced by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        channel = in.readInt();
        userAccount = in.readString();
        xResolution = in.readInt();
        yResolution = in.readInt();
        jobType = in.readInt();
        mediaSize = in.readInt();
        mediaType = in.readInt();
        copies = in.readInt();
        nup = in.readInt();
        density = in.readInt();
        copyType = in.readInt();
        mediaSizeIn = in.readInt();
        scaleProportion = in.readInt();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored value unchanged, which is null when the constructor or a parcel supplied
     * null.
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * A null argument is stored as an empty string, so after this call the account is never null.
     */
    public void setUserAccount(String userAccount) {
        if (userAccount == null) {
            userAccount  = "";
        }
        this.userAccount = userAccount;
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

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getNup() {
        return nup;
    }

    public void setNup(int nup) {
        this.nup = nup;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getCopyType() {
        return copyType;
    }

    public void setCopyType(int copyType) {
        this.copyType = copyType;
    }

    public int getMediaSizeIn() {
        return mediaSizeIn;
    }

    public void setMediaSizeIn(int mediaSizeIn) {
        this.mediaSizeIn = mediaSizeIn;
    }

    public int getScaleProportion() {
        return scaleProportion;
    }

    /**
     * Like every other int setter here, this stores the value without any range check.
     */
    public void setScaleProportion(int scaleProportion) {
        this.scaleProportion = scaleProportion;
    }
}
