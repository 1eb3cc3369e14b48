/*
 * Netty handler for one device connection; it receives whole byte arrays from the decoder ahead of
 * it. When the channel becomes active, it stores the context, starts the handshake and reports the
 * channel as up. While the handshake runs, every inbound array goes to HandshakeUtils; afterwards,
 * arrays go to the data callback. sendData writes through the stored context and waits for the
 * write, and HandshakeUtils reports back through notifyHandshakeResult.
 */
package com.gallanor.hiotservice.socket;

import com.gallanor.hiotservice.utils.CommonUtils;
import com.gallanor.log.LogUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;

public class MyChannelHandle extends SimpleChannelInboundHandler<byte[]> {

    private String TAG = "MyNettyChannelHandle";

    private ConnectWlanDeviceCallback deviceCallback;

    private ChannelHandlerContext channelContext;

    private DataReceiveCallback dataCallback;

    private HandshakeUtils handshakeUtils;

    public MyChannelHandle(ConnectWlanDeviceCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
        this.handshakeUtils = new HandshakeUtils(this);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, byte[] bytes) throws Exception {
        LogUtils.d("channelRead0 msg = "+ CommonUtils.bytesToHexString(bytes));
        if (handshakeUtils.isHandshaking()) {
            LogUtils.e("安全握手进行中");
            handshakeUtils.handleMessage(bytes);
        } else {
            // Outside the handshake, an array of at least 22 bytes whose byte at index 4 is 5 is
            // logged as a pong and not forwarded; other arrays are dropped when no data callback
            // is set.
            if (bytes != null && bytes.length >= 22 && bytes[4] == 5) {
                LogUtils.d("收到pong");
            } else if (dataCallback != null) {
                dataCallback.onDataReceived(bytes);
            }
        }
    }

    public void closeChannel(){
        if (channelContext != null && channelContext.channel().isActive()) {
            channelContext.channel().close();
            channelContext = null;
        }
    }

    /**
     * Blocks up to 20 s for the write and returns false when there is no stored context, when the
     * write fails or when it has not finished in time.
     */
    public boolean sendData(byte[] data) throws InterruptedException {
        LogUtils.d("data.length = " + data.length + " data = "+ CommonUtils.bytesToHexString(data));
        boolean isSent = false;
        if (channelContext != null) {
            ChannelFuture futureObject = channelContext.writeAndFlush(data);
            futureObject.await(20000, TimeUnit.MILLISECONDS);

            LogUtils.v("future.isSuccess() = " + futureObject.isSuccess() + "  future.isDone() = " + futureObject.isDone() + " future.isCancelled() = " + futureObject.isCancelled());
            isSent = futureObject.isSuccess();
        }else {
            LogUtils.e("ctx == null is " + (channelContext == null));
        }
        return isSent;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogUtils.e("channelInactive");
        deviceCallback.onChannelStateChanged(false);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // An earlier channel that is still active is closed before the new context is stored, and
        // the context must be stored before sendHello because its send goes through it.
        closeChannel();
        channelContext = ctx;
        LogUtils.e("channelActive");
        handshakeUtils.sendHello();
        deviceCallback.onChannelStateChanged(true);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
    }

    public DataReceiveCallback getDataCallback() {
        return dataCallback;
    }

    public void notifyHandshakeResult(boolean result){
        deviceCallback.onHandshakeResult(result);
    }

    public void setDataCallback(DataReceiveCallback dataCallback) {
        this.dataCallback = dataCallback;
    }
}
