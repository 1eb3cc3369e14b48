/*
 * Holds an enterprise profile: identity, avatar, location, creator contact, invitation code, time
 * strings, scale and zone type, plus two boolean flags, is_active and is_admin. Instances cross
 * component boundaries as a Parcelable. writeToParcel, readFromParcel and the protected Parcel
 * constructor share one order of eighteen values: twelve strings, the two flags as bytes,
 * province, scale, update_time and zone_type. String getters and setters replace null with an
 * empty string, while the boolean and int members cannot be null and start as false and 0.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseInfoEntity implements Parcelable {

    private String address_code;
    private String avatar;
    private String city;
    private String county;
    private String create_time;
    private String creator;
    private String creator_email;
    private String creator_name;
    private String creator_phone;
    private String enterprise_name;
    private String id;
    private String invitation_code;
    /**
     * Primitive flags default to false and are sent as single bytes, not strings.
     */
    private boolean is_active;
    private boolean is_admin;
    private String province;
    private int scale;
    private String update_time;
    private int zone_type;

    public EnterpriseInfoEntity() {
    }

    /**
     * Follows writeToParcel's eighteen-value order exactly; one skipped or extra read shifts every
     * later value.
     */
    public void readFromParcel(Parcel in) {
        address_code = in.readString();
        avatar = in.readString();
        city = in.readString();
        county = in.readString();
        create_time = in.readString();
        creator = in.readString();
        creator_email = in.readString();
        creator_name = in.readString();
        creator_phone = in.readString();
        enterprise_name = in.readString();
        id = in.readString();
        invitation_code = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        is_active = in.readByte() != 0;
        is_admin = in.readByte() != 0;
        province = in.readString();
        // scale and zone_type are ints set among the strings, so their readInt calls must stay in
        // exactly these positions.
        scale = in.readInt();
        update_time = in.readString();
        zone_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_code);
        dest.writeString(avatar);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(create_time);
        dest.writeString(creator);
        dest.writeString(creator_email);
        dest.writeString(creator_name);
        dest.writeString(creator_phone);
        dest.writeString(enterprise_name);
        dest.writeString(id);
        dest.writeString(invitation_code);
        // Each boolean is written as byte 1 for true and 0 for false.
        dest.writeByte((byte) (is_active ? 1 : 0));
        dest.writeByte((byte) (is_admin ? 1 : 0));
        dest.writeString(province);
        dest.writeInt(scale);
        dest.writeString(update_time);
        dest.writeInt(zone_type);
    }

    /**
     * CREATOR uses this constructor; it repeats readFromParcel's sequence and must change with it.
     */
    protected EnterpriseInfoEntity(Parcel in) {
        address_code = in.readString();
        avatar = in.readString();
        city = in.readString();
        county = in.readString();
        create_time = in.readString();
        creator = in.readString();
        creator_email = in.readString();
        creator_name = in.readString();
        creator_phone = in.readString();
        enterprise_name = in.readString();
        id = in.readString();
        invitation_code = in.readString();
        is_active = in.readByte() != 0;
        is_admin = in.readByte() != 0;
        province = in.readString();
        scale = in.readInt();
        update_time = in.readString();
        zone_type = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel.
     */
    public static final Creator<EnterpriseInfoEntity> CREATOR = new Creator<EnterpriseInfoEntity>() {
        @Override
        public EnterpriseInfoEntity createFromParcel(Parcel source) {
            return new EnterpriseInfoEntity(source);
        }

        @Override
        public EnterpriseInfoEntity[] newArray(int size) {
            return new EnterpriseInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String getters return "" in place of null, for example when a field was never set after the
     * no-arg constructor.
     */
    public String getAddress_code() {
        return address_code == null ? "" : address_code;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getCreator() {
        return creator == null ? "" : creator;
    }

    public String getCreator_email() {
        return creator_email == null ? "" : creator_email;
    }

    public String getCreator_name() {
        return creator_name == null ? "" : creator_name;
    }

    public String getCreator_phone() {
        return creator_phone == null ? "" : creator_phone;
    }

    public String getEnterprise_name() {
        return enterprise_name == null ? "" : enterprise_name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getInvitation_code() {
        return invitation_code == null ? "" : invitation_code;
    }

    /**
     * Returns the stored flag; a primitive needs no null mapping.
     */
    public boolean is_active() {
        return is_active;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public int getScale() {
        return scale;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public int getZone_type() {
        return zone_type;
    }

    /**
     * String setters store "" for null, so the field is never null after the call.
     */
    public void setAddress_code(String address_code) {
        this.address_code = address_code == null ? "" : address_code;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCounty(String county) {
        this.county = county == null ? "" : county;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    public void setCreator(String creator) {
        this.creator = creator == null ? "" : creator;
    }

    public void setCreator_email(String creator_email) {
        this.creator_email = creator_email == null ? "" : creator_email;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name == null ? "" : creator_name;
    }

    public void setCreator_phone(String creator_phone) {
        this.creator_phone = creator_phone == null ? "" : creator_phone;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name == null ? "" : enterprise_name;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code == null ? "" : invitation_code;
    }

    /**
     * Stores the flag as given; it reaches the parcel as byte 1 or 0.
     */
    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time == null ? "" : update_time;
    }

    public void setZone_type(int zone_type) {
        this.zone_type = zone_type;
    }
}
