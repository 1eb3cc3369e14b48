/*
 * Feeds a local file to the Android print framework byte for byte, without rendering anything.
 * onLayout reports a document whose page count is not given and whose name is new on each call.
 * onWrite copies the file into the descriptor the framework supplies, then reports all pages
 * written or the failure message.
 */
package com.brirafen.common.dialog.adapter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将本地文件内容写入打印任务
 */
public final class FilePrintDocumentAdapter extends PrintDocumentAdapter {

    String filePath;

    /**
     * The path is only opened in onWrite, so a missing file shows up as a write failure rather
     * than here.
     */
    public FilePrintDocumentAdapter(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes,
                               PrintAttributes newAttributes, CancellationSignal signal,
                               LayoutResultCallback callback, Bundle bundle) {
        if (signal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // The name is a fixed prefix plus the current milliseconds, so each layout pass
            // produces a different name.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("数学练习册_" + System.currentTimeMillis())
                    .setContentType(
                            PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
            // Passing true marks the layout as changed, so the framework asks for a fresh write.
            callback.onLayoutFinished(info, true);
        }
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor dest,
                              CancellationSignal signal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(filePath);
            output = new FileOutputStream(dest.getFileDescriptor());
            byte[] buf = new byte[1024];
            int bytesRead;

            // read returns -1 at end of file, so the loop stops there, copying at most 1024 bytes
            // per pass.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
            // Reports ALL_PAGES whatever ranges were requested in pages.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The exception's message goes to the print framework as the failure reason.
            callback.onWriteFailed(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFailed(e.getMessage());
        } finally {
            // output is assigned only after input opens, so a non-null output means both streams
            // are open.
            if (output != null) {
                try {
                    input.close();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
