/*
 * Reads settings from the current device and combines them with a firmware upgrade lookup.
 * getFwInfoWithSettings is the main path. requestProductConfig fetches ProductConfigDyn.xml from
 * the device asynchronously, and parsePrinterSettings takes the revision and quiet mode from it.
 * requestFwUpgradeInfo then asks HpDeviceInterfaceUtils whether that revision has an upgrade and
 * builds one FwInfoEntity. queryUpgrade reaches the same lookup from a firmware version supplied
 * by the printer status service. requestFwUpgradeInfo reads the current device itself, so a device
 * must still be set when it runs.
 */
package com.gallanor.device_detail_module.utils;

import android.util.ArrayMap;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.entity.FwUpgradeEntity;
import com.gallanor.network.base.Callback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;

public class HpPrinterSetUtils {

    /**
     * Always returns a map with the four keys. Quiet mode is true only for the exact text
     * "enabled", and the other three values are null when their tag is absent. A repeated tag
     * keeps its last value.
     */
    public static Map<String, Object> parsePrinterSettings(InputStream inputStream)
            throws Exception {
        Map<String, Object> map = new ArrayMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");  // 为Pull解释器设置要解析的xml数据
        int event = parser.getEventType();

        boolean quietPrintMode = false;
        String revision = null;
        String serialNumber = null;
        String productNumber = null;

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (GingerParamConstants.QUIET_PRINT_MODE_TAG.equals(name)) {
                        quietPrintMode = "enabled".equals(parser.nextText());
                    }
                    if (GingerParamConstants.REVISION_TAG.equals(name)) {
                        revision = parser.nextText();
                    }
                    if (GingerParamConstants.SERIAL_NUMBER_TAG.equals(name)) {
                        serialNumber = parser.nextText();
                    }
                    if (GingerParamConstants.PRODUCT_NUMBER_TAG.equals(name)) {
                        productNumber = parser.nextText();
                    }
                break;
                case XmlPullParser.END_TAG:
                    break;
            }
            // Logs at every event, including text events, where getName() gives null.
            LogUtils.d("name --> " + parser.getName());
            event = parser.next();
        }
        map.put(GingerParamConstants.QUIET_PRINT_MODE_TAG, quietPrintMode);
        map.put(GingerParamConstants.REVISION_TAG, revision);
        map.put(GingerParamConstants.SERIAL_NUMBER_TAG, serialNumber);
        map.put(GingerParamConstants.PRODUCT_NUMBER_TAG, productNumber);
        return map;
    }

    /**
     * Needs a current device with a Gallanor device. The model number is the part after the last
     * dot, e.g. "a.b.c" -> "c"; a model with no dot is used whole.
     */
    private static void requestFwUpgradeInfo(String revision, DeviceDetailCommonCallback<FwInfoEntity> callback) {
        MiDeviceEntity item = ModuleConfig.getCurrentDevice();
        String[] modelParts = item.getGallanorDevice().getModel().split("\\.");
        String modelNumber = modelParts[modelParts.length - 1];
        String miAppMac = item.getGallanorDevice().getMac();
        HpDeviceInterfaceUtils.getFwUpgrade(revision, modelNumber, miAppMac, new HtCallback<FwUpgradeEntity>() {

            @Override
            protected void onResult(FwUpgradeEntity fwUpgradeEntity) {
                LogUtils.d("fwInfo response -> " + fwUpgradeEntity.toString() );
                FwInfoEntity model = new FwInfoEntity();
                // New version and description are set only when an upgrade exists. The current
                // version is always the revision passed in, even when that is null.
                boolean upgraded = fwUpgradeEntity.getUpgrade();
                if (upgraded) {
                    model.setNewFwVersion( fwUpgradeEntity.getNew_version());
                    model.setDescription(fwUpgradeEntity.getDescription());
                }
                model.setUpgrade(upgraded);
                model.setCurrentFwVersion(revision);
                callback.onSuccess(model);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Code and message are passed through unchanged.
                callback.onFailed(code, msg);
                LogUtils.e("getFwUpgradeInfo ==> " + msg + " ==> code = " + code);
            }
        });
    }

    /**
     * Returns without calling okCallback when there is no current device, so the callback may
     * never fire. enqueue() runs the request asynchronously, and OkHttp calls onResponse for any
     * HTTP status, not only 2xx.
     */
    public static void requestProductConfig(okhttp3.Callback okCallback) {
        MiDeviceEntity item = ModuleConfig.getCurrentDevice();
        if (item == null || item.getGallanorDevice() == null) {
            return;
        }
        String hostName = item.getGallanorDevice().getHostName();
        // The device host name fills the %1$s placeholder.
        String productConfigUrl = String.format(GingerParamConstants.PRODUCT_CONFIG_URL, hostName);
        Request request = new Request.Builder()
                .url(productConfigUrl)
                .build();
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(RouterUtil.getGingerAwcService().getSSLSocketFactory(), RouterUtil.getGingerAwcService().getX509TrustManager())
                .hostnameVerifier(RouterUtil.getGingerAwcService().getHostnameVerifier()).build();
        okHttpClient.newCall(request).enqueue(okCallback);
    }

    /**
     * Reports success even when the upgrade lookup fails. In that case the entity carries only the
     * current version and quiet mode, so callers such as GingerCheck must read isUpgrade() to
     * learn whether an upgrade exists. Failures come only from the device side: a network error
     * gives -1 with a fixed message, and a body that cannot be parsed gives -1 with the exception
     * text.
     */
    public static void getFwInfoWithSettings(DeviceDetailCommonCallback<FwInfoEntity> callback) {
        requestProductConfig(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailed(-1, "get ginger fw info fail");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The body is parsed whatever the status. A non-XML error page throws in the
                    // parser and is reported by the catch below.
                    String body = Objects.requireNonNull(response.body()).string();
                    Map<String, Object> settings = parsePrinterSettings(
                            new ByteArrayInputStream(body.getBytes()));
                    if (settings.size() > 0) {
                        HpPrinterSetUtils.requestFwUpgradeInfo(
                                (String) settings.get(GingerParamConstants.REVISION_TAG),
                                new DeviceDetailCommonCallback<FwInfoEntity>() {
                                    @Override
                                    public void onSuccess(FwInfoEntity fwInfoEntity) {
                                        // Quiet mode comes from the device document, not the
                                        // upgrade reply, so it is merged in here after the lookup.
                                        fwInfoEntity.setQuietPrintMode(
                                                (Boolean)settings.get(GingerParamConstants.QUIET_PRINT_MODE_TAG));
                                        callback.onSuccess(fwInfoEntity);
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {
                                        FwInfoEntity model = new FwInfoEntity();
                                        model.setCurrentFwVersion(
                                                (String) settings.get(GingerParamConstants.REVISION_TAG));
                                        model.setQuietPrintMode(
                                                (Boolean) settings.get(GingerParamConstants.QUIET_PRINT_MODE_TAG));
                                        callback.onSuccess(model);
                                    }
                                });
                    } else {
                        callback.onFailed(-1, "fw info null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(-1, e.toString());
                }
            }
        });
    }

    /**
     * punchInfo goes to getUpgrade, and the firmware version it returns becomes the revision for
     * the same upgrade lookup. Quiet mode is never set on this path, and a service failure arrives
     * as code -1 with the service's message.
     */
    public static void queryUpgrade(String punchInfo, DeviceDetailCommonCallback<FwInfoEntity> callback) {
        RouterUtil.getPrinterStatusService().getUpgrade(punchInfo, new Callback<HpUpgradeEntity>() {
            @Override
            public void onSuccess(HpUpgradeEntity hpUpgradeEntity) {
                requestFwUpgradeInfo(hpUpgradeEntity.getFwVersion(), callback);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(-1, errorMsg);
            }
        });
    }
}
