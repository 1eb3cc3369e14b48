/*
 * A service node in the spec tree that owns three maps keyed by instance id: properties, actions
 * and events. Constructors that receive maps keep the caller's maps and make this service the
 * parent of each entry; the others start with empty insertion-ordered maps. A Parcel holds the
 * Spec fields followed by properties, actions and events in that order, and the Parcel constructor
 * reads them back in the same order before it restores the parent links, which are not parceled.
 */
package com.xiaomi.smarthome.device.api.spec.instance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpecService extends Spec implements Parcelable {
    public static final Parcelable.Creator<SpecService> CREATOR = new Parcelable.Creator<SpecService>() {
        @Override
        public SpecService createFromParcel(Parcel parcel) {
            return new SpecService(parcel);
        }

        @Override
        public SpecService[] newArray(int i) {
            return new SpecService[i];
        }
    };
    private final Map<Integer, SpecAction> actions;
    private final Map<Integer, SpecEvent> events;
    private final Map<Integer, SpecProperty> properties;

    public SpecService(int iid, String name, String desc) {
        // The three-argument forms pass a null type.
        this(iid, (String) null, name, desc);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeMap(this.properties);
        parcel.writeMap(this.actions);
        parcel.writeMap(this.events);
    }

    public SpecService(int iid, String name, String desc, Map<Integer, SpecProperty> properties, Map<Integer, SpecAction> actions, Map<Integer, SpecEvent> events) {
        this(iid, (String) null, name, desc, properties, actions, events);
    }

    public SpecService(int iid, String type, String name, String desc) {
        super(iid, type, name, desc);
        // An initial capacity of 0 with accessOrder false keeps entries in insertion order rather
        // than access order.
        this.properties = new LinkedHashMap<>(0, 0.75f, false);
        this.actions = new LinkedHashMap<>(0, 0.75f, false);
        this.events = new LinkedHashMap<>(0, 0.75f, false);
    }

    public SpecService(int iid, String type, String name, String desc, Map<Integer, SpecProperty> properties, Map<Integer, SpecAction> actions, Map<Integer, SpecEvent> events) {
        super(iid, type, name, desc);
        // The given maps are stored as they are, not copied, so later changes by the caller show
        // through; a null map stays null and setParent skips it.
        this.properties = properties;
        this.actions = actions;
        this.events = events;
        setParent(properties);
        setParent(actions);
        setParent(events);
    }

    protected SpecService(Parcel in) {
        super(in);
        // The class's own loader is used to create the map values while unmarshalling.
        ClassLoader loader = SpecService.class.getClassLoader();
        Map<Integer, SpecProperty> readProperties = new LinkedHashMap<>(0, 0.75f, false);
        in.readMap(readProperties, loader);
        this.properties = readProperties;
        Map<Integer, SpecAction> readActions = new LinkedHashMap<>(0, 0.75f, false);
        in.readMap(readActions, loader);
        this.actions = readActions;
        Map<Integer, SpecEvent> readEvents = new LinkedHashMap<>(0, 0.75f, false);
        in.readMap(readEvents, loader);
        this.events = readEvents;
        // Parent links are not in the Parcel, so they are rebuilt here after all three maps are
        // read.
        setParent(this.properties);
        setParent(this.actions);
        setParent(this.events);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<Integer, SpecAction> getActions() {
        return this.actions;
    }

    public String getDesc() {
        return getDescription();
    }

    public Map<Integer, SpecEvent> getEvents() {
        return this.events;
    }

    public Map<Integer, SpecProperty> getProperties() {
        return this.properties;
    }

    public void setDesc(String desc) {
        setDescription(desc);
    }
}
