/*
 * Carries the result of an update check: version, primary and backup url, force and silent flags,
 * and UpdateContent entries, all Parcelable.
 */
package com.brirafen.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateInfo(
    val has_update: Boolean,
    val version: String,
    val url: String,
    val backup_url: String,
    val force_update: Boolean,
    val update_item_list: List<UpdateContent>,
    val silent: Boolean
): Parcelable
