/*
 * Uploads local files to object storage with short-lived STS credentials and exposes progress and
 * results as RxJava Flowables of OssEvent. The two public upload methods validate the path and
 * object key, take a token (from OssTokenCache or from the caller), clone it with the final object
 * key and file, and subscribe to getOssObservable. Progress events are dropped downstream, and
 * only the result event becomes the caller's model with netUrl set. On an SDK failure,
 * uploadOssError runs network checks and reports an error body to a server, while any error in the
 * wrapping chains evicts the token cached for that object key. A second getOssObservable overload
 * appends to an object from a given position.
 */
package core.oss.refactor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.AppendObjectRequest;
import com.alibaba.sdk.android.oss.model.AppendObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalrorix.util.Utils;
import com.jalrorix.util.model.OssUploadBaseModel;
import com.jalrorix.util.LogUtil;

import fairy.easy.httpmodel.HttpModelHelper;
import fairy.easy.httpmodel.model.HttpNormalUrlLoader;
import fairy.easy.httpmodel.resource.HttpListener;
import fairy.easy.httpmodel.resource.HttpType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jalrorix.commonlib.event.OssEvent;
import jalrorix.commonlib.model.OssModuleUploadRefactorBaseModel;
import jalrorix.commonlib.model.OssToken;
import jalrorix.commonlib.api.RetrofitFactory;
import jalrorix.oss.OssTokenCache;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * All members are static; no instance state is kept.
 */
public class OssUploadRefactorUtil {

    private static final String TAG = "OssUploadUtil";

