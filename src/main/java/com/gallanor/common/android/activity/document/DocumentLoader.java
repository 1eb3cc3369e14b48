/*
 * Walks a folder tree for files whose suffix marks slides, PDF, a spreadsheet or a text document,
 * grouping them by lowercased suffix. loadDocumentMap returns that grouping at once; loadDocuments
 * and loadDocumentTypes scan on a new thread, flatten and sort newest first, then post the result
 * to the main thread through mainHandler. loadDocumentTypes further splits its one scan into
 * per-type rows.
 */
package com.gallanor.common.android.activity.document;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.model.DocumentFile;
import com.gallanor.common.android.activity.document.model.DocumentItemHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the documents (Word, Excel, PowerPoint, PDF) under a folder, by default the external
 * storage. Types: 3 slides, 4 PDF, 5 spreadsheet, 6 text document; -1 asks for all of them.
 */
public class DocumentLoader {

    public interface DocumentMapCallback {
        /** The documents keyed by file suffix; called on the loading thread. */
        void onDocumentMapLoaded(Map<String, List<DocumentFile>> documentMap);
    }

    public interface DocumentListCallback {
        /** Called on the main thread. */
        void onDocumentTypesLoaded(List<DocumentItemHolder> documentTypes);

        /** Called on the main thread. */
        void onDocumentsLoaded(List<DocumentFile> documents);
    }

    private final Context context;
    private final String dirPath;
    /**
     * Bound to the main looper, so posts from the worker threads run on the main thread whichever
     * thread built the loader.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DocumentLoader(Context context) {
        this(context, null);
    }

    public DocumentLoader(Context context, String dirPath) {
        this.context = context;
        this.dirPath = dirPath != null ? dirPath : Environment.getExternalStorageDirectory().getPath();
    }

    /** Scans on the calling thread. */
    public void loadDocumentMap(int type, DocumentMapCallback callback) {
        Map<String, List<DocumentFile>> map = new LinkedHashMap<>();
        collect(new File(dirPath), type, map);
        callback.onDocumentMapLoaded(map);
    }

    public void loadDocuments(final int type, final DocumentListCallback callback) {
        // Each call starts its own thread; two calls scan in parallel and their results arrive in
        // whatever order they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DocumentFile> documents = listOf(type);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDocumentsLoaded(documents);
                    }
                });
            }
        }).start();
    }

    public void loadDocumentTypes(final DocumentListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One scan for all types, then four filtering passes over it, rather than four
                // scans.
                List<DocumentFile> documents = listOf(-1);
                final List<DocumentItemHolder> types = new ArrayList<>();
                // Rows come in this fixed order: text documents, spreadsheets, slides, PDF; a type
                // with no documents gets no row.
                addType(types, documents, R.string.doc_doc_title, 6);
                addType(types, documents, R.string.doc_xls_title, 5);
                addType(types, documents, R.string.doc_ppt_title, 3);
                addType(types, documents, R.string.doc_pdf_title, 4);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDocumentTypesLoaded(types);
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the order of the given documents, so each row's list stays newest first; its count is
     * that list's size.
     */
    private void addType(List<DocumentItemHolder> types, List<DocumentFile> documents, int titleRes, int type) {
        List<DocumentFile> ofType = new ArrayList<>();
        for (DocumentFile document : documents) {
            if (document.getType() == type) {
                ofType.add(document);
            }
        }
        if (ofType.size() > 0) {
            types.add(new DocumentItemHolder(context.getString(titleRes), type, ofType.size(), ofType));
        }
    }

    private List<DocumentFile> listOf(int type) {
        Map<String, List<DocumentFile>> map = new LinkedHashMap<>();
        collect(new File(dirPath), type, map);
        List<DocumentFile> documents = new ArrayList<>();
        // Flattening drops the grouping by suffix, so "doc" and "docx" files mix before the sort.
        for (List<DocumentFile> list : map.values()) {
            documents.addAll(list);
        }
        Collections.sort(documents, new DocumentComparator());
        return documents;
    }

    private static void collect(File dir, int type, Map<String, List<DocumentFile>> map) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it cannot read or a path that is not a folder; that
        // branch is skipped instead of failing the whole scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, type, map);
                continue;
            }
            String name = file.getName();
            // The text after the last dot, lowercased: "Report.PDF" gives "pdf"; a name with no
            // dot is used whole, since lastIndexOf gives -1.
            String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            int fileType = typeOf(suffix);
            // Type 0 means an unknown suffix; a filter of -1 lets every known type through.
            if (fileType == 0 || (type != -1 && type != fileType)) {
                continue;
            }
            // LinkedHashMap keeps suffixes in the order first met during the walk.
            List<DocumentFile> list = map.get(suffix);
            if (list == null) {
                list = new ArrayList<>();
                map.put(suffix, list);
            }
            list.add(new DocumentFile(file.getPath(), fileType, file.lastModified()));
        }
    }

    /**
     * Old and new Office suffixes map to the same type; anything else is 0.
     */
    private static int typeOf(String suffix) {
        switch (suffix) {
            case "ppt": case "pptx":
                return 3;
            case "pdf":
                return 4;
            case "xls": case "xlsx":
                return 5;
            case "doc": case "docx":
                return 6;
            default:
                return 0;
        }
    }

    /** Newest first. */
    public static class DocumentComparator implements Comparator<DocumentFile> {
        @Override
        public int compare(DocumentFile f1, DocumentFile f2) {
            // Arguments are swapped for descending order: modified 100 against 200 gives a
            // positive result, so the 200 file comes first. Long.compare avoids the overflow a
            // subtraction cast to int could have.
            return Long.compare(f2.getModified(), f1.getModified());
        }
    }
}
