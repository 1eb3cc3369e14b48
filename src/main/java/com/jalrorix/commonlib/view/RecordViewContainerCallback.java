package com.jalrorix.commonlib.view;

/** What a record view asks of the container that hosts it (RecordViewContainer). */
public interface RecordViewContainerCallback {
    void startRecord();

    void stopRecord();

    void cancelRecord(boolean isCancel);

    boolean isRecordPlaying();

    void requestPlayRecord(String url);

    void requestStopPlayRecord();

    void requestPlaySound(boolean isStartSound);

    void onViewDetached();

    int evaluationCount();
}
