/*
 * Shows the back camera's live preview in a SurfaceView through the legacy android.hardware.Camera
 * API, and turns a single preview frame into a photo. When the surface is created, the camera is
 * opened and configured. Preview then starts through a message to a main-looper handler, with the
 * display rotated 90 degrees. Every preview frame passes through onPreviewFrame, which reports
 * brightness about once a second. After takePicture sets a flag, the next frame is converted,
 * rotated and cropped on an IO thread and delivered through CameraListener.onTakePhoto. Focus is
 * driven by touches or, when continuous focus is unsupported, by sensor callbacks, tracked in
 * mFocusStatus with handler timeouts.
 */
package com.garrora.monkey.lib_sdk.module.correction.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrora.monkey.lib_sdk.common.utils.CameraParamUtil;
import com.garrora.monkey.lib_sdk.module.correction.customview.BlockCropView;
import com.garrora.monkey.lib_sdk.module.correction.customview.FocusView;
import com.garrora.monkey.lib_sdk.utils.CorrectImageTrackUtil;
import com.garrora.monkey.lib_sdk.utils.DeviceUtil;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.threadpool.Platform;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the surface callback, the autofocus callback and the preview-frame callback
 * of the camera it opens, so all three flows come back into this one object.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback,
        CameraPreview, Camera.PreviewCallback {
    private static final String TAG = "CameraPreview";
    private static final long DELAY_TIME = 100L;
    /**
     * 持续自动聚焦
     */
    private static final String FOCUS_MODE_CONTINUOUS = "continuous-picture";
    /**
     * Values of mFocusStatus: INIT allows startFocus to begin, START means a focus request is
     * pending, and FINISH or FAIL record the outcome. FAIL is turned back into INIT one second
     * later by MSG_RESET_STATUS.
     */
    private static final int STATUS_FOCUS_INIT = 0;
    private static final int STATUS_FOCUS_START = 1;
    private static final int STATUS_FOCUS_FINISH = 2;
    private static final int STATUS_FOCUS_FAIL = 3;
    private static final int MSG_RESET_STATUS = 2;
    /**
     * Message codes handled by InnerHandler on the main looper.
     */
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_START_SENSOR = 4;
    private static final int MSG_START_PREVIEW = 5;
    private volatile boolean imageCorrectPause;
    private CameraListener listener;
    private SurfaceHolder holder;
    private InnerHandler innerHandler;
    //镜头
    private Camera camera;
    /**
     * 比例获取的宽
     */
    private int viewWidth = 0;
    /**
     * 比例获取的高
     */
    private int viewHeight = 0;
    /**
     * true-下一帧预览数据用于拍照
     */
    private boolean isTakePhoto = false;
    /**
     * Chosen camera preview size in sensor orientation; frames are decoded as NV21 with these
     * dimensions, so they must match what initParameters set on the camera.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    private int mFocusStatus = STATUS_FOCUS_INIT;
    /**
     * Start of the current one-second brightness window; reset in surfaceCreated so the first
     * darkness report comes about a second after the surface appears.
     */
    private long startCheckBrightnessTime = System.currentTimeMillis();
    /**
     * Cache for isUseContinuous(): null until the camera's focus modes have been queried once.
     */
    public Boolean isUseContinuous = null;
    private FocusView mFocusView;
    private BlockCropView blockCropView;

    /**
     * View size read when the camera is opened; it drives the layout scaling in resetSize and the
     * final crop in transform.
     */
    private int showWidth;
    private int showHeight;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    /**
     * Opens the first back-facing camera, applies initParameters and routes its frames to
     * onPreviewFrame. Any exception is swallowed, so callers must handle a null result.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            if (isSupport(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                c = Camera.open(getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
                if (c != null) {
                    initParameters(c);
                    c.setPreviewCallback(this);
                }
            }
        } catch (Exception e) {
        }
        return c;    // returns null if camera is unavailable
    }

    /**
     * 开启异步线程处理预览数据流，通过回调接口返回
     */
    @SuppressLint("CheckResult")
    private void handlePreviewData(final byte[] data) {
        // transform runs on an IO thread and the bitmap is delivered on the main thread. The
        // lambda uses the captured data rather than bs, which is the same array. The listener is
        // checked at delivery time because it may have changed meanwhile.
        Observable.just(data)
                .map(bs -> transform(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (listener != null) {
                        listener.onTakePhoto(bitmap);
                    }
                });
    }

    /**
     * @param mCamera 默认摄像头设置
     */
    private void initParameters(Camera mCamera) {
        // Order matters: the preview size and view size must be stored before resetSize reads
        // them, and all settings are pushed with one setParameters call at the end. If anything
        // throws, the error is logged and the camera keeps whatever settings it already had.
        try {
            //获取默认摄像头参数
            Camera.Parameters mParams = mCamera.getParameters();
            //循环查找合适的预览尺寸参数,获取合适的尺寸
            Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSizeNew(mParams, getContext());
            //实际预览区域大小
            showWidth = getWidth();
            showHeight = getHeight();

            previewWidth = previewSize.width;
            previewHeight = previewSize.height;

            resetSize();
            //预览区域大小
            mParams.setPreviewSize(previewSize.width, previewSize.height);
            // 设置持续自动聚焦
            setFocusMode(mParams);

            //设置输出图片格式
            List<Integer> supportedPictureFormatsList = mParams.getSupportedPictureFormats();
            // The JPEG settings only affect camera.takePicture; this class builds its photos from
            // preview frames compressed at quality 50 in transform.
            boolean isSupport = CameraParamUtil.getInstance().isSupportedPictureFormats(supportedPictureFormatsList, ImageFormat.JPEG);
            if (isSupport) {
                mParams.setPictureFormat(ImageFormat.JPEG);
                mParams.setJpegQuality(100);
            }

            mCamera.setParameters(mParams);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * Scans every camera for the requested facing; with zero cameras it returns false.
     * getCameraInstance calls it first, so getCameraId's -1 never reaches Camera.open.
     */
    private boolean isSupport(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the first camera with the given facing, or -1 if none.
     */
    private int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 是否支持自动聚焦
     */
    private boolean isSupportAutoFocus() {
        if (null != camera) {
            Camera.Parameters mParams = camera.getParameters();
            List<String> mFocusModes = mParams.getSupportedFocusModes();
            return CameraParamUtil.getInstance().isSupportedFocusMode(mFocusModes, Camera.Parameters.FOCUS_MODE_AUTO);
        }
        return true;
    }

    /**
     * 是否支持 连续自动聚焦
     */
    private boolean isUseContinuous() {
        // With no camera open it returns true without caching. Once a query succeeds, the answer
        // is stored in the public field and reused, and a failed query also returns true. The
        // local variable shadows the field, hence the explicit this.
        if (null != camera) {
            try {
                if (isUseContinuous != null) {
                    return isUseContinuous;
                }
                //获取默认摄像头参数
                Camera.Parameters mParams = camera.getParameters();
                //查看相机支持的聚焦参数
                List<String> mFocusModes = mParams.getSupportedFocusModes();
                boolean isUseContinuous = CameraParamUtil.getInstance().isSupportedFocusMode(mFocusModes, FOCUS_MODE_CONTINUOUS);
                this.isUseContinuous = isUseContinuous;
                return this.isUseContinuous;
            } catch (Exception e) {
                Logger.e("Exception:" + e.getMessage());
            }
        }
        return true;
    }

    /**
     * 调整相机预览区域大小
     */
    private void resetSize() {
        // The preview is displayed rotated 90 degrees, so the shorter preview side is matched to
        // the view width and the longer side to its height.
        int minValue = Math.min(previewHeight, previewWidth);
        int maxValue = Math.max(previewHeight, previewWidth);
        Matrix matrix = CameraParamUtil.calculateSurfaceHolderTransform(showWidth, showHeight, minValue, maxValue);
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];
        // The view is resized only when the transform actually scales. For example, with scaleX
        // 1.2, showWidth 1080 and a 1920x1080 preview, the view becomes 1296 wide, and the crop
        // overlay receives scale 1296 / 1080 = 1.2, view pixels per preview pixel along the short
        // side.
        if (scaleX != 1 || scaleY != 1) {
            float realShowWidth = showWidth * scaleX;
            float realShowHeight = showHeight * scaleY;

            //为保证拍摄图形属比例（预览显示的比例与拍摄的不一样），这里按照最小的边来进行缩放
            float scale;
            int realShowWidthIntValue = (int) realShowWidth;
            int realShowHeightIntValue = (int) realShowHeight;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = realShowWidthIntValue;
            layoutParams.height = realShowHeightIntValue;
            setLayoutParams(layoutParams);
            if (blockCropView != null) {
                scale = realShowWidth / minValue;
                blockCropView.resetSize(scale, realShowWidthIntValue, realShowHeightIntValue);
            }
        }
    }

    /**
     * 设置对焦模式
     */
    private void setFocusMode(Camera.Parameters mParams) {
        //设置对焦模式
        List<String> mFocusModes = mParams.getSupportedFocusModes();
        // Prefers continuous-picture focus, falls back to auto, and leaves the parameters
        // unchanged if neither is supported.
        if (CameraParamUtil.getInstance().isSupportedFocusMode(mFocusModes, FOCUS_MODE_CONTINUOUS)) {
            mParams.setFocusMode(FOCUS_MODE_CONTINUOUS);
        } else if (CameraParamUtil.getInstance().isSupportedFocusMode(mFocusModes, Camera.Parameters.FOCUS_MODE_AUTO)) {
            mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    private void startCenterFocusAnim() {
        if (mFocusView != null) {
            try {
                // Centres the focus indicator horizontally and places its top at screen height
                // minus its own height, so its bottom edge sits at the bottom of the screen.
                mFocusView.setX((DeviceUtil.getScreenW(getContext()) - mFocusView.getWidth()) / 2f);
                mFocusView.setY(DeviceUtil.getScreenH(getContext()) - mFocusView.getHeight());
                mFocusView.beginFocus();
            } catch (Exception e) {
                Logger.e("Exception:" + e.getMessage());
            }
        }
    }

    /**
     * 停止对焦
     */
    private void stopFocus() {
        //停止对焦
        try {
            // The status is reset to INIT even if cancelAutoFocus throws, so the next sensor
            // trigger can start a new focus.
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        mFocusStatus = STATUS_FOCUS_INIT;
    }

    /**
     * The handler is bound to the main looper, the view listens for its own surface lifecycle, and
     * touches are routed to the focus handling below.
     */
    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerHandler = new InnerHandler();
        holder = getHolder();
        holder.addCallback(this);
        try {
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        setOnTouchListener(onTouchListener);
    }

    /**
     * 添加方块surfaceview
     *
     * @param blockCropView blockCropView
     */
    public void addDrawSurfaceView(BlockCropView blockCropView) {
        this.blockCropView = blockCropView;
    }

    public void startFocusOnEnter() {

    }

    private long nextTimestamp;
    /**
     * Read across threads, hence volatile; switching auto-crop on also restarts
     * errorStartTimestamp.
     */
    private volatile boolean isAutoCrop = false;
    private long errorStartTimestamp;

    /**
     * @param isAutoCrop true-自动裁切
     */
    public void setAutoCrop(boolean isAutoCrop) {
        this.isAutoCrop = isAutoCrop;
        if (this.isAutoCrop) {
            errorStartTimestamp = System.currentTimeMillis();
        }
    }

    boolean isTrack = false;

    /**
     * @param data   nv21 图片格式数据
     * @param camera camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!isTrack) {
            isTrack = true;
        }
        // Without a listener every frame is ignored, including a pending capture: isTakePhoto
        // stays set until a listener exists and a later frame arrives.
        if (listener == null) {
            return;
        }
        //亮度值回调
        if (System.currentTimeMillis() - startCheckBrightnessTime > 1000) {
            startCheckBrightnessTime = System.currentTimeMillis();
            boolean isDark = ImageUtil.isDark(data, previewWidth, previewHeight);
            listener.onBrightnessCallback(isDark);
        }
        // The flag is cleared first so only this frame is captured. Preview is stopped so no
        // further frames arrive, the sensor is stopped and the focus status is reset. The camera
        // stays open, so startCamera must be called to resume preview.
        if (isTakePhoto) {
            isTakePhoto = false;
            stopCamera();
            handlePreviewData(data);
            onStop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers and measures itself at exactly that size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Must be set before the user touches the view, because the touch listener reads mFocusView
     * directly.
     */
    public void setFocusView(FocusView view) {
        mFocusView = view;
    }

    /**
     * 设置拍照图片结果监听
     */
    @Override
    public void setCameraListener(CameraListener cameraListener) {
        listener = cameraListener;
    }

    /**
     * 开始预览
     */
    @Override
    public void startCamera() {
        // Besides starting frames, it clears the pause flag and restamps the auto-crop timer so
        // each preview session starts fresh.
        if (camera != null) {
            camera.startPreview();
            camera.setPreviewCallback(this);
        }
        setPauseImageCorrect(false);
        if (isAutoCrop) {
            errorStartTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * 停止预览
     */
    @Override
    public void stopCamera() {
        // Only stops frames; the camera stays open and held until release.
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Logger.e("Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Acts only from INIT, so repeated sensor triggers during a focus are ignored. Earlier touch
     * areas are cleared, any running focus is cancelled, and a 6-second timeout is armed; if the
     * status is still START then, InnerHandler reports the focus as failed.
     */
    public void startFocus() {
        try {
            if (mFocusStatus == STATUS_FOCUS_INIT) {
                mFocusStatus = STATUS_FOCUS_START;
                //清除用户焦点
                setFocusAreasAndMeteringAreasNull();
                //开始对焦
                if (camera != null) {
                    camera.cancelAutoFocus();
                    camera.autoFocus(this);
                }
                startCenterFocusAnim();
                innerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 6000);
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * 清除用户对焦点
     */
    public void setFocusAreasAndMeteringAreasNull() {
        // Null area lists hand area selection back to the camera driver. If no camera is open, the
        // resulting exception is caught and logged.
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(null);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    public void setPauseImageCorrect(boolean pause) {
        imageCorrectPause = pause;
    }

    /**
     * On press, the indicator is moved so its horizontal centre is at the touch point and its
     * bottom edge at the touch's y. Focusing happens on release. Returning true consumes the
     * press, which is what lets the matching ACTION_UP reach this listener.
     */
    OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int width = mFocusView.getWidth();
                int height = mFocusView.getHeight();
                mFocusView.setX(event.getX() - (width / 2f));
                mFocusView.setY(event.getY() - height);
                mFocusView.beginFocus();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    focusOnTouch(event);
                } catch (Exception e) {
                    Logger.e("Exception:" + e.getMessage());
                }
            }
            return true;
        }
    };

    /**
     * 实现触屏对焦主要步骤
     */
    public void focusOnTouch(MotionEvent event) {
        // The parent must be a RelativeLayout because its on-screen bounds are used to map the
        // tap. The focus rectangle uses the indicator's size, and the metering rectangle is the
        // same area scaled by 1.5. Both get the maximum weight of 1000.
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        int[] location = new int[2];
        RelativeLayout ll = (RelativeLayout) getParent();
        ll.getLocationOnScreen(location);
        Rect focusRect = ImageUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1f, event.getRawX(), event.getRawY(), location[0], location[0] + ll.getWidth(), location[1], location[1] + ll.getHeight());
        Rect meteringRect = ImageUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1.5f, event.getRawX(), event.getRawY(), location[0], location[0] + ll.getWidth(), location[1], location[1] + ll.getHeight());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        // Removes any pending reset from an earlier failure so it cannot flip the new START status
        // back to INIT. Focus mode is forced to auto for this request.
        innerHandler.removeMessages(MSG_RESET_STATUS);
        try {
            camera.setParameters(parameters);
            camera.autoFocus(this);
            mFocusStatus = STATUS_FOCUS_START;
            innerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 6000);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    // 对焦结果处理
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            if (isUseContinuous()) {
                if (camera != null) {
                    camera.cancelAutoFocus();
                    Camera.Parameters mParams = camera.getParameters();
                    setFocusMode(mParams);
                    camera.setParameters(mParams);
                }
            } else {
                innerHandler.removeMessages(MSG_TIMEOUT);
                if (success) {
                    mFocusStatus = STATUS_FOCUS_FINISH;
                } else {
                    mFocusStatus = STATUS_FOCUS_FAIL;
                    innerHandler.sendEmptyMessageDelayed(MSG_RESET_STATUS, 1000);
                }
            }
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
    }

    /**
     * The sensor starts 500 ms later through the handler; onStop removes that pending start if it
     * has not run yet.
     */
    public void onStart() {
        innerHandler.sendEmptyMessageDelayed(MSG_START_SENSOR, 500);
    }

    public void onStop() {
        SensorNewUtil.getInstance().onStop();
        mFocusStatus = STATUS_FOCUS_INIT;
        innerHandler.removeMessages(MSG_START_SENSOR);
    }

    /**
     * 绑定预览画面并开始预览
     */
    public void doStartPreview() {
        // Needs both the holder and an open camera. It binds the surface, rotates the display 90
        // degrees for portrait, and starts preview. Only when continuous focus is unsupported does
        // it hook the sensor's focus and cancel callbacks to startFocus and stopFocus.
        if (holder == null) {
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            startCamera();
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        if (!isUseContinuous()) {
            SensorNewUtil.getInstance().setCameraFocusListener(new SensorNewUtil.CameraFocusListener() {
                @Override
                public void onFocus() {
                    startFocus();
                }

                @Override
                public void onCancel() {
                    stopFocus();
                }
            });
        }

    }

    /**
     * 停止传感器并清理对焦相关资源
     */
    public void onDestroy() {
        // Handler messages and the sensor listeners are cleared through the Platform executor,
        // while the focus view is destroyed immediately on the calling thread.
        Platform.get().execute(() -> {
            innerHandler.removeMessages(MSG_TIMEOUT);
            innerHandler.removeMessages(MSG_RESET_STATUS);
            innerHandler.removeMessages(MSG_START_SENSOR);
            SensorNewUtil.getInstance().onStop();
            SensorNewUtil.getInstance().setCameraFocusListener(null);
            SensorNewUtil.getInstance().setPhoneLeanListener(null);
        });
        if (mFocusView != null) {
            mFocusView.onDestroy();
        }
    }

    /**
     * 裁剪图片
     * 由nv21的图片，格式转为yuv格式，再由yuv格式转为jpg格式
     *
     * @param bytes nv21
     * @return 裁剪好的bitmap
     */
    private Bitmap transform(byte[] bytes) {
        // NV21 frame at preview size, compressed to JPEG at quality 50, decoded as RGB_565 (2
        // bytes per pixel), rotated 90 degrees and cropped to the view's size. A 1920x1080 frame
        // becomes a 1080x1920 bitmap before the crop. The tracking calls bracket the rotate and
        // crop stages.
        YuvImage yuvImage = new YuvImage(bytes, ImageFormat.NV21, previewWidth, previewHeight, null);
        //ByteArrayOutputStream是用来产生数据的，把数据写到 ByteArrayOutputStream 中，
        //通过它的 toByteArray() 方法则能输出该流中的所有数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //图像的压缩工作 - 将 Nv21格式图片，格式转为jpg格式的图片
        Rect r = new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight());
        yuvImage.compressToJpeg(r, 50, baos);

        //BitmapFactory提供了解析字的字节数据的方法decodeByteArray()
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置图片的Config，可以很大的减小图片的内存
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //将字节数据转为位图
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        CorrectImageTrackUtil.getInstance().systemPhotoEnd();
        CorrectImageTrackUtil.getInstance().rotateStart();
        Bitmap matrixBitmap = ImageUtil.rotate(bitmap, 90);
        CorrectImageTrackUtil.getInstance().rotateEnd();
        CorrectImageTrackUtil.getInstance().shearStart();
        matrixBitmap = CameraParamUtil.getSubBitmap(matrixBitmap, showWidth, showHeight);
        CorrectImageTrackUtil.getInstance().shearEnd();
        //关闭字节流
        try {
            baos.close();
        } catch (IOException e) {
        }
        return matrixBitmap;
    }

    /**
     * 开启闪光灯
     *
     * @param turnedOn true-开启 false-关闭
     */
    public void turnLightOn(boolean turnedOn) {
        // The torch is switched only if the device lists flash modes that include it and it is not
        // already in that mode. With no flash modes it returns without calling setParameters.
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                return;
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes == null) {
                return;
            }
            String flashMode = parameters.getFlashMode();
            if (turnedOn) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
            } else {
                if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePicture() {
        //标记下一帧预览数据用于拍照
        if (camera != null) {
            // Only marks the request; the actual capture happens in onPreviewFrame on the next
            // frame delivered to a listener. With no camera open the call does nothing.
            isTakePhoto = true;
        }
    }

    /**
     * 释放相机
     */
    public void release() {
        // The frame callback is removed before release so no frame arrives for a released camera.
        // Nulling the field turns later camera calls into no-ops until surfaceCreated opens a new
        // one.
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 在Surface的大小发生改变时激发
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview bound to the resized surface; it is skipped until a camera is open
        // and the surface exists.
        if (null == camera || null == holder || null == holder.getSurface()) {
            return;
        }
        stopCamera();
        doStartPreview();
        startFocusOnEnter();
    }

    // 在Surface被创建时激发
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCheckBrightnessTime = System.currentTimeMillis();
        //在 surfaceCreated 方法中执行开启相机,执行相机的初始化操作
        if (null == camera) {
            camera = getCameraInstance();
        }
        innerHandler.sendEmptyMessage(MSG_START_PREVIEW);
    }

    // 在Surface被销毁时激发
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //需要在此处释放掉相机资源，否则其他应用将无法正常使用
        release();
    }


    /**
     * Runs on the main looper, so focus status changes, sensor start and preview start all happen
     * on the main thread whichever thread sent the message.
     */
    class InnerHandler extends Handler {
        public InnerHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // Converts a focus that never reported back within 6 seconds into a failure.
                    if (mFocusStatus == STATUS_FOCUS_START) {
                        onAutoFocus(false, camera);
                    }
                    break;
                case MSG_RESET_STATUS:
                    // Resets only if still FAIL, so a touch focus started meanwhile keeps its
                    // START status.
                    if (mFocusStatus == STATUS_FOCUS_FAIL) {
                        mFocusStatus = STATUS_FOCUS_INIT;
                    }
                    break;
                case MSG_START_SENSOR:
                    SensorNewUtil.getInstance().onStart();
                    break;
                case MSG_START_PREVIEW:
                    // The camera may have been released between posting and handling, so preview
                    // starts only if it is still open.
                    if (null != camera) {
                        doStartPreview();
                        startFocusOnEnter();
                    }
                    break;
            }
        }
    }

}
