/*
 * Base for image screens that confirm a picture. setConfirmResult hands compression to the
 * Platform executor and posts the compressed path to the Handler. The Handler publishes an
 * EventViewImageConfirm on EventBus and finishes the activity.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity;
import com.garrora.monkey.lib_sdk.events.EventViewImageConfirm;
import com.garrora.monkey.lib_sdk.utils.AppUtils;
import com.garrora.monkey.lib_sdk.utils.CorrectImageTrackUtil;
import com.garrora.monkey.lib_sdk.utils.ImageUtil;
import com.garrora.monkey.lib_sdk.utils.threadpool.Platform;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCompressActivity extends BaseActivity {

    private static final int MSG_COMPRESSED_FINISHED = 0x110;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj ;
            EventBus.getDefault().post(new EventViewImageConfirm(path));
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a result still queued at destroy, so it is neither published nor followed by
        // another finish.
        mHandler.removeMessages(MSG_COMPRESSED_FINISHED);
        super.onDestroy();
    }

    /**
     * 在后台压缩图片，完成后通过EventBus发送结果并关闭页面
     */
    public void setConfirmResult(final String path) {
        Platform.get().execute(() -> {
            CorrectImageTrackUtil.getInstance().systemPhotoStart();
            CorrectImageTrackUtil.getInstance().isFromAlbum = true;
            // The original file size is recorded only in debug or beta builds, and before
            // compression.
            if (AppUtils.isDebug() || AppUtils.isBeta()) {
                CorrectImageTrackUtil.getInstance().pictureOriginSize = ImageUtil.getFileSizeUnitK(new File(path));
            }
            String compressedPath = ImageUtil.compressBySize(path);
            Message msg = mHandler.obtainMessage();
            msg.obj = compressedPath;
            msg.what = MSG_COMPRESSED_FINISHED;
            msg.sendToTarget();
        });
    }
}
