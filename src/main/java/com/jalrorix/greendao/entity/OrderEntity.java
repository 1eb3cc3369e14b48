/*
 * Holds six strings that tie a book id, a JSON URL, two more book ids, an item name and a user id
 * together in one mutable record. Callers either pass all six to the full constructor, or start
 * from the empty one and fill fields through setters or direct access, since every field is
 * public.
 */
package com.jalrorix.greendao.entity;

public class OrderEntity {
    public String bookid;
    public String jsonurl;
    public String publish_bookid;
    public String pep_bookid;
    public String itemname;
    public String userid;

    /**
     * Stores each argument as given, with no null or format checks; the camel-case parameters map
     * onto the underscore-named fields.
     */
    public OrderEntity(String bookid, String jsonurl, String publishBookid, String pepBookid,
                       String itemname, String userid) {
        this.bookid = bookid;
        this.userid = userid;
        this.jsonurl = jsonurl;
        this.publish_bookid = publishBookid;
        this.pep_bookid = pepBookid;
        this.itemname = itemname;
    }

    /**
     * Leaves all six fields null until they are set.
     */
    public OrderEntity() {

    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getJsonurl() {
        return jsonurl;
    }

    public void setJsonurl(String jsonurl) {
        this.jsonurl = jsonurl;
    }

    public String getPublish_bookid() {
        return publish_bookid;
    }

    public void setPublish_bookid(String publish_bookid) {
        this.publish_bookid = publish_bookid;
    }

    public String getPep_bookid() {
        return pep_bookid;
    }

    public void setPep_bookid(String pep_bookid) {
        this.pep_bookid = pep_bookid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null', exactly like
        // the four-letter string, and the two cannot be told apart.
        return "OrderEntity{" +
                "bookid='" + bookid + '\'' +
                ", jsonurl='" + jsonurl + '\'' +
                ", publish_bookid='" + publish_bookid + '\'' +
                ", pep_bookid='" + pep_bookid + '\'' +
                ", itemname='" + itemname + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
