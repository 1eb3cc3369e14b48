/*
 * Keeps one lazily created manager whose DAO lookups all go through a single cached session built
 * from the public daoMaster field. That field must be set before the first getDao call, because
 * getSession dereferences it when no session exists yet.
 */
package com.jalrorix.greendao;

import diyi.book.greendao.gen.DaoMaster;
import diyi.book.greendao.gen.DaoSession;

import org.joor.Reflect;

public final class DaoManager {

    private static DaoManager instance;
    public DaoMaster daoMaster;
    public MySQLiteOpenHelper openHelper;
    private DaoSession daoSession = null;

    private DaoManager() {

    }

    /**
     * Creates the session on the first call and returns that same session on every later call.
     */
    private DaoSession getSession() {
        if (this.daoSession == null) {
            this.daoSession = this.daoMaster.newSession();
        }
        return this.daoSession;
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * Looks up the DAO by calling the session's "get" + simple class name accessor.
     */
    public final <T> T getDao(Class<T> clazz) {
        return Reflect.on(getSession()).call("get" + clazz.getSimpleName()).get();
    }
}
