/*
 * Starts installment payment in an in-app web page. The JSON order is flattened into query
 * parameters on an environment-specific installment URL, which is handed to NorlatixWebActivity
 * for a result. Both pay overloads check their arguments, then build the URL through buildOrderUrl
 * and buildOrderedMap. They then launch the activity in the caller's own package with request code
 * 1224.
 */
package com.norlatix.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.sdk.app.NorlatixWebActivity;
import com.norlatix.sdk.app.WebConstants;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class InstallmentWebImpl implements ICreditInstallment {
    private static final String TAG = "NorlatixWeb_installmentWeb";

    private static final String URL_SCHEME_STAGING = "http";
    private static final String URL_SCHEME_TEST = "http";
    private static final String URL_SCHEME = "https";

    private static final String URL_NORLATIX_AUTHORITY_STAGING = "staging.m.payments.example";
    private static final String URL_NORLATIX_AUTHORITY_TEST = "test.m.payments.example";
    private static final String URL_NORLATIX_AUTHORITY = "m.payments.example";

    private static final String URL_NORLATIX_PAY_PATH = "credit/installment";

    /**
     * Returns null when the order yields no fields, for example when it is not valid JSON.
     */
    private String buildOrderUrl(String order) {
        TreeMap<String, String> orderedMap = buildOrderedMap(order);
        if (orderedMap.isEmpty()) {
            return null;
        }

        Uri.Builder builder = new Uri.Builder();
        // STAGING is checked before TEST, so it wins when both flags are set.
        if (WebConstants.STAGING) {
            builder.authority(URL_NORLATIX_AUTHORITY_STAGING);
            builder.scheme(URL_SCHEME_STAGING);
        } else if (WebConstants.TEST) {
           builder.authority(URL_NORLATIX_AUTHORITY_TEST);
           builder.scheme(URL_SCHEME_TEST);
        } else {
            builder.authority(URL_NORLATIX_AUTHORITY);
            builder.scheme(URL_SCHEME);
        }
        // With an authority set and no prior path, this becomes the path /credit/installment.
        builder.appendEncodedPath(URL_NORLATIX_PAY_PATH);

        Set<String> keySet = orderedMap.keySet();
        // TreeMap iterates keys in sorted order, so the order {"b":"2","a":"1"} gives the query
        // a=1&b=2, with values percent-encoded by appendQueryParameter.
        for (String key : keySet) {
            builder.appendQueryParameter(key, orderedMap.get(key));
        }

        return builder.toString();
    }

    private TreeMap<String, String> buildOrderedMap(String order) {
        TreeMap<String, String> orderedMap = new TreeMap<>();

        boolean isEmpty = TextUtils.isEmpty(order);
        new StringBuilder().append("order info is empty: ").append(isEmpty);

        // On JSONException the entries read so far are returned: none for invalid JSON, or the
        // earlier ones when getString fails partway.
        try {
            JSONObject jsonObject = new JSONObject(order);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                orderedMap.put(key, value);
            }
        } catch (JSONException e) {
        }

        return orderedMap;
    }

    @Override
    public void pay(Activity activity, String order, Bundle options) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null");
        }
        // Only null or empty text is rejected here; any other text goes on to buildOrderUrl.
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException("order cannot be empty");
        }
        String orderUrl = buildOrderUrl(order);

        Intent webIntent = new Intent(activity, NorlatixWebActivity.class);
        webIntent.putExtra(WebConstants.KEY_URL, orderUrl);
        // Pins the intent to the caller's own package alongside the explicit component.
        webIntent.setPackage(activity.getPackageName());
        // The page's result returns to the activity's onActivityResult with request code 1224.
        activity.startActivityForResult(webIntent, 1224);

        new StringBuilder().append("start web activity using activity, size: ")
                .append(orderUrl == null ? 0 : orderUrl.length());
    }

    @Override
    public void pay(Fragment fragment, String order, Bundle options) {
        if (fragment == null) {
            throw new IllegalArgumentException("fragment should not be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException("order cannot be empty");
        }
        String orderUrl = buildOrderUrl(order);

        // The fragment must be attached, because its activity supplies both the intent context and
        // the package name.
        Intent webIntent = new Intent(fragment.getActivity(), NorlatixWebActivity.class);
        webIntent.putExtra(WebConstants.KEY_URL, orderUrl);
        webIntent.setPackage(fragment.getActivity().getPackageName());
        // Starting through the fragment routes the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(webIntent, 1224);

        new StringBuilder().append("start web activity using fragment, size: ")
                .append(orderUrl == null ? 0 : orderUrl.length());
    }
}
