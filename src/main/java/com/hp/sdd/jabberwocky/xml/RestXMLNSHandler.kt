package com.hp.sdd.jabberwocky.xml

import android.os.Bundle
import timber.log.Timber

/**
 * Remembers the namespace URIs a device uses, as seen in its documents. Callers name a namespace
 * by a mapping "prefix,uriPattern,version", where the pattern holds one '*' for the dated part of
 * the URI and the version, when not empty, is what that part must start with, e.g.
 * "dd,http://www.hp.com/schemas/imaging/con/dictionaries/{@literal *},1.0".
 */
class RestXMLNSHandler {

    private val namespaces = LinkedHashSet<String>()

    @Synchronized
    fun addNamespace(uri: String?) {
        if (!uri.isNullOrBlank()) namespaces.add(uri)
    }

    /** The learned URI matching the mapping, or null when the device has not shown it yet. */
    @Synchronized
    fun getXMLns(namespaceMapping: String): String? = namespaces.firstOrNull { matches(namespaceMapping, it) }

    @Synchronized
    fun saveInstanceState(): Bundle = Bundle().apply { putStringArrayList(KEY_NAMESPACES, ArrayList(namespaces)) }

    @Synchronized
    fun restoreState(state: Bundle?) {
        state?.getStringArrayList(KEY_NAMESPACES)?.let { namespaces.addAll(it) }
    }

    @Synchronized
    fun debug() {
        namespaces.forEach { Timber.d("xmlns: %s", it) }
    }

    companion object {
        private const val KEY_NAMESPACES = "namespaces"

        internal fun prefix(namespaceMapping: String): String = namespaceMapping.substringBefore(',')

        internal fun matches(namespaceMapping: String, uri: String?): Boolean {
            if (uri == null) return false
            val parts = namespaceMapping.split(',')
            val pattern = parts.getOrElse(1) { "" }
            val version = parts.getOrElse(2) { "" }
            val star = pattern.indexOf('*')
            if (star < 0) return uri == pattern
            val head = pattern.substring(0, star)
            val tail = pattern.substring(star + 1)
            return uri.length >= head.length + tail.length && uri.startsWith(head) && uri.endsWith(tail) &&
                    uri.substring(head.length).startsWith(version)
        }

        /** URI to write for a mapping the device has not shown: the pattern filled with the version. */
        internal fun defaultUri(namespaceMapping: String): String? {
            val parts = namespaceMapping.split(',')
            val pattern = parts.getOrElse(1) { "" }
            val version = parts.getOrElse(2) { "" }
            if (!pattern.contains('*')) return pattern.ifEmpty { null }
            return if (version.isEmpty()) null else pattern.replace("*", "$version/")
        }
    }
}
