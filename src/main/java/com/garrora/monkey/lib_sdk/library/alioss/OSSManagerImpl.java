/*
 * Wraps the Alibaba Cloud OSS Android SDK to upload local files into one bucket. Callers chain the
 * setters for credentials, endpoint, bucket, timeouts and limits, set an init callback, then call
 * initialize, which builds the OSSClient on a Platform worker thread. uploadFile only starts a
 * transfer once that has finished successfully. Each running upload is kept in mTaskMap under its
 * local file path so that cancelTask and cancelAllTask can stop it. Results are posted to the main
 * thread through MainThreadHandlerUtils, and failures are mapped to OSSStatus codes.
 */
package com.garrora.monkey.lib_sdk.library.alioss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSInitFinishCallback;
import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSUploadCallback;
import com.garrora.monkey.lib_sdk.utils.MainThreadHandlerUtils;
import com.garrora.monkey.lib_sdk.utils.threadpool.Platform;

import java.net.ConnectException;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OSSManagerImpl extends OSSManager {

    private static final String TAG = "OSSManagerImpl";
    private boolean enableLog;
    private OSSInitFinishCallback initFinishCallback;
    /**
     * The shared instance returned by OSSManager.getInstance(); OSSManagerFactory creates further,
     * independent instances.
     */
    public static OSSManagerImpl instance = new OSSManagerImpl();
    private Context mContext;
    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    /**
     * The defaults (15000 ms, 5 requests, 3 retries) apply only when the matching setters have not
     * been called before initialize.
     */
    private int connectionTimeout = 15000;
    private String endPoint;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetryTimes = 3;
    private String securityToken;
    private int socketTimeout = 15000;
    /**
     * Set only at the end of initialize's worker task; until then uploadFile fails at once.
     */
    private boolean isOSSInitSuccess = false;


    private OSS mOssClient = null;

    /**
     * Keyed by local filePath. The synchronized wrapper guards single calls, while iteration and
     * check-then-act steps lock on the map itself.
     */
    private Map<String, OSSAsyncTask> mTaskMap = Collections.synchronizedMap(new HashMap<String, OSSAsyncTask>());

    /**
     * Set by cancelAllTask so that failure callbacks running afterwards are dropped; the next
     * uploadFile resets it.
     */
    private boolean isCanceled = false;

    @Override
    public void cancelAllTask() {
        // Set before cancelling, so any onFailure posted for these tasks finds it true when the
        // runnable runs.
        isCanceled = true;
        try {
            // Iterating a synchronizedMap requires holding its lock; otherwise put or remove from
            // upload callbacks could throw ConcurrentModificationException.
            synchronized (mTaskMap) {
                for (Map.Entry<String, OSSAsyncTask> entry : mTaskMap.entrySet()) {
                    if (entry.getValue() != null) {
                        OSSAsyncTask ossAsyncTask = entry.getValue();
                        ossAsyncTask.cancel();
                    }
                }
                mTaskMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTask(String localUri) {
        try {
            synchronized (mTaskMap) {
                // Uses the same filePath key as uploadFile; an unknown path does nothing.
                if (mTaskMap.get(localUri) != null) {
                    mTaskMap.get(localUri).cancel();
                    mTaskMap.remove(localUri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFile(final String ossTargetDir, final String fileName, final String filePath,
                           final OSSUploadCallback ossUploadCallback) {
        // Without a callback no upload is started.
        if (ossUploadCallback == null) {
            return;
        }
        // Fails before any network call if initialize has not completed successfully. This reports
        // CODE_TOKEN_INVALID with an empty message, still posted to the main thread.
        if (mOssClient == null || !isOSSInitSuccess()) {
            MainThreadHandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_TOKEN_INVALID, "");
                }
            });
            return;
        }
        // The object key is ossTargetDir + fileName with nothing between them, so the directory
        // must end with its separator: "img/" + "a.png" gives "img/a.png", while "img" + "a.png"
        // gives "imga.png".
        PutObjectRequest put = new PutObjectRequest(bucket, ossTargetDir + fileName, filePath);
        // The SDK calls back off the main thread, so each outcome is re-posted through
        // MainThreadHandlerUtils.
        OSSAsyncTask<PutObjectResult> task = mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Drops the finished task so the map holds only running uploads.
                if (mTaskMap.get(filePath) != null) {
                    mTaskMap.remove(filePath);
                }
                MainThreadHandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the object key, not a full URL.
                        ossUploadCallback.onUploadFileSuccess(ossTargetDir.concat(fileName));
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (mTaskMap.get(filePath) != null) {
                    mTaskMap.remove(filePath);
                }
                MainThreadHandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the posted runnable runs on the main thread, not when the
                        // failure arrives.
                        if (isCanceled) {
                            return;
                        }
                        if (serviceException != null) {
                            String errStr = serviceException.getRawMessage() == null ? "" : serviceException.getRawMessage();
                            // A raw message containing "403", "InvalidAccessKeyId" or
                            // "SecurityTokenExpired" gives CODE_TOKEN_INVALID (1); any other
                            // service error gives CODE_UPLOAD_FAILED (3).
                            if (errStr.contains(OSSStatus.CODE_403) || errStr.contains(OSSStatus.CODE_INVALID_ACCESS_KEY_ID)
                                    || errStr.contains(OSSStatus.CODE_SECURITY_TOKEN_EXPIRED)) {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_TOKEN_INVALID, serviceException.getMessage());
                            } else {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_UPLOAD_FAILED, serviceException.getMessage());
                            }
                        }
                        // If both exceptions are non-null, the callback fires twice.
                        // ConnectException is a subclass of SocketException, so it must be tested
                        // first: a connect failure gives 4, other socket errors give 5, and
                        // anything else gives 3.
                        if (clientException != null) {
                            if (clientException.getCause() instanceof ConnectException) {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_NET_FAILED, clientException.getMessage());
                            } else if (clientException.getCause() instanceof SocketException) {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_NET_SLOW, clientException.getMessage());
                            } else {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_UPLOAD_FAILED, clientException.getMessage());
                            }
                        }
                    }
                });
            }
        });
        // Stored after asyncPutObject returns and keyed by filePath, so a second upload of the
        // same file replaces the first entry.
        mTaskMap.put(filePath, task);
        // Cleared so that an earlier cancelAllTask does not suppress this upload's failure.
        isCanceled = false;
    }

    @Override
    public OSSManager enableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    @Override
    public void initialize() {
        // Returns immediately; isOSSInitSuccess stays false until the worker task finishes.
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                // Without an init callback the client is never built, and every upload fails with
                // CODE_TOKEN_INVALID.
                if (initFinishCallback == null) {
                    return;
                }
                try {
                    ClientConfiguration conf = new ClientConfiguration();
                    // 连接超时，默认15秒。
                    conf.setConnectionTimeout(connectionTimeout);
                    // socket超时，默认15秒。
                    conf.setSocketTimeout(socketTimeout);
                    // 重试次数，默认3次。
                    conf.setMaxErrorRetry(maxErrorRetryTimes);
                    // 最大并发请求数,默认5个
                    conf.setMaxConcurrentRequest(maxConcurrentRequest);
                    // Only turns SDK logging on; passing false does not turn it off.
                    if (enableLog) {
                        OSSLog.enableLog();
                    }

                    // STS credentials are read from the fields at run time; changing them later
                    // needs another initialize call.
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                            accessKeySecret, securityToken);
                    // OSSClient为全局变量，endpoint为bucket"所在区域的地址"
                    mOssClient = new OSSClient(mContext, endPoint, credentialProvider, conf);
                    // Runs on the worker thread, not the main thread.
                    initFinishCallback.onInitFinished(true);
                    isOSSInitSuccess = true;
                } catch (Exception e) {
                    // Any exception while building the client reports false and leaves uploads
                    // failing fast.
                    initFinishCallback.onInitFinished(false);
                    isOSSInitSuccess = false;
                }
            }
        });
    }

    @Override
    public boolean isOSSInitSuccess() {
        return isOSSInitSuccess;
    }

    @Override
    public OSSManager setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        return this;
    }

    @Override
    public OSSManager setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    @Override
    public OSSManager setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    @Override
    public OSSManager setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    @Override
    public OSSManager setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public OSSManager setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    @Override
    public OSSManager setInitCallback(OSSInitFinishCallback initFinishCallback) {
        this.initFinishCallback = initFinishCallback;
        return this;
    }

    @Override
    public OSSManager setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
        return this;
    }

    @Override
    public OSSManager setMaxErrorRetry(int maxErrorRetryTimes) {
        this.maxErrorRetryTimes = maxErrorRetryTimes;
        return this;
    }

    @Override
    public OSSManager setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    @Override
    public OSSManager setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }
}
