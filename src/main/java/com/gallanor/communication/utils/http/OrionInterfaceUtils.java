/*
 * Builds signed, authenticated requests to the study-tool endpoints. Every public method except
 * getClipCount packs its arguments into query or body maps and hands them to request. request
 * merges those maps into the defaults of SignatureWithAuthHttpSettings and enqueues the call on
 * HttpClient with the user's auth. Enum arguments are sent as their ordinals, and whole entities
 * are converted through toMap. getClipCount builds its settings directly instead.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.ExamPaperDeleteResultEntity;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperImportedListEntity;
import com.gallanor.comres.entity.orion.ExamPaperMyPapersListEntity;
import com.gallanor.comres.entity.orion.ExamPaperPageEntity;
import com.gallanor.comres.entity.orion.HomeworkCutResultEntity;
import com.gallanor.comres.entity.orion.ImageCropEntity;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.comres.entity.orion.PaperFreeLimitEntity;
import com.gallanor.comres.itf.ExamPaperCompatibleCallback;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signed requests of the study tools (paper clips, exam papers, homework tasks).
 */
public class OrionInterfaceUtils extends HttpInterfaceUtils {
    private static final String paperClipCountPath = "/v1/c/hcp/paper_clip/count/";
    private static final String presignedUrlPath = "/v1/c/hcp/file/presigned_url/";
    private static final String taskPath = "/v1/c/hcp/paper_task/";
    private static final String taskListPath = "/v1/c/hcp/paper_task/list/";
    private static final String taskDeletePath = "/v1/c/hcp/paper_task/delete/";
    private static final String taskResetNewPath = "/v1/c/hcp/paper_task/reset_new/";
    private static final String paperPath = "/v1/c/hcp/paper/";
    private static final String paperListPath = "/v1/c/hcp/paper/list/";
    private static final String paperDeletePath = "/v1/c/hcp/paper/delete/";
    private static final String paperMergePath = "/v1/c/hcp/paper/merge/";
    private static final String paperFreeLimitPath = "/v1/c/hcp/paper/free_limit/";
    private static final String imageErasePath = "/v1/c/hcp/image/erase/";
    private static final String homeworkCutPath = "/v1/c/hcp/homework_cut/";
    private static final String vipRefreshPath = "/v1/c/vip_resource/user/refresh/";

    /**
     * One signed request with the user's auth; query and body may be null. The callback runs on the main thread.
     */
    private static void request(String method, String path, Map<String, Object> query, Map<String, Object> body, com.gallanor.network.base.Callback<?> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                // Caller entries are added after the defaults, so a caller key equal to a default
                // key replaces that default's value. A null query adds nothing.
                Map<String, Object> map = super.queryParameter();
                if (query != null) map.putAll(query);
                return map;
            }

