/*
 * Builds a device's discovery list from an event-driven XML parse. The shared discoveryTreeHandler
 * routes the end tags of the SupportedTree, SupportedIfc and SupportedFeature elements and of
 * their four child fields to the itemStart and itemEnd callbacks; the item elements' start tags go
 * to itemStart as well. itemStart opens a pending item, the field ends fill it, and the element's
 * end files the finished item in a list stored under the element name in the handler's tag data.
 * The secondary constructor then copies those three lists and the handler's comments into a new
 * instance.
 */
package com.hp.library.featurediscovery

import com.hp.sdd.jabberwocky.xml.RestXMLTagHandler
import com.hp.sdd.jabberwocky.xml.RestXMLTagStack
import okhttp3.Response
import org.xml.sax.Attributes

/**
 * The resources a device lists in its DiscoveryTree.xml: supported trees, interfaces and
 * features, each with its URI, type and revision, plus the document's comments.
 */
class DiscoveryTree private constructor(
    @JvmField val discoveredTrees: List<DiscoveredTree>,
    @JvmField val discoveredInterfaces: List<DiscoveredInterface>,
    @JvmField val discoveredFeatures: List<DiscoveredFeature>,
    @JvmField val mDiscoveryTreeComments: List<String>
) {

    /** Every item: trees, then interfaces, then features. */
    @JvmField
    val discoveryTreeItems: List<DiscoveryTreeItem> = discoveredTrees + discoveredInterfaces + discoveredFeatures

    /**
     * Takes what [handler] collected while parsing the body of [response].
     */
    constructor(response: Response, handler: RestXMLTagHandler) : this(
        items<DiscoveredTree>(handler, SUPPORTED_TREE),
        items<DiscoveredInterface>(handler, SUPPORTED_IFC),
        items<DiscoveredFeature>(handler, SUPPORTED_FEATURE),
        handler.comments.toList()
    )

    /**
     * Returns the first tree with that type in document order, or null when none matches. The
     * comparison is case-sensitive.
     */
    fun GetDiscoveredTreeByResourceType(resourceType: String): DiscoveredTree? =
        discoveredTrees.firstOrNull { it.resourceType == resourceType }

    /** Fields of the item being read; each SupportedTree/Ifc/Feature element makes one. */
    private class PendingItem {
        var uri: String? = null
        var type: String? = null
        var revision: String? = null
        var minorRevision: String? = null
    }

    companion object {
        private const val SUPPORTED_TREE = "SupportedTree"
        private const val SUPPORTED_IFC = "SupportedIfc"
        private const val SUPPORTED_FEATURE = "SupportedFeature"
        /**
         * Tag-data key of the pending item. Element names can't begin with '#', so it never
         * collides with the per-element list keys.
         */
        private const val ITEM_KEY = "#item"

        @JvmField
        val UNKNOWN_DEVICE = DiscoveryTree(emptyList(), emptyList(), emptyList(), emptyList())

        /**
         * A tag with no collected list gives an empty list. toList copies the list, so later
         * additions to the handler's list don't show in this tree.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> items(handler: RestXMLTagHandler, tag: String): List<T> =
            (handler.getTagData(tag) as? List<T>)?.toList() ?: emptyList()

        private val itemStart = object : RestXMLTagHandler.XMLStartTagHandler {
            override fun process(tagHandler: RestXMLTagHandler, currentTagStack: RestXMLTagStack,
                                 namespace: String?, name: String, attrs: Attributes?) {
                // Each item element starts a fresh PendingItem, so fields from the previous
                // element never carry over.
                tagHandler.setTagData(ITEM_KEY, PendingItem())
            }
        }

        private val itemEnd = object : RestXMLTagHandler.XMLEndTagHandler {
            override fun process(tagHandler: RestXMLTagHandler, currentTagStack: RestXMLTagStack,
                                 namespace: String?, name: String, accumulatedText: String) {
                // A field tag outside any item element, or after its item was filed and cleared
                // below, finds no pending item and is ignored.
                val item = tagHandler.getTagData(ITEM_KEY) as? PendingItem ?: return
                when (name) {
                    "ResourceURI" -> item.uri = accumulatedText
                    "ResourceType" -> item.type = accumulatedText
                    "Revision" -> item.revision = accumulatedText
                    "MinorRevision" -> item.minorRevision = accumulatedText
                    else -> {
                        // Only item elements reach this branch. SupportedTree and SupportedIfc map
                        // to their own classes, and the remaining one, SupportedFeature, becomes a
                        // feature.
                        val made: DiscoveryTreeItem = when (name) {
                            SUPPORTED_TREE -> DiscoveredTree(item.uri, item.type, item.revision, item.minorRevision)
                            SUPPORTED_IFC -> DiscoveredInterface(item.uri, item.type, item.revision, item.minorRevision)
                            else -> DiscoveredFeature(item.uri, item.type, item.revision, item.minorRevision)
                        }
                        // The list is created on the first item of its kind and stored under the
                        // element name, which is the key that items reads later.
                        @Suppress("UNCHECKED_CAST")
                        val list = tagHandler.getTagData(name) as? MutableList<DiscoveryTreeItem>
                            ?: ArrayList<DiscoveryTreeItem>().also { tagHandler.setTagData(name, it) }
                        list.add(made)
                        tagHandler.setTagData(ITEM_KEY, null)
                    }
                }
            }
        }

        /** The handler [DiscoveryTreeFetcher] parses DiscoveryTree.xml with. */
        @JvmField
        val discoveryTreeHandler = RestXMLTagHandler().apply {
            // Item elements get both callbacks: the start creates the pending item and the end
            // files it.
            for (tag in arrayOf(SUPPORTED_TREE, SUPPORTED_IFC, SUPPORTED_FEATURE)) {
                setXMLHandler(tag, itemStart, itemEnd)
            }
            for (tag in arrayOf("ResourceURI", "ResourceType", "Revision", "MinorRevision")) {
                // Field elements only need an end callback, because their accumulated text is
                // complete only at that point.
                setXMLHandler(tag, null, itemEnd)
            }
        }
    }
}
