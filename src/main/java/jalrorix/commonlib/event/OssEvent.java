/*
 * The first constructor makes a PROGRESS event, the other two a RESULT. Fields a constructor
 * leaves unset keep null or 0, so a result with a domain has nextPosition 0 and an appended result
 * has a null domain.
 */
package jalrorix.commonlib.event;

import java.io.File;

/** Progress or result of an OSS upload of uploadFile. */
public class OssEvent {

    public enum OssEventType {
        PROGRESS, RESULT
    }

    public OssEventType type;
    public File uploadFile;
    /**
     * current out of total, as given by the uploader; the result events leave both at 0.
     */
    public long current;
    public long total;
    public String objectKey;
    public String domain;
    /** For appended uploads: where the next append starts. */
    public long nextPosition;

    public OssEvent(File uploadFile, long current, long total) {
        this.type = OssEventType.PROGRESS;
        this.uploadFile = uploadFile;
        this.current = current;
        this.total = total;
    }

    public OssEvent(File uploadFile, String objectKey, String domain) {
        this.type = OssEventType.RESULT;
        this.uploadFile = uploadFile;
        this.objectKey = objectKey;
        this.domain = domain;
    }

    public OssEvent(File uploadFile, String objectKey, long nextPosition) {
        this.type = OssEventType.RESULT;
        this.uploadFile = uploadFile;
        this.objectKey = objectKey;
        this.nextPosition = nextPosition;
    }
}