            @Override
            public Map<String, Object> body() {
                // The body is merged the same way: defaults first, then the caller's entries,
                // which win when keys are equal.
                Map<String, Object> map = super.body();
                if (body != null) map.putAll(body);
                return map;
            }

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
                // Each request supplies the current user's auth from UserAuthUtil, so no caller
                // passes credentials.
                return UserAuthUtil.getUserAuth();
            }
        }, callback, true);
    }

    /**
     * Builds a map from alternating keys and values: map("task_id", "t1") gives {task_id=t1}. Keys
     * must be Strings and the argument count must be even; with an odd count, reading the last
     * value runs past the array and throws. A HashMap keeps no order, and a repeated key keeps its
     * later value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * 获取文件上传地址（上传后由 download_url 读取）
     */
    public static void requestUploadUrl(File file, String use, HtCallback<OrionUploadResult> callback) {
        // Only the file's name goes in the query, never its path or content, and use is sent as
        // given.
        request("GET", presignedUrlPath, map("file_name", file.getName(), "use", use), null, callback);
    }

    public static void getPresignedUrl(File file, HtCallback<OrionUploadResult> callback) {
        // Sends the same request with use fixed to "app/paper".
        requestUploadUrl(file, "app/paper", callback);
    }

    /**
     * 创建试卷还原任务（图片下载地址）
     */
    public static void createTask(List<String> urls, HtCallback<ExamPaperEntity> callback) {
        // POSTs the URL list under "images". createRemoveTask uses the same path and adds a "data"
        // field holding the pages.
        request("POST", taskPath, null, map("images", urls), callback);
    }

    /**
     * 创建已处理（擦除后）的任务：每页的原图、矫正图、矫正点、目标图
     */
    public static void createRemoveTask(List<String> urls, List<ExamPaperPageEntity> pages, HtCallback<ExamPaperEntity> callback) {
        request("POST", taskPath, null, map("images", urls, "data", pages), callback);
    }

    public static void queryTask(String taskId, HtCallback<ExamPaperEntity> callback) {
        // Uses the same path as createTask, but with GET and the task id in the query.
        request("GET", taskPath, map("task_id", taskId), null, callback);
    }

    public static void resetNewTask(String taskId, HtCallback<ExamPaperEntity> callback) {
        request("POST", taskResetNewPath, null, map("task_id", taskId), callback);
    }

    /**
     * 导入的试卷任务列表（来源 wechat / fw，逗号分隔）
     */
    public static void getTaskList(String clientTypes, ExamPaperTime time, int page, int pageSize, ExamPaperTimeOrder order, HtCallback<ExamPaperImportedListEntity> callback) {
        // time and order are sent as their enum ordinals, so reordering those enum constants
        // changes the codes the server receives. For example, the second constant of ExamPaperTime
        // is sent as 1.
        request("GET", taskListPath, map("client_type", clientTypes, "time", time.ordinal(), "page", page,
                "page_size", pageSize, "order", order.ordinal()), null, callback);
    }

    public static void deleteTasks(List<String> taskIds, HtCallback<ExamPaperDeleteResultEntity> callback) {
        // The ids go as one list under "task_ids" in a POST, not as a DELETE.
        request("POST", taskDeletePath, null, map("task_ids", taskIds), callback);
    }

    /**
     * 由任务创建试卷
     */
    public static void createNewPaper(int subject, int grade, int semester, String paperName, List<String> taskIds, HtCallback<ExamPaperEntity> callback) {
        // subject is sent as "folder_id" and semester as "term". Both arrive here already as ints,
        // unlike in getMyPapers, which takes enums.
        request("POST", paperPath, null, map("folder_id", subject, "grade", grade, "term", semester,
                "paper_name", paperName, "task_ids", taskIds), callback);
    }

    /**
     * 合并试卷（试卷 id 的顺序即页序）
     */
    public static void mergePaper(List<String> paperIds, int subject, int grade, int semester, String paperName, HtCallback<ExamPaperEntity> callback) {
        // Uses the same keys as createNewPaper, with paper_ids in place of task_ids, on its own
        // path.
        request("POST", paperMergePath, null, map("folder_id", subject, "grade", grade, "term", semester,
                "paper_name", paperName, "paper_ids", paperIds), callback);
    }

    public static void modifyPaper(ExamPaperEntity paper, HtCallback<ExamPaperEntity> callback) {
        // The whole entity becomes the PUT body through toMap, so every field Gson serializes is
        // sent, and numbers go out as written.
        request("PUT", paperPath, null, toMap(paper), callback);
    }

    public static void deletePapers(List<String> ids, HtCallback<ExamPaperDeleteResultEntity> callback) {
        request("POST", paperDeletePath, null, map("ids", ids), callback);
    }

    /**
     * 我的试卷列表
     */
    public static void getMyPapers(ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester, ExamPaperTime time,
                                   int page, int pageSize, ExamPaperTimeOrder order, ExamPaperCompatibleCallback callback) {
        // Every filter enum is sent as its ordinal, as in getTaskList. The result is adapted: an
        // HtCallback for ExamPaperMyPapersListEntity passes onResult and onFailure on to the
        // compatible callback unchanged.
        request("GET", paperListPath, map("folder_id", subject.ordinal(), "grade", grade.ordinal(), "term", semester.ordinal(),
                "time", time.ordinal(), "page", page, "page_size", pageSize, "order", order.ordinal()), null,
                new HtCallback<ExamPaperMyPapersListEntity>() {
                    @Override
                    protected void onResult(ExamPaperMyPapersListEntity data) {
                        callback.onResult(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    public static void getFreeLimit(HtCallback<PaperFreeLimitEntity> callback) {
        // Has no query or body of its own, so only the defaults are sent.
        request("GET", paperFreeLimitPath, null, null, callback);
    }

    /**
     * 擦除手写（图片 base64 进，base64 出）
     */
    public static void imageErase(String imageBase64, HtCallback<ImageCropEntity> callback) {
        // Sends the base64 text as the body field "image", and the answer comes back as an
        // ImageCropEntity.
        request("POST", imageErasePath, null, map("image", imageBase64), callback);
    }

    public static void createHomeworkCut(String imageUrl, HtCallback<HomeworkCutResultEntity> callback) {
        // createHomeworkCut POSTs the image URL, while getHomeworkCut reads a task by id with GET
        // on the same path.
        request("POST", homeworkCutPath, null, map("image_url", imageUrl), callback);
    }

    public static void getHomeworkCut(String taskId, HtCallback<HomeworkCutResultEntity> callback) {
        request("GET", homeworkCutPath, map("task_id", taskId), null, callback);
    }

    public static void refreshUserVipInfo(HtCallback<EmptyEntity> callback) {
        request("POST", vipRefreshPath, null, null, callback);
    }

    /**
     * 获取试卷剪辑新增数量
     */
    public static void getClipCount(HtCallback<PaperClipCountEntity> callback) {
        // Builds its settings inline rather than through request. With no query or body overrides,
        // it sends the defaults only, just as request would with both maps null.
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
        }, callback, true);
    }
}
