package com.valletix.jalrorix.web

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.ValueCallback
import com.jalrorix.commonlib.audioplay.AudioNotification
import com.jalrorix.tools.BitmapLoader

class SimpleWebViewActivityValueCallback(val activity: SimpleWebViewActivity) :
    ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // The value must be a String, or this cast throws. Every double quote is stripped, so a
        // quoted JSON string becomes a bare URL.
        val coverurl = (value as String).replace("\"", "")//去掉双引号
        BitmapLoader.loadBitmap(
            activity,
            coverurl,
            object : BitmapLoader.Callback() {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    // The notification is refreshed and the cover kept only when an audio title
                    // and receiver exist. Otherwise the loaded bitmap is discarded.
                    if (activity.audioFragment != null && !TextUtils.isEmpty(activity.audioFragment?.audioName) && activity.mAudioPlayReceiver != null) { //更新notification
                        AudioNotification.show(
                            activity,
                            true,
                            activity.mPreviousEnabled,
                            activity.mNextEnabled,
                            bitmap,
                            activity.audioFragment?.audioName
                        )
                        activity.mBitmapCover = bitmap
                    }
                }
            })
    }

}
