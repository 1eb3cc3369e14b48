package com.hp.sdd.jabberwocky.xml

/**
 * The elements open at the current point of a parse, outermost first.
 */
class RestXMLTagStack {

    private class Entry(val namespace: String?, val name: String, val text: StringBuilder = StringBuilder())

    private val entries = ArrayList<Entry>()

    internal fun push(namespace: String?, name: String) {
        entries.add(Entry(namespace, name))
    }

    internal fun appendText(ch: CharArray, start: Int, length: Int) {
        entries.lastOrNull()?.text?.append(ch, start, length)
    }

    /** Text directly inside the innermost element, trimmed. */
    internal fun currentText(): String = entries.lastOrNull()?.text?.toString()?.trim() ?: ""

    internal fun pop() {
        if (entries.isNotEmpty()) entries.removeAt(entries.size - 1)
    }

    internal fun clear() = entries.clear()

    /**
     * Whether an open element has this local name and, unless [namespaceMapping] is null, a
     * namespace matching the mapping (see [RestXMLNSHandler]).
     */
    fun isTagInStack(namespaceMapping: String?, name: String): Boolean {
        return entries.any {
            it.name == name && (namespaceMapping == null || RestXMLNSHandler.matches(namespaceMapping, it.namespace))
        }
    }
}
