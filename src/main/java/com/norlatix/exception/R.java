package com.norlatix.exception;

public final class R {
    private R() {
    }
}
