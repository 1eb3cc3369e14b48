/*
 * Declares an empty final class with no members.
 */
package com.gallanor.usercenter.utils;

public final class UserCenterUtilsHolder {
}
