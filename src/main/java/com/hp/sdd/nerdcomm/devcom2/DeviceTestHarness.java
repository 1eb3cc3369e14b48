/*
 * Empty class whose private constructor prevents instantiation.
 */
package com.hp.sdd.nerdcomm.devcom2;

public class DeviceTestHarness {
    private DeviceTestHarness() {}
}
