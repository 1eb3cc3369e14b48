/*
 * Holds a scan's file paths, name, selection type, auto-enhance switch and page count, and passes
 * them between components as a Parcelable in a fixed field order.
 */
package com.gallanor.common.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ScanConfigEntity
 * 功能描述：Scan Configuration Entity
 **/
public class ScanConfigEntity implements Parcelable {
    /**
     * 默认构造
     */
    public ScanConfigEntity() {
    }

    /**
     * 反序列化
     */
    protected ScanConfigEntity(Parcel in) {
        // Reads the list first, matching writeToParcel; a null list written there comes back as
        // null, which getPaths then hides.
        this.paths = in.createStringArrayList();
        this.name = in.readString();
        this.type = in.readInt();
        this.enabled = in.readByte() != 0;
        this.count = in.readInt();
    }

    /**
     * 序列化
     */
    public static final Creator<ScanConfigEntity> CREATOR = new Creator<ScanConfigEntity>() {
        @Override
        public ScanConfigEntity createFromParcel(Parcel in) {
            return new ScanConfigEntity(in);
        }

        @Override
        public ScanConfigEntity[] newArray(int size) {
            return new ScanConfigEntity[size];
        }
    };

    /**
     * 文件路径集合
     */
    private List<String> paths;

    public List<String> getPaths() {
        // When no list is stored, each call returns a fresh empty list that is not kept, so items
        // added to it are lost; call setPaths to store a list. A stored list is returned itself,
        // so changes to it change this entity.
        return paths == null ? new ArrayList<>() : paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    /**
     * 文件名
     */
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * 选择类型
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 是否自动增强
     */
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * 文件页数
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(paths);
        dest.writeString(name);
        dest.writeInt(type);
        // The enabled switch travels as one byte, 1 or 0, and reads back as true for any nonzero
        // byte.
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(count);
    }
}
