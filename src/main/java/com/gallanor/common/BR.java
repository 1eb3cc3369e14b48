/*
 * Fixed integer ids for the data-binding variable names _all, data, name and vm.
 */
package com.gallanor.common;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int name = 2;
    public static final int vm = 3;
}
