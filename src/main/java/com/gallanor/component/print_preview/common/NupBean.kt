/*
 * A parcelable record of a file path, an active flag and a nullable nupType, annotated with @Keep.
 */
package com.gallanor.component.print_preview.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NupBean(val filePath: String?, val active: Boolean, val nupType: Int?) : Parcelable {

}
