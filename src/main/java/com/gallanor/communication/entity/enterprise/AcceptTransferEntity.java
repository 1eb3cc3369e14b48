/*
 * Carries an enterprise admin transfer record, made of its id, the enterprise, the original and
 * new admin, a verify code and three time strings, and passes it between Android components as a
 * Parcelable. writeToParcel, the protected Parcel constructor that CREATOR calls, and
 * readFromParcel all handle the same eight string fields in one fixed order, and that order is the
 * wire format. Adding or moving a field means changing all three together. Getters and setters
 * replace null with an empty string.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class AcceptTransferEntity implements Parcelable {

    /**
     * Every field, including the times, is a String stored exactly as received; nothing here
     * parses or checks it.
     */
    private String id;
    private String enterprise_id;
    private String original_admin;
    private String new_admin;
    private String verify_code;
    private String expire_time;
    private String create_time;
    private String update_time;

    public AcceptTransferEntity() {
    }

    /**
     * Refills an existing instance in the same sequence that writeToParcel used; reading in any
     * other order puts values in the wrong fields, for example swapping original_admin and
     * new_admin.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        enterprise_id = in.readString();
        original_admin = in.readString();
        new_admin = in.readString();
        verify_code = in.readString();
        expire_time = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(enterprise_id);
        dest.writeString(original_admin);
        dest.writeString(new_admin);
        dest.writeString(verify_code);
        dest.writeString(expire_time);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }

    /**
     * CREATOR uses this constructor to build a new instance; it must read in the same order as
     * readFromParcel.
     */
    protected AcceptTransferEntity(Parcel in) {
        id = in.readString();
        enterprise_id = in.readString();
        original_admin = in.readString();
        new_admin = in.readString();
        verify_code = in.readString();
        expire_time = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<AcceptTransferEntity> CREATOR = new Creator<AcceptTransferEntity>() {
        @Override
        public AcceptTransferEntity createFromParcel(Parcel source) {
            return new AcceptTransferEntity(source);
        }

        @Override
        public AcceptTransferEntity[] newArray(int size) {
            return new AcceptTransferEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds plain strings and no file descriptors.
        return 0;
    }



    public String getCreate_time() {
        // All getters return "" for a null field, including one left null by parcel reading.
        return create_time==null?"":create_time;
    }

    public String getEnterprise_id() {
        return enterprise_id==null?"":enterprise_id;
    }

    public String getExpire_time() {
        return expire_time==null?"":expire_time;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getNew_admin() {
        return new_admin==null?"":new_admin;
    }

    public String getOriginal_admin() {
        return original_admin==null?"":original_admin;
    }

    public String getUpdate_time() {
        return update_time==null?"":update_time;
    }

    public String getVerify_code() {
        return verify_code==null?"":verify_code;
    }

    public void setCreate_time(String create_time) {
        // Setters store "" for null, so only parcel reading or the default constructor can leave a
        // field null.
        this.create_time = create_time==null?"":create_time;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id==null?"":enterprise_id;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time==null?"":expire_time;
    }

    public void setId(String id) {
        this.id = id==null?"":id;
    }

    public void setNew_admin(String new_admin) {
        this.new_admin = new_admin==null?"":new_admin;
    }

    public void setOriginal_admin(String original_admin) {
        this.original_admin = original_admin==null?"":original_admin;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time==null?"":update_time;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code==null?"":verify_code;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset ones appear as null.
        return "AcceptTransferEntity{" +
                "id='" + id + '\'' +
                ", enterprise_id='" + enterprise_id + '\'' +
                ", original_admin='" + original_admin + '\'' +
                ", new_admin='" + new_admin + '\'' +
                ", verify_code='" + verify_code + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
