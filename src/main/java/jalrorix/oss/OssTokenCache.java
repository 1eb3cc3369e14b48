/*
 * Caches upload tokens in memory per set of request arguments, so repeat requests within a token's
 * lifetime skip the network. Each getter builds a string key from the args. If a cached token is
 * not within three minutes of its Expiration, the getter returns a clone of it; otherwise it calls
 * its own endpoint and stores the result on success. The single instance comes from getInstance,
 * and evict drops an entry so the next request refetches.
 */
package jalrorix.oss;

import android.text.TextUtils;

import com.jalrorix.util.Utils;
import com.jalrorix.util.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import jalrorix.commonlib.model.OssToken;
import jalrorix.commonlib.api.RetrofitFactory;

public class OssTokenCache {
    /**
     * Keyed by buildKey strings; holds the same token objects that were emitted on a cache miss.
     */
    private HashMap<String, OssToken> tokenCache = new HashMap<>();

    private OssTokenCache() {

    }

    /**
     * Appends each name, an underscore, then its value (null as empty) in the map's iteration
     * order; e.g. book_id=7 and hcm=null give "book_id_7hcm_" or "hcm_book_id_7".
     */
    private static String buildKey(HashMap<String, String> args) {
        StringBuilder key = new StringBuilder();
        for (String k : args.keySet()) {
            key.append(k).append('_');
            String v = args.get(k);
            if (v == null) {
                v = "";
            }
            key.append(v);
        }
        return key.toString();
    }

    public final void evict(HashMap<String, String> args) {
        // Builds the key the same way the getters do, so it removes the entry they would read.
        String evictKey = buildKey(args);
        tokenCache.remove(evictKey);
    }

    public static OssTokenCache getInstance() {
        if (instance == null) {
            synchronized (OssTokenCache.class) {
                if (instance == null) {
                    instance = new OssTokenCache();
                }
            }
        }
        return instance;
    }

    private static boolean isExpired(OssToken ossToken) {
        LogUtil.log(null, 2, "osstoken Expiration=" + ossToken.Expiration);
        long expiration;
        // Strings containing both T and Z go to the UTC parser; any other value, including empty
        // or null, goes to parseTime.
        if (!TextUtils.isEmpty(ossToken.Expiration) && ossToken.Expiration.contains("Z")
                && ossToken.Expiration.contains("T")) {
            expiration = Utils.parseUtcTime(ossToken.Expiration);
        } else {
            expiration = Utils.parseTime(ossToken.Expiration);
        }
        //提前3分钟判断是否过期
        return System.currentTimeMillis() >= expiration - 3 * 60 * 1000;
    }

    /**
     * Marked volatile for the double-checked locking in getInstance.
     */
    private static volatile OssTokenCache instance;

    public final Flowable<OssToken> getDyToken(final HashMap<String, String> args) {
        final String key = buildKey(args);
        OssToken token = tokenCache.get(key);
        if (token != null && !isExpired(token)) {
            LogUtil.log(null, 2, "osstoken未过期：" + key);
            // On a miss the stored token itself is emitted, so a caller may have changed its
            // objectKey; this restores the server's value before cloning.
            token.objectKey = token.originalObjectKey;
            //返回副本
            return Flowable.just(token).map(OssToken::clone);
        }
        LogUtil.log(null, 2, "获取新osstoken：" + key);
        // Only objectKey, book_id, share_image and hcm are sent, though every entry in args feeds
        // the key.
        return RetrofitFactory.create2().getDyOssToken(args.get("objectKey"), args.get("book_id"),
                args.get("share_image"), args.get("hcm"))
                .map(new Function<OssToken, OssToken>() {
                    @Override
                    public OssToken apply(OssToken ossToken) throws Exception {
                        LogUtil.log(null, 2, "osstoken保存：" + key);
                        // Remembered so that later hits can undo changes callers make to
                        // objectKey.
                        ossToken.originalObjectKey = ossToken.objectKey;
                        // Stored only when the request succeeds; an error passes downstream and
                        // nothing is cached.
                        tokenCache.put(key, ossToken);
                        return ossToken;
                    }
                });
    }

    /**
     * Same flow as getDyToken, against the vschool token endpoint.
     */
    public final Flowable<OssToken> getVschoolToken(final HashMap<String, String> args) {
        final String key = buildKey(args);
        OssToken token = tokenCache.get(key);
        if (token != null && !isExpired(token)) {
            LogUtil.log(null, 2, "osstoken未过期：" + key);
            token.objectKey = token.originalObjectKey;
            //返回副本
            return Flowable.just(token).map(OssToken::clone);
        }
        LogUtil.log(null, 2, "获取新osstoken：" + key);

        return RetrofitFactory.create2().getVschoolOssToken(args.get("objectKey"), args.get("book_id"),
                args.get("share_image"), args.get("hcm"))
                .map(new Function<OssToken, OssToken>() {
                    @Override
                    public OssToken apply(OssToken ossToken) throws Exception {
                        LogUtil.log(null, 2, "osstoken保存：" + key);
                        ossToken.originalObjectKey = ossToken.objectKey;
                        tokenCache.put(key, ossToken);
                        return ossToken;
                    }
                });
    }

    /**
     * Same flow as getDyToken, against the resume upload endpoint.
     */
    public final Flowable<OssToken> getResumeToken(final HashMap<String, String> args) {
        final String key = buildKey(args);
        OssToken token = tokenCache.get(key);
        if (token != null && !isExpired(token)) {
            LogUtil.log(null, 2, "osstoken未过期：" + key);
            token.objectKey = token.originalObjectKey;
            //返回副本
            return Flowable.just(token).map(OssToken::clone);
        }
        LogUtil.log(null, 2, "获取新osstoken：" + key);
        return RetrofitFactory.create2().resumeUpload(args.get("objectKey"), args.get("book_id"),
                args.get("share_image"), args.get("hcm"))
                .map(new Function<OssToken, OssToken>() {
                    @Override
                    public OssToken apply(OssToken ossToken) throws Exception {
                        LogUtil.log(null, 2, "osstoken保存：" + key);
                        ossToken.originalObjectKey = ossToken.objectKey;
                        tokenCache.put(key, ossToken);
                        return ossToken;
                    }
                });
    }
}
