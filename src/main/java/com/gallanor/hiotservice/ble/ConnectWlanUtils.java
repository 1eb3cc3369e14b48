/*
 * Runs a fixed BLE exchange with one device to authenticate it, then hands it WLAN settings and
 * reports each phase through a ConnectWlanCallback. The constructor reads the product ID and MAC
 * from the device's scan record, picks the last GATT service and creates a random 12-byte token.
 * restart() posts sendStep1, and each step starts the next from its success callback, usually
 * after a short delay on a main-looper Handler. Steps 1 to 5 write, check and read token-derived
 * data over characteristics 4, 0 and 2, ending with onAuthenticated(true). Step 6 subscribes to
 * characteristic 3, and step 7 writes the packed settings there in a set order; step 6's listener
 * turns status replies into ConfigNetStatus values, while the isCancel, isTimeout and
 * isReceivedNotify flags, shared by all callbacks, let a cancelled run or a late reply stop the
 * chain.
 */
package com.gallanor.hiotservice.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.gallanor.comres.entity.ConfigureNetworkBean;
import com.gallanor.comres.entity.MiBeaconData;
import com.gallanor.comres.iot.hiot.ConfigNetStatus;
import com.gallanor.hiotservice.utils.SecryptUtil;
import com.gallanor.log.LogUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.TimeZone;

/**
 * The token is created once in the constructor and reused by every restart(), so each run of one
 * instance uses the same token and the same scan-derived keys.
 */
public class ConnectWlanUtils {
    private final String logTag = "ConnectWlanUtils";
    /**
     * Receives the outcome of each phase; the step methods call it with no null check, so it must
     * be non-null.
     */
    private ConnectWlanCallback callback;

    /**
     * Source of the uid, SSID, password, type and bind key, read only in sendStep7.
     */
    private ConfigureNetworkBean networkConfig;

    // 以下变量与连接特定网络相关
    private BluetoothGatt gatt;
    /**
     * Last service in the GATT list; it stays null when the device is null or has no services, and
     * sendStep1 reports that as a failed authentication.
     */
    private BluetoothGattService gattService;
    private String serviceUuid;
    /**
     * Characteristics of gattService, addressed by index: 4 for the first write, 0 for the
     * challenge notify and writes, 2 for the version read, and 3 for the settings writes and
     * status notifications.
     */
    private List<BluetoothGattCharacteristic> characteristics;

    private String deviceName;
    private String deviceMac;
    private byte[] scanRecord;
    /**
     * Parsed from the raw scan record; productIdBytes and macBytes below key the mix transforms
     * used in steps 2 and 3.
     */
    private MiBeaconData beaconData;
    private byte[] productIdBytes;
    private byte[] macBytes;
    private BleDevice bleDevice;
    private byte token[] = new byte[12];

    /**
     * All delayed step transitions and both 30-second timers are posted here, so
     * removeCallbacksAndMessages(null) in setCancel and sendStep6 drops every pending one at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checked at the top of the step callbacks; once true, they return without advancing or
     * reporting, so a cancelled run goes quiet instead of reporting failure.
     */
    private boolean isCancel = false;

    // step1 相关
    private byte[] step1Data = new byte[] {
            (byte) (0x90), (byte) (0xca), (byte) (0x85), (byte) (0xde),
    };

