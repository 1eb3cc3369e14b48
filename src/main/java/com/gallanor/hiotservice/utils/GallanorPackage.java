/*
 * Builds and reads frames of a byte-level device protocol whose fields sit at fixed offsets.
 * Builder.build writes a 0x7E start byte, one-byte flag and type fields, four-byte source and
 * destination addresses, a two-byte sequence and a two-byte device id, a two-byte control word,
 * the payload, an 8-bit additive checksum and a closing 0x7E. The outer class wraps a received
 * frame, and its field getters pass through normalized and then read those same offsets. In the
 * control word, the low 10 bits hold the payload length, bits 10 to 12 hold the data type and bit
 * 13 marks encryption.
 */
package com.gallanor.hiotservice.utils;

import com.gallanor.log.LogUtils;

/**
 * 构建 协议 数据包
 */
public class GallanorPackage {
    /**
     * Collects header fields through chained setters; nothing is checked until build reads them
     * all at once.
     */
    public static class Builder {

        private byte flag;

        private byte subFlag;

        private byte srcType;

        private byte subType;

        private byte dstType;

        private long srcAddr;

        private long dstAddr;

        private int sequence;

        private int deviceId;

        /**
         * Payload length for the control word. setData and setPrefixedData keep it equal to the
         * payload size, but setLength alone can set any value.
         */
        private int dataLength;

        private byte[] payload;

        private boolean encrypted = false;

        /**
         * Chooses the bits build sets in control bits 10 to 12; 0, 4 and any value other than 1,
         * 2, 3, 5 or 6 leave them clear.
         */
        private int dataType = 0;

        public Builder setFlag(byte flag) {
            this.flag = flag;
            return this;
        }

