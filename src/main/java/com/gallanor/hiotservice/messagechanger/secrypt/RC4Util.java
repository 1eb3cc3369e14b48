/*
 * Provides RC4 with a text key, plus helpers that carry the result as hex text or as one char per
 * byte. initState builds the 256-byte permutation and rc4Crypt XORs the input with the keystream.
 * XOR is its own inverse, so the same routine encrypts and decrypts, and each call starts from a
 * fresh state. encryptToHex pairs with decryptHex through two lower-case hex digits per byte.
 */
package com.gallanor.hiotservice.messagechanger.secrypt;

public class RC4Util {

    /**
     * 16进制字符串转二进制字节.
     */
    private static byte[] hexToBytes(String hexString) {
        // An odd-length string drops its last character.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        byte[] achar = hexString.getBytes();
        for (int i = 0; i < len; i++) {
            result[i] = hexPairToByte(achar[(i * 2)], achar[(i * 2 + 1)]);
        }

        return result;
    }

    /**
     * 一个字节的16进制字符串转成一个字节.
     */
    private static byte hexPairToByte(byte high, byte low) {
        String t = "0x" + new String(new byte[] { high });
        Byte x = Byte.decode(t);
        // Example: '3' and 'f' decode to 3 and 15, and 3 << 4 ^ 15 gives 0x3F. A character that is
        // not a hex digit makes Byte.decode throw NumberFormatException.
        return (byte)(x.byteValue() << 4 ^ Byte.decode("0x" + new String(new byte[] { low })).byteValue());
    }

    /**
     * 将指定字节数组使用指定密钥进行RC4加解密.
     */
    private static byte[] rc4Crypt(byte[] input, String strKey) {
        byte[] ks = initState(strKey);
        int i = 0;
        int j = 0;
        byte[] cipher = new byte[input.length];

        for (int k = 0; k < input.length; k++) {
            i++;
            i &= 255;
            // Each step advances i, adds the state byte at i to j, swaps the two entries, and uses
            // their sum as the index of the keystream byte. Masking with 0xFF treats the signed
            // bytes as 0–255.
            j = j + (ks[i] & 0xFF) & 255;
            byte ksi = ks[i];
            ks[i] = ks[j];
            ks[j] = ksi;
            int t = (ks[i] & 0xFF) + (ks[j] & 0xFF) & 255;
            byte k1 = (byte)(0xFF & ks[t]);
            cipher[k] = (byte)((byte)(input[k] & 0xFF) ^ k1);
        }
        return cipher;
    }


    /**
     * 将16进制字符串解密.
     */
    public static String decryptHex(String hexStr, String strKey) {
        String strDecryText;
        if ((hexStr == null) || (strKey == null)) {
            strDecryText = null;
        } else {
            byte[] decodeBuff = hexToBytes(hexStr);
            // Uses the platform default charset, matching the getBytes call in encrypt.
            strDecryText = new String(rc4Crypt(decodeBuff, strKey));
        }
        return strDecryText;
    }

    /**
     * 使用秘钥对原始文本进行RC4加密.
     */
    public static byte[] encrypt(String strText, String strKey) {
        byte[] encryBuff;
        if ((strText == null) || (strKey == null)) {
            encryBuff = null;
        } else {
            encryBuff = rc4Crypt(strText.getBytes(), strKey);
        }

        return encryBuff;
    }

    /**
     * 初始化秘钥.
     */
    private static byte[] initState(String key) {
        byte[] keyBytes = key.getBytes();
        byte[] box = new byte[256];

        for (int i = 0; i < 256; i++) {
            box[i] = (byte)i;
        }

        // An empty key yields a null state instead of a permutation.
        if ((keyBytes == null) || (keyBytes.length == 0) ) {
            box = null;
        } else {
            int j = 0;
            int k = 0;

            for (int i = 0; i < 256; i++) {
                int t = box[i] & 0xFF;
                // k cycles through the key bytes, so a key shorter than 256 bytes repeats.
                j = j + t + (keyBytes[k] & 0xFF) & 255;

                byte tmp = box[i];
                box[i] = box[j];
                box[j] = tmp;

                k++;
                k %= keyBytes.length;
            }
        }
        return box;
    }

    /**
     * 将字符串数据转成16进制.
     */
    private static String toHex(String input) {
        String strHex = "";
        for (int i = 0; i < input.length(); i++) {
            // Masking with 0xFF keeps only the low byte of each char, which undoes the sign
            // extension in bytesToString. Example: byte 0xA5 becomes char 0xFFA5 and prints here
            // as "a5".
            String hexByte = Integer.toHexString(input.charAt(i) & 0xFF);
            if (hexByte.length() == 1) {
                hexByte = '0' + hexByte;
            }
            strHex = strHex + hexByte;
        }
        return strHex;
    }


    /**
     * 加密并以16进制字符串形式返回.
     */
    public static String encryptToHex(String input, String strKey) {
        if ((input == null) || (strKey == null)) {
            return null;
        }
        byte[] data = encrypt(input, strKey);

        String ress = bytesToString(data);
        return toHex(ress);
    }


    /**
     * 将字节数组转化为字符串.
     */
    private static String bytesToString(byte[] input) {
        StringBuffer sb = new StringBuffer(input.length);

        for (int i = 0; i < input.length; i++) {
            sb.append((char)input[i]);
        }
        return sb.toString();
    }


    /**
     * 将数据进行RC4运算并以字符串形式返回.
     */
    public static String rc4ToString(byte[] input, String strKey) {
        String strDecryText;
        if ((input == null) || (strKey == null)) {
            strDecryText = null;
        } else {
            byte[] decodeBuff = rc4Crypt(input, strKey);
            strDecryText = bytesToString(decodeBuff);
            return strDecryText;
        }

        return null;
    }
}
