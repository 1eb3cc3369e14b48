/*
 * Callback that receives a Toast for which a bad-token failure was caught.
 */
package com.garrora.monkey.lib_sdk.common.toast;

import android.widget.Toast;

import androidx.annotation.NonNull;

public interface BadTokenListener {
    void onBadTokenCaught(@NonNull Toast toast);
}
