package com.gallanor.comres.entity.hp;

/**
 * Identity of an HP-protocol printer, from its home page data.
 */
public class HpHomeInfoEntity {
    private String identity;

    public String getIdentity() {
        return identity;
    }
}