        public Builder setSrcAddr(int srcAddr) {
            this.srcAddr = srcAddr;
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder setSubFlag(byte subFlag) {
            this.subFlag = subFlag;
            return this;
        }

        public Builder setDstAddr(int dstAddr) {
            this.dstAddr = dstAddr;
            return this;
        }

        public Builder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder setDeviceId(int deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setLength(int dataLength) {
            this.dataLength = dataLength;
            return this;
        }

        public Builder setSubType(byte subType) {
            this.subType = subType;
            return this;
        }

        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setDstType(byte dstType) {
            this.dstType = dstType;
            return this;
        }

        public Builder setSrcType(byte srcType) {
            this.srcType = srcType;
            return this;
        }

        /**
         * Keeps the array itself and takes the length from it, so a null argument throws
         * NullPointerException here.
         */
        public Builder setData(byte[] data) {
            this.payload = data;
            setLength(data.length);
            return this;
        }

        /**
         * 设置时将length和body合并
         * @param length 原有length
         * @param data 原有body
         */
        @Deprecated
        public Builder setPrefixedData(int length, byte[] data) {
            // The payload becomes a four-byte encoding of length followed by data, so 10 data
            // bytes give a 14-byte payload and dataLength 14.
            byte[] body = new byte[data.length + 4];
            byte[] lengthByte = CommonUtils.toFourBytes(length);
            System.arraycopy(lengthByte, 0, body, 0, lengthByte.length);
            System.arraycopy(data, 0, body, lengthByte.length, data.length);
            this.payload = body;
            setLength(body.length);
            return this;
        }

        /**
         * The frame is the payload length plus 22 bytes: 20 header bytes before PAYLOAD_INDEX and
         * two trailing bytes. A 5-byte payload gives 27 bytes, with the checksum at index 25 and
         * 0x7E at 26.
         */
        public byte[] build() {
            LogUtils.e("frame data==>" + dataLength + "--------" + flag + "---" + subFlag + "---" + srcType);
            byte[] frame = new byte[(dataLength & 1023) + 22];
            frame[0] = (byte)0x7E;
            frame[FRAME_FLAG_INDEX] = flag;
            frame[2] = subFlag;
            frame[SRC_TYPE_INDEX] = srcType;
            frame[SUB_TYPE_INDEX] = subType;
            frame[DST_TYPE_INDEX] = dstType;
            System.arraycopy(CommonUtils.toFourBytes(srcAddr), 0, frame, SRC_ADDR_INDEX, 4);
            System.arraycopy(CommonUtils.toFourBytes(dstAddr), 0, frame, DST_ADDR_INDEX, 4);
            System.arraycopy(CommonUtils.toTwoBytes(sequence), 0, frame, SEQUENCE_INDEX, 2);
            System.arraycopy(CommonUtils.toTwoBytes(deviceId), 0, frame, DEVICE_ID_INDEX, 2);

            // The mask keeps the length inside its 10-bit field so it cannot reach the type or
            // encryption bits; a length of 1030 becomes 6, and only 6 payload bytes are copied.
            dataLength = dataLength & 1023;
            // Example: encrypted with dataType 2 and 5 payload bytes gives 0x2000 | 0x0800 | 5 =
            // 0x2805.
            int control = encrypted ? (1 << 13) : 0;
            switch (dataType) {
                case 0:
                    // 普通数据
                    break;
                case 1:
                    control |= (1 << 10);
                    break;
                case 2:
                    control |= (1 << 11);
                    break;
                case 3:
                    control |= (1 << 11) | (1 << 10);
                    break;
                case 5:
                    control |= (1 << 12) | (1 << 10);
                    break;
                case 6:
                    control |= (1 << 12) | (1 << 11);
                    break;
                default:
                    break;
            }
            control |= dataLength;
            System.arraycopy(CommonUtils.toTwoBytes(control), 0, frame, CONTROL_INDEX, 2);
            // A positive length needs at least that many payload bytes or arraycopy throws; with
            // length 0 the payload may stay null.
            if (dataLength > 0) {
                System.arraycopy(payload, 0, frame, PAYLOAD_INDEX, dataLength);
            }
            // The byte cast wraps the sum modulo 256. The loop skips the start byte and covers
            // index 1 through the last payload byte, or through the last control byte when there
            // is no payload.
            byte crcTData = 0;

            // 校验和：从第1字节到负载末尾逐字节累加
            for (int i = 1; i < frame.length - 2; i++) {
                crcTData = (byte) (crcTData + frame[i]);
            }
            frame[frame.length - 2] = crcTData;
            frame[frame.length - 1] = (byte)0x7E;

            return frame;
        }

    }

    /**
     * The received frame, held by reference; every field getter indexes straight into this array.
     */
    private final byte[] data;

    private boolean responseFlag;

    private boolean notifyFlag;

    public boolean isResponseFlag() {
        return responseFlag;
    }

    public void setResponseFlag(boolean responseFlag) {
        this.responseFlag = responseFlag;
    }

    public boolean isNotifyFlag() {
        return notifyFlag;
    }

    public void setNotifyFlag(boolean notifyFlag) {
        this.notifyFlag = notifyFlag;
    }

    public GallanorPackage(byte[] data, boolean isResponse, boolean isNotify) {
        this.data = data;
        this.responseFlag = isResponse;
        this.notifyFlag = isNotify;
    }

    /**
     * Each with* method returns its argument unchanged through a private identity method, so
     * normalized's result reads the same bytes as the original.
     */
    public GallanorPackage withResponse(GallanorPackage o) {
        return identityResponse(o);
    }

    public GallanorPackage withNotify(GallanorPackage o) {
        return identityNotify(o);
    }

    public GallanorPackage withPlain(GallanorPackage o) {
        return identityPlain(o);
    }

    private GallanorPackage identityNotify(GallanorPackage o) {
        return o;
    }

    private GallanorPackage identityPlain(GallanorPackage o) {
        return o;
    }

    private GallanorPackage identityResponse(GallanorPackage o) {
        return o;
    }

    public GallanorPackage withWrap(GallanorPackage o) {
        return identityWrap(o);
    }

    private GallanorPackage identityWrap(GallanorPackage o) {
        return o;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Each multi-byte field ends where the next one begins, and build and the getters both rely on
     * this layout.
     */
    private static final int FRAME_FLAG_INDEX = 1;  //数据包标识
    private static final int SRC_TYPE_INDEX = 3;    //源设备类型
    private static final int SUB_TYPE_INDEX = 4;    //源子类型
    private static final int DST_TYPE_INDEX = 5;    //目的类型
    private static final int SRC_ADDR_INDEX = 6;    //源设备地址，4字节
    private static final int DST_ADDR_INDEX = 10;   //目的设备地址，4字节
    private static final int SEQUENCE_INDEX = 14;   //序列ID
    private static final int DEVICE_ID_INDEX = 16;  //代表控制属性ID
    private static final int CONTROL_INDEX = 18;    //控制域
    private static final int PAYLOAD_INDEX = 20;    //负载

    public byte getFlag() {
        if (!isValid()) {
            return -1;
        }
        GallanorPackage gallanor = normalized(this);
        return gallanor.getData()[FRAME_FLAG_INDEX];
    }

    // 按应答、通知标志处理后得到一个新包，并清除对应标志
    private GallanorPackage normalized(GallanorPackage o) {
        // Builds a wrapper over this package's data and flags; o only supplies the flag tests.
        // With both flags set, n passes through withResponse and withNotify and ends with both
        // flags false, while this keeps its own flags.
        GallanorPackage n = new GallanorPackage(getData(), this.isResponseFlag(), this.isNotifyFlag());
        if (o.isResponseFlag()) {
            n = o.withResponse(n);
            n.setResponseFlag(false);
        }
        if (o.isNotifyFlag()) {
            n = o.withNotify(n);
            n.setNotifyFlag(false);
        }
        return n;
    }


    public byte getSrcType() {
        if (!isValid())
            return -1;
        GallanorPackage gallanor = normalized(this);
        return gallanor.getData()[SRC_TYPE_INDEX];
    }

    public byte getDstType() {
        if (!isValid())
            return -1;
        GallanorPackage gallanor = normalized(this);
        return gallanor.getData()[DST_TYPE_INDEX];
    }

    public int getSrcAddr() {
        if (!isValid())
            return -1;
        GallanorPackage gallanor = normalized(this);
        byte[] data = gallanor.getData();
        return CommonUtils.fourBytesToInt(data[SRC_ADDR_INDEX], data[SRC_ADDR_INDEX + 1], data[SRC_ADDR_INDEX + 2], data[SRC_ADDR_INDEX + 3]);
    }

    public int getDstAddr() {
        if (!isValid())
            return -1;
        GallanorPackage gallanor = normalized(this);
        byte[] data = gallanor.getData();
        return CommonUtils.fourBytesToInt(data[DST_ADDR_INDEX], data[DST_ADDR_INDEX + 1], data[DST_ADDR_INDEX + 2], data[DST_ADDR_INDEX + 3]);
    }

    public int getSequence() {
        if (!isValid()) {
            return -1;
        }
        GallanorPackage gallanor = normalized(this);
        byte[] data = gallanor.getData();
        return CommonUtils.twoBytesToInt(data[SEQUENCE_INDEX], data[SEQUENCE_INDEX + 1]);
    }

    public int getDeviceId() {
        if (!isValid()) {
            return -1;
        }
        GallanorPackage gallanor = normalized(this);
        byte[] data = gallanor.getData();
        return CommonUtils.twoBytesToInt(data[DEVICE_ID_INDEX], data[DEVICE_ID_INDEX + 1]);
    }

    /**
     * Reads bytes 18 and 19. getLength, getPayload, getPayloadType and isEncrypted all decode this
     * one value, and none of them calls isValid.
     */
    public int getControl() {
        GallanorPackage gallanor = normalized(this);
        byte[] data = gallanor.getData();
        return CommonUtils.twoBytesToInt(data[CONTROL_INDEX], data[CONTROL_INDEX + 1]);
    }

    public int getLength() {
        // 2^10 − 1 = 1023 keeps the low 10 bits, the same mask build uses, so 0x2805 gives 5.
        return getControl() & ((int) Math.pow(2, 10) - 1);
    }

    public byte[] getPayload() {
        GallanorPackage gallanor = normalized(this);
        int length = getLength();
        byte[] payload = new byte[length];
        // The frame needs at least 20 + length bytes, or arraycopy throws.
        System.arraycopy(gallanor.getData(), PAYLOAD_INDEX, payload, 0, length);
        return payload;
    }

    public byte getSubType() {
        if (!isValid()) {
            return -1;
        }
        GallanorPackage gallanor = normalized(this);
        return gallanor.getData()[SUB_TYPE_INDEX];
    }

    /**
     * Reverses build's dataType switch. Bit 12 adds 4 to bit 10 alone (1) or bit 11 alone (2), and
     * bits 11 and 10 together give 3 whatever bit 12 holds. So 5 (bits 12, 10) reads back as 1 + 4
     * and 6 (bits 12, 11) as 2 + 4, while bit 12 alone reads as 0.
     */
    public int getPayloadType() {
        int control = getControl();
        int extended = (control & (int) Math.pow(2, 12)) > 0 ? 4 : 0;
        if ((control & (int) Math.pow(2, 11)) > 0) {
            if ((control & ((int) Math.pow(2, 10))) > 0) {
                return 3;
            } else {
                return 2 + extended;
            }
        } else if ((control & ((int) Math.pow(2, 10))) > 0) {
            return 1 + extended;
        }
        return 0;
    }

    public boolean isEncrypted() {
        if (!isValid()) {
            return false;
        }
        // Bit 13 is 8192, the bit build sets when encrypted is true.
        return ((getControl() & (int) Math.pow(2, 13)) > 0);
    }


}
