// Stand-in for the document SDK's receiver of the document app's save and close broadcasts
// (package not in the tree, not served).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.norvavio.moffice.sdk.api.common.EventListener;
import common.EventListenerRegistry;

public class EventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String event;
        if ("cn.norvavio.moffice.broadcast.AfterSaved".equals(intent.getAction())) {
            event = "DocumentAfterSave";
        } else if ("cn.norvavio.moffice.broadcast.AfterClosed".equals(intent.getAction())) {
            event = "DocumentAfterClose";
        } else {
            return;
        }
        EventListener listener = EventListenerRegistry.getInstance().getListener(event);
        if (listener != null) {
            listener.onEvent(event, intent.getExtras());
        }
    }
}
