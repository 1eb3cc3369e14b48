/*
 * Immutable settings built in steps: a Builder collects the values and build copies them into
 * final fields, so later setter calls leave configs already built unchanged.
 */
package cn.norvavio.moffice.sdk.bean;

/**
 * Settings given to WpsSdk#init.
 */
public final class SdkConfig {
    /**
     * False unless setEnableDebug(true) was called before build.
     */
    public final boolean enableDebug;
    /** True keeps the "document app not installed" dialog from showing. */
    public final boolean disableShowInstallWpsDialog;
    /** Package of the document app that requests go to. */
    public final String wpsPackageName;

    private SdkConfig(Builder builder) {
        enableDebug = builder.enableDebug;
        disableShowInstallWpsDialog = builder.disableShowInstallWpsDialog;
        wpsPackageName = builder.wpsPackageName;
    }

    public static final class Builder {
        private boolean enableDebug;
        private boolean disableShowInstallWpsDialog;
        /**
         * Null until set; new Builder().setEnableDebug(true).build() gives enableDebug true, the
         * dialog flag false and a null package name.
         */
        private String wpsPackageName;

        public Builder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public Builder setDisableShowInstallWpsDialog(boolean disable) {
            this.disableShowInstallWpsDialog = disable;
            return this;
        }

        public Builder setWpsPackageName(String wpsPackageName) {
            this.wpsPackageName = wpsPackageName;
            return this;
        }

        /**
         * May be called again; each call makes a separate config.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
