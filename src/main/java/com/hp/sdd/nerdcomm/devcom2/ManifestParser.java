/*
 * Downloads the device's XML manifest over HTTP and rebuilds it as a tree of ManifestNode objects
 * while the start and end handlers fire. It then walks that tree depth-first to report every
 * resource. The handlers share state only through the tag handler's tag data: RESOURCE_MAP_TAG
 * holds the node whose children are being added, RESOURCE_NODE_TAG the node being filled,
 * METHODS_TAG that node's method list and METHOD_TAG the verb in progress. initState, run by the
 * constructor, must register the handlers before fetchManifest parses anything. After parsing,
 * RESOURCE_MAP_TAG is left on the outermost map node, which fetchManifest uses as the tree root.
 */
package com.hp.sdd.nerdcomm.devcom2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer;
import com.hp.sdd.jabberwocky.xml.RestXMLTagHandler;
import com.hp.sdd.jabberwocky.xml.RestXMLTagStack;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.xml.sax.Attributes;

final class ManifestParser extends LEDMBase {

    /**
     * Tag-data key where resourceTypeDataHandler stores text captured inside a ResourceType
     * element; resourceTypeEndHandler then copies it to the node and clears it.
     */
    private static final String DEVCOM_RESOURCE_TYPE_DATA_KEY = "devcomResourceTypeData";
    private static final String MANIFEST_TAG = "Manifest";
    private static final String RESOURCE_MAP_TAG = "ResourceMap";
    private static final String RESOURCE_NODE_TAG = "ResourceNode";
    private static final String BASE_TAG = "Base";
    private static final String RESOURCE_URI_TAG = "ResourceURI";
    private static final String RESOURCE_TYPE_TAG = "ResourceType";
    private static final String METHODS_TAG = "Methods";
    private static final String METHOD_TAG = "Method";
    private static final String VERB_TAG = "Verb";
    /**
     * Start handler shared by several tags; it builds the tree shape. Entering ResourceMap makes
     * the current resource node the parent for the ResourceNode elements that follow, so a map
     * nested inside a node hangs its nodes under that node.
     */
    @Nullable
    private RestXMLTagHandler.XMLStartTagHandler startTagHandler = new RestXMLTagHandler.XMLStartTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, Attributes attrs) {

            if(MANIFEST_TAG.equals(name)) {
                // do nothing
            } else if (RESOURCE_MAP_TAG.equals(name)) {
                ManifestNode resoureMapNode = (ManifestNode) tagHandler.getTagData(RESOURCE_NODE_TAG);
                // Only a map entered with no current resource node creates a node here: a
                // parentless root that also becomes the current resource node.
                if (resoureMapNode == null) {
                    resoureMapNode = new ManifestNode(null);
                    tagHandler.setTagData(RESOURCE_NODE_TAG, resoureMapNode);
                }
                tagHandler.setTagData(RESOURCE_MAP_TAG, resoureMapNode);
            } else if (RESOURCE_NODE_TAG.equals(name)) {
                // Requires an enclosing ResourceMap, since the map key must already hold a node;
                // each ResourceNode becomes a child of it and then the node that Base,
                // ResourceURI, ResourceType and Methods fill.
                ManifestNode parent = (ManifestNode) tagHandler.getTagData(RESOURCE_MAP_TAG);
                ManifestNode resourceNode = new ManifestNode(parent);
                parent.children.add(resourceNode);
                tagHandler.setTagData(RESOURCE_NODE_TAG, resourceNode);
            } else if (TextUtils.equals(METHODS_TAG, name)) {
                ManifestNode parent = (ManifestNode) tagHandler.getTagData(RESOURCE_NODE_TAG);
                if (parent != null) {
                    // Stores the node's own list under METHODS_TAG, so verbs added through that
                    // key land directly in the node.
                    tagHandler.setTagData(METHODS_TAG, parent.methods);
                }
            } else if (TextUtils.equals(METHOD_TAG, name) ||
                    TextUtils.equals(VERB_TAG, name)) {
                // Clears any leftover verb, so a Method without a Verb adds nothing.
                tagHandler.setTagData(METHOD_TAG, null);
            }
        }
    };

    /**
     * End handler that closes maps, records Base, and turns Verb text into entries in the current
     * node's methods.
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler endTagHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, @NonNull @Nullable String accumulatedText) {

            if (RESOURCE_MAP_TAG.equals(name)) {
                ManifestNode n = (ManifestNode) tagHandler.getTagData(RESOURCE_MAP_TAG);
                if (n != null) {
                    // Closing a map moves the current map back to its parent; the root has no
                    // parent, so it stays current once the outermost map closes.
                    if (n.parent != null) {
                        tagHandler.setTagData(RESOURCE_MAP_TAG, n.parent);
                    }
                }
            } else if (BASE_TAG.equals(name)) {
                ManifestNode n = (ManifestNode) tagHandler.getTagData(RESOURCE_NODE_TAG);
                if (n != null && accumulatedText != null) {
                    // Only the text root, in any case, sets the flag; any other text, e.g. child,
                    // sets it to false.
                    n.root = accumulatedText.equalsIgnoreCase("root");
                }
            } else if (TextUtils.equals(METHODS_TAG, name)) {
                // Dropping the list reference means a Method that closes outside a Methods element
                // finds no list and is ignored.
                tagHandler.setTagData(METHODS_TAG, null);
            } else if (TextUtils.equals(METHOD_TAG, name)) {
                String method = (String) tagHandler.getTagData(METHOD_TAG);
                List<String> methodList = (List<String>) tagHandler.getTagData(METHODS_TAG);
                // Empty verbs and repeats are skipped, so GET listed twice appears once.
                if (!TextUtils.isEmpty(method) && methodList != null && !methodList.contains(method)) {
                    methodList.add(method);
                }
                tagHandler.setTagData(METHOD_TAG, null);
            } else if (TextUtils.equals(VERB_TAG, name)) {
                if (accumulatedText != null) {
                    // Upper-cased with a fixed locale, so get becomes GET whatever the device
                    // language; the closing Method tag then adds it.
                    tagHandler.setTagData(METHOD_TAG, accumulatedText.toUpperCase(Locale.US));
                }
            }
        }
    };

    /**
     * Entering ResourceType installs resourceTypeDataHandler through setGenericXMLHandler;
     * resourceTypeEndHandler removes it again when ResourceType closes.
     */
    @NonNull
    private RestXMLTagHandler.XMLStartTagHandler resourceTypeStartHandler = new RestXMLTagHandler.XMLStartTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, Attributes attrs) {
            if (RESOURCE_TYPE_TAG.equals(name)) {
                tagHandler.setGenericXMLHandler(null, resourceTypeDataHandler);
            }
        }
    };
    /**
     * Created by initState; holds the handler registrations and all the per-parse tag data
     * described above.
     */
    private RestXMLTagHandler tagHandler;

    /**
     * Each call overwrites the stored value, so only the last text captured before ResourceType
     * closes is kept.
     */
    @NonNull
    RestXMLTagHandler.XMLEndTagHandler resourceTypeDataHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, @NonNull String accumulatedText) {
            // keep the raw resource type data as a string

            tagHandler.setTagData(DEVCOM_RESOURCE_TYPE_DATA_KEY, accumulatedText);
        }
    };
    /**
     * End handler for both ResourceType and ResourceURI; it reads the current resource node first,
     * and when none exists the text is dropped.
     */
    @Nullable
    private RestXMLTagHandler.XMLEndTagHandler resourceTypeEndHandler = new RestXMLTagHandler.XMLEndTagHandler() {
        @Override
        public void process(@NonNull RestXMLTagHandler tagHandler, @NonNull RestXMLTagStack currentTagStack,
                String namespace, @NonNull String name, @NonNull String accumulatedText) {
            ManifestNode n = (ManifestNode) tagHandler.getTagData(RESOURCE_NODE_TAG);

            if (RESOURCE_TYPE_TAG.equals(name)) {
                if (n != null) {
                    // ok, try to assign the resource data
                    n.resourceType = (String) tagHandler.getTagData(DEVCOM_RESOURCE_TYPE_DATA_KEY);
                }

                // shut down any resource data parsers
                tagHandler.setGenericXMLHandler(null, null);
                // Clearing the key stops one node's type text from being given to a later node
                // whose ResourceType captured nothing.
                tagHandler.setTagData(DEVCOM_RESOURCE_TYPE_DATA_KEY, null);
            } else if (RESOURCE_URI_TAG.equals(name)) {
                if (n != null) {
                    // Only the node's own segment is stored; buildPath joins it with its
                    // ancestors' segments later.
                    n.resourceUri = accumulatedText;
                }
            }

        }
    };


    /**
     * initState creates tagHandler and registers the handlers only when the base class init
     * returns 0.
     */
    ManifestParser(@NonNull Device device) {
        super(device);
        initState();
    }

    /**
     * One manifest entry: its type, its own URI segment, its root flag, the verbs it supports and
     * its place in the tree. parent is null for the root created on entering the outermost map.
     */
    final class ManifestNode {

        @Nullable String resourceType;

        @Nullable String resourceUri;

        boolean root;

        ArrayList<ManifestNode> children;

        /**
         * Upper-cased verbs without duplicates, filled through the METHODS_TAG key.
         */
        ArrayList<String> methods;

        ManifestNode parent;

        ManifestNode(ManifestNode parent) {
            this.resourceType = null;
            this.resourceUri = null;
            this.root = false;
            this.parent = parent;
            children = new ArrayList<>();
            methods = new ArrayList<>();
        }

        @Override
        public String toString() {
            return "";
        }

    }

    /**
     * Climbs from the node to the root, prepending each non-empty segment and adding a slash where
     * a segment lacks one. Example: node segment Item.xml gives /Item.xml, then the parent segment
     * /Res gives /Res/Item.xml. A chain with no segments gives an empty string.
     */
    private String buildPath(@Nullable ManifestNode node) {
        StringBuilder stringBuilder = new StringBuilder();
        while (node != null) {
            if (!TextUtils.isEmpty(node.resourceUri)) {
                stringBuilder.insert(0, node.resourceUri);
                if (node.resourceUri.charAt(0) != '/') {
                    stringBuilder.insert(0, '/');
                }
            }
            node = node.parent;
        }

        return stringBuilder.toString();
    }

    /**
     * Reports one node to both listeners, each optional. The URI handler gets the type, the full
     * path and the node's own method list; the callback gets the root flag, the type, the raw
     * segment and the full path.
     */
    private void notifyNode(@Nullable ManifestNode node, @Nullable ManifestResourceCallback callback,
            @Nullable URIRegistrationHandler urihandle) {
        if (node == null) {
            return;
        }
        String rType = node.resourceType;
        String path = buildPath(node);
        device.log().v("Found (root=%s) resource %s at: %s", node.root, rType, path);

        if (urihandle != null) {
            urihandle.onUriRegistered(rType, path, node.methods);
        }

        if (callback != null) {
            callback.onResource(node.root,rType,node.resourceUri,path);
        }
    }

    /**
     * Pre-order walk: each node is reported before its children, and children in document order.
     * The root node is reported too, with whatever fields were filled while it was current;
     * recursion depth equals tree depth.
     */
    private void walkNodes(@Nullable ManifestNode node, ManifestResourceCallback callback,
            URIRegistrationHandler uriHandler) {
        if (node == null) {
            return;
        }

        notifyNode(node, callback, uriHandler);
        for (int i = 0; i < node.children.size(); i++) {
            walkNodes(node.children.get(i), callback, uriHandler);
        }
    }
    // **********************************
    // LEDMBase overrides
    // **********************************

    @Override
    int initState() {
        // Manifest gets only a start handler, and Base and ResourceURI only end handlers;
        // ResourceURI shares resourceTypeEndHandler with ResourceType.
        int ret = super.initState();
        if (ret == 0) {
            tagHandler = new RestXMLTagHandler();
            tagHandler.setXMLHandler(MANIFEST_TAG, startTagHandler, null);

            tagHandler.setXMLHandler(RESOURCE_MAP_TAG, startTagHandler, endTagHandler);
            tagHandler.setXMLHandler(RESOURCE_NODE_TAG, startTagHandler, endTagHandler);
            tagHandler.setXMLHandler(METHODS_TAG, startTagHandler, endTagHandler);
            tagHandler.setXMLHandler(METHOD_TAG, startTagHandler, endTagHandler);
            tagHandler.setXMLHandler(VERB_TAG, startTagHandler, endTagHandler);
            tagHandler.setXMLHandler(BASE_TAG, null, endTagHandler);
            tagHandler.setXMLHandler(RESOURCE_URI_TAG, null, resourceTypeEndHandler);
            tagHandler.setXMLHandler(RESOURCE_TYPE_TAG, resourceTypeStartHandler, resourceTypeEndHandler);
        }
        return ret;
    }


    // **********************************
    // ManifestParser Specific apis and data
    // **********************************

    public interface ManifestResourceCallback {
        /**
         * Called once per node during the walk; resourceUri is the node's own segment and fullPath
         * the joined path from buildPath.
         */
        void onResource(boolean isRoot, @Nullable String resourceType, @Nullable String resourceUri, @Nullable String fullPath);
    }


    /**
     * Performs one GET of manifestUri; parsing and the tree walk happen only for HTTP 200.
     */
    void fetchManifest(@NonNull String manifestUri, ManifestResourceCallback callback, URIRegistrationHandler uriHandler) {
        if (device != null) {
            OkHttpRequestResponseContainer container;
            container = device.doHttpRequest(new Request.Builder().url(device.getHttpUrl(false, manifestUri)).get().build());
            if (container.response != null) {
                // Any other status, or no response at all, reports nothing to either listener.
                if (container.response.code() == HttpURLConnection.HTTP_OK) {
                    device.parseXmlResponse(container, tagHandler, 0);
                    ManifestNode root = (ManifestNode) tagHandler.getTagData(RESOURCE_MAP_TAG);
                    walkNodes(root, callback, uriHandler);
                }
                device.httpConsumeContent();
            }
            // cleanupData runs after every request, whatever the outcome.
            tagHandler.cleanupData();
        }
    }
}
