/*
 * Turns an ImgRequestBuilder into a Glide request. load gets a RequestManager from the first
 * non-null owner the builder holds, picks one load source, applies the scale mode, copies into a
 * RequestOptions only the options whose flag bits are set, applies them and finally starts loading
 * into the builder's ImageView. The class keeps no state; every value is read from the builder on
 * each call.
 */
package com.gallanor.imageloader.load;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gallanor.imageloader.config.PriorityMode;
import com.gallanor.imageloader.config.ScaleMode;
import com.gallanor.imageloader.manager.BaseImgRequestOptions;
import com.gallanor.imageloader.manager.ImgRequestBuilder;

/**
 * 实现 ILoader 接口，使用 Glide 完成具体的加载操作
 */
public class GlideLoader implements ILoader{
    /**
     * Every bit of -1 is set in two's complement, so this value contains each flag below.
     */
    public static final int FLAG_ALL = -1;
    /**
     * Each flag is a distinct power of two so several combine with |; e.g. FLAG_ERROR |
     * FLAG_PLACEHOLDER is 16 | 64 = 80.
     */
    public static final int FLAG_SIZE_MULTIPLIER = 1 << 1;
    public static final int FLAG_SHAPE = 1 << 2;
    public static final int FLAG_PRIORITY = 1 << 3;
    public static final int FLAG_ERROR = 1 << 4;
    public static final int FLAG_ERROR_FALLBACK = 1 << 5;
    public static final int FLAG_PLACEHOLDER = 1 << 6;
    public static final int FLAG_LOADING_PLACEHOLDER = 1 << 7;
    public static final int FLAG_SKIP_MEMORY_CACHE = 1 << 8;
    public static final int FLAG_OVERRIDE_SIZE = 1 << 9;
    public static final int FLAG_TRANSITION = 1 << 10;
    public static final int FLAG_ONLY_RETRIEVE_FROM_CACHE = 1 << 11;
    public static final int FLAG_DISK_CACHE_STRATEGY = 1 << 12;
    public static final int FLAG_FALLBACK_DRAWABLE = 1 << 13;
    public static final int FLAG_FALLBACK_ERROR = 1 << 14;
    public static final int FLAG_THEME = 1 << 15;
    public static final int FLAG_ONLY_RETRIEVE = 1 << 16;
    public static final int FLAG_TRANSFORMATION = 1 << 17;
    public static final int FLAG_TRANSITION_OPTIONS = 1 << 18;
    public static final int FLAG_USE_ANIMATION_POOL = 1 << 19;
    public static final int FLAG_DONT_ANIMATE = 1 << 20;

    @Override
    public void load(ImgRequestBuilder builder) {
        RequestManager requestManager = createRequestManager(builder);

        // 首先会直接构建出一个 RequestBuilder
        RequestBuilder requestBuilder = buildRequest(builder, requestManager);

        // 设置缩放模式
        switch (builder.getScaleMode()) {
            // Scale codes outside 1 to 4 reach the default branch and add no scale call.
            case ScaleMode.CENTER_CROP:
                requestBuilder.centerCrop();
                break;
            case ScaleMode.FIT_CENTER:
                requestBuilder.fitCenter();
                break;
            case ScaleMode.CIRCLE_CROP:
                requestBuilder.circleCrop();
                break;
            case ScaleMode.CENTER_INSIDE:
                requestBuilder.centerInside();
                break;
            default:
                break;
        }

        // 设置元素参数的标记
        int flags = builder.getFlags();

        // 设置请求参数
        BaseRequestOptions requestOptions = new RequestOptions();
        // A getter is read only when its flag is set, so unset builder fields such as a zero size
        // multiplier never reach Glide.
        if (BaseImgRequestOptions.isSet(flags, FLAG_SIZE_MULTIPLIER)) {
            requestOptions = requestOptions.sizeMultiplier(builder.getSizeMultiplier());
        }

        if (BaseImgRequestOptions.isSet(flags, FLAG_ERROR)) {
            requestOptions = requestOptions.error(builder.getErrorPlaceholder());
        }
        // Runs after the drawable form above, so with both error flags set the id-based error call
        // is the later one; placeholders and fallbacks below follow the same order.
        if (BaseImgRequestOptions.isSet(flags, FLAG_ERROR_FALLBACK)) {
            requestOptions = requestOptions.error(builder.getErrorId());
        }

        if (BaseImgRequestOptions.isSet(flags, FLAG_PLACEHOLDER)) {
            requestOptions = requestOptions.placeholder(builder.getPlaceholder());
        }
        if (BaseImgRequestOptions.isSet(flags, FLAG_LOADING_PLACEHOLDER)) {
            requestOptions = requestOptions.placeholder(builder.getPlaceholderId());
        }
        // Passes the builder's boolean, so a set flag carrying false leaves memory caching on.
        if (BaseImgRequestOptions.isSet(flags, FLAG_SKIP_MEMORY_CACHE)) {
            requestOptions = requestOptions.skipMemoryCache(builder.isSkipMemoryCache());
        }
        if (BaseImgRequestOptions.isSet(flags, FLAG_OVERRIDE_SIZE)) {
            // Both dimensions come from the builder at once; one flag controls the pair.
            requestOptions = requestOptions.override(builder.getOverrideWidth(), builder.getOverrideHeight());
        }

        if (BaseImgRequestOptions.isSet(flags, FLAG_FALLBACK_DRAWABLE)) {
            requestOptions = requestOptions.fallback(builder.getFallback());
        }
        if (BaseImgRequestOptions.isSet(flags, FLAG_FALLBACK_ERROR)) {
            requestOptions = requestOptions.fallback(builder.getFallbackId());
        }

        if (BaseImgRequestOptions.isSet(flags, FLAG_PRIORITY)) {
            // LOW, HIGH and IMMEDIATE map directly; NORMAL and any other code fall through to
            // Priority.NORMAL.
            switch (builder.getPriority()) {
                case PriorityMode.LOW:
                    requestOptions.priority(Priority.LOW);
                    break;
                case PriorityMode.HIGH:
                    requestOptions.priority(Priority.HIGH);
                    break;
                case PriorityMode.IMMEDIATE:
                    requestOptions.priority(Priority.IMMEDIATE);
                    break;
                case PriorityMode.NORMAL:
                default:
                    requestOptions.priority(Priority.NORMAL);
                    break;
            }
        }

        // 设置 option
        requestBuilder.apply(requestOptions);

        // into starts the load into the target view, so every option must already be on the
        // request; it is the final step.
        requestBuilder.into(builder.getImageView());
    }

