/*
 * Carries the four string fields shared by every discovery tree node and copies them to and from
 * an Android Parcel. Equality and hashing use those fields plus the concrete runtime class.
 */
package com.hp.library.featurediscovery

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class to represent interior and leaf nodes of the DiscoveryTree.
 */
abstract class DiscoveryTreeItem(
        @JvmField val resourceURI: String?,
        @JvmField val resourceType: String?,
        @JvmField val revision: String?,
        @JvmField val minorRevision: String?
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them, so any change to one order
     * must be made to the other.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Requiring the same runtime class keeps two different subclasses with equal fields unequal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is DiscoveryTreeItem && other.javaClass == javaClass
                && resourceURI == other.resourceURI && resourceType == other.resourceType
                && revision == other.revision && minorRevision == other.minorRevision)

    }

    override fun hashCode(): Int {
        var result = 1
        // Mixing in the class keeps hashCode consistent with equals, and a null field adds 0.
        result = 31 * result + javaClass.hashCode()
        result = 31 * result + (resourceURI?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        result = 31 * result + (revision?.hashCode() ?: 0)
        result = 31 * result + (minorRevision?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceURI)
        dest.writeString(resourceType)
        dest.writeString(revision)
        dest.writeString(minorRevision)
    }

}
