/*
 * Lazily creates one shared holder whose context is the application context taken from
 * ActivityTracker. It uses double-checked locking on a volatile field, so concurrent first calls
 * build only one holder. ActivityTracker.init must have run, or getInstance throws.
 */
package com.jalrorix.tools;

import android.content.Context;

public class ContextHolder {

    private static volatile ContextHolder instance;
    public Context context;

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    ContextHolder holder = new ContextHolder();
                    // 从application拿到那个app的全局context
                    holder.context = ActivityTracker.getApplication().getApplicationContext();
                    instance = holder;
                }
            }
        }
        return instance;
    }

    // 防止外部调用 必须是单例模式调用
    private ContextHolder() {
    }


}
