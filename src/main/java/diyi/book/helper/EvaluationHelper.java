/*
 * Evaluation state for the book the controller is showing, stored through greenDAO DAOs from
 * DaoManager and always scoped to the current user id. An upload runs uploadEvaluationAsync, then
 * uploadEvaluationReport on a new thread, then the controller's followEvalReportVM. The reply then
 * flows through a ResultCallback into saveEvaluationWithStatus with status 1 or 2. loadEvaluations
 * and mergeStudyInfos merge incoming results with the stored rows for the current page, write them
 * back and mark the page's controls as done with their scores. fillControlLinks and
 * recordTrackClick work on the controller's current page in the same way.
 */
package diyi.book.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.DyBookStatusInfo;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.EvaluationStudyInfo;
import com.jalrorix.util.Utils;

import core.book.callback.ResultCallback;

import diyi.book.bean.PagesDTO;
import diyi.book.listener.ListCallback;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.greendao.gen.DyBookStatusInfoDao;
import diyi.book.greendao.gen.EvaluationInfoDao;
import diyi.book.greendao.gen.EvaluationStudyInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public final class EvaluationHelper {
    public String bookId;
    public DyBaseClickReadController controller;
    Context context;
    /**
     * The book id and context are read from the controller once, here, and then reused by every
     * later call.
     */
    public EvaluationHelper(DyBaseClickReadController parent) {
        this.controller = parent;
        this.bookId = parent.getBookId();
        this.context = parent.getContext();
    }

    /**
     * Each call asks DaoManager for the DAO; nothing is cached in this class.
     */
    public static EvaluationInfoDao evaluationDao() {
        return DaoManager.getInstance().getDao(EvaluationInfoDao.class);
    }


    public static DyBookStatusInfoDao bookStatusDao() {
        return DaoManager.getInstance().getDao(DyBookStatusInfoDao.class);
    }


    private static EvaluationStudyInfoDao studyInfoDao() {
        return DaoManager.getInstance().getDao(EvaluationStudyInfoDao.class);
    }

    //   按 track_ids 查找已有记录，存在则覆盖其字段后保存
    private static void upsertEvaluation(EvaluationInfo evaluation) {
        // Rows are matched on track_ids plus the current user id. greenDAO's unique() returns null
        // when nothing matches and throws when more than one row matches.
        EvaluationInfo old = evaluationDao().queryBuilder().where(EvaluationInfoDao.Properties.Track_ids.eq(evaluation.getTrack_ids()), EvaluationInfoDao.Properties.User_id.eq(Utils.getUserId())).build().unique();
        // Copying the new values onto the stored entity keeps its primary key, so insertOrReplace
        // overwrites that row instead of adding a second one.
        if (old != null) {
            old.setBookid(evaluation.getBookid());
            old.setPage_id(evaluation.getPage_id());
            old.setStatus(evaluation.getStatus());
            old.setEval_timestamp(evaluation.getEval_timestamp());
            old.setEval_info(evaluation.getEval_info());
            old.setFollow_control_id(evaluation.getFollow_control_id());
            old.setScore_control_id(evaluation.getScore_control_id());
            old.setTrack_id(evaluation.getTrack_id());
            old.setTrack_ids(evaluation.getTrack_ids());
            old.setTotal_score(evaluation.getTotal_score());
            old.setUser_id(evaluation.getUser_id());
            evaluation = old;
        }
        evaluationDao().insertOrReplace(evaluation);
    }

    /**
     * The user id and status are stamped before the upsert. uploadEvaluationReport uses status 1
     * after a successful report and 2 after a failed one.
     */
    public static void saveEvaluationWithStatus(EvaluationInfo evaluation, int status) {
        evaluation.setUser_id(Utils.getUserId());
        evaluation.setStatus(status);
        evaluation.setBookid(evaluation.getBookid());
        upsertEvaluation(evaluation);
    }

    public static void saveStudyInfo(EvaluationStudyInfo evaluation) {
        // Study rows are matched on control_id plus nb_user_id, not on track_ids.
        EvaluationStudyInfo old = studyInfoDao().queryBuilder().where(EvaluationStudyInfoDao.Properties.Control_id.eq(evaluation.getControl_id()), EvaluationStudyInfoDao.Properties.Nb_user_id.eq(Utils.getUserId())).build().unique();
        if (old != null) {
            // Unlike upsertEvaluation, this also copies the incoming id onto the stored entity, so
            // the key that gets written is the one the incoming object carries.
            old.setId(evaluation.getId());
            old.setNb_user_id(evaluation.getNb_user_id());
            old.setBookid(evaluation.getBookid());
            old.setPage_id(evaluation.getPage_id());
            old.setEval_timestamp(evaluation.getEval_timestamp());
            old.setTotal_score(evaluation.getTotal_score());
            old.setRemark(evaluation.getRemark());
            old.setCreate_time(evaluation.getCreate_time());
            old.setUpdate_time(evaluation.getUpdate_time());
            old.setEval_info(evaluation.getEval_info());
            evaluation = old;
        }
        studyInfoDao().insertOrReplace(evaluation);
    }

    /**
     * 上报评测结果，成功时保存状态 1，失败时保存状态 2 并提示
     */
    private void uploadEvaluationReport(EvaluationInfo evaluationInfoOld) {
        // The request body has "bookid" and a "data" list that holds just this one evaluation.
        CommonLogger.INSTANCE.commonLogger("评测 uploadAudio2Oss execute");
        final HashMap<String, Object> map = new HashMap<>();
        final List<EvaluationInfo> data = new ArrayList<>();
        final EvaluationInfo info = evaluationInfoOld;
        data.add(info);
        map.put("bookid", info.getBookid());
        map.put("data", data);
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess() {
                // Status 1 records that the server accepted this evaluation.
                saveEvaluationWithStatus(info, 1);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure still saves the evaluation locally, with status 2, before the toast is
                // shown.
                saveEvaluationWithStatus(info, 2);
                Utils.showToast(context, errorMsg);
            }
        };
        // The reply handling matches EvalReportCallback. In the expired-timestamp case nothing is
        // saved, so the stored row keeps whatever status it had.
        controller.getWisdomComponentVm().followEvalReportVM(map, new NetJavaListener() {
            @Override
            public void onSuccess(Object o) {
                JsonObject object = (JsonObject) o;
                if (TextUtils.equals(object.get("retcode").getAsString(), "SUCC")) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (TextUtils.equals(object.get("retcode").getAsString(), "FAIL") && TextUtils.equals(object.get("error").getAsString(), "EXPIRED_TIMESTAMP")) {
                    Logger.e("==评测时间戳较晚 丢弃此数据==message::：" + object.get("message") + " data:::" + new Gson().toJson(map));
                } else {
                    if (callback != null) {
                        callback.onFailure("网络异常，请检查网络!");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onFailure("网络异常，请检查网络!");
                }
            }
        });
    }

    /**
     * 在新线程中上报评测结果
     */
    @SuppressLint("CheckResult")
    public final void uploadEvaluationAsync(EvaluationInfo evaluationInfoOld) {
        // The report runs on a plain new Thread with no handle kept, so each call starts an
        // independent upload.
        final EvaluationInfo info = evaluationInfoOld;

        info.getEval_info();
        final AtomicBoolean signal = new AtomicBoolean(false);
        new Thread(() -> EvaluationHelper.this.uploadEvaluationReport(info)).start();
    }

    /**
     * The two cases link a scoring control and a reading control in opposite directions. For
     * "朗读评测" with id "7", a page control whose related id is "7" and own id "8" gives
     * follow_control_id 7 and score_control_id 8. The control's own object ID is kept as
     * track_ids. Any other control type leaves info unchanged.
     */
    public final void fillControlLinks(PagesDTO.ControlInfoBean info) {
        String type = info.getDetail("控制类型");
        final PagesDTO current = controller.getCurrentPage();
        switch (type) {
            case "朗读评价": {
                info.score_control_id = info.getDetail("交互点id");
                info.follow_control_id = info.getDetail("关联交互点id");

                // The first page control whose id equals the follow id supplies track_ids; the
                // loop stops at that match.
                for (PagesDTO.ControlInfoBean bean : current.control_info) {
                    if (bean.getDetail("交互点id").equals(info.follow_control_id)) {
                        info.track_ids = bean.getDetail("对象ID");
                        break;
                    }
                }

                break;
            }
            case "朗读评测": {
                info.follow_control_id = info.getDetail("交互点id");
                info.track_ids = info.getDetail("对象ID");
                for (PagesDTO.ControlInfoBean bean : current.control_info) {
                    String relatedId = bean.getDetail("关联交互点id");
                    // Controls with no related id are skipped. The first one that points back to
                    // this control becomes its scoring control.
                    if (!TextUtils.isEmpty(relatedId) && relatedId.equals(info.follow_control_id)) {
                        info.score_control_id = bean.getDetail("交互点id");
                        break;
                    }
                }

                break;
            }
        }
    }

    public final void recordTrackClick(PagesDTO.TrackInfoBean track) {
        // The track is flagged finished in memory before the null checks, so the flag is set even
        // when nothing is saved.
        track.isFinish = true;
        if (null == controller) return;
        if (controller.getCurrentPage() == null) return;
        // There is at most one status row per page, book and user; it holds the list of clicked
        // track ids.
        DyBookStatusInfo statusInfo = bookStatusDao().queryBuilder().where(DyBookStatusInfoDao.Properties.Page_id.eq(controller.getCurrentPage().id), DyBookStatusInfoDao.Properties.Bookid.eq(bookId), DyBookStatusInfoDao.Properties.Userid.eq(Utils.getUserId())).build().unique();
        // If no row exists, or the row has no click list, a new entity is built for this page,
        // book and user, holding just this click.
        if (statusInfo == null || statusInfo.trackClick == null) {
            statusInfo = new DyBookStatusInfo();
            if (statusInfo.trackClick == null) {
                statusInfo.trackClick = new ArrayList<>();
            }
            statusInfo.trackClick.add("" + track.track_id);
            statusInfo.bookid = bookId;
            statusInfo.page_id = "" + controller.getCurrentPage().id;
            statusInfo.userid = Utils.getUserId();
        } else {
            // Ids are appended without a duplicate check, so clicking the same track again stores
            // its id again.
            statusInfo.trackClick.add("" + track.track_id);
        }
        // Listeners receive the current position and the "show_track_finish" tag. The event is
        // posted before the row is written.
        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "show_track_finish", null));
        bookStatusDao().insertOrReplace(statusInfo);
    }

    /**
     * When a callback is given, data goes straight to it and nothing is read or written, so data
     * must then be an ArrayList or the cast throws. Otherwise, stored rows for the current page
     * are merged with data, written back, and used to mark controls as done.
     */
    @SuppressLint("CheckResult")
    public final void loadEvaluations(ListCallback<EvaluationInfo> callback, List<EvaluationInfo> data) {
        if (callback != null) {
            callback.success((ArrayList<EvaluationInfo>) data);
            return;
        }
        final String currentPageId = String.valueOf(controller.getCurrentPage().id);
        QueryBuilder<EvaluationInfo> qb = evaluationDao().queryBuilder();
        List<EvaluationInfo> list = qb.where(EvaluationInfoDao.Properties.Page_id.eq(currentPageId), EvaluationInfoDao.Properties.User_id.eq(Utils.getUserId())).build().list();
        final List<EvaluationInfo> evaluationInfoResultFragment = new ArrayList<>();
        // If either side is empty, there is nothing to de-duplicate. Incoming rows are saved with
        // status 1, and the stored rows are used when present, otherwise the incoming ones.
        if (list == null || list.size() <= 0 || data == null || data.size() <= 0) {
            if ((data != null) && (data.size() > 0)) {
                for (EvaluationInfo evaluationInfo : data) {
                    saveEvaluationWithStatus(evaluationInfo, 1);
                }
            } else {
                data = evaluationInfoResultFragment;
            }
            if ((list == null) || (list.size() <= 0)) {
                list = data;
            }
        } else {
            // Stored rows come first and incoming rows after them, so on equal timestamps the
            // incoming row survives the pass below.
            evaluationInfoResultFragment.addAll(list);
            evaluationInfoResultFragment.addAll(data);
            // 同一 track_ids 只保留评测时间戳较新的一条
            for (int i = evaluationInfoResultFragment.size() - 1; i > 0; i--) {
                EvaluationInfo info = evaluationInfoResultFragment.get(i);
                for (int j = i - 1; j >= 0; j--) {
                    EvaluationInfo preInfo = evaluationInfoResultFragment.get(j);
                    if (TextUtils.equals(info.track_ids, preInfo.track_ids)) {
                        // Example: stored A(track "t1", ts 5) and incoming B("t1", ts 9) give [A,
                        // B]. With i=1, B wins because 9 >= 5, so A is removed. i drops to 0
                        // because B has shifted left, and the result is [B].
                        if (info.getEval_timestamp() >= preInfo.getEval_timestamp()) {
                            evaluationInfoResultFragment.remove(j);
                            i--;
                        } else {
                            evaluationInfoResultFragment.remove(i);
                            break;
                        }
                    }
                }
            }
            for (EvaluationInfo info : evaluationInfoResultFragment) {
                // A failed status 2 is kept, so it is not overwritten by the default; every other
                // status is saved as 1.
                if (info.status == 2) {
                    saveEvaluationWithStatus(info, 2);
                } else {
                    saveEvaluationWithStatus(info, 1);
                }
            }
            list = evaluationInfoResultFragment;
        }
        final PagesDTO cp = controller.getCurrentPage();
        if (cp.hasControllInfo()) {
            for (PagesDTO.ControlInfoBean bean : cp.control_info) {
                // A control counts as done when its control_id, as a string, equals some
                // evaluation's score_control_id. The first matching evaluation supplies the score.
                String controlId = "" + bean.control_id;
                for (EvaluationInfo info : list) {
                    if (TextUtils.equals(controlId, info.getScore_control_id())) {
                        bean.isDone = true;
                        bean.digitalScore = info.getTotal_score();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 合并传入的练习评测与本地数据库中的练习评测
     */
    @SuppressLint("CheckResult")
    public final void mergeStudyInfos(List<EvaluationStudyInfo> data) {
        // 为练习评测设置控制点的ID和单元id
        if ((data != null) && (data.size() > 0)) {
            // Each entry's eval_info must hold "内容类型" and "单元ID", plus "交互点id" or "关联交互点id"
            // depending on the type, or this loop throws. "题库练习" and "微课练习" entries key on the
            // related control; all others key on their own.
            for (EvaluationStudyInfo evaluationStudyInfo : data) {
                if (!TextUtils.equals(evaluationStudyInfo.getEval_info().get("内容类型").getAsString(), "题库练习") &&
                        !TextUtils.equals(evaluationStudyInfo.getEval_info().get("内容类型").getAsString(), "微课练习")) {
                    evaluationStudyInfo.setControl_id(evaluationStudyInfo.getEval_info().get("交互点id").getAsInt());
                    evaluationStudyInfo.content_id = evaluationStudyInfo.getEval_info().get("单元ID").getAsInt();
                } else {
                    evaluationStudyInfo.setControl_id(evaluationStudyInfo.getEval_info().get("关联交互点id").getAsInt());
                    evaluationStudyInfo.content_id = evaluationStudyInfo.getEval_info().get("单元ID").getAsInt();
                }
            }
        }


        final String currentString = String.valueOf(controller.getCurrentPage().id);
        QueryBuilder<EvaluationStudyInfo> qb = studyInfoDao().queryBuilder();
        List<EvaluationStudyInfo> dbData = qb.where(EvaluationStudyInfoDao.Properties.Page_id.eq(currentString), EvaluationStudyInfoDao.Properties.Nb_user_id.eq(Utils.getUserId())).build().list();
        final List<EvaluationStudyInfo> tempList = new ArrayList<>();
        // Stored and incoming rows are each saved through saveStudyInfo, so incoming rows
        // overwrite stored ones that share a control id. Unlike loadEvaluations, tempList itself
        // is not de-duplicated.
        if (dbData != null && dbData.size() > 0 && data != null && data.size() > 0) {
            tempList.addAll(dbData);
            tempList.addAll(data);
            for (EvaluationStudyInfo info : tempList) {
                saveStudyInfo(info);
            }
            dbData = tempList;
        } else {
            if ((data != null) && (data.size() > 0)) {
                for (EvaluationStudyInfo info : data) {
                    saveStudyInfo(info);
                }
            } else {
                data = tempList;
            }
            if ((dbData == null) || (dbData.size() <= 0)) {
                dbData = data;
            }
        }
        final PagesDTO cp = controller.getCurrentPage();
        if (cp.hasControllInfo()) {
            final List<EvaluationStudyInfo> ff = dbData;
            for (PagesDTO.ControlInfoBean bean : cp.control_info) {
                String controlString = "" + bean.control_id;
                // The first entry in list order whose control id matches decides the control's
                // score.
                for (EvaluationStudyInfo info : ff) {
                    if (TextUtils.equals(controlString, String.valueOf(info.getControl_id()))) {
                        bean.isDone = true;
                        bean.digitalScore = info.getTotal_score();
                        break;
                    }
                }
            }
        }
    }
}
