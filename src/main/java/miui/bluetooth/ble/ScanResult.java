/*
 * Holds one Bluetooth LE scan hit (device, advertised record, signal strength and timestamp) and
 * carries it between processes as a Parcelable. writeToParcel and readFromParcel share one fixed
 * layout: an int marker of 1 or 0 before the device and before the record bytes, then the RSSI as
 * an int and the timestamp as a long. The two methods must keep that order in step. equals and
 * hashCode both use the same four fields, through null-tolerant helpers.
 */
package miui.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ScanResult implements Parcelable {
    private BluetoothDevice mDevice;
    private int mFlags = 0;
    private int mRssi;
    private ScanRecord mScanRecord;
    private long mTimestampNanos;

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A marker other than 1 skips that
     * field and leaves it null.
     */
    private void readFromParcel(Parcel in) {
        if (in.readInt() == 1) {
            this.mDevice = BluetoothDevice.CREATOR.createFromParcel(in);
        }
        if (in.readInt() == 1) {
            // The record travels as the byte array from getBytes() and is rebuilt here.
            this.mScanRecord = ScanRecord.parseFromBytes(in.createByteArray());
        }
        this.mRssi = in.readInt();
        this.mTimestampNanos = in.readLong();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact runtime class, so only another ScanResult can match.
        if (obj == null || ScanResult.class != obj.getClass()) {
            return false;
        }
        ScanResult other = (ScanResult) obj;
        if (objectsEqual(this.mDevice, other.mDevice) && this.mRssi == other.mRssi && objectsEqual(this.mScanRecord, other.mScanRecord) && this.mTimestampNanos == other.mTimestampNanos) {
            return true;
        }
        return false;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The marker lets the reader tell a null device from a written one. Any change in order
        // here must be mirrored in readFromParcel.
        if (this.mDevice != null) {
            dest.writeInt(1);
            this.mDevice.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (this.mScanRecord != null) {
            dest.writeInt(1);
            dest.writeByteArray(this.mScanRecord.getBytes());
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(this.mRssi);
        dest.writeLong(this.mTimestampNanos);
    }

    public ScanResult(BluetoothDevice device, ScanRecord scanRecord, int rssi, long timestampNanos, int mFlags) {
        this.mDevice = device;
        this.mScanRecord = scanRecord;
        this.mRssi = rssi;
        this.mTimestampNanos = timestampNanos;
        this.mFlags = mFlags;
    }

    private ScanResult(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Two nulls are equal. A null a with a non-null b is unequal. Otherwise the result is whatever
     * a.equals(b) returns.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Arrays.hashCode over the varargs array, so the order of the values changes the hash.
     */
    private static int hashValues(Object... values) {
        return Arrays.hashCode(values);
    }

    public static String valueToString(Object value) {
        return value == null ? "null" : value.toString();
    }

    public BluetoothDevice getDevice() {
        return this.mDevice;
    }

    public int getFlags() {
        return this.mFlags;
    }

    public int getRssi() {
        return this.mRssi;
    }

    public int describeContents() {
        return 0;
    }

    public ScanRecord getScanRecord() {
        return this.mScanRecord;
    }

    public long getTimestampNanos() {
        return this.mTimestampNanos;
    }

    /**
     * Hashes the same four fields that equals compares, with the primitives boxed, so equal
     * results get equal hashes.
     */
    public int hashCode() {
        return hashValues(this.mDevice, Integer.valueOf(this.mRssi), this.mScanRecord, Long.valueOf(this.mTimestampNanos));
    }

    public String toString() {
        return "ScanResult{mDevice=" + this.mDevice + ", mScanRecord=" + valueToString(this.mScanRecord) + ", mRssi=" + this.mRssi + ", mTimestampNanos=" + this.mTimestampNanos + '}';
    }
}
