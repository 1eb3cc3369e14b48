// Stand-in for the account sign-in SDK's error (outside SDK that no registry serves).
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
