/*
 * Sends IPP requests to a printer as HTTP POSTs and decodes the reply as an IPP packet. sendData
 * turns a leading "ipp" in the URI into "http" and streams the encoded request packet, then the
 * document body, in chunks. For a job entity of type 3 that has an original path, it passes the
 * job to RenderUtils.renderPDF, which writes into the request body, instead of copying the
 * request's stream. The entity is kept in a field set through setPrintJobEntity, so it must be set
 * before sendData and stays in use for later calls. The whole response body is buffered in memory
 * before it is decoded.
 */
package com.gallanor.ginger.ipp;

import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.pdl.RenderUtils;
import com.gallanor.pdl.entity.PclmJobEntity;
import com.hp.jipp.encoding.IppInputStream;
import com.hp.jipp.encoding.IppPacket;
import com.hp.jipp.trans.IppClientTransport;
import com.hp.jipp.trans.IppPacketData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class HttpIppClientTransport implements IppClientTransport {
  private PrintJobEntity printJobEntity;

  /**
   * Reads 8 KB at a time until read returns -1 (end of stream); neither stream is closed here.
   */
  private void copyStream(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[8192];
    while (true) {
      int len = in.read(buffer);
      if (len == -1) {
        break;
      }
      out.write(buffer, 0, len);
    }
  }

  @NotNull
  @Override
  public IppPacketData sendData(@NotNull URI printerUri, @NotNull IppPacketData request)
      throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(
        printerUri.toString().replaceAll("^ipp", "http")).openConnection();
    conn.setConnectTimeout(6000);
    conn.setRequestMethod("POST");
    conn.addRequestProperty("Content-type", "application/ipp");
    // Chunk length 0 selects the default chunk size, so the body can be streamed without knowing
    // its length before rendering or copying.
    conn.setChunkedStreamingMode(0);
    conn.setDoOutput(true);
    // Closing this stream at the end of the block finishes the chunked upload before the response
    // is requested.
    try (OutputStream out = conn.getOutputStream()) {
      // write ipp header
      request.getPacket().write(new DataOutputStream(out));

      // write ipp data
      InputStream in = request.getData();
      if (in != null) {
        LogUtils.log("printJobEntity.getJobType() = "
            + (printJobEntity == null ? null : printJobEntity.getJobType()));
        // PDF jobs are rendered straight into the request body
        if (printJobEntity != null && printJobEntity.getJobType() == 3 && printJobEntity.getOriginalPath()!=null) {
          try {
            PrintJobEntity job = printJobEntity;
            // The request's own data stream is not read on this path, but it is still closed
            // below.
            RenderUtils.renderPDF(ApplicationKt.getApplication(), new PclmJobEntity(job.getOriginalPath(),
                    job.getPaperSize(), job.getPaperType(), job.getCopies(), job.getPageRangeStart(),
                    job.getPageRangeEnd(), false, true, job.getPrintQuality(), 0, job.getJobType(),
                    job.getColorType()), out);
          } catch (Exception e) {
            LogUtils.log(" RenderUtils.renderPDF e = " + e);
            e.printStackTrace();
            // Wrapping keeps sendData's IOException-only signature; the output stream is still
            // closed by the try-with-resources.
            throw new IOException(e);
          }

        } else {
          copyStream(in, out);
        }

        in.close();
        LogUtils.log("HttpIppClientTransport sendData 文件传输完毕");
      }
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // For HTTP error statuses (400 and above) HttpURLConnection throws an IOException here instead
    // of returning a stream.
    InputStream inputStream = conn.getInputStream();
    try (InputStream bodyIn = inputStream) {
      copyStream(bodyIn, body);
    }
    // The returned packet data wraps this stream, so bytes after the IPP packet stay readable by
    // the caller.
    IppInputStream in = new IppInputStream(new ByteArrayInputStream(body.toByteArray()));
    IppPacket responsePacket = in.readPacket();
    return new IppPacketData(responsePacket, in);
  }

  public void setPrintJobEntity(PrintJobEntity printJobEntity) {
    this.printJobEntity = printJobEntity;
  }
}
