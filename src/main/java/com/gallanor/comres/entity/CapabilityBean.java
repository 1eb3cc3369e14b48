package com.gallanor.comres.entity;

/**
 * Capability byte of a BLE beacon: whether the device accepts connections, and its two-bit mesh and bond abilities.
 */
public class CapabilityBean {
    private int connectable;
    private int meshAbility;
    private int bondAbility;

    public int getConnectable() {
        return connectable;
    }

    public void setConnectable(int connectable) {
        this.connectable = connectable;
    }

    public int getMeshAbility() {
        return meshAbility;
    }

    public void setMeshAbility(int meshAbility) {
        this.meshAbility = meshAbility;
    }

    public int getBondAbility() {
        return bondAbility;
    }

    public void setBondAbility(int bondAbility) {
        this.bondAbility = bondAbility;
    }
}
