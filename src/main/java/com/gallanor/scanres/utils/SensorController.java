/*
 * Watches the accelerometer and signals the focus listener once the device settles after having
 * moved. Each reading is truncated to whole units per axis and compared with the previous one. A
 * change distance above 1.4 marks the device as moving; the first still reading after moving
 * starts a timer, and a reading more than 500 ms later fires onFocusReady once. onStart and onStop
 * register and unregister the listener, and pause makes every reading reset the detection.
 * canTriggerFocus combines the started flag with a pause counter that starts at 1, is lowered by
 * pause and raised by resume.
 */
package com.gallanor.scanres.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

public class SensorController implements IActivityLifeCycle, SensorEventListener {
    public static final String TAG = "SensorController";
    private static SensorController instance;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private long stillStartTime = 0;
    public static final int FOCUS_DELAY_MS = 500; // 0.5 seconds
    boolean paused = false;
    boolean focusPending = false;
    Calendar calendar;
    boolean started = false;

    public static final int STATE_IDLE = 0;
    public static final int STATE_STILL = 1;
    public static final int STATE_MOVING = 2;

    private int state = STATE_IDLE;
    private int pauseCount = 1;

    private SensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Not synchronized; the context is used only to fetch the sensor service, and later calls
     * ignore their argument.
     */
    public static SensorController getInstance(Context context) {
        if (instance == null) {
            instance = new SensorController(context);
        }
        return instance;
    }

    /**
     * Returning to idle makes the next reading only record a baseline instead of being compared
     * against stale values.
     */
    private void resetState() {
        state = STATE_IDLE;
        focusPending = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public boolean canTriggerFocus() {
        // With the counter starting at 1, this is true only while started and after pause has been
        // called at least once more than resume since the last reset.
        return started && pauseCount <= 0;
    }

    public void pause() {
        paused = true;
        --pauseCount;
    }

    public void resume() {
        paused = false;
        ++pauseCount;
    }

    private int lastX, lastY, lastZ;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        // While paused, every event clears the state, so detection restarts from idle once
        // resumed.
        if (paused) {
            resetState();
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // Casting truncates toward zero, so 9.8 becomes 9 and -0.7 becomes 0; small jitter within
        // one unit does not count as movement.
        int curX = (int) event.values[0];
        int curY = (int) event.values[1];
        int curZ = (int) event.values[2];

        calendar = Calendar.getInstance();
        long stamp = calendar.getTimeInMillis();
        int second = calendar.get(Calendar.SECOND); // 当前秒

        if (state != STATE_IDLE) {
            int absX = Math.abs(lastX - curX);
            int absY = Math.abs(lastY - curY);
            int absZ = Math.abs(lastZ - curZ);
            // For example, changes of (1, 1, 0) give a distance of about 1.414, which counts as
            // moving, while (1, 0, 0) gives 1.0, which counts as still.
            double distance = Math.sqrt(absX * absX + absY * absY + absZ * absZ);

            if (distance > 1.4) {
                // 用户正在移动
                state = STATE_MOVING;
            } else {
                // 用户静止
                // 如果是第一静止
                if (state == STATE_MOVING) {
                    stillStartTime = stamp;
                    focusPending = true;
                }
                if (focusPending) {
                    long timePassed = stamp - stillStartTime;
                    // The still time must exceed 500 ms strictly; clearing focusPending makes the
                    // listener fire once per settle.
                    if (timePassed > FOCUS_DELAY_MS && !paused) {
                        focusPending = false;
                        // 此处已处于静止delay，可以对焦
                        if (focusListener != null) {
                            focusListener.onFocusReady();
                        }
                    }
                }
                state = STATE_STILL;
            }
        } else {
            // 第一次进入静止
            stillStartTime = stamp;
            state = STATE_STILL;
        }

        lastX = curX;
        lastY = curY;
        lastZ = curZ;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onStart() {
        // Clears old readings before registering so the first new event starts from idle.
        resetState();
        started = true;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this, accelerometer);
        started = false;
    }

    public void resetPauseCount() {
        // Restores the starting value of 1, so canTriggerFocus is false again until pause is
        // called.
        pauseCount = 1;
    }

    public interface CameraFocusListener {
        void onFocusReady();
    }

    private CameraFocusListener focusListener;

    public void setFocusListener(CameraFocusListener focusListener) {
        this.focusListener = focusListener;
    }
}
