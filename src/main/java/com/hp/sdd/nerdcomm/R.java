package com.hp.sdd.nerdcomm;

public final class R {
    private R() {
    }
}
