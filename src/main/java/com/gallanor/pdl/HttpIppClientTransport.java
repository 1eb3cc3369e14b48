/*
 * Sends IPP requests over HTTP for the jipp client. sendData rewrites an ipp URI to http, POSTs
 * the encoded packet, streams the document body, and parses the whole reply into an IppPacketData.
 * The body depends on the PclmJobEntity given to setPrintJobEntity. On a DeviceType.GINGER device
 * printing an image file, the raw input stream is copied; in every other case
 * RenderUtils.renderPDF writes into the connection. Errors while writing are logged with their
 * stack trace and rethrown as IOException.
 */
package com.gallanor.pdl;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileTypeUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.pdl.entity.PclmJobEntity;
import com.hp.jipp.encoding.IppInputStream;
import com.hp.jipp.trans.IppClientTransport;
import com.hp.jipp.trans.IppPacketData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class HttpIppClientTransport implements IppClientTransport {
    private String logTag = "HttpIppClientTransport";

    private PclmJobEntity printJobEntity;

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read returns -1 and closes neither stream; the callers close
        // them afterwards.
        byte[] buffer = new byte[8192];
        int size = in.read(buffer);
        while (size != -1) {
            out.write(buffer, 0, size);
            size = in.read(buffer);
        }
    }

    /**
     * 异常输出
     *
     * @param e 异常类
     */
    public String stackTraceToString(Exception e) throws IOException {
        // Collects the printed trace and joins its lines with no separator, so the result is one
        // long line for the log.
        ByteArrayOutputStream byteearrayOutputStream = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(byteearrayOutputStream));
        BufferedReader bufferedReader = null;
        bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteearrayOutputStream.toByteArray())));
        StringBuilder stackTrace = new StringBuilder();
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            stackTrace.append(line);
        }
        bufferedReader.close();
        return stackTrace.toString();
    }

    @NotNull
    @Override
    public IppPacketData sendData(@NotNull URI uri, @NotNull IppPacketData data) throws IOException {
        URL url = new URL(uri.toString().replaceAll("^ipp", "http"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect step is bounded, at 30 seconds; no read timeout is set here.
        conn.setConnectTimeout(30000);
        conn.setRequestMethod("POST");
        conn.addRequestProperty("Content-type", "application/ipp");
        // A chunk length of 0 makes HttpURLConnection use its default chunk size, so the document
        // can be streamed without knowing its total length first.
        conn.setChunkedStreamingMode(0);
        conn.setDoOutput(true);

        // If writing to the print service fails, log the error and throw it as an IOException.

        try {
            OutputStream out = conn.getOutputStream();
            // The IPP packet header goes out first, and the document bytes follow on the same
            // stream.
            data.getPacket().write(new DataOutputStream(out));
            InputStream fileStream = data.getData();
            if (fileStream != null) {
                LogUtils.e(logTag, "printJobEntity.getJobType() = " + printJobEntity);
                try {
                    // If printJobEntity is null on a GINGER device, getPath() throws, and the
                    // catch below turns that into an IOException.
                    if (ModuleConfig.getDeviceType() == DeviceType.GINGER && FileTypeUtils.isImageFile(printJobEntity.getPath())) {
                        LogUtils.e(logTag, "Ginger 图片打印");
                        copyStream(fileStream, out);
                    } else {
                        LogUtils.e(logTag, "pclm打印");
                        // In this branch fileStream is not read, because the document is produced
                        // from printJobEntity; fileStream is still closed afterwards.
                        RenderUtils.renderPDF(ApplicationKt.getApplication(), printJobEntity, out);
                    }
                } catch (Exception e) {
                    LogUtils.e(logTag, " RenderUtils.renderPDF e = " + e);

                    String traceString = stackTraceToString(e);
                    LogUtils.e(logTag, "traceString = " + traceString);
                    e.printStackTrace();
                    throw new IOException(e);
                }
                fileStream.close();
                // Closing out ends the chunked request body; when there is no data stream, out is
                // left for the connection to finish.
                out.close();
                LogUtils.e(logTag, "sendData 文件传输完毕");
            }
        } catch (Exception e) {
            LogUtils.e(logTag, "sendData getOutputStream ERROR exception = " + e.getMessage());
            // On any failure, the exception is thrown to the caller as an IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

        // The whole reply is buffered in memory before parsing, so the returned IppPacketData
        // reads from a byte array and not from the open connection.
        ByteArrayOutputStream returnDataStream = new ByteArrayOutputStream();
        try {
            InputStream in = conn.getInputStream();
            copyStream(in, returnDataStream);
            in.close();
        } catch (IOException e) {
            LogUtils.e(logTag, "sendData getInputStream ERROR exception = " + e.getMessage());

            throw e;
        }
        IppInputStream ippInput =
                new IppInputStream(new ByteArrayInputStream(returnDataStream.toByteArray()));
        // readPacket consumes the IPP packet, and any bytes after it stay in ippInput, which is
        // passed on as the packet's data.
        return new IppPacketData(ippInput.readPacket(), ippInput);
    }

    public void setPrintJobEntity(PclmJobEntity printJobEntity) {
        this.printJobEntity = printJobEntity;
    }
}
