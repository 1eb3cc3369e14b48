/*
 * Wraps, as its cause, an exception that checkNoNetworkException judged to mean no network.
 */
package com.hp.sdd.jabberwocky.chat

class NoNetworkException(exception: Exception) : Exception(exception)
