/*
 * Declares an empty final class with no fields or methods.
 */
package com.gallanor.common.test;

public final class PlaceholderTestStubOne {}
