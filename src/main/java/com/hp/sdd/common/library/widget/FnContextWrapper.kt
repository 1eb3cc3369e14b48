package com.hp.sdd.common.library.widget

import android.app.Application
import android.content.Context

import java.io.File
import java.util.concurrent.atomic.AtomicReference

object FnContextWrapper {

    private val sContextRef = AtomicReference<Application?>()

    /**
     * Returns the directory from [Context.getExternalFilesDir] for the given type, falling back to
     * [Context.getFilesDir] when it is not available.
     *
     *
     * Note that because we are only using the application context here there should be no leaks.
     *
     * @param type the type of files directory, or null for the root
     * @return the directory from the context
     */
    @JvmStatic
    fun getExternalStorageDir(type: String?): File {
        val context = sContextRef.get() ?: throw RuntimeException("FnContextWrapper was not properly initialized")
        var cache = context.getExternalFilesDir(type)
        if (cache == null) {
            cache = context.filesDir
        }
        return cache
    }

    /**
     * Set the context for the object that need the directory path.
     *
     * @param context the background context
     */
    @JvmStatic
    fun updateContextRef(context: Context) {
        sContextRef.compareAndSet(null, requireNotNull(context.applicationContext as? Application))
    }

    @JvmStatic
    val context: Context
        get() = sContextRef.get()!!
}
