/*
 * Singleton that queries MediaStore, on a background thread, for document files matched by MIME
 * type or file extension and sorts them into doc, spreadsheet, presentation and PDF lists. load
 * builds fresh lists and keeps only rows whose path is an existing regular file. It sorts each
 * list newest first with FileComparator and swaps all four in under the instance lock before
 * calling onCompleted. getDocsByType takes the same lock, so each call returns a list from a
 * single completed load.
 */
package com.gallanor.module_doc.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.comres.type.DocType;
import com.gallanor.module_doc.entity.DocumentEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DocumentLoader {

    private static final String TAG = "DocumentScanner";

    /**
     * Paired by position with the seven placeholders in selection: the first three are exact
     * MIME_TYPE matches and the last four are LIKE patterns on the path. In those patterns %
     * matches any prefix, so "%.pptx" matches "/sdcard/a.pptx".
     */
    private String[] mimeTypes = new String[]{"application/msword", "application/vnd.ms-excel", "application/pdf",
            "%.docx", "%.xlsx", "%.ppt", "%.pptx"};
    private String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.DATA + " like ?"
            + " or " + MediaStore.Files.FileColumns.DATA + " like ?"
            + " or " + MediaStore.Files.FileColumns.DATA + " like ?"
            + " or " + MediaStore.Files.FileColumns.DATA + " like ? ";

    /**
     * Replaced on the worker thread and handed out directly by getDocsByType. Read them after
     * onCompleted.
     */
    private List<DocumentEntity> docs = new ArrayList<>();
    private List<DocumentEntity> xlsDocs = new ArrayList<>();
    private List<DocumentEntity> pptDocs = new ArrayList<>();
    private List<DocumentEntity> pdfDocs = new ArrayList<>();

    private Context context;

    public interface DocLoadListener {
        void onCompleted();
        void onError(int code, String msg);
    }

    private DocLoadListener listener;
    public DocumentLoader setListener(DocLoadListener listener) {
        this.listener = listener;
        return this;
    }

    private static DocumentLoader instance;

    private DocumentLoader(Context ctx) {
        this.context = ctx;
    }

    /**
     * Only the first caller's context is used, reduced to the application context, so the
     * singleton keeps no activity reference.
     */
    public static DocumentLoader getInstance(Context ctx) {
        if (instance == null) {
            instance = new DocumentLoader(ctx.getApplicationContext());
        }
        return instance;
    }

    /**
     * Shares the instance lock with the swap in load, so a caller gets either the previous or the
     * new list for a type; a type outside the four cases gets a fresh empty list.
     */
    public synchronized List<DocumentEntity> getDocsByType(DocType type) {
        switch(type) {
            case DOCUMENT_DOC:
                return docs;
            case DOCUMENT_XLS:
                return xlsDocs;
            case DOCUMENT_PDF:
                return pdfDocs;
            case DOCUMENT_PPT:
                return pptDocs;
        }
        return new ArrayList<>();
    }

    /**
     * Each call builds new lists on a new thread and then replaces the shared ones. The listener must be set
     * beforehand, and it is called on that thread.
     */
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Readers keep seeing the previous lists until completion.
                final List<DocumentEntity> docs = new ArrayList<>();
                final List<DocumentEntity> xlsDocs = new ArrayList<>();
                final List<DocumentEntity> pdfDocs = new ArrayList<>();
                final List<DocumentEntity> pptDocs = new ArrayList<>();

                Uri mediaUri = MediaStore.Files.getContentUri("external");
                //  content://media/external/file
                Cursor cursor = context.getContentResolver().query(mediaUri, null, selection, mimeTypes, null);
                // A null cursor ends the load with code -1, and the previously loaded lists stay
                // in place.
                if (cursor == null) {
                    listener.onError(-1, "Cursor is null");
                    return;
                }

                try {
                while (cursor.moveToNext()) {
                    // The DATA column is the file path, used both to build the File and to decide
                    // the type.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    // The row id is appended to the Files content URI on the next lines to give
                    // each document its own URI.
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    // The content URI is built under the Files media URI from the row id.
                    Uri uri = Uri.withAppendedPath(mediaUri, id);
                    File file = new File(path);
                    // Rows whose path is missing or names a directory are dropped, so stale
                    // MediaStore entries never reach the lists.
                    if (file.isFile()) {
                        DocumentEntity entity = new DocumentEntity(file.getName(),
                                file.getPath(),
                                uri,
                                DocFileUtils.getFileType(path),
                                file.length(),
                                file.lastModified()
                        );
                        // A type outside these four cases is not added to any list.
                        switch(DocFileUtils.getFileType(path)) {
                            case DOCUMENT_DOC:
                                docs.add(entity);
                                break;
                            case DOCUMENT_XLS:
                                xlsDocs.add(entity);
                                break;
                            case DOCUMENT_PPT:
                                pptDocs.add(entity);
                                break;
                            case DOCUMENT_PDF:
                                pdfDocs.add(entity);
                                break;
                        }
                    }
                }
                } catch (Exception e) {
                    // Any failure while reading rows closes the cursor and reports -1 with the
                    // exception message; the lists built so far are discarded and the previous
                    // ones remain.
                    cursor.close();
                    listener.onError(-1, e.getMessage());
                    return;
                }
                // Each non-empty list is sorted newest first by FileComparator; the size checks
                // only skip empty lists.
                if (docs.size() > 0) {
                    Collections.sort(docs, new FileComparator());
                }
                if (xlsDocs.size() > 0) {
                    Collections.sort(xlsDocs, new FileComparator());
                }

                if (pptDocs.size() > 0) {
                    Collections.sort(pptDocs, new FileComparator());
                }

                if (pdfDocs.size() > 0) {
                    Collections.sort(pdfDocs, new FileComparator());
                }

                // On the normal completion path the cursor is closed here.
                cursor.close();
                synchronized (DocumentLoader.this) {
                    DocumentLoader.this.docs = docs;
                    DocumentLoader.this.xlsDocs = xlsDocs;
                    DocumentLoader.this.pdfDocs = pdfDocs;
                    DocumentLoader.this.pptDocs = pptDocs;
                }
                listener.onCompleted();
            }
        }).start();
    }

    /**
     * Orders by getCreateTime descending: for times 200 and 100, compare returns -1 and 200 comes
     * first. Equal times return 0 and keep their query order, since Collections.sort is stable.
     */
    public static class FileComparator implements Comparator<DocumentEntity> {

        @Override
        public int compare(DocumentEntity f1, DocumentEntity f2) {
            if (f1.getCreateTime() == f2.getCreateTime()) {
                return 0;
            } else if (f1.getCreateTime() < f2.getCreateTime()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

}
