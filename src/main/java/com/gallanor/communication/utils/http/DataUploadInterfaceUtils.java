/*
 * Posts device events to one event path with signed, user-authenticated requests. uploadEvent
 * sends any object converted to a map, while uploadBigData builds the map field by field and
 * stamps it with the current time. Both read the path through getEventPath, so they share one
 * endpoint.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.entity.bigdata.BigDataEntity;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.Map;

public class DataUploadInterfaceUtils extends HttpInterfaceUtils {
    /**
     * Not final, but read here only through getEventPath. Both uploads use whatever value it holds
     * when address() is called.
     */
    private static String eventPath = "/v1/c/app/device/event/";

    /**
     * Posts the event, converted by toMap, with user auth. Both uploads pass true as
     * enqueue's third argument.
     */
    public static void uploadEvent(Object event, HtCallback<EmptyEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return getEventPath();
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public Map<String, Object> body() {

                // The whole body comes from toMap. Unlike uploadBigData, no base map is merged in.
                return HttpInterfaceUtils.toMap(event);
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    public static void uploadBigData(
            String rid,
            String type,
            String sn,
            String model,
            String did,
            BigDataEntity bigData,
            HtCallback<EmptyEntity> callback
    ) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                // Seeds the body with the base settings' query-parameter map, then adds the record
                // fields on top.
                Map<String, Object> map = super.queryParameter();
                map.put("rid", rid);
                map.put("type", type);
                // uid and create_time are read when body() runs, not when uploadBigData is called.
                // create_time is in epoch milliseconds.
                map.put("uid", ModuleConfig.getUid());
                map.put("sn", sn);
                map.put("model", model);
                map.put("did", did);
                map.put("create_time", System.currentTimeMillis());
                map.put("data", bigData);
                return map;
            }

            @Override
            public String address() {
                return getEventPath();
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Package-private, so other classes in this package can reuse the same path.
     */
    static String getEventPath() {
        return eventPath;
    }
}
