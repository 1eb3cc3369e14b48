package com.norlatix.channel;

/**
 * Marks a channel whose result the cashier learns by querying the trade when it comes back.
 */
public interface IQuery {
}
