/*
 * Carries a cropped file path and whether to save it.
 */
package com.gallanor.ucrop.profile.event;

public class ProfileSaveEvent {
    public String path;
    public boolean save;
}
