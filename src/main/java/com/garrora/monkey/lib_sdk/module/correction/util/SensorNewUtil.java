/*
 * Runs a single accelerometer listener that is active between onStart and onStop. Each event is
 * fed to two throttled strategies. The lean strategy turns the x/y tilt into a rotation code and
 * angle for PhoneLeanListener. The focus strategy turns how fast the readings change into onCancel
 * or onFocus calls on CameraFocusListener. Both strategies keep state across events: their own
 * throttle timestamps, the previous x/y/z reading, and the current rotation code and angle. If the
 * constructor cannot obtain the sensor, onStart and onStop do nothing.
 */
package com.garrora.monkey.lib_sdk.module.correction.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

/**
 * 检测手机倾斜角度和自动对焦
 */

public class SensorNewUtil implements SensorEventListener {


    private static SensorNewUtil mInstance;

    private SensorManager sensorManager;
    private Sensor mSensor;

    private long mLastCancelTime = 0;
    private PhoneLeanListener mPhoneLeanListener;
    private CameraFocusListener mCameraFocusListener;

    public static synchronized SensorNewUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SensorNewUtil();
        }
        return mInstance;
    }

    private SensorNewUtil() {
        try {
            sensorManager = (SensorManager) AppUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
            mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        leanStrategy(x, y, z);
        focusStrategy(x, y, z);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    private long startCheckLeanTime = 0;

    private void leanStrategy(float x, float y, float z) {
        // Tilt is evaluated at most every 500 ms. The timestamp is updated before the listener
        // check, so the throttle applies even when no listener is set.
        if (System.currentTimeMillis() - startCheckLeanTime < 500) {
            return;
        }
        startCheckLeanTime = System.currentTimeMillis();

        if (mPhoneLeanListener == null) {
            return;

        }

        // The ratio y/√(x²+y²) is clamped into [-1, 1] before acos so that float rounding cannot
        // produce NaN.
        double tan = y / Math.sqrt(x * x + y * y);

        if (tan > 1) {
            tan = 1.0;

        } else if (tan < -1) {
            tan = -1;

        }

        double radian = Math.acos(tan);
        // The angle is in radians within [0, 2π), and it is truncated to an int later. For
        // example, (x=9.8, y=0) gives π/2 → 1, (0, -9.8) gives π → 3, and (-9.8, 0) gives 3π/2 →
        // 4.
        double angle = x < 0.0f ? (Math.PI * 2 - radian) : radian;
        angle = angle - 0.0;

        // Rotation is processed only while the z reading is at most 8.4.
        boolean isVertical = (z <= 8.4);

        if (isVertical) {
            checkBundray((int) angle);
        }
    }


    private float x, y, z;
    private long mCurrentTime;

    /**
     * The first event measures elapsed time from 0, so the speed comes out near zero.
     */
    private void focusStrategy(float _x, float _y, float _z) {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - mCurrentTime;
        if (time < 70) {
            return;
        }
        mCurrentTime = currentTime;
        float deltaX = _x - x;
        float deltaY = _y - y;
        float deltaZ = _z - z;
        x = _x;
        y = _y;
        z = _z;
        // The speed is the magnitude of the change vector divided by the elapsed milliseconds,
        // scaled by 8000. For example, a change of 1.0 over 100 ms gives 80, which is at least 70
        // and so triggers onCancel.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / time * 8000;
        if (speed >= 70) {
            if (mCameraFocusListener != null) {
                mCameraFocusListener.onCancel();
            }
            mLastCancelTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // onFocus fires only when more than 30 ms have passed since the last cancel.
            if (mCameraFocusListener != null && (currentTime - mLastCancelTime) > 30) {
                mCameraFocusListener.onFocus();
            }
        }
    }

    private int curRotateCode = 0;
    private int curAngle = 0;

    /* 边界检测 */
    private void checkBundray(int angle) {
        int rotateCode = angle;

        if (rotateCode == 2) {
            rotateCode = 1;
        }

        if (rotateCode == -1) {
            rotateCode = 4;
        }

        int tmpAngle = 0;

        // Codes 0, 5 and 6 fall through with tmpAngle 0. Codes 3 and 4 choose their sign from the
        // previous code so that the angle passed on continues in the same direction.
        switch (rotateCode) {
            case 1:
                tmpAngle = 90;
                break;

            case 3:
                if (curRotateCode == 4) {
                    tmpAngle = -180;
                } else {
                    tmpAngle = 180;
                }
                break;

            case 4:
                if (curRotateCode == 3) {
                    tmpAngle = 270;
                } else {
                    tmpAngle = -90;
                }
                break;
        }
        setRotateCode(rotateCode, tmpAngle);
    }

    private void setRotateCode(int rotateCode, int toAngle) {
        int oldAngle = curAngle;

        // When coming from 270, the target becomes 360.
        if (oldAngle == 270) {
            toAngle = 360;
        }

        if (mPhoneLeanListener != null) {
            mPhoneLeanListener.onPhoneRotate(oldAngle, toAngle, rotateCode);
        }

        // After notifying the listener, the stored angle is normalised. For example, going from
        // code 3 to code 4 reports (180, 270, 4) but stores -90, and going back from 4 to 3
        // reports (-90, -180, 3) and stores 180.
        if (rotateCode == 4 && curRotateCode == 3) {
            curAngle = -90;

        } else if (curRotateCode == 4 && rotateCode == 3) {
            curAngle = 180;
        } else {
            curAngle = toAngle;
        }

        curRotateCode = rotateCode;
    }

    public void onStart() {
        if (sensorManager != null && mSensor != null) {
            sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void onStop() {

        if (sensorManager != null && mSensor != null) {
            sensorManager.unregisterListener(this, mSensor);
        }
    }

    public void setPhoneLeanListener(PhoneLeanListener phoneLeanListener) {
        mPhoneLeanListener = phoneLeanListener;
    }

    public void setCameraFocusListener(CameraFocusListener cameraFocusListener) {
        mCameraFocusListener = cameraFocusListener;
    }

    public interface PhoneLeanListener {

        void onPhoneRotate(int oldAngle, int newAngle, int axisCode);
    }

    public interface CameraFocusListener {
        void onCancel();

        void onFocus();
    }

}
