/*
 * Carries a request to join an enterprise: the enterprise id and the applicant's name, phone and
 * email. It is sent as a Parcelable, and all three parcel methods use the order enterprise_id,
 * name, phone, email. Getters and setters swap null for an empty string, while the four-argument
 * constructor stores its values unchanged.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinEnterpriseEntity implements Parcelable {

    private String enterprise_id;
    private String name;
    private String phone;
    private String email;

    /**
     * Stores the arguments as given, null included; the getters still return "" for those fields.
     */
    public JoinEnterpriseEntity(String enterprise_id, String name, String phone, String email) {
        this.enterprise_id = enterprise_id;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Must read in the order enterprise_id, name, phone, email to match writeToParcel, or the
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        enterprise_id = in.readString();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enterprise_id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
    }

    protected JoinEnterpriseEntity(Parcel in) {
        enterprise_id = in.readString();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<JoinEnterpriseEntity> CREATOR = new Creator<JoinEnterpriseEntity>() {
        @Override
        public JoinEnterpriseEntity createFromParcel(Parcel source) {
            return new JoinEnterpriseEntity(source);
        }

        @Override
        public JoinEnterpriseEntity[] newArray(int size) {
            return new JoinEnterpriseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all four fields null until the setters run.
     */
    public JoinEnterpriseEntity() {
    }

    /**
     * Getters return "" for a null field.
     */
    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getEnterprise_id() {
        return enterprise_id == null ? "" : enterprise_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    /**
     * Setters store "" for null, so the field is never null after this call.
     */
    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id == null ? "" : enterprise_id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }
}
