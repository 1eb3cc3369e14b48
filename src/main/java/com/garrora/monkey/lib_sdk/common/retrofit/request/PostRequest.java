/*
 * Rebuilds an outgoing OkHttp POST request so that the common parameters from
 * AbstractRequest.getCommonParams are attached. getRequest passes the parent's mOld request to
 * addPostParams, which picks a path by body type and gathers the existing parameters into a
 * key-sorted TreeMap. It hands that map to getCommonParams and writes every entry of the returned
 * map as a request header. Form and multipart requests get a rebuilt body, while any other body is
 * left as it is and only its headers change.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新构造Post方式参数，在原来的参数基础上重新进行添加公参
 */
public class PostRequest extends AbstractRequest {

    public PostRequest(Request request) {
        super(request);
    }

    @Override
    public Request getRequest() throws IOException {
        // Each call builds a fresh Request from mOld, since an OkHttp Request cannot be changed in
        // place.
        return addPostParams(mOld);
    }

    /**
     * 添加公参
     */
    private Request addPostParams(Request request) throws IOException {
        // Three cases, chosen by the type of request.body(): FormBody, MultipartBody, or anything
        // else read as JSON text. When request.body() is null in the last case, the request is
        // returned unchanged.
        Request newRequest = request;
        //form格式，添加公参
        if (request.body() instanceof FormBody){
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            // The TreeMap orders fields by name, so the rebuilt form sends them alphabetically. A
            // repeated field name keeps only its last value, so a=1&a=2 becomes a=2.
            TreeMap<String,String> bodyParams = new TreeMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                String key = formBody.name(i);
                // encodedValue keeps the percent-encoding as it was sent, so a space stays %20.
                // The value is decoded again before it is re-added below.
                String value = formBody.encodedValue(i);
                bodyParams.put(key,value);
            }
            //自定义通用参数
            Map<String, String> commonParams = super.getCommonParams(bodyParams);
            // bodyParams is read only after getCommonParams has received it, so whatever that map
            // holds at this point is what the new form sends.
            for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                // FormBody.Builder.add encodes its value, so decoding first avoids double
                // encoding. %20 turns back into a space and is encoded once, instead of becoming
                // %2520.
                String value = URLDecoder.decode(param.getValue(), Charset.forName("UTF-8").name());
                bodyBuilder.add(param.getKey(), value);
            }
            FormBody newFormBody = bodyBuilder.build();
            Request.Builder newRequestBuilder = newRequest.newBuilder();
            for (Map.Entry<String, String> param : commonParams.entrySet()) {
                // Removing before adding leaves exactly one header per common key, even if the
                // request already carried that header.
                newRequestBuilder.removeHeader(param.getKey());
                newRequestBuilder.addHeader(param.getKey(), param.getValue());
            }
            // Keeps the original method and swaps in the rebuilt form body.
            newRequest = newRequestBuilder.method(request.method(), newFormBody).build();
        }else if (request.body() instanceof MultipartBody){
            HttpUrl httpUrl = request.url();
            httpUrl.newBuilder();
            Set<String> paramNames = httpUrl.queryParameterNames();
            List<String> names = new ArrayList<>(paramNames);
            TreeMap<String,String> urlParams = new TreeMap<>();
            for (int i=0;i<names.size();i++){
                List<String> values = httpUrl.queryParameterValues(names.get(i));
                String value = "";
                if (values.size() > 0){
                    value = values.get(0);
                }
                urlParams.put(names.get(i),value);
            }

            MultipartBody multipartBody = (MultipartBody) request.body();
            // The new body is set to multipart/form-data, whatever type the original body used.
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // 先拿到原始请求body数据
            List<MultipartBody.Part> parts = multipartBody.parts();
            List<MultipartBody.Part> allParts = new ArrayList<>(parts);
            // This map starts empty, so getCommonParams receives no request parameters. Its
            // entries after the call become extra form-data parts, while the map that is returned
            // becomes headers.
            TreeMap<String, String> commonParams = new TreeMap<>();
            Map<String, String> map = super.getCommonParams(commonParams);
            // 对MultipartBody 设置 公共的 编码和价签入参
            for (Map.Entry<String,String> param:commonParams.entrySet()){
                // The common parameters are appended after the original parts, which keep their
                // order.
                allParts.add(MultipartBody.Part.createFormData(param.getKey(),param.getValue()));
            }
            for (MultipartBody.Part part:allParts){
                multiBuilder.addPart(part);
            }
            MultipartBody newBody = multiBuilder.build();
            Request.Builder builder = newRequest.newBuilder();
            for (Map.Entry<String,String> param:map.entrySet()){
                builder.removeHeader(param.getKey());
                builder.addHeader(param.getKey(),param.getValue());
            }
            newRequest = builder.method(request.method(), newBody).build();
        }else {
            String bodyString = null;
            RequestBody body = request.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                // The whole body is read as UTF-8 text only to collect its keys. The body that is
                // sent stays the original, because the builder below never replaces it.
                bodyString = buffer.readString(charset);
                Iterator<String> iterator = null;
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(bodyString)) {
                    try {
                        jsonObject = new JSONObject(bodyString);
                        iterator = jsonObject.keys();
                    } catch (JSONException e) {
                        // Text that is not JSON, or a JSON array, fails here. The iterator then
                        // stays null and the common parameters are computed from an empty map.
                        e.printStackTrace();
                    }
                }

                TreeMap<String, String> params = new TreeMap<>();
                if (iterator != null && jsonObject != null) {
                    for (; iterator.hasNext(); ) {
                        String key = iterator.next();
                        Object value = jsonObject.opt(key);
                        if (value != null) {
                            // Only top-level keys are taken. Nested objects or arrays become their
                            // JSON text, and an explicit null arrives as JSONObject.NULL and is
                            // stored as the string "null".
                            params.put(key, String.valueOf(value));
                        }
                    }
                }

                Map<String, String> commonParams = super.getCommonParams(params);

                Request.Builder builder = request.newBuilder();
                for (Map.Entry<String, String> param : commonParams.entrySet()) {
                    builder.removeHeader(param.getKey());
                    builder.addHeader(param.getKey(), param.getValue());
                }
                newRequest = builder.build();
                buffer.close();
            }
        }
        return newRequest;
    }

}
