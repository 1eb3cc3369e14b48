package com.hp.library.featurediscovery

/** A resource tree the device lists in its DiscoveryTree (SupportedTree). */
class DiscoveredTree(resourceURI: String?, resourceType: String?, revision: String?, minorRevision: String?) :
    DiscoveryTreeItem(resourceURI, resourceType, revision, minorRevision)
