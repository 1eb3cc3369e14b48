/*
 * Callback pair that delivers either a JSON result object or a numeric failure code with its
 * description.
 */
package com.gallanor.ginger.common.common;

import org.json.JSONObject;

public interface ComCallBack {
    void onSuccess(JSONObject obj);

    void onFailure(int retCode, String retDesc);
}
