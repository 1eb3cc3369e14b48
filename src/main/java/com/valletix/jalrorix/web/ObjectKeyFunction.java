/*
 * Maps an OssToken to an upload-ready token whose object key gets a dated, random .wav name and
 * whose uploadFile is the given file.
 */
package com.valletix.jalrorix.web;

import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import jalrorix.commonlib.model.OssToken;

final class ObjectKeyFunction implements Function<Object, Object> {

    final FileUploadHelper helper;
    final File file;

    ObjectKeyFunction(FileUploadHelper helper, File file) {
        this.helper = helper;
        this.file = file;
    }

    @Override
    public Object apply(Object param) throws Exception {
        OssToken ossToken = ((OssToken) param).clone();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String date = simpleDateFormat.format(new Date());
        // A key prefix p becomes p/yyyy/MM/dd/Android/<random UUID>.wav using the current date, so
        // each call builds a fresh name.
        ossToken.objectKey = ossToken.objectKey + "/" + date + "/Android/" + UUID.randomUUID() + ".wav";
        ossToken.uploadFile = file;
        return ossToken;
    }
}
