/*
 * Keeps the uploaded object's address on the helper as domain/objectKey when a RESULT event
 * arrives; other event types leave the URL unchanged.
 */
package com.valletix.jalrorix.web;

import io.reactivex.functions.Consumer;

import jalrorix.commonlib.event.OssEvent;

final class OssResultConsumer implements Consumer<OssEvent> {
    final FileUploadHelper helper;

    OssResultConsumer(FileUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(OssEvent ossEvent) throws Exception {
        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
            helper.url = ossEvent.domain + "/" + ossEvent.objectKey;
        }
    }
}
