/*
 * Holds one fragment's tag, its set of names, cacheable and single-instance flags, class name and
 * container id, and lets it cross a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, since a Parcel is read back positionally.
 */
package com.norlatix.common.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

/**
 * Internal fragment data holder.
 */
class FragmentInfo implements Parcelable {
    String tag;
    HashSet<String> names;
    boolean cacheable;
    boolean singleInstance;

    String className;
    int containerId;

    public FragmentInfo() {
        // Starts with an empty set so a new instance never has null names.
        names = new HashSet<>();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        // Written as a Serializable, so it reads back as a new HashSet instance.
        dest.writeSerializable(names);
        // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (cacheable ? 1 : 0));
        dest.writeByte((byte) (singleInstance ? 1 : 0));
        dest.writeString(className);
        dest.writeInt(containerId);
    }

    public static final Parcelable.Creator<FragmentInfo> CREATOR = new Parcelable.Creator<FragmentInfo>() {
        @Override
        public FragmentInfo createFromParcel(Parcel source) {
            FragmentInfo info = new FragmentInfo();
            info.tag = source.readString();
            // Replaces the empty set made by the constructor; the cast is unchecked.
            info.names = (HashSet<String>) source.readSerializable();
            info.cacheable = source.readByte() != 0;
            info.singleInstance = source.readByte() != 0;
            info.className = source.readString();
            info.containerId = source.readInt();
            return info;
        }

        @Override
        public FragmentInfo[] newArray(int size) {
            return new FragmentInfo[size];
        }
    };
}
