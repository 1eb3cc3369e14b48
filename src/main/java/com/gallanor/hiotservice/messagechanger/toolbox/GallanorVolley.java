package com.gallanor.hiotservice.messagechanger.toolbox;

import android.content.Context;

import com.gallanor.hiotservice.messagechanger.GallanorNetwork;
import com.gallanor.hiotservice.messagechanger.GallanorRequestQueue;

/**
 * 请求队列创建工具类
 */
public class GallanorVolley {

    //通讯接口日志
    private static final String LOG_TAG = "volley";

    /**
     *
     * @param context 上下文对象，这里未使用
     * @param stack 网络实现
     * @return A started {@link GallanorRequestQueue} instance.
     */
    private static GallanorRequestQueue startQueue(Context context, GallanorNetwork stack){
        // The context is not used; the queue depends only on the network.
        GallanorRequestQueue queue = new GallanorRequestQueue(stack);
        queue.start();
        return queue;
    }

    /**
     * 创建HanntoRequestQueue，使用指定的协议栈，并启动队列
     * @param context
     *@param stack 底层数据通讯接口, 为null时使用默认协议栈
     * @return 启动的{@link GallanorRequestQueue}实例。
     */
    public static GallanorRequestQueue newRequestQueueWithStack(Context context, GallanorInterfaceStack stack){
        GallanorNetwork network ;
        // A null stack gives GallanorBasicStack, so every request gets the same fixed one-byte
        // answer and nothing is sent.
        if (stack == null) {
            network = new GallanorBasicNetwork(new GallanorBasicStack());
        } else {
            network = new GallanorBasicNetwork(stack);
        }
        return startQueue(context,network);
    }

    /**
     * 创建使用默认协议栈的请求
     *
     * @return 启动的{@link GallanorRequestQueue}实例
     */
    public static GallanorRequestQueue newRequestQueue(Context context){
        // A default queue never reaches a device; pass a stack to newRequestQueueWithStack for
        // real traffic.
        return newRequestQueueWithStack(context,null);
    }

}
