package com.gallanor.communication.utils.http;

import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.UploadSetting;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the endpoint helpers.
 */
public class HttpInterfaceUtils {

    /**
     * A request entity as the body map of a request: its JSON fields by name, numbers kept as
     * written (1 stays 1, not 1.0), nested values as JSON.
     */
    public static Map<String, Object> toMap(Object request) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(request).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                map.put(entry.getKey(), primitive.isNumber() ? primitive.getAsNumber()
                        : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString());
            } else {
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }

    /**
     * Uploads a file with PUT to a presigned URL.
     */
    public static void uploadFile(String filePath, String url, Callback<UploadEntity> callback) {
        HttpClient.upload(new UploadSetting() {
            @Override
            public String filePath() {
                return filePath;
            }

            @Override
            public String url() {
                return url;
            }
        }, null, callback);
    }
}
