package com.gallanor.foundation.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers: names, sizes, copy/move/delete, directories and content hashes. Paths are plain
 * file-system paths; failures return false, 0 or null rather than throwing.
 */
public class FileUtils {

    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** The name after the last separator, e.g. "/a/b.pdf" gives "b.pdf". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /** The extension without its dot, e.g. "b.PDF" gives "PDF"; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /** The name without its extension, e.g. "/a/b.pdf" gives "b". */
    public static String getFilenameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** An id of the file's content and name: the MD5 of the file followed by its name. */
    public static String getFileId(String path) {
        return getFileMd5(path) + "_" + getFileName(path);
    }

    /** Bytes of a file, or of all files under a directory; 0 when it does not exist. */
    public static long getFileSize(String path) {
        return getFileSize(getFileByPath(path));
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static long getFileLength(String path) {
        File file = getFileByPath(path);
        return file == null ? 0 : file.length();
    }

    public static boolean createDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createOrExistsDir(String path) {
        return createDir(getFileByPath(path));
    }

    public static boolean makeDirs(String path) {
        return createOrExistsDir(path);
    }

    /** Makes the file (and its folders) unless it exists. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Makes the file's folders and leaves the file there new and empty. */
    public static boolean prepareFile(String path) {
        File file = getFileByPath(path);
        return file != null && (!file.exists() || file.delete()) && createOrExistsFile(file);
    }

    public static boolean deleteFile(String path) {
        return deleteFile(getFileByPath(path));
    }

    /** Deletes one file; true when it is gone. */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static boolean deleteFilePath(String path) {
        return deleteFile(path);
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        return file.isDirectory() ? deleteDir(file) : deleteFile(file);
    }

    public static boolean delete(String path) {
        return delete(getFileByPath(path));
    }

    public static boolean deleteDir(String path) {
        return deleteDir(getFileByPath(path));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        return deleteFilesInDir(dir) && dir.delete();
    }

    /** Empties a directory, keeping the directory itself. */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean copyFile(String src, String dest) {
        return copyFile(getFileByPath(src), getFileByPath(dest));
    }

    public static boolean copyFileByPath(String src, String dest) {
        return copyFile(src, dest);
    }

    /** Copies a file; a destination that is an existing directory receives it under its name. */
    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (dest.isDirectory()) {
            dest = new File(dest, src.getName());
        }
        if (src.equals(dest) || !createDir(dest.getParentFile())) {
            return src.equals(dest);
        }
        try (InputStream in = new FileInputStream(src)) {
            return FileIOUtils.writeFileFromIS(dest, in);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies what the Uri points to into the folder dir, under the Uri's last path segment. */
    public static File copyUriToFile(Context context, String dir, Uri uri) {
        String name = uri.getLastPathSegment();
        File dest = new File(dir, name == null ? String.valueOf(System.currentTimeMillis()) : getFileName(name));
        if (!createDir(dest.getParentFile())) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && FileIOUtils.writeFileFromIS(dest, in) ? dest : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean moveFile(String src, String dest) {
        File from = getFileByPath(src);
        File to = getFileByPath(dest);
        if (from == null || to == null) {
            return false;
        }
        return from.renameTo(to) || copyFile(from, to) && from.delete();
    }

    public static boolean moveDir(File src, File dest) {
        if (src == null || dest == null || !src.isDirectory()) {
            return false;
        }
        if (src.renameTo(dest)) {
            return true;
        }
        File[] children = src.listFiles();
        if (children != null) {
            for (File child : children) {
                File target = new File(dest, child.getName());
                boolean moved = child.isDirectory() ? moveDir(child, target)
                        : createDir(dest) && moveFile(child.getPath(), target.getPath());
                if (!moved) {
                    return false;
                }
            }
        }
        return deleteDir(src);
    }

    /** Renames the file within its folder; true when done. */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File target = new File(file.getParent(), newName);
        return !target.exists() && file.renameTo(target);
    }

    public static String getFileMd5(String path) {
        return getFileMd5(getFileByPath(path));
    }

    /** Lower-case hex MD5 of the content; null when it cannot be read. */
    public static String getFileMd5(File file) {
        return digest(file, "MD5");
    }

    /** Lower-case hex SHA-1 of the content; null when it cannot be read. */
    public static String fileToSHA1(String path) {
        return digest(getFileByPath(path), "SHA-1");
    }

    /** The content hash that identifies a file to the cloud (SHA-1). */
    public static String getFileHash(String path) {
        return fileToSHA1(path);
    }

    private static String digest(File file, String algorithm) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
