/*
 * Offers two ciphers. Static AES helpers run in ECB mode without padding, keyed by an argument or
 * by a default key stored through setKey. An RC4-style stream cipher keeps its permutation and two
 * indexes on each instance. One of the init methods must fill sbox before rc4Encrypt, rc4Decrypt
 * or crypt, and every call moves the stream forward, so matching encryption and decryption need
 * instances set up the same way and fed in the same order.
 */
package com.gallanor.hiotservice.utils;

import com.gallanor.log.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecryptUtil {
    private static final String TRANSFORMATION = "AES/ECB/NoPadding";
    private static byte[] key;
    private static byte[] secondaryKey;
    private final byte[] sbox = new byte[256];
    /**
     * i and j carry the keystream position between calls; the init methods rebuild sbox but leave
     * these values as they are.
     */
    private int i;
    private int j;

    public SecryptUtil() {
    }

    /**
     * AES解密，输入为byte[]
     */
    public static byte[] decryptAes(byte[] decryptData, byte[] key) {
        try {
            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyspec);
            // Without padding the input must be a multiple of 16 bytes; otherwise doFinal throws
            // and the method returns null.
            byte[] originData = cipher.doFinal(decryptData);
            // 截掉结构体末尾多出的\0
            int count = originData.length;
            int i;
            // The result stops at the first zero byte, so one block holding "abc" and 13 zeros
            // comes back as 3 bytes; a zero inside the plaintext also cuts it there.
            for (i = 0; i < originData.length; ++i) {
                if (originData[i] == 0) {
                    count = i;
                    break;
                }
            }
            byte[] resultData = new byte[count];
            System.arraycopy(originData, 0, resultData, 0, count);
            return resultData;
        } catch (Exception e) {
            LogUtils.e("Decrypt 失败 " + e.getMessage());
            return null;
        }
    }

    public static byte[] encryptAes(byte[] encryptData, byte[] key) {
        try {
            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            int blockSize = cipher.getBlockSize();
            byte[] encrypt_data;
            // Zero-fills to the next block boundary: with block size 16, 20 input bytes become 20
            // + (16 − 4) = 32.
            if (encryptData.length % blockSize != 0) {
                encrypt_data = new byte[encryptData.length + (blockSize - encryptData.length % blockSize)];
            } else {
                encrypt_data = new byte[encryptData.length];
            }

            System.arraycopy(encryptData, 0, encrypt_data, 0, encryptData.length);
            return cipher.doFinal(encrypt_data);
        } catch (Exception e) {
            LogUtils.e("Encrypt 失败 " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public byte[] rc4Encrypt(byte[] in) {
        byte[] result = new byte[in.length];
        this.crypt(in, 0, result, 0, in.length);
        return result;
    }

    /**
     * Each byte advances i, adds sbox[i] to j, swaps the two entries and XORs the input with the
     * entry at their summed index. Because of the XOR, encrypting and decrypting are the same
     * step. It always returns 0.
     */
    public int processRc4(byte[] in, int offset, byte[] out, int o, int len) {
        int i1 = this.i;
        int j1 = this.j;
        byte[] box = this.sbox;
        for (int k = 0; k < len; ++k) {
            i1 = i1 + 1 & 0xff;
            j1 = j1 + (box[i1] & 0xff) & 0xff;
            byte b = box[i1];
            box[i1] = box[j1];
            box[j1] = b;
            out[o + k] = (byte) (box[(box[i1] & 0xff) + (box[j1] & 0xff) & 0xff] ^ (in[offset + k] & 0xff));
        }
        this.i = i1;
        this.j = j1;
        return 0;
    }

    public byte[] rc4Decrypt(byte[] in) {
        byte[] result = new byte[in.length];
        this.processRc4(in, 0, result, 0, in.length);
        return result;
    }


    public void initWithString(String str) {
        byte[] page = deriveKey(str);
        // Standard key schedule: an identity permutation, then 256 swaps driven by the key bytes
        // repeated in turn, so an 8-byte key is read 32 times.
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < 256; ++i) {
            j = j + (this.sbox[i] & 0xff) + (page[i % page.length] & 0xff) & 0xff;
            byte x = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = x;
        }
    }

    /**
     * An empty key makes i % keyD.length throw ArithmeticException.
     */
    public void initKey(byte[] keyD) {
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < 256; ++i) {
            j = j + (this.sbox[i] & 0xff) + (keyD[i % keyD.length] & 0xff) & 0xff;
            byte x = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = x;
        }
    }

    public void initMix1(byte[] key, byte[] param1) {
        byte[] ckey = mixKey1(key, param1);

        // 直接初始化;
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < 256; ++i) {
            j = j + (this.sbox[i] & 0xff) + (ckey[i % ckey.length] & 0xff) & 0xff;
            byte x = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = x;
        }
    }

    public void initMix2(byte[] key, byte[] param1) {
        byte[] ckey = mixKey2(key, param1);

        // 变形初始化;
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < 256; ++i) {
            j = j + (this.sbox[i] & 0xff) + (ckey[i % ckey.length] & 0xff) & 0xff;
            byte x = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = x;
        }
    }

    /**
     * Needs key with at least 6 bytes and param1 with at least 1; mixKey2 also reads param1[1].
     */
    public byte[] mixKey1(byte[] key, byte[] param1) {
        byte[] keyd = new byte[8];
        keyd[0] = key[0];
        keyd[1] = key[5];
        keyd[2] = param1[0];
        keyd[3] = param1[0];
        keyd[4] = key[1];
        keyd[5] = key[2];
        keyd[6] = key[3];
        keyd[7] = key[4];
        return keyd;
    }

    public byte[] mixKey2(byte[] key, byte[] param1) {
        byte[] keyd = new byte[8];
        keyd[0] = key[4];
        keyd[1] = key[3];
        keyd[2] = key[2];
        keyd[3] = key[1];
        keyd[4] = param1[1];
        keyd[5] = param1[1];
        keyd[6] = key[5];
        keyd[7] = key[0];
        return keyd;
    }


    /**
     * Needs at least 6 converted bytes; bytes 0 and 3 each appear twice, once masked to a single
     * nibble.
     */
    public byte[] deriveKey(String str) {
        byte[] temp = CommonUtils.stringToBytes(str);
        byte[] keyd = new byte[8];
        keyd[0] = temp[2];
        keyd[1] = temp[5];
        keyd[2] = temp[3];
        keyd[3] = (byte) (temp[0] & 0x0F);
        keyd[4] = (byte) (temp[3] & 0xF0);
        keyd[5] = temp[0];
        keyd[6] = temp[1];
        keyd[7] = temp[4];
        return keyd;
    }

    /**
     * If setKey has not been called, key is null, SecretKeySpec rejects it and the catch returns
     * null.
     */
    public static byte[] decryptWithDefault(byte[] raw) {
        return decryptAes(raw, key);
    }

    public static byte[] encryptWithDefault(byte[] raw) {
        return encryptAes(raw, key);
    }

    public static void setKey(byte[] key) {
        SecryptUtil.key = key;
    }

    public int crypt(final byte[] in, int inOffset, byte[] out, final int outOffset, final int len) {
        return processRc4(in, inOffset, out, outOffset, len);
    }

}
