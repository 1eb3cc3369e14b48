/*
 * Builds the success reply for a key-value read: the value, msg "success" and code 0, the same
 * number as CommonResponse.CODE_SUCCESS. putOpt drops a null value.
 */
package com.garrora.monkey.lib_sdk.library.web.response;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessHandlerResponse {

    public  static String buildKeyValueS(String value){
        JSONObject object = new JSONObject();
        try {
            object.putOpt("value",value);
            object.putOpt("msg","success");
            object.putOpt("code",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
