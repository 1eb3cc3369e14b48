/*
 * Keeps one OSS upload token in a lazily created singleton and hands callers clones of it.
 * getOsstoken fetches a new token from the server when none is cached or the cached one is within
 * three minutes of expiry. Otherwise it reuses the cached token after resetting its objectKey from
 * originalObjectKey.
 */
package core.oss.tools;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import io.reactivex.Flowable;

import jalrorix.commonlib.api.RetrofitFactory;
import jalrorix.commonlib.model.OssToken;

public class DiYiOssTokenUtil {
    private static String TAG = "DiYiOssTokenUtil";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DiYiOssTokenUtil singleton;

    private DiYiOssTokenUtil() {

    }

    public static DiYiOssTokenUtil getInstance() {
        if (singleton == null) {
            synchronized (DiYiOssTokenUtil.class) {
                if (singleton == null) {
                    singleton = new DiYiOssTokenUtil();
                }
            }
        }
        return singleton;
    }

    private OssToken token = null;

    // token在过期前3分钟即视为已过期
    private boolean isTokenExpired(OssToken token) {
        LogUtil.log(TAG, 2, "osstoken Expiration=" + token.Expiration);
        long dateB = Utils.parseUtcTime(token.Expiration);
        // 180000 ms is the three-minute margin: if Expiration parses to epoch time T, the token
        // counts as expired from T - 180000 onward.
        return System.currentTimeMillis() >= dateB - 180000;
    }

    public Flowable<OssToken> getOsstoken() {
        OssToken currentToken = token;
        if (currentToken == null || isTokenExpired(currentToken)) {
            LogUtil.log(TAG, 2, "获取新osstoken");
            return RetrofitFactory.create2().getOssInfo().map(token -> {
                LogUtil.log(TAG, 2, "osstoken保存：" + token);
                // Records the server-issued key so the reuse branch can restore objectKey from it;
                // the field keeps this instance while callers get token.clone().
                token.originalObjectKey = token.objectKey;
                DiYiOssTokenUtil.this.token = token;
                return token.clone();
            });
        } else {
            // 复用未过期的token，恢复原始objectKey
            LogUtil.log(TAG, 2, "osstoken未过期：" + token.objectKey);
            token.objectKey = token.originalObjectKey;
            return Flowable.just(token).map(OssToken::clone);
        }
    }
}
