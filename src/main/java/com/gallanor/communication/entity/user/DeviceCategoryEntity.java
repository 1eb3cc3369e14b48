/*
 * Holds a category label and its list of devices, and moves this three-level tree across Android
 * Parcels. Each device carries capability codes, type and identity numbers, display strings and a
 * nested support record. Each level writes its fields in a fixed order in writeToParcel and reads
 * them back in that same order. It does so both in its Parcel constructor, which its CREATOR
 * calls, and in readFromParcel, which refills an existing instance. String getters and setters
 * turn null into an empty string, while list and object fields pass through as stored.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceCategoryEntity implements Parcelable {

    /**
     * Read from a Parcel without the null check of setCategory, so it can hold null; getCategory
     * still returns "" in that case.
     */
    private String category;
    /**
     * Shared by reference: getDevices returns and setDevices stores the caller's list itself, so
     * changes on either side show up here.
     */
    private List<DevicesBean> devices;

    /**
     * Refills this instance from a Parcel written by writeToParcel, reading category and then
     * devices in that order. A fresh ArrayList is made before readList because readList appends
     * into the list it is given.
     */
    public void readFromParcel(Parcel source) {
        category = source.readString();
        devices = new ArrayList<DevicesBean>();
        source.readList(devices, DevicesBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // writeList stores each DevicesBean as a Parcelable value, which the matching readList
        // rebuilds through the given class loader.
        dest.writeList(this.devices);
    }

    public DeviceCategoryEntity() {
    }

    /**
     * Same read sequence as readFromParcel. The two must change together with writeToParcel, or a
     * field would be read from another field's bytes.
     */
    protected DeviceCategoryEntity(Parcel in) {
        this.category = in.readString();
        this.devices = new ArrayList<DevicesBean>();
        in.readList(this.devices, DevicesBean.class.getClassLoader());
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Parcelable.Creator<DeviceCategoryEntity> CREATOR = new Parcelable.Creator<DeviceCategoryEntity>() {
        @Override
        public DeviceCategoryEntity createFromParcel(Parcel source) {
            return new DeviceCategoryEntity(source);
        }

        @Override
        public DeviceCategoryEntity[] newArray(int size) {
            return new DeviceCategoryEntity[size];
        }
    };

    /**
     * One device entry, where capability is a list of integer codes and support_app is a nested
     * Parcelable.
     */
    public static class DevicesBean implements Parcelable {

        private List<Integer> capability;
        private int connect_type;
        private String icon;
        private String model;
        private String name;
        private int pid;
        private int sphere;
        private SupportAppBean support_app;

        /**
         * Reads in the exact write order of writeToParcel: capability list, connect_type, icon,
         * model, name, pid, sphere, support_app. Swapping two ints, such as pid and sphere, would
         * not fail but would silently exchange their values.
         */
        public void readFromParcel(Parcel source) {
            this.capability = new ArrayList<Integer>();
            source.readList(this.capability, Integer.class.getClassLoader());
            this.connect_type = source.readInt();
            this.icon = source.readString();
            this.model = source.readString();
            this.name = source.readString();
            this.pid = source.readInt();
            this.sphere = source.readInt();
            // readParcelable uses SupportAppBean's class loader to find its CREATOR.
            this.support_app = source.readParcelable(SupportAppBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.capability);
            dest.writeInt(this.connect_type);
            dest.writeString(this.icon);
            dest.writeString(this.model);
            dest.writeString(this.name);
            dest.writeInt(this.pid);
            dest.writeInt(this.sphere);
            // flags are passed on so the nested object is written under the same context as this
            // one.
            dest.writeParcelable(this.support_app, flags);
        }

        public DevicesBean() {
        }

        /**
         * Mirrors readFromParcel; keep both in step with writeToParcel.
         */
        protected DevicesBean(Parcel in) {
            this.capability = new ArrayList<Integer>();
            in.readList(this.capability, Integer.class.getClassLoader());
            this.connect_type = in.readInt();
            this.icon = in.readString();
            this.model = in.readString();
            this.name = in.readString();
            this.pid = in.readInt();
            this.sphere = in.readInt();
            this.support_app = in.readParcelable(SupportAppBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DevicesBean> CREATOR = new Parcelable.Creator<DevicesBean>() {
            @Override
            public DevicesBean createFromParcel(Parcel source) {
                return new DevicesBean(source);
            }

            @Override
            public DevicesBean[] newArray(int size) {
                return new DevicesBean[size];
            }
        };

        public List<Integer> getCapability() {
            return capability;
        }

        public void setCapability(List<Integer> capability) {
            this.capability = capability;
        }

        public int getConnect_type() {
            return connect_type;
        }

        public void setConnect_type(int connect_type) {
            this.connect_type = connect_type;
        }

        public String getIcon() {
            // A null from a Parcel read or from never being set becomes "", so callers never see
            // null here; the same holds for model and name.
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon == null ? "" : icon;
        }

        public String getModel() {
            return model == null ? "" : model;
        }

        public void setModel(String model) {
            this.model = model == null ? "" : model;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getSphere() {
            return sphere;
        }

        public void setSphere(int sphere) {
            this.sphere = sphere;
        }

        public SupportAppBean getSupport_app() {
            return support_app;
        }

        public void setSupport_app(SupportAppBean support_app) {
            this.support_app = support_app;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nested record with one int flag; its parcel form is that single int.
         */
        public static class SupportAppBean implements Parcelable {

            private int mi_print;

            public void readFromParcel(Parcel source) {
                this.mi_print = source.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mi_print);
            }

            public SupportAppBean() {
            }

            protected SupportAppBean(Parcel in) {
                this.mi_print = in.readInt();
            }

            public static final Parcelable.Creator<SupportAppBean> CREATOR = new Parcelable.Creator<SupportAppBean>() {
                @Override
                public SupportAppBean createFromParcel(Parcel source) {
                    return new SupportAppBean(source);
                }

                @Override
                public SupportAppBean[] newArray(int size) {
                    return new SupportAppBean[size];
                }
            };

            public int getMi_print() {
                return mi_print;
            }

            public void setMi_print(int mi_print) {
                this.mi_print = mi_print;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
