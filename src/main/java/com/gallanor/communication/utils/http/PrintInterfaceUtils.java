/*
 * Wraps the print-job and device-configuration endpoints as static helpers, each enqueuing one
 * HTTP request through HttpClient. Every helper builds an anonymous SignatureWithAuthHttpSettings
 * that supplies auth from the current account, an address from a public static path field, an HTTP
 * method, and either body or query fields added on top of the parent's map. The typed callback
 * passed in receives the response. Nothing is shared between calls except those path fields and
 * the account lookup, which runs whenever auth() is invoked.
 */
package com.gallanor.communication.utils.http;

import com.google.gson.JsonObject;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.DidEntity;
import com.gallanor.communication.entity.scancode.ScanCodeJobEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.JobListEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.Map;

public class PrintInterfaceUtils extends HttpInterfaceUtils {

    // 新增打印任务
    public static String printJobPath = "/v1/c/2b/enterprise/member/print_job/";
    /**
     * Creates a print job by POSTing content and params as body fields. It uses the same path
     * string as jobListPath, so only the HTTP method tells creating apart from listing.
     */
    public static void createJob(String content, JsonObject params, HtCallback<ScanCodeJobEntity> callback) {

        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                // getUserInfo() is dereferenced without a null check, so a signed-in account is a
                // precondition when auth() runs. Its id, unionid and token together form the
                // request's AuthEntity.
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> body() {
                // Extends the parent's body map rather than replacing it, so whatever base fields
                // super.body() supplies are kept and the job fields sit alongside them.
                Map<String, Object> map = super.body();
                map.put("content", content);
                map.put("params", params);
                return map;
            }

            @Override
            public String address() {
                return printJobPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Like the other path fields, this one is public and non-final. A reassignment changes the
     * address of every request built after it, since address() reads the field each time.
     */
    public static String deviceConfPath = "/v1/c/device/conf/";

    /**
     * Fetches one device's configuration by serial number with a GET, sending its fields as query
     * parameters instead of a body.
     */
    public static void getDeviceConfig(String sn, HtCallback<DidEntity> callback) {

        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> map = super.queryParameter();
                map.put("sn", sn);
                // The model value is hard-coded, so every lookup sends the same model whatever sn
                // is passed.
                map.put("model", "gallanor.printer.lager");
                return map;
            }

            @Override
            public String address() {
                return deviceConfPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback, true);
    }

    /**
     * Same string as printJobPath: getJobList sends a GET to it while createJob sends a POST.
     */
    public static String jobListPath = "/v1/c/2b/enterprise/member/print_job/";
    /**
     * Lists print jobs without adding any body or query fields of its own, so only what the parent
     * settings add goes out. The callback receives a JobListEntity of ScanCodeJobEntity.
     */
    public static void getJobList(HtCallback<JobListEntity<ScanCodeJobEntity>> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public String address() {
                return jobListPath;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback, true);
    }

    // 更新打印任务状态
    public static String updateStatusPath = "/v1/c/2b/enterprise/member/print_job/update_status/";
    /**
     * Posts a job's new status. job_id and the int status go into the body exactly as given, with
     * no range or null check here.
     */
    public static void updateJobStatus(String job_id, int status, HtCallback<ScanCodeJobEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> map = super.body();
                map.put("job_id", job_id);
                map.put("status", status);
                return map;
            }

            @Override
            public String address() {
                return updateStatusPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    // 删除打印任务
    public static String removePath = "/v1/c/2b/enterprise/member/print_job/remove/";
    /**
     * Removes a job by id, and the response is parsed as a CountEntity rather than as a job.
     */
    public static void removeJob(String job_id, HtCallback<CountEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> body() {
                Map<String, Object> map = super.body();
                map.put("job_id", job_id);
                return map;
            }

            @Override
            public String address() {
                return removePath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

}
