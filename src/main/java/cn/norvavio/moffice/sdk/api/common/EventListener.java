package cn.norvavio.moffice.sdk.api.common;

import android.os.Bundle;

/**
 * Told when the document app saved ("DocumentAfterSave") or closed ("DocumentAfterClose") a file.
 */
public interface EventListener {
    void onEvent(String eventName, Bundle extras);
}
