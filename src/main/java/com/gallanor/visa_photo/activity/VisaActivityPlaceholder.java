/*
 * Declares an empty final class with no fields or methods.
 */
package com.gallanor.visa_photo.activity;

public final class VisaActivityPlaceholder {

}
