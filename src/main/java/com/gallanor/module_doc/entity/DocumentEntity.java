/*
 * Holds one document's name, local path, Uri, DocType, size and creation time, and lets it travel
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order. The
 * Parcel constructor (used by CREATOR) and readFromParcel read them back in that same order, so
 * all three must change together. The type goes into the Parcel as its enum ordinal, with -1
 * standing for null. The name and path getters turn null into an empty string.
 */
package com.gallanor.module_doc.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.comres.type.DocType;

@SuppressWarnings("unused")
public class DocumentEntity implements Parcelable {
    /**
     * Android rebuilds instances through this static field. createFromParcel hands the Parcel to
     * the protected constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<DocumentEntity> CREATOR = new Parcelable.Creator<DocumentEntity>() {
        @Override
        public DocumentEntity createFromParcel(Parcel source) {
            return new DocumentEntity(source);
        }

        @Override
        public DocumentEntity[] newArray(int size) {
            return new DocumentEntity[size];
        }
    };

    /*文件名*/
    private String name;
    /*本地文件路径*/
    private String path;
    /*文件Uri*/
    private Uri uri;
    /*文件类型*/
    private DocType docType;
    /*文件大小*/
    private long size;
    /*创建时间*/
    private long createTime;

    public DocumentEntity(String name, String path, Uri uri, DocType docType, long size, long createTime) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.docType = docType;
        this.size = size;
        this.createTime = createTime;
    }

    /**
     * Fills an existing instance with the same read sequence as the Parcel constructor. It must
     * start at the position where a writeToParcel output begins, or every later field shifts.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.path = source.readString();
        this.uri = source.readParcelable(Uri.class.getClassLoader());
        int tmpDocType = source.readInt();
        // -1 maps back to null. Any other value indexes DocType.values(), so writer and reader
        // must share the same constant order: ordinal 2 resolves to whichever constant is third
        // when read.
        this.docType = tmpDocType == -1 ? null : DocType.values()[tmpDocType];
        this.size = source.readLong();
        this.createTime = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        // The Uri is nested as its own Parcelable with the same flags, and is read back using
        // Uri's class loader.
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.docType == null ? -1 : this.docType.ordinal());
        dest.writeLong(this.size);
        dest.writeLong(this.createTime);
    }

    public DocumentEntity() {
    }

    protected DocumentEntity(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        int tmpDocType = in.readInt();
        this.docType = tmpDocType == -1 ? null : DocType.values()[tmpDocType];
        this.size = in.readLong();
        this.createTime = in.readLong();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        // The field itself can still be null when it comes from the constructor or a Parcel. Only
        // setName and setPath normalize null to "" on the way in.
        return path == null ? "" : path;
    }

    public DocType getDocType() {
        return docType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
