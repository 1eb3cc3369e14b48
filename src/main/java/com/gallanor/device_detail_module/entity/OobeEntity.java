/*
 * Maps a JSON object of numeric readings onto int fields through Gson: each SerializedName gives
 * the exact JSON key, and keys such as INK-C or PH-CMY could not be Java identifiers because of
 * their hyphens. A key absent from the JSON leaves its field at 0, so a zero reading and a missing
 * key look the same.
 */
package com.gallanor.device_detail_module.entity;

import com.google.gson.annotations.SerializedName;

public class OobeEntity {
    @SerializedName("NET")
    private int net;
    /**
     * The JSON key is COVER-0 while the field and accessors say cover; dropping the suffix from
     * the key would stop Gson matching it.
     */
    @SerializedName("COVER-0")
    private int cover;
    @SerializedName("CARRIER")
    private int carrier;
    @SerializedName("INK-C")
    private int inkC;
    @SerializedName("INK-M")
    private int inkM;
    @SerializedName("INK-Y")
    private int inkY;
    @SerializedName("INK-K")
    private int inkK;
    @SerializedName("PH-K")
    private int phK;
    @SerializedName("PH-CMY")
    private int phCmy;

    public int getCarrier() {
        return carrier;
    }

    public int getCover() {
        return cover;
    }

    public int getInkC() {
        return inkC;
    }

    public int getInkK() {
        return inkK;
    }

    public int getInkM() {
        return inkM;
    }

    public int getInkY() {
        return inkY;
    }

    public int getNet() {
        return net;
    }

    public int getPhCmy() {
        return phCmy;
    }

    public int getPhK() {
        return phK;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setInkC(int ink_c) {
        this.inkC = ink_c;
    }

    public void setInkK(int ink_k) {
        this.inkK = ink_k;
    }

    public void setInkM(int ink_m) {
        this.inkM = ink_m;
    }

    public void setInkY(int ink_y) {
        this.inkY = ink_y;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setPhCmy(int ph_cmy) {
        this.phCmy = ph_cmy;
    }

    public void setPhK(int ph_k) {
        this.phK = ph_k;
    }

    /**
     * Labels use snake_case such as ink_c, matching neither the JSON keys nor the field names.
     */
    @Override
    public String toString() {
        return "OobeEntity{" +
                "net=" + net +
                ", cover=" + cover +
                ", carrier=" + carrier +
                ", ink_c=" + inkC +
                ", ink_m=" + inkM +
                ", ink_y=" + inkY +
                ", ink_k=" + inkK +
                ", ph_k=" + phK +
                ", ph_cmy=" + phCmy +
                '}';
    }
}
