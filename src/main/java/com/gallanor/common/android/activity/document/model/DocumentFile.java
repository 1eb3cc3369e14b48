package com.gallanor.common.android.activity.document.model;

/**
 * A document found on the device: its path, its type (3 slides, 4 PDF, 5 spreadsheet, 6 text
 * document, as DocumentLoader sorts them) and its last-modified time.
 */
public class DocumentFile {
    private final String path;
    private final int type;
    private final long modified;

    public DocumentFile(String path, int type, long modified) {
        this.path = path;
        this.type = type;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public long getModified() {
        return modified;
    }
}
