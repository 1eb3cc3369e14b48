package com.hp.sdd.library.charon

/**
 * This interface defines various XML constants for the Charon classes.
 */
interface XMLConstants {
    /**
     * Each feature-flag string is comma-joined: prefix, namespace URI with "*" where the year
     * goes, then 2001. The REVISION constants hold the full 2001 namespace URIs.
     */
    companion object {
        /** Prefix for XSI namespace.  For XML processing.  */
        const val XML_SCHEMA_PREFIX__XSI = "xsi"

        /** Constant for setting the feature flag for using an XMLSchema instance namespace.  */
        const val XML_SCHEMA__XSI = XML_SCHEMA_PREFIX__XSI + ",http://www.w3.org/" + "*" + "/XMLSchema-instance," + "2001"

        /** Prefix for XSD namespace.  For XML processing. */
        const val XML_SCHEMA_PREFIX__XSD = "xsd"

        /** Constant for setting the feature flag for using an XMLSchema namespace.  */
        const val XML_SCHEMA__XSD = XML_SCHEMA_PREFIX__XSD + ",http://www.w3.org/" + "*" + "/XMLSchema," + "2001"
        /** Constant for recognizing the correct XMLSchema-Instance namespace revision.  */
        const val XML_SCHEMA_REVISION__XSI = "http://www.w3.org/2001/XMLSchema-instance"

        /** Constant for recognizing the correct XMLSchema namespace revision.  */
        const val XML_SCHEMA_REVISION__XSD = "http://www.w3.org/2001/XMLSchema"
    }
}
