/*
 * Keeps one set of pluggable modules (account provider, network connection, image loader) per
 * RegisterKey. It creates each RegisterManager lazily through get(key) and stores it in a static
 * WeakHashMap. A static current key lets get() with no argument reach the chosen manager, so
 * setCurrentKey must run first or that call throws IllegalArgumentException. Modules are plain
 * fields that the register and unregister methods set and clear. release() clears all three and
 * drops the manager from the map.
 */
package com.norlatix.register;

import com.norlatix.register.function.IConnection;
import com.norlatix.register.function.ImageLoader;
import com.norlatix.register.function.RegisterKey;
import com.norlatix.sdk.INorlatixAccountProvider;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用于管理注册第三方模块
 */
public class RegisterManager {
    private INorlatixAccountProvider mAccountProvider;
    private IConnection mConnection;
    private ImageLoader mImageLoader;
    /**
     * Held weakly so that the manager, stored as a map value, does not by itself keep its own key
     * and map entry reachable.
     */
    private WeakReference<RegisterKey> mKey;
    private static RegisterKey sCurrentKey;
    private static final Map<RegisterKey, RegisterManager> sRegisterMap = new WeakHashMap<>();


    private RegisterManager(RegisterKey key) {
        this.mKey = new WeakReference<>(key);
    }

    public static RegisterManager get() {
        return get(sCurrentKey);
    }


    /**
     * 释放已注册的模块并移除key
     */
    public void release() {
        mAccountProvider = null;
        mImageLoader = null;
        mConnection = null;
        // If the key has already been collected, this removes the null key, which get never
        // stores, so the map is left as it was.
        sRegisterMap.remove(mKey != null ? mKey.get() : null);
        mKey = null;
    }

    /**
     * 根据key获取相对应的RegisterManager，不存在时新建
     *
     * @param key  相应的RegisterKey
     * @return 与key对应的RegisterManager
     */
    public static RegisterManager get(RegisterKey key) {
        if (key == null) {
            throw new IllegalArgumentException("illegal scenes argument");
        }
        // Keys compare by their string, so two calls with newKey("pay") reach the same manager.
        if (!sRegisterMap.containsKey(key)) {
            RegisterManager registerManager = new RegisterManager(key);
            sRegisterMap.put(key, registerManager);
            return registerManager;
        }
        return sRegisterMap.get(key);
    }

    public static void setCurrentKey(RegisterKey key) {
        sCurrentKey = key;
    }


    public INorlatixAccountProvider getAccountProvider() {
        return mAccountProvider;
    }

    public IConnection getConnection() {
        return mConnection;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void registerAccountProvider(INorlatixAccountProvider provider) {
        this.mAccountProvider = provider;
    }

    public void registerConnection(IConnection conn) {
        this.mConnection = conn;
    }

    public void registerImageLoader(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public void unRegisterImageLoader() {
        this.mImageLoader = null;
    }

    public void unregisterAccountProvider() {
        this.mAccountProvider = null;
    }

    public void unregisterConnection() {
        this.mConnection = null;
    }
}
