package com.gallanor.component.print_upoad;

/**
 * Data-binding variable ids of this package, _all being 0.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