    // step2 相关
    private byte[] step3Data;
    /**
     * Device reply from step 2 after the initMix2 transform; it must equal step3Data byte for byte
     * for authentication to continue.
     */
    private byte[] step2Response;
    /**
     * Set by a 30-second timer when no notification has arrived, after which later notifications
     * are ignored; reset at the start of steps 2 and 6.
     */
    private boolean isTimeout = false;
    /**
     * Set by the first accepted notification so that the pending timer does not report a failure.
     */
    private boolean isReceivedNotify = false;
    /**
     * 30 * 1000 = 30000 ms, used both for the reply wait after step 3 and for the status wait
     * after step 7.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    // step4 相关
    private byte[] magicBytes = new byte[] {
            (byte) (0xfa), (byte) (0x54), (byte) (0xab), (byte) (0x92)
    };
    // step7 相关
    private byte[] headerBytes = new byte[] {
            (byte) (0x04), (byte) (0x05), (byte) (0x80), (byte) (0x70), (byte) (0x00), (byte) (0x00)
    };
    /**
     * headerBytes and tailBytes go out as fixed frames through sendData without packData framing;
     * in step 7 they follow the uid, header before tail.
     */
    private byte[] tailBytes = new byte[] {
            (byte) (0x03), (byte) (0x06), (byte) (0x00), (byte) (0x00), (byte) (0x00)
    };
    //拼接步骤
    private int sendInfoId = 0;
    /**
     * Framed outputs of packData built in sendStep7, one per setting, each sent by one sendData
     * call.
     */
    private byte[] uidBytes;
    private byte[] ssidBytes;
    private byte[] passwordBytes;
    private byte[] timeZoneBytes;
    private byte[] typeBytes;
    private byte[] bindKeyBytes;

    /**
     * Stores the arguments and, when a device is given, derives everything the steps need; it
     * starts no BLE traffic. With a null device, or a GATT with no services, it returns early and
     * leaves gattService and characteristics null, so the first step reports failure.
     */
    public ConnectWlanUtils(BleDevice bleDevice, ConfigureNetworkBean configureNetworkBean, ConnectWlanCallback callback) {
        this.bleDevice = bleDevice;
        this.callback = callback;
        this.networkConfig = configureNetworkBean;

        if (bleDevice == null) {
            return;
        }

        deviceName = bleDevice.getName();
        deviceMac = bleDevice.getMac();
        scanRecord = bleDevice.getScanRecord();

        beaconData = new MiBeaconData(scanRecord);
        LogUtils.d("scanRecord = " + HexUtil.formatHexString(scanRecord, true));
        productIdBytes = beaconData.getProductID();
        macBytes = beaconData.getMac();

        LogUtils.d("productIdBytes = " + HexUtil.formatHexString(productIdBytes, true));
        LogUtils.d("macBytes = " + HexUtil.formatHexString(macBytes, true));

        // Takes the GATT of the existing BleManager connection, so the device is expected to be
        // connected with its services discovered; the empty-list case is handled below.
        gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices.size() <= 0) {
            LogUtils.e("The service of device is not found");
            return;
        }

        // The last service in the list is taken as the one whose characteristics are addressed by
        // index in the steps.
        gattService = gattServices.get(gattServices.size() - 1);
        serviceUuid = gattService.getUuid().toString();
        characteristics = gattService.getCharacteristics();

