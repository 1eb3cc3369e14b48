package com.jalrorix.tools;

/**
 * Holder only; the touch expansion is done by TouchAreaExpander$1.
 */
public final class TouchAreaExpander {
}
