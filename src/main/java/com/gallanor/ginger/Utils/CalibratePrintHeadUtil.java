/*
 * Talks to a printer over HTTPS in three separate asynchronous calls: posting a print-head
 * calibration XML document, reading a job's state, and fetching the job list to report its last
 * entry. Each method builds its OkHttp request and client on the caller's thread, then runs the
 * blocking call inside a task handed to ThreadPoolUtils, so every listener callback fires from
 * inside that task rather than on the caller's thread. The methods share no state, and the caller
 * supplies every URL, so any order between the calls is up to the caller.
 */
package com.gallanor.ginger.Utils;

import android.content.Context;

import com.gallanor.ginger.R;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.ginger.activity.net.XmlParserUtils;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.ginger.entity.JobListInfoEntity;
import com.gallanor.ginger.entity.OptimizationToolEntity;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CalibratePrintHeadUtil {
    /**
     * send the calibrate print head xml to printer, and try to get the jobId
     */
    public static void calibratePrintHead(final Context context, final String sendXml, final String url, final CalibratePrintHeadResultListener listener) {
        // The XML string goes out unchanged as the request body with a text/xml media type;
        // nothing here checks or encodes it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml"), sendXml);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks until the printer answers, which is why it runs inside the
                    // pooled task; connection and timeout problems surface as exceptions and reach
                    // the catch below.
                    Response response = httpClient.newCall(request).execute();
                    // isSuccessful() means a status from 200 to 299; any other status takes the
                    // else branch and reports result code 1.
                    if(response.isSuccessful()) {
                        // The job URI comes only from the Location response header; if the printer
                        // leaves it out, OkHttp returns null and the listener gets success true
                        // with a null jobUri.
                        String location = response.headers().get("Location");
                        listener.onCalibrateResult(true, 0, location, "");
                    } else {
                        LogUtils.info("calibratePrintHead response error :" + response.message());
                        listener.onCalibrateResult(false, 1, "", context.getString(R.string.send_fail_txt));
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Code -1 separates thrown failures from HTTP error replies (code 1), although
                    // both carry the same localized message.
                    listener.onCalibrateResult(false, -1, "", context.getString(R.string.send_fail_txt));
                }
            }
        });
    }

    /**
     * get the print head calibration job state
     */
    public static void getJobState(final Context context, final int toolType, final String url, final CalibratePrintHeadJobStateListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = httpClient.newCall(request).execute();
                    if(response.isSuccessful()) {
                        // string() reads the whole body into memory, and the full XML is logged
                        // before parsing.
                        String xmlStr = response.body().string();
                        LogUtils.info(xmlStr);
                        // The text is turned back into a byte stream because the parser takes an
                        // InputStream; toolType is passed through to it unchanged.
                        final InputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
                        // A parse exception lands in the catch and is reported exactly like an
                        // HTTP failure, with a null entity and the status-error text.
                        OptimizationToolEntity optimizationToolEntity = XmlParserUtils.parseOptimizationTool(toolType, inputStream);
                        listener.onJobStateResult(true, optimizationToolEntity, "");
                    } else {
                        listener.onJobStateResult(false, null, context.getString(R.string.get_status_title));
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onJobStateResult(false, null, context.getString(R.string.get_status_title));
                }
            }
        });
    }


    /**
     * get the printer job list and return its last job
     */
    public static void getJobList(final Context context, String url, final JobListListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.createSslSocketFactory(), SSLSocketClient.createTrustAllManager())
                .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                .build();

        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JobListInfoEntity jobListInfoLast = null;
                try {
                    Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String xmlStr = response.body().string();
                        LogUtils.info(xmlStr);
                        final InputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
                        ArrayList<JobListInfoEntity> jobListInfo = XmlParserUtils.parseJobList(inputStream);
                        // The last element of the parsed list is the one reported; with three
                        // parsed jobs, index 2 is returned. An empty list makes get(-1) throw, and
                        // a null list throws as well, so either case ends in the catch as a
                        // failure callback.
                        jobListInfoLast = jobListInfo.get(jobListInfo.size() - 1);
                        // Unlike the other two methods, success here passes a null message rather
                        // than an empty string.
                        listener.onJobListResult(true, jobListInfoLast, null);
                    } else {
                        listener.onJobListResult(false, null, context.getString(R.string.get_status_title));
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onJobListResult(false, null, context.getString(R.string.get_status_title));
                }
            }
        });
    }


    // callback to notify the send result to ui
    public interface CalibratePrintHeadResultListener {
        /**
         * calibrateResultCode is 0 on success, 1 for a non-2xx reply and -1 for an exception;
         * jobUri is the Location header value on success and empty on failure.
         */
        void onCalibrateResult(boolean success, int calibrateResultCode, String jobUri, String msg);
    }

    // callback to notify the send result to ui
    public interface CalibratePrintHeadJobStateListener {
        /**
         * On failure the entity is null and msg holds the localized status-error text; on success
         * msg is empty.
         */
        void onJobStateResult(boolean success, OptimizationToolEntity optimizationToolEntity, String msg);
    }

    // callback to notify the send result to ui
    public interface JobListListener {
        /**
         * jobListInfoEntity is the last job of the parsed list on success and null otherwise; msg
         * is null on success.
         */
        void onJobListResult(boolean success, JobListInfoEntity jobListInfoEntity, String msg);
    }

}
