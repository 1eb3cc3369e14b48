/*
 * Fluent request builder for loading one image. Each setter records an option and returns the
 * builder so that calls chain, and an into call ends the chain by starting the load into a view or
 * a callback target. The builder comes from QzImageLoader. In the Glide implementation the options
 * are read only when into runs, so every setter must be called before into.
 */
package com.garrora.monkey.lib_sdk.library.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;

import com.garrora.monkey.lib_sdk.library.imageloader.transform.CenterCropRoundCornerTransform;

public interface IQzImageLoaderBuild {
        /**
         * 设置加载失败的图片(示例:通过网络获取图片加载失败,可设置一张默认的,而不是空)
         *
         * @param failureImage
         */
        IQzImageLoaderBuild setFailureImage(@DrawableRes int failureImage);

        /**
         * Drawable form of the failure image; the Glide builder uses it only when no nonzero
         * resource id was set.
         */
        IQzImageLoaderBuild setFailureImage(Drawable failureDrawableImage);

        /**
         * 设置占位图片(示例:在图片获取之前可以见到的图片)
         *
         * @param placeholderImage
         */
        IQzImageLoaderBuild setPlaceholderImage(@DrawableRes int placeholderImage);

        /**
         * Drawable form of the placeholder; as with the failure image, a nonzero resource id takes
         * precedence in the Glide builder.
         */
        IQzImageLoaderBuild setPlaceholderImage(Drawable placeholderDrawableImage);

        /**
         * 设置加载为圆角时候的角度
         *
         * @param roundedCornerRadius
         */
        IQzImageLoaderBuild setRoundedCornerRadius(@Dimension int roundedCornerRadius);

        /**
         * 设置加载为圆角时候的角度
         *
         * @param roundedCornerRadius 圆角为多少
         * @param cornerType          效果类型
         */
        IQzImageLoaderBuild setRoundedCornerRadius(@Dimension int roundedCornerRadius, CenterCropRoundCornerTransform.CornerType cornerType);

        /**
         * 设置是否转换为圆形
         */
        IQzImageLoaderBuild setRoundAsCircle(boolean roundAsCircle);

        /**
         * 设置是否再内存中缓存
         */
        IQzImageLoaderBuild useCache(boolean useCache);

        /**
         * 设置高斯模糊
         *
         * @param radius   模糊图半径
         * @param sampling 缩放倍数
         */
        IQzImageLoaderBuild useBlur(int radius, int sampling);

        /**
         * 加载图片到指定大小
         *
         * @param width
         * @param height
         */
        IQzImageLoaderBuild override(int width, int height);

        /**
         * 以bitmap形式加载图片
         */
        IQzImageLoaderBuild asBitmap();

        /**
         * 以file形式加载图片
         */
        IQzImageLoaderBuild asFile();

        /**
         * 是否以CenterCrop的形式裁剪图片
         */
        IQzImageLoaderBuild centerCrop();

        /**
         * 禁用图片动画
         */
        IQzImageLoaderBuild dontAnimate();

        /**
         * 是以FitCenter的形式缩放图片
         */
        IQzImageLoaderBuild fitCenter();

        /**
         * Starts the load into the view; the Glide builder does nothing when its context is null
         * or a destroyed Activity.
         */
        void into(ImageView imageView);

        void into(QzResourceTarget jzbResourceTarget);

        /**
         * 暂停请求
         */
        void pauseRequests();

        /**
         * 恢复请求
         */
        void resumeRequests();
}
