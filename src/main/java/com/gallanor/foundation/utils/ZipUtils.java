/*
 * Unpacks a zip into a folder, refusing entries that resolve outside it, and packs files into a
 * flat new zip.
 */
package com.gallanor.foundation.utils;

import com.gallanor.foundation.file.FileIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacking zip archives.
 */
public class ZipUtils {

    /** Unpacks the zip into destDir and returns the files written; entries leaving destDir are refused. */
    public static List<File> unzipFile(String zipPath, String destDir) throws IOException {
        List<File> files = new ArrayList<>();
        // Canonical so the prefix check below compares resolved paths, free of .. parts and links.
        File dest = new File(destDir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dest, entry.getName()).getCanonicalFile();
                // The trailing separator keeps a sibling such as /out2 from passing for /out; with
                // dest /data/out, entry ../a resolves to /data/a and is refused.
                if (!file.getPath().startsWith(dest.getPath() + File.separator)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (FileIOUtils.writeFileFromIS(file, new java.io.FilterInputStream(in) {
                    @Override
                    public void close() {
                        // the entry's stream stays open for the next entry
                    }
                })) {
                    // Only files are listed; folder entries are created but not returned.
                    files.add(file);
                } else {
                    throw new IOException("cannot write " + file);
                }
            }
        }
        return files;
    }

    /** Packs the given files, flat under their names, into a new zip at zipPath. */
    public static boolean zipFiles(List<String> paths, String zipPath) throws IOException {
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zipPath))) {
            for (String path : paths) {
                File file = new File(path);
                // Each entry takes only the file's name, so two paths with the same name make
                // putNextEntry throw a ZipException for the duplicate.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (FileInputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
        // Failures surface as IOException, so a normal return is true.
        return true;
    }
}
