/*
 * Finds devices on the local network with Android's NsdManager and opens a Netty TCP connection to
 * one of them. A single shared instance holds the state. init must supply the NsdManager before
 * any discovery, every found service is resolved, and only resolved services whose TXT record
 * matches the requested product or pid list are reported. connect builds a fresh pipeline ending
 * in a new MyChannelHandle, which runs the handshake; sendData and the data-callback methods work
 * through that handle, so they need a prior connect.
 */
package com.gallanor.hiotservice.socket;

import android.app.Application;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.log.LogUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.Map;

public class SocketManager {

    private static final String TAG = "SocketManager";

    private static final String SERVICE_TYPE = "_hniot._tcp";

    /**
     * Limit on consecutive resolve retries after FAILURE_ALREADY_ACTIVE.
     */
    private static final int MAX_RESOLVE_RETRY = 30;
    private boolean discovering = false;

    private MyChannelHandle channelHandle;

    private EventLoopGroup eventLoopGroup;

    private ChannelFuture connectFuture;

    private SocketChannel socketChannel;

    private NsdManager nsdManager;

    private NsdManager.DiscoveryListener discoveryListener;

    /**
     * One counter shared by all services; it is reset to 0 by any successful resolve and when a
     * service runs out of retries.
     */
    private int resolveRetryCount = 0;

    /**
     * Created when the class loads; getInstance always returns this object.
     */
    private static SocketManager INSTANCE = new SocketManager();

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any discovery starts, because discovery and resolving use nsdManager.
     */
    public void init(Application context){
        nsdManager = (NsdManager)context.getSystemService(Context.NSD_SERVICE);
    }

