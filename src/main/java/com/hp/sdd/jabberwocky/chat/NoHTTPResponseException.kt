package com.hp.sdd.jabberwocky.chat

import java.io.IOException

/**
 * Exception signalling that no HTTP response was received.
 */
class NoHTTPResponseException : IOException("No HTTP response received")
