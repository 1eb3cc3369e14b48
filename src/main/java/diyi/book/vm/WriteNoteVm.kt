/*
 * load runs the batch note request and result splits its outcome, so each reply or failure ends as
 * a success or error on the live data that observers read through the getter.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler
import com.brirafen.common.vm.BaseViewModel
import com.brirafen.common.vm.StateLiveData
import diyi.book.api.BookApiService
import diyi.book.bean.MarkNoteRequestData
import diyi.book.bean.NoteCreateInfo

/**
 * Sends a written note (a new one, or the edit of an existing one) and hands back its id.
 */
class WriteNoteVm : BaseViewModel() {

    private val createUserNoteLiveData = StateLiveData<NoteCreateInfo>()

    fun getCreateUserNoteLiveData(): StateLiveData<NoteCreateInfo> = createUserNoteLiveData

    fun createUserNote(data: MarkNoteRequestData, source: Int) {
        load {
            ApiHandler.getBaseApi(BookApiService::class.java).massOperateStudyNotes(data)
        }.result({
            if (it.isSuccess) {
                // The first created id, or -1 when the reply has no data or no ids; source is
                // passed through untouched.
                val id = it.data?.create_ids?.firstOrNull() ?: -1L
                createUserNoteLiveData.setSuccess(NoteCreateInfo(id, source))
            } else {
                createUserNoteLiveData.setError(RuntimeException(it.message?.toString()))
            }
        }, { createUserNoteLiveData.setError(it) })
    }
}
