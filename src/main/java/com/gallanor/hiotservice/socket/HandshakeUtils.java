/*
 * Runs a key-agreement handshake over a MyChannelHandle before normal traffic flows. sendHello
 * sends a fixed hello packet and arms a 3-second timeout. handleMessage routes each reply by
 * currentStep. handleInfo computes a shared key from the device's G, P and RA and answers with a
 * confirm packet, and the next reply goes to handleConfirm, which ends the handshake on "ok". A
 * bad reply or a timeout goes to onHandshakeFailed, which resends hello up to three times and then
 * reports failure and closes the channel. handleMessage and the timer task both lock this object,
 * so a timeout never interleaves with reply handling.
 */
package com.gallanor.hiotservice.socket;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.utils.CommonUtils;
import com.gallanor.hiotservice.utils.GallanorPackage;
import com.gallanor.hiotservice.utils.SecryptUtil;
import com.gallanor.log.LogUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HandshakeUtils {
    /**
     * Source-type value that marks handshake packets; every outgoing packet carries it and every
     * accepted reply must carry it.
     */
    private static final int HANDSHAKE_CHANNEL_ID=-1;

    /**
     * Steps held in currentStep; handleMessage ignores input in STEP_IDLE and STEP_SUCCESS.
     */
    private static final int STEP_IDLE = 0;

    private static final int STEP_HELLO_SENT = 1;

    private static final int STEP_CONFIRM_SENT = 2;

    private static final int STEP_SUCCESS = 3;

    /**
     * True from startTimeoutTimer until endHandshake; while it is true, MyChannelHandle sends
     * every inbound message here.
     */
    private boolean handshaking = false;

    /**
     * Set by endHandshake; a timer task that wakes after this is set does nothing.
     */
    private boolean finished = false;

    private int currentStep = 0;

    /**
     * Counts failures across all hello attempts of this instance and is compared against
     * MAX_FAILED_TIMES.
     */
    private int failedTime = 0;

    /**
     * Static, so it is shared by all instances; each packet built here takes the current value as
     * its DstAddr and then increments it.
     */
    public  static int sequence = 0;

    private static final String OK_MSG = "ok";

    private static final String NOK_MSG = "nok";

    private static final int MAX_FAILED_TIMES = 3;

    /**
     * Built once in the constructor, so every retry resends identical bytes.
     */
    private byte[] helloPacket;

    /**
     * Rebuilt for every info reply, because it carries a freshly computed RB.
     */
    private byte[] confirmPacket;

    private PackageBuilder packageBuilder = new PackageBuilder();

    private MyChannelHandle channelHandle;

    private Timer timer;

    /**
     * Replaced on each startTimeoutTimer; a task checks that it is still the current one before
     * acting.
     */
    private TimerTask timerTask;


    /**
     * Builds the unencrypted hello packet with subtype 0x10 and payload "hello" from the
     * PackageBuilder's version, reserve, encoding and encrypt-type values; nothing is sent until
     * sendHello.
     */
    public HandshakeUtils(MyChannelHandle channelHandle) {
        this.channelHandle = channelHandle;
        helloPacket = new GallanorPackage.Builder()
                .setFlag((byte) packageBuilder.getVersion())
                .setSubFlag(packageBuilder.getReserve())
                .setSrcType((byte) HANDSHAKE_CHANNEL_ID)
                .setSubType((byte)0x10)
                .setDstType(packageBuilder.getEncoding())
                .setSrcAddr(0)
                .setDstAddr(sequence++)
                .setSequence(0)
                .setDeviceId(0)
                .setEncrypted(false)
                .setDataType(packageBuilder.getEncryptType())
                .setData("hello".getBytes())
                .build();
        LogUtils.d("hello = " + CommonUtils.bytesToHexString(helloPacket));
    }

    /**
     * Right-aligns the bytes in a 16-byte array filled with ASCII '0', so a hex string keeps its
     * value; e.g. "1A3" becomes thirteen '0' characters followed by "1A3". Input longer than 16
     * bytes would make arraycopy throw, so callers pass only shorter arrays.
     */
    private byte[] leftPadTo16(byte[] bytes){
        byte[] newBytes = new byte[16];
        for (int i = 0; i < newBytes.length; i++) {
            newBytes[i] = '0';
        }
        System.arraycopy(bytes, 0, newBytes, newBytes.length - bytes.length, bytes.length);
        return newBytes;
    }

    /**
     * Failures one to three each clear the state and start over with a new hello. The fourth
     * failure finds failedTime at 3, reports false through the channel handle and closes the
     * channel. endHandshake runs before sendHello so the old timer is cancelled before a new one
     * is armed.
     */
    private void onHandshakeFailed(){
        LogUtils.e("handleFail");
        if (failedTime<MAX_FAILED_TIMES){
            failedTime++;
            LogUtils.e("握手失败 开始重试 当前失败次数 failedTime = "+failedTime);
            endHandshake();
            sendHello();
        }else {
            LogUtils.e("failedTime == 3");
            if (channelHandle != null) {
                channelHandle.notifyHandshakeResult(false);
                channelHandle.closeChannel();
            }
            endHandshake();
        }
    }

    /**
     * Handles the device's info reply, which must carry the handshake source type, subtype 0x11
     * and a 36-byte payload, or the attempt fails. The fields are ASCII hex text and are parsed as
     * base 16. The client picks a secret b, sends RB = G^b mod P and derives K = RA^b mod P, both
     * encoded as uppercase hex ASCII left-padded to 16 bytes.
     */
    private void handleInfo(byte[] bytes){
        GallanorPackage gallanorPackage = new GallanorPackage(bytes,false,false);
        // 通道ID
        byte channelId = gallanorPackage.getSrcType();
        // 子类型
        byte interactive = gallanorPackage.getSubType();
        LogUtils.e("channelId = "+channelId + " interactive = "+interactive);
        if (channelId != HANDSHAKE_CHANNEL_ID || interactive != (byte)0x11){
            LogUtils.e("handleFail1");
            onHandshakeFailed();
            return;
        }
        byte[] msgBody = gallanorPackage.getPayload();
        LogUtils.e("msg.length = " + msgBody.length);
        // 36 bytes = 4 of G + 16 of P + 16 of RA.
        if (msgBody.length!=36){
            LogUtils.e("handleFail2");
            onHandshakeFailed();
            return;
        }
        LogUtils.e("handleInfo msgBody = "+ CommonUtils.bytesToHexString(msgBody));
        // Diffie-Hellman parameters sent by the device: G (4 bytes), P (16 bytes), RA (16 bytes)
        byte[] G_bytes = new byte[4];

        byte[] P_bytes = new byte[16];

        byte[] RA_bytes = new byte[16];

        System.arraycopy(msgBody,0,G_bytes,0,4);

        System.arraycopy(msgBody,4,P_bytes,0,16);

        System.arraycopy(msgBody,20,RA_bytes,0,16);

        LogUtils.e("G = " + CommonUtils.bytesToHexString(G_bytes));

        // G may be shorter than 4 characters and filled out with zero bytes, which would not parse
        // as hex, so it is cut at the first zero.
        byte[] g_bytes = trimAtNull(G_bytes);
        LogUtils.e("G = " + CommonUtils.bytesToHexString(g_bytes));
        LogUtils.e("P = " + CommonUtils.bytesToHexString(P_bytes));
        LogUtils.e("RA = " + CommonUtils.bytesToHexString(RA_bytes));

        String g_string = bytesToString(g_bytes);
        String p_string = bytesToString(P_bytes);
        String ra_string = bytesToString(RA_bytes);
        LogUtils.e("g_string = "+g_string+" p_string = "+p_string+" ra_string = "+ra_string);

        BigInteger g_bigInteger = new BigInteger(g_string,16);
        // P and RA are parsed at their full 16-byte width; a non-hex byte makes the BigInteger
        // constructor throw NumberFormatException, which is not caught in this method.
        BigInteger p_bigInteger = bytesToBigInteger(P_bytes);

        // The exponent b lies strictly between 2 and P - 2.
        BigInteger b_bigInteger = randomExponent(p_bigInteger.subtract(new BigInteger("2")));
        BigInteger ra_bigInteger = bytesToBigInteger(RA_bytes);

        BigInteger rb_bigInteger = g_bigInteger.modPow(b_bigInteger,p_bigInteger);
        LogUtils.e("rb_bigInteger = " + toHexString(rb_bigInteger));
        byte[] rb_bytes = toBytes(rb_bigInteger);
        // P has at most 16 hex digits and RB < P, so RB never needs more than 16 characters; a
        // shorter result is padded so the confirm body keeps its layout.
        if (rb_bytes.length<16){
            rb_bytes = leftPadTo16(rb_bytes);
        }
        LogUtils.e("rb_bytes " + CommonUtils.bytesToHexString(rb_bytes));
        BigInteger k_bigInteger = ra_bigInteger.modPow(b_bigInteger,p_bigInteger);

        // K is turned into 16 ASCII hex bytes, and those bytes are handed to SecryptUtil.setKey
        // before P is encrypted.
        byte[] k_bytes = toBytes(k_bigInteger);
        if (k_bytes.length<16){
            LogUtils.e("k_bytes.length < 16");
            k_bytes = leftPadTo16(k_bytes);
        }else {
            LogUtils.e("k_bytes.length == " + k_bytes.length);
        }
        // Only the first 16 bytes of the encrypted P are sent; if encryption or the copy throws,
        // this array stays all zero and the confirm is still sent.
        byte[] p_en_bytes16 = new byte[16];
        try {
            LogUtils.e("P.length = "+P_bytes.length +" k_bytes.length = " + k_bytes.length);
            SecryptUtil.setKey(k_bytes);
            byte[] p_en_bytes = SecryptUtil.encryptWithDefault(P_bytes);
            System.arraycopy(p_en_bytes,0,p_en_bytes16,0,16);
            LogUtils.e("p_en_bytes = " + CommonUtils.bytesToHexString(p_en_bytes));
            LogUtils.e("p_en_bytes16 = " + CommonUtils.bytesToHexString(p_en_bytes16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Confirm body layout: RB in bytes 0-15 and encrypted P in bytes 16-31.
        byte[] confirmPacketBody = new byte[32];

        System.arraycopy(rb_bytes,0,confirmPacketBody,0,16);
        System.arraycopy(p_en_bytes16,0,confirmPacketBody,16,16);

        confirmPacket = new GallanorPackage.Builder()
                .setFlag((byte) packageBuilder.getVersion())
                .setSubFlag(packageBuilder.getReserve())
                .setSrcType((byte) HANDSHAKE_CHANNEL_ID)
                .setSubType((byte) 0x12)
                .setDstType(packageBuilder.getEncoding())
                .setSrcAddr(0)
                .setDstAddr(sequence++)
                .setSequence(0)
                .setDeviceId(0)
                .setEncrypted(false)
                .setDataType(packageBuilder.getEncryptType())
                .setData(confirmPacketBody)
                .build();

        LogUtils.e("Confirm");
        // The step advances before the send so that the next reply is dispatched to handleConfirm.
        currentStep = STEP_CONFIRM_SENT;
        try {
            channelHandle.sendData(confirmPacket);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Cuts the bytes at the first zero byte; keeps all bytes when there is none
    private byte[] trimAtNull(byte[] bytes){
        // e.g. {'5', 0, 0, 0} gives the one-byte array "5"; an array that starts with a zero gives
        // an empty array.
        int end = bytes.length;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0){
                end = i;
                break;
            }
        }
        LogUtils.e("end = " + end);
        byte[] G_bytes = new byte[end];
        System.arraycopy(bytes,0,G_bytes,0,end);
        return G_bytes;
    }

    /**
     * Accepts only a handshake-source packet with subtype 0x13, cuts its payload at the first zero
     * and compares the text to "ok" and "nok", ignoring case. "ok" marks success, reports true and
     * ends the handshake; "nok", any other text or a wrong header all go to onHandshakeFailed.
     */
    private void handleConfirm(byte[] bytes){
        LogUtils.e("msg = "+ CommonUtils.bytesToHexString(bytes));
        LogUtils.e("haneleConfirm");
        GallanorPackage gallanorPackage = new GallanorPackage(bytes,false,false);
        // 通道ID
        byte channelId = gallanorPackage.getSrcType();
        // 子类型
        byte interactive = gallanorPackage.getSubType();
        LogUtils.e("channelId = "+channelId + " interactive = "+interactive);
        if (channelId == HANDSHAKE_CHANNEL_ID&&interactive == (byte)0x13) {
            byte[] msgBody = trimAtNull(gallanorPackage.getPayload());
            String msgAscii = new String(msgBody);
            LogUtils.e("msgBody = " + msgAscii);
            if (OK_MSG.equalsIgnoreCase(msgAscii)) {
                LogUtils.d("握手成功结束");
                currentStep = STEP_SUCCESS;
                channelHandle.notifyHandshakeResult(true);
                endHandshake();
            } else if (NOK_MSG.equalsIgnoreCase(msgAscii)) {
                LogUtils.e("握手失败");
                LogUtils.e("handleFail4");
                onHandshakeFailed();
            } else {
                LogUtils.e("握手失败");
                LogUtils.e("handleFail5");
                onHandshakeFailed();
            }
        }else {
            LogUtils.e("handleFail3");
            onHandshakeFailed();
        }
    }

    /**
     * Draws random values with the bit length of P - 2 and redraws any value that is not above 2
     * or not below P - 2; with a 64-bit P - 2, each draw lies in [0, 2^64).
     */
    private BigInteger randomExponent(BigInteger P_minus_2){
        Random secureRandom = new SecureRandom();
        BigInteger b_bigInteger =  new BigInteger(P_minus_2.bitLength(), secureRandom);
        while (b_bigInteger.compareTo(P_minus_2)>=0||b_bigInteger.compareTo(new BigInteger("2"))<=0){
            b_bigInteger =  new BigInteger(P_minus_2.bitLength(), secureRandom);
        }
        return b_bigInteger;
    }



    /**
     * Marks the handshake as stopped and cancels the current timer and task; it runs on success,
     * before each retry and after the last failure, and leaves currentStep unchanged.
     */
    public void endHandshake(){
        LogUtils.e("end");
        handshaking = false;
        finished = true;
        if (timer != null){
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Dispatches by the step that was last sent; it is synchronized against the timeout task.
     */
    public synchronized void handleMessage(byte[] msg){
        LogUtils.e("HandshakeUtils handle mCurrentStep = "+currentStep+" msg = " + CommonUtils.bytesToHexString(msg));
        switch (currentStep) {
            case STEP_IDLE:
                break;
            case STEP_HELLO_SENT:
                handleInfo(msg);
                break;
            case STEP_CONFIRM_SENT:
                handleConfirm(msg);
                break;
            case STEP_SUCCESS:
                break;
            default:
                break;
        }
    }

    /**
     * Arms the timeout before sending, so a send that fails or is interrupted still reaches
     * onHandshakeFailed after 3 s unless a reply ends the attempt first.
     */
    public void sendHello(){
        try {
            startTimeoutTimer();
            LogUtils.e("sayHello");
            currentStep = STEP_HELLO_SENT;
            channelHandle.sendData(helloPacket);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new Timer thread with a one-shot task 3000 ms later. The task does
     * nothing once finished is set or a newer task has replaced timerTask; otherwise it counts as
     * a failed attempt.
     */
    public void startTimeoutTimer(){
        LogUtils.e("start");
        handshaking = true;
        finished = false;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (HandshakeUtils.this) {
                    if (finished || timerTask != this) {
                        return;
                    }
                    LogUtils.e("handleFail4");
                    handleTimeout(HandshakeUtils.this);
                }
            }
        };
        timer.schedule(timerTask,3000);
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isHandshaking() {
        return handshaking;
    }

    /**
     * Returns the characters of the uppercase hex text as bytes, not the number's binary form;
     * e.g. 419 becomes the three bytes "1A3".
     */
    private byte[] toBytes(BigInteger bigInteger) {
        String hexString = toHexString(bigInteger);
        return hexString.getBytes();
    }

    private String toHexString(BigInteger bigInteger) {
        return bigInteger.toString(16).toUpperCase();
    }

    /**
     * Reads the bytes as hex text, the inverse of toBytes.
     */
    private BigInteger bytesToBigInteger(byte[] bytes){
        return new BigInteger(bytesToString(bytes),16);
    }

    private String bytesToString(byte[] bytes){
        return new String(bytes);
    }

    private BigInteger hexToBigInteger(String hex){
        return new BigInteger(hex,16);
    }

    /**
     * Treats a timeout the same way as a bad reply.
     */
    static void handleTimeout(HandshakeUtils handshakeUtils){
        handshakeUtils.onHandshakeFailed();
    }

    /**
     * Changes only the flag; the timer stays armed, but a set flag makes its task do nothing.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Changes only the flag that MyChannelHandle.channelRead0 uses to route messages.
     */
    public void setHandshaking(boolean handshaking) {
        this.handshaking = handshaking;
    }
}
