/*
 * Holds one request to join an enterprise and carries it between Android components as a
 * Parcelable. Besides the request, it holds the enterprise's name, size, region and creator, the
 * applicant's contact details, and the request status and times. writeToParcel writes the fifteen
 * fields in a fixed order. The Parcel constructor used by CREATOR and readFromParcel both read
 * them back in that same order, so the three lists must change together. String getters return ""
 * in place of null and string setters store "" for null, so the String accessors never hand out
 * null even when an unparcelled instance holds null fields.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinHistoryDetailEntity implements Parcelable {
    private String id; //申请记录唯一标识
    private String enterprise_name; //企业名
    private int scale; //企业规模
    private String province; //省
    private String city; //市
    private String county; //区/县
    private String creator_name; //创建者姓名
    private String enterprise_id; //企业ID
    private String user_id; //成员用户ID
    private String name; //成员真实姓名
    private String phone; //成员手机号
    private String email; //成员邮箱
    private int status; //申请状态
    private String create_time; //创建时间
    private String update_time; //申请处理更新时间

    /**
     * Leaves every String field null and both ints at 0 until a setter or readFromParcel fills
     * them; the getters still report "" for those nulls.
     */
    public JoinHistoryDetailEntity() {
    }

    /**
     * Refills an existing instance from the Parcel's current position using the same order
     * writeToParcel uses, so the position must sit at the start of this object's data.
     */
    public void readFromParcel(Parcel reader) {
        this.id = reader.readString();
        this.enterprise_name = reader.readString();
        // scale is read with readInt because writeToParcel stores it with writeInt; reading a
        // string here instead would shift every later field by one.
        this.scale = reader.readInt();
        this.province = reader.readString();
        this.city = reader.readString();
        this.county = reader.readString();
        this.creator_name = reader.readString();
        this.enterprise_id = reader.readString();
        this.user_id = reader.readString();
        this.name = reader.readString();
        this.phone = reader.readString();
        this.email = reader.readString();
        // status is read with readInt in the thirteenth slot, between email and create_time,
        // exactly where writeToParcel put it.
        this.status = reader.readInt();
        this.create_time = reader.readString();
        this.update_time = reader.readString();
    }

    /**
     * The order here must match the Parcel constructor and readFromParcel field for field; adding,
     * removing or moving one field on only one side makes every later field come back with a
     * neighbour's value. Null strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.enterprise_name);
        dest.writeInt(this.scale);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.creator_name);
        dest.writeString(this.enterprise_id);
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeInt(this.status);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the Parcelable has no special
        // contents to report.
        return 0;
    }

    /**
     * Called by CREATOR when the platform rebuilds the object; it mirrors readFromParcel line for
     * line.
     */
    protected JoinHistoryDetailEntity(Parcel in) {
        this.id = in.readString();
        this.enterprise_name = in.readString();
        this.scale = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.creator_name = in.readString();
        this.enterprise_id = in.readString();
        this.user_id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.status = in.readInt();
        this.create_time = in.readString();
        this.update_time = in.readString();
    }

    /**
     * The static CREATOR the Parcelable contract requires for rebuilding instances from a Parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<JoinHistoryDetailEntity> CREATOR = new Parcelable.Creator<JoinHistoryDetailEntity>() {
        @Override
        public JoinHistoryDetailEntity createFromParcel(Parcel source) {
            return new JoinHistoryDetailEntity(source);
        }

        @Override
        public JoinHistoryDetailEntity[] newArray(int size) {
            return new JoinHistoryDetailEntity[size];
        }
    };

    /**
     * Each String getter substitutes "" for null, so a city left null by the default constructor
     * or a parcel read comes back here as "".
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getCreator_name() {
        return creator_name == null ? "" : creator_name;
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

    public String getProvince() {
        return province == null ? "" : province;
    }

    /**
     * scale and status pass through unchanged; this class puts no range on them.
     */
    public int getScale() {
        return scale;
    }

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
     * Each String setter stores "" for a null argument, so after a setter call that field is never
     * null; only the constructors and readFromParcel can leave nulls.
     */
    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCounty(String county) {
        this.county = county == null ? "" : county;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name == null ? "" : creator_name;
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

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setScale(int scale) {
        this.scale = scale;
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

    /**
     * Prints the raw fields, so a field the getter would report as "" shows up here as "null" when
     * it is actually null.
     */
    @Override
    public String toString() {
        return "JoinHistoryDetailEntity{" +
                "id='" + id + '\'' +
                ", enterprise_name='" + enterprise_name + '\'' +
                ", scale=" + scale +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", creator_name='" + creator_name + '\'' +
                ", enterprise_id='" + enterprise_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
