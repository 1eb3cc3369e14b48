/*
 * Posts a CommonAppStateEvent on the default EventBus whenever an observed lifecycle stops or
 * starts.
 */
package diyi.book.helper.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jalrorix.commonlib.event.CommonAppStateEvent
import org.greenrobot.eventbus.EventBus

class MyLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        // true marks entering the background; the ON_START handler posts false for the foreground.
        EventBus.getDefault().post(CommonAppStateEvent(true))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        EventBus.getDefault().post(CommonAppStateEvent(false))
    }
}
