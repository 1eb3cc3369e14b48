package com.hp.sdd.library.charon;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int auto_trust_unknown_certificate = 0x7f050002;

        private bool() {
        }
    }
}
