/*
 * Holds nullable string fields and two raw Gson JsonObject trees, all defaulting to null, and is
 * Java-Serializable.
 */
package diyi.book.bean

import com.google.gson.JsonObject
import java.io.Serializable

data class PlanInfoBean(
    val page_name: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val start_end_display: String? = null,
    val join_number_title: String? = null,
    val action: JsonObject ?= null,
    val browse: JsonObject ?= null
) : Serializable
