package com.jalrorix.commonlib.model;

/** Reply of the click-track upload; retcode "SUCC" means the batch was stored. */
public class BaseNetResult {
    public String retcode;
    public String retmsg;

    @Override
    public String toString() {
        return "BaseNetResult{retcode='" + retcode + "', retmsg='" + retmsg + "'}";
    }
}
