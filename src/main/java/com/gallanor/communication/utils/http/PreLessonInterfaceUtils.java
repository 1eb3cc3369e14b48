/*
 * Wraps the lesson-preparation endpoints and a resource refresh call. submitPreLessonTask POSTs a
 * source URL to the task path, and getPreLessonTask reads a task back from that same path with GET
 * and a task_id. getPreLessonLimit fetches the usage count. refreshVipResource differs from the
 * rest by overriding url() to target a base address obtained from the home service. Every request
 * takes its auth from UserAuthUtil and is passed to HttpClient.enqueue with only the settings and
 * the callback.
 */
package com.gallanor.communication.utils.http;

import androidx.annotation.NonNull;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.orion.prelesson.PreLessonLimitEntity;
import com.gallanor.comres.entity.orion.prelesson.PreLessonTaskEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class PreLessonInterfaceUtils extends HttpInterfaceUtils {

    private static final String TAG = "PreLessonInterfaceUtils";

    // 上传 pdf 文件至服务器
    private static final String prepareLessonTaskPath = "/v1/c/hcp/prepare_lesson_task/";
    // 获取备课课件使用额度
    private static final String prepareLessonCountPath = "/v1/c/hcp/prepare_lesson_task/count/";
    // 重新上传和得到 pdf 文件的信息
    private static final String vipResourceRefreshPath = "/v1/c/vip_resource/refresh/";

    /**
     * 上传 pdf 文件至服务器
     */
    public static void submitPreLessonTask(String sourceUrl, HtCallback<PreLessonTaskEntity> callback) {
        // Creates a task with a POST whose body adds only source_url. getPreLessonTask reads tasks
        // from this same path with GET.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings(){

            @Override
            public String method() {
                return "POST";
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> body = super.body();
                body.put("source_url", sourceUrl);
                return body;
            }

            @Override
            public String address() {
                return prepareLessonTaskPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }
        }, callback);
    }

    /**
     * 获取备课课件使用额度
     */
    public static void getPreLessonLimit(HtCallback<PreLessonLimitEntity> callback) {
        // Sends a GET with no added parameters. Quota figures arrive as a PreLessonLimitEntity.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {

            @Override
            public String address() {
                return prepareLessonCountPath;
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }
        }, callback);
    }

    /**
     * 获取转换任务
     */
    public static void getPreLessonTask(String taskId, HtCallback<PreLessonTaskEntity> callback) {
        // Reads one task by task_id from the path that submitPreLessonTask posts to, so only the
        // verb separates create from read.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> query = super.queryParameter();
                query.put("task_id", taskId);
                return query;
            }

            @Override
            public String address() {
                return prepareLessonTaskPath;
            }

            @Override
            public String method() {
                return "GET";
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }
        }, callback);
    }

    /**
     * 重新上传和得到 pdf 文件的信息
     */
    public static void refreshVipResource (String detailId, String dbTable, String url, HtCallback<UrlEntity> callback) {
        try {
            // All three values are URL-encoded before the settings object is built, so the query
            // map holds encoded strings. A null argument throws here, before anything is enqueued.
            String encodeDetailId = URLEncoder.encode(detailId, "utf-8");
            String encodeDbTable = URLEncoder.encode(dbTable, "utf-8");
            String encodeUrl = URLEncoder.encode(url, "utf-8");
            HttpClient.enqueue(new SignatureWithAuthHttpSettings() {


                @Override
                @NonNull
                public Map<String, Object> queryParameter() {
                    Map<String, Object> query = super.queryParameter();
                    query.put("detail_id", encodeDetailId);
                    query.put("db_table", encodeDbTable);
                    query.put("url", encodeUrl);
                    return query;
                }

                @Override
                @NonNull
                public String url() {
                    // Builds the full URL from the base address the home service returns plus the
                    // refresh path, and logs the result at debug level on every call.
                    String basePaperReUrl = RouterUtil.getMiHomeService().getBasePaperRestorationUrl() + vipResourceRefreshPath;
                    LogUtils.d(TAG, "uploadOrionFile:" + basePaperReUrl);
                    return basePaperReUrl;
                }

                @Override
                public String address() {
                    // address() returns the same relative path that url() appends.
                    return vipResourceRefreshPath;
                }

                @Override
                public AuthEntity auth() {
                    return UserAuthUtil.getUserAuth();
                }

                @Override
                public String method() {
                    return "GET";
                }

            }, callback);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only the stack trace is printed, nothing is sent and the callback
            // is not called.
            e.printStackTrace();
        }
    }
}
