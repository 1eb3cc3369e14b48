/*
 * Carries the filter group the adjust activity applies when saving.
 */
package com.gallanor.ucrop.profile.event;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class ProfileFilterEvent {
    public GPUImageFilterGroup filterGroup;
}
