/*
 * Downloads one inclusive byte range of a remote file over HTTP and writes it into a local file at
 * the same offset. The owner builds the thread with the URL, range and path, may attach a
 * listener, then starts it. run sends a ranged GET, accepts only a 206 reply, copies the body in 1
 * KB chunks and reports each chunk's size to the listener. Any failure is printed and ends the
 * thread with no other signal.
 */
package com.gallanor.ginger.download;

import com.gallanor.log.LogUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件的线程，负责下载属于某个字节范围的数据块
 */
public class DownFileThread extends Thread {

    // 远程文件的URL
    private String url;

    // 本机文件路径
    private String filePath;

    // 任务起始字节
    private long rangeStart;

    // 任务结束字节
    private long rangeEnd;

    // 回调下载进度的接口
    private DownloadListener progressListener;

    /**
     * rangeStart is both the first requested byte and the file offset where writing begins;
     * rangeEnd is sent as the inclusive last byte of the Range header.
     */
    public DownFileThread(String url, long rangeStart, long rangeEnd, String filePath){
        this.url = url;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.filePath = filePath;
    }

    /**
     * Call before start: Thread.start makes the listener visible to run. The listener receives
     * each chunk's length, not a running total.
     */
    public void setProgressListener(DownloadListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile threadFile = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(5 * 1000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("accept", "*/*");

            // 设置下载的字节范围
            connection.setRequestProperty("Range", "bytes=" + this.rangeStart + "-" + this.rangeEnd);
            // A server that ignores Range answers 200 with the whole file; rejecting anything but
            // 206 keeps that body from being written at this thread's offset.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("Unexpected response code " + connection.getResponseCode());
            }
            inputStream = connection.getInputStream();

            // 要保存到的文件
            threadFile = new RandomAccessFile(this.filePath, "rw");

            // 开始写文件的位置
            threadFile.seek(this.rangeStart);
            byte[] buffer = new byte[1024];
            int length;
            long total = 0;

            // 读取内容
            while ((length = inputStream.read(buffer)) != -1) {
                threadFile.write(buffer, 0, length);
                total += length;

                // 更新线程已下载完成的字节数
                if (progressListener != null) progressListener.onProgress(length);
            }
            LogUtils.log("线程： " + this.getName() + "下载 " + total);
            threadFile.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(threadFile);
            closeQuietly(inputStream);
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * The null check covers resources never opened because an earlier step threw; close errors are
     * dropped so the remaining resources still get released.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
