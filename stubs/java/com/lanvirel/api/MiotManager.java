// Stand-in for the IoT SDK's entry point (outside SDK that no registry serves). The real SDK
// binds to a service; here open() binds once an app configuration is set (and while the host has
// the SDK's service installed), close() unbinds, and the managers keep the account's state in
// memory. Calls made while unbound throw.
package com.lanvirel.api;

import com.lanvirel.common.config.AppConfiguration;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

public class MiotManager {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_CONFIG = -1;
    public static final int RESULT_NO_SERVICE = -2;

    private static final MiotManager INSTANCE = new MiotManager();
    private static final PeopleManager PEOPLE_MANAGER = new PeopleManager();
    private static final DeviceManager DEVICE_MANAGER = new DeviceManager();
    private static final DeviceConnector DEVICE_CONNECTOR = new DeviceConnector(DEVICE_MANAGER);
    private static final DeviceManipulator DEVICE_MANIPULATOR = new DeviceManipulator();
    private static final ControllerManager CONTROLLER_MANAGER = new ControllerManager(DEVICE_MANAGER);

    private volatile AppConfiguration appConfig;
    private volatile boolean bound;
    private static volatile boolean serviceInstalled = true;

    private MiotManager() {
    }

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    static void checkBound() throws MiotException {
        if (!INSTANCE.bound) {
            throw new MiotException("service not bound");
        }
    }

    public void setAppConfig(AppConfiguration appConfig) {
        this.appConfig = appConfig;
    }

    /** Host side: whether the device has the SDK's service, which open() binds to. */
    public static void setServiceInstalled(boolean installed) {
        serviceInstalled = installed;
    }

    /**
     * Binds the SDK; RESULT_OK, RESULT_NO_CONFIG when no configuration was set first, or
     * RESULT_NO_SERVICE when the device has no SDK service.
     */
    public int open() {
        if (appConfig == null) {
            return RESULT_NO_CONFIG;
        }
        if (!serviceInstalled) {
            return RESULT_NO_SERVICE;
        }
        bound = true;
        return RESULT_OK;
    }

    public int close() {
        bound = false;
        return RESULT_OK;
    }

    public boolean isBound() {
        return bound;
    }

    public static PeopleManager getPeopleManager() {
        return PEOPLE_MANAGER;
    }

    public static People getPeople() {
        return PEOPLE_MANAGER.getPeople();
    }

    public static DeviceManager getDeviceManager() {
        return DEVICE_MANAGER;
    }

    public static DeviceConnector getDeviceConnector() {
        return DEVICE_CONNECTOR;
    }

    public static DeviceManipulator getDeviceManipulator() {
        return DEVICE_MANIPULATOR;
    }

    public static ControllerManager getControllerManager() {
        return CONTROLLER_MANAGER;
    }
}
