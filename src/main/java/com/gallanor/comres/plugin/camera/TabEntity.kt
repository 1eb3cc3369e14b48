/*
 * Describes one camera tab: its title and its list of SubTabEntity functions, read from JSON by
 * Gson. Parcelize can only write the list because SubTabEntity is Parcelable too.
 */
package com.gallanor.comres.plugin.camera

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TabEntity(

    @SerializedName("tab") val tab: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("hassubitem") val hasSubItem: Int = 0,
    @SerializedName("funcs") val subTabEntityList: List<SubTabEntity>? = null

) : Parcelable
