/*
 * Uploads a local image to OSS object storage and reports the outcome through a Flowable. Both
 * public upload methods check the uri, objectKey and file, then take an STS token, either from
 * OssTokenCache or from the caller. They clone the token, append objSuffix to its objectKey and
 * attach the file. getOssObservable compresses the image into the cache dir and passes the result
 * to updateFile, or the original file if compression fails; updateFile emits progress events and
 * one RESULT event. The RESULT event becomes data.netUrl; on failure a diagnostic report is sent
 * and the cache entry for the objectKey is evicted.
 */
package core.oss.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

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

import jalrorix.commonlib.api.RetrofitFactory;
import jalrorix.commonlib.event.OssEvent;
import jalrorix.commonlib.model.OssModuleUploadBaseModel;
import jalrorix.commonlib.model.OssToken;
import jalrorix.oss.OssTokenCache;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传文件到oss
 */
public class OssLubanImageUploadUtil {
    private static final String TAG = "OssUploadUtil";

    /**
     * Emits progress OssEvents and then one RESULT event for the token's uploadFile, with
     * subscription work started on a new thread. All three STS credentials must be present;
     * otherwise errcode 1001 becomes an error with message "1001", and any other case, including a
     * null token, completes with no items.
     */
    public static Flowable<OssEvent> getOssObservable(final Context context, final OssToken ossToken) {
        // With BackpressureStrategy.LATEST only the newest pending event is kept when downstream
        // lags; RESULT is the last onNext before onComplete, so only progress events can be
        // dropped.
        return Flowable.create(new FlowableOnSubscribe<OssEvent>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<OssEvent> emitter) {
                if (ossToken != null && ossToken.AccessKeyId != null && ossToken.AccessKeySecret != null && ossToken.SecurityToken != null) {
                    // The upload starts from both compression callbacks, so a failed compression
                    // still uploads the uncompressed file.
                    zipImageFile(context, ossToken.uploadFile.getAbsolutePath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            if (file != null && file.exists()) {
                                // Replaces the token's uploadFile with the compressed copy, so
                                // updateFile and its events use it; if the result is missing, the
                                // original file stays.
                                ossToken.uploadFile = file;
                            }
                            updateFile(emitter, ossToken, context);
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            LogUtil.error(TAG, null, "zipImageFile onError, isCancelled=" + emitter.isCancelled()
                                    + ", Throwable: " + e + " message" + e.getMessage() + " getCause" + e.getCause());
                            updateFile(emitter, ossToken, context);
                        }
                    });
                } else if (ossToken != null && ossToken.errcode == 1001) {
                    emitter.onError(new Throwable("1001"));
                } else {
                    // 未获取到token时直接结束，不报错
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.newThread());
    }

    /**
     * Starts an asynchronous PutObject through a new OSSClient built from the token's STS
     * credentials, endpoint and bucket. It forwards progress, completion and failure to the
     * emitter.
     */
    private static void updateFile(final FlowableEmitter<OssEvent> emitter, final OssToken ossToken, final Context context) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(ossToken.AccessKeyId, ossToken.AccessKeySecret, ossToken.SecurityToken);
        OSSClient oss = new OSSClient(context, ossToken.endpoint, credentialProvider);
        final PutObjectRequest request = new PutObjectRequest(ossToken.bucketName, ossToken.objectKey, ossToken.uploadFile.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress carries bytes sent so far and the total, for example 40960 of 102400
                // for a 100 KB file.
                emitter.onNext(new OssEvent(ossToken.uploadFile, currentSize, totalSize));
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (ossToken.uploadFile != null && ossToken.uploadFile.exists()) {
                    ossToken.uploadFile.delete();
                }
                // RESULT carries the request's object key and the token's domain; the public
                // methods join them as domain + "/" + objectKey.
                emitter.onNext(new OssEvent(ossToken.uploadFile, request.getObjectKey(), ossToken.domain));
                emitter.onComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 当前操作可能已经被取消
                LogUtil.error(TAG, null, "onFailure, isCancelled=" + emitter.isCancelled() + ", ClientException: "
                        + clientException + ", ServiceException: " + serviceException);
                // The failure report is sent whether or not the subscriber has cancelled.
                uploadOssError(clientException, serviceException, context, ossToken);
                // After cancellation RxJava 2 would route an onError to RxJavaPlugins.onError, so
                // the error is emitted only while the subscription is live.
                if (!emitter.isCancelled()) {
                    emitter.onError(new Exception("上传失败"));
                }
            }
        });
        final OSSAsyncTask task2 = task;
        // Disposing the subscription cancels the upload task if it has not completed.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                if (task2 != null && !task2.isCompleted()) {
                    task2.cancel();
                }
            }
        });
    }

    /**
     * Uploads the file at uri with a token from OssTokenCache and emits data once, with netUrl
     * set. An empty uri or objectKey, or a uri with no path, gives an empty Flowable; a missing
     * file gives an error. Progress events are filtered out, so subscribers see only the final
     * item or an error.
     */
    public static <T extends OssModuleUploadBaseModel> Flowable<T> uploadFileToOss(final Context context, String uri, final T data, final String objectKey, final String objSuffix) {

        if (TextUtils.isEmpty(uri)) {
            LogUtil.error(TAG, null, "文件路径为空：" + uri);
            return Flowable.empty();
        }

        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }

        String path = Uri.parse(uri).getPath();
        if (path == null) {
            LogUtil.error(TAG, null, "path为空：" + uri);
            return Flowable.empty();
        }
        final File file = new File(path);
        if (!file.exists()) {
            LogUtil.error(TAG, null, "文件不存在：" + uri);
            return Flowable.error(new Throwable("文件不存在，请重试"));
        }

        // The same map goes to getResumeToken and to evict, so an error evicts the entry that was
        // looked up for this objectKey.
        final HashMap<String, String> params = new HashMap<>();
        params.put("objectKey", objectKey);
        return OssTokenCache.getInstance().getResumeToken(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {
                    @Override
                    public Flowable<OssEvent> apply(@NonNull OssToken ossToken) throws Exception {
                        // Edits are made on ossToken.clone(), not on the emitted token. For
                        // example, objectKey "img/7" with objSuffix "a.jpg" becomes "img/7/a.jpg".
                        OssToken newToken = ossToken.clone();
                        newToken.objectKey = newToken.objectKey + "/" + objSuffix;
                        newToken.uploadFile = file;
                        return getOssObservable(context, newToken);
                    }
                }).flatMap(new Function<OssEvent, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(@NonNull OssEvent event) throws Exception {
                        if (event.type == OssEvent.OssEventType.RESULT) {
                            // For example, domain "D" with key "img/7/a.jpg" gives
                            // "D/img/7/a.jpg". The URL is stored on the caller's own data object,
                            // which is then emitted.
                            String audio_url = event.domain + "/" + event.objectKey;
                            LogUtil.log(TAG, 2, "uploadFileToOss success audio_url = " + audio_url);
                            data.netUrl = audio_url;
                            return Flowable.just(data);
                        } else {
                            return Flowable.empty();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        OssTokenCache.getInstance().evict(params);
                        LogUtil.error(TAG, e, "uploadFileToOss报错");
                    }
                });
    }

    /**
     * Runs the same pipeline as uploadFileToOss with a token supplied by the caller. A missing
     * file gives an empty Flowable rather than an error, and an error still evicts the
     * OssTokenCache entry for objectKey.
     */
    public static <T extends OssModuleUploadBaseModel> Flowable<T> uploadFileToOssWithOssToken(final Context context, OssToken ossToken, String uri, final T data, final String objectKey, final String objSuffix) {

        if (TextUtils.isEmpty(uri)) {
            LogUtil.error(TAG, null, "文件路径为空：" + uri);
            return Flowable.empty();
        }

        if (TextUtils.isEmpty(objectKey)) {
            LogUtil.error(TAG, null, "objectKey 为空");
            return Flowable.empty();
        }

        String path = Uri.parse(uri).getPath();
        if (path == null) {
            LogUtil.error(TAG, null, "path为空：" + uri);
            return Flowable.empty();
        }
        final File file = new File(path);
        if (!file.exists()) {
            LogUtil.error(TAG, null, "文件不存在：" + uri);
            return Flowable.empty();
        }

        return Flowable.just(ossToken).subscribeOn(Schedulers.io())
                .flatMap(ossToken1 -> {
                    OssToken newToken = ossToken1.clone();
                    newToken.objectKey = newToken.objectKey + "/" + objSuffix;
                    newToken.uploadFile = file;
                    return getOssObservable(context, newToken);
                })
                .flatMap(event -> {
                    if (event.type == OssEvent.OssEventType.RESULT) {
                        String audio_url = event.domain + "/" + event.objectKey;
                        LogUtil.log(TAG, 2, "uploadFileToOss success audio_url = " + audio_url);
                        data.netUrl = audio_url;
                        return Flowable.just(data);
                    } else {
                        return Flowable.empty();
                    }
                })
                .doOnError(e -> {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("objectKey", objectKey);
                    OssTokenCache.getInstance().evict(params);
                    LogUtil.error(TAG, e, "uploadFileToOss报错");
                });
    }

    /**
     * Builds a JSON report holding userId, the token serialized by Gson and the error text. It
     * then runs the HttpModelHelper network checks against the OSS host and sends the report once
     * they finish or fail.
     */
    public static void uploadOssError(ClientException clientException, ServiceException serviceException, Context context, OssToken mToken) {
        JsonObject body = new JsonObject();
        Utils.checkSdkState();
        body.add("userId", new JsonPrimitive(Utils.getUserId()));
        body.add("data", new Gson().toJsonTree(mToken));
        StringBuilder stringBuilder = new StringBuilder();
        // errMsg is the client message followed directly by the service exception's toString, with
        // no separator; it is empty when both are null.
        if (clientException != null) {
            stringBuilder.append(clientException.getMessage());
        }
        if (serviceException != null) {
            stringBuilder.append(serviceException.toString());
        }
        body.add("errMsg", new JsonPrimitive(stringBuilder.toString()));
        HttpModelHelper.h().j(context.getApplicationContext()).l(true).o(new HttpNormalUrlLoader()).m().b(HttpType.NET).b(HttpType.PING).b(HttpType.TRACE_ROUTE).c().p("oss-cn-hangzhou.aliyuncs.com", new HttpListener() {
            @Override
            public void onFinish(JSONObject jsonObject) {
                // The check result is added as checkInfo before sending; onFail sends the report
                // without it.
                body.add("checkInfo", new JsonParser().parse(jsonObject.toString()));
                uploadOssError(body);
            }

            @Override
            public void onSuccess(HttpType httpType, JSONObject jsonObject) {

            }

            @Override
            public void onFail(String s) {
                uploadOssError(body);
            }
        });
    }

    /**
     * Compresses the image at sourcePath into the app cache dir; the result arrives through the
     * listener, not as a return value.
     */
    private static void zipImageFile(Context context, String sourcePath, OnCompressListener listener) {
        Luban.with(context)
                .load(sourcePath)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(listener)
                .launch();
    }

    /**
     * Sends the report on the io scheduler and only logs the response or failure on the main
     * thread; nothing is retried or returned to callers.
     */
    private static void uploadOssError(JsonObject body) {
        LogUtil.log(TAG, 2, "上传网络信息: " + body.toString());
        RetrofitFactory.create2().reportUploadError(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) throws Exception {
                LogUtil.log("OSS", 2, "result=" + jsonElement);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.log("OSS", 2, "上传失败：" + throwable.getMessage());
            }
        });
    }
}
