package com.jalrorix.commonlib.model;

/** The page's "paysuccess" message: a book (bookid) or a membership (product_id) was paid. */
public class CmdPaySuccess {
    public String bookid;
    public String sdkid;
    public String type;
    public String product_type;
    public String product_id;

    @Override
    public String toString() {
        return "CmdPaySuccess{bookid=" + bookid + ", sdkid=" + sdkid + ", type=" + type
                + ", product_type=" + product_type + ", product_id=" + product_id + '}';
    }
}
