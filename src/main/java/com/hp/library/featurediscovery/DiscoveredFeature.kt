package com.hp.library.featurediscovery

/** A feature the device lists in its DiscoveryTree (SupportedFeature). */
class DiscoveredFeature(resourceURI: String?, resourceType: String?, revision: String?, minorRevision: String?) :
    DiscoveryTreeItem(resourceURI, resourceType, revision, minorRevision)
