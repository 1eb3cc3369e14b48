/*
 * Sends requests through the SocketManager singleton and blocks the calling thread until a
 * matching reply arrives or the wait times out. JSON requests are sent as one encrypted frame, and
 * the caller waits in syncWaiters under its request id. File requests are sent in packetSize
 * chunks as numbered subpackages with progress reports, and the caller then waits in jobWaiters
 * under its job id. onDataReceived decodes each incoming frame as JSON, stores the raw frame in
 * responses under the matching id and notifies the waiting thread, which removes both entries.
 */
package com.gallanor.hiotservice.messagechanger.toolbox;

import android.text.format.DateFormat;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.hiotservice.messagechanger.GallanorError;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;
import com.gallanor.hiotservice.messagechanger.ProgressListener;
import com.gallanor.hiotservice.messagechanger.request.GallanorFileRequest;
import com.gallanor.hiotservice.messagechanger.request.GallanorWlanJsonRequest;
import com.gallanor.hiotservice.socket.DataReceiveCallback;
import com.gallanor.hiotservice.socket.HandshakeUtils;
import com.gallanor.hiotservice.socket.SocketManager;
import com.gallanor.hiotservice.socket.Utils;
import com.gallanor.hiotservice.utils.GallanorPackage;
import com.gallanor.hiotservice.utils.SecryptUtil;
import com.gallanor.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底层接口实现
 */
public class GallanorStack implements GallanorInterfaceStack, DataReceiveCallback {
    /**等待回复的超时时间*/
    private static int responseTimeoutMs = 5*1000;

    /**同步请求等待队列*/
    private ConcurrentHashMap<Integer, Object> syncWaiters = new ConcurrentHashMap<>();
    /**文件分包大小*/
    private int packetSize=880;
    /**业务请求等待队列*/
    private ConcurrentHashMap<Integer, Object> jobWaiters = new ConcurrentHashMap<>();
    /**返回回复队列*/
    private ConcurrentHashMap<Integer, byte[]> responses =  new ConcurrentHashMap<>();

    public GallanorStack()
    {
        // The receive callback is registered only when LINK_TYPE is 1; otherwise this constructor
        // leaves it unregistered.
        if (Config.LINK_TYPE == 1) {
            SocketManager.getInstance().setDataReceiveCallback(this);
        }
    }

    @Override
    public RawResponse executeRequest(GallanorRequest<?> request) throws IOException, GallanorError {
        if (request instanceof GallanorWlanJsonRequest) {
            return sendWlanJsonRequest(request);
        } else if (request instanceof GallanorFileRequest) {
            return sendFileRequest(request);
        }
        // Any other request type gets null instead of a response.
        return null;
    }


