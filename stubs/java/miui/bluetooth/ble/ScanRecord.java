// Stand-in for the MIUI framework's BLE scan record (miui.bluetooth.ble), which no registry
// serves: it keeps the advertisement bytes a scan result carries.
package miui.bluetooth.ble;

import java.util.Arrays;

public final class ScanRecord {
    private final byte[] bytes;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return scanRecord == null ? null : new ScanRecord(scanRecord.clone());
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScanRecord && Arrays.equals(bytes, ((ScanRecord) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
