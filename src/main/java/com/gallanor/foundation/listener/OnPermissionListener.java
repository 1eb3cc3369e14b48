package com.gallanor.foundation.listener;

/**
 * Result of a permission request, by request code. The request helpers call
 * onPermissionGranted/onPermissionDenied, which hand on to onGranted/onDenied; override either pair.
 */
public abstract class OnPermissionListener {

    public void onPermissionGranted(int requestCode) {
        onGranted(requestCode);
    }

    public void onPermissionDenied(int requestCode) {
        onDenied(requestCode);
    }

    public void onGranted(int requestCode) {
    }

    public void onDenied(int requestCode) {
    }
}
