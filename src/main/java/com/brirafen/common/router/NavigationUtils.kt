/*
 * Declares an empty singleton object with no members.
 */
package com.brirafen.common.router

object NavigationUtils
