package com.jalrorix.util;

import java.io.File;

/** Where the open book's files are cached (set by the reader when a book opens). */
public class StorageConfig {
    private static File bookCacheDir;

    public static void setBookCacheDir(File dir) {
        bookCacheDir = dir;
    }
}
