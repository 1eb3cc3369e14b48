package com.hp.library.featurediscovery

/** An interface the device lists in its DiscoveryTree (SupportedIfc). */
class DiscoveredInterface(resourceURI: String?, resourceType: String?, revision: String?, minorRevision: String?) :
    DiscoveryTreeItem(resourceURI, resourceType, revision, minorRevision)
