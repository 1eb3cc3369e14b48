/*
 * Holds one enterprise member as a list entry and passes it between Android components as a
 * Parcelable. It holds avatar, contacts, ids, status and times, plus an isSelected flag and a uid
 * string, and both extras travel through the Parcel too. writeToParcel and both readers follow one
 * order, ending with the selection byte and then uid; the readers are the Parcel constructor
 * behind CREATOR and readFromParcel. A change to one of these three lists needs the same change in
 * the other two. String accessors map null to "".
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinMemberEntity implements Parcelable {
    private String avatar; //成员头像
    private String create_time; //创建时间
    private String email; //成员邮箱
    private String enterprise_id; //企业ID
    private String id; //成员对应的ID
    private String name; //成员真实姓名
    private String phone; //成员手机号
    private int status;
    private String update_time; //更新时间
    private String user_id; //成员用户ID

    /**
     * Kept with the member fields and parcelled as one byte, so a selection made on one side is
     * still there after the object is passed on; defaults to false.
     */
    private boolean isSelected;

    private String uid;

    /**
     * Starts with all strings null, status 0 and isSelected false.
     */
    public JoinMemberEntity() {
    }

    /**
     * Reads from the Parcel's current position in the same order writeToParcel writes, including
     * the selection byte before uid.
     */
    public void readFromParcel(Parcel reader) {
        this.avatar = reader.readString();
        this.create_time = reader.readString();
        this.email = reader.readString();
        this.enterprise_id = reader.readString();
        this.id = reader.readString();
        this.name = reader.readString();
        this.phone = reader.readString();
        this.status = reader.readInt();
        this.update_time = reader.readString();
        this.user_id = reader.readString();
        // Any non-zero byte counts as selected; writeToParcel stores 1 for true and 0 for false.
        this.isSelected = reader.readByte() != 0;
        this.uid = reader.readString();
    }

    /**
     * Called through CREATOR; reads the same twelve values, in the same order, as readFromParcel.
     */
    protected JoinMemberEntity(Parcel in) {
        this.avatar = in.readString();
        this.create_time = in.readString();
        this.email = in.readString();
        this.enterprise_id = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.status = in.readInt();
        this.update_time = in.readString();
        this.user_id = in.readString();
        this.isSelected = in.readByte() != 0;
        this.uid = in.readString();
    }

    /**
     * Needed by the Parcelable contract; newArray allocates an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<JoinMemberEntity> CREATOR = new Parcelable.Creator<JoinMemberEntity>() {
        @Override
        public JoinMemberEntity createFromParcel(Parcel source) {
            return new JoinMemberEntity(source);
        }

        @Override
        public JoinMemberEntity[] newArray(int size) {
            return new JoinMemberEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match both readers exactly; for example, moving uid before the selection byte
        // would make a reader take the first byte of uid's data as the flag.
        dest.writeString(this.avatar);
        dest.writeString(this.create_time);
        dest.writeString(this.email);
        dest.writeString(this.enterprise_id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.status);
        dest.writeString(this.update_time);
        dest.writeString(this.user_id);
        // The boolean is written as a single byte, 1 or 0, because that is how both readers decode
        // it.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
    }

    /**
     * String getters return "" when the field is null, which happens after the default constructor
     * or a parcel read of a null string.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getEnterprise_id() {
        return enterprise_id == null ? "" : enterprise_id;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    /**
     * Reflects only the last setSelected call or parcel read; no other field changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * String setters store "" in place of null, so a value set through them is never null.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id == null ? "" : enterprise_id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time == null ? "" : update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id == null ? "" : user_id;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null field appears as "null".
        return "MemberInfoResultEntity{" +
                "avatar='" + avatar + '\'' +
                ", create_time='" + create_time + '\'' +
                ", email='" + email + '\'' +
                ", enterprise_id='" + enterprise_id + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", status=" + status +
                ", update_time='" + update_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
