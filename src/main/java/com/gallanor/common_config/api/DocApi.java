package com.gallanor.common_config.api;

import android.app.Activity;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.DocPickService;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;

import kotlin.Unit;

/**
 * Entry to the document module: opens the phone's documents or the scanned files through the
 * document pick service, and hands the chosen file to the callback of the last call.
 */
public class DocApi {

    private static DocModuleCallback sModuleCallback;

    public interface DocModuleCallback {
        void onResult(Activity activity, DocModuleResultEntity entity);
    }

    public static void moduleResult(Activity activity, DocModuleResultEntity entity) {
        if (sModuleCallback != null) {
            sModuleCallback.onResult(activity, entity);
        }
    }

    public static void startModuleActivity(DocArgumentsEntity entity, DocModuleCallback callback) {
        DocPickService service = prepare(callback);
        if (service != null) {
            service.openPhoneDoc(entity);
        }
    }

    public static void startDocumentScannedActivity(DocModuleCallback callback) {
        DocPickService service = prepare(callback);
        if (service != null) {
            service.openScannedDoc(new DocArgumentsEntity());
        }
    }

    private static DocPickService prepare(DocModuleCallback callback) {
        sModuleCallback = callback;
        DocPickService service = RouterUtil.getDocPickService();
        if (service != null) {
            // The module reports a picked file to its service; it goes on to the current screen.
            service.setPickedResponse(result -> {
                moduleResult(ActivityStack.getCurrentActivity(), result);
                return Unit.INSTANCE;
            });
        }
        return service;
    }
}
