/*
 * Holds the cartridge state for a device: a black ink string and a CMY ink string, each paired
 * with its own boolean flag. Values pass through the constructor and setters unchanged, with no
 * checks or defaults. Unlike the other entities, it is not Parcelable. toString prints all four
 * fields for logging.
 */
package com.gallanor.device_detail_module.entity;

public class GingerCartrageStatusEntity {

    private String blackInk;
    private String cmyInk;
    private boolean blackInkJumpBuy;
    private boolean cmyInkJumpBuy;

    /**
     * Leaves both ink strings null and both flags false until setters are called.
     */
    public GingerCartrageStatusEntity() {
    }

    /**
     * Stores the arguments as given; null strings are kept as null.
     */
    public GingerCartrageStatusEntity(String blackInk, String cmyInk,
                                      boolean blackInkJumpBuy, boolean cmyInkJumpBuy) {
        this.blackInk = blackInk;
        this.cmyInk = cmyInk;
        this.blackInkJumpBuy = blackInkJumpBuy;
        this.cmyInkJumpBuy = cmyInkJumpBuy;
    }

    public String getBlackInk() {
        return blackInk;
    }

    public String getCmyInk() {
        return cmyInk;
    }

    public boolean isBlackInkJumpBuy() {
        return blackInkJumpBuy;
    }

    public boolean isCmyInkJumpBuy() {
        return cmyInkJumpBuy;
    }

    public void setBlackInk(String blackInk) {
        this.blackInk = blackInk;
    }

    public void setBlackInkJumpBuy(boolean blackInkJumpBuy) {
        this.blackInkJumpBuy = blackInkJumpBuy;
    }

    public void setCmyInk(String cmyInk) {
        this.cmyInk = cmyInk;
    }

    public void setCmyInkJumpBuy(boolean cmyInkJumpBuy) {
        this.cmyInkJumpBuy = cmyInkJumpBuy;
    }

    /**
     * Null ink strings print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GingerCartrageStatusEntity{" +
                "blackInk='" + blackInk + '\'' +
                ", cmyInk='" + cmyInk + '\'' +
                ", blackInkJumpBuy=" + blackInkJumpBuy +
                ", cmyInkJumpBuy=" + cmyInkJumpBuy +
                '}';
    }
}
