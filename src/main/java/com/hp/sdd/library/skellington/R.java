package com.hp.sdd.library.skellington;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int dev_build = 0x7f050003;

        private bool() {
        }
    }

    public static final class integer {
        public static final int activityScreenOrientation = 0x7f0a0002;
        public static final int skel_splunk_provider_init_order = 0x7f0a003e;
        public static final int skel_workmanager_provider_init_order = 0x7f0a003f;

        private integer() {
        }
    }

    public static final class string {
        public static final int filelog_directory = 0x7f12043a;

        private string() {
        }
    }

    public static final class xml {
        public static final int skel_logfile_provider_paths = 0x7f150009;

        private xml() {
        }
    }
}
