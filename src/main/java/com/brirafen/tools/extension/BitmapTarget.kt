/*
 * Adapts a Glide bitmap load to two optional lambdas: a loaded bitmap goes to callBack, while a
 * failure calls callBack with null and then passes the error drawable to errorCallBack.
 */
package com.brirafen.tools.extension

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget (
        private val callBack:((Bitmap?)->Unit)?,
        private val errorCallBack:((Drawable?)->Unit)?
    ) : SimpleTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // Failures also reach callBack, so a caller that passes only callBack receives null
            // when the load fails.
            callBack?.invoke(null)
            errorCallBack?.invoke(errorDrawable)
        }
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?){
            callBack?.invoke(resource)
        }
    }
