package com.gallanor.communication.utils.http;

import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.HomeworkCutResultEntity;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.io.File;
import java.util.Map;

/**
 * Signed requests of the study tools (paper clips, exam papers, homework tasks).
 */
public class OrionInterfaceUtils extends HttpInterfaceUtils {
    private static final String paperClipCountPath = "/v1/c/hcp/paper_clip/count/";
    private static final String uploadUrlPath = "/v1/c/hcp/upload_url/";
    private static final String homeworkCutPath = "/v1/c/hcp/homework_cut/";

    /**
     * 获取试卷剪辑新增数量
     */
    public static void getClipCount(HtCallback<PaperClipCountEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String address() {
                return paperClipCountPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }
        }, callback);
    }

    /**
     * Upload URL (and the download URL it will have) for a file under the given folder.
     */
    public static void requestUploadUrl(File file, String folder, HtCallback<OrionUploadResult> callback) {
        send("POST", uploadUrlPath, "file_name", file.getName(), "folder", folder, callback);
    }

    /**
     * Starts cutting the questions out of the homework image at the URL.
     */
    public static void createHomeworkCut(String imageUrl, HtCallback<HomeworkCutResultEntity> callback) {
        send("POST", homeworkCutPath, "image_url", imageUrl, null, null, callback);
    }

    /**
     * The cut task's state and, once done, its questions.
     */
    public static void getHomeworkCut(String taskId, HtCallback<HomeworkCutResultEntity> callback) {
        send("GET", homeworkCutPath, "task_id", taskId, null, null, callback);
    }

    private static <T> void send(String method, String path, String k1, Object v1, String k2, Object v2, HtCallback<T> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String method() {
                return method;
            }

            @Override
            public String address() {
                return path;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> body = super.body();
                body.put(k1, v1);
                if (k2 != null) {
                    body.put(k2, v2);
                }
                return body;
            }
        }, callback);
    }
}
