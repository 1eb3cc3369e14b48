/*
 * Identifies one property by a device id string plus two Integers, siid and piid, each of which
 * stays null until set.
 */
package com.gallanor.rn.bean;

public class PropsBean {
    private String did;
    private Integer siid;
    private Integer piid;

    public String getDid() {
        return did;
    }

    public Integer getPiid() {
        return piid;
    }

    public Integer getSiid() {
        return siid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPiid(Integer piid) {
        this.piid = piid;
    }

    public void setSiid(Integer siid) {
        this.siid = siid;
    }

    /**
     * Prints as PropsBean{did='...', siid=..., piid=...}, quoting only the string.
     */
    @Override
    public String toString() {
        return "PropsBean{" +
                "did='" + did + '\'' +
                ", siid=" + siid +
                ", piid=" + piid +
                '}';
    }
}
