/*
 * Shares one single-thread executor, so submitted tasks run one at a time, in order.
 */
package core.book.helper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BookPageRecordHelper {
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor() // single thread
}
