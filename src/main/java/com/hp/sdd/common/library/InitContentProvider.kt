/*
 * Subclasses supply onCreate, which stays abstract, to do their start-up work. Every data
 * operation is a stub: query, getType and insert return null, and delete and update report zero
 * affected rows for any Uri.
 */
package com.hp.sdd.common.library

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * A [ContentProvider] used only to run initialization at process start, before
 * [android.app.Application.onCreate]. It serves no data.
 */
abstract class InitContentProvider : ContentProvider() {

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
