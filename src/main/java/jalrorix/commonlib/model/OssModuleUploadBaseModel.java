package jalrorix.commonlib.model;

import jalrorix.commonlib.event.OssEvent;

/** A book-module upload's state: progress (current of total bytes) until the RESULT with netUrl. */
public class OssModuleUploadBaseModel {
    public String netUrl;
    public OssEvent.OssEventType type;
    public long current;
    public long total;
}