        // Fills the 12-byte token with random bytes, and the (byte) cast keeps the low 8 bits of
        // each int. The token keys every initKey call and is the input to step 3's challenge.
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) r.nextInt();
        }
    }

    // 打包数据，第一个字节为字节数，第二个字节为命令，后面为具体数据
    private byte[] packData(String data, byte cmdId) {
        // Splits the string's bytes (platform default charset) into 18-byte payloads, each framed
        // as length, cmdId, payload, so every full frame is 20 bytes and lines up with sendData's
        // 20-byte blocks. Example: 40 bytes gives pktNum = ceil(40/18) = 3 and length 40 + 3*2 =
        // 46, with frames at offsets 0, 20 and 40 holding 18, 18 and 4 payload bytes. An empty
        // string gives pktNum 0 and an empty array.
        byte[] dataBytes = data.getBytes();
        int oneSize = 18;
        int pktNum = (int) Math.ceil(dataBytes.length * 1.0f / oneSize);
        int length = dataBytes.length + pktNum * 2;
        byte[] dataBytes2 = new byte[length];
        for (int i = 0; i < pktNum; i++) {
            int dest = 20 * i;
            int src = i * oneSize;
            int lastIdx = pktNum - 1;
            int sublen = oneSize;
            if (i == lastIdx) {
                sublen = dataBytes.length - oneSize * i;
            }
            // Non-final frames carry the total byte count and the final frame its own payload
            // count, so the 40-byte example has headers 40, 40, 4. The cast keeps only the low 8
            // bits, so counts above 255 wrap.
            dataBytes2[dest] = (byte) dataBytes.length;
            if (i == lastIdx) {
                dataBytes2[dest] = (byte) sublen;
            }
            dataBytes2[dest + 1] = cmdId;
            System.arraycopy(dataBytes, src, dataBytes2, dest + 2, sublen);
        }
        return dataBytes2;
    }

    /**
     * Pauses 50 ms, transforms data in 20-byte blocks and writes the result to characteristic 3.
     * It reports through resultCallback: false on write failure, true once the last packet is
     * written. Each block gets a fresh SecryptUtil keyed by token, so every block starts from the
     * same key state. Example: 46 bytes form blocks of 20, 20 and 6.
     */
    private void sendData(byte[] data, final Callback1 resultCallback) {
        try {
            // Blocks the calling thread, leaving a short gap between consecutive writes in the
            // step 7 chain.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 按20字节分块加密，每块重新初始化密钥
        int defaultSize = 20;
        int pktCount = (int) Math.ceil(data.length * 1.0f / defaultSize);
        byte[] output = new byte[data.length];
        for (int i = 0; i < pktCount; i++) {
            SecryptUtil keyUtil = new SecryptUtil();
            keyUtil.initKey(token);

            int oneSize = defaultSize;
            if (i == pktCount - 1) {
                oneSize = data.length - defaultSize * i;
            }

            byte[] buf = new byte[oneSize];
            System.arraycopy(data, defaultSize * i, buf, 0, buf.length);
            byte[] primevalBytes = keyUtil.rc4Decrypt(buf);
            System.arraycopy(primevalBytes, 0, output, defaultSize * i, primevalBytes.length);
        }

        LogUtils.d("RESULT==>" + HexUtil.formatHexString(output, true));
        BleManager.getInstance().write(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(3).getUuid().toString(),
                output,
                new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException e) {
                        LogUtils.e(e.toString());
                        resultCallback.onResult(false);
                    }

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] bytes) {
                        LogUtils.d("write success, current: " + current
                                + " total: " + total
                                + " justWrite: " + HexUtil.formatHexString(bytes, true)
                        );

                        // Progress arrives per packet; only the final one (current == total)
                        // advances the chain, so it moves on once per call.
                        if (current == total) {
                            resultCallback.onResult(true);
                        }
                    }
                }
        );
    }

    /**
     * Checks that a service and more than four characteristics exist, then writes step1Data to
     * characteristic 4; on success, step 2 runs 100 ms later. Any failure before cancellation
     * reports onAuthenticated(false).
     */
    private void sendStep1() {
        LogUtils.d("step1()");
        if (gattService == null) {
            LogUtils.e("step1 : bluetoothGattService is null");
            callback.onAuthenticated(false);
            return;
        }

        // Index 4 is the highest one used, so a list of four or fewer fails here instead of get(4)
        // throwing.
        if (characteristics == null || characteristics.size() <= 4) {
            LogUtils.e("step1 : characteristics don't meet the requirements");
            callback.onAuthenticated(false);
            return;
        }

        BleManager.getInstance().write(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(4).getUuid().toString(),
                step1Data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException e) {
                        LogUtils.e("step1: " + e.toString());
                        if (isCancel) {
                            LogUtils.w("step1: onWriteFailure: isCancel = true");
                            return;
                        }
                        callback.onAuthenticated(false);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] bytes) {
                        LogUtils.d("step1: write success, current: " + current
                                + " total: " + total
                                + " justWrite: " + HexUtil.formatHexString(bytes, true)
                        );
                        if (isCancel) {
                            LogUtils.w("step1: onWriteSuccess: isCancel = true");
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendStep2();
                            }
                        }, 100);
                    }
                }
        );
    }

    /**
     * Subscribes to notifications on characteristic 0 and, once subscribed, runs step 3 after 100
     * ms; the device's reply to step 3's write arrives in onCharacteristicChanged here. Both flags
     * are reset so that a previous run's timeout or reply does not affect this one.
     */
    private void sendStep2() {
        LogUtils.w("step2()");
        isTimeout = false;
        isReceivedNotify = false;
        BleManager.getInstance().notify(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(0).getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifyFailure(BleException e) {
                        LogUtils.e(e.toString());
                        if (isCancel) {
                            LogUtils.w("step2: onNotifyFailure: isCancel = true");
                            return;
                        }
                        callback.onAuthenticated(false);
                    }

                    @Override
                    public void onNotifySuccess() {
                        LogUtils.d("notify success");
                        if (isCancel) {
                            LogUtils.w("step2: onNotifySuccess: isCancel = true");
                            return;
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendStep3();
                            }
                        }, 100);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] bytes) {
                        LogUtils.e(HexUtil.formatHexString(bytes, true));
                        if (isTimeout) {
                            LogUtils.e("等待notify结果已超时，不再处理");
                            return;
                        }
                        if (isCancel) {
                            LogUtils.w("step2: onCharacteristicChanged: isCancel = true");
                            return;
                        }
                        // Marks the reply as received so that the 30-second timer armed in step 3
                        // does nothing.
                        isReceivedNotify = true;

                        // Transforms the reply with the initMix2 key built from MAC and product ID
                        // and compares it with step3Data, which step 3 built with the initMix1 key
                        // from the same inputs before making the write this reply answers.
                        SecryptUtil mixCrypto2 = new SecryptUtil();
                        mixCrypto2.initMix2(macBytes, productIdBytes);
                        step2Response = mixCrypto2.rc4Encrypt(bytes);
                        LogUtils.d("temp2 = " + HexUtil.formatHexString(step2Response));

                        // A length difference or any differing byte fails authentication; only a
                        // full match posts step 4 after 50 ms.
                        if (step3Data.length == step2Response.length) {
                            for (int i = 0; i < step3Data.length; i++) {
                                if (step3Data[i] != step2Response[i]) {
                                    LogUtils.d("temp1 != temp2");
                                    callback.onAuthenticated(false);
                                    return;
                                }
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendStep4();
                                }
                            }, 50);
                        } else {
                            LogUtils.e("长度不等");
                            callback.onAuthenticated(false);
                        }
                    }
                }
        );
    }

    /**
     * Builds step3Data by passing the token through the initMix1 transform and writes it to
     * characteristic 0. After a successful write it arms a 30-second timer. If no reply has been
     * accepted by then, the timer sets isTimeout so that a late reply is dropped, and it reports
     * onAuthenticated(false).
     */
    private void sendStep3() {
        LogUtils.d("step3()");

        SecryptUtil mixCrypto1 = new SecryptUtil();
        mixCrypto1.initMix1(macBytes, productIdBytes);
        step3Data = mixCrypto1.rc4Decrypt(token);
        LogUtils.d("temp1 = " + HexUtil.formatHexString(step3Data));

        BleManager.getInstance().write(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(0).getUuid().toString(),
                step3Data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException e) {
                        LogUtils.e(e.toString());
                        if (isCancel) {
                            LogUtils.w("step3: onWriteFailure: isCancel = true");
                            return;
                        }
                        callback.onAuthenticated(false);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] bytes) {
                        LogUtils.d("write success, current: " + current
                                + " total: " + total
                                + " justWrite: " + HexUtil.formatHexString(bytes, true)
                        );

                        if (isCancel) {
                            LogUtils.w("step3: onWriteSuccess: isCancel = true");
                            return;
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isReceivedNotify) {
                                    LogUtils.e("isReceivedNotify is false");
                                    isTimeout = true;
                                    callback.onAuthenticated(false);
                                }
                            }
                        }, TIMEOUT_MS);
                    }
                }
        );
    }

    /**
     * Reverses the order of magicBytes into temp, transforms it with a fresh token key and writes
     * the 4-byte result to characteristic 0; on success, step 5 runs after 50 ms.
     */
    private void sendStep4() {
        // 小端转大端
        byte[] temp = new byte[4];
        temp[0] = magicBytes[3];
        temp[1] = magicBytes[2];
        temp[2] = magicBytes[1];
        temp[3] = magicBytes[0];
        LogUtils.d("step4()");
        SecryptUtil keyUtil = new SecryptUtil();
        keyUtil.initKey(token);
        byte[] result = keyUtil.rc4Decrypt(temp);
        LogUtils.d("result = " + HexUtil.formatHexString(result));
        LogUtils.d("result1 = " + HexUtil.formatHexString(new byte[] {result[3], result[2], result[1], result[0]}));

        byte[] result2 = keyUtil.rc4Encrypt(result);
        LogUtils.d("result2 = " + HexUtil.formatHexString(result2));

        BleManager.getInstance().write(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(0).getUuid().toString(),
                result,
                new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException e) {
                        LogUtils.e(e.toString());
                        if (isCancel) {
                            LogUtils.w("step4: onWriteFailure: isCancel = true");
                            return;
                        }
                        callback.onAuthenticated(false);
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] bytes) {
                        LogUtils.d("write success, current: " + current
                                + " total: " + total
                                + " justWrite: " + HexUtil.formatHexString(bytes, true)
                        );

                        if (isCancel) {
                            LogUtils.w("step4: onWriteSuccess: isCancel = true");
                            return;
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendStep5();
                            }
                        }, 50);
                    }
                }
        );
    }

    /**
     * Reads characteristic 2, decodes the value with a fresh token key and logs it as a version
     * string, then reports onAuthenticated(true) and starts step 6 after 50 ms.
     */
    private void sendStep5() {
        LogUtils.w("step5()");
        BleManager.getInstance().read(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(2).getUuid().toString(),
                new BleReadCallback() {
                    @Override
                    public void onReadFailure(BleException e) {
                        LogUtils.e("读取数据失败 = " + e.toString());
                        if (isCancel) {
                            LogUtils.w("step5: onReadFailure: isCancel = true");
                            return;
                        }
                        callback.onAuthenticated(false);
                    }

                    @Override
                    public void onReadSuccess(byte[] bytes) {
                        LogUtils.d("version 数据 = " + HexUtil.formatHexString(bytes, true));
                        if (isCancel) {
                            LogUtils.w("step5: onReadSuccess: isCancel = true");
                            return;
                        }

                        SecryptUtil keyUtil = new SecryptUtil();
                        keyUtil.initKey(token);
                        byte[] result = keyUtil.rc4Encrypt(bytes);
                        LogUtils.d("version = " + new String(result));
                        // Authentication counts as passed once the read succeeds; the decoded
                        // value is not checked.
                        callback.onAuthenticated(true);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendStep6();
                            }
                        }, 50);
                    }
                }
        );
    }

    /**
     * Subscribes to characteristic 3, the same characteristic step 7 writes to, and calls
     * sendStep7 directly once subscribed, so the status listener is in place before any setting is
     * sent. Later notifications are status reports, mapped to ConfigNetStatus and passed to
     * onDeviceConnectWlan; a failed subscription reports onSendInfo(false).
     */
    private void sendStep6() {
        LogUtils.w("step6()");
        // Drops anything still queued, notably step 3's 30-second timer. Because isReceivedNotify
        // is reset just below, that timer would otherwise find the flag false and report
        // onAuthenticated(false) during configuration.
        handler.removeCallbacksAndMessages(null);
        isTimeout = false;
        isReceivedNotify = false;
        BleManager.getInstance().notify(
                bleDevice,
                gattService.getUuid().toString(),
                characteristics.get(3).getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifyFailure(BleException e) {
                        LogUtils.e(e.toString());
                        LogUtils.e("onNotifyFailure");
                        if (isCancel) {
                            LogUtils.w("step6: onNotifyFailure: isCancel = true");
                            return;
                        }
                        callback.onSendInfo(false);
                    }

                    @Override
                    public void onNotifySuccess() {
                        LogUtils.d("notify success");
                        if (isCancel) {
                            LogUtils.w("step6: onNotifySuccess: isCancel = true");
                            return;
                        }
                        sendStep7();
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] bytes) {
                        LogUtils.d("收到最后的确认 = " + HexUtil.formatHexString(bytes, true));
                        if (isTimeout) {
                            LogUtils.e("等待notify结果已超时2，不再处理");
                            return;
                        }
                        if (isCancel) {
                            LogUtils.w("step6: onCharacteristicChanged: isCancel = true");
                            return;
                        }
                        // Set before parsing, so even a null or unrecognised report stops step 7's
                        // timer from reporting failure.
                        isReceivedNotify = true;
                        if (bytes != null) {
                            // For six or more bytes, bytes 1-2 and 4-5 are two error codes that
                            // must both be zero, byte 0 is the state, and byte 3 refines state 2.
                            // Example: 02 00 00 01 00 00 has zero codes, state 2 and byte 3 = 1,
                            // so it reports CONNECTED_AVAILABLE and disconnects.
                            if(bytes.length>=6){
                            byte[] errorCode1 = new byte[2];
                            byte[] errorCode2 = new byte[2];
                            System.arraycopy(bytes, 1, errorCode1, 0, 2);
                            System.arraycopy(bytes, 4, errorCode2, 0, 2);

                            // formatHexString without separators turns two zero bytes into "0000",
                            // so this tests both codes for all zeros.
                            if (HexUtil.formatHexString(errorCode1, false).equals("0000") && HexUtil.formatHexString(errorCode2, false).equals("0000")) {
                                if (bytes[0] == 0x00) {
                                    //未连接
                                    callback.onDeviceConnectWlan(ConfigNetStatus.DISCONNECT, bytes);
                                } else if (bytes[0] == 0x01) {
                                    //连接中
                                    callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTING, bytes);
                                } else if (bytes[0] == 0x02) {
                                    //连接成功
                                    if (bytes[3] == 0x01) {//正常连接成功
                                        callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTED_AVAILABLE, bytes);
                                        // After a working connection the BLE link is closed; the
                                        // unavailable case below leaves it open.
                                        if (BleManager.getInstance().isConnected(bleDevice)) {
                                            BleManager.getInstance().disconnect(bleDevice);
                                        }
                                    } else {
                                        //无法联网也不需要主动断开连接
                                        callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTED_UNAVAILABLE, bytes);
                                    }
                                } else if (bytes[0] == 0x03) {
                                    //连接失败
                                    if (BleManager.getInstance().isConnected(bleDevice)) {
                                        // State 3 closes the link before reporting the failure.
                                        BleManager.getInstance().disconnect(bleDevice);
                                    }
                                    callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTFAIL, bytes);
                                } else {
                                    //其他
                                    callback.onDeviceConnectWlan(ConfigNetStatus.OTHER, bytes);
                                }
                            } else {
                                // Any non-zero error code is reported as CONNECTFAIL, whatever the
                                // state byte says.
                                callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTFAIL, bytes);
                            }
                        } else {
                            // Shorter reports use only byte 0 and map it differently: 2 becomes
                            // CONNECTED_UNAVAILABLE and 3 becomes CONNECTED_AVAILABLE with the
                            // link closed, whereas in the long form 3 is a failure.
                            if (bytes.length >= 1) {
                                if (bytes[0] == 0x00) {
                                    LogUtils.w("未连接");
                                    callback.onDeviceConnectWlan(ConfigNetStatus.DISCONNECT, bytes);
                                } else if (bytes[0] == 0x01) {
                                    LogUtils.d("连接中");
                                    callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTING, bytes);
                                } else if (bytes[0] == 0x02) {
                                    LogUtils.d("连接成功");
                                    callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTED_UNAVAILABLE, bytes);
                                } else if (bytes[0] == 0x03) {
                                    LogUtils.d("完成配置与绑定");
                                    if (BleManager.getInstance().isConnected(bleDevice)) {
                                        BleManager.getInstance().disconnect(bleDevice);
                                    }
                                    callback.onDeviceConnectWlan(ConfigNetStatus.CONNECTED_AVAILABLE, bytes);
                                } else {
                                    callback.onDeviceConnectWlan(ConfigNetStatus.OTHER, bytes);
                                }
                            } else {
                                // An empty report maps to OTHER; a null one reports nothing.
                                callback.onDeviceConnectWlan(ConfigNetStatus.OTHER, bytes);
                            }
                        }}
                    }
                }
        );
    }

    /**
     * Packs each setting with its command byte (uid 0x00, SSID 0x01, password 0x02, time zone
     * 0x07, type 0x08, bind key 0x09) and sends them one at a time, each started from the previous
     * one's success. The order is uid, headerBytes, tailBytes, time zone, type, bind key, SSID,
     * password; the first failure reports onSendInfo(false) and stops the chain.
     */
    @SuppressLint("NewApi")
    private void sendStep7() {
        LogUtils.d("configureNetworkBean.getUid()==>"+networkConfig.getUid());
        // Each getter must return non-null, since packData calls getBytes on its argument.
        uidBytes = packData(networkConfig.getUid(), (byte) 0x00);
        ssidBytes = packData(networkConfig.getSsid(), (byte) 0x01);
        passwordBytes = packData(networkConfig.getPassword(), (byte) 0x02);
        timeZoneBytes = packData(getTimeZoneName(), (byte) 0x07);
        typeBytes = packData(networkConfig.getType(), (byte) 0x08);
        bindKeyBytes = packData(networkConfig.getBindKey(),(byte)0x09);

        LogUtils.d("SSID = " + HexUtil.formatHexString(ssidBytes));

        LogUtils.d("step7()");
        LogUtils.d("UID==>"+HexUtil.formatHexString(uidBytes,true));
        // Starts at -1 because the uid is sent directly at the end of this method; its success
        // raises the counter to 0, which sends headerBytes, and so on up to 7 after the password.
        sendInfoId = -1;
        final Callback1 callback1 = new Callback1() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isCancel) {
                    LogUtils.w("step7: onResponse: isCancel = true, sendInfoId = " + sendInfoId);
                    return;
                }
                if (isSuccess) {
                    sendInfoId++;
                    switch (sendInfoId) {
                        case 0:
                            sendData(headerBytes, this);
                            break;
                        case 1:
                            sendData(tailBytes, this);
                            break;
                        case 2:
                            sendData(timeZoneBytes, this);
                            break;
                        case 3:
                            sendData(typeBytes, this);
                            break;
                        case 4:
                            sendData(bindKeyBytes, this);
                            break;
                        case 5:
                            sendData(ssidBytes, this);
                            break;
                        case 6:
                            sendData(passwordBytes, this);
                            break;
                        case 7:
                            LogUtils.d("step7 : onResponse : data all sent!");
                            // All eight writes are done, so send success is reported now and a
                            // 30-second timer waits for a status notification from step 6's
                            // listener; if none arrives, isTimeout is set and onSendInfo(false)
                            // follows the earlier true.
                            callback.onSendInfo(true);

                            // 超时
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isReceivedNotify) {
                                        isTimeout = true;
                                        callback.onSendInfo(false);
                                    }
                                }
                            }, TIMEOUT_MS);
                            break;
                        default:
                            break;
                    }
                } else {
                    LogUtils.d("step7 : onResponse : sendInfo fail, sendInfoId = " + sendInfoId);
                    callback.onSendInfo(false);
                }

            }
        };

        sendData(uidBytes, callback1);
    }


    /**
     * Setting true stops the chain: pending delayed steps and timers are removed, and callbacks
     * already in flight return early on the flag. Setting false only clears the flag; restart()
     * starts a new run.
     */
    public void setCancel(boolean cancel) {
        isCancel = cancel;
        if (cancel) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears cancellation and starts a run from step 1 after 50 ms on the main looper, reusing the
     * token, the scan-derived keys and the service chosen at construction.
     */
    public void restart() {
        isCancel = false;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendStep1();
            }
        }, 50);
    }

    /**
     * Returns the default time zone's short standard-time name (daylight flag false), which step 7
     * sends as the time zone setting.
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        return  tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Completion hook for one sendData call; step 7's implementation passes itself back in to
     * chain the next write.
     */
    public interface Callback1 {
        void onResult(boolean isSuccess);
    }
}
