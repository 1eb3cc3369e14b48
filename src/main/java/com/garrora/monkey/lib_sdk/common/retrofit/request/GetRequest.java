/*
 * Rewrites a GET request for ParamsInterceptor. It copies the URL's query parameters into a sorted
 * map that keeps the first value of each name, then gets the signed common parameters from
 * getCommonParams. Those parameters are attached as URL-encoded headers, each replacing any
 * existing header of the same name. The URL is rebuilt from the original one, so its existing
 * query parameters are kept.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends AbstractRequest {

    public GetRequest(Request request) {
        super(request);
    }

    @Override
    public Request getRequest() throws IOException {
        return addGetParams(mOld);
    }

    private Request addGetParams(Request request) throws UnsupportedEncodingException {
        HttpUrl httpUrl = request.url();   // 返回当前的HTTPurl
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder(); //返回当前HTTPUrl的构建器。
        Set<String> nameSet = httpUrl.queryParameterNames(); //返回query参数名集合
        ArrayList<String> namelist = new ArrayList<>(nameSet);
        TreeMap<String, String> m = new TreeMap<>();
        for (int i = 0; i < namelist.size(); i++) {
            List<String> nameEncodeediListstr = httpUrl.queryParameterValues(namelist.get(i));  //获取指定名称的查询参数值。
            // Only the first value of a repeated name is kept.
            String name = nameEncodeediListstr.size() > 0 ? nameEncodeediListstr.get(0) : "";
            m.put(namelist.get(i), name);

        }
        List<ArrayList<String>> list = Collections.singletonList(namelist); //返回一个不可更改但只包含指定对象的列表。
        // The list's text, e.g. [[a, b]] for names a and b; the substring check below tests keys
        // against it.
        String str = list.toString();
        // ParamUtils.getCommonParams builds its map from time, a nonce and app values and does not
        // read m.
        Map<String, String> map = getCommonParams(m);
        for (Map.Entry<String, String> entry : m.entrySet()) {
            // A parameter written without a value, as in ?flag, yields null and is skipped.
            if (entry.getValue() == null) {
                continue;
            }
            String value = URLEncoder.encode(entry.getValue(), Charset.forName("UTF-8").name());
            // Names already present in the URL are skipped, so existing query parameters are not
            // added twice.
            if (!str.contains(entry.getKey())) {
                httpBuilder.addEncodedQueryParameter(entry.getKey(), value);
            }
        }
        HttpUrl httpUrl1 = httpBuilder.build();
        Request.Builder builder1 = request.newBuilder();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            // Values are form-encoded as UTF-8, so a space becomes + in the header.
            String value = URLEncoder.encode(entry.getValue(), Charset.forName("UTF-8").name());
            // Removing before adding leaves exactly one value for a header name the request
            // already carried.
            builder1.removeHeader(entry.getKey());
            builder1.addHeader(entry.getKey(), value);
        }

        return builder1
                .url(httpUrl1)
                .build();
    }
}
