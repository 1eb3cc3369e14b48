/*
 * A plain record of a per-user counter with an id, a show count, a ban flag and the user id, plus
 * level, update, medal and type fields that are set directly. The four-argument constructor fills
 * only id, show_count, isban and userid. After it runs, alert_level and type are 0, isupdate is
 * false and medal is null.
 */
package com.jalrorix.greendao.entity;

public class AlertAllNumber {
    public String id;
    public int show_count;
    public boolean isban;
    public String userid;
    public int alert_level;
    public boolean isupdate = false;
    public String medal;
    public int type;

    public AlertAllNumber(String id, int show_count, boolean isban, String userid) {
        this.id = id;
        this.show_count = show_count;
        this.isban = isban;
        this.userid = userid;
    }

    public AlertAllNumber() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only id, isban, show_count and userid have accessors; the other fields are read and written
     * through their public names.
     */
    public boolean getIsban() {
        return this.isban;
    }

    public void setIsban(boolean isban) {
        this.isban = isban;
    }

    public int getShow_count() {
        return this.show_count;
    }

    public void setShow_count(int show_count) {
        this.show_count = show_count;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Prints every field except medal, so two objects that differ only in medal give the same
     * text.
     */
    @Override
    public String toString() {
        return "AlertAllNumber{" +
                "id='" + id + '\'' +
                ", show_count=" + show_count +
                ", isban=" + isban +
                ", userid='" + userid + '\'' +
                ", alert_level=" + alert_level +
                ", isupdate=" + isupdate +
                ", type=" + type +
                '}';
    }
}