    /**
     * Replaces discoveryListener on every call, so stopDiscovery stops the listener of the most
     * recently started discovery. Found services go straight to resolution, while losses and start
     * or stop failures are passed to the callback.
     */
    private void createDiscoveryListener(String product, String[] pids, WlanDiscoverCallback callback) {
        discoveryListener = new NsdManager.DiscoveryListener() {

            @Override
            public void onDiscoveryStarted(String regType) {
                LogUtils.e("onDiscoveryStarted=>" + regType);
                discovering = true;
                callback.onDiscoveryStarted();
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                LogUtils.e("onDiscoveryStopped=>" + serviceType);
                discovering = false;
                callback.onDiscoveryStopped(serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                LogUtils.e("NsdServiceInfo=>" + serviceInfo.toString());
                resolveFound(product, pids, serviceInfo, callback);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                LogUtils.e("onServiceLost=>" + serviceInfo.toString());
                callback.onServiceLost(toDevice(serviceInfo));
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LogUtils.e("onStartDiscoveryFailed: serviceType: " + serviceType + "errorCode: " + errorCode);
                callback.onStartDiscoveryFailed(serviceType,errorCode);
                discovering = false;
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                // Stopping is tried once more with the same listener, with errors ignored, before
                // the failure is reported.
                LogUtils.e("onStopDiscoveryFailed: serviceType: " + serviceType + "errorCode: " + errorCode);
                try {
                    nsdManager.stopServiceDiscovery(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onStopDiscoveryFailed(serviceType,errorCode);
            }
        };
    }

    /**
     * A non-empty product takes priority over pids in the resolve filter; serviceType is passed to
     * NsdManager as given.
     */
    public void startDiscoveryByProduct(String product,String serviceType, String[] pids, WlanDiscoverCallback callback) {
        createDiscoveryListener(product, pids, callback);
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    public void startDiscoveryByType(String serviceType,String[] pids, WlanDiscoverCallback callback) {
        startDiscoveryByProduct(null,serviceType,pids,callback);
    }

    /**
     * Uses the default service type and filters by pid only.
     */
    public void startDiscovery(String[] pids, WlanDiscoverCallback callback) {
        startDiscoveryByType(SERVICE_TYPE, pids, callback);
    }


    /**
     * Waits 10 ms on the calling thread, then asks NsdManager to resolve the service with a new
     * listener that either retries or reports.
     */
    private void resolveService(String product,String[] pids,NsdServiceInfo serviceInfo,WlanDiscoverCallback callback) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        NsdManager.ResolveListener resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // Only FAILURE_ALREADY_ACTIVE is retried, immediately through resolveFound, up to
                // 30 times; on the 31st such failure the counter resets and the failure is
                // reported. Internal-error and max-limit codes are reported at once, and other
                // codes are dropped without a report.
                switch (errorCode) {
                    case NsdManager.FAILURE_ALREADY_ACTIVE:
                        if (getResolveRetryCount() < MAX_RESOLVE_RETRY) {
                            setResolveRetryCount(getResolveRetryCount() + 1);
                            resolveFound(product,pids,serviceInfo,callback);
                        }else {
                            setResolveRetryCount(0);
                            callback.onResolveFailed(toDevice(serviceInfo), errorCode);
                        }
                        break;
                    case NsdManager.FAILURE_INTERNAL_ERROR:
                        callback.onResolveFailed(toDevice(serviceInfo), errorCode);
                        break;
                    case NsdManager.FAILURE_MAX_LIMIT:
                        callback.onResolveFailed(toDevice(serviceInfo), errorCode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                LogUtils.e("NsdServiceInfo =>" + serviceInfo.toString());
                setResolveRetryCount(0);
                // TXT values arrive as raw bytes and are decoded as strings; a missing key leaves
                // that field unset, and a number that fails to parse is printed and skipped.
                Map<String,byte[]> map = serviceInfo.getAttributes();
                String pid = "";
                GallanorDevice gallanorDevice = new GallanorDevice();
                if (map.containsKey("pid")&&map.get("pid")!=null){
                    pid = new String(map.get("pid"));
                    try {
                        gallanorDevice.setPid(Integer.parseInt(pid));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (map.containsKey("mac")&&map.get("mac")!=null){
                    gallanorDevice.setMac(new String(map.get("mac")));
                }
                if (map.containsKey("modelName")&&map.get("modelName")!=null){
                    gallanorDevice.setModel(new String(map.get("modelName")));
                }
                if (map.containsKey("bindState")&&map.get("bindState")!=null){
                    try {
                        gallanorDevice.setBindState(Integer.parseInt(new String(map.get("bindState"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (map.containsKey("cloudState")&&map.get("cloudState")!=null){
                    try {
                        gallanorDevice.setCloudState(Integer.parseInt(new String(map.get("cloudState"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                gallanorDevice.setHostName(serviceInfo.getHost().getHostAddress());
                gallanorDevice.setPort(serviceInfo.getPort());
                gallanorDevice.setDeviceName(serviceInfo.getServiceName());
                gallanorDevice.setConnectType(Config.CONNECT_TYPE_WLAN);
                gallanorDevice.setNsdServiceInfo(serviceInfo);
                gallanorDevice.setCreateTime(System.currentTimeMillis());
                // When a product is given, the device is reported only if its TXT product equals
                // it, so services without a product key are dropped. Otherwise pids must be
                // non-null, and the device is reported once per matching entry; e.g. pids
                // {"101","202"} with TXT pid "202" reports it once, and a service without a pid
                // matches only an empty entry.
                if (!TextUtils.isEmpty(product)){
                    if (map.containsKey("product")){
                        if (new String(map.get("product")).equals(product))
                            callback.onServiceResolved(gallanorDevice);
                    }
                }else {
                    for (int i = 0; i < pids.length; i++) {
                        if (pids[i].equals(pid))
                            callback.onServiceResolved(gallanorDevice);
                    }
                }
            }
        };

        nsdManager.resolveService(serviceInfo, resolveListener);
    }

    /**
     * Builds a device that carries only the name, service info, connect type and time, for loss
     * and resolve-failure reports.
     */
    private GallanorDevice toDevice(NsdServiceInfo serviceInfo){
        GallanorDevice gallanorDevice = new GallanorDevice();
        gallanorDevice.setNsdServiceInfo(serviceInfo);
        gallanorDevice.setDeviceName(serviceInfo.getServiceName());
        gallanorDevice.setConnectType(Config.CONNECT_TYPE_WLAN);
        gallanorDevice.setCreateTime(System.currentTimeMillis());
        return gallanorDevice;
    }

    /**
     * Stops the listener created last; any error is printed and ignored.
     */
    public void stopDiscovery() {
        try {
            nsdManager.stopServiceDiscovery(discoveryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new handle and event loop group and replaces the fields; the result
     * arrives asynchronously through onConnectResult.
     */
    public void connect(String hostname, int port,ConnectWlanDeviceCallback deviceCallback){
        channelHandle = new MyChannelHandle(deviceCallback);
        eventLoopGroup = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap()
                .channel(NioSocketChannel.class)
                .group(eventLoopGroup)
                .option(ChannelOption.SO_KEEPALIVE,true)
                .option(ChannelOption.TCP_NODELAY,true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel socketChannel) throws Exception {
                        ChannelPipeline pipeline = socketChannel.pipeline();
                        // Fires a writer-idle event after 3 s without writes; the handle passes it
                        // on unchanged.
                        pipeline.addLast(new IdleStateHandler(0, 3, 0));
                        // The encoder turns outbound byte arrays into buffers, and the decoder
                        // hands each inbound buffer to the handle as a byte array, so the handle
                        // must come after both.
                        pipeline.addLast(new ByteArrayEncoder());
                        pipeline.addLast(new ByteArrayDecoder());
                        pipeline.addLast(channelHandle);
                    }
                });
        bootstrap.connect(new InetSocketAddress(hostname, port))
                .addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        // On success the channel is stored; on failure the channel is closed and
                        // this connection's event loop group is shut down.
                        if (channelFuture.isSuccess()){
                            LogUtils.e("connect success");
                            deviceCallback.onConnectResult(true);
                            socketChannel = (SocketChannel)channelFuture.channel();
                        }else {
                            LogUtils.e("connect failed future.cause() = " + (channelFuture.cause()==null?"null":channelFuture.cause().getMessage()));
                            deviceCallback.onConnectResult(false);
                            channelFuture.channel().close();
                            eventLoopGroup.shutdownGracefully();
                        }
                    }
                });
    }

    /**
     * Closing goes through the handle; Netty then fires channelInactive, which reports the channel
     * as down.
     */
    public void disconnect(){
        LogUtils.e("disconnect");
        if (channelHandle != null) {
            channelHandle.closeChannel();
        }
    }

    /**
     * Needs a prior connect, because channelHandle is set only there; returns false when
     * interrupted or when the write does not succeed.
     */
    public boolean sendData(byte[] bytes){
        boolean isSend = false;
        try {
            isSend = channelHandle.sendData(bytes);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isSend;
    }

    public DataReceiveCallback getDataCallback(){
        if (channelHandle != null) {
            return channelHandle.getDataCallback();
        }
        return null;
    }

    /**
     * Takes effect only after connect; each connect creates a new handle, so the callback must be
     * set again after reconnecting.
     */
    public void setDataCallback(DataReceiveCallback callback){
        if (channelHandle != null) {
            channelHandle.setDataCallback(callback);
        }
    }

    /**
     * Package-private accessors for the resolve counter and the connection objects.
     */
    int getResolveRetryCount() {
        return resolveRetryCount;
    }

    EventLoopGroup getEventLoopGroup() {
        return eventLoopGroup;
    }

    MyChannelHandle getChannelHandle(){
        return channelHandle;
    }

    NsdManager getNsdManager() {
        return nsdManager;
    }

    void setResolveRetryCount(int count) {
        resolveRetryCount = count;
    }

    void setDiscovering(boolean discovering) {
        this.discovering = discovering;
    }

    void setSocketChannel(SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }

    /**
     * Shared entry point for the first resolve of a found service and for each retry.
     */
    void resolveFound(String product,String[] pids , NsdServiceInfo obj, WlanDiscoverCallback callback) {
        resolveService(product,pids,obj, callback);
    }
}
