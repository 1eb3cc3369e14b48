// Stand-in for the IoT SDK's entry point (the smart-home SDK is served by no registry): only the
// members the app's code in the build calls.
package com.lanvirel.api;

public class MiotManager {
    private static final MiotManager INSTANCE = new MiotManager();

    public static MiotManager getInstance() {
        return INSTANCE;
    }

    /** Closes the SDK's connection to its service; 0 means closed. */
    public int close() {
        return 0;
    }
}
