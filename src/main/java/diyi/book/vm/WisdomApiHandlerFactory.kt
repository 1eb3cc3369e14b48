/*
 * Supplies a BookApiService on each invocation, obtained from ApiHandler.getBaseApi for that
 * interface.
 */
package diyi.book.vm

import com.brirafen.common.api.ApiHandler

import diyi.book.api.BookApiService

private object WisdomApiHandlerFactory : () -> BookApiService {
    override fun invoke(): BookApiService = ApiHandler.getBaseApi(BookApiService::class.java)
}
