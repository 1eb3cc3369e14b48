/*
 * Asks for the new-feature notes of a firmware version through a signed, user-authenticated GET.
 * The result goes to the callback as a FwNewFeatureEntity.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.FwNewFeatureEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.Map;

public class FwOtaInterfaceUtils extends HttpInterfaceUtils {
    private static final String tag = "FwOtaInterfaceUtils";

    private static final String newFeaturePath = "/v1/c/res/dev/fw/new_feature/";

    public static void getNewFeature(String version, HtCallback<FwNewFeatureEntity> callback) {
        // Uses the three-argument enqueue with true, as the upload and config calls in this
        // package do.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return newFeaturePath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public Map<String, Object> queryParameter() {
                // Adds to the base query map. model and language are fixed values, version comes
                // from the caller, and did is read from ModuleConfig when the query is built. A
                // different model or language needs a change here.
                Map<String, Object> params = super.queryParameter();
                params.put("model", "rmy");
                params.put("version", version);
                params.put("language", "zh");
                params.put("did", ModuleConfig.getDeviceId());
                return params;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback, true);
    }
}
