// Stand-in for the account sign-in SDK's result (outside SDK that no registry serves): the
// authorisation code.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String code;

    public XiaomiOAuthResults(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
