/*
 * Receives the Result of a finished SDK call, where code 0 means success.
 */
package cn.norvavio.moffice.sdk.api.callback;

import cn.norvavio.moffice.sdk.api.bean.Result;

public interface ResultCallback<T> {
    void onCallback(Result<T> result);
}
