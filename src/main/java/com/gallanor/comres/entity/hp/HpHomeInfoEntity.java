package com.gallanor.comres.entity.hp;

/**
 * Identity of an HP-protocol printer, from its home page data.
 */
public class HpHomeInfoEntity {
    private Identity identity;

    public Identity getIdentity() {
        return identity;
    }

    /** The printer's MAC address and serial number as its home information names them. */
    public static class Identity {
        private String macAddr;
        private String serialNum;

        public String getMacAddr() {
            return macAddr;
        }

        public String getSerialNum() {
            return serialNum;
        }
    }
}
