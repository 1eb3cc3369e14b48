package diyi.book.clockIN

/**
 * State of the clock-in video upload as the screen shows it.
 */
enum class OssUploadTypeUI {
    EMPTY, PROGRESS, SUCCESS, ERROR, PREVIEW
}
