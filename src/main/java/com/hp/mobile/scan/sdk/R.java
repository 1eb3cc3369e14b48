package com.hp.mobile.scan.sdk;

public final class R {

    private R() {
    }
}
