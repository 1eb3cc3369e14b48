package com.gallanor.ginger.activity.scan;

/**
 * Callback from CameraFragment to its host. The album button calls onPageChange(1).
 */
public interface OnFragmentChangeListener {
    /**
     * Requests a change of the shown page.
     * @param type target page
     */
    void onPageChange(int type);

    void onCameraStateChanged(boolean close);

}
