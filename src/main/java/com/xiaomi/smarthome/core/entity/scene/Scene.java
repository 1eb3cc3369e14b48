/*
 * A scene record kept in public fields that callers read and write directly. writeToParcel and the
 * Parcel constructor copy the fields across a process boundary in one fixed order, and CREATOR
 * uses that constructor.
 */
package com.xiaomi.smarthome.core.entity.scene;

import android.os.Parcel;
import android.os.Parcelable;

public class Scene implements Parcelable {
    public String mSceneId;

    public String mType;

    public boolean mEnabled;

    public String mName;

    public int mRecommendId;

    public Scene() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Write order is id, type, enabled, recommend id, name. The name goes last even though its
        // field is declared earlier, and the reader must follow this order.
        dest.writeString(mSceneId);
        dest.writeString(mType);
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(mEnabled ? 1 : 0);
        dest.writeInt(mRecommendId);
        dest.writeString(mName);
    }

    /**
     * Reads mirror the write order exactly. A swapped read would shift every later field into the
     * wrong member.
     */
    public Scene(android.os.Parcel source) {
        mSceneId = source.readString();
        mType = source.readString();
        mEnabled = source.readInt() != 0;
        mRecommendId = source.readInt();
        mName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Scene> CREATOR
            = new Parcelable.Creator<Scene>() {
        @Override
        public Scene createFromParcel(android.os.Parcel source) {
            return new Scene(source);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };
}
