/*
 * Runs an RC4-style stream cipher keyed from a device MAC address. initKey parses the
 * colon-separated MAC, rearranges its bytes into an 8-byte key and builds the 256-entry
 * permutation in sbox. crypt then XORs data with the keystream. The permutation and the two
 * indexes are instance state that each call advances, so initKey must run first, and encrypt,
 * decrypt and processBytes all draw from one shared continuing stream.
 */
package com.gallanor.hiotservice.messagechanger.secrypt;

import java.io.ByteArrayOutputStream;

public class WlanSecrypt {
    /**
     * The key-scheduled permutation; every crypt call changes it, and together with indexI and
     * indexJ it decides the next keystream byte.
     */
    private final byte[] sbox = new byte[256];
    private int indexI;
    private int indexJ;
    private static final String SEPARATOR = ":";
    private static final String MAC_PATTERN = "^([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2})$";

    /************************************************************************************************************
     * 名称: parseMac
     * 功能: 通过mac解析mac地址
     * 参数说明：mac mac地址
     * 返回: [Java 数据类型]值说明 mac数据
     **************************************************************************************************************/
    private byte[] parseMac(String mac) {
        // The pattern demands exactly six two-digit hex groups, so split yields six parts that
        // each parse to 0–255. Anything else, including null, falls back to six zero bytes.
        if (mac != null && mac.matches(MAC_PATTERN)) {
            String[] macArray = mac.split(SEPARATOR);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(6);
            for (int i = 0; i < 6; i ++) {
                byteArrayOutputStream.write(Integer.parseInt(macArray[i], 16));
            }
            return byteArrayOutputStream.toByteArray();
        } else {
            return new byte[6];
        }
    }

    /************************************************************************************************************
     * 名称: encrypt
     * 功能: 加密
     * 参数说明：input 输入数据
     * 返回: [Java 数据类型]值说明 数据
     **************************************************************************************************************/
    public byte[] encrypt(byte[] input) {
        byte[] output = new byte[input.length];
        processBytes(input, 0, output, 0, output.length);
        return output;
    }

    /************************************************************************************************************
     * 函数名: decrypt
     * 功能: 解密
     * 参数说明：input 输入数据
     * 返回: [Java 数据类型]值说明 数据
     **************************************************************************************************************/
    public byte[] decrypt(byte[] input) {
        // Same transform as encrypt. A buffer decrypts correctly only when the stream position
        // matches the one used to encrypt it, for example on a fresh instance keyed with the same
        // MAC.
        byte[] output = new byte[input.length];
        crypt(input, 0, output, 0, output.length);
        return output;
    }

    /************************************************************************************************************
     * 名称: crypt
     * 功能: 加密解密
     * 参数说明：in 输入数据 inOff 偏移量 out 输出数据 outOff 输出偏移量 len 长度
     * 返回: [Java 数据类型]值说明 数据
     **************************************************************************************************************/
    public int crypt(byte[] in, int inOff, byte[] out, int outOff, int len) {
        int i = this.indexI;
        int j = this.indexJ;
        byte[] box = this.sbox;
        int length = len;

        // Each byte advances i, adds box[i] to j, swaps the two entries, then XORs the input with
        // the entry at the sum of the swapped values. out must have room for len bytes from
        // outOff.
        for (int offset = 0; offset < length; offset ++) {
            i = (i + 1) & 0xFF;
            j = (j + (box[i] & 0x000000FF)) & 0xFF;

            byte swap = box[i];

            box[i] = box[j];
            box[j] = swap;

            out[outOff + offset] = (byte)(in[inOff + offset] & 0xFF ^ box[((box[i] & 0xFF) + (box[j] & 0xFF)) & 0xFF]);
        }

        // Saving the indexes lets the next call continue the stream where this one stopped.
        this.indexI = i;
        this.indexJ = j;

        return 0;
    }

    /************************************************************************************************************
     * 名称: initKey
     * 功能: 初始化秘钥
     * 参数说明：mac mac地址
     * 返回: 无
     **************************************************************************************************************/
    public void initKey(String mac) {
        byte[] key = deriveKey(mac);
        // sbox is reset to the identity before scheduling, while indexI and indexJ keep their
        // earlier values.
        for (int i = 0; i < 256; i++) {
            this.sbox[i] = (byte)i;
        }
        int keyLength = key.length;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // The 8-byte key is cycled with i % keyLength.
            j = j + (this.sbox[i] & 0xFF) + (key[(i % keyLength)] & 0xFF) & 0xFF;
            byte swap = this.sbox[i];

            this.sbox[i] = this.sbox[j];
            this.sbox[j] = swap;
        }
    }

    /************************************************************************************************************
     * 名称: deriveKey
     * 功能: 获取密码
     * 参数说明：mac mac地址
     * 返回: [Java 数据类型]值说明 密码
     **************************************************************************************************************/
    public byte[] deriveKey(String mac) {
        byte[] m = parseMac(mac);
        // Example: with m[0] = 0xAB and m[3] = 0x3C, the fourth key byte is 0x0B and the fifth
        // 0x30. The other six key bytes are m[2], m[5], m[3], m[0], m[1], m[4] in key order.
        return new byte[] { m[2], m[5], m[3], (byte)(m[0] & 0x0F), (byte)(m[3] & 0xF0), m[0], m[1], m[4] };
    }

    /************************************************************************************************************
     * 名称: processBytes
     * 功能: 加解密
     * 参数说明：in 输入 inOff 偏移量 out 输出 outOff 偏移量 len 长度
     * 返回: [Java 数据类型]值说明 数据
     **************************************************************************************************************/
    public int processBytes(byte[] in, int inOff, byte[] out, int outOff, int len) {
        // Plain delegation, so encrypt and crypt advance the same state.
        return crypt(in, inOff, out, outOff, len);
    }
}
