/*
 * One instance acts as both the content handler and the lexical handler of the reader built by
 * getRestXMLReader. Each element is pushed on a RestXMLTagStack at its start and popped only after
 * the end callback, so handlers see the open element and its collected text. Handlers are set
 * through setHandlers and may be null; without them the document is still walked and the stack
 * maintained.
 */
package com.hp.sdd.jabberwocky.xml

import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.XMLReader
import org.xml.sax.ext.LexicalHandler
import org.xml.sax.helpers.DefaultHandler

/**
 * SAX content (and comment) handler that feeds a [RestXMLTagHandler] with start and end tags,
 * the trimmed text of each element and the document's comments, and teaches a
 * [RestXMLNSHandler] the namespaces the document declares.
 */
class RestXMLParser : DefaultHandler(), LexicalHandler {

    private var tagHandler: RestXMLTagHandler? = null
    private var nsHandler: RestXMLNSHandler? = null
    private val stack = RestXMLTagStack()

    fun setHandlers(tagHandler: RestXMLTagHandler?, nsHandler: RestXMLNSHandler?) {
        this.tagHandler = tagHandler
        this.nsHandler = nsHandler
    }

    override fun startDocument() {
        // The stack is cleared at each document start, so a reader reused after a failed parse
        // starts empty.
        stack.clear()
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        nsHandler?.addNamespace(uri)
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        // The local name is preferred. Otherwise qName is used without its prefix, e.g.
        // "dd:Version" becomes "Version" and a name with no colon stays whole. The name is empty
        // when both are missing.
        val name = localName.takeUnless { it.isNullOrEmpty() } ?: qName?.substringAfter(':') ?: ""
        // An empty namespace URI is passed on as null, so handlers see null for elements with no
        // namespace.
        stack.push(uri.takeUnless { it.isNullOrEmpty() }, name)
        tagHandler?.startTag(stack, uri.takeUnless { it.isNullOrEmpty() }, name, attributes)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // Text goes only to the innermost open element, and text split over several calls is
        // joined.
        stack.appendText(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val name = localName.takeUnless { it.isNullOrEmpty() } ?: qName?.substringAfter(':') ?: ""
        // The end callback runs before pop, so currentText still holds the closing element's own
        // text.
        tagHandler?.endTag(stack, uri.takeUnless { it.isNullOrEmpty() }, name, stack.currentText())
        stack.pop()
    }

    override fun comment(ch: CharArray, start: Int, length: Int) {
        // Comments are recorded only when a tag handler is set.
        tagHandler?.comments?.add(String(ch, start, length).trim())
    }

    override fun startDTD(name: String?, publicId: String?, systemId: String?) {}
    override fun endDTD() {}
    override fun startEntity(name: String?) {}
    override fun endEntity(name: String?) {}
    override fun startCDATA() {}
    override fun endCDATA() {}

    companion object {
        /** A namespace-aware reader whose content and comment handler is a new [RestXMLParser]. */
        @JvmStatic
        fun getRestXMLReader(): XMLReader {
            val factory = SAXParserFactory.newInstance()
            // Namespace awareness makes SAX report local names, URIs and startPrefixMapping calls,
            // which the ns handler depends on.
            factory.isNamespaceAware = true
            val reader = factory.newSAXParser().xmlReader
            val parser = RestXMLParser()
            reader.contentHandler = parser
            // This is the standard SAX lexical-handler property; without it, comment() is never
            // called.
            reader.setProperty("http://xml.org/sax/properties/lexical-handler", parser)
            return reader
        }
    }
}
