// Stand-in for the document SDK's service check (package not in the tree, not served): a call
// goes on only when the document app is installed.
package interceptor;

import android.content.Context;

import common.WpsInstallChecker;
import core.CallResult;
import launch.IntentLauncher;

public final class ServiceInterceptor<R, T> implements Interceptor2<R, T> {
    private final Context context;

    public ServiceInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public CallResult<R> intercept(InterceptorChain<R, T> chain) throws Exception {
        if (!WpsInstallChecker.isInstalled(context)) {
            return CallResult.of(IntentLauncher.CODE_NOT_AVAILABLE, "the document app is not installed", null);
        }
        return chain.proceed(chain.request);
    }
}
