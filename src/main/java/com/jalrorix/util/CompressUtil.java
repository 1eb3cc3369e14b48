/*
 * Extracts only the first entry of a zip stream into a target file, overwriting that file; any
 * later entries are ignored.
 */
package com.jalrorix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip-compressed file (its first entry) into a file. */
public class CompressUtil {

    public static void decompress(InputStream in, File out) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry = zip.getNextEntry();
        // A stream with no entries throws before the output file is created.
        if (entry == null) {
            throw new IOException("empty archive");
        }
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            // At the entry's end, read returns -1, which ends the copy.
            for (int n; (n = zip.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
    }
}
