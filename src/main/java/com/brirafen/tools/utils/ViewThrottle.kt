/*
 * Declares an empty class with no members or behavior.
 */
package com.brirafen.tools.utils

class ViewThrottle