    /**
     * oss上传
     * Flowable 上传进度监听
     * onNext 先发送上传进度事件 OssEvent，上传成功后发送结果事件 OssEvent
     * onError 上传失败时发送异常；token 错误码为1001时发送 Throwable("1001")
     */
    public static Flowable<OssEvent> getOssObservable(final Context context, final OssToken ossToken) {
        // Each subscription builds its own client and starts a new upload, and
        // subscribeOn(newThread) runs this setup on a fresh thread per subscription. Events come
        // from SDK callbacks, and the LATEST strategy keeps only the newest pending event when the
        // subscriber falls behind.
        return Flowable.<OssEvent>create(emitter -> {
            // Only the three credential parts are checked; uploadFile must also be non-null, or
            // getAbsolutePath throws inside create and Flowable.create turns that into onError.
            if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.AccessKeyId, ossToken.AccessKeySecret, ossToken.SecurityToken);
                OSS oss = new OSSClient(context, ossToken.endpoint, credentialProvider);
                PutObjectRequest put = new PutObjectRequest(ossToken.bucketName, ossToken.objectKey, ossToken.uploadFile.getAbsolutePath());
                // Each progress callback becomes a progress OssEvent with bytes sent and the
                // total, e.g. 512 of 2048.
                put.setProgressCallback((request, currentSize, totalSize) -> {
                    OssEvent event = new OssEvent(ossToken.uploadFile, currentSize, totalSize);
                    emitter.onNext(event);
                });

                OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The result event carries the request's object key and the token's
                        // domain, which the upload methods join as domain + "/" + objectKey.
                        OssEvent event = new OssEvent(ossToken.uploadFile, request.getObjectKey(), ossToken.domain);
                        emitter.onNext(event);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The failure is logged and reported even when the subscriber has already
                        // cancelled; only onError is skipped then. The error passed downstream has
                        // a fixed message, so SDK details appear only in the log and the report.
                        LogUtil.error(TAG, null, "onFailure, isCancelled=" + emitter.isCancelled() + ", ClientException: " + clientException + ", ServiceException: " + serviceException);
                        uploadOssError(clientException, serviceException, context, ossToken);
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Exception("上传失败"));
                        }
                    }
                });
                // Disposing the subscription cancels the SDK task while it is still running; a
                // finished task is left alone.
                emitter.setCancellable(() -> {
                    if (task != null && !task.isCompleted()) {
                        task.cancel();
                    }
                });
            } else {
                // Without usable credentials, error code 1001 becomes an error whose message is
                // "1001" so callers can tell it apart; otherwise, including a null token, the
                // stream completes with no events.
                if (ossToken != null && ossToken.errcode == 1001) {
                    emitter.onError(new Throwable("1001"));
                } else {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.newThread());
    }

    /**
     * 上传文件到oss
     * Flowable
     * onNext OssModuleUploadRefactorBaseModel 上传成功后，返回上传地址和原始消息体；
     * onError 上传过程中发生异常
     *
     * @param path   本地路径
     * @param model  消息内容 OssModuleUploadRefactorBaseModel 主要用于返回上传地址和原始消息体
     * @param url    objectKey
     * @param suffix 拼接在 objectKey 之后的对象名
     */
    public static <T extends OssModuleUploadRefactorBaseModel> Flowable<T> uploadFileToOss(Context context, String path, T model, String url, String suffix) {
        // An empty path or object key returns an empty Flowable, so the caller sees completion
        // with neither a model nor an error.
        if (TextUtils.isEmpty(path)) {
            LogUtil.error(TAG, null, "文件路径为空：" + path);
            return Flowable.empty();
        }
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }

        Uri uri = Uri.parse(path);
        String p = uri.getPath();
        if (p == null) {
            LogUtil.error(TAG, null, "path为空：" + path);
            return Flowable.empty();
        }
        File file = new File(p);
        // A missing file is an error here, unlike the earlier checks, which complete empty.
        if (!file.exists()) {
            LogUtil.error(TAG, null, "文件不存在：" + path);
            return Flowable.error(new Throwable("文件不存在，请重试"));
        }
        // This map is the cache key for the token, and the same map is used to evict it on error,
        // so the next attempt asks for a fresh token.
        HashMap<String, String> params = new HashMap<>();
        params.put("objectKey", url);
        return OssTokenCache.getInstance()
                .getDyToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {
                    @Override
                    public Flowable<OssEvent> apply(@NonNull OssToken ossToken) throws Exception {
                        // objectKey and uploadFile are set on the object returned by clone(), not
                        // on the emitted token; e.g. base key "chat/123" with suffix "a.m4a" gives
                        // "chat/123/a.m4a".
                        OssToken clone = ossToken.clone();
                        clone.objectKey += "/" + suffix;
                        clone.uploadFile = file;
                        return getOssObservable(context, clone);
                    }
                })
                .flatMap(new Function<OssEvent, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(@NonNull OssEvent event) throws Exception {
                        // 上传结果事件
                        if (event.type == OssEvent.OssEventType.RESULT) {
                            // Only the RESULT event yields the model, and progress events map to
                            // empty; domain D with key chat/123/a.m4a gives netUrl
                            // "D/chat/123/a.m4a".
                            String audio_url = event.domain + "/" + event.objectKey;
                            LogUtil.log(TAG, Log.VERBOSE, "uploadFileToOss success audio_url = " + audio_url);
                            // The caller's model is changed in place and emitted as is, so the
                            // caller's own reference also sees netUrl.
                            model.netUrl = audio_url;
                            return Flowable.just(model); //返回录音地址和原始消息体
                        }
                        return Flowable.empty();
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including a failed token request or the "1001"
                        // signal, evicts the cached token before the error reaches the subscriber.
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, throwable, "uploadFileToOss报错");
                    }
                });
    }

    /**
     * 上传文件到oss
     * Flowable
     * onNext OssUploadBaseModel 上传成功后，返回上传地址和原始消息体；
     * onError 上传过程中发生异常
     *
     * @param path      本地路径
     * @param model     消息内容 OssUploadBaseModel 主要用于返回上传地址和原始消息体
     * @param objectKey objectKey
     * @param objSuffix 拼接在 objectKey 之后的对象名
     */
    public static <T extends OssUploadBaseModel> Flowable<T> uploadFileToOssWithOssToken(Context context, OssToken baseToken, String path, T model, String objectKey, String objSuffix) {
        // Follows the same flow as uploadFileToOss but uses the given token instead of the cache,
        // and a missing file completes empty instead of failing.
        if (TextUtils.isEmpty(path)) {
            LogUtil.error(TAG, null, "文件路径为空：" + path);
            return Flowable.empty();
        }
        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }

        Uri uri = Uri.parse(path);
        String p = uri.getPath();
        if (p == null) {
            LogUtil.error(TAG, null, "path为空：" + path);
            return Flowable.empty();
        }
        File file = new File(p);
        if (!file.exists()) {
            LogUtil.error(TAG, null, "文件不存在：" + path);
            return Flowable.empty();
        }
        // baseToken must be non-null, because Flowable.just throws NullPointerException on null.
        // The token is emitted on the io scheduler, and the upload itself runs on
        // getOssObservable's new thread.
        return Flowable.just(baseToken).subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<OssToken, Publisher<OssEvent>>() {
                    @Override
                    public Publisher<OssEvent> apply(OssToken baseToken) throws Exception {
                        // Changes go to the clone, so the base key plus "/" plus objSuffix becomes
                        // the uploaded object's key.
                        OssToken ossToken = baseToken.clone();
                        ossToken.objectKey += "/" + objSuffix;
                        ossToken.uploadFile = file;
                        // Flowable 上传进度
                        return getOssObservable(context, ossToken);
                    }
                })
                .flatMap(new io.reactivex.functions.Function<OssEvent, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(OssEvent event) throws Exception {
                        // 上传结果事件
                        if (event.type == OssEvent.OssEventType.RESULT) {
                            String audio_url = event.domain + "/" + event.objectKey;
                            LogUtil.log(TAG, Log.VERBOSE, "uploadFileToOss success audio_url = " + audio_url);
                            model.netUrl = audio_url;
                            return Flowable.just(model); //返回录音地址和原始消息体
                        }
                        return Flowable.empty();
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Eviction uses the unsuffixed objectKey, the key uploadFileToOss caches
                        // under, even though this method never reads the cache.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("objectKey", objectKey);
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, throwable, "uploadFileToOss报错");
                    }
                });

    }

    /**
     * Builds a report with the user id, the whole token serialized under "data" and the exception
     * texts under "errMsg". It then starts network checks against the storage host and sends the
     * report only from the listener callbacks, so the report goes out after the checks finish or
     * fail.
     */
    public static void uploadOssError(ClientException e, ServiceException serviceException,
                                      Context context, final OssToken ossToken) {
        final JsonObject body = new JsonObject();
        body.add("userId", new JsonPrimitive(Utils.getInstance().getUserId()));
        body.add("data", new Gson().toJsonTree(ossToken));
        StringBuilder stringBuilder = new StringBuilder();
        // Either exception may be null; when both are null, errMsg is an empty string.
        if (e != null) {
            stringBuilder.append(e.getMessage());
        }
        if (serviceException != null) {
            stringBuilder.append(serviceException.toString());
        }
        body.add("errMsg", new JsonPrimitive(stringBuilder.toString()));
        HttpModelHelper.h().j(context.getApplicationContext())
                .l(true)
                .o(new HttpNormalUrlLoader())
                .m()
                .b(HttpType.NET)
                .b(HttpType.PING)
                .b(HttpType.TRACE_ROUTE)
                .c()
                .p("oss-cn-hangzhou.aliyuncs.com", new HttpListener() {
                    @Override
                    public void onSuccess(HttpType httpType, JSONObject jsonObject) {
                    }

                    @Override
                    public void onFinish(JSONObject jsonObject) {
                        // onFinish adds the check results, parsed as JSON, under "checkInfo"
                        // before sending; onFail sends the body without them, and the per-check
                        // onSuccess is ignored.
                        body.add("checkInfo", new JsonParser().parse(jsonObject.toString()));
                        uploadOssError(body);
                    }

                    @Override
                    public void onFail(String msg) {
                        uploadOssError(body);
                    }
                });

    }


    /**
     * Append variant: writes the file's bytes to the object starting at position, and its result
     * event carries the next append position from the server instead of a domain. Without
     * credentials it only completes, with no "1001" branch.
     */
    public static Flowable<OssEvent> getOssObservable(final Context context, final OssToken ossToken,
                                                      final long position) {
        return Flowable.<OssEvent>create(emitter -> {
            if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.AccessKeyId, ossToken.AccessKeySecret, ossToken.SecurityToken);
                OSS oss = new OSSClient(context, ossToken.endpoint, credentialProvider);
                // The content type is fixed to a generic binary type, and position sets where this
                // append starts; a later append can pass the next position returned in the
                // previous result event.
                AppendObjectRequest appendObjectRequest = new AppendObjectRequest(ossToken.bucketName, ossToken.objectKey, ossToken.uploadFile.getAbsolutePath());

                //设置Metadata
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("application/octet-stream");
                appendObjectRequest.setMetadata(metadata);

                //设置本次追加写入开始位置
                appendObjectRequest.setPosition(position);

                appendObjectRequest.setProgressCallback(new OSSProgressCallback<AppendObjectRequest>() {
                    @Override
                    public void onProgress(AppendObjectRequest request, long currentSize, long totalSize) {
                        OssEvent event = new OssEvent(ossToken.uploadFile, currentSize, totalSize);
                        emitter.onNext(event);
                    }
                });

                OSSAsyncTask task = oss.asyncAppendObject(appendObjectRequest, new OSSCompletedCallback<AppendObjectRequest, AppendObjectResult>() {
                    @Override
                    public void onSuccess(AppendObjectRequest req, AppendObjectResult result) {
                        // The next position from the result is the value to pass as position for a
                        // following append to the same object.
                        OssEvent event = new OssEvent(ossToken.uploadFile, req.getObjectKey(), result.getNextPosition());
                        emitter.onNext(event);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(AppendObjectRequest req, ClientException e, ServiceException serviceException) {
                        // Unlike the put variant, the error sent downstream carries the full text
                        // of both exceptions.
                        String msg = "onFailure, isCancelled=" + emitter.isCancelled() + ", ClientException: " + e + ", ServiceException: " + serviceException;
                        LogUtil.error(TAG, null, msg);
                        uploadOssError(e, serviceException, context, ossToken);
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Exception(msg));
                        }
                    }
                });
                // As in the put variant, disposing the subscription cancels a running task.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        if (task != null && !task.isCompleted()) {
                            task.cancel();
                        }
                    }
                });
            } else {
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.newThread());
    }

    /**
     * Logs a copy of the body without its "data" entry, then sends the full body, including data,
     * to the report endpoint.
     */
    private static void uploadOssError(JsonObject jsonObject) {
        // 日志中不输出包含临时凭证的 data 字段
        JsonObject logObject = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!"data".equals(entry.getKey())) {
                logObject.add(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.log(TAG, Log.VERBOSE, "上传网络信息: " + logObject.toString());
        // The report's response and any failure are only logged on the main thread, and nothing is
        // returned to the upload streams.
        RetrofitFactory.create2()
                .reportUploadError(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        LogUtil.log("OSS", Log.VERBOSE, "result=" + jsonElement);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.log("OSS", Log.VERBOSE, "上传失败：" + throwable.getMessage());
                    }
                });
    }
}
