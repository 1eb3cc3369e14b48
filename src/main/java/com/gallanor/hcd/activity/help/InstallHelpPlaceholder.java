/*
 * Empty final class with no members.
 */
package com.gallanor.hcd.activity.help;

public final class InstallHelpPlaceholder {
}
