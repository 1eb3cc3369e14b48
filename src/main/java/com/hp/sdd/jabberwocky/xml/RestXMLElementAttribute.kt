package com.hp.sdd.jabberwocky.xml

import androidx.core.util.Pair
import org.xml.sax.Attributes

class RestXMLElementAttribute : Pair<String, String> {

    /**
     * Renders as name:value; for example, id="7" gives id:7.
     */
    override fun toString(): String {
        return "$first:$second"
    }

    constructor(name: String, value: String) : super(name, value)

    companion object {
        /**
         * Parse the XML attributes for each tag.
         * @param attributes The attributes object filled in by SAX parser
         * @return list of RestXMLElementAttribute, null if none.
         */
        @JvmStatic
        fun parseAttributes(attributes: Attributes): List<RestXMLElementAttribute>? {
            // An element with no attributes yields null, not an empty list, so callers must check
            // for null.
            val length = attributes.length
            return (
                if (length > 0) {
                    ArrayList<RestXMLElementAttribute>().apply {
                        (0 until length).forEach { i ->
                            val attributeName = attributes.getLocalName(i)
                            val attributeValue = attributes.getValue(i)
                            add(RestXMLElementAttribute(attributeName, attributeValue))
                        }
                    }
                } else null
                )?.toList()
        }
    }
}
