/*
 * Keeps the offset between the device clock and the server clock. setServerTime derives the offset
 * from a server timestamp in seconds, and getCurrentTime adds it to the local millisecond clock.
 * Until a timestamp arrives in this process, getCurrentTime falls back to the offset stored in
 * PSP.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

/**
 * 服务器时间
 */

public class ServerTimeUtils {
    //本地与服务器的时间差
    private static volatile long offsetTimeLocalServer = Long.MIN_VALUE;
    /**
     * Only the first accepted timestamp in each process is written to PSP; later ones update
     * memory only.
     */
    private static boolean isSaved = false;
    private static final String OFFSET_TIME_LOCAL_SERVER = "offset_time_local_server";
    // 服务器时间
    private static final String SERVER_TIME = "server_time";
    private static volatile long lastServerTime = 0;
    //按服务器时间校正后的当前时间
    public static long getCurrentTime(){
        long offset = offsetTimeLocalServer;
        if (offset == Long.MIN_VALUE){
            offset = PSP.getInstance().getLong(OFFSET_TIME_LOCAL_SERVER, 0);
        }
        return offset + System.currentTimeMillis();
    }

    public static void setServerTime(long time){
        if (lastServerTime == 0) {
            lastServerTime = PSP.getInstance().getLong(SERVER_TIME, 0);
        }
        if (lastServerTime > 0 && time <= lastServerTime) {
            return;
        }
        // With a server time of 1,000,000 s and a local clock of 999,999,500 ms, the offset is 500
        // ms.
        offsetTimeLocalServer = time * 1000 - System.currentTimeMillis();
        lastServerTime = time;
        if (!isSaved) {
            //保存时间差
            PSP.getInstance().put(OFFSET_TIME_LOCAL_SERVER,offsetTimeLocalServer);
            PSP.getInstance().put(SERVER_TIME,time);
            isSaved = true;
        }
    }
}
