package cn.norvavio.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import log.Logger2;
import wps.result.ActivityResultHandler;
import wps.result.RequestRegistry;

/**
 * Invisible screen between the caller and the document app: it starts the request registered
 * under its request code and hands the document app's answer to that request.
 */
public class SdkProxyActivity extends Activity {

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("activity_request_code", -1);
        ActivityResultHandler handler = handler(requestCode);
        if (handler == null) {
            finish();
            return;
        }
        // Re-created after a configuration change: the request is already out.
        if (savedInstanceState != null) {
            return;
        }
        try {
            // A failed start was already reported to the caller; no answer will come.
            if (handler.process(this, requestCode).code != 0) {
                finishSdkProxyActivity();
            }
        } catch (Exception e) {
            Logger2.logError("SdkProxyActivity process: " + e);
            finishSdkProxyActivity();
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        ActivityResultHandler handler = handler(reqCode);
        if (handler == null) {
            finishSdkProxyActivity();
            return;
        }
        handler.onActivityResult(this, reqCode, resultCode, data);
    }

    public void finishSdkProxyActivity() {
        RequestRegistry.getInstance().requests.remove(requestCode);
        finish();
    }

    private static ActivityResultHandler handler(int code) {
        return (ActivityResultHandler) RequestRegistry.getInstance().requests.get(code);
    }
}
