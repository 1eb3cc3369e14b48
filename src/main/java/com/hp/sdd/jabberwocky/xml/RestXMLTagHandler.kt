package com.hp.sdd.jabberwocky.xml

import org.xml.sax.Attributes

/**
 * Receives the elements of a REST (LEDM) XML document from [RestXMLParser]. Handlers are
 * registered per local tag name; a generic pair, when set, sees every element before the
 * registered ones. Handlers keep their parse state in the tag data map.
 */
open class RestXMLTagHandler {

    interface XMLStartTagHandler {
        fun process(tagHandler: RestXMLTagHandler, currentTagStack: RestXMLTagStack,
                    namespace: String?, name: String, attrs: Attributes?)
    }

    interface XMLEndTagHandler {
        fun process(tagHandler: RestXMLTagHandler, currentTagStack: RestXMLTagStack,
                    namespace: String?, name: String, accumulatedText: String)
    }

    private val startHandlers = HashMap<String, XMLStartTagHandler?>()
    private val endHandlers = HashMap<String, XMLEndTagHandler?>()
    private var genericStartHandler: XMLStartTagHandler? = null
    private var genericEndHandler: XMLEndTagHandler? = null
    private val tagData = HashMap<String, Any?>()

    /** Comments met in the document, in order. */
    val comments: MutableList<String> = ArrayList()

    fun setXMLHandler(tag: String, startHandler: XMLStartTagHandler?, endHandler: XMLEndTagHandler?) {
        startHandlers[tag] = startHandler
        endHandlers[tag] = endHandler
    }

    fun setGenericXMLHandler(startHandler: XMLStartTagHandler?, endHandler: XMLEndTagHandler?) {
        genericStartHandler = startHandler
        genericEndHandler = endHandler
    }

    fun getTagData(key: String): Any? = tagData[key]

    fun setTagData(key: String, value: Any?) {
        if (value == null) tagData.remove(key) else tagData[key] = value
    }

    /** Drops the collected data, so the handler can parse the next document. */
    open fun cleanupData() {
        tagData.clear()
        comments.clear()
        genericStartHandler = null
        genericEndHandler = null
    }

    internal fun startTag(stack: RestXMLTagStack, namespace: String?, name: String, attrs: Attributes?) {
        genericStartHandler?.process(this, stack, namespace, name, attrs)
        startHandlers[name]?.process(this, stack, namespace, name, attrs)
    }

    internal fun endTag(stack: RestXMLTagStack, namespace: String?, name: String, text: String) {
        genericEndHandler?.process(this, stack, namespace, name, text)
        endHandlers[name]?.process(this, stack, namespace, name, text)
    }
}
