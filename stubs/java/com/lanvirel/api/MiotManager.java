// Stand-in for the IoT SDK's entry point (outside SDK that no registry serves). The real SDK
// binds to a service; here open() binds once an app configuration is set, close() unbinds, and
// the managers keep the account's state in memory. Calls made while unbound throw.
package com.lanvirel.api;

import com.lanvirel.common.config.AppConfiguration;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

public class MiotManager {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_CONFIG = -1;

    private static final MiotManager INSTANCE = new MiotManager();
    private static final PeopleManager PEOPLE_MANAGER = new PeopleManager();
    private static final DeviceManager DEVICE_MANAGER = new DeviceManager();
    private static final DeviceConnector DEVICE_CONNECTOR = new DeviceConnector(DEVICE_MANAGER);
    private static final DeviceManipulator DEVICE_MANIPULATOR = new DeviceManipulator();
    private static final ControllerManager CONTROLLER_MANAGER = new ControllerManager(DEVICE_MANAGER);

    private volatile AppConfiguration appConfig;
    private volatile boolean bound;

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

    /** Binds the SDK; RESULT_OK, or RESULT_NO_CONFIG when no configuration was set first. */
    public int open() {
        if (appConfig == null) {
            return RESULT_NO_CONFIG;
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
