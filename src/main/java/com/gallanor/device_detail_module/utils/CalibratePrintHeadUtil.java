/*
 * Sends calibration-related requests to a device over HTTP and reports each outcome only through a
 * listener. Each static method builds its own OkHttpClient with the socket factory, trust manager
 * and hostname verifier from RouterUtil.getGingerAwcService(). Each then runs a blocking call
 * inside a task given to ThreadPoolUtils. The POST hands back the Location header, and the two GET
 * methods turn the XML body into entities through HpDeviceXmlParserUtils. Nothing is kept between
 * calls.
 */
package com.gallanor.device_detail_module.utils;

import android.content.Context;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.entity.JobListInfoEntity;
import com.gallanor.device_detail_module.entity.OptimizationToolEntity;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CalibratePrintHeadUtil {

    /**
     * The XML is sent unchanged as text/xml. Listener codes are 0 for a 2xx reply, 1 for any other
     * HTTP status, and -1 when the call or its handling throws. errorMsg is empty only on success.
     */
    public static void postCalibratePrintHead(Context context, String xml, String url, CalibratePrintHeadResultListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml"), xml);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(RouterUtil.getGingerAwcService().getSSLSocketFactory(), RouterUtil.getGingerAwcService().getX509TrustManager())
                .hostnameVerifier(RouterUtil.getGingerAwcService().getHostnameVerifier()).build();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the Response on every path, including when an
                // exception is thrown inside the block.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // The header value is passed on unchanged and is null when the device
                        // sends no Location header.
                        String location = response.headers().get("Location");
                        listener.onResult(true, 0, location, "");
                    } else {
                        // 发送请求失败
                        LogUtils.e("calibratePrintHead response error :" + response.message());
                        listener.onResult(false, 1, "", context.getString(R.string.send_fail_txt));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResult(false, -1, "", context.getString(R.string.send_fail_txt));
                }
            }
        });
    }

    /**
     * type goes straight to HpDeviceXmlParserUtils.parseCalibrationState. A non-2xx status or any
     * exception gives the listener false, a null entity and the get_status_title string.
     */
    public static void getCalibratePrintHeadState(Context context, int type, String url, CalibratePrintHeadJobStateListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(RouterUtil.getGingerAwcService().getSSLSocketFactory(), RouterUtil.getGingerAwcService().getX509TrustManager())
                .hostnameVerifier(RouterUtil.getGingerAwcService().getHostnameVerifier()).build();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory. getBytes() then re-encodes it
                        // with the default charset, which is UTF-8 on Android, matching the utf-8
                        // the parser is told to expect.
                        String data = response.body().string();
                        LogUtils.e(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
                        OptimizationToolEntity entity = HpDeviceXmlParserUtils.parseCalibrationState(type, bais);
                        listener.onResult(true, entity, "");
                    } else {
                        // 发送请求失败
                        listener.onResult(false, null, context.getString(R.string.get_status_title));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResult(false, null, context.getString(R.string.get_status_title));
                }
            }
        });
    }

    /**
     * On success errorMsg is null here, not the empty string that postCalibratePrintHead sends.
     */
    public static void getLatestJobInfo(Context context, String url, JobListListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(RouterUtil.getGingerAwcService().getSSLSocketFactory(), RouterUtil.getGingerAwcService().getX509TrustManager())
                .hostnameVerifier(RouterUtil.getGingerAwcService().getHostnameVerifier()).build();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        LogUtils.e(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
                        ArrayList<JobListInfoEntity> entities = HpDeviceXmlParserUtils.parseJobList(bais);
                        // Takes the last Job in document order. An empty list makes get(-1) throw,
                        // and the catch below reports that as a failure with the get_status_title
                        // message.
                        JobListInfoEntity entity = entities.get(entities.size() - 1);
                        listener.onResult(true, entity, null);
                    } else {
                        // 发送请求失败
                        listener.onResult(false, null, context.getString(R.string.get_status_title));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResult(false, null, context.getString(R.string.get_status_title));
                }
            }
        });
    }

    public interface CalibratePrintHeadResultListener {
        void onResult(boolean result, int code, String location, String errorMsg);
    }

    public interface CalibratePrintHeadJobStateListener  {
        void onResult(boolean result, OptimizationToolEntity entity, String errorMsg);
    }

    public interface JobListListener{
        /**
         * Receives a single job, the last one parsed from the list.
         */
        void onResult(boolean result, JobListInfoEntity entities, String errorMsg);
    }

}
