/*
 * Wraps a printer's embedded web endpoints: each public method formats a URL template with the
 * device IP, sends one or more requests, and reports through a caller-supplied callback. Reads go
 * through HttpClient.enqueue with an HttpSettings whose url() returns the formatted address. Some
 * reads pass the callback straight through. Others take the String body, parse it with
 * HpXmlParserUtils, and forward either the result or the exception message. Writes either enqueue
 * a PUT with a fixed XML body, or, for the Wi-Fi Direct password, chain three PUTs through
 * executePutRequest, each starting only after the previous one succeeds. The URL templates are
 * static, non-final fields shared by every caller, and the class keeps no other state.
 */
package com.gallanor.hpbase.utils;

import androidx.annotation.NonNull;

import com.gallanor.comres.entity.hp.ConsumableStatus;
import com.gallanor.comres.entity.hp.HpCountersEntity;
import com.gallanor.comres.entity.hp.HpHomeInfoEntity;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.comres.entity.hp.HpSuppliesEntity;
import com.gallanor.comres.entity.hp.HpUpgradeEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.gigres.utils.BasicAuthInterceptor;
import com.gallanor.hcd.activity.SSLSocketClient;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.listener.ResponseListener;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.base.ContentType;
import com.gallanor.network.setting.HttpSettings;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HpInterfaceUtils {

    /**
     * Log tag used by the LogUtils calls that pass a tag; the password chain logs without it.
     */
    private static final String TAG = "HpInterfaceUtils";

    private static String productStatusUrlFormat = "http://%s/DevMgmt/ProductStatusDyn.xml";
    private static String adaptersUrlFormat = "http://%s/IoMgmt/Adapters";
    /**
     * Same path as productConfigPutUrl; getProductConfigXml reads with this one and
     * putProductConfig writes with the other.
     */
    public static String productConfigUrl = "http://%1$s/DevMgmt/ProductConfigDyn.xml";

    public static String wifi1ProfileUrl = "http://%1$s/IoMgmt/Adapters/Wifi1/Profiles/Active";
    /**
     * Used only by setDirectPrintEnabled; setWifiDirectPassword builds the same https path by
     * concatenation instead of formatting this template.
     */
    public static String netAppsUrl = "https://%1$s/DevMgmt/NetAppsDyn.xml";
    /**
     * The supplies, home, counters and firmware endpoints are https JSON resources whose callbacks
     * are typed entities. The callback goes to enqueue unchanged, so any conversion to that type
     * happens in HttpClient.
     */
    private static String suppliesUrl = "https://%s/sws/app/information/supplies/supplies.json";
    private static String homeInfoUrl = "https://%s/sws/app/information/home/home.json";
    public static String countersUrl = "https://%1$s/sws/app/information/counters/counters.json";
    public static String firmwareUpgradeUrl = "https://%1$s/sws/app/maintenance/fw/fwupgrade.json";

    /**
     * Read by both getInkVolume, which parses it, and getConsumableConfig, which returns it raw.
     */
    public static String consumableConfigUrl = "http://%1$s/DevMgmt/ConsumableConfigDyn.xml";

    public static String mediaHandlingUrl = "http://%1$s/DevMgmt/MediaHandlingDyn.xml";

    /**
     * The Wifi0 profile is only written by setNetworkProfile. The Wifi1 profile at wifi1ProfileUrl
     * is read by getWifiDirectInfo and written, through a concatenated URL, in the last step of
     * setWifiDirectPassword.
     */
    public static String wifi0ProfileUrl = "http://%1$s/IoMgmt/Adapters/Wifi0/Profiles/Active";

    public static String mediaHandlingPutUrl = "http://%1$s/DevMgmt/MediaHandlingDyn.xml";
    public static String productConfigPutUrl = "http://%1$s/DevMgmt/ProductConfigDyn.xml";

    /**
     * Sends params as a text/xml PUT body to the product config path; the wrapper callback
     * forwards both outcomes unchanged. Its only caller here is setQuietPrintMode.
     */
    private static void putProductConfig(String ip, String params, Callback<String> callback) {
        // The URL is formatted once, outside the anonymous settings, so url() returns the captured
        // value on every call.
        String url = String.format(productConfigPutUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @NonNull
            @Override
            public String method() {
                return "PUT";
            }

            @NonNull
            @Override
            public String otherContent() {
                return params;
            }

            @NonNull
            @Override
            public ContentType contentType() {
                return ContentType.TEXT_XML;
            }

            @Override
            public String url() {
                return url;
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                callback.onSuccess(msg);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * 获取墨量
     */
    public static void getInkVolume(String ip, Callback<ConsumableStatus> callback) {
        // Fetches the consumables document and hands the caller a parsed ConsumableStatus instead
        // of the raw XML.
        String url = String.format(consumableConfigUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.d(TAG, "getInkVolume:" + msg);
                // The body is re-encoded as UTF-8 bytes because the parser takes an InputStream
                // rather than a String.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
                try {
                    // Any exception thrown while parsing becomes onFailed with its message, which
                    // may be null for some exception types.
                    ConsumableStatus status = HpXmlParserUtils.parseConsumableStatus(inputStream);
                    callback.onSuccess(status);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * 获取墨水信息
     */
    public static void getConsumableConfig(String ip, Callback<String> callback) {
        // Returns the same document as getInkVolume but unparsed, logging it at warn level first.
        String url = String.format(consumableConfigUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.w(TAG, "getConsumableConfigDyn:" + msg);
                callback.onSuccess(msg);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * 获取打印机打印页数
     */
    public static void getCounters(String ip, Callback<HpCountersEntity> callback) {
        // The caller's typed callback is passed directly, so success and failure come straight
        // from HttpClient.
        String url = String.format(countersUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * 获取打印机首页信息
     */
    public static void getHomeInfo(String ip, Callback<HpHomeInfoEntity> callback) {
        String url = String.format(homeInfoUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * 获取网络适配器信息
     */
    private static void getAdaptersXml(String ip, Callback<String> callback) {
        // Private helper whose raw XML feeds getMacAddress.
        String url = String.format(adaptersUrlFormat, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * 获取打印机的纸型
     */
    public static void getPaperSizeConfig(String ip, Callback<String> callback) {
        // Resolves to a single paper size name rather than the whole media handling document.
        String url = String.format(mediaHandlingUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.w(TAG, "getPaperSizeConfig:" + msg);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
                try {
                    // Only the first parsed size is reported. For example, a list of [X, Y] yields
                    // X, and an empty list yields onFailed with "paperSize is empty".
                    List<String> sizes = HpXmlParserUtils.parsePaperSizes(inputStream);
                    if (sizes.size() > 0) {
                        String size = sizes.get(0);
                        callback.onSuccess(size);
                    } else {
                        callback.onFailed("paperSize is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });

    }


    /**
     * Private helper whose raw XML feeds getProductConfig.
     */
    private static void getProductConfigXml(String ip, Callback<String> callback) {
        String url = String.format(productConfigUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * 获取状态
     */
    public static void getProductStatus(String ip, Callback<String> httpCallback) {
        // Returns the status XML unparsed; the caller interprets it.
        String url = String.format(productStatusUrlFormat, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, httpCallback);
    }

    /**
     * 获取耗材信息
     */
    public static void getSupplies(String ip, Callback<HpSuppliesEntity> httpCallback) {
        // Like getCounters, getHomeInfo and getFirmwareUpgradeInfo, this delegates entirely to
        // HttpClient with the caller's typed callback.
        String url = String.format(suppliesUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, httpCallback);
    }

    /**
     * 获取固件升级信息
     */
    public static void getFirmwareUpgradeInfo(String ip, Callback<HpUpgradeEntity> httpCallback) {
        String url = String.format(firmwareUpgradeUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, httpCallback);
    }

    /**
     * 获取密码
     */
    public static void getWifiDirectInfo(String ip, Callback<HpWifiDirectEntity> callback) {
        // Reads the Wifi1 active profile and builds an HpWifiDirectEntity from two of its tags.
        String url = String.format(wifi1ProfileUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @Override
            public String url() {
                return url;
            }
        }, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
                try {
                    // The first stream is consumed by this parse, so the SSID lookup below builds
                    // a fresh stream from the same body. Only the passphrase is run through
                    // decodePassPhrase; the SSID is used as parsed.
                    String pass = HpXmlParserUtils.decodePassPhrase(HpXmlParserUtils.parseTagValue(inputStream, "PassPhrase"));
                    String ssid = HpXmlParserUtils.parseTagValue(new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8)), "SSID");
                    // The constructor takes the SSID first and the passphrase second.
                    callback.onSuccess(new HpWifiDirectEntity(ssid, pass));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /**
     * Runs three PUTs in order: enable DirectPrint, set wireless-direct options, then write the
     * SSID and passphrase to the Wifi1 profile. A failure at step 1 or 2 stops the chain and
     * reports the status code joined to the message, for example 401 and "Unauthorized" giving
     * "401Unauthorized". checkCode is handed to BasicAuthInterceptor on every step. All listener
     * callbacks, and so the caller's callback, run on the worker threads started by
     * executePutRequest.
     */
    public static void setWifiDirectPassword(String ip, String ssid, String pass, String checkCode, Callback<String> callback) {
        // The passphrase is encoded once, before any request, and only used in the third body.
        String pass64 = HpXmlParserUtils.encodePassPhrase(pass);

        String url = "https://" + ip + "/DevMgmt/NetAppsDyn.xml";
        String param1 = "<nadyn:NetAppsDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:dd3=\"http://www.hp.com/schemas/imaging/con/dictionaries/2009/04/06\" xmlns:nadyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24 ../schemas/NetAppsDyn.xsd\"><nadyn:DirectPrint>enabled</nadyn:DirectPrint></nadyn:NetAppsDyn>";
        // Step 1 calls executePutRequest directly; steps 2 and 3 call sendPutRequest, which only
        // delegates, so all three behave the same.
        executePutRequest(url, param1, checkCode, new ResponseListener() {
            @Override
            public void onFailed(int code, String error) {
                LogUtils.w("设置密码失败1" + error);
                // This is int-plus-String concatenation; a thrown exception arrives here as code
                // -1 with its message.
                callback.onFailed(code + error);
            }

            @Override
            public void onSuccess(String result) {
                // Step 2 runs only after step 1 succeeds. It sets ShowPassPhrase true, HideSSID
                // false, DisableSSIDBroadcast false and ConnectionMethod manual.
                String url = "https://" + ip + "/DevMgmt/NetAppsSecureDyn.xml";
                String param = "<nasdyn:NetAppsSecureDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:nasdyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/netappsecdyn/2012/11/15 ../../schemas/NetAppsSecureDyn.xsd\"><nasdyn:WirelessDirectConfig><nasdyn:ShowPassPhrase>true</nasdyn:ShowPassPhrase><nasdyn:HideSSID>false</nasdyn:HideSSID><nasdyn:DisableSSIDBroadcast>false</nasdyn:DisableSSIDBroadcast><nasdyn:ConnectionMethod>manual</nasdyn:ConnectionMethod></nasdyn:WirelessDirectConfig></nasdyn:NetAppsSecureDyn>";
                sendPutRequest(url, param, checkCode, new ResponseListener() {
                    @Override
                    public void onFailed(int code, String error) {
                        LogUtils.w("设置密码失败2" + error);
                        callback.onFailed(code + error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Step 3 writes a WPA2 access-point profile with the caller's ssid and the
                        // encoded passphrase inserted verbatim into the markup.
                        String url = "https://" + ip + "/IoMgmt/Adapters/Wifi1/Profiles/Active";
                        String param = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--  THIS DATA SUBJECT TO DISCLAIMER(S)INCLUDED WITH THE PRODUCT OF ORIGIN. --><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"     http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30 ../../schemas/IoMgmt.xsd     http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../../schemas/dd/DataDictionaryMasterLEDM.xsd\"><io:AdapterProfile><io:AccessPointProfile><wifi:SSID>" + ssid + "</wifi:SSID><wifi:EncryptionType>WPA2</wifi:EncryptionType><io:KeyInfo><io:WpaPassPhraseInfo><wifi:PassPhrase>" + pass64 + "</wifi:PassPhrase></io:WpaPassPhraseInfo></io:KeyInfo></io:AccessPointProfile></io:AdapterProfile></io:Profile>";
                        sendPutRequest(url, param, checkCode, new ResponseListener() {

                            @Override
                            public void onFailed(int code, String error) {
                                // 直连地址下请求失败也按成功处理
                                if ("192.168.223.1".equals(ip)) {
                                    // In this branch onSuccess receives the joined code and
                                    // message, for example "-1" plus an exception message, instead
                                    // of a response body.
                                    LogUtils.w("设置密码成功" + error);
                                    callback.onSuccess(code + error);
                                } else {
                                    // For any other ip, a step 3 failure is reported the same way
                                    // as steps 1 and 2.
                                    LogUtils.w("设置密码失败3" + error);
                                    callback.onFailed(code + error);
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                LogUtils.w("设置密码成功");
                                callback.onSuccess(result);
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Builds a text/xml PUT and a new OkHttpClient for each call, adding BasicAuthInterceptor with
     * checkCode and the socket factory and hostname verifier from SSLSocketClient. It then runs
     * the blocking execute on a new Thread, so the listener is always invoked on that thread and
     * never on the caller's.
     */
    private static void executePutRequest(String url, String param, String checkCode, ResponseListener
            listener) {
        RequestBody body = RequestBody.create(param, MediaType.parse("text/xml"));
        final Request request =
                new Request.Builder()
                        .url(url)
                        .header("Content-Type", "text/xml")
                        .put(body)
                        .build();

        // A fresh client is built per request, so the three steps of setWifiDirectPassword share
        // no connection pool or interceptor instance.
        OkHttpClient httpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new BasicAuthInterceptor(checkCode))
                        .sslSocketFactory(SSLSocketClient.createSslSocketFactory(),
                                SSLSocketClient.createTrustAllManager())
                        .hostnameVerifier(SSLSocketClient.createTrustAllHostnameVerifier())
                        .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try-with-resources closes the response on every path, including after the body
                // has been read.
                try (Response response = httpClient.newCall(request).execute()) {
                    // isSuccessful means a 2xx status; only then is the body read and passed to
                    // onSuccess.
                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body().string());
                    } else {
                        response.close();
                        // Non-2xx responses report the HTTP status code and reason phrase.
                        listener.onFailed(response.code(), response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network errors, and errors while reading the body, are reported with code
                    // -1.
                    listener.onFailed(-1, e.getMessage());
                }
            }
        }).start();
    }

    /**
     * PUTs a fixed network profile to the Wifi0 adapter with IPv4 enabled and IPv6 disabled; the
     * result is forwarded unchanged.
     */
    public static void setNetworkProfile(String ip, Callback<String> callback) {
        String url = String.format(wifi0ProfileUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @NonNull
            @Override
            public String method() {
                return "PUT";
            }

            @NonNull
            @Override
            public String otherContent() {
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!--  THIS DATA SUBJECT TO DISCLAIMER(S)INCLUDED WITH THE PRODUCT OF ORIGIN. --><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"     http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30 ../../schemas/IoMgmt.xsd     http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../../schemas/dd/DataDictionaryMasterLEDM.xsd\"><io:NetworkProfile><io:IPv4Network><dd:IPv4>enabled</dd:IPv4></io:IPv4Network><io:IPv6Network><dd:IPv6>disabled</dd:IPv6></io:IPv6Network></io:NetworkProfile></io:Profile>";
            }

            @NonNull
            @Override
            public ContentType contentType() {
                return ContentType.TEXT_XML;
            }

            @NonNull
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * PUTs a fixed media handling document. It sets one tray, Tray1 as the default, and size
     * categories small, medium and large mapped to 4x6 in, 5x7 in and A4. Nothing besides ip can
     * vary.
     */
    public static void setMediaHandlingConfig(String ip, Callback<String> callback) {
        String url = String.format(mediaHandlingPutUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @NonNull
            @Override
            public String method() {
                return "PUT";
            }

            @NonNull
            @Override
            public String otherContent() {
                return "<mhdyn:MediaHandlingDyn xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" xmlns:mhdyn=\"http://www.hp.com/schemas/imaging/con/ledm/mediahandlingdyn/2007/11/21\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/mediahandlingdyn/2007/11/21 ../schemas/MediaHandlingDyn.xsd\"><mhdyn:MediaHandlingInfo><dd:NumOfInputTrays>1</dd:NumOfInputTrays><dd:DefaultInputTray>Tray1</dd:DefaultInputTray><dd:MediaOutActionType>waitForPaperToBeLoaded</dd:MediaOutActionType></mhdyn:MediaHandlingInfo><mhdyn:InputTray><dd:InputBin>Tray1</dd:InputBin><dd:TrayLock>off</dd:TrayLock><dd:TrayState>installed</dd:TrayState><dd:MediaType>plain</dd:MediaType><mhdyn:MediaSettingsBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>small</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>na_index-4x6_4x6in</mhdyn:MediaSizeName><mhdyn:MediaType>photoStandard</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>medium</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>na_5x7_5x7in</mhdyn:MediaSizeName><mhdyn:MediaType>photoStandard</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSettingBySizeCategory><mhdyn:MediaSizeCategory>large</mhdyn:MediaSizeCategory><mhdyn:MediaSizeName>iso_a4_210x297mm</mhdyn:MediaSizeName><mhdyn:MediaType>plain</mhdyn:MediaType></mhdyn:MediaSettingBySizeCategory></mhdyn:MediaSettingsBySizeCategory><dd:MediaSizeName>iso_a4_210x297mm</dd:MediaSizeName></mhdyn:InputTray></mhdyn:MediaHandlingDyn>";
            }

            @NonNull
            @Override
            public ContentType contentType() {
                return ContentType.TEXT_XML;
            }

            @NonNull
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }

    /**
     * 开启直连打印
     */
    public static void setDirectPrintEnabled(String ip, Callback<String> callback) {
        // Makes the same DirectPrint change as step 1 of setWifiDirectPassword, but through
        // HttpClient, with the formatted netAppsUrl and no check code.
        String url = String.format(netAppsUrl, ip);
        HttpClient.enqueue(new HttpSettings() {
            @NonNull
            @Override
            public String method() {
                return "PUT";
            }

            @NonNull
            @Override
            public String otherContent() {
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "    <nadyn:NetAppsDyn xmlns:nadyn=\"http://www.hp.com/schemas/imaging/con/ledm/netappdyn/2009/06/24\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\">\n" +
                        "    \t<nadyn:DirectPrint>enabled</nadyn:DirectPrint>\n" +
                        "    </nadyn:NetAppsDyn>";
            }

            @NonNull
            @Override
            public ContentType contentType() {
                return ContentType.TEXT_XML;
            }

            @NonNull
            @Override
            public String url() {
                return url;
            }
        }, callback);
    }


    /**
     * Package-private entry point that delegates to executePutRequest with identical behaviour.
     */
    static void sendPutRequest(String url, String param, String checkCode, ResponseListener
            listener) {
        executePutRequest(url, param, checkCode, listener);
    }

    /**
     * 安静模式设置
     */
    public static void setQuietPrintMode(boolean enabled, String ip, Callback<String> httpCallback) {
        // $QUIET$ is a placeholder that is swapped out below before the body is sent.
        String params =
                "<prdcfgdyn2:ProductConfigDyn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\" " +
                        "xmlns:prdcfgdyn2=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16\" " +
                        "xmlns:prdcfgdyn=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05\" " +
                        "xsi:schemaLocation=\"http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16 ../schemas/ledm2/ProductConfigDyn.xsd" +
                        "                               http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2007/11/05 ../schemas/ProductConfigDyn.xsd" +
                        "                               http://www.hp.com/schemas/imaging/con/dictionaries/1.0/ ../schemas/dd/DataDictionaryMasterLEDM.xsd\">" +
                        "<prdcfgdyn2:ProductSettings><dd:QuietPrintMode>$QUIET$</dd:QuietPrintMode></prdcfgdyn2:ProductSettings></prdcfgdyn2:ProductConfigDyn>";
        // String.replace is literal rather than regex, so the dollar signs need no escaping. For
        // example, true turns the element into <dd:QuietPrintMode>enabled</dd:QuietPrintMode>.
        if (enabled)
            params = params.replace("$QUIET$", "enabled");
        else
            params = params.replace("$QUIET$", "disabled");
        // The body is sent through putProductConfig, so the caller's callback sees the raw
        // response or error text.
        putProductConfig(ip, params, httpCallback);
    }

    /**
     * 获取Mac地址
     */
    public static void getMacAddress(String ip, Callback<String> callback) {
        // Reads the adapters XML, extracts the MacAddress tag, and normalises it to
        // colon-separated pairs when it has no colons.
        getAdaptersXml(ip, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
                try {
                    String macAddress = HpXmlParserUtils.parseTagValue(inputStream, "MacAddress");
                    // A value that already contains a colon is returned as parsed, with its case
                    // unchanged.
                    if (!macAddress.contains(":")) {
                        // 每两位插入一个冒号
                        StringBuilder sb = new StringBuilder();
                        // The loop steps two characters at a time, so an odd trailing character is
                        // dropped. For example, "a1b2c3d4e5f6" builds "a1:b2:c3:d4:e5:f6:" before
                        // trimming.
                        for (int i = 0; i < macAddress.length() - 1; i += 2) {
                            sb.append(macAddress.substring(i, i + 2));
                            sb.append(":");
                        }
                        // Removes the trailing colon and upper-cases the result, giving
                        // "A1:B2:C3:D4:E5:F6" for the example. An empty value leaves sb empty, so
                        // substring(0, -1) throws, and the catch below reports onFailed.
                        macAddress = sb.substring(0, sb.length() - 1).toUpperCase();
                    }
                    callback.onSuccess(macAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }


    /**
     * 获取配置信息
     */
    public static void getProductConfig(String ip, Callback<HpProductConfigEntity> callback) {
        // Parses the product config XML into an HpProductConfigEntity; transport failures pass
        // through unchanged.
        getProductConfigXml(ip, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ByteArrayInputStream inputStream =
                        new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8));
                try {
                    // Parser exceptions are reported through onFailed with the exception message,
                    // just as in the other parsing readers.
                    HpProductConfigEntity entity = HpXmlParserUtils.parseProductConfig(inputStream);
                    callback.onSuccess(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }
}
