/*
 * Holds an element's attribute list with its data; toString joins them with an equals sign.
 */
package com.hp.sdd.jabberwocky.xml

import androidx.core.util.Pair

class RestXMLElementAttributeDataPair(attributes: List<RestXMLElementAttribute>, data: Any) : Pair<List<RestXMLElementAttribute>, Any>(attributes, data) {
    override fun toString(): String {
        return "$first = $second"
    }
}
