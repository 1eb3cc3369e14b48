/*
 * Runs Alibaba OSS resumable uploads, multipart-upload aborts and object deletes as RxJava
 * Flowables on Android. Each public entry point first fetches a token from OssTokenCache for the
 * given objectKey and works on a clone whose object key gets "/" + objSuffix appended. It then
 * builds an OSSClient from the token's STS credentials inside Flowable.create, on a new thread.
 * Upload progress and the final result travel as OssEvent values, and uploadFileToResumeOss folds
 * them into one caller-supplied model. Any error in these chains evicts the token params from the
 * cache, and an upload failure is also reported through uploadOssError, which adds a network
 * probe. The static uploadId keeps the multipart upload id of the upload that most recently
 * finished.
 */
package core.oss.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalrorix.util.Utils;
import com.jalrorix.util.LogUtil;

import fairy.easy.httpmodel.HttpModelHelper;
import fairy.easy.httpmodel.model.HttpNormalUrlLoader;
import fairy.easy.httpmodel.resource.HttpListener;
import fairy.easy.httpmodel.resource.HttpType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import jalrorix.commonlib.event.OssEvent;
import jalrorix.commonlib.model.OssModuleUploadBaseModel;
import jalrorix.commonlib.model.OssToken;
import jalrorix.commonlib.api.RetrofitFactory;
import jalrorix.oss.OssTokenCache;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class OssResumeUploadHelper {

    private static final String TAG = "OssResumeUploadHelper";
    /**
     * Shared by every call: it is overwritten after each upload task finishes, whether it
     * succeeded or failed. With concurrent uploads it holds the id from whichever finished last,
     * and it stays "" until the first upload ends.
     */
    public static String uploadId = "";

    /**
     * Each subscription starts a fresh upload of ossToken.uploadFile to ossToken.objectKey with a
     * new client. It emits zero or more PROGRESS events, then one RESULT event, then completes. An
     * SDK failure ends it with the error "上传失败". A token flagged with errcode 1001 gives the error
     * "1001", and any other token lacking credentials completes without emitting anything.
     */
    public static Flowable<OssEvent> getOssObservableResumable(final Context context, final OssToken ossToken) {

        final FlowableOnSubscribe<OssEvent> onSubscribe = new FlowableOnSubscribe<OssEvent>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<OssEvent> emitter) throws Exception {
                // All three STS fields must be present. A null token, or one missing a field
                // without errcode 1001, falls through to the silent onComplete below.
                if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                    OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(
                            ossToken.AccessKeyId,
                            ossToken.AccessKeySecret,
                            ossToken.SecurityToken);
                    OSSClient oss = new OSSClient(context, ossToken.endpoint, ossCredentialProvider);
                    //断点续传
                    String recordDirectory = context.getCacheDir().getAbsolutePath() + "/oss_record/";
                    File recordDir = new File(recordDirectory);
                    // 要保证目录存在，如果不存在则主动创建
                    if (!recordDir.exists()) {
                        recordDir.mkdirs();
                    }
                    // The record directory lets the SDK keep a record of uploaded parts, so a
                    // later request for the same bucket, key and file can resume instead of
                    // starting over. Parts are 1 MiB, so a 5.5 MiB file is sent as 6 parts.
                    ResumableUploadRequest request = new ResumableUploadRequest(ossToken.bucketName, ossToken.objectKey, ossToken.uploadFile.getAbsolutePath(), recordDirectory);
                    // 设置分片大小
                    request.setPartSize(1 * 1024 * 1024);
                    // 取消时不删除已上传的分片
                    request.setDeleteUploadOnCancelling(false);
                    // Called on the SDK's thread. Because the Flowable uses
                    // BackpressureStrategy.LATEST, a slow subscriber only sees the newest
                    // undelivered progress value, not every one.
                    request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                        @Override
                        public void onProgress(ResumableUploadRequest request, long current, long total) {
                            emitter.onNext(new OssEvent(ossToken.uploadFile, current, total));
                        }
                    });
                    // The RESULT event takes its object key from the request, so it carries the
                    // suffixed key, plus the token's domain, which uploadFileToResumeOss joins
                    // into the final URL.
                    final OSSAsyncTask task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                        @Override
                        public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                            emitter.onNext(new OssEvent(ossToken.uploadFile, request.getObjectKey(), ossToken.domain));
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // The message includes isCancelled, so a log can tell a failure caused
                            // by disposing the subscription from a real upload or service error.
                            String message = "onFailure, " +
                                    "isCancelled=" + emitter.isCancelled() +
                                    ", " +
                                    "ClientException: " + clientExcepion +
                                    ", " +
                                    "ServiceException: " + serviceException;
                            LogUtil.error(TAG, null, message);
                            // The error report goes out for every failure, including one caused by
                            // cancelling, before the emitter check below.
                            uploadOssError(clientExcepion, serviceException, context, ossToken);
                            // After the subscriber has disposed, onError is skipped, so a
                            // cancelled upload ends without an error reaching the chain's
                            // doOnError or its cache eviction.
                            if (!emitter.isCancelled()) {
                                emitter.onError(new Exception("上传失败"));
                            }
                        }
                    });
                    // Disposing the subscription cancels a running task. Because
                    // setDeleteUploadOnCancelling(false) keeps the uploaded parts, a cancelled
                    // upload can later be resumed from the record directory or discarded with
                    // uploadFileToResumeOssAbortMultipart.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            if (task != null && !task.isCompleted()) {
                                task.cancel();
                            }
                        }
                    });
                    // waitUntilFinished blocks this subscription thread until onSuccess or
                    // onFailure has run, so uploadId below is read only after the upload has
                    // ended.
                    task.waitUntilFinished();
                    uploadId = request.getUploadId();
                } else if (ossToken != null && ossToken.errcode == 1001){
                    // The error's message is the bare string "1001", so subscribers can match it,
                    // and the doOnError in the calling chain evicts the cached token.
                    emitter.onError(new Throwable("1001"));
                } else {
                    emitter.onComplete();
                }
            }
        };
        // Each subscription gets its own thread, which stays blocked in waitUntilFinished for the
        // whole upload.
        return Flowable.create(onSubscribe, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Fetches a resume token for objectKey and, if it exists, deletes ossToken.objectKey + "/" +
     * objSuffix. An empty objectKey gives an empty Flowable without a token request. Delete
     * failures are only logged.
     */
    public static Flowable uploadFileToDelete(final Context context, final String objectKey, final String objSuffix) {
        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }
        // The same map instance is passed to getResumeToken and to evict, so an error removes
        // exactly the entry that was requested.
        final HashMap params = new HashMap<>();
        params.put("objectKey", objectKey);
        return OssTokenCache.getInstance().getResumeToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {

                    @Override
                    public Flowable<OssEvent> apply(@NonNull final OssToken ossToken) throws Exception {
                        // Only the clone gets the suffix, so the token held by OssTokenCache keeps
                        // its plain key. For example, a token key "abc" with objSuffix "v.mp3"
                        // targets "abc/v.mp3".
                        final OssToken tokenCopy = ossToken.clone();
                        tokenCopy.objectKey = tokenCopy.objectKey + "/" + objSuffix;
                        final FlowableOnSubscribe<OssEvent> onSubscribe = new FlowableOnSubscribe<OssEvent>() {
                            @Override
                            public void subscribe(@NonNull final FlowableEmitter<OssEvent> emitter) throws Exception {
                                if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                                    OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(
                                            ossToken.AccessKeyId,
                                            ossToken.AccessKeySecret,
                                            ossToken.SecurityToken);
                                    final OSSClient oss = new OSSClient(context, ossToken.endpoint, ossCredentialProvider);
                                    // doesObjectExist runs synchronously on this new thread. An
                                    // exception thrown here escapes subscribe, and Flowable.create
                                    // turns it into onError, which evicts the params.
                                    boolean isExist = oss.doesObjectExist(ossToken.bucketName, tokenCopy.objectKey);
                                    if (isExist) {
                                        DeleteObjectRequest deleteConfig = new DeleteObjectRequest(ossToken.bucketName, tokenCopy.objectKey);
                                        // Both callbacks below complete the stream, so a failed
                                        // delete looks the same to the subscriber as a successful
                                        // one or a missing object.
                                        oss.asyncDeleteObject(deleteConfig, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                                            @Override
                                            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                // 请求异常
                                                if (clientExcepion != null) {
                                                    // 本地异常如网络异常等
                                                    clientExcepion.printStackTrace();
                                                }
                                                if (serviceException != null) {
                                                    // 服务异常
                                                    serviceException.getErrorCode();
                                                    serviceException.getRequestId();
                                                    serviceException.getHostId();
                                                    serviceException.getRawMessage();
                                                }
                                                emitter.onComplete();
                                            }
                                        });
                                    } else {
                                        emitter.onComplete();
                                    }
                                } else if (ossToken != null && ossToken.errcode == 1001) {
                                    emitter.onError(new Throwable("1001"));
                                } else {
                                    emitter.onComplete();
                                }
                            }
                        };
                        return Flowable.create(onSubscribe, BackpressureStrategy.LATEST)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .doOnNext(new Consumer<OssEvent>() {
                    @Override
                    public void accept(OssEvent event) throws Exception {
                        Flowable.empty();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including "1001", evicts these params from
                        // OssTokenCache.
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, throwable, "uploadFileToOss报错");
                    }
                });
    }

    /**
     * Uploads filePath resumably under objectKey + "/" + objSuffix and emits
     * ossModuleUploadBaseModel, updated in place, for each progress step and for the final result.
     * An empty filePath or objectKey, or a path that Uri cannot extract, gives an empty Flowable.
     * Only a missing file is reported as an error.
     */
    public static <T extends OssModuleUploadBaseModel> Flowable<T> uploadFileToResumeOss(final Context context, final String filePath, final T ossModuleUploadBaseModel, final String objectKey, final String objSuffix) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.error(TAG, null, "uploadFileToResumeOss 文件路径为空：" + filePath);
            return Flowable.empty();
        }
        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "uploadFileToResumeOss objectKey 为空");
            return Flowable.empty();
        }
        String path = Uri.parse(filePath).getPath();
        if (path == null) {
            LogUtil.error(TAG, null, "uploadFileToResumeOss path为空：" + filePath);
            return Flowable.empty();
        }
        final File file = new File(path);
        if (!file.exists()) {
            LogUtil.error(TAG, null, "uploadFileToResumeOss 文件不存在：" + filePath);
            // Unlike the checks above, a missing file is an error, so it reaches the caller's
            // error handler. This return happens before the chain is built, so no cache entry is
            // evicted.
            return Flowable.error(new Throwable("文件不存在，请重试"));
        }
        final HashMap params = new HashMap<>();
        params.put("objectKey", objectKey);
        // The upload uses getDyToken, while the delete and abort helpers use getResumeToken for
        // the same objectKey params.
        return OssTokenCache.getInstance().getDyToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {

                    @Override
                    public Flowable<OssEvent> apply(@NonNull OssToken ossTokenParam) throws Exception {
                        // The clone gets the suffixed key and the File, so the cached token is
                        // left unchanged and getOssObservableResumable reads the upload target
                        // from the copy.
                        final OssToken ossToken = ossTokenParam.clone();
                        ossToken.objectKey = ossToken.objectKey + "/" + objSuffix;
                        ossToken.uploadFile = file;
                        return getOssObservableResumable(context, ossToken);
                    }
                })
                .flatMap(new Function<OssEvent, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(@NonNull OssEvent ossEvent) throws Exception {
                        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
                            // The URL is the domain and the suffixed key joined by "/". For
                            // example, domain D with key "abc/1.mp3" gives "D/abc/1.mp3".
                            final String audio_url = ossEvent.domain + "/" + ossEvent.objectKey;
                            LogUtil.log(TAG, Log.VERBOSE, "uploadFileToOss success audio_url = " + audio_url);
                            T uploadBaseModel = ossModuleUploadBaseModel;
                            // RESULT sets only netUrl and type, so current and total keep the last
                            // progress values. PROGRESS never touches netUrl.
                            uploadBaseModel.netUrl = audio_url;
                            uploadBaseModel.type = ossEvent.type;
                            return Flowable.just(uploadBaseModel);
                        } else if (ossEvent.type == OssEvent.OssEventType.PROGRESS) {
                            T uploadBaseModel = ossModuleUploadBaseModel;
                            uploadBaseModel.type = ossEvent.type;
                            uploadBaseModel.current = ossEvent.current;
                            uploadBaseModel.total = ossEvent.total;
                            return Flowable.just(uploadBaseModel);
                        }
                        // Event types other than RESULT and PROGRESS are dropped without ending
                        // the stream.
                        return Flowable.empty();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including "1001", evicts these params from
                        // OssTokenCache.
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, throwable, "uploadFileToOss报错");
                    }
                });
    }

    /**
     * Aborts the multipart upload uploadID on the token's bucket and object key + "/" + objSuffix, which discards
     * the parts kept by setDeleteUploadOnCancelling(false). An empty objectKey gives an empty
     * Flowable.
     */
    public static Flowable uploadFileToResumeOssAbortMultipart(final Context context, final String uploadID, final String objectKey, final String objSuffix){
        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }
        final HashMap params = new HashMap<>();
        params.put("objectKey", objectKey);
        return OssTokenCache.getInstance().getResumeToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {

                    @Override
                    public Flowable<OssEvent> apply(@NonNull final OssToken ossToken) throws Exception {
                        final OssToken tokenCopy = ossToken.clone();
                        tokenCopy.objectKey = tokenCopy.objectKey + "/" + objSuffix;
                        final FlowableOnSubscribe<OssEvent> onSubscribe = new FlowableOnSubscribe<OssEvent>() {
                            @Override
                            public void subscribe(@NonNull final FlowableEmitter<OssEvent> emitter) throws Exception {
                                if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                                    OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(
                                            ossToken.AccessKeyId,
                                            ossToken.AccessKeySecret,
                                            ossToken.SecurityToken);
                                    OSSClient oss = new OSSClient(context, ossToken.endpoint, ossCredentialProvider);
                                    AbortMultipartUploadRequest abort = new AbortMultipartUploadRequest(
                                            ossToken.bucketName,
                                            tokenCopy.objectKey,
                                            uploadID);
                                    // abortMultipartUpload blocks this new thread until the SDK
                                    // returns. The stream completes only if it returns without
                                    // throwing.
                                    oss.abortMultipartUpload(abort);
                                    emitter.onComplete();
                                } else if (ossToken != null && ossToken.errcode == 1001 ) {
                                    emitter.onError(new Throwable("1001"));
                                } else {
                                    emitter.onComplete();
                                }
                            }
                        };
                        return Flowable.create(onSubscribe, BackpressureStrategy.LATEST)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .doOnNext(new Consumer<OssEvent>() {
                    @Override
                    public void accept(OssEvent event) throws Exception {
                        Flowable.empty();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including "1001", evicts these params from
                        // OssTokenCache.
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, throwable, "uploadFileToOss报错");
                    }
                });
    }

    /**
     * Collects userId, the failed token and the error text into one JSON report. It sends the
     * report only after the network probe started below finishes or fails, so the report is
     * asynchronous and never reaches the upload's subscriber.
     */
    public static void uploadOssError(ClientException clientException, ServiceException serviceException, Context context, OssToken ossToken) {
        final JsonObject stat = new JsonObject();
        Utils.getInstance();
        stat.add("userId", new JsonPrimitive(Utils.getUserId()));
        // The data field is the complete token as Gson serializes it, including every field of
        // OssToken.
        stat.add("data", new Gson().toJsonTree(ossToken));

        // The client message comes first and the service exception's toString second. When both
        // are null, errMsg is the empty string.
        StringBuilder errMsg = new StringBuilder();
        if (clientException != null) {
            errMsg.append(clientException.getMessage());
        }
        if (serviceException != null) {
            errMsg.append(serviceException.toString());
        }
        stat.add("errMsg", new JsonPrimitive(errMsg.toString()));
        // The report is sent only from the listener passed at the end of this chain. If neither
        // onFinish nor onFail is called, nothing is reported.
        HttpModelHelper.h()
                .j(context.getApplicationContext())
                .l(true)
                .o(new HttpNormalUrlLoader())
                .m()
                .b(HttpType.NET)
                .b(HttpType.PING)
                .b(HttpType.TRACE_ROUTE)
                .c()
                .p("oss-cn-hangzhou.aliyuncs.com", new HttpListener() {
                    @Override
                    public void onFinish(JSONObject json) {
                        // onFinish attaches the probe's whole JSON result as checkInfo before
                        // sending.
                        stat.add("checkInfo", new JsonParser().parse(json.toString()));
                        uploadOssError(stat);
                    }

                    @Override
                    public void onFail(String msg) {
                        // On probe failure the report still goes out, just without checkInfo.
                        uploadOssError(stat);
                    }

                    // Results for individual probe types are ignored, and only the combined JSON
                    // from onFinish is used.
                    @Override
                    public void onSuccess(HttpType type, JSONObject result) {

                    }
                });
    }

    /**
     * Sends the report without waiting for or keeping the subscription, so it cannot be cancelled.
     * The server's reply and any failure are only logged.
     */
    private static void uploadOssError(JsonObject stat) {
        // 不记录 data 字段，其中含有访问凭证
        LogUtil.log(TAG, Log.VERBOSE, "上传网络信息: " + stat.get("errMsg"));
        RetrofitFactory.create2().reportUploadError(stat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement result) throws Exception {
                        // Logged on the main thread because of observeOn above.
                        LogUtil.log("OSS", Log.VERBOSE, "result=" + result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.log("OSS", Log.VERBOSE, "上传失败：" + throwable.getMessage());
                    }
                });
    }
}
