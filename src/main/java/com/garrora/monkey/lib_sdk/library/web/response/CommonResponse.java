/*
 * Builds the JSON reply strings that bridge handlers send back to the page, each holding an
 * integer code and a msg. Every method returns the JSON text rather than the object.
 */
package com.garrora.monkey.lib_sdk.library.web.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResponse {

    public static final int  CODE_SUCCESS = 0;
    public static final int CODE_HANDLE_ERROR = 10500;
    public static final int CODE_NO_ACTION = 10040;

    /**
     * For example, error(10040, "x") yields JSON with code 10040 and msg "x". putOpt skips null
     * values, so a null msg leaves msg out and only code is sent.
     */
    public static String error(int code,String msg) {
         JSONObject object = new JSONObject();
        try {
            object.putOpt("code",code);
            object.putOpt("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String success(String msg) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("code",CODE_SUCCESS);
            object.putOpt("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same as error(code, msg) but always uses CODE_HANDLE_ERROR. The handlers' feedbackToWeb
     * helpers use this form.
     */
    public static String error(String msg) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("code",CODE_HANDLE_ERROR);
            object.putOpt("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
