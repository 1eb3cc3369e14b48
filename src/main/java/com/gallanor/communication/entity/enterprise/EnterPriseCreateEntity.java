/*
 * Collects the inputs for creating an enterprise: its name, an int scale, a province, city and
 * county location with an address code, and the creator's name, phone and email. It travels as a
 * Parcelable. writeToParcel, readFromParcel and the protected Parcel constructor all use one order
 * of nine values, with scale second as an int between strings. Getters and setters map null
 * strings to empty, while the full constructor stores values unchanged.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterPriseCreateEntity implements Parcelable {

    private String enterprise_name;
    /**
     * Primitive int, so it defaults to 0 and cannot be null; it is the only non-string value in
     * the parcel.
     */
    private int scale;
    private String province;
    private String city;
    private String county;
    private String creator_name;
    private String creator_phone;
    private String creator_email;
    private String address_code;

    /**
     * Stores every argument as given, null included, although the getters still return "" for
     * those fields.
     */
    public EnterPriseCreateEntity(String enterprise_name, int scale,
                                  String province, String city, String county,
                                  String creator_name, String creator_phone, String creator_email,
                                  String address_code) {
        this.enterprise_name = enterprise_name;
        this.scale = scale;
        this.province = province;
        this.city = city;
        this.county = county;
        this.creator_name = creator_name;
        this.creator_phone = creator_phone;
        this.creator_email = creator_email;
        this.address_code = address_code;
    }

    /**
     * scale is read with readInt right after enterprise_name; reading it out of place or as a
     * string misaligns every later field.
     */
    public void readFromParcel(Parcel in) {
        enterprise_name = in.readString();
        scale = in.readInt();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        creator_name = in.readString();
        creator_phone = in.readString();
        creator_email = in.readString();
        address_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enterprise_name);
        dest.writeInt(scale);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(creator_name);
        dest.writeString(creator_phone);
        dest.writeString(creator_email);
        dest.writeString(address_code);
    }

    /**
     * CREATOR uses this constructor; it repeats readFromParcel's sequence and must stay in step
     * with it.
     */
    protected EnterPriseCreateEntity(Parcel in) {
        enterprise_name = in.readString();
        scale = in.readInt();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        creator_name = in.readString();
        creator_phone = in.readString();
        creator_email = in.readString();
        address_code = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel.
     */
    public static final Creator<EnterPriseCreateEntity> CREATOR = new Creator<EnterPriseCreateEntity>() {
        @Override
        public EnterPriseCreateEntity createFromParcel(Parcel source) {
            return new EnterPriseCreateEntity(source);
        }

        @Override
        public EnterPriseCreateEntity[] newArray(int size) {
            return new EnterPriseCreateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string null and scale 0 until the setters run.
     */
    public EnterPriseCreateEntity() {
    }

    /**
     * String getters return "" for a null field so callers need no check.
     */
    public String getAddress_code() {
        return address_code == null ? "" : address_code;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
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

    public String getProvince() {
        return province == null ? "" : province;
    }

    public int getScale() {
        return scale;
    }

    /**
     * String setters store "" for null; setScale stores the int unchanged.
     */
    public void setAddress_code(String address_code) {
        this.address_code = address_code == null ? "" : address_code;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCounty(String county) {
        this.county = county == null ? "" : county;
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

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
