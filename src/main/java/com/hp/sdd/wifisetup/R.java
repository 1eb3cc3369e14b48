package com.hp.sdd.wifisetup;

public final class R {

    private R() {
        // Suppress instantiation
    }

    public static final class string {

        public static final int service_proximity = 2131888881;

        public static final int service_setup = 2131888882;

        public static final int service_setup2 = 2131888883;

        private string() {
            // Suppress instantiation
        }
    }
}
