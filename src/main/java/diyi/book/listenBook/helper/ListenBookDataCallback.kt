/*
 * Declares the two outcomes, the opened book data or a failure, through which the listen-book
 * section loader reports its result.
 */
package diyi.book.listenBook.helper

import diyi.book.bean.DyNewBook
import diyi.book.bean.ListenBookInfoList

import jalrorix.booksdk.bean.BookOpenResult

/**
 * 课程获取结果回调
 */
interface ListenBookDataCallback {
    fun onSuccess(
        bookOpenResult: BookOpenResult?,
        book: DyNewBook?,
        listenBookInfoList: ListenBookInfoList?
    )

    fun onError(exception: Throwable)

}
