/*
 * A parcelable action instance whose state all lives in ActionDefinition; each constructor only
 * forwards to it, and CREATOR lets Android rebuild one from a Parcel.
 */
package com.xiaomi.smarthome.device.api.spec.instance;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.smarthome.device.api.spec.definitions.ActionDefinition;

import org.json.JSONArray;

public class SpecAction extends ActionDefinition implements Parcelable {
    public static final Parcelable.Creator<SpecAction> CREATOR = new Parcelable.Creator<SpecAction>() {
        @Override
        public SpecAction createFromParcel(Parcel parcel) {
            return new SpecAction(parcel);
        }

        @Override
        public SpecAction[] newArray(int i) {
            return new SpecAction[i];
        }
    };

    public SpecAction(int iid, String type, String name, String desc, JSONArray argIn, JSONArray argOut) {
        super(iid, type, name, desc, argIn, argOut);
    }

    /**
     * Here the description comes before the name, unlike the six-argument form, and no type is
     * given.
     */
    public SpecAction(int iid, String desc, String name, JSONArray argIn, JSONArray argOut) {
        super(iid, desc, name, argIn, argOut);
    }

    /**
     * Called by CREATOR; all reading is done by the superclass constructor.
     */
    protected SpecAction(Parcel in) {
        super(in);
    }

    /**
     * Builds the action with the given iid from the definition's type, name, description and argument arrays.
     */
    public SpecAction(int iid, ActionDefinition act) {
        super(iid, act.getType(), act.getName(), act.getDescription(), act.getInJSONArray(), act.getOutJSONArray());
    }
}