    /**
     * 创建 RequestManager，依次使用 Activity、Fragment、Application、View，最后使用 Context
     * @param builder ImgRequestBuilder
     * @return RequestManager
     */
    private RequestManager createRequestManager(ImgRequestBuilder builder) {
        // The first non-null owner wins; e.g. a builder holding both a fragment and a view is
        // scoped to the fragment, and the plain context is used only when all four others are
        // null.
        RequestManager requestManager;
        if (builder.getActivity() != null) {
            requestManager = Glide.with(builder.getActivity());
        } else if (builder.getFragment() != null) {
            requestManager = Glide.with(builder.getFragment());
        } else if (builder.getApplication() != null) {
            requestManager = Glide.with(builder.getApplication());
        } else if (builder.getView() != null) {
            requestManager = Glide.with(builder.getView());
        } else {
            requestManager = Glide.with(builder.getContext());
        }
        return requestManager;
    }

    /**
     * 获取对应的 RequestBuilder，按优先级选择加载源
     * @param builder 图片加载工具
     * @param requestManager 请求管理器
     * @return RequestBuilder
     */
    @Nullable
    private RequestBuilder buildRequest(ImgRequestBuilder builder, RequestManager requestManager) {
        // as() fixes the decoded resource type before the source is chosen, so every branch below
        // returns a request of that type.
        RequestBuilder requestBuilder = requestManager.as(builder.getTranscodeType());

        // Sources are tried in a fixed order and the first present one wins; a null or empty model
        // string is skipped, and resource id 0 counts as unset.
        if (builder.getBitmap() != null) {
            return requestBuilder.load(builder.getBitmap());
        } else if (builder.getDrawable() != null) {
            return requestBuilder.load(builder.getDrawable());
        } else if (!TextUtils.isEmpty(builder.getModelString())) {
            return requestBuilder.load(builder.getModelString());
        } else if (builder.getUri() != null) {
            return requestBuilder.load(builder.getUri());
        } else if (builder.getFile() != null) {
            return requestBuilder.load(builder.getFile());
        } else if (builder.getResourceId() != 0) {
            // Boxing selects the load(Integer) overload, which Glide reads as a resource id.
            return requestBuilder.load(Integer.valueOf(builder.getResourceId()));
        } else if (builder.getUrl() != null) {
            return requestBuilder.load(builder.getUrl());
        } else if (builder.getBytes() != null) {
            return requestBuilder.load(builder.getBytes());
        } else {
            // When no typed source is present, the generic model object is passed as is.
            return requestBuilder.load(builder.getModel());
        }
    }

    private void applyDefaults(ImgRequestBuilder builder, RequestBuilder requestBuilder) {
    }

    private void applyTransitions(ImgRequestBuilder builder, RequestBuilder requestBuilder) {
    }
}
