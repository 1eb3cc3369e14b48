package com.gallanor.common.android.activity.document.model;

import java.util.List;

/**
 * One row of the document-type list: the type's title, its type code, how many documents it
 * holds and, where known, the documents themselves.
 */
public class DocumentItemHolder {
    private final String title;
    private final int type;
    private final int count;
    private final List<DocumentFile> documents;

    public DocumentItemHolder(String title, int type, int count, List<DocumentFile> documents) {
        this.title = title;
        this.type = type;
        this.count = count;
        this.documents = documents;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
