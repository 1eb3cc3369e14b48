/*
 * Reads and writes listen progress rows through greenDAO, with every query filtered on the
 * logged-in user's id. saveListenBookProgress upserts position and progress for one book,
 * selection, audio URL and control id. It is throttled by the shared mLastTime, so at most one
 * save runs per second across all books. updateListenBookState sets the finished flag on the same
 * key without throttling and creates the row if none exists. The DAO is fetched from DaoManager on
 * every call.
 */
package com.melvonix.listenbook.dao

import com.jalrorix.greendao.DaoManager
import com.jalrorix.greendao.entity.ListenBookProgressInfo
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.Utils

import diyi.book.greendao.gen.ListenBookProgressInfoDao

object ListenBookDao {

    /**
     * Time in ms of the last accepted save; because it starts at 0, the first call always passes
     * the throttle.
     */
    private var mLastTime: Long = 0
    /**
     * Returns every row for the book and user, across all selections, URLs and control ids, and is
     * empty when none exist.
     */
    fun queryListenBookProgress(bookId: String): List<ListenBookProgressInfo> {
        return listenBookDao().queryBuilder()
            .where(
                ListenBookProgressInfoDao.Properties.BookId.eq(bookId),
                ListenBookProgressInfoDao.Properties.User_id.eq(
                    Utils.getLoginUserId(
                        ActivityTracker.getApplication()
                    )
                )
            ).build().list()

    }

    /**
     * @param position 播放位置
     * @param progress 进度
     * @param controlId 音控Id
     */
    fun saveListenBookProgress(
        bookId: String,
        selectionId: Int,
        position: Long,
        progress: Int,
        mp3Url: String,
        controlId: Int = -1,
    ) {
        // Calls within one second of the last accepted save are dropped silently: after a save at
        // 10000 ms, a call at 10800 is skipped and one at 11001 is written.
        if (System.currentTimeMillis() - mLastTime > 1000) {
            mLastTime = System.currentTimeMillis()
            // unique() yields null when no row matches the five key columns.
            var mProgress: ListenBookProgressInfo? =
                listenBookDao().queryBuilder()
                    .where(
                        ListenBookProgressInfoDao.Properties.BookId.eq(bookId),
                        ListenBookProgressInfoDao.Properties.SelectionId.eq(selectionId),
                        ListenBookProgressInfoDao.Properties.Mp3Url.eq(mp3Url),
                        ListenBookProgressInfoDao.Properties.ControlId.eq(controlId),
                        ListenBookProgressInfoDao.Properties.User_id.eq(
                            Utils.getLoginUserId(ActivityTracker.getApplication())
                        )
                    ).build().unique()

            // Of the fields set here, only progress and position can differ from the stored row,
            // since the rest were query keys.
            if (mProgress != null) {
                mProgress.bookId = bookId
                mProgress.progress = progress
                mProgress.position = position
                mProgress.selectionId = selectionId
                mProgress.mp3Url = mp3Url
                mProgress.user_id = Utils.getLoginUserId(ActivityTracker.getApplication())
                mProgress.controlId = controlId

            } else {
                mProgress = ListenBookProgressInfo()
                mProgress.bookId = bookId
                mProgress.selectionId = selectionId
                mProgress.position = position
                mProgress.progress = progress
                mProgress.mp3Url = mp3Url
                mProgress.user_id = Utils.getLoginUserId(ActivityTracker.getApplication())
                mProgress.controlId = controlId

            }
            // insertOrReplace writes both an updated existing row and a newly built one.
            listenBookDao().insertOrReplace(mProgress)
        }
    }

    /**
     * 更新听读书状态
     * @param finish true-完成，false-没完成
     * @param controlId 音控Id
     */
    fun updateListenBookState(
        bookId: String,
        selectionId: Int,
        mp3Url: String,
        controlId: Int,
        position: Long,
        progress: Int,
        finish: Boolean = true,
    ) {
        var listenBookProgressInfo = listenBookDao().queryBuilder()
            .where(
                ListenBookProgressInfoDao.Properties.BookId.eq(bookId),
                ListenBookProgressInfoDao.Properties.SelectionId.eq(selectionId),
                ListenBookProgressInfoDao.Properties.Mp3Url.eq(mp3Url),
                ListenBookProgressInfoDao.Properties.User_id.eq(
                    Utils.getLoginUserId(ActivityTracker.getApplication())
                ),
                ListenBookProgressInfoDao.Properties.ControlId.eq(controlId),
            ).build().unique()
        // An existing row keeps its stored position and progress; only the finish flag changes.
        if (listenBookProgressInfo != null) {
            listenBookProgressInfo.setIsListenFinish(finish)
            listenBookDao().update(listenBookProgressInfo)
        } else {
            // With no row yet, one is created with the passed position and progress as well as the
            // flag.
            listenBookProgressInfo = ListenBookProgressInfo()
            listenBookProgressInfo.bookId = bookId
            listenBookProgressInfo.selectionId = selectionId
            listenBookProgressInfo.position = position
            listenBookProgressInfo.progress = progress
            listenBookProgressInfo.mp3Url = mp3Url
            listenBookProgressInfo.user_id = Utils.getLoginUserId(ActivityTracker.getApplication())
            listenBookProgressInfo.controlId = controlId
            listenBookProgressInfo.setIsListenFinish(finish)
            listenBookDao().insertOrReplace(listenBookProgressInfo)
        }
    }

    private fun listenBookDao(): ListenBookProgressInfoDao {
        return DaoManager.getInstance().getDao(ListenBookProgressInfoDao::class.java)
    }
}
