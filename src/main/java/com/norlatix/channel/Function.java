package com.norlatix.channel;

/**
 * Work that a channel hands to the cashier, run with the cashier's host (a Fragment).
 */
public interface Function<T> {
    void apply(T host);
}
