/*
 * Tracks, per user and book, whether answers were viewed today. saveSeeAnswerTime stores today's
 * date string, and answerExpired compares the stored string with today's and reports expired on
 * any mismatch. Both methods must build the preference key the same way.
 */
package diyi.book.helper

import android.text.TextUtils

import com.brirafen.tools.preferences.BookPreferences
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.DateUtil

object SeeAnswerHelper {
    const val INPUT_ANSWER_TIME = "input_answer_time"

    /**
     * 是否过期
     */
    fun answerExpired(userid: String, bookId: String): Boolean {
        CommonLogger.functionEnter("answerExpired","userid:$userid","bookId:$bookId" )
        var isExpired = false
        // The key is userid, bookId and INPUT_ANSWER_TIME joined by underscores, as in
        // u1_b2_input_answer_time.
        val seeAnswerTime =
            BookPreferences.getSeeAnswerTime(
                userid + "_" + bookId + "_" + INPUT_ANSWER_TIME
            )
        val now = DateUtil.formatCurrentTimeYMD()
        // 判断上次看作业的时间是否为今天，不是则已过期
        if (!(TextUtils.equals(now, seeAnswerTime))) {
            isExpired = true
        }
        CommonLogger.commonLogger("isExpired:$isExpired" )
        return isExpired
    }

    /**
     * 保存看作业的时间
     */
    fun saveSeeAnswerTime(userid: String, bookId: String) {
        CommonLogger.functionEnter("saveSeeAnswerTime","userid:" + userid,"bookId:" +  bookId)
        // After this call, answerExpired returns false for the same user and book until the
        // formatted date changes.
        BookPreferences.saveSeeAnswerTime(
            userid + "_" + bookId + "_" + INPUT_ANSWER_TIME,
            DateUtil.formatCurrentTimeYMD()
        )
    }
}
