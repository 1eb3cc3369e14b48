/*
 * A parcelable property instance that forwards everything to PropertyDefinition; one can be built
 * from raw fields, from a DataFormat object, from a Parcel via CREATOR, or by giving an existing
 * definition a new iid.
 */
package com.xiaomi.smarthome.device.api.spec.instance;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.smarthome.device.api.spec.definitions.PropertyDefinition;
import com.xiaomi.smarthome.device.api.spec.definitions.data.Access;
import com.xiaomi.smarthome.device.api.spec.definitions.data.ConstraintValue;
import com.xiaomi.smarthome.device.api.spec.definitions.data.DataFormat;

public class SpecProperty extends PropertyDefinition implements Parcelable {
    public static final Parcelable.Creator<SpecProperty> CREATOR = new Parcelable.Creator<SpecProperty>() {
        @Override
        public SpecProperty createFromParcel(Parcel parcel) {
            return new SpecProperty(parcel);
        }

        @Override
        public SpecProperty[] newArray(int i) {
            return new SpecProperty[i];
        }
    };

    public SpecProperty(int iid, String type, String name, String desc, Access access, String argFormat, ConstraintValue constraintValue, String unit) {
        super(iid, type, name, desc, access, argFormat, constraintValue, unit);
    }

    /**
     * The description comes before the name, and the format is a DataFormat object instead of the
     * argFormat string used by the typed constructor.
     */
    public SpecProperty(int iid, String desc, String name, Access access, DataFormat dataFormat, ConstraintValue constraintValue, String unit) {
        super(iid, desc, name, access, dataFormat, constraintValue, unit);
    }

    protected SpecProperty(Parcel in) {
        super(in);
    }

    public SpecProperty(int iid, PropertyDefinition prop) {
        // Copies the description, name, access, format, constraint and unit from prop through the
        // constructor above under the new iid; prop's type is not passed along.
        super(iid, prop.getDescription(), prop.getName(), prop.access(), prop.getFormat(), prop.getConstraintValue(), prop.getUnit());
    }
}
