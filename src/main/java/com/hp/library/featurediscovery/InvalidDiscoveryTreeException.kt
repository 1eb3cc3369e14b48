package com.hp.library.featurediscovery

/**
 * Default [Exception] to be thrown when the discovery tree cannot be parsed.
 */
class InvalidDiscoveryTreeException : Exception("Invalid DiscoveryTree")
