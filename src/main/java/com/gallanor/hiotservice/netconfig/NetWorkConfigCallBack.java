/*
 * Callbacks through which a network-configuration run reports each step's outcome (hardware,
 * connection, binding), the found device, or a coded error.
 */
package com.gallanor.hiotservice.netconfig;

import com.gallanor.comres.device.GallanorDevice;

public interface NetWorkConfigCallBack {
    void HTDistributionNetworkStepHardware(boolean getError);
    void HTDistributionNetworkStepConnected(boolean connected);
    void HTDistributionNetworkStepBindDevice(boolean bind);
    void HTDistributionNetworkStepGetNewDevice(GallanorDevice device);
    void onError(Integer code, String message);
}
