/*
 * Base node of a spec instance tree: it adds an instance id, a name and a parent link to the type
 * and description kept by SpecDefinition. A container calls setParent with its child map so each
 * child points back to it, and the static getIid walks those links upward. The parent link is not
 * parceled, so a container must restore it after unparceling.
 */
package com.xiaomi.smarthome.device.api.spec.instance;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.smarthome.device.api.spec.definitions.SpecDefinition;

import java.util.Map;

public class Spec extends SpecDefinition implements Parcelable {
    public static final int ID_NULL = 0;
    public static final Parcelable.Creator<Spec> CREATOR = new Parcelable.Creator<Spec>() {
        @Override
        public Spec createFromParcel(Parcel parcel) {
            return new Spec(parcel);
        }

        @Override
        public Spec[] newArray(int i) {
            return new Spec[i];
        }
    };
    private int iid;
    private final String name;
    /**
     * Back-reference to the containing node; set only when a container calls setParent and never
     * written to a Parcel.
     */
    private Spec parent;

    protected Spec(int iid, String type, String name, String desc) {
        super(type, desc);
        this.iid = iid;
        this.name = name;
    }

    public int getIid() {
        return this.iid;
    }

    /**
     * Makes this node the parent of every non-null value in the map; keys are ignored and a null
     * map does nothing.
     */
    protected void setParent(Map<Integer, ? extends Spec> instanceMap) {
        if (instanceMap != null) {
            for (Map.Entry<Integer, ? extends Spec> instanceItem : instanceMap.entrySet()) {
                if (instanceItem.getValue() != null) {
                    instanceItem.getValue().parent = this;
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.iid);
        parcel.writeString(this.name);
    }

    public static class SpecItem extends Spec {
        protected SpecItem(int iid, String type, String name, String desc) {
            super(iid, type, name, desc);
        }

        protected SpecItem(Parcel in) {
            super(in);
        }

        @Override
        public SpecItem getDefinition() {
            return this;
        }
    }

    /**
     * Walks up the parent chain by the given number of levels and returns that ancestor's iid,
     * or 0 if the chain ends first.
     */
    public static int getIid(Spec instance, int level) {
        // Example: a child with iid 3 inside a service with iid 2 gives 3 at level 0, 2 at level
        // 1, and 0 at level 2 once the null parent is reached. A negative level skips the loop and
        // returns the node's own iid.
        for (int i = 0; i < level; i++) {
            if (instance == null) {
                return 0;
            }
            instance = instance.getParent();
        }
        return instance != null ? instance.iid : 0;
    }

    /**
     * Reads in the same order writeToParcel writes: definition fields, then iid, then name.
     */
    protected Spec(Parcel in) {
        super(in);
        this.iid = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Spec getDefinition() {
        return this;
    }

    public String getName() {
        return this.name;
    }

    public Spec getParent() {
        return this.parent;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }
}
