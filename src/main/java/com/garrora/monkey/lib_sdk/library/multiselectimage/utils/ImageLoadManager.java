/*
 * Loads album images page by page, 60 at a time, and hands each page to a callback. Each loadImage
 * call queries AlbumImageUtils on an IO thread and delivers the result on the main thread. The
 * page advances only after a non-empty result; an empty one sets noMore, so later calls do
 * nothing. isLoading stops calls made while a query runs from starting another.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.utils;

import android.content.Context;

import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;
import com.garrora.monkey.lib_sdk.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 分页加载相册图片
 */
public class ImageLoadManager {

    private static final int LIMIT = 60;
    /**
     * Next page to request, starting at 1; after three non-empty loads it is 4, which is an offset
     * of 180 rows.
     */
    private int page = 1;
    private ILoadImageCallback iLoadImageCallback;
    private Context mContext;
    private boolean noMore;
    private boolean isLoading;

    public ImageLoadManager(Context context, ILoadImageCallback imageCallback)
    {
        this.mContext = context;
        this.iLoadImageCallback = imageCallback;
    }

    public void loadImage()
    {
        if (noMore) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (iLoadImageCallback == null) {
            return;
        }
        // A page below 1 would give a negative offset, so loading stops.
        if (page <= 0) {
            return;
        }
        isLoading = true;
        Logger.e("获取第" + page + "页数据");
        Observable.create(new ObservableOnSubscribe<List<Image>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Image>> emitter) throws Exception {
                emitter.onNext(AlbumImageUtils.getMediaWithImageList(mContext, page, LIMIT));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Image>>() {
                    @Override
                    public void onNext(List<Image> list) {
                        // A null list skips the callback; noMore is still set from
                        // CommonUtils.isEmpty, as for any list.
                        if (list != null) {
                            iLoadImageCallback.onLoadFinished(list);
                        }
                        isLoading = false;
                        //需要判断数据source是否为空
                        noMore = CommonUtils.isEmpty(list);
                        if (!noMore) {
                            page++;
                            Logger.e("获取完毕");
                        } else {
                            Logger.e("没有更多数据了");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is not advanced on error, so the next call retries the same
                        // page.
                        isLoading = false;
                        Logger.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface ILoadImageCallback {
        void onLoadFinished(List<Image> images);
    }
}
