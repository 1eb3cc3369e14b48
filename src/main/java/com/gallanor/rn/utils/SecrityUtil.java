/*
 * Encrypts or decrypts a file chunk by chunk with a hex-encoded key and writes the result to a new
 * file beside the source. It also computes a file's SHA-1 as 40 hex characters. The async methods
 * check the type, parse the key with hexToBytes and run processFile on the ThreadPoolUtils pool,
 * which sends each chunk through writeCipherBlock. Each outcome goes to a CallBack as a string
 * plus 0 for success or -1 for failure.
 */
package com.gallanor.rn.utils;

import android.util.Log;

import com.gallanor.foundation.thread.ThreadPoolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecrityUtil {


    /**
     * 1024 * 992 = 1,015,808 bytes, which is a multiple of 16, so full chunks need no padding.
     */
    private static int chunkSize = 1024 * 992;

    static String processFileSafely(byte[] key, String srcFile, boolean isDecrypt) {
        try {
            // Checked exceptions from processFile leave unwrapped through rethrow, so callers that
            // catch Exception still see them.
            return processFile(key, srcFile, isDecrypt);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    public static byte[] hexToBytes(char[] data) {
        int length = data.length;
        if ((length & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        byte[] out = new byte[length >> 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; j < length; i++) {
            // Each pair of characters gives the high digit shifted left by 4, OR the low digit;
            // for example, "1f" yields 0x1 << 4 | 0xf = 31.
            int f = hexCharToDigit(data[j], j) << 4;
            j++;
            f |= hexCharToDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    public static void encryptFileAsync(String type, final String key, final String file, final SecrityUtil.CallBack back) {

        // The type match is exact and case-sensitive. Any other type is reported with -1 at once
        // on the calling thread, while "aes" reports later from a pool thread.
        if (type.equals("aes")) {
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] keyBytes = hexToBytes(key.toCharArray());
                        String result = processFileSafely(keyBytes, file, false);
                        back.onResult(result, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        back.onResult(e.getMessage(), -1);
                    }
                }
            });

        } else {
            back.onResult("unsupported type: " + type, -1);
        }
    }

    public static void decryptFileAsync(String type, final String key, final String cipher, final SecrityUtil.CallBack back) {

        // Follows the same flow as encryptFileAsync, with processFile in decrypt mode.
        if (type.equals("aes")) {
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] keyBytes = hexToBytes(key.toCharArray());
                        String result = processFileSafely(keyBytes, cipher, true);
                        back.onResult(result, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        back.onResult(e.getMessage(), -1);
                    }
                }
            });

        } else {
            back.onResult("unsupported type: " + type, -1);
        }
    }

    public interface CallBack {
        public void onResult(String result, int errcode);
    }


    /**
     * Runs on the calling thread; a missing file is reported with -1 before anything is opened.
     */
    public static void computeFileSha1(String fileName, CallBack back) {

        File dataFile = new File(fileName);
        if (!dataFile.exists()) {
            back.onResult("文件不存在", -1);
            return;
        }

        FileInputStream fis = null;
        String hash = null;
        int errcode = -1;
        try {
            fis = new FileInputStream(dataFile);
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bufferin = new byte[1024 * 1024 * 10];
            int lenin = 0;
            while ((lenin = fis.read(bufferin)) > 0) {
                md.update(bufferin, 0, lenin);
            }

            BigInteger digestValue = new BigInteger(1, md.digest());
            // BigInteger drops leading zeros, so the hash is left-padded to 40 characters; a
            // digest starting with byte 0x0a gives 39 characters and gets one "0".
            hash = digestValue.toString(16);
            int lose = 40 - hash.length();
            if (lose > 0) {
                for (int i = 0; i < lose; i++) hash = "0" + hash;
            }
            errcode = 0;
        } catch (IOException e) {
            e.printStackTrace();
            hash = e.getMessage();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hash = e.getMessage();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        }
        back.onResult(hash, errcode);
    }

    private static String processFile(byte[] key, String srcFile, boolean isDecrypt) throws Exception {
        File file = new File(srcFile);
        if (!file.exists()) {
            Log.e("file->", "文件不存在");
            throw new FileNotFoundException(srcFile);
        }

        long fileSize = file.length();
        // Rounds up; for example, a 2,000,000-byte file gives ceil(1.97) = 2 chunks.
        int blockNumber = (int) Math.ceil(fileSize * 1.0 / chunkSize);

        FileInputStream fis = new FileInputStream(file);
        FileOutputStream fos = null;
        try {
            int dot = file.getName().lastIndexOf(".");
            // The output goes in the source directory, named by the current time in milliseconds
            // plus the source extension, so "a.jpg" becomes "<millis>.jpg".
            String decryFile = file.getParent() + "/" + System.currentTimeMillis() + (dot >= 0 ? file.getName().substring(dot) : "");
            fos = new FileOutputStream(decryFile);

            byte[] buffer = new byte[chunkSize];
            byte[] output = new byte[chunkSize];
            int len = fis.read(buffer);
            int count = 1;
            // Full chunks go through as read. The first shorter read is zero-padded to a multiple
            // of 16 and ends the loop; for example, 100 bytes gain 12 to make 112. An empty file
            // skips the loop and yields an empty output file.
            while (len > 0) {
                if (len < chunkSize) {
                    int lose = len % 16 == 0 ? 0 : 16 - len % 16;
                    int newLen = len + lose;

                    byte[] out = new byte[newLen];
                    byte[] cipher = new byte[newLen];
                    System.arraycopy(buffer, 0, out, 0, len);
                    writeCipherBlock(fos, out, cipher, isDecrypt, key, !isDecrypt);
                    break;
                } else {
                    // The last flag is true only when encrypting a final chunk that fills
                    // chunkSize exactly.
                    writeCipherBlock(fos, buffer, output, isDecrypt, key, count == blockNumber && !isDecrypt);
                }
                count++;
                len = fis.read(buffer);
            }
            fos.flush();

            return decryFile;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                fis.close();
            }
        }
    }


    protected static int hexCharToDigit(char c, int i) {
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + c + " at index " + i);
        }
        return digit;
    }


    private static void writeCipherBlock(FileOutputStream fos, byte[] src, byte[] dec, boolean isDecrypt, byte[] key, boolean isPadding) throws IOException {
        byte[] out = isDecrypt ? AlgorithmUtil.aesDecryptEcb(src, key) : AlgorithmUtil.aesEncryptBytes(src, key);
        // Only dec.length bytes of the result are written, so each chunk's output matches the
        // length of its padded input.
        System.arraycopy(out, 0, dec, 0, dec.length);
        fos.write(dec);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. T is inferred as
        // RuntimeException at the call site, and the return type allows callers to write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
