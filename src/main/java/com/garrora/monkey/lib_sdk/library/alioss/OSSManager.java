package com.garrora.monkey.lib_sdk.library.alioss;

import android.content.Context;

import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSInitFinishCallback;
import com.garrora.monkey.lib_sdk.library.alioss.callback.OSSUploadCallback;

/**
 * 阿里OSS工具类
 */
public abstract class OSSManager {

    /**
     * Returns the single shared OSSManagerImpl. It is separate from the managers made by
     * OSSManagerFactory. Setters only store values and return this for chaining. Values are read
     * when initialize() builds the client, so set them first. An init callback is required, or
     * initialize() builds nothing. Upload results are posted through MainThreadHandlerUtils.
     */
    public static OSSManager getInstance() {
        return OSSManagerImpl.instance;
    }

    /**
     * 取消全部任务
     */
    public abstract void cancelAllTask();

    /**
     * 根据本地uri取消任务
     *
     * @param localUri 本地地址
     */
    public abstract void cancelTask(String localUri);

    /**
     * 上传文件
     *
     * @param ossTargetDir     目标目录,拼接在bucket域名之后
     * @param fileName         文件名
     * @param filePath         文件地址
     * @param ossUploadCallback 上传结果回调
     */
    public abstract void uploadFile(String ossTargetDir, String fileName, String filePath, OSSUploadCallback ossUploadCallback);

    /**
     * 设置日志打印
     *
     * @param enableLog 默认是false
     */
    public abstract OSSManager enableLog(boolean enableLog);

    /**
     * 初始化OSS
     */
    public abstract void initialize();

    /**
     * 是否初始化成功
     */
    public abstract boolean isOSSInitSuccess();

    /**
     * 设置accessKeyId
     *
     * @param accessKeyId 默认为null
     */
    public abstract OSSManager setAccessKeyId(String accessKeyId);

    /**
     * 设置AccessKeySecret
     *
     * @param accessKeySecret 默认为null
     */
    public abstract OSSManager setAccessKeySecret(String accessKeySecret);

    /**
     * 设置bucket
     *
     * @param bucket 默认为null
     */
    public abstract OSSManager setBucket(String bucket);

    /**
     * 设置连接超时时间
     *
     * @param connectionTimeout 连接超时时间(ms)。默认为：15000
     */
    public abstract OSSManager setConnectionTimeout(int connectionTimeout);

    /**
     * 设置context
     *
     * @param context 默认为null
     */
    public abstract OSSManager setContext(Context context);

    /**
     * 设置endpoint
     *
     * @param endPoint 默认为null
     */
    public abstract OSSManager setEndPoint(String endPoint);

    /**
     * 设置OSS初始化回调
     *
     * @param initFinishCallback OSS初始化回调
     */
    public abstract OSSManager setInitCallback(OSSInitFinishCallback initFinishCallback);

    /**
     * 设置最大并发请求数，默认5个
     *
     * @param maxConcurrentRequest 最大并发请求数，默认5个
     */
    public abstract OSSManager setMaxConcurrentRequest(int maxConcurrentRequest);

    /**
     * 设置最大重试次数，默认3次
     *
     * @param maxErrorRetryTimes 最大重试次数，默认3次
     */
    public abstract OSSManager setMaxErrorRetry(int maxErrorRetryTimes);

    /**
     * 设置securityToken
     *
     * @param securityToken 默认为null
     */
    public abstract OSSManager setSecurityToken(String securityToken);

    /**
     * 设置等待响应的超时时间
     *
     * @param socketTimeout 等待响应的超时时间(ms)。默认为：15000
     */
    public abstract OSSManager setSocketTimeout(int socketTimeout);
}
