package com.valletix.jalrorix.web;

import android.content.Context;

import core.oss.tools.OssUploadUtil;

import io.reactivex.functions.Function;

import jalrorix.commonlib.model.OssToken;

final class OssUploadFunction implements Function<Object, Object> {

    final FileUploadHelper helper;
    final Context context;

    OssUploadFunction(FileUploadHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public Object apply(Object ossData) throws Exception {
        return OssUploadUtil.getOssObservable(context, (OssToken) ossData);
    }
}
