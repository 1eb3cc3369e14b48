/*
 * Carries an immutable pair of integers, an icon click operation code and a maximum icon count,
 * and moves it through an Android Parcel. Both values are written and read in one fixed order, so
 * the writer and the Parcel constructor must stay in step.
 */
package com.xiaomi.smarthome.config.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceRoomConfig implements Parcelable {

    /**
     * Candidate values for iconClickOperation; the constructor accepts any int without checking it
     * against these codes.
     */
    public final static int CLICK_OPEN_PLUGIN = 1;

    public final static int CLICK_OPEN_ROOM = 2;

    public final static int DEFAULT_MAX_ICON_SHOWN = 3;

    private final int iconClickOperation;

    private final int maxIconShown;

    /**
     * Stores both arguments as given, with no range checks.
     */
    public DeviceRoomConfig(int clickType, int maxIconShown) {
        this.iconClickOperation = clickType;
        this.maxIconShown = maxIconShown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor below; swapping them
        // would silently exchange the two values.
        dest.writeInt(this.iconClickOperation);
        dest.writeInt(this.maxIconShown);
    }

    protected DeviceRoomConfig(Parcel in) {
        this.iconClickOperation = in.readInt();
        this.maxIconShown = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DeviceRoomConfig> CREATOR = new Parcelable.Creator<DeviceRoomConfig>() {
        public DeviceRoomConfig createFromParcel(Parcel source) {
            return new DeviceRoomConfig(source);
        }

        public DeviceRoomConfig[] newArray(int size) {
            return new DeviceRoomConfig[size];
        }
    };

    public int getIconClickOperation() {
        return iconClickOperation;
    }

    public int getMaxIconShown() {
        return maxIconShown;
    }
}
