/*
 * Saves one evaluation result for a track as a database row, as the body of an RxJava Observable.
 * subscribe stores the first-result time preference once and looks up an existing row by track id
 * and book id. It then fills each field from the controller's current page state, the EvalResult
 * and the word list, and either inserts a new row or updates the one found. It emits no items; its
 * only effect is the preference and database write.
 */
package diyi.book.recite;

import androidx.annotation.NonNull;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.greendao.gen.ReciteEvaluationInfoDao;
import diyi.book.helper.ComponentReciteHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

final class EvalSaveTask implements ObservableOnSubscribe<Void> {
    final ReciteComponent owner;
    final EvalResult evalResult;
    final int trackId;
    final List words;

    EvalSaveTask(ReciteComponent reciteComponent, int trackId, EvalResult evalResult, List words) {
        owner = reciteComponent;
        this.trackId = trackId;
        this.evalResult = evalResult;
        this.words = words;
    }

    @Override
    public final void subscribe(@NonNull ObservableEmitter<Void> observableEmitter) throws Exception {
        boolean isNoExist = false;
        // The first-time stamp is written only while the stored value is still the default 0, so
        // later results keep the earliest time.
        if (PreferenceUtil.getLongPref(owner.mContext, "follow_result_first_time", 0L) == 0L) {
            PreferenceUtil.setLongPref(owner.mContext, "follow_result_first_time", System.currentTimeMillis());
        }
        owner.mController.getReciteHelper();
        ReciteEvaluationInfo findReciteInfo = ComponentReciteHelper.findReciteInfo(trackId, owner.mController.getBookId());
        if (findReciteInfo == null) {
            findReciteInfo = new ReciteEvaluationInfo();
            // isNoExist picks the write at the end: insert for this freshly built object, update
            // for a row returned by the lookup.
            isNoExist = true;
        }
        findReciteInfo.trackId = trackId;
        findReciteInfo.userId = Utils.getUserId();
        findReciteInfo.bookId = owner.mController.getBookItem().bookid;
        findReciteInfo.pageIndex = owner.mController.getCurrentPosition();
        findReciteInfo.sectionId = owner.mController.getCurrentPage().sectionId;
        findReciteInfo.score = evalResult.score;
        owner.mController.getReciteHelper();
        // The word scores and the word list both come from the same words list, each flattened to
        // one string by the helper.
        findReciteInfo.scoreDetail = ComponentReciteHelper.joinWordScores(words);
        owner.mController.getReciteHelper();
        findReciteInfo.wordDetail = ComponentReciteHelper.joinWordList(words);
        findReciteInfo.integrity = evalResult.integrity;
        findReciteInfo.fluencyOverall = evalResult.fluency;
        findReciteInfo.accuracy = evalResult.pron;
        findReciteInfo.localpath = evalResult.localpath;
        // Stored in whole seconds, because integer division drops the milliseconds; for example
        // 12,345 ms becomes 12.
        findReciteInfo.time = System.currentTimeMillis() / 1000;
        ReciteEvaluationInfoDao reciteInfo = DaoManager.getInstance().getDao(ReciteEvaluationInfoDao.class);
        if (isNoExist) {
            reciteInfo.insert(findReciteInfo);
        } else {
            reciteInfo.update(findReciteInfo);
        }
    }
}
