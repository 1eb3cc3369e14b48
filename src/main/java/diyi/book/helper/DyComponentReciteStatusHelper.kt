/*
 * Keeps recitation scores for the controller's current page in a greenDAO table, keyed per user.
 * handleReciteInfo merges newly received records with those already stored for the page, keeping
 * only the newest record per eval id. It saves the merged result and marks each control on the
 * page that has a matching score as done. Status 1 marks a saved or uploaded record and status 2 a
 * failed upload; uploadRecite2Oss sends records through the controller's view model and rewrites
 * their status from the result.
 */
package diyi.book.helper

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.JsonObject
import com.jalrorix.greendao.DaoManager
import com.jalrorix.greendao.entity.ReciteInfo
import com.jalrorix.util.Utils
import diyi.book.listener.ListCallback
import diyi.book.controller.DyBaseClickReadController
import diyi.book.greendao.gen.ReciteInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

class DyComponentReciteStatusHelper(val mController: DyBaseClickReadController) {

    /**
     * 将ReciteInfo添加到本地数据库
     */
    internal fun addReciteDB(evalInfo: ReciteInfo, status: Int) {
        evalInfo.status = status
        evalInfo.user_id = Utils.getUserId()
        saveRecite2DB(evalInfo)
    }

    /**
     * 保存成绩到ReciteInfo
     */
    private fun saveRecite2DB(evalInfo: ReciteInfo) {
        // Looks for a stored row for the same book, page, interaction, eval id and current user;
        // the query expects at most one match.
        val reciteInfo = getReciteInfoDao().queryBuilder()
            .where(
                ReciteInfoDao.Properties.Bookid.eq(evalInfo.bookid),
                ReciteInfoDao.Properties.Page_id.eq(evalInfo.page_id),
                ReciteInfoDao.Properties.Interaction_id.eq(evalInfo.interaction_id),
                ReciteInfoDao.Properties.Interaction_eval_id.eq(evalInfo.interaction_eval_id),
                ReciteInfoDao.Properties.User_id.eq(Utils.getUserId())
            )
            .build()
            .unique()
        // When a row exists, its fields are overwritten from the new record and that entity is
        // saved, so insertOrReplace replaces the stored row instead of adding a second one for the
        // same key set.
        if (reciteInfo != null) {
            with(reciteInfo) {
                bookid = evalInfo.bookid
                page_id = evalInfo.page_id
                section_id = evalInfo.section_id
                score = evalInfo.score
                interaction_id = evalInfo.interaction_id
                interaction_eval_id = evalInfo.interaction_eval_id
                track_info = evalInfo.track_info
                user_id = evalInfo.user_id
                eval_timestamp = evalInfo.eval_timestamp
                status = evalInfo.status
            }
            "==recite=columnId==" + getReciteInfoDao().insertOrReplace(reciteInfo)
        } else {
            "==recite=columnId==" + getReciteInfoDao().insertOrReplace(evalInfo)
        }
    }

