/*
 * Callback pair for an OSS send: success passes the upload model, and error passes nothing.
 */
package diyi.book.listener

import jalrorix.commonlib.model.OssModuleUploadRefactorBaseModel

interface OssSendListener {
    fun ossSendSuccess(ossUploadBaseModel: OssModuleUploadRefactorBaseModel)

    fun ossSendError()
}
