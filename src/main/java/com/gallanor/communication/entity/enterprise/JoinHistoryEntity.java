/*
 * Holds a summary of one request to join an enterprise and passes it between Android components as
 * a Parcelable. It holds the applicant's name and contacts, the enterprise id and name, and the
 * request status and times. writeToParcel and the two readers share one order: seven strings, the
 * int status, then two time strings. The Parcel constructor behind CREATOR builds new instances,
 * and readFromParcel reuses an existing one, so all three must be edited together. String
 * accessors turn null into "" both when reading and when storing.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinHistoryEntity implements Parcelable {
    private String id; //申请记录唯一标识
    private String name; //成员真实姓名
    private String phone; //手机号
    private String email; //邮箱
    private String user_id; //成员用户ID
    private String enterprise_id; //企业ID
    private String enterprise_name; //申请加入企业名称
    private int status; //申请状态
    private String create_time; //创建时间
    private String update_time; //申请处理更新时间

    /**
     * All String fields start as null and status as 0; getters hide the nulls as "".
     */
    public JoinHistoryEntity() {
    }

    /**
     * Reads from the Parcel's current position in the writeToParcel order; status is the only
     * readInt, in the eighth slot.
     */
    public void readFromParcel(Parcel reader) {
        this.id = reader.readString();
        this.name = reader.readString();
        this.phone = reader.readString();
        this.email = reader.readString();
        this.user_id = reader.readString();
        this.enterprise_id = reader.readString();
        this.enterprise_name = reader.readString();
        this.status = reader.readInt();
        this.create_time = reader.readString();
        this.update_time = reader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay identical to the Parcel constructor and readFromParcel, otherwise
        // each later field is read into the wrong member.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.user_id);
        dest.writeString(this.enterprise_id);
        dest.writeString(this.enterprise_name);
        dest.writeInt(this.status);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    /**
     * Used by CREATOR; reads the same sequence as readFromParcel.
     */
    protected JoinHistoryEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.user_id = in.readString();
        this.enterprise_id = in.readString();
        this.enterprise_name = in.readString();
        this.status = in.readInt();
        this.create_time = in.readString();
        this.update_time = in.readString();
    }

    /**
     * Required by the Parcelable contract; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<JoinHistoryEntity> CREATOR = new Parcelable.Creator<JoinHistoryEntity>() {
        @Override
        public JoinHistoryEntity createFromParcel(Parcel source) {
            return new JoinHistoryEntity(source);
        }

        @Override
        public JoinHistoryEntity[] newArray(int size) {
            return new JoinHistoryEntity[size];
        }
    };

    /**
     * String getters return "" for null, covering instances whose fields were never set or were
     * read back as null.
     */
    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getEnterprise_id() {
        return enterprise_id == null ? "" : enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name == null ? "" : enterprise_name;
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

    /**
     * status is returned as stored; setStatus accepts any int.
     */
    public int getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    /**
     * String setters replace a null argument with "", so a setter never stores null.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id == null ? "" : enterprise_id;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name == null ? "" : enterprise_name;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time == null ? "" : update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id == null ? "" : user_id;
    }

    @Override
    public String toString() {
        // Prints raw field values, so a null field appears as "null" rather than "".
        return "JoinHistoryEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", user_id='" + user_id + '\'' +
                ", enterprise_id='" + enterprise_id + '\'' +
                ", enterprise_name='" + enterprise_name + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