    /**
     * 处理成绩（增量保存）
     */
    fun handleReciteInfo(callback: ListCallback<ReciteInfo>?, reciteList: ArrayList<ReciteInfo>) {
        // With a callback, the list is handed over as is and nothing is merged, saved or applied
        // to the page.
        if (callback != null) {
            return callback.success(reciteList)
        }
        val pagesDTO = mController.currentPage
        val localReciteData = queryCurrentPageReciteInfo(pagesDTO.id)
        "==localReciteData==${localReciteData.size}"
        "==reciteList==${reciteList.size}"
        val finalReciteList = mutableListOf<ReciteInfo>()
        // If either side is empty, the result is the plain union; only incoming records are
        // written (status 1), and stored ones stay as they were.
        if (reciteList.isEmpty() || localReciteData.isEmpty()) {
            if (localReciteData.isNotEmpty()) {
                finalReciteList.addAll(localReciteData)
            }
            if (reciteList.isNotEmpty()) {
                finalReciteList.addAll(reciteList)
                //本地保存成绩数据
                reciteList.forEach {
                    addReciteDB(it, 1)
                }
            }
        } else {
            //刪除较小時間戳
            finalReciteList.addAll(localReciteData)
            finalReciteList.addAll(reciteList)
            // Walks from the end and compares each record with all earlier ones; for a shared eval
            // id the one with the smaller timestamp is dropped, and on a tie the later one wins.
            // Example: stored A (eval 7, t=100) then incoming B (eval 7, t=200) gives [A, B]; i=1,
            // j=0 match, 200 >= 100, A is removed, leaving [B].
            for (i in finalReciteList.size - 1 downTo 1) {
                // Removals shrink the list, so an index taken from the original size can lie past
                // its end.
                if (i >= finalReciteList.size) continue
                val recieiveRecite = finalReciteList[i]
                for (j in i - 1 downTo 0) {
                    val localRecite = finalReciteList[j]
                    val evalIdEqual = (TextUtils.equals(
                        recieiveRecite.interaction_eval_id.toString(),
                        localRecite.interaction_eval_id.toString()
                    ))
                    if (evalIdEqual) {//先删除小的时间戳
                        if (recieiveRecite.eval_timestamp >= localRecite.eval_timestamp) {
                            finalReciteList.remove(localRecite)
                        } else {
                            finalReciteList.remove(recieiveRecite)
                            // The current record is gone, so comparing it with further earlier
                            // ones would be meaningless.
                            break
                        }
                    }
                }
            }
            //本地保存评测到数据库
            finalReciteList.forEach {
                // A record already marked as a failed upload keeps status 2 so
                // queryAllReciteFailure still finds it; all others are saved as 1.
                addReciteDB(it, if (it.status == 2) 2 else 1)
            }
        }
        //成绩赋值完成以后，读取成绩进行分数处理
        if (pagesDTO.hasControllInfo()) {
            // Each control takes the score of the first record whose eval id equals its controlId;
            // controls with no match are left unchanged.
            pagesDTO.control_info.forEach { controlInfo ->
                val controlScoreId = controlInfo.controlId
                for (reciteInfo in finalReciteList) {
                    if (TextUtils.equals(reciteInfo.interaction_eval_id.toString(), controlScoreId)) {
                        controlInfo.isDone = true
                        controlInfo.digitalScore = reciteInfo.score
                        break
                    }
                }
            }
        }
    }

    /**
     * 查询本地数据库全部上传失败的评测成绩数据
     */
    fun queryAllReciteFailure(): MutableList<ReciteInfo> {
        // Not filtered by user, so failed uploads of every user stored on the device are returned.
        return getReciteInfoDao().queryBuilder()
            .where(
                ReciteInfoDao.Properties.Status.eq(2)
            )
            .build()
            .list()
    }

    /**
     * 查询本地数据库当前页面全部评测成绩数据
     */
    fun queryCurrentPageReciteInfo(pageId: Int): MutableList<ReciteInfo> {
        return getReciteInfoDao().queryBuilder()
            .where(
                ReciteInfoDao.Properties.Page_id.eq(pageId),
                ReciteInfoDao.Properties.User_id.eq(Utils.getUserId())
            )
            .build()
            .list()
    }

    /**
     * 根据controlScoreId查询当前用户唯一的评测成绩
     */
    fun queryReciteDataByControlId(controlScoreId: String): ReciteInfo? {
        return getReciteInfoDao().queryBuilder()
            .where(
                ReciteInfoDao.Properties.Interaction_eval_id.eq(controlScoreId),
                ReciteInfoDao.Properties.User_id.eq(Utils.getUserId())
            )
            .build()
            .unique()
    }

    fun getReciteInfoDao(): ReciteInfoDao {
        return DaoManager.getInstance().getDao(ReciteInfoDao::class.java)
    }

    fun uploadRecite2Oss(reciteInfo: ReciteInfo) {
        val track_info = reciteInfo.track_info
        // Runs on GlobalScope with the IO dispatcher, so it is not tied to any screen's lifetime.
        // One report is sent per track_info entry, each carrying the whole record, and every
        // result saves the record again with status 1 or 2.
        GlobalScope.launch(Dispatchers.IO) {
            val track_latch = CountDownLatch(track_info.size)
            for (trackInfo in track_info) {
                uploadReciteData2Server(reciteInfo,
                    {
                        // 上传成功，更新本地状态
                        addReciteDB(reciteInfo, 1)
                    },
                    {
                        // 上传失败，标记为上传失败
                        addReciteDB(reciteInfo, 2)
                    }
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun uploadReciteData2Server(
        evalInfo: ReciteInfo,
        successListener: () -> Unit,
        errorListener: () -> Unit
    ) {
        mController.wisdomComponentVm.reciteReportData(evalInfo,
            { obj: JsonObject? ->
                if (TextUtils.equals(obj?.get("retcode")?.asString, "SUCC")) {
                    successListener.invoke()
                } else {
                    errorListener.invoke()
                }
            }, { errorListener.invoke() }
        )
    }
}
