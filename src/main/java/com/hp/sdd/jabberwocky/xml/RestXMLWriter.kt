/*
 * Builds an XML document as text in one buffer that begins with the UTF-8 declaration. The
 * constructor resolves each namespace mapping to a URI, trying the handler first and then its
 * default, and prepares the xmlns attributes. The first start tag carries all of them. Tags are
 * written as prefix:tag, and attribute values and element text are escaped. getXMLPayload returns
 * whatever has been written so far.
 */
package com.hp.sdd.jabberwocky.xml

import java.util.Locale

/**
 * Builds a small REST (LEDM) XML payload. Namespaces are given as mappings (see
 * [RestXMLNSHandler]); the first start tag declares all of them with the URIs the device uses.
 *
 * @throws IllegalStateException when a namespace URI is neither known nor derivable
 */
class RestXMLWriter(private val nsHandler: RestXMLNSHandler, namespaceMappings: Array<String>) {

    private val declarations = StringBuilder()
    private val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    private var declared = false

    init {
        for (mapping in namespaceMappings) {
            // A mapping that neither lookup resolves stops construction with
            // IllegalStateException, so a writer never exists without one of its declarations.
            val uri = nsHandler.getXMLns(mapping) ?: RestXMLNSHandler.defaultUri(mapping)
                ?: throw IllegalStateException("Unknown namespace for $mapping")
            declarations.append(" xmlns:").append(RestXMLNSHandler.prefix(mapping)).append("=\"")
                .append(escape(uri)).append('"')
        }
    }

    fun writeStartTag(namespaceMapping: String, tag: String, attributes: List<RestXMLElementAttribute>?) {
        xml.append('<').append(qualified(namespaceMapping, tag))
        if (!declared) {
            xml.append(declarations)
            declared = true
        }
        attributes?.forEach { xml.append(' ').append(it.first).append("=\"").append(escape(it.second ?: "")).append('"') }
        xml.append('>')
    }

    fun writeEndTag(namespaceMapping: String, tag: String) {
        xml.append("</").append(qualified(namespaceMapping, tag)).append('>')
    }

    fun writeTag(namespaceMapping: String, tag: String, attributes: List<RestXMLElementAttribute>?,
                 format: String, vararg values: Any?) {
        writeStartTag(namespaceMapping, tag, attributes)
        // Locale.US makes numbers format the same on every device: "%.1f" of 1.5 gives "1.5", not
        // "1,5". The formatted text is then escaped like attribute values.
        xml.append(escape(String.format(Locale.US, format, *values)))
        writeEndTag(namespaceMapping, tag)
    }

    fun getXMLPayload(): String = xml.toString()

    private fun qualified(namespaceMapping: String, tag: String): String {
        require(tag.isNotBlank()) { "Empty tag" }
        return RestXMLNSHandler.prefix(namespaceMapping) + ":" + tag
    }

    /**
     * The ampersand is replaced first so the entities added after it are not escaped again: "a<b"
     * becomes "a&lt;b", not "a&amp;lt;b".
     */
    private fun escape(text: String): String = text.replace("&", "&amp;").replace("<", "&lt;")
        .replace(">", "&gt;").replace("\"", "&quot;")
}
