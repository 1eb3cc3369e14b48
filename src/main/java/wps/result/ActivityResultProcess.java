/*
 * Runs a two-phase launch through SdkProxyActivity and routes the outcome to a ResultCallback.
 * start builds a handler, registers it in RequestRegistry under the request code, and opens the
 * proxy with that same code. The handler's process launches the target, and its onActivityResult
 * gets what comes back. The phase field is shared state between them. Phase 1 uses the
 * createIntent intent. A nonzero launch code, or a returned resultCode of 1016, switches phase to
 * 2 and calls execute. deliverResult closes the proxy and hands data or an error to the callback.
 */
package wps.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.norvavio.moffice.sdk.R;
import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.sdk.activity.SdkProxyActivity;

import common.WpsInstallChecker;
import common.AppInfo;
import log.Logger2;
import app.install.InstallDialog;
import launch.IntentLauncher;
import launch.DialogDismissListener2;
import launch.DialogHolder;

/**
 * 通过 SdkProxyActivity 启动目标 Activity，并把返回结果交给 ResultCallback。
 * 先用 createIntent 的 Intent 启动，失败时改用 execute。
 */
public abstract class ActivityResultProcess<T> {

    /**
     * Read by both handler methods and reset to 1 at each process call, so handlers from one
     * instance share it.
     */
    public int phase = 1; // 1=用 createIntent 启动, 2=改用 execute 启动

    /**
     * 启动入口
     *
     * 流程：
     *   1. 创建处理请求和结果的 Handler
     *   2. 按请求码注册到 RequestRegistry
     *   3. 启动 SdkProxyActivity
     */
    public final void start(Activity activity, final int requestCode, final ResultCallback<T> resultCallback) {
        // 1. 创建代理 Handler，持有 ResultCallback 引用
        ActivityResultHandler onActivityResult = new ActivityResultHandler() {
            @Override
            public Result process(Activity proxyActivity, int requestCode) throws Exception {
                Logger2.log("ActivityResultProcess request requestCode=" + requestCode);
                Result result = new Result();
                ActivityResultProcess.this.phase = 1;
                try {
                    // Phase 1 is tried only when the install check passes. Otherwise result stays
                    // the freshly built Result.
                    if (WpsInstallChecker.isInstalled(proxyActivity)) {
                        Intent intent = ActivityResultProcess.this.createIntent(proxyActivity);
                        Intent preparedIntent = IntentLauncher.prepare(intent);
                        // Launches only if some activity resolves for the prepared intent with
                        // MATCH_DEFAULT_ONLY. Otherwise a fresh Result is used.
                        if (proxyActivity.getPackageManager().resolveActivity(preparedIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            result = IntentLauncher.launch(proxyActivity, preparedIntent, requestCode);
                        } else {
                            result = new Result();
                        }
                    }
                } catch (Exception e) {
                    // An exception here is only logged. result keeps its last value, and the code
                    // check below still decides whether phase 2 runs.
                    Logger2.log("ActivityResultProcess execute e:" + e);
                }
                // 第一阶段未成功时改用 execute
                if (result.code != 0) {
                    // Set before execute, so a later onActivityResult takes the phase-2 branch.
                    ActivityResultProcess.this.phase = 2;
                    result = ActivityResultProcess.this.execute(proxyActivity, requestCode);
                }
                // The callback is told here only of a nonzero code. A zero code leaves reporting
                // to onActivityResult.
                if (result.code != 0) {
                    if (resultCallback != null) {
                        resultCallback.onCallback(result);
                    }
                }
                return result;
            }

            @Override
            public void onActivityResult(SdkProxyActivity sdkProxyActivity, int reqCode, int resultCode, Intent data) {
                Logger2.log("ActivityResultProcess  onActivityResult :" + data + " requestCode=" + reqCode);
                if (resultCallback != null) {
                    Result<T> result = new Result<>();
                    // In phase 1, a 1016 retries through execute and returns early without
                    // finishing the proxy. If execute throws, the 1016 is delivered as the result
                    // instead.
                    if (1 == ActivityResultProcess.this.phase) {
                        // 第一阶段返回 1016 时改用 execute 启动
                        if (resultCode == 1016) {
                            try {
                                ActivityResultProcess.this.phase = 2;
                                ActivityResultProcess.this.execute(sdkProxyActivity, reqCode);
                                return;
                            } catch (Exception e) {
                                Logger2.log("ActivityResultProcess request onActivityResult:" + e);
                            }
                        }
                        ActivityResultProcess.this.deliverResult(sdkProxyActivity, resultCallback, resultCode, result, data);
                        return;
                    } else {
                        // In phase 2, a 1016 shows the install dialog unless that dialog is
                        // suppressed. The result is still delivered afterwards.
                        if (resultCode == 1016 && !AppInfo.installDialogSuppressed) {
                            DialogHolder.dialog = new InstallDialog(sdkProxyActivity, R.style.InstallWpsDialog);
                            DialogHolder.dialog.setOnDismissListener(new DialogDismissListener2(sdkProxyActivity));
                            DialogHolder.dialog.show();
                        }
                        ActivityResultProcess.this.deliverResult(sdkProxyActivity, resultCallback, resultCode, result, data);
                        return;
                    }
                }
                // Reached only when there is no callback, so the proxy is just closed.
                sdkProxyActivity.finishSdkProxyActivity();
            }
        };
        // 2. 注册代理 Handler 到全局表
        RequestRegistry.getInstance().requests.put(requestCode, onActivityResult);
        // 3. 启动 SdkProxyActivity（新 Intent，activity_request_code=requestCode）
        Intent intent = new Intent(activity, SdkProxyActivity.class);
        // The same code serves as the registry key, this extra and the request code of the proxy
        // launch.
        intent.putExtra("activity_request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    // 解析返回的 Intent 数据并回调
    public abstract void parseResult(Result result, Intent intent, ResultCallback resultCallback);

    /**
     * 第二阶段的启动方式
     */
    public abstract Result execute(Activity activity, int requestCode) throws Exception;

    // 第一阶段要启动的 Intent
    public abstract Intent createIntent(Activity activity);

    /**
     * 结束代理 Activity，并把结果交给回调
     */
    public final void deliverResult(SdkProxyActivity sdkProxyActivity, ResultCallback<T> resultCallback, int code, Result<T> result, Intent intent) {
        // Because finishing comes first, the proxy closes even if parseResult throws.
        sdkProxyActivity.finishSdkProxyActivity(); // Activity 先 finish
        try {
            // With data present, parseResult alone reports to the callback, and code and msg are
            // left as they are.
            if (intent != null) {
                parseResult(result, intent, resultCallback);
                return;
            }
            result.msg = "未获取到数据";
            if (code != 0) {
                // A resultCode of 0 keeps the Result's own default code.
                result.code = code; // 没有数据时用 resultCode 作为错误码
            }
            resultCallback.onCallback(result);
        } catch (Exception e) {
            Logger2.log("ActivityResultProcess request handleResult:" + e);
            // Any exception, including one from parseResult or the callback, is reported as code
            // -1 with its text.
            result.code = -1;
            result.msg = "出现异常：" + e;
            resultCallback.onCallback(result);
        }
    }
}
