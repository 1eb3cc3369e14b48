/*
 * readFileToString reads a file in full through FileUtils.copy and decodes it as UTF-8. Every
 * write ends in writeFileFromIS, which makes the parent folders and copies a stream into a new or
 * truncated file.
 */
package com.gallanor.foundation.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file reads and writes (UTF-8 for text). Writes replace the file and make its folders;
 * failures return false or null.
 */
public class FileIOUtils {

    public static String readFileToString(File file) {
        // Missing paths and directories give null, as does an IOException while reading.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            FileUtils.copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileToString(String path) {
        return readFileToString(FileUtils.getFileByPath(path));
    }

    public static boolean writeFileFromIS(File file, InputStream in) {
        // A File with no parent, such as new File("a.txt"), gives false here because
        // createDir(null) is false.
        if (file == null || in == null || !FileUtils.createDir(file.getParentFile())) {
            return false;
        }
        // FileOutputStream truncates an existing file. Only out is closed here, so the caller
        // still owns and closes in.
        try (OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFileFromBytes(File file, byte[] bytes) {
        return writeFileFromIS(file, new java.io.ByteArrayInputStream(bytes));
    }

    public static boolean writeFileFromBytes(String path, byte[] bytes) {
        return writeFileFromBytes(FileUtils.getFileByPath(path), bytes);
    }

    public static boolean writeFileFromString(File file, String content) {
        // A null content returns false before any file is touched.
        return content != null && writeFileFromBytes(file, content.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeFileFromString(String path, String content) {
        return writeFileFromString(FileUtils.getFileByPath(path), content);
    }
}