    private RawResponse sendFileRequest(GallanorRequest<?> request) throws GallanorError {
        LogUtils.e("handlePrintJobRequest");
        GallanorFileRequest printJobRequest = (GallanorFileRequest)request;
        ProgressListener progress = printJobRequest.getProgressListener();
        String filePath = printJobRequest.getPath();
        try {
            // A null listener throws here, and the catch below turns that into a GallanorError.
            progress.onProgress(true, 0, null);
            FileInputStream inputStream = new FileInputStream(filePath);
            long totalBytes = new File(filePath).length();
            // The count is rounded up. For example, 2000 bytes at 880 per packet is 2.27, giving 3
            // packets. An empty file gives 0 packets, skips the loop and goes straight to the
            // wait.
            int totalPacageCount = (int) Math.ceil(totalBytes * 1.0 / packetSize);
            LogUtils.e("totalBytes = " + totalBytes + " totalPacageCount = " + totalPacageCount);
            byte[] buffer = new byte[packetSize];
            int currPackage = 1;
            // read returns -1 at end of file, which ends the loop.
            int length = inputStream.read(buffer);
            while (length > 0) {
                LogUtils.d("开始发送第" + currPackage + "包 总包数 = " + totalPacageCount);

                PackageBuilder packageBuilder = new PackageBuilder();
                packageBuilder.setSubpackage(true);
                packageBuilder.setConnectType((byte) 2);
                packageBuilder.setInteractive((byte) 6);
                packageBuilder.setEncoding((byte) 1);

                // A short final chunk is copied to an array of exact length, so the stale tail of
                // the reused buffer is not sent.
                if (length < packetSize) {
                    byte[] temBody = new byte[length];
                    System.arraycopy(buffer, 0, temBody, 0, length);
                    packageBuilder.setBuff(temBody);
                } else {
                    packageBuilder.setBuff(buffer);
                }
                // The copy detaches the body from buffer, which the next read overwrites.
                byte[] resultBytes = new byte[packageBuilder.getBuff().length];
                System.arraycopy(packageBuilder.getBuff(), 0, resultBytes, 0, packageBuilder.getBuff().length);

                LogUtils.e("newBody--->" + Utils.bytesToHex(resultBytes));
                if (Config.NEED_ENCRYPT) {
                    resultBytes = SecryptUtil.encrypt(resultBytes);
                }
                LogUtils.e("NEED_ENCRYPT newBody--->" + Utils.bytesToHex(resultBytes));
                // If encryption yields null, an empty body is sent rather than aborting the
                // transfer.
                if (resultBytes == null) {
                    LogUtils.e("加密异常 结果为null");
                    resultBytes = new byte[0];
                }

                LogUtils.d("packageBuilder.getBuff().length = " + packageBuilder.getBuff().length);

                // Each frame takes the next shared sequence number. It carries the total packet
                // count and this packet's 1-based index, with version and reserve from a fresh
                // builder.
                byte[] sendBytes = new GallanorPackage.Builder().version((byte) packageBuilder.getVersion()).
                        reserve(packageBuilder.getReserve()).connectType(packageBuilder.getConnectType()).interactive(packageBuilder.getInteractive()).
                        encoding(packageBuilder.getEncoding()).status(0).sequence(HandshakeUtils.sequenceNumber++).totalPackages(totalPacageCount).
                        currentPackage(currPackage).subpackage(true).encryptType(5)
                        .body(resultBytes).build();

                LogUtils.e("buff--->" + Utils.bytesToHex(sendBytes));

                // When a send is refused, the remaining packets are skipped and the call returns
                // the one-byte response {2} without waiting for a reply.
                boolean bool = SocketManager.getInstance().send(sendBytes);
                if (!bool) {
                    inputStream.close();
                    return new RawResponse(new byte[]{2});
                }
                // The percentage is truncated. For example, packet 2 of 3 gives 66.
                int precent = (int)((currPackage * 100.0F) / totalPacageCount);
                progress.onProgress(true, precent, null);
                currPackage++;
                length = inputStream.read(buffer);
            }
            inputStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            // Any failure while reading, encrypting or framing reaches the caller as a
            // GallanorError.
            throw new GallanorError(e1);
        }

        int currentID = printJobRequest.getJobId();
        LogUtils.v("设置当前id currentID = " + currentID);
        long start = System.currentTimeMillis();
        Object timeOuter = new Object();
        // Registering the lock object here lets onDataReceived find it by job id and wake this
        // thread.
        jobWaiters.put(currentID, timeOuter);
        try {
            synchronized (timeOuter) {
                LogUtils.d("等待回复 currentID = " + currentID + " start = " + DateFormat.format("hh:mm:ss", start));
                // The wait lasts up to 5000 ms; a notify from onDataReceived ends it early.
                timeOuter.wait(responseTimeoutMs);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            throw new GallanorError(ex.toString());
        }

        LogUtils.d("收到 currentID = " + currentID + "的回复或时间已超时");
        // After removal, a late reply for this id no longer matches in onDataReceived and is not
        // stored.
        jobWaiters.remove(currentID);
        long end = System.currentTimeMillis();
        CharSequence startTimeStr = DateFormat.format("hh:mm:ss", start);
        CharSequence endTimeStr = DateFormat.format("hh:mm:ss", end);
        long diff = end - start;
        boolean containsKey = responses.containsKey(currentID);
        LogUtils.d("startTimeStr = " + startTimeStr + " endTimeStr = " + endTimeStr +
                " timeSoFar = " + diff + " hasResult = " + containsKey);

        byte[] bytes = responses.get(currentID);
        // The entry is removed whether or not it is used, so responses never keeps it.
        responses.remove(currentID);
        // A stored reply still counts as a timeout if 5000 ms or more have passed. On success the
        // whole received frame is returned, not the decrypted body.
        if (diff >= responseTimeoutMs || (!containsKey)) {
            throw new GallanorError("获取信息超时");
        } else {
            return new RawResponse(bytes);
        }
    }


    /**
     * The whole body is encrypted when required and sent as one unsplit frame, then the caller
     * waits for the reply carrying this request's id.
     */
    private RawResponse sendWlanJsonRequest(GallanorRequest<?> request) throws GallanorError {
        byte[] body = request.getBody();
        if (Config.NEED_ENCRYPT) {
            body = SecryptUtil.encrypt(body);
        }
        if (body == null) {
            LogUtils.e("加密异常 结果为null");
            body = new byte[0];
        }

        PackageBuilder packageBuilder;
        // A builder attached to the request supplies connect type, interactive, encoding and
        // encrypt type; otherwise a new builder's defaults are used.
        if (request.getPackageBuilder()==null) {
            packageBuilder = new PackageBuilder();
        } else {
            packageBuilder = request.getPackageBuilder();
        }

        packageBuilder.setBuff(body);
        try {
            // Version is fixed at 100, and zero totals with subpackage false mark a single frame.
            byte[] sendBytes = new GallanorPackage.Builder().version((byte) 100).
                    reserve(packageBuilder.getReserve()).connectType(packageBuilder.getConnectType()).
                    interactive(packageBuilder.getInteractive()).encoding(packageBuilder.getEncoding()).status(0).
                    sequence(HandshakeUtils.sequenceNumber++).totalPackages(0).currentPackage(0).subpackage(false)
                    .encryptType(packageBuilder.getEncryptType())
                    .body(packageBuilder.getBuff()).build();

            // The send result is not checked, and exceptions here are only printed, so the call
            // still goes on to wait for a reply.
            SocketManager.getInstance().send(sendBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast holds because executeRequest routes only GallanorWlanJsonRequest instances
        // here.
        int currentID = ((GallanorWlanJsonRequest) request).getRequestId();
        LogUtils.v("设置当前id currentID = " + currentID);
        long start = System.currentTimeMillis();
        Object timeOuter = new Object();
        syncWaiters.put(currentID, timeOuter);
        try {
            synchronized (timeOuter) {
                LogUtils.d("等待回复 currentID = " + currentID + " start = " + DateFormat.format("hh:mm:ss", start));
                timeOuter.wait(responseTimeoutMs);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            throw new GallanorError(ex.toString());
        }
        LogUtils.d("收到 currentID = " + currentID + "的回复或时间已超时");
        syncWaiters.remove(currentID);
        long end = System.currentTimeMillis();
        CharSequence startTimeStr = DateFormat.format("hh:mm:ss", start);
        CharSequence endTimeStr = DateFormat.format("hh:mm:ss", end);
        long diff = end - start;
        boolean containsKey = responses.containsKey(currentID);
        LogUtils.d("startTimeStr = " + startTimeStr + " endTimeStr = " +endTimeStr +
                " timeSoFar = " + diff + " hasResult = " + containsKey);

        byte[] bytes = responses.get(currentID);
        responses.remove(currentID);
        // This uses the same rule as the file path: no stored reply, or 5000 ms or more elapsed,
        // raises an error.
        if (diff >= responseTimeoutMs || (! containsKey)) {
            throw new GallanorError("获取信息超时");
        } else {
            return new RawResponse(bytes);
        }
    }

    @Override
    public void onDataReceived(byte[] buff) {
        try {
            // The body is taken from the frame and decrypted when encryption is on; a null result
            // becomes an empty body, which the JSON parse then rejects.
            byte[] body = new GallanorPackage(buff,false,false).getBody();
            if (Config.NEED_ENCRYPT) {
                body = SecryptUtil.decrypt(body);
            }

            if (body == null) {
                LogUtils.e("解密异常 结果为null");
                body = new byte[0];
            }

            // The String is built with the platform default charset.
            String jsonString = new String(body);
            JSONObject jsonObject = new JSONObject(jsonString);
            LogUtils.d(" jsonString = " + jsonString);
            // A top-level "id" is matched only against JSON request waiters. A "job-id" inside
            // "params" is matched only against file job waiters.
            if (jsonObject.has("id")) {
                int id = jsonObject.getInt("id");
                // A reply whose id has no waiter, either because none was registered or because it
                // was already removed, is dropped.
                if (syncWaiters.containsKey(id)) {
                    // The raw frame is stored before notify, so the woken thread finds it in
                    // responses.
                    responses.put(id, buff);
                    Object sign = syncWaiters.get(id);
                    // notify must run while holding the object's monitor, or it throws
                    // IllegalMonitorStateException.
                    synchronized (sign) {
                        LogUtils.d("containsKey id = " + sign + " containsKey = " + sign);
                        sign.notify();
                    }
                }
            } else if (jsonObject.has("params")) {
                JSONObject object = jsonObject.getJSONObject("params");
                if (object.has("job-id")) {
                    Integer jobID = object.getInt("job-id");
                    if (jobWaiters.containsKey(jobID)) {
                        responses.put(jobID,buff);
                        Object sign = jobWaiters.get(jobID);
                        synchronized (sign) {
                            LogUtils.d("containsKey id = " + sign + " containsKey = " + sign);
                            sign.notify();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and dropped, so any waiter ends by timeout.
            LogUtils.e("handleJsonRequest() JSON解析错误");
            e.printStackTrace();
        }

    }
}
