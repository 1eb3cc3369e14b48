/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.gallanor.mires.event;

public class MainRefreshDataEvent {

}
