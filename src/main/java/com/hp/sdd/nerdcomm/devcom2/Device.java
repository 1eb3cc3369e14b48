package com.hp.sdd.nerdcomm.devcom2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.library.featurediscovery.DiscoveredInterface;
import com.hp.library.featurediscovery.DiscoveredTree;
import com.hp.library.featurediscovery.DiscoveryTree;
import com.hp.library.featurediscovery.DiscoveryTreeFetcher;
import com.hp.library.featurediscovery.DiscoveryTreeItem;
import com.hp.library.featurediscovery.device.DiscoveryTreeDevice;
import com.hp.sdd.common.library.logging.Fjord;
import com.hp.sdd.common.library.serializer.RequestSerializerClient;
import com.hp.sdd.jabberwocky.chat.HttpConstants;
import com.hp.sdd.jabberwocky.chat.OkHttpRequestResponseContainer;
import com.hp.sdd.jabberwocky.utils.DebugInputStream;
import com.hp.sdd.jabberwocky.xml.RestXMLParser;
import com.hp.sdd.jabberwocky.xml.RestXMLTagHandler;
import com.hp.sdd.library.charon.DeviceAtlas;
import com.hp.sdd.library.charon.DeviceProcessRequestCallback;
import com.hp.sdd.library.charon.DeviceProcessRequestParams;
import com.hp.sdd.library.charon.RequestCallback;
import com.hp.sdd.library.charon.XMLConstants;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class Device extends DiscoveryTreeDevice {

    static {
        // This switches off keep-alive for every java.net HTTP connection in the process, not only
        // for this class. It takes effect once, when the class is first loaded.
        System.setProperty("http.keepAlive", "false");
    }

    /**
     * The default set of handler classes, used to interact with the resources added to a
     * {@link Device} object if the user has not explicitly specified a set of classes via an
     * {@link Builder}. By default, a {@link Device} object includes support for all of the handlers in the library.
     */
    @NonNull
    public static final Class[] DEFAULT_HANDLER_CLASSES = new Class[]{
            NetApps.class,
            ProductConfig.class,
            IoMgmt.class
    };
    /**
     * The set of excluded handler classes used if the {@link Builder#excludedHandlers} list has not been set.
     */
    @NonNull
    public static final Class[] EMPTY_CLASSES = new Class[]{};


    /**
     * Runs the cleanup of a finished {@link LongRunningTask} and removes it from the list of long running tasks.
     */
    @NonNull
    final DeviceProcessRequestCallback longRunningTaskCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            // Payloads that are not tasks are ignored. A task's cleanup runs before it leaves the
            // list, so canClientQuit stops considering it only after cleanup.
            if (payload instanceof LongRunningTask) {
                LongRunningTask task = (LongRunningTask) payload;
                task.runCleanup();
                longRunningTasks.remove(task);
            }
            return null;
        }
    };
    @Nullable
    private FileOutputStream outputStream = null;
    /**
     * Containers for LEDM namespace resource handlers
     */
    HashMap<String, LEDMBase> enabledHandlers;
    ArrayList<LEDMBase> enabledHandlerList;
    HashMap<String, LEDMBase> disabledHandlers;
    ArrayList<LEDMBase> disabledHandlerList;
    HashMap<String, LEDMResource> resources;
    /**
     * A container for the long running tasks
     */
    ArrayList<LongRunningTask> longRunningTasks;
    HashMap<String, ArrayList<LEDMBase>> handlersByEvent;
    /**
     * Dispatches a resource command to the handler of the resource
     */
    @NonNull
    private final DeviceProcessRequestCallback resourceRequestCallback =
            new DeviceProcessRequestCallback() {
                @Override
                public
                @Nullable
                Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {

                    if (!(payload instanceof DeviceRequestParams)) {
                        return null;
                    }
                    DeviceRequestParams requestParam = (DeviceRequestParams) payload;
                    LEDMResource resource = resources.get(requestParam.resourceName);
                    Message msg;
                    if (resource != null) {
                        // Only resources in status 0 reach their handler. Every other status is
                        // answered with an error code and no handler call.
                        if (resource.status == STATUS_OK) {
                            try {
                                msg = resource.handler.createMessage(requestParam.commandId, requestParam.payload, requestParam.requestId);
                            } catch (Exception ex) {
                                log().e(ex);
                                // A handler exception is reported in arg1 as 12, with the
                                // exception itself as the message object.
                                msg = Message.obtain(null, requestParam.requestId, DeviceAtlas.REQUEST_RETURN_CODE__EXCEPTION, STATUS_SUCCESS, ex);
                            }
                        } else {
                            // RESOURCE_DEFERRED stays the code for any status other than the three
                            // checked below, for example a non-zero result from restoreAndRequest.
                            int errorCode = RESOURCE_DEFERRED;
                            if (resource.status == RESOURCE_DISABLED) {
                                errorCode = 5;
                            } else if (resource.status == RESOURCE_DEFERRED) {
                                errorCode = 7;
                            } else if (resource.status == RESOURCE_NOT_SUPPORTED) {
                                errorCode = 1;
                            }
                            msg = Message.obtain(null, requestParam.requestId, errorCode, STATUS_SUCCESS, null);
                        }
                    } else {
                        // When no resource entry exists, the code is 1 if the type belongs to an
                        // enabled handler but was not discovered, 5 if it belongs to a disabled
                        // handler, and 6 otherwise.
                        int status = 6;
                        if (enabledHandlers.containsKey(requestParam.resourceName)) {
                            status = 1;
                        } else if (disabledHandlers.containsKey(requestParam.resourceName)) {
                            status = 5;
                        }

                        msg = Message.obtain(null, requestParam.requestId, status, STATUS_SUCCESS, null);
                    }
                    if (msg != null) {
                        log().v("Request with ID %s to command %s for %s returned %s (%s)",
                                requestParam.requestId, requestParam.commandId, requestParam.resourceName,
                                msg.arg1, DeviceAtlas.errorCodeToString(msg.arg1));
                        RequestCallback callback = requestParam.callback;
                        if (callback != null) {
                            // The callback takes ownership of the message. Without a callback, the
                            // message goes straight back to the pool.
                            callback.requestResult(Device.this, msg);
                        } else {
                            msg.recycle();
                        }
                    }
                    // The result has already been sent through the request's own callback, so null
                    // is returned.
                    return null;
                }
            };

    Device(@NonNull final Device.Builder builder) {
        super(builder);
        List<Class> included = builder.includedHandlers;
        List<Class> excluded = builder.excludedHandlers;
        if (excluded == null) {
            excluded = Arrays.asList(EMPTY_CLASSES);
        }
        // A null included list means the three default handler classes, less any excluded ones,
        // are enabled.
        if (included == null) {
            included = new ArrayList<>(Arrays.asList(DEFAULT_HANDLER_CLASSES));
            included.removeAll(excluded);
        }
        for (Class clazz : included) {
            // This removes every copy of each included class from the excluded list, which is the
            // builder's own list when one was set.
            while (excluded.remove(clazz)) {
                //remove all
            }
        }
        // Construction still goes on, and every handler ends up disabled.
        if (included.isEmpty()) {
            log().e("no LEDM handler are enabled...are you sure you know what you're doing " +
                    "'cause I don't think you do??");
        }

        enabledHandlers = new HashMap<>();
        enabledHandlerList = new ArrayList<>();
        disabledHandlers = new HashMap<>();
        disabledHandlerList = new ArrayList<>();
        resources = new HashMap<>();
        longRunningTasks = new ArrayList<>();
        handlersByEvent = new HashMap<>();

        // All three handlers are always built. Only those whose class appears in the included list
        // become enabled; the rest go to the disabled containers. Listing a class that is not one
        // of these three has no effect.
        LEDMBase[] handlers = {new NetApps(this), new ProductConfig(this), new IoMgmt(this)};
        for (LEDMBase handler : handlers) {
            if (included.contains(handler.getClass())) {
                enabledHandlerList.add(handler);
                for (String id : handler.getIdentityUris()) {
                    // Each identity URI maps to a single handler. If two handlers shared a URI,
                    // the later one in the array above would win.
                    enabledHandlers.put(id, handler);
                }
            } else {
                disabledHandlerList.add(handler);
                for (String id : handler.getIdentityUris()) {
                    disabledHandlers.put(id, handler);
                }
            }
        }
    }

    /**
     * Convenience to pull exceptions from an {@link OkHttpRequestResponseContainer} and log.
     */
    @Nullable
    public static Exception logResponseException(@NonNull OkHttpRequestResponseContainer httpData) {
        Exception ex = httpData.exception;
        if (ex != null) {
            Fjord.e(ex, "processRequest: Exception:  Http %s request: %s\nfailed with exception",
                    httpData.request != null ? httpData.request.method() : null,
                    httpData.request != null ? httpData.request.url() : null
            );
        }
        // The exception, or null, is returned so callers can log and test it in one step.
        return ex;
    }

    /**
     * checks to see if any resources are ready or disabled
     * @param device {@link Device} for checking
     * @param resultId id to send back to requester
     * @param callback callback to receive the result.
     */
    public static void checkAndQueueStatus(@NonNull Device device, int resultId, @Nullable RequestCallback callback) {
        // The query is queued only when LEDMBase.checkDevice accepts the device.
        if (LEDMBase.checkDevice(device, resultId, callback)) {
            device.queueHasEnabledResource(resultId, callback);
        }
    }

    /**
     * Normalize if necessary and build Http URI for interacting with device.
     *
     * @param requestURI should start with one slash eg. "/"
     * @return a {@link URL} build for the device or null
     */
    @Nullable
    public URL buildHttpUrl(final int port, @NonNull String requestURI, @Nullable final String requestURIQuery) {
        log().d("!!! getHttpUri port: %s requestURI: %s requestURIQuery: %s", port, requestURI, requestURIQuery);
        URI httpURI = null;
        try {
            int portToUse = port;
            boolean secure = port == 443;
            if (port != 443 && port < 0) {
                portToUse = Constants.DEFAULT_PORT;
            }
            httpURI = new URI(secure ? "https" : "http", null, mHostName, secure ? 443 : portToUse, requestURI, requestURIQuery, null);
            log().d("!!! getHttpUri : %s", httpURI);
        } catch (URISyntaxException e) {
            // If the parts cannot form a URI, requestURI alone is tried, which only helps when it
            // is already absolute. If that also fails, the method returns null, unlike buildUrl.
            try {
                httpURI = new URI(requestURI);
            } catch (Exception ex) {
                // swallow. we'll handle the null case
            }
        }
        URL urlToReturn = null;
        if (httpURI != null) {
            try {
                urlToReturn = httpURI.toURL();
            } catch (Exception ex) {
                // swallow. we'll handle the null case
            }
        }
        return urlToReturn;
    }

    /**
     * Call during parsing, typically from a long running task. The http response is always closed.
     *
     * @param responseContainer - from the getHTTPResponse
     * @param handler           the handler used for parsing the xml, or null
     * @param requestID         request id, not used
     */
    void parseXmlResponse(@Nullable OkHttpRequestResponseContainer responseContainer, @Nullable RestXMLTagHandler handler, int requestID) {
        // This is the reader installed for the current thread, for example by a long running task
        // at its start. On any other thread it is null, and parsing is skipped with only an error
        // log.
        XMLReader reader = deviceXMLParsers.get();
        if (reader == null) {
            log().e("Trying to parser xml from unknown thread");
            return;
        }
        // try-with-resources closes the response on every path, including the early returns below.
        try (Response mmResponse = responseContainer != null ? responseContainer.response : null) {
            if (mmResponse == null) {
                return;
            }
            final ResponseBody mmBody = mmResponse.body();
            if (mmBody == null) {
                return;
            }
            final MediaType mediaType = mmBody.contentType();
            String contentType = (mediaType != null) ? mediaType.toString() : null;
            if (contentType != null) {
                contentType = contentType.toLowerCase(Locale.US);
            }
            // A missing or empty content type is still parsed. For example, "Text/XML;
            // charset=UTF-8" is lowercased and matches on "xml".
            boolean shouldParse = TextUtils.isEmpty(contentType) || contentType.contains("xml");
            ((RestXMLParser) reader.getContentHandler()).setHandlers(handler, deviceXMLNSHandler);
            if (shouldParse) {
                try {
                    reader.parse(new InputSource(new DebugInputStream(responseContainer)));
                } catch (Exception xmlEx) {
                    log().e(xmlEx);
                    if (handler != null) {
                        // After a parse failure, the tag handler drops any partial data it
                        // collected.
                        handler.cleanupData();
                    }
                }
            }
        }
    }

    /**
     * Send an arbitrary http request.
     * <p>
     * If a callback is supplied, the returned {@link Message} will have the arg1 value set. If the call is successful
     * arg1 will equal {@link Device#STATUS_SUCCESS} and the payload will contain the {@link Response}.
     * The calling client is responsible for closing the response.  If the call fails, an error is returned.
     * </p>
     * <pre>
     *     if (msg.what == requestCode) {
     *         if (msg.arg1 == Device.STATUS_SUCCESS) {
     *             Response response = (Response) msg.obj;
     *             try {
     *                 // handle response
     *             } finally {
     *                 // IMPORTANT! Once you are finished with the response: close it!
     *                 response.close();
     *             }
     *         }
     *     }
     * </pre>
     *
     * @param request   contains the information for this HTTP request
     * @param requestId id to send back to requester
     * @param callback  a callback to receive the result
     */
    public void queueHttpRequest2(@Nullable Request request, int requestId, @Nullable RequestCallback callback) {
        if (null != request) {
            mSerializerClient.queueRequest(new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(httpRequestCallback,
                    request,
                    requestId,
                    callback)));
        } else {
            if (callback != null) {
                // A null request is never queued. The callback gets arg1 3 right away, on the
                // calling thread.
                callback.requestResult(this, Message.obtain(null, requestId, DeviceAtlas.REQUEST_RETURN_CODE__INVALID_PARAMETERS, STATUS_SUCCESS, null));
            }
        }
    }

    /**
     * Executes an arbitrary http request and returns its response
     */
    @NonNull
    private final DeviceProcessRequestCallback httpRequestCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            // Only non-null Request objects are ever queued with this callback.
            Request request = (Request) payload;
            OkHttpRequestResponseContainer container = Device.this.getHttpResponse(null, request);
            // Without a response the status is 10, and the message object is null.
            int status = container.response != null ? STATUS_SUCCESS : 10;
            // The per-thread last response is cleared here, because this response is handed to the
            // caller, who must close it.
            deviceLastHttpResponse.remove();
            return Message.obtain(null, operationId, status, 0, container.response);
        }
    };

    /**
     * Queue up requests to save state
     *
     * @param requestId id to send back to requester
     * @param callback  a callback to receive the result
     */
    public void queueSaveInstanceState(int requestId, @Nullable RequestCallback callback) {
        log().d("savedInstance  saveInstanceState entry");
        mSerializerClient.queueRequest(new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(
                saveStateCallback,
                null,
                requestId,
                callback)));
    }

    /**
     * Does nothing.
     * @see DeviceTestHarness
     * @param testHarness ignored
     * @deprecated has no effect
     */
    @Deprecated
    public void setTestHarness(@NonNull DeviceTestHarness testHarness) {

    }

    @NonNull
    @Override
    protected RequestSerializerClient createSerializerClient() {
        return new DeviceCommandHandler(this);
    }


    @Override
    protected void httpConsumeContent() {
        super.httpConsumeContent();
    }

    @NonNull
    @Override
    protected DiscoveryTreeFetcher.Builder configureDiscoveryTreeBuilder(@NonNull DiscoveryTreeFetcher.Builder builder) {
        // Discovery always uses plain HTTP on the default port, with the reader installed for the
        // calling thread.
        return builder
                .setUseHttps(false)
                .setPort(Constants.DEFAULT_PORT)
                .setXMLReader(deviceXMLParsers.get())
                .setRestXMLNSHandler(deviceXMLNSHandler);
    }

    @Override
    protected void onDiscoveryTreeFetched() {
        super.onDiscoveryTreeFetched();
        // Resources are filled only on the first fetch. Once the map holds any entry, later
        // fetches leave the resources, handler states and event lists as they are.
        if (!resources.isEmpty()) {
            return;
        }
        HashMap<String, Bundle> handlerStates = new HashMap<>();
        if (mSavedInstanceState != null) {
            try {
                mSavedInstanceState.setClassLoader(mContext.getClassLoader());
                int bundleVersion = mSavedInstanceState.getInt(SAVED_VERSION_KEY, 0);
                log().d("handleMessage savedInstance %s\n%s", bundleVersion, mSavedInstanceState);
                // Handler states are restored only when the bundle carries the resources key. The
                // save callback always writes that key.
                if (mSavedInstanceState.containsKey(RESOURCES_KEY)) {
                    deviceXMLNSHandler.restoreState((Bundle) mSavedInstanceState.getParcelable(NS_STATE_KEY));
                    ArrayList<Bundle> handlerStateList = mSavedInstanceState.getParcelableArrayList(HANDLER_STATES_KEY);
                    if (handlerStateList != null) {
                        for (Bundle state : handlerStateList) {
                            String baseName = state.getString(BASE_NAME_KEY);
                            if (!TextUtils.isEmpty(baseName)) {
                                handlerStates.put(baseName, state);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                log().e(ex, " handleMessage: parcelable exception: ");
            }
        }
        ArrayList<LEDMBase> handlersToNotify = new ArrayList<>();
        ArrayList<DiscoveryTreeItem> workQueue = new ArrayList<>();
        // Items are processed as trees, then interfaces, then features. A later item with the same
        // resource type replaces the earlier map entry at the put below.
        workQueue.addAll(mDiscoveryTree.discoveredTrees);
        workQueue.addAll(mDiscoveryTree.discoveredInterfaces);
        workQueue.addAll(mDiscoveryTree.discoveredFeatures);
        ManifestParser parser = new ManifestParser(this);
        for (DiscoveryTreeItem resourceInfo : workQueue) {
            // This stops as soon as the serializer may no longer process requests, leaving the
            // resources map partly filled.
            if (!mSerializerClient.canContinueProcessingRequests()) {
                break;
            }
            if (TextUtils.isEmpty(resourceInfo.resourceType)) {
                continue;
            }
            log().d("Processing resource: %s", resourceInfo.resourceType);
            LEDMBase handler = getEnabledHandler(resourceInfo.resourceType);
            int resourceStatus;
            if (handler != null) {
                if (!handler.isReady()) {
                    handler.initState();
                }

                Bundle savedInstanceBundle = null;
                if (!handlerStates.isEmpty()) {
                    // States are matched by the handler's simple class name. This must stay in
                    // step with the name written in the save callback.
                    String handlerName = handler.getClass().getSimpleName();
                    savedInstanceBundle = handlerStates.get(handlerName);
                    if (savedInstanceBundle != null) {
                        savedInstanceBundle.setClassLoader(mContext.getClassLoader());
                    }
                }
                resourceStatus = handler.restoreAndRequest(resourceInfo.resourceType, resourceInfo.resourceURI, parser, savedInstanceBundle);
                if (resourceStatus == STATUS_SUCCESS) {
                    // A handler that serves several resource types is listed once, so onClose
                    // below runs once per handler.
                    if (!handlersToNotify.contains(handler)) {
                        handlersToNotify.add(handler);
                    }
                    // Each required URI maps to a list of handlers with no duplicates.
                    // notifyEventCallback uses this map to route URI change events.
                    for (String uri : handler.getRequiredUris()) {
                        ArrayList<LEDMBase> list = handlersByEvent.get(uri);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (!list.contains(handler)) {
                            list.add(handler);
                        }
                        handlersByEvent.put(uri, list);
                    }
                }
                log().log(resourceStatus != STATUS_SUCCESS ? Log.WARN : Log.DEBUG,
                        null, null, "\tResource processing status: %s", resourceStatus);
            } else if (disabledHandlers.containsKey(resourceInfo.resourceType)) {
                log().v("\tResource disabled");
                resourceStatus = RESOURCE_DISABLED;
            } else {
                log().v("\tResource not supported");
                resourceStatus = RESOURCE_NOT_SUPPORTED;
            }

            // Disabled and unsupported resources are still recorded, with a null handler. This
            // lets command dispatch report their status instead of treating them as unknown.
            LEDMResource ledmResource = new LEDMResource(resourceInfo.resourceType, handler, resourceInfo, resourceStatus);
            resources.put(ledmResource.resourceName, ledmResource);

        }
        if (!mSerializerClient.canContinueProcessingRequests()) {
            return;
        }
        // onClose runs only after every resource has been processed, and only for handlers whose
        // restoreAndRequest returned success.
        for (LEDMBase handler : handlersToNotify) {
            if (!mSerializerClient.canContinueProcessingRequests()) {
                break;
            }
            handler.onClose();
        }
    }

    /**
     * Add a resource manually.
     * <br/>Note-- Passing in the same resource more than once or a resource that was dynamically discovered can produce
     * unexpected results.
     *
     * @param resourceType     full name of resource type ie. "ledm:foo"
     * @param handlerInterface custom handler.
     * @return false if the provided resource type matches one that was discovered or dynamically added.
     */
    boolean addResource(@NonNull String resourceType, @Nullable LEDMBase handlerInterface) {
        boolean result = false;
        if (!TextUtils.isEmpty(resourceType) && handlerInterface != null && !resources.containsKey(resourceType)) {
            // isReady short-circuits, so initState runs only for a handler that is not ready yet.
            if (handlerInterface.isReady() || handlerInterface.initState() == STATUS_SUCCESS) {
                LEDMResource resource = new LEDMResource(resourceType, handlerInterface, null, STATUS_SUCCESS);
                resources.put(resourceType, resource);
                result = true;
            }
        }
        return result;
    }

    /**
     * See if resource is enabled for device
     *
     * @param resourceType the resource to check
     * @return true if resource is supported.
     */
    boolean hasResource(String resourceType) {
        return TextUtils.isEmpty(resourceType) ? false : resources.containsKey(resourceType);
    }

    /**
     * Create a {@link LongRunningTask} for the caller to use.
     *
     * @param resourceType resourceType of LEDM handler needing to create long running task
     * @return {@link LongRunningTask} object needing execution
     */
    @Nullable
    LongRunningTask createLongRunningTask(String resourceType) {
        LongRunningTask longRunningTask = null;
        LEDMResource resource = resources.get(resourceType);
        if (resource != null) {
            // Only resources with status 0 get a task. Other known resources return null without
            // any log.
            if (resource.status == STATUS_SUCCESS) {
                longRunningTask = new LongRunningTask(resource);
                longRunningTasks.add(longRunningTask);
            }
        } else {
            log().w("Unsupported resource tried to create a long running task");
        }
        return longRunningTask;
    }

    void queueEventNotification(@Nullable final ArrayList<String> events) {
        // Null or empty event lists are not queued. Queued ones carry operation id 0 and no
        // callback.
        if (events != null && !events.isEmpty()) {
            mSerializerClient.queueRequest(new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(
                    notifyEventCallback,
                    events,
                    0,
                    null)));
        }
    }

    final private DeviceProcessRequestCallback notifyEventCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            ArrayList<String> events = (ArrayList<String>) payload;
            if (events != null) {
                for (String event : events) {
                    log().v("looking up handler for %s event", event);
                    // Events with no registered handler are silently ignored.
                    ArrayList<LEDMBase> list = handlersByEvent.get(event);
                    if (list != null) {
                        for (LEDMBase handler : list) {
                            log().v("notifying handler of %s event", event);
                            handler.onUriChanged(event);
                        }
                    }
                }
            }
            return null;
        }
    };

    /**
     * Normalize if necessary and build Http URL for interacting with device.
     * <p>
     * Falls back to the bare request URI, and finally to {@link DeviceAtlas#INVALID_URL}, if the URL cannot be built.
     *
     * @param secure          connection
     * @param requestURI      should start with one slash eg. "/"
     * @param requestURIQuery if specified, in the normal URI query format "a=b&c=d"
     * @return a {@link URL} build for the device
     */
    @NonNull
    public URL buildUrl(boolean secure, @Nullable String requestURI, @Nullable String requestURIQuery) {
        requestURI = requestURI == null ? "" : requestURI;
        requestURIQuery = requestURIQuery == null ? "" : requestURIQuery;
        try {
            URI httpURI = new URI(secure ? "https" : "http", null, mHostName, secure ? 443 : Constants.DEFAULT_PORT, requestURI, requestURIQuery, null);
            return httpURI.toURL();
        } catch (URISyntaxException | MalformedURLException ignore) {
            log().e(ignore, "Terrible URL...secure: %s, requestURI: %s, requestURIQuery: %s", secure,
                    requestURI, requestURIQuery);
        }
        try {
            URI httpURI = new URI(requestURI);
            return httpURI.toURL();
        } catch (URISyntaxException | MalformedURLException ignore) {
            log().e(ignore, "Terrible URL...secure: %s, requestURI: %s", secure, requestURI);
        }
        // This never returns null. When both attempts fail, the caller gets
        // DeviceAtlas.INVALID_URL.
        return DeviceAtlas.INVALID_URL;
    }

    /**
     * Attempts to resolve the host 'hostName' to an address.
     *
     * @return the {@code InetAddress} instance or null if the address cannot be resolved.
     */
    @Nullable
    InetAddress resolveHostAddress() {
        InetAddress result = null;
        if (!TextUtils.isEmpty(mHostName)) {
            try {
                // This may block while the name is resolved. An unknown host yields null.
                result = InetAddress.getByName(mHostName);
            } catch (UnknownHostException ignore) {
            }
        }
        return result;
    }

    /**
     * Use this to add transport-level headers that are required per call.
     * <p>
     * Returns the request unchanged.
     *
     * @param requestBuilder request to add additional parameters to.
     * @return the same request.
     */
    @NonNull
    @Override
    protected Request configureAdditionalRequestParams(@NonNull Request requestBuilder) {
        return requestBuilder;
    }

    private void queueHasEnabledResource(int resultId, @Nullable RequestCallback listener) {
        mSerializerClient.queueRequest(new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(queryResourceStateCallback,
                null,
                resultId,
                listener)));
    }

    private final DeviceProcessRequestCallback queryResourceStateCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            boolean hasEnabledResource = false;
            for (LEDMResource resource : resources.values()) {
                // Disabled resources count as well as ready ones. Deferred or unsupported
                // resources do not. An empty resource map gives false, delivered as a Boolean
                // object.
                hasEnabledResource |= resource.status == STATUS_OK || resource.status == RESOURCE_DISABLED;
            }
            return Message.obtain(null, operationId, STATUS_SUCCESS, 0, hasEnabledResource);
        }
    };

    public void queueDiscoveryTree(int resultId, @Nullable RequestCallback listener) {
        mSerializerClient.queueRequest(new AlwaysExecuteRequest(new DeviceProcessRequestParams(discoveryTreeCallback,
                null,
                resultId,
                listener)));
    }

    private DeviceProcessRequestCallback discoveryTreeCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            if (mDiscoveryTree == null) {
                // With no tree, arg1 is 10 and the object is DiscoveryTree.UNKNOWN_DEVICE.
                // Otherwise both args are 0 and the object is the tree.
                return Message.obtain(null, operationId, DeviceAtlas.REQUEST_RETURN_CODE__DATA_NOT_FOUND, STATUS_SUCCESS, DiscoveryTree.UNKNOWN_DEVICE);
            } else {
                return Message.obtain(null, operationId, STATUS_SUCCESS, STATUS_SUCCESS, mDiscoveryTree);
            }
        }
    };
    /**
     * Handles queuing request to save state
     */
    @NonNull
    private final DeviceProcessRequestCallback saveStateCallback =
            new DeviceProcessRequestCallback() {
                @Override
                public
                @Nullable
                Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
                    ArrayList<DiscoveryTreeItem> resourceInfo = new ArrayList<>();
                    if (mDiscoveryTree != null) {
                        resourceInfo.addAll(mDiscoveryTree.discoveryTreeItems);
                    }
                    Bundle outState = new Bundle();
                    // Version 1 is written. Restore reads it with a default of 0 when the key is
                    // missing.
                    outState.putInt(SAVED_VERSION_KEY, 1);
                    outState.putParcelableArrayList(RESOURCES_KEY, resourceInfo);

                    ArrayList<Bundle> handlerStateList = new ArrayList<>();
                    for (LEDMBase handler : enabledHandlerList) {
                        Bundle state = null;
                        // Only ready handlers are saved, and a handler that returns null is
                        // skipped.
                        if (handler.isReady()) {
                            state = handler.saveState();
                        }
                        if (state != null) {
                            state.putString(BASE_NAME_KEY, handler.getClass().getSimpleName());
                            handlerStateList.add(state);
                        }
                    }
                    outState.putParcelableArrayList(HANDLER_STATES_KEY, handlerStateList);
                    outState.putParcelable(NS_STATE_KEY, deviceXMLNSHandler.saveInstanceState());

                    int size = outState.getInt(SAVED_VERSION_KEY, 0);
                    log().d("HANDLER_MSG_SAVE_INSTANCE_STATE savedInstance instance state: bundleVersion %s\n%s", size, outState);

                    // arg1 is left at 0, which equals STATUS_SUCCESS, and the bundle is the
                    // message object.
                    return Message.obtain(null, operationId, outState);
                }
            };

    public void queueDebugDump() {
        mSerializerClient.queueRequest(
                new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(
                        debugDumpCallback,
                        null,
                        0,
                        null)));

    }

    /**
     * Logs debug details of handlers and resources;  call queueDebugDump
     */
    @NonNull
    private final DeviceProcessRequestCallback debugDumpCallback = new DeviceProcessRequestCallback() {
        @Override
        public
        @Nullable
        Message processRequest(@Nullable Object payload, int operationId, @Nullable RequestCallback requestCallback) {
            log().d("Devcom enabled resources:");
            for (Iterator<String> it = enabledHandlers.keySet().iterator(); it.hasNext(); ) {
                String res = it.next();
                log().d("\t%s", res);
            }
            for (ListIterator<LEDMBase> it = enabledHandlerList.listIterator(); it.hasNext(); ) {
                LEDMBase handler = it.next();
                String name = handler.getClass().getSimpleName();
                String[] uris = handler.getIdentityUris();
                log().d("%s handler supports resources:", name);
                for (String s : uris) {
                    log().d("\t%s", s);
                }
                if (handler.isReady()) {
                    log().d("%s handler debug data start ", name);
                    // Dumping is not read-only: onReset is called on every ready handler, enabled
                    // or disabled.
                    handler.onReset();
                    log().d("%s handler debug data end\n", name);
                }
            }
            log().d("Devcom disabled resources:");
            for (Iterator<String> it = disabledHandlers.keySet().iterator(); it.hasNext(); ) {
                String res = it.next();
                log().d("\t%s", res);
            }
            for (ListIterator<LEDMBase> it = disabledHandlerList.listIterator(); it.hasNext(); ) {
                LEDMBase handler = it.next();
                String name = handler.getClass().getSimpleName();
                String[] uris = handler.getIdentityUris();
                log().d("%s handler supports resources:", name);
                for (String s : uris) {
                    log().d("\t%s", s);
                }
                if (handler.isReady()) {
                    log().d("%s handler debug data start ", name);
                    handler.onReset();
                    log().d("%s handler debug data end\n", name);
                }
            }
            for (LEDMResource resource : resources.values()) {
                resource.logDetails(Device.this);
            }
            deviceXMLNSHandler.debug();
            return null;
        }
    };

    /**
     * Queues a command for a device resource
     */
    void queueResourceCommand(String resourceType, int commandId, Object payload, int resultId, @Nullable RequestCallback listener) {
        // The result id and listener are carried inside DeviceRequestParams too.
        // resourceRequestCallback reads them from there to deliver its own result.
        mSerializerClient.queueRequest(new OnlineOnlyExecuteRequest(new DeviceProcessRequestParams(resourceRequestCallback,
                new DeviceRequestParams(resourceType, commandId, payload, resultId, listener),
                resultId,
                listener)));
    }

    /**
     * Retrieve a {@link LEDMBase} handler if this resource is supported
     *
     * @param resourceType the resource to look for
     * @return an instance of the appropriate {@code LEDMBase} class, or null if the resource type isn't supported.
     */
    @Nullable
    LEDMBase getEnabledHandler(String resourceType) {
        return enabledHandlers.get(resourceType);
    }

    int getStatusCode(String resourceType, @Nullable ArrayList<Object> payload) {
        // This always reports STATUS_ENABLED, whatever the arguments are.
        return STATUS_ENABLED;
    }

    /**
     * STATUS_OK and STATUS_SUCCESS are both 0, so status checks against either one behave the
     * same.
     */
    private static final int STATUS_OK = 0;
    private static final int RESOURCE_DISABLED = 0xf00d;
    private static final int STATUS_ENABLED = 1;
    /**
     * had status of deferred. cannot yet do request
     */
    static final int RESOURCE_DEFERRED = 0xdead;
    /**
     * unsupported resourceData
     */
    static final int RESOURCE_NOT_SUPPORTED = 0xbeef;
    static final int STATUS_SUCCESS = 0;
    public static final int STATUS_UNKNOWN = -1;
    private static final String SAVED_VERSION_KEY = "deviceSavedInstanceBundleVersion";
    private static final String RESOURCES_KEY = "deviceLEDMResources";
    private static final String HANDLER_STATES_KEY = "ledmHandlerStates";
    private static final String BASE_NAME_KEY = "ledmBaseName";
    private static final String NS_STATE_KEY = "ledmNSState";

    @NonNull
    public URL getHttpUrl(boolean secure, @Nullable String requestURI) {
        // The query passed is null, so this method gives no trailing question mark.
        return buildUrl(secure, requestURI, null);
    }

    public static final class Constants implements HttpConstants, XMLConstants {
        /**
         * The default HTTP port used to reach a device.
         */
        private static final int DEFAULT_PORT = 8080;
    }

    /**
     * Parameters of a queued resource command
     */
    private final class DeviceRequestParams {
        final String resourceName;
        final int commandId;
        final int requestId;
        final Object payload;
        final RequestCallback callback;

        DeviceRequestParams(String resourceName, int commandId, Object payload, int requestId, @Nullable RequestCallback callback) {
            this.resourceName = resourceName;
            this.commandId = commandId;
            this.requestId = requestId;
            this.payload = payload;
            this.callback = callback;
        }
    }
    /**
     * Object used to specify the LEDM-specific handler type, support status, and discovery data for a resource found during the discovery process.
     */
    private static final class LEDMResource {
        final String resourceName;
        /**
         * Null for manually added resources
         */
        private final DiscoveryTreeItem treeItem;
        public final LEDMBase handler;
        public final int status;

        LEDMResource(String resourceName, LEDMBase handler, DiscoveryTreeItem treeItem, int status) {
            this.resourceName = resourceName;
            this.treeItem = treeItem;
            this.handler = handler;
            this.status = status;
        }

        void logDetails(Device device) {
            if (treeItem != null) {
                device.log().d("LEDM Resource: %s\n\tresourceStatus: %s", resourceName,status);
                String type = "Other";
                if (treeItem.getClass().equals(DiscoveredInterface.class)) {
                    type = "IFC";
                } else if (treeItem.getClass().equals(DiscoveredTree.class)) {
                    type = "Tree";
                }

                device.log().d("\t%s resource type: %s", type, treeItem.resourceType);
                device.log().d("\tURI: %s", treeItem.resourceURI);
                device.log().d("\tRevision: %s", treeItem.revision == null ? "" : treeItem.revision);
            } else {
                device.log().d("LEDM Resource: %s\n\tManually added", resourceName);
            }
        }
    }

    /**
     * Use this to perform a long running task.
     */
    final class LongRunningTask {
        @Nullable
        private Thread thread = null;
        @Nullable
         Object payload = null;
        @Nullable
        LongRunningTaskHandler taskHandler = null;
        @Nullable
        private LongRunningTaskCleanup taskCleanup = null;
        private boolean started = false;
        private LEDMResource resource;

        LongRunningTask(LEDMResource resource) {
            this.resource = resource;
        }

        /**
         * queueExecution and start2 exclude each other through started. A queued task runs only
         * its cleanup and then leaves the task list; start2 will not run it afterwards.
         */
        public synchronized void queueExecution() {
            // only queue once, and only if no thread has been created for this
            if (thread == null && !started) {
                started = true;
                mSerializerClient.queueRequest(new AlwaysExecuteRequest(new DeviceProcessRequestParams(longRunningTaskCallback,
                        this,
                        0,
                        null)));
            }
        }

        /**
         * Called on the serializer client thread
         */
        void runCleanup() {
            //always execute this
            if (taskCleanup != null) {
                taskCleanup.onCleanup(payload);
            }
        }

        /**
         * Only works when started
         */
        public synchronized void cancel() {
            // a thread has been created for this already
            if (thread != null && started) {
                thread.interrupt();
            }
        }

        /**
         * Runs the task handler on a new thread, once.
         *
         * @param taskHandlerToUse the {@link LongRunningTaskHandler} to use
         * @param payload          the payload
         * @param taskCleanupToUse the {@link LongRunningTaskCleanup}
         */
        public synchronized void start2(LongRunningTaskHandler taskHandlerToUse, Object payload, LongRunningTaskCleanup taskCleanupToUse) {
            // only start if no thread has been created for this
            if (thread == null && !started) {
                started = true;
                taskHandler = taskHandlerToUse;
                this.payload = payload;
                taskCleanup = taskCleanupToUse;
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deviceLastHttpResponse.set(null);
                        // Each task thread gets its own namespace-aware parser. If creation fails,
                        // the task still runs, but parseXmlResponse on this thread returns without
                        // parsing.
                        SAXParserFactory mmFactory = SAXParserFactory.newInstance();
                        mmFactory.setNamespaceAware(true);
                        try {
                            SAXParser mmParser = mmFactory.newSAXParser();
                            XMLReader mmReader = mmParser.getXMLReader();
                            mmReader.setContentHandler(new RestXMLParser());
                            deviceXMLParsers.set(mmReader);
                        } catch (ParserConfigurationException | SAXException ioEx) {
                            log().e(ioEx);
                        }


                        if (taskHandler != null) {
                            try {
                                // A handler exception is logged, and the per-thread cleanup and
                                // queued cleanup below still run.
                                taskHandler.execute(payload);
                            } catch (Exception ex) {
                                log().e(ex);
                            }
                        } else {
                            getDevice().log().e("Task handler null, unable to execute request");
                        }

                        //cleanup before next request is processed if there is one
                        deviceXMLParsers.remove();
                        httpConsumeContent();

                        // Cleanup and removal from the task list run on the serializer thread,
                        // through longRunningTaskCallback.
                        mSerializerClient.queueRequest(new AlwaysExecuteRequest(new DeviceProcessRequestParams(longRunningTaskCallback,
                                    LongRunningTask.this,
                                    0,
                                    null)));

                    }

                });//new Runnable
                thread.start();
            }
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "LongRunningTask for: %s", resource.toString());
        }

        /**
         * False only while a started task's handler is not complete
         */
        boolean canQuit() {
            // A started task blocks quitting until its handler reports that it is complete. A task
            // that was never started, or was only queued, never blocks.
            return thread == null || !started || taskHandler == null || taskHandler.isComplete();
        }

        final Device getDevice() {
            return Device.this;
        }
    }

    /**
     * Interface for performing a long running task.
     */
    interface LongRunningTaskHandler {
        boolean isComplete();

        void execute(Object payload);
    }

    /**
     * Called on the serializer client thread after a long running task has finished.
     */
    interface LongRunningTaskCleanup {
        void onCleanup(Object payload);
    }

    public static class Builder extends DiscoveryTreeDevice.Builder<Device, Builder> {
        @Nullable List<Class> includedHandlers = null;
        @Nullable List<Class> excludedHandlers = null;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull DeviceAtlas atlas) {
            super(atlas);
        }

        /**
         * If the target device doesn't support (or you do not wish to work with) a set of resources supported by the default set of LEDM handler
         * classes used by a {@link Device} object, pass those handler class references to this method to remove them from the default list.
         * <br>If the {@link #excludeHandlers(Collection)} method is not called, the builder will include all device handlers by default, and thus
         * a {@link Device} object created via {@link #build()} method will include the default handler classes listed in {@link #DEFAULT_HANDLER_CLASSES}
         * minus the specified handler(s) removed.
         *
         * @param handler one (or more) handler classes to exclude from the {@link Device}
         * @return this builder object, used to chain build calls
         * @see #DEFAULT_HANDLER_CLASSES
         */
        @NonNull
        public Builder excludeHandler(@Nullable Class handler) {
            // Calling this with null still creates the list, which leaves it empty rather than
            // null.
            if (excludedHandlers == null) {
                excludedHandlers = new ArrayList<>();
            }
            if (handler != null && !excludedHandlers.contains(handler)) {
                excludedHandlers.add(handler);
            }
            return this;
        }

        /**
         * If the target device doesn't support (or you do not wish to work with) a set of resources supported by the default set of LEDM handler
         * classes used by a {@link Device} object, pass those handler class references to this method to remove them from the default list.
         * <br>If the {@link #excludeHandlers(Collection)} method is not called, the builder will include all device handlers by default, and thus
         * a {@link Device} object created via {@link #build()} method will include the default handler classes listed in {@link #DEFAULT_HANDLER_CLASSES}
         * less the handler(s) removed.
         *
         * @param handlers one (or more) handler classes to exclude from the {@link Device}
         * @return this builder object, used to chain build calls
         * @see #DEFAULT_HANDLER_CLASSES
         */
        @NonNull
        public Builder excludeHandlers(@Nullable Collection<Class> handlers) {
            if (handlers != null) {
                for (Class handler : handlers) {
                    excludeHandler(handler);
                }
            }
            return this;
        }

        /**
         * <br>If the {@link #includeHandlers(Collection)} method is
         * not called, the builder will include all device handlers by default, and thus a {@link Device} object created via {@link #build()}
         * method will include the default handler classes listed in {@link #DEFAULT_HANDLER_CLASSES} less the handler(s) removed.
         *
         * @param handler one (or more) handler classes to include in the {@link Device}
         * @return this builder object, used to chain build calls
         * @see #DEFAULT_HANDLER_CLASSES
         */
        @NonNull
        public Builder includeHandler(@Nullable Class handler) {
            // Calling includeHandler(null) still creates an empty list. The constructor then sees
            // a non-null, empty list and enables no handlers at all. includeHandlers with an empty
            // collection never calls this method, so it keeps the defaults.
            if (includedHandlers == null) {
                includedHandlers = new ArrayList<>();
            }
            if (handler != null && !includedHandlers.contains(handler)) {
                includedHandlers.add(handler);
            }
            return this;
        }

        /**
         * If the target device doesn't support (or you do not wish to work with) a set of resources supported by the default set of LEDM handler
         * classes used by a {@link Device} object, pass those handler class references to this method in order to interact only with those
         * resources.
         * <br>If the {@link #excludeHandlers(Collection)} method is
         * not called, the builder will include all device handlers by default, and thus a {@link Device} object created via {@link #build()}
         * method will include the default handler classes listed in {@link #DEFAULT_HANDLER_CLASSES} less the handler(s) removed.
         *
         * @param handlers one (or more) handler classes to include in the {@link Device}
         * @return this builder object, used to chain build calls
         * @see #DEFAULT_HANDLER_CLASSES
         */
        @NonNull
        public Builder includeHandlers(@Nullable Collection<Class> handlers) {
            if (handlers != null) {
                for (Class handler : handlers) {
                    includeHandler(handler);
                }
            }
            return this;
        }

        @Override
        protected void checkParameters() throws InvalidParameterException {
            super.checkParameters();
        }

        @NonNull
        @Override
        protected Builder builder() {
            return this;
        }

        @NonNull
        @Override
        protected Device createInstance() {
            return new Device(this);
        }
    }

    /**
     * Handles queuing of requests to device
     */
    private static class DeviceCommandHandler extends RequestSerializerClient {

        /**
         * A weak reference keeps this client from holding the Device alive. Once the Device is
         * collected, quitting is allowed and cleanup is skipped.
         */
        private WeakReference<Device> deviceRef;

        DeviceCommandHandler(Device device) {
            this.deviceRef = new WeakReference<>(device);
        }

        @Override
        protected boolean canClientQuit() {
            boolean result = true;
            Device device = deviceRef.get();
            if (device == null) {
                return result;
            }
            // One unfinished long running task is enough to keep the client from quitting.
            for (LongRunningTask task : device.longRunningTasks) {
                if (!task.canQuit()) {
                    result = false;
                    break;
                }
            }
            return result;
        }

        @Override
        protected void cleanupClient() {
            Device device = deviceRef.get();
            if (device == null) {
                return;
            }


            for (Iterator<LEDMBase> it = device.enabledHandlerList.iterator(); it.hasNext(); ) {
                LEDMBase handler = it.next();
                if (handler.isReady()) {
                    // Only enabled handlers that are ready are marked finished. Disabled handlers
                    // are never touched here.
                    handler.markFinished();
                }
            }
        }
    }

}
