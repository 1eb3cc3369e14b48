package com.hp.sdd.jabberwocky;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int https_server_exception_list = 0x7f030007;

        private array() {
        }
    }

    public static final class integer {
        public static final int okhttpclient_provider_init_order = 0x7f0a0037;

        private integer() {
        }
    }
}
