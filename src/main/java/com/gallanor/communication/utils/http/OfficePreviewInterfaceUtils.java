/*
 * Requests an online preview of an office document and checks the preview service's state, both as
 * signed GETs carrying the current user's auth. requestPreview first URL-encodes the document
 * link. It then sends the link with the file's id, size, name and type taken from a
 * UrlParseEntity. getPreviewState sends only the system name. Results reach the caller through
 * HtCallback.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.comres.entity.orion.UrlParseEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 功能：转word、excel、Ppt预览接口
 */
public class OfficePreviewInterfaceUtils extends HttpInterfaceUtils{
    /**
     * The state path is the preview path plus "state/", although both are written out in full.
     */
    public static String previewStatePath = "/v1/c/tools/preview/state/";
    public static String previewPath = "/v1/c/tools/preview/";

    /**
     * office预览
     * @param urlParseEntity
     * @param callback
     */
    public static void requestPreview(String docInnerUrl, UrlParseEntity urlParseEntity, HtCallback<UrlEntity> callback) {
        try {
            // The link is encoded once, before the settings object exists, so the query holds the
            // encoded form. Every Java platform must support "utf-8", so the catch below is not
            // reached in practice.
            String encodeUrl = URLEncoder.encode(docInnerUrl, "utf-8");
            HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
                @Override
                public AuthEntity auth() {
                    MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                    String uid = miUserInfoEntity.getId();
                    String unionId = miUserInfoEntity.getUnionid();
                    String token = miUserInfoEntity.getToken();
                    return new AuthEntity(uid, unionId, token);
                }

                @Override
                public String address() {
                    return previewPath;
                }

                @Override
                public String method() {
                    return "GET";
                }

                @Override
                public Map<String, Object> queryParameter() {
                    Map<String, Object> query = super.queryParameter();
                    // uid comes from a separate AccountManager read made while the query is built,
                    // in addition to the uid sent through auth().
                    MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                    query.put("sys", "android");
                    query.put("uid", miUserInfoEntity.getId());
                    // File metadata is copied field by field from the parsed entity.
                    // urlParseEntity must be non-null, or building the query throws.
                    query.put("file_id", urlParseEntity.getFileId());
                    query.put("file_size", urlParseEntity.getFileSize());
                    query.put("file_name", urlParseEntity.getFileName());
                    query.put("file_type", urlParseEntity.getFileType());
                    query.put("download_url", encodeUrl);
                    return query;
                }
            }, callback, true);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only the stack trace is printed and no request is enqueued, so
            // the callback is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * office获取预览状态（获取状态判断转换服务健康）
     * @param callback
     */
    public static void getPreviewState(HtCallback<String> callback) {
        // Checks the preview service's health with a GET whose only added parameter is
        // sys=android. The answer arrives as a plain String.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
                String uid = miUserInfoEntity.getId();
                String unionId = miUserInfoEntity.getUnionid();
                String token = miUserInfoEntity.getToken();
                return new AuthEntity(uid, unionId, token);
            }

            @Override
            public String address() {
                return previewStatePath;
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("sys", "android");
                return query;
            }
        }, callback, true);
    }


}
