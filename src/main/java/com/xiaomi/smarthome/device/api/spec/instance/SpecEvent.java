/*
 * A parcelable event instance that only forwards its constructors to EventDefinition; arguments
 * come either as raw long values or as SpecArguments objects, with or without a type.
 */
package com.xiaomi.smarthome.device.api.spec.instance;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.smarthome.device.api.spec.definitions.EventDefinition;

public class SpecEvent extends EventDefinition implements Parcelable {
    public static final Parcelable.Creator<SpecEvent> CREATOR = new Parcelable.Creator<SpecEvent>() {
        @Override
        public SpecEvent createFromParcel(Parcel parcel) {
            return new SpecEvent(parcel);
        }

        @Override
        public SpecEvent[] newArray(int i) {
            return new SpecEvent[i];
        }
    };

    public SpecEvent(int iid, String type, String name, String desc, long[] args) {
        super(iid, type, name, desc, args);
    }

    /**
     * The description comes before the name here and no type is given; the SpecArguments overload
     * below uses the same order.
     */
    public SpecEvent(int iid, String desc, String name, long[] args) {
        super(iid, desc, name, args);
    }

    public SpecEvent(int iid, String type, String name, String desc, EventDefinition.SpecArguments[] args) {
        super(iid, type, name, desc, args);
    }

    public SpecEvent(int iid, String desc, String name, EventDefinition.SpecArguments[] args) {
        super(iid, desc, name, args);
    }

    /**
     * Called by CREATOR; the superclass constructor does all reading.
     */
    protected SpecEvent(Parcel in) {
        super(in);
    }
}
