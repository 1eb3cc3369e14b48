/*
 * Offers one static activity check, answering false for every activity.
 */
package core.book

import android.app.Activity
import kotlin.jvm.JvmStatic

object DianDuBookUtils {

    /**
     * JvmStatic lets Java callers skip INSTANCE.
     */
    @JvmStatic
    fun isPRViewActivity(activity: Activity):Boolean {
       return false
    }
}
