/*
 * Holds two counters, new members and join applications, and passes them as a Parcelable by
 * writing and reading the two ints in the order new_member_cnt, then apply_cnt.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckJoinMemberEntity implements Parcelable {

    /**
     * Primitive ints have no null state and start at 0 when the no-arg constructor is used.
     */
    private int new_member_cnt;
    private int apply_cnt;

    public CheckJoinMemberEntity() {
    }

    /**
     * Reading apply_cnt first would silently swap the two counts, since both are plain ints.
     */
    public void readFromParcel(Parcel in) {
        new_member_cnt = in.readInt();
        apply_cnt = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(new_member_cnt);
        dest.writeInt(apply_cnt);
    }

    protected CheckJoinMemberEntity(Parcel in) {
        new_member_cnt = in.readInt();
        apply_cnt = in.readInt();
    }

    /**
     * Android rebuilds instances through the Parcel constructor via this CREATOR.
     */
    public static final Creator<CheckJoinMemberEntity> CREATOR = new Creator<CheckJoinMemberEntity>() {
        @Override
        public CheckJoinMemberEntity createFromParcel(Parcel source) {
            return new CheckJoinMemberEntity(source);
        }

        @Override
        public CheckJoinMemberEntity[] newArray(int size) {
            return new CheckJoinMemberEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



    public int getApply_cnt() {
        return apply_cnt;
    }

    public int getNew_member_cnt() {
        return new_member_cnt;
    }

    public void setApply_cnt(int apply_cnt) {
        this.apply_cnt = apply_cnt;
    }

    public void setNew_member_cnt(int new_member_cnt) {
        this.new_member_cnt = new_member_cnt;
    }

    @Override
    public String toString() {
        return "CheckJoinMemberEntity{" +
                "new_member_cnt=" + new_member_cnt +
                ", apply_cnt=" + apply_cnt +
                '}';
    }
}
