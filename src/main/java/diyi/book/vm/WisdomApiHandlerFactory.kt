package diyi.book.vm

import com.brirafen.common.api.ApiHandler

import diyi.book.api.BookApi

/**
 * Calls ApiHandler.getBaseApi on every invocation and keeps no instance itself.
 */
private object WisdomApiHandlerFactory : () -> BookApi {
    override fun invoke(): BookApi = ApiHandler.getBaseApi(BookApi::class.java)
}
