/*
 * A Device built from JSON that adds an integer state and a URL, and marks itself usable without
 * binding and online whenever it parses JSON. Because the no-argument constructor is private,
 * instances come only from createFromJSONObject or the Parcel CREATOR. The Parcel form appends
 * state and then URL after the parent's data.
 */
package com.xiaomi.smarthome.core.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.smarthome.device.Device;

import org.json.JSONObject;

public class VirtualDevice extends Device {
    public static final Creator<VirtualDevice> CREATOR = new Creator<VirtualDevice>() {
        public VirtualDevice createFromParcel(Parcel parcel) {
            return new VirtualDevice(parcel);
        }

        public VirtualDevice[] newArray(int i) {
            return new VirtualDevice[i];
        }
    };
    private int mState;
    private String mUrl;

    protected VirtualDevice(Parcel parcel) {
        super(parcel);
        // These reads must come after super(parcel) and in writeToParcel's order.
        this.mState = parcel.readInt();
        this.mUrl = parcel.readString();
    }

    /**
     * With null JSON the result keeps its defaults, state 0 and URL null, and neither flag is set,
     * because parsing returns early.
     */
    public static VirtualDevice createFromJSONObject(JSONObject jsonObject) {
        VirtualDevice virtualDevice = new VirtualDevice();
        virtualDevice.parseFromJSONObject(jsonObject);
        return virtualDevice;
    }

    public void parseFromJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.parseFromJSONObject(jsonObject);
        // A missing state gives 0, and a missing url gives an empty string.
        this.mState = jsonObject.optInt("state");
        this.mUrl = jsonObject.optString("url");
        // Both flags are set on every non-null parse, whatever the JSON contains.
        toggleCanUseNotBind(true);
        toggleOnline(true);
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The parent's data goes first so the Parcel constructor can read it through super before
        // state and URL.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.mState);
        parcel.writeString(this.mUrl);
    }

    private VirtualDevice() {
    }

    public synchronized int getState() {
        return this.mState;
    }

    public synchronized String getUrl() {
        return this.mUrl;
    }
}
