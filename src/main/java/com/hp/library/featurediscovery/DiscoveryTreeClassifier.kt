/*
 * Reduces a discovery tree to a set of protocol bit flags once, at construction, and answers
 * capability queries from those bits. The constructor walks every tree item, skips ignored
 * resource types, and ORs in one flag per recognised type or prefix. The status-selection methods
 * then combine these flags, plus a tree lookup for consumables, to choose between LEDM and IPP.
 */
package com.hp.library.featurediscovery

import kotlin.jvm.JvmField

class DiscoveryTreeClassifier {
    private val mDiscoveryTree: DiscoveryTree
    private val mFlags: Int


    /**
     * Backs UNKNOWN_DEVICE: with no flags set, every has and use method returns false.
     */
    private constructor() {
        mFlags = 0
        mDiscoveryTree = DiscoveryTree.UNKNOWN_DEVICE
    }

    constructor(discoveryTree: DiscoveryTree) {
        this.mDiscoveryTree = discoveryTree
        var flags = 0
        for (item in discoveryTree.discoveryTreeItems) {
            val resourceType = item.resourceType

            // skip non-relevant resource types
            if (isIgnoredResourceType(resourceType)) continue

            // Example: "ledm:hpLedmConsumableConfigDyn" yields prefix "ledm" and adds
            // FLAG_HAS_LEDM. Prefix matching is case-sensitive, so "OXPd" must match exactly.
            // Repeated types only set the same bit again.
            flags = flags or when (resourceType) {
                "pwg:hpIPPPrint" -> FLAG_HAS_IPP
                // compare only the part before the first ':'
                else -> when (resourceType?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.first() ?: "") {
                    LEDM_RESOURCE_SUBTYPE -> FLAG_HAS_LEDM
                    OXPD_RESOURCE_SUBTYPE -> FLAG_HAS_OXPD
                    CDM_RESOURCE_SUBTYPE -> FLAG_HAS_CDM
                    ESCL_RESOURCE_SUBTYPE -> FLAG_HAS_ESCL
                    else -> 0
                }
            }
        }
        // The admin-disabled bit is set only when OXPd was seen and both marker strings appear in
        // the tree's comments.
        if (flags and FLAG_HAS_OXPD != 0) {
            // For Jedi, when OXPd is present, look for a marker in the feature set comments.
            if (discoveryTree.mDiscoveryTreeComments.contains(JEDI_ESCL_ENTRY_COMMENT) &&
                discoveryTree.mDiscoveryTreeComments.contains(JEDI_ESCL_DISABLED_COMMNENT)
            ) {
                flags = flags or FLAG_ESCL_ADMIN_DISABLED
            }
        }
        mFlags = flags
    }

    private fun isIgnoredResourceType(type: String?): Boolean {
        // missing or blank type
        if (type?.isBlank() ?: true) {
            return true
        }
        // ignore LEDM SNMP feature
        if (type.toString() == "ledm:snmp") {
            return true
        }
        return false
    }

    fun hasCDM(): Boolean {
        return mFlags and FLAG_HAS_CDM != 0
    }

    fun hasESCL(): Boolean {
        return mFlags and FLAG_HAS_ESCL != 0
    }

    fun hasIPP(): Boolean {
        return mFlags and FLAG_HAS_IPP != 0
    }

    fun hasLEDM(): Boolean {
        return mFlags and FLAG_HAS_LEDM != 0
    }

    fun hasOXPd(): Boolean {
        return mFlags and FLAG_HAS_OXPD != 0
    }

    /*
     * There are interfaces available that can be used to retrieve printer product status and consumable status, this function helps
     * determine which one to use for this device
     */
    fun UseIPPForProductStatus(): Boolean {
        // Since useLEDMForProductStatus returns false, this currently gives the same result as
        // hasIPP().
        return !useLEDMForProductStatus() && hasIPP()
    }

    fun useIPPForConsumableStatus(): Boolean {
        // LEDM takes priority for consumables whenever it qualifies, and IPP is the fallback.
        return !useLEDMForConsumableStatus() && hasIPP()
    }

    fun useLEDMForConsumableStatus(): Boolean {
        // Needs both the LEDM flag and a matching tree entry. An LEDM device without that resource
        // falls back to IPP if IPP is present.
        return hasLEDM() && mDiscoveryTree.GetDiscoveredTreeByResourceType("ledm:hpLedmConsumableConfigDyn") != null
    }

    fun useLEDMForProductStatus(): Boolean {
        return false
    }

    companion object {
        /**
         * Each flag is a distinct bit, so any combination fits in mFlags.
         */
        private const val FLAG_HAS_LEDM = 1 shl 0
        private const val FLAG_HAS_OXPD = 1 shl 1
        private const val FLAG_HAS_IPP = 1 shl 2
        private const val FLAG_HAS_CDM = 1 shl 3
        private const val FLAG_HAS_ESCL = 1 shl 4
        private const val FLAG_ESCL_ADMIN_DISABLED = 1 shl 5

        private const val LEDM_RESOURCE_SUBTYPE = "ledm"
        private const val OXPD_RESOURCE_SUBTYPE = "OXPd"
        private const val CDM_RESOURCE_SUBTYPE = "cdm"
        private const val ESCL_RESOURCE_SUBTYPE = "eSCL"
        private const val JEDI_ESCL_ENTRY_COMMENT = "eSCL Data"
        private const val JEDI_ESCL_DISABLED_COMMNENT = "eSCL not supported"

        /**
         * Shared classifier for a device with no discovery data, built with the private
         * constructor.
         */
        @JvmField val UNKNOWN_DEVICE = DiscoveryTreeClassifier()
    }
}
