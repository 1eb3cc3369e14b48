package jalrorix.booksdk.event;

import jalrorix.booksdk.downloader.DownloadInfo;

/** A book download changed state; downloadInfo.resourceId is the book's id. */
public class DownloadEvent {
    public final DownloadInfo downloadInfo;

    public DownloadEvent(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
