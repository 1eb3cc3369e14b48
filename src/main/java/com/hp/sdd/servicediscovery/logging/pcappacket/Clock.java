/*
 * Supplies the current time in milliseconds, like System.currentTimeMillis.
 */
package com.hp.sdd.servicediscovery.logging.pcappacket;

public interface Clock {

	/**
	 * @see System#currentTimeMillis()
	 */
	long currentTimeMillis();
}
