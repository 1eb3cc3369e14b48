/*
 * Handles two bridge actions on the host web activity's menu. "set" runs in CALLBACK mode: the raw
 * params are parsed for a type and a menuList, and the menu is built on the UI thread. Every later
 * item click reports its id through the request's callback. "remove" runs SYNC and queues the
 * removal on the UI thread. Both actions reject hosts that are not NorlatixWebActivity with code
 * 204.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.text.TextUtils;

import com.norlatix.sdk.app.MenuData;
import com.norlatix.sdk.app.NorlatixWebActivity;

import java.util.ArrayList;
import java.util.List;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmersionMenu implements HybridFeature {
    /**
     * Values of the "type" param: "1" builds a single-select menu and "2" a multi-select one;
     * setMenu rejects anything else.
     */
    private static final String MODE_SINGLE_SELECT = "1";
    private static final String MODE_MULTI_SELECT = "2";

    private static final String ACTION_SET = "set";
    private static final String ACTION_REMOVE = "remove";

    private static final String KEY_TYPE = "type";
    private static final String KEY_MENU_LIST = "menuList";
    private static final String KEY_ITEM_ID = "itemId";
    private static final String KEY_TITLE = "title";

    /**
     * Fields are assigned in turn, so a missing or mistyped title still leaves the parsed itemId
     * set; an item is returned either way, never null.
     */
    private MenuData parseMenuItem(JSONObject menuListItem) {
        MenuData menuData = new MenuData();
        try {
            menuData.mItemId = menuListItem.getInt(KEY_ITEM_ID);
            menuData.mTitle = menuListItem.getString(KEY_TITLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return menuData;
    }

    /**
     * Returns null for bad JSON, a missing menuList or an empty array. If an element midway is not
     * an object, the list built so far is returned, so [{"itemId":1,"title":"A"},5] gives one
     * item.
     */
    private List<MenuData> parseMenuList(String rawParams) {
        List<MenuData> menuDataList = null;

        try {
            JSONObject jsonObject = new JSONObject(rawParams);
            JSONArray menuListJson = jsonObject.getJSONArray(KEY_MENU_LIST);

            if (menuListJson.length() != 0) {
                menuDataList = new ArrayList<MenuData>();
                for (int i = 0; i < menuListJson.length(); i++) {
                    JSONObject menuItemJson = menuListJson.getJSONObject(i);

                    MenuData menuData = parseMenuItem(menuItemJson);

                    menuDataList.add(menuData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return menuDataList;
    }

    private String parseType(String rawParams) {
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(rawParams);
            // Returns "" when parsing fails or the key is absent, which isValidType rejects;
            // org.json getString coerces a number, so "type":2 reads as "2".
            ret = jsonObject.getString(KEY_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    private Response removeMenu(final Request request) {
        Activity activity = (Activity) request.getNativeInterface().getActivity();
        // Both actions need a NorlatixWebActivity, because the menu lives there. Any other host gets
        // code 204.
        if (!(activity instanceof NorlatixWebActivity)) {
            return new Response(204, "activity type is not correct");
        }
        final NorlatixWebActivity a = (NorlatixWebActivity) activity;
        // The removal is queued for the UI thread, so the code 0 reply goes back before the menu
        // is actually removed.
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.removeMenu();
            }
        });
        return new Response(0);
    }

    private Response setMenu(final Request request) {
        if (!(request.getNativeInterface().getActivity() instanceof NorlatixWebActivity)) {
            return new Response(204, "activity type is not correct");
        }

        // The raw params are parsed twice, once per field, and the menu is set only if both
        // results are usable.
        final String type = parseType(request.getRawParams());
        final List<MenuData> menuList = parseMenuList(request.getRawParams());
        if (isValidType(type) && menuList != null) {
            final NorlatixWebActivity webActivity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
            webActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Multi-select is chosen only for type "2"; since the type was already
                    // validated, anything else here means single-select.
                    webActivity.setupMenu(TextUtils.equals(type, MODE_MULTI_SELECT), menuList,
                            new NorlatixWebActivity.OptionsItemClickListener() {
                                @Override
                                public void onClick(int itemId) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put(KEY_ITEM_ID, itemId);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The same request's callback runs on every click, so one set
                                    // request can deliver many responses, each like {"itemId":3}.
                                    request.getCallback().callback(new Response(0, json));
                                }
                            });
                }
            });
        } else {
            return new Response(204, "Menu data is not valid");
        }

        // callback will be executed by web activity
        return null;
    }

    @Override
    public Mode getInvocationMode(Request request) {
        if (TextUtils.equals(request.getAction(), ACTION_SET)) {
            // set answers later through the callback, so its invoke returns null, while remove
            // answers at once; other actions get no mode.
            return Mode.CALLBACK;
        } else if (TextUtils.equals(request.getAction(), ACTION_REMOVE)) {
            return Mode.SYNC;
        }
        return null;
    }

    @Override
    public Response invoke(Request request) {
        final String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SET)) {
            return setMenu(request);
        } else if (TextUtils.equals(action, ACTION_REMOVE)) {
            return removeMenu(request);
        }
        // Unknown actions end here with code 204 and a message.
        return new Response(204, "no such action");
    }

    private boolean isValidType(String type) {
        return TextUtils.equals(type, MODE_SINGLE_SELECT) || TextUtils.equals(type, MODE_MULTI_SELECT);
    }

}
