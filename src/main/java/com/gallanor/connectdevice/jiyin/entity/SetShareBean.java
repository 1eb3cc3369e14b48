/*
 * Holds one enabled flag, false until setEnabled is called.
 */
package com.gallanor.connectdevice.jiyin.entity;

public class SetShareBean {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
