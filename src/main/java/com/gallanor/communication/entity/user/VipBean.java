/*
 * Bundles a user's profile with a list of VipInfoBean entries and answers whether the user is a
 * VIP for a given type. The nested UserInfoBean and VipBean itself both travel through Parcels in
 * a fixed field order. VipBean writes the profile as a nested Parcelable and then the entries as a
 * list. The membership checks look up the entry whose type matches and count it as active only
 * when its is_vip value is 1.
 */
package com.gallanor.communication.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.entity.VipInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VipBean implements Parcelable {


    private UserInfoBean user_info;
    private List<VipInfoBean> vip_info;


    /**
     * User profile part. Its getters and setters turn null strings into empty ones, but the Parcel
     * paths and toString use the raw fields.
     */
    public static class UserInfoBean implements Parcelable {

        private String avatar;
        private String id;
        private boolean is_active;
        private String nick_name;

        public UserInfoBean() {
        }

        public void readFromParcel(Parcel source) {
            avatar = source.readString();
            id = source.readString();
            // The boolean travels as one byte: writeToParcel sends 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            is_active = source.readByte() != 0;
            nick_name = source.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(id);
            dest.writeByte(is_active ? (byte) 1 : (byte) 0);
            dest.writeString(nick_name);
        }

        protected UserInfoBean(Parcel in) {
            avatar = in.readString();
            id = in.readString();
            is_active = in.readByte() != 0;
            nick_name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        public String getAvatar() {
            // Returns "" rather than null, so callers can call string methods without a check. A
            // field left null by the Parcel constructor still prints as null in toString.
            return avatar == null ? "" : avatar;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar == null ? "" : avatar;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name == null ? "" : nick_name;
        }

        public boolean is_active() {
            return is_active;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "avatar='" + avatar + '\'' +
                    ", id='" + id + '\'' +
                    ", is_active=" + is_active +
                    ", nick_name='" + nick_name + '\'' +
                    '}';
        }
    }

    /**
     * True only when an entry of this type exists and its is_vip is exactly 1. A missing entry or
     * any other value gives false.
     */
    private boolean isTypeVip(String type) {

        VipInfoBean vipInfoBean = getVipInfoBean(type);

        return vipInfoBean != null && vipInfoBean.getIs_vip() == 1;
    }

    /**
     * Scans every entry without breaking out, so with duplicate types the last match wins. For
     * example, entries tal (is_vip 0) then tal (is_vip 1) return the second. Returns null when
     * none match. vip_info must be non-null, and both Parcel paths set it to a new list.
     */
    public VipInfoBean getVipInfoBean(String type) {
        VipInfoBean vipInfoBean = null;
        for (VipInfoBean item : vip_info) {
            if (item.getType().equals(type)) {
                vipInfoBean = item;
            }
        }
        return vipInfoBean;
    }


    public VipBean() {
    }

    public void readFromParcel(Parcel source) {
        user_info = source.readParcelable(UserInfoBean.class.getClassLoader());
        // readList appends into the list it is given, so a fresh ArrayList is created first. This
        // also drops any entries left from an earlier read.
        vip_info = new ArrayList<VipInfoBean>();
        source.readList(vip_info, VipInfoBean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user_info, flags);
        // Written after user_info, matching the read order in readFromParcel and the Parcel
        // constructor.
        dest.writeList(vip_info);
    }

    protected VipBean(Parcel in) {
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        vip_info = new ArrayList<VipInfoBean>();
        in.readList(this.vip_info, VipInfoBean.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
        @Override
        public VipBean createFromParcel(Parcel source) {
            return new VipBean(source);
        }

        @Override
        public VipBean[] newArray(int size) {
            return new VipBean[size];
        }
    };


    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<VipInfoBean> getVip_info() {
        return vip_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setVip_info(List<VipInfoBean> vip_info) {
        this.vip_info = vip_info;
    }


    public boolean isXueersiVip() {
        return isTypeVip("tal");
    }


    public boolean isMiPrintVip() {
        return isTypeVip("mi_print");
    }

    @Override
    public String toString() {
        return "VipBean{" +
                "user_info=" + user_info +
                ", vip_info=" + vip_info +
                '}';
    }
}
