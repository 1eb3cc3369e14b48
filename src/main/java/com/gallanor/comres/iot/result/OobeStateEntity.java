/*
 * Maps a JSON object with nine upper-case keys (NET, INK-C, INK-M, INK-Y, INK-K, COVER-0, CARRIER,
 * PH-K, PH-CMY) onto int fields through Gson's @SerializedName, and gives each a getter and
 * setter. Most keys contain hyphens, which a Java identifier cannot hold, so every field carries
 * an explicit JSON name.
 */
package com.gallanor.comres.iot.result;

import com.google.gson.annotations.SerializedName;

public class OobeStateEntity {

    /**
     * Every field is a primitive int, so a key missing from the JSON reads back as 0 and cannot be
     * told apart from an explicit 0.
     */
    @SerializedName(value = "NET")
    private int net;
    @SerializedName(value = "INK-C")
    private int inkc;
    @SerializedName(value = "INK-M")
    private int inkm;
    @SerializedName(value = "INK-Y")
    private int inky;
    @SerializedName(value = "INK-K")
    private int inkk;
    @SerializedName(value = "COVER-0")
    private int cover0;
    @SerializedName(value = "CARRIER")
    private int carrier;
    @SerializedName(value = "PH-K")
    private int phk;
    @SerializedName(value = "PH-CMY")
    private int phcmy;

    public int getCarrier() {
        return carrier;
    }

    public int getCover0() {
        return cover0;
    }

    public int getInkc() {
        return inkc;
    }

    public int getInkk() {
        return inkk;
    }

    public int getInkm() {
        return inkm;
    }

    public int getInky() {
        return inky;
    }

    public int getNet() {
        return net;
    }

    public int getPhcmy() {
        return phcmy;
    }

    public int getPhk() {
        return phk;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public void setCover0(int cover0) {
        this.cover0 = cover0;
    }

    public void setInkc(int inkc) {
        this.inkc = inkc;
    }

    public void setInkk(int inkk) {
        this.inkk = inkk;
    }

    public void setInkm(int inkm) {
        this.inkm = inkm;
    }

    public void setInky(int inky) {
        this.inky = inky;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setPhcmy(int phcmy) {
        this.phcmy = phcmy;
    }

    public void setPhk(int phk) {
        this.phk = phk;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order under their Java names, not the JSON keys, so the
        // log text does not match the raw payload.
        return "OobeStateEntity{" +
                "net=" + net +
                ", inkc=" + inkc +
                ", inkm=" + inkm +
                ", inky=" + inky +
                ", inkk=" + inkk +
                ", cover0=" + cover0 +
                ", carrier=" + carrier +
                ", phk=" + phk +
                ", phcmy=" + phcmy +
                '}';
    }
}
