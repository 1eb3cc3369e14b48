/*
 * Implements the listen-book provider by passing each section-list request, with its activity,
 * book id and three-argument callback, to a held data helper.
 */
package jalrorix.booksdk

import com.brirafen.common.router.listenbook.ListenBookWisdomBookProvider
import com.jalrorix.commonlib.activity.AbsFoundationActivity

import diyi.book.listenBook.helper.ListenBookDataHelper

class DyWisdomBookListenBookServiceImp : ListenBookWisdomBookProvider {
    /**
     * If this is set to null, bookIdSectionList does nothing and the callback never runs.
     */
    var listenBookDataHelper: ListenBookDataHelper? = ListenBookDataHelper()

    override fun bookIdSectionList(activity: AbsFoundationActivity, bookId: String, result: (Any?, Any?, Any?) -> Unit) {
        listenBookDataHelper?.bookIdSectionList(activity, bookId, result)
    }
}
