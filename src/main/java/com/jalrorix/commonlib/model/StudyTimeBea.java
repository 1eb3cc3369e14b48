package com.jalrorix.commonlib.model;

import com.jalrorix.util.HashUtils;

/**
 * Study-time record for a book. The constructor signs it with an MD5 over a salt, bookid and
 * time_stamp; duration is not part of the signature.
 */
public class StudyTimeBea {

    public String bookid;
    public long time_stamp;
    /**
     * 签名：盐值 + bookid + time_stamp
     */
    public String sign;

    public int duration;

    public StudyTimeBea(String bookid, long time_stamp, int duration) {
        this.bookid = bookid;
        this.time_stamp = time_stamp;
        // The signature is fixed here, so changing bookid or time_stamp later needs getsign() to
        // be called again.
        this.sign =  getsign();
        this.duration = duration;
    }

    public String getsign() {
        return  HashUtils.md5("YOUR_SIGN_SALT"+ bookid + time_stamp);
    }

}
