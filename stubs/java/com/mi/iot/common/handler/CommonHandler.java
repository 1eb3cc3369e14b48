// Stand-in for the IoT spec SDK's result callback (outside SDK that no registry serves).
package com.mi.iot.common.handler;

import com.mi.iot.common.error.IotError;

public interface CommonHandler<T> {
    void onSucceed(T result);

    void onFailed(IotError error);
}
