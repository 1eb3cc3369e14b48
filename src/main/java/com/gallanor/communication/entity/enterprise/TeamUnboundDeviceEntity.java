package com.gallanor.communication.entity.enterprise;

import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * A printer of the user offered for a team: whether the team has it already, and whether it is
 * ticked to be added.
 */
public class TeamUnboundDeviceEntity {
    private final AbstractDevice abstractDevice;
    private final boolean bind;
    private boolean selected;

    public TeamUnboundDeviceEntity(AbstractDevice abstractDevice, boolean bind) {
        this.abstractDevice = abstractDevice;
        this.bind = bind;
    }

    public AbstractDevice getAbstractDevice() {
        return abstractDevice;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
