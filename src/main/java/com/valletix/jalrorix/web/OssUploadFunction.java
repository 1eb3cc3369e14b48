/*
 * Casts the incoming value, which must be an OssToken, and hands it with the stored context to the
 * OSS utility, returning that upload's stream of OssEvents.
 */
package com.valletix.jalrorix.web;

import android.content.Context;

import core.oss.refactor.OssUploadRefactorUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import jalrorix.commonlib.event.OssEvent;
import jalrorix.commonlib.model.OssToken;

final class OssUploadFunction implements Function<Object, Flowable<OssEvent>> {

    final FileUploadHelper helper;
    final Context context;

    OssUploadFunction(FileUploadHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public Flowable<OssEvent> apply(Object ossData) throws Exception {
        return OssUploadRefactorUtil.getOssObservable(context, (OssToken) ossData);
    }
}
