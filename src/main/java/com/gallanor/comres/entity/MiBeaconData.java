/*
 * Decodes a raw BLE advertisement record by reading fixed byte offsets, swapping byte order for
 * values the frame stores little-endian. The record array is the only state read, and accessors
 * index it directly. A record shorter than an accessor's highest offset therefore throws
 * ArrayIndexOutOfBoundsException, unless isHoneyDevice's length check or getSn's catch applies.
 * byteToInts splits single bytes into bits for the capability and frame-control decoders, and
 * getVersion decides getSn's format.
 */
package com.gallanor.comres.entity;

import com.clj.fastble.utils.HexUtil;
import com.gallanor.log.LogUtils;

/**
 * 解析miBeacon的广播帧
 */
public class MiBeaconData {
    private byte[] scanRecordData;    //广播帧Byte[]
    private byte flagsValue;

    public MiBeaconData(byte[] scanRecordData) {
        this.scanRecordData = scanRecordData;
    }

    /**
     * Writes each byte as its unsigned decimal value and pads values under 10 with one zero; e.g.
     * {0x05, 0xC8} gives "05" + "200" = "05200". Values 10 to 255 get no padding, so the output
     * length varies and N is only a capacity hint.
     */
    public static String byteArrayToString(byte[] bytes) {
        final int N = bytes.length * 2;
        StringBuilder result = new StringBuilder(N);
        for (byte b : bytes) {
            int i = b & 255;
            if (i < 10) {
                result.append('0');
            }
            result.append(i);
        }
        return result.toString();
    }

    public CapabilityBean getCapabilityBean() {
        CapabilityBean capabilityBean = new CapabilityBean();
        // Bit 0 of byte 18 is connectable, bits 1 and 2 form a mesh ability of 0 to 3, and bits 3
        // and 4 form a bond ability of 0 to 3; e.g. 0x0B (bits 1,1,0,1,0) gives connectable 1,
        // mesh 1 and bond 1.
        int[] intArray = byteToInts(scanRecordData[18]);
        capabilityBean.setConnectable(intArray[0]);
        capabilityBean.setMeshAbility(intArray[1] + intArray[2] * 2);
        capabilityBean.setBondAbility(intArray[3] + intArray[4] * 2);
        return capabilityBean;
    }

    /**
     * 获取帧控制(bit)
     */

    public FrameControlBean getFrameControlBean() {
        int[] intArray1 = byteToInts(scanRecordData[7]);
        int[] intArray2 = byteToInts(scanRecordData[8]);
        FrameControlBean frameControlBean = new FrameControlBean(intArray1[0], intArray1[1], intArray1[3],
                intArray1[4], intArray1[5], intArray1[6], intArray2[1], intArray2[2], intArray2[3]);

        return frameControlBean;
    }

    /**
     * 获取产品ID
     * 小端传输，如大端
     *
     * @return 产品ID
     */
    public String getProductId() {
        // Bytes 9 and 10 are swapped so the high byte prints first.
        return HexUtil.formatHexString(new byte[]{scanRecordData[10], scanRecordData[9]});
    }

    /**
     * 获取sn
     */
    public String getSn() {
        try {
            // Version 4 frames take four ASCII characters from bytes 16, 17, 24 and 25; other
            // versions print bytes 17 then 16 in decimal via byteArrayToString. Any exception,
            // including a record too short for the ASCII branch, falls back to the two-byte
            // decimal form, which still needs bytes 16 and 17.
            if (getVersion() != 4) {
                return byteArrayToString(new byte[]{scanRecordData[17], scanRecordData[16]});
            } else {
                byte[] byteGroupSn = new byte[]{scanRecordData[16], scanRecordData[17], scanRecordData[24], scanRecordData[25]};
                return new String(byteGroupSn, "ascii");
            }
        } catch (Exception e) {
            LogUtils.e("MiBeaconData getSn e = " + e.getMessage());
            e.printStackTrace();
            return byteArrayToString(new byte[]{scanRecordData[17], scanRecordData[16]});
        }
    }

    public boolean isHoneyDevice() {
        // The length check runs first, so the index reads after it are skipped on short records.
        // The (byte) casts are needed because 0xfe as an int is 254, while the stored signed byte
        // is -2.
        return scanRecordData.length >= 20 && getServiceUUID()[0] == (byte) 0xfe && getServiceUUID()[1] == (byte) 0x95
                && getProductID()[0] == (byte) 0x06 && getProductID()[1] == (byte) 0x46;
    }

    /**
     * 获取version
     */
    public int getVersion() {
        // Assembles bits 4 to 7 of byte 8, its high nibble, into a value from 0 to 15; e.g. 0x40
        // sets only bit 6, giving version 4.
        int version = (scanRecordData[8] & 0x10) == 0 ? 0 : 1;
        version += ((scanRecordData[8] & 0x20) == 0 ? 0 : 1) * 2;
        version += ((scanRecordData[8] & 0x40) == 0 ? 0 : 1) * 4;
        version += ((scanRecordData[8] & 0x80) == 0 ? 0 : 1) * 8;
        LogUtils.e("getVersion = " + version);
        return version;
    }

    /**
     * 是否是配网状态
     *
     * @return status
     */
    public boolean isConfigNet() {
        return (scanRecordData[7] & 2) != 0;
    }

    public static int[] byteToInts(byte byteNum) {
        int[] intArray = new int[8];
        int bit;
        for (int i = 0; i < 8; i++) {
            // Math.pow yields the masks 1, 2, ..., 128, so intArray[i] holds bit i, least
            // significant first; e.g. 0x82 gives [0,1,0,0,0,0,0,1].
            bit = (byteNum & (int) Math.pow(2, i)) == 0 ? 0 : 1;
            intArray[i] = bit;
        }
        return intArray;
    }

    public byte[] getBssid() {
        return new byte[]{scanRecordData[23], scanRecordData[22], scanRecordData[21], scanRecordData[20], scanRecordData[19], scanRecordData[18]};
    }

    public byte getCap() {
        return scanRecordData[18];
    }

    public byte[] getEnd() {
        return new byte[]{scanRecordData[20], scanRecordData[19]};
    }

    public byte getFlagsValue() {
        return scanRecordData[2];
    }

    public byte getFrameCnt() {
        return scanRecordData[11];
    }

    public byte[] getFrameControl() {
        return new byte[]{scanRecordData[8], scanRecordData[7]};
    }

    public byte[] getMac() {
        return new byte[]{scanRecordData[12], scanRecordData[13], scanRecordData[14], scanRecordData[15], scanRecordData[16], scanRecordData[17]};
    }

    public byte[] getNetworkIp() {
        return new byte[]{scanRecordData[15], scanRecordData[14], scanRecordData[13], scanRecordData[12]};
    }

    public byte[] getProductID() {
        return new byte[]{scanRecordData[9], scanRecordData[10]};
    }

    public byte[] getScanRecordData() {
        return this.scanRecordData;
    }

    public int getServiceDataLength() {
        return scanRecordData[3];
    }

    public byte[] getServiceUUID() {
        return new byte[]{scanRecordData[5], scanRecordData[6]};
    }

    public byte[] getSnId() {
        return new byte[]{scanRecordData[17], scanRecordData[16]};
    }

    public void setScanRecordData(byte[] scanRecordData) {
        this.scanRecordData = scanRecordData;
    }
}
