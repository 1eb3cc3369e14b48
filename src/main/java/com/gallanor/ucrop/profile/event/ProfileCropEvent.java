/*
 * Carries a cropped file path posted without a save request.
 */
package com.gallanor.ucrop.profile.event;

public class ProfileCropEvent {
    public String path;
}
