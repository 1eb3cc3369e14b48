// Stand-in for the document SDK's intent call (package not in the tree, not served): the last
// step of an intent request starts it for a result.
package intent;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import api.Request2;
import core.CallResult;
import interceptor.Interceptor2;
import interceptor.InterceptorChain;
import launch.IntentLauncher;

public final class IntentInterceptor<R, T> implements Interceptor2<R, T> {

    @Override
    public CallResult<R> intercept(InterceptorChain<R, T> chain) {
        Request2<R, T> request = chain.request;
        try {
            request.context.startActivityForResult((Intent) request.model, request.requestCode);
            return CallResult.of(0, "started", null);
        } catch (ActivityNotFoundException e) {
            return CallResult.of(IntentLauncher.CODE_NOT_AVAILABLE, "no activity for " + request.model, null);
        }
    }
}
