/*
 * Keeps a page's recite scores in step between the server and the local greenDAO table, and posts
 * recite results back to the server. fetchPageReciteInfo asks the server for the current page's
 * results and writes each newer server record into the local table. It gathers local records that
 * are at least as new for re-posting, then hands the page's local rows to a ReciteScoreCallback on
 * the main thread. Posting runs from uploadEvaluations or uploadTrackFiles into uploadDataSimple,
 * which builds BookRecitePostInfo entries with one of two builders and sends them through
 * postReciteInfo. Word lists and per-word scores are stored as strings joined with "_" and are
 * split again when re-posted.
 */
package diyi.book.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.model.WordBean;
import com.brirafen.tools.utils.GsonUtil;
import com.brirafen.tools.utils.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.util.CommonLogger;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import diyi.book.bean.BookRecitePostInfo;
import diyi.book.bean.BookReciteTrackInfoGetData;
import diyi.book.bean.BookReciteTrackInfoGetDataList;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.bean.EvalInfo;
import diyi.book.bean.UploadReciteEvaluationInfoBean;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.greendao.gen.ReciteEvaluationInfoDao;
import diyi.book.recite.ReciteScoreCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorix.booksdk.bean.RecitePostInfo;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 组件化跟读答案控制器
 */
public final class ComponentReciteHelper {


    /**
     * The controller supplies the current page, position, book item and view-model used for every
     * request.
     */
    DyBaseClickReadController controller;
    Context context;
    String bookId;

    /**
     * In this class bookId and context are only set here, read from the controller once, so
     * findReciteInfo calls that use the bookId field keep the book present at construction.
     */
    public ComponentReciteHelper(DyBaseClickReadController controller) {
        this.controller = controller;
        this.bookId = controller.getBookId();
        context = controller.getContext();


    }


    /**
     * No-op ReportCallback, so callers override only the events they need; uploadDataSimple's
     * inner adapter calls super.onComplete, which does nothing.
     */
    public static class ReportCallbackAdapter implements ReportCallback {

        @Override
        public void onSuccess2(JsonObject result) {

        }

        @Override
        public void onComplete() {

        }


    }


    /**
     * Result callback for postReciteInfo: onSuccess2 gets the server's JSON reply when it is
     * non-null, and onComplete follows on success and on error alike.
     */
    public interface ReportCallback {

        void onSuccess2(JsonObject result);

        void onComplete();
    }


    /**
     * Appends each word followed by "_", so the result ends with a separator: words "sun" and
     * "moon" give "sun_moon_", and an empty list gives "". String.split("_") drops the trailing
     * empty piece when the string is read back.
     */
    public static String joinWords(List<EvaluationInfo.DyWordBean> words) {
        StringBuilder wordBuilder = new StringBuilder();
        for (EvaluationInfo.DyWordBean wordBean : words) {
            wordBuilder.append(wordBean.getWord()).append("_");
        }
        return wordBuilder.toString();
    }

    /**
     * Same joining as joinWords for WordBean lists; fetchPageReciteInfo stores its result as
     * wordDetail, which buildRetryPostInfos splits back in the same order.
     */
    public static String joinWordList(List<WordBean> words) {
        StringBuilder wordBuilder = new StringBuilder();
        for (WordBean wordBean : words) {
            wordBuilder.append(wordBean.getWord()).append("_");
        }
        return wordBuilder.toString();
    }

    /**
     * Joins each word's score with a trailing "_", e.g. scores 80 and 95 give "80_95_"; each
     * score's position matches the word at the same position from joinWordList on the same list.
     */
    public static String joinWordScores(List<WordBean> words) {
        StringBuilder wordBuilder = new StringBuilder();
        for (WordBean wordBean : words) {
            wordBuilder.append(wordBean.getScore()).append("_");
        }
        return wordBuilder.toString();
    }

    /**
     * Score counterpart of joinWords for EvaluationInfo.DyWordBean lists, with the same
     * trailing-separator format.
     */
    public static String joinDyWordScores(List<EvaluationInfo.DyWordBean> words) {
        StringBuilder wordBuilder = new StringBuilder();
        for (EvaluationInfo.DyWordBean wordBean : words) {
            wordBuilder.append(wordBean.getScore()).append("_");
        }
        return wordBuilder.toString();
    }

    /**
     * The match is on trackId, bookId and the current user. It returns null when no
     * row matches.
     */
    public static ReciteEvaluationInfo findReciteInfo(int trackId, String bookId) {
        // greenDAO's unique() throws if more than one row matches, so the table must hold at most
        // one row per track, book and user; the write in fetchPageReciteInfo looks up an existing
        // row and updates it instead of inserting a second one.
        QueryBuilder<ReciteEvaluationInfo> reciteQuery = DaoManager.getInstance().getDao(ReciteEvaluationInfoDao.class).queryBuilder().where(
                ReciteEvaluationInfoDao.Properties.TrackId.eq(trackId), ReciteEvaluationInfoDao.Properties.BookId.eq(bookId),
                ReciteEvaluationInfoDao.Properties.UserId.eq(Utils.getUserId()));
        return reciteQuery.build().unique();
    }

    /**
     * Returns every stored row for the current user on one book page; the page is matched by
     * pageIndex, the controller's position, not by the server page id.
     */
    public static List<ReciteEvaluationInfo> queryReciteInfos(String bookId, int pageIndex) {
        QueryBuilder<ReciteEvaluationInfo> reciteQuery = DaoManager.getInstance().getDao(ReciteEvaluationInfoDao.class).queryBuilder().where(
                ReciteEvaluationInfoDao.Properties.UserId.eq(Utils.getUserId()),
                ReciteEvaluationInfoDao.Properties.BookId.eq(bookId),
                ReciteEvaluationInfoDao.Properties.PageIndex.eq(pageIndex));
        return reciteQuery.build().list();
    }


    /**
     * The server call and the merge run on an io thread, and the callback is invoked on the main
     * thread with the local rows for the page. With no current page the method returns without
     * calling the callback, and a failure anywhere in the chain is only logged.
     */
    public final void fetchPageReciteInfo(ReciteScoreCallback callback) {
        if (controller.getCurrentPage() == null) return;

        LogUtil.log("DyComponentReciteHelper", 2, "getPageReciteInfo: start");
        Map<String, Object> bookInfo = new HashMap<>();
        bookInfo.put("bookid", controller.getBookId());
        bookInfo.put("page_id", controller.getCurrentPage().id);
        bookInfo.put("section_id", controller.getCurrentPage().sectionId);
        // Position captured now and stamped onto every record written from this response.
        final int pageIndex = controller.getCurrentPosition();

        // The local query is built here but runs only when concatMap returns it, after all server
        // records have been written; it reads controller.getCurrentPosition() at that moment
        // rather than pageIndex.
        Observable<List<ReciteEvaluationInfo>> source = Observable.create((ObservableOnSubscribe<List<ReciteEvaluationInfo>>) emitter -> {
            List<ReciteEvaluationInfo> list = queryReciteInfos(controller.getBookId(), controller.getCurrentPosition());
            LogUtil.log("DyComponentReciteHelper", 2, "queryReciteInfoObservable: " + GsonUtil.createGsonString(list));

            if (list != null) {
                emitter.onNext(list);
            } else {
                emitter.onNext(null);
            }

            emitter.onComplete();

        }).subscribeOn(Schedulers.io());

        controller.getWisdomComponentVm()
                .bookReciteEvalGetResultVM(bookInfo)
                .concatMap((Function<JsonObject, ObservableSource<List<ReciteEvaluationInfo>>>) jsonObject -> {
                    // Only a reply whose retcode is "SUCC" is merged; any other reply goes
                    // straight to the local query, so the callback still gets whatever is stored.
                    if (jsonObject.has("retcode") && TextUtils.equals(jsonObject.get("retcode").getAsString(), "SUCC")) {
                        JsonObject bookData = null;
                        if (jsonObject.has("data")) {
                            bookData = jsonObject.get("data").getAsJsonObject();
                        }

                        if (bookData != null && bookData.has("list") && bookData.get("list") != null) {
                            String data = GsonUtil.createGsonString(bookData);
                            BookReciteTrackInfoGetData trackInfo = GsonUtil.changeGsonToBean(data, BookReciteTrackInfoGetData.class);
                            // Collects local records that are at least as new as the server's; it
                            // is a CopyOnWriteArrayList because uploadEvaluations takes that type.
                            CopyOnWriteArrayList<UploadReciteEvaluationInfoBean> errorList = new CopyOnWriteArrayList<>();

                            // Tracks with no eval_info entry are skipped; only the first entry of
                            // each track is used.
                            for (BookReciteTrackInfoGetDataList info : trackInfo.getList()) {
                                if (info.getEval_info().size() == 0) {
                                    continue;
                                }
                                EvalInfo evalInfo = info.getEval_info().get(0);

                                List<WordBean> words = new ArrayList<>();
                                if (evalInfo.getDetail() != null && !evalInfo.getDetail().isEmpty()) {
                                    for (WordBean detail : evalInfo.getDetail()) {
                                        String word = detail.getWord();
                                        // For non-English books the server word is kept. For
                                        // English books the controller is cast to
                                        // DyMagicClickReadController and the word is replaced by
                                        // the value whose source-map key equals it; with no
                                        // matching key, or no evaluation util, the server word
                                        // stays.
                                        if (!controller.isEnglishCategory()) {
                                            word = detail.getWord();
                                        } else {
                                            if (((DyMagicClickReadController) controller).getEvaluationUtil() != null) {
                                                ArrayMap<String, String> arrayMap = ((DyMagicClickReadController) controller).getEvaluationUtil().getSourceMap();
                                                for (String arrayKey : arrayMap.keySet()) {
                                                    if (TextUtils.equals(arrayKey, detail.getWord())) {
                                                        word = arrayMap.get(arrayKey);
                                                    }
                                                }
                                            }
                                        }
                                        // Rebuilt words keep server order, so the joined
                                        // wordDetail and scoreDetail strings line up index by
                                        // index.
                                        WordBean wordBean = new WordBean(word, detail.getScore());
                                        words.add(wordBean);
                                    }

                                }

                                // Every record is tagged with the position when the fetch started,
                                // so all listed tracks count as being on the requested page.
                                ReciteEvaluationInfo reciteEvaluationInfo = new ReciteEvaluationInfo();
                                reciteEvaluationInfo.trackId = evalInfo.getTrack_id();
                                reciteEvaluationInfo.userId = Utils.getUserId();
                                reciteEvaluationInfo.bookId = controller.getBookItem().bookid;
                                reciteEvaluationInfo.pageIndex = pageIndex;
                                reciteEvaluationInfo.score = evalInfo.getScore();
                                reciteEvaluationInfo.scoreDetail = joinWordScores(words);
                                reciteEvaluationInfo.wordDetail = joinWordList(words);
                                reciteEvaluationInfo.integrity = evalInfo.getIntegrity();
                                reciteEvaluationInfo.fluencyOverall = evalInfo.getFluency();
                                reciteEvaluationInfo.accuracy = evalInfo.getPron();
                                reciteEvaluationInfo.localpath = evalInfo.getAudio_url();

                                // Looked up with the bookId field, while the new record takes its
                                // bookId from controller.getBookItem(). Example: server
                                // eval_timestamp 1000 against local time 1200, or 1200 against
                                // 1200, queues the local row for re-posting; server 1500 against
                                // local 1200 falls through and overwrites the local row.
                                ReciteEvaluationInfo localInfo = findReciteInfo(reciteEvaluationInfo.trackId, bookId);
                                // 本地记录不比服务器旧时，改为重新上报本地记录
                                if (localInfo != null && info.getEval_timestamp() <= localInfo.time) {

                                    if (info.getEval_info().size() == 0 || info.getEval_info().get(0) == null) {
                                        continue;
                                    }

                                    // The bean carries the local row and the server's track_text,
                                    // which uploadEvaluations later sends as the track text.
                                    UploadReciteEvaluationInfoBean errBean = new UploadReciteEvaluationInfoBean();
                                    errBean.reciteEvaluationInfo = localInfo;
                                    errBean.trackText = info.getEval_info().get(0).getTrack_text();
                                    errorList.add(errBean);
                                    continue;
                                }

                                // Only the server-newer path reaches here, so the stored time
                                // becomes the server's eval_timestamp.
                                reciteEvaluationInfo.time = info.getEval_timestamp();

                                // Each record is written in its own io-thread task. This is
                                // awaited, so the write is done before the source query runs.
                                Observable.create((ObservableOnSubscribe<Void>) e -> {

                                    // Records when a server result is first merged: the preference
                                    // is set to the current time only while it still reads 0, and
                                    // this code never overwrites it afterwards.
                                    long longPref = PreferenceUtil.getLongPref(context, "follow_result_first_time", 0L);

                                    if (longPref == 0) {
                                        PreferenceUtil.setLongPref(context, "follow_result_first_time", System.currentTimeMillis());
                                    }

                                    // Re-queried inside the task so the choice between insert and
                                    // update sees the table as it is when the write runs; an
                                    // existing row is updated in place and keeps its key.
                                    boolean isInsert = false;
                                    ReciteEvaluationInfo info1 = findReciteInfo(reciteEvaluationInfo.trackId, bookId);
                                    if (info1 == null) {
                                        info1 = new ReciteEvaluationInfo();
                                        isInsert = true;
                                    }

                                    {
                                        // userId is read when the write runs; pageIndex is the
                                        // one taken when the fetch started.
                                        info1.trackId = reciteEvaluationInfo.trackId;
                                        info1.userId = Utils.getUserId();
                                        info1.bookId = controller.getBookItem().bookid;
                                        info1.pageIndex = reciteEvaluationInfo.pageIndex;
                                        info1.score = reciteEvaluationInfo.score;
                                        info1.scoreDetail = reciteEvaluationInfo.scoreDetail;
                                        info1.wordDetail = reciteEvaluationInfo.wordDetail;
                                        info1.integrity = reciteEvaluationInfo.integrity;
                                        info1.fluencyOverall = reciteEvaluationInfo.fluencyOverall;
                                        info1.accuracy = reciteEvaluationInfo.accuracy;
                                        info1.localpath = reciteEvaluationInfo.localpath;
                                        info1.time = reciteEvaluationInfo.time;

                                    }


                                    ReciteEvaluationInfoDao recordDao = DaoManager.getInstance().getDao(ReciteEvaluationInfoDao.class);
                                    LogUtil.log("DyComponentReciteHelper", 2, "queryReciteInfoObservable: insert " + isInsert + "  " + GsonUtil.createGsonString(info1));
                                    // Whether the row is inserted or updated, it ends up holding
                                    // the server's values.
                                    if (isInsert) {
                                        recordDao.insert(info1);
                                    } else {
                                        recordDao.update(info1);
                                    }
                                    e.onComplete();

                                }).subscribeOn(Schedulers.io()).blockingSubscribe(new Consumer<Void>() {
                                    @Override
                                    public void accept(Void aVoid) throws Exception {

                                    }
                                });
                            }

                            // Re-posting starts once, after the loop, with every collected local
                            // record, and before the local query is returned.
                            if (!errorList.isEmpty()) {
                                uploadEvaluations(errorList);
                            }
                        }
                    }
                    // Returned whether or not the reply was merged, so concatMap always switches
                    // to the local rows.
                    return source;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reciteEvaluationInfos -> showPageReciteInfo(callback, reciteEvaluationInfos),
                        throwable -> LogUtil.error(null, null, throwable.toString()));


    }

    /**
     * Runs on the main thread and hands the list straight to the callback, which receives an empty
     * list when nothing is stored for the page.
     */
    private static void showPageReciteInfo(ReciteScoreCallback callback, List<ReciteEvaluationInfo> reciteEvaluationInfos) throws Exception {
        LogUtil.log("DyComponentReciteHelper", 2, "getPageReciteInfo: " + GsonUtil.createGsonString(reciteEvaluationInfos));
        callback.updateEvaluationScores(reciteEvaluationInfos);

    }

    /**
     * Sends bookid and the post list to the report endpoint. On error only onComplete is called;
     * on success onSuccess2 is called when the reply is non-null, and onComplete follows in both
     * cases. A null callback is allowed.
     */
    private void postReciteInfo(List<BookRecitePostInfo> list, String bookId, ReportCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("list", list);
        LogUtil.log("DyComponentReciteHelper", 2, "postReciteInfo: " + GsonUtil.createGsonString(params));
        this.controller.
                getWisdomComponentVm()
                .bookReciteEvalReportVM(params, new NetJavaListener() {
                    @Override
                    public final void onError(Throwable e) {
                        LogUtil.log("DyComponentReciteHelper", 2, "postReciteInfo: complete" + GsonUtil.createGsonString(e));
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        // The listener delivers an Object, which is taken to be the JsonObject
                        // reply.
                        JsonObject jsonData = (JsonObject) result;
                        LogUtil.log("DyComponentReciteHelper", 2, "postReciteInfo: complete" + GsonUtil.createGsonString(jsonData));
                        if (callback != null) {
                            if (jsonData != null) {
                                callback.onSuccess2(jsonData);
                            }
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }


                });
    }


    /**
     * Chooses the builder by the type of the first element: if it is an
     * UploadReciteEvaluationInfoBean, only such beans go to buildRetryPostInfos; otherwise the
     * whole list goes to buildComponentPostInfos, as an empty list also does. The built list is
     * then posted, and the caller's callback may be null.
     */
    private void uploadDataSimple(CopyOnWriteArrayList<DyReciteTrackInfo> list, List<RecitePostInfo.ReciteTrackInfo> dataList, ReportCallbackAdapter callback) {

        LogUtil.log("DyComponentReciteHelper", 2, "uploadDataSimple:" + dataList);

        List<BookRecitePostInfo> postList = new ArrayList<>();

        String bookId = controller.getBookId();
        if (list != null && list.size() > 0 && (list.get(0) instanceof UploadReciteEvaluationInfoBean)) {
            CopyOnWriteArrayList<UploadReciteEvaluationInfoBean> copyOnWriteArrayList = new CopyOnWriteArrayList<>();

            for (DyReciteTrackInfo reciteTrackInfo : list) {
                if (reciteTrackInfo instanceof UploadReciteEvaluationInfoBean) {
                    copyOnWriteArrayList.add((UploadReciteEvaluationInfoBean) reciteTrackInfo);
                }
            }

            buildRetryPostInfos(copyOnWriteArrayList, dataList, postList);


        } else {
            buildComponentPostInfos(list, dataList, postList);
        }


        // Posting goes through the controller's helper instance.
        ComponentReciteHelper reciteHelper = this.controller.getReciteHelper();
        reciteHelper.postReciteInfo(postList, bookId, new ReportCallbackAdapter() {
            @Override
            public void onSuccess2(JsonObject result) {
                LogUtil.log("DyComponentReciteHelper", 2, "postReciteInfo SUCCESS:" + result);
                // Replies without a "data" field are logged but not forwarded to the caller.
                if (result.has("data")) {
                    if (callback != null) {
                        callback.onSuccess2(result);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null) {
                    callback.onComplete();
                }
                // Runs after both success and error, so the loading indicator is hidden whichever
                // way the post ends.
                if (controller != null) {
                    controller.hideLoading();
                }
            }
        });

    }


    /**
     * For each bean whose track still has a local row and a non-empty netUrl in dataList, one
     * BookRecitePostInfo with a single eval_info object is added to postList; beans with no row or
     * no URL are skipped silently. Every post is stamped with the controller's current page id and
     * section id.
     */
    private void buildRetryPostInfos(CopyOnWriteArrayList<UploadReciteEvaluationInfoBean> list, List<RecitePostInfo.ReciteTrackInfo> dataList, List<BookRecitePostInfo> postList) {
        LogUtil.log("DyComponentReciteHelper", 2, "componentRetryErrorResultList: 11");
        String bookId = controller.getBookId();
        int pageId = controller.getCurrentPage().id;
        String sectionId = controller.getCurrentPage().sectionId;
        int dataListSize = dataList.size();
        UploadReciteEvaluationInfoBean uploadInfo;


        for (UploadReciteEvaluationInfoBean uploadEvaluationInfoBean : list) {
            ComponentReciteHelper reciteHelper = this.controller.getReciteHelper();
            uploadInfo = uploadEvaluationInfoBean;
            ReciteEvaluationInfo recordInfo = findReciteInfo(uploadInfo.getReciteEvaluationInfo().trackId, bookId);

            if (recordInfo != null) {

                JsonObject info = new JsonObject();
                String evalUrl = "";
                // Takes the first dataList entry whose string track_id equals the row's numeric
                // trackId, e.g. "42" for 42; its netUrl becomes audio_url.
                for (int j = 0; j < dataListSize; j++) {
                    RecitePostInfo.ReciteTrackInfo trackInfo = dataList.get(j);
                    if (TextUtils.equals(trackInfo.track_id, "" + uploadInfo.getReciteEvaluationInfo().trackId)) {
                        evalUrl = dataList.get(j).netUrl;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(evalUrl)) {
                    JsonArray detailArray = new JsonArray();
                    // Splits the joined strings back into per-word entries. Example: scoreDetail
                    // "80_95_" and wordDetail "sun_moon_" give detail
                    // [{score:80,word:sun},{score:95,word:moon}]; an empty scoreDetail gives an
                    // empty array. Each score must parse as an int, and words must have at least
                    // as many pieces as scores.
                    String[] scores = TextUtils.isEmpty(recordInfo.scoreDetail) ? new String[0] : recordInfo.scoreDetail.split("_");
                    String[] words = recordInfo.wordDetail.split("_");
                    for (int i1 = 0; i1 < scores.length; i1++) {
                        int score = Integer.parseInt(scores[i1]);
                        String word = words[i1];
                        JsonObject wordObject = new JsonObject();
                        wordObject.addProperty("score", score);
                        wordObject.addProperty("word", word);
                        detailArray.add(wordObject);
                    }

                    info.add("detail", detailArray);
                    info.addProperty("audio_url", evalUrl);
                    // Overall score, integrity and fluency are truncated to int; pron is sent as
                    // stored.
                    info.addProperty("score", (int) recordInfo.score);
                    info.addProperty("track_text", uploadInfo.getTrackText());
                    info.addProperty("track_id", recordInfo.trackId);
                    info.addProperty("pron", recordInfo.accuracy);
                    info.addProperty("integrity", (int) recordInfo.integrity);
                    info.addProperty("fluency", (int) recordInfo.fluencyOverall);


                    BookRecitePostInfo postInfo = new BookRecitePostInfo();
                    postInfo.bookid = bookId;
                    postInfo.page_id = pageId;
                    postInfo.section_id = sectionId;
                    // The post-level score and track id come from the bean's own row, while
                    // eval_info and eval_timestamp use the freshly queried row.
                    postInfo.score = (int) uploadInfo.getReciteEvaluationInfo().score;
                    postInfo.track_id = uploadInfo.getReciteEvaluationInfo().trackId;
                    postInfo.eval_timestamp = recordInfo.getTime();
                    List<JsonObject> evalInfoList = new ArrayList<>();
                    evalInfoList.add(info);
                    postInfo.eval_info = evalInfoList;

                    postList.add(postInfo);

                    LogUtil.log("DyComponentReciteHelper", 2, "componentRetryErrorResultList: " + postInfo);


                }


            }


        }

    }

    /**
     * Same shape as buildRetryPostInfos, but the per-word detail comes from the track info's
     * EvalResult details and the post score from uploadInfo.score; the overall eval_info values
     * and eval_timestamp come from the stored row. Tracks without a stored row or a matching
     * netUrl are skipped.
     */
    private void buildComponentPostInfos(CopyOnWriteArrayList<DyReciteTrackInfo> list,
                                         List<RecitePostInfo.ReciteTrackInfo> dataList,
                                         List<BookRecitePostInfo> postList) {
        LogUtil.log("DyComponentReciteHelper", 2, "componentResultList:" + dataList);
        String bookId = controller.getBookId();
        int pageId = controller.getCurrentPage().id;
        String sectionId = controller.getCurrentPage().sectionId;
        int dataListSize = dataList.size();
        DyReciteTrackInfo uploadInfo;
        for (DyReciteTrackInfo uploadEvaluationInfoBean : list) {
            ComponentReciteHelper reciteHelper = this.controller.getReciteHelper();
            uploadInfo = uploadEvaluationInfoBean;
            ReciteEvaluationInfo recordInfo = findReciteInfo(uploadInfo.trackInfoBean.track_id, bookId);

            if (recordInfo != null) {

                JsonObject info = new JsonObject();
                String evalUrl = "";
                for (int j = 0; j < dataListSize; j++) {
                    RecitePostInfo.ReciteTrackInfo trackInfo = dataList.get(j);
                    if (TextUtils.equals(trackInfo.track_id, "" + uploadInfo.trackInfoBean.track_id)) {
                        evalUrl = dataList.get(j).netUrl;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(evalUrl)) {
                    JsonArray detailArray = new JsonArray();
                    for (EvalResult.Detail detail : uploadInfo.getDetail()) {
                        JsonObject wordObject = new JsonObject();
                        // The score is added only when non-empty, so a word entry may carry just
                        // its word; a non-numeric score makes Integer.valueOf throw
                        // NumberFormatException.
                        if (StringUtil.stringIsNotEmpty(detail.score)) {
                            wordObject.addProperty("score", Integer.valueOf(detail.score));
                        }
                        // English books send the word field, other books send chWord.
                        if (controller.isEnglishCategory()) {
                            wordObject.addProperty("word", detail.word);
                        } else {
                            wordObject.addProperty("word", detail.chWord);
                        }
                        detailArray.add(wordObject);
                    }

                    info.add("detail", detailArray);
                    info.addProperty("audio_url", evalUrl);
                    info.addProperty("score", (int) recordInfo.score);
                    // The track text sent here is the track's track_evaluation.
                    info.addProperty("track_text", uploadInfo.trackInfoBean.track_evaluation);
                    info.addProperty("track_id", recordInfo.trackId);

                    info.addProperty("pron", recordInfo.accuracy);
                    info.addProperty("integrity", (int) recordInfo.integrity);
                    info.addProperty("fluency", (int) recordInfo.fluencyOverall);

                    BookRecitePostInfo postInfo = new BookRecitePostInfo();
                    postInfo.bookid = bookId;
                    postInfo.page_id = pageId;
                    postInfo.section_id = sectionId;
                    postInfo.score = uploadInfo.score;
                    postInfo.track_id = uploadInfo.trackInfoBean.track_id;
                    postInfo.eval_timestamp = recordInfo.getTime();
                    List<JsonObject> evalInfoList = new ArrayList<>();
                    evalInfoList.add(info);
                    postInfo.eval_info = evalInfoList;

                    postList.add(postInfo);

                    LogUtil.log("DyComponentReciteHelper", 2, "componentResultList:" + postInfo);


                }


            }


        }

    }


    /**
     * Logs the start and hands off to uploadDataSimple; callback may be null.
     */
    public final void uploadTrackFiles(CopyOnWriteArrayList<DyReciteTrackInfo> list,
                                       ArrayList<RecitePostInfo.ReciteTrackInfo> trackInfoList,
                                       ReportCallbackAdapter callback) {
        CommonLogger.INSTANCE.commonLogger("recite updateFile start");
        uploadDataSimple(list, trackInfoList, callback);

    }

    /**
     * Turns each bean into an upload entry plus a matching ReciteTrackInfo built from its stored
     * row, then uploads with no callback, so no result reaches the caller. Since every element is
     * an UploadReciteEvaluationInfoBean, a non-empty list takes the retry branch in
     * uploadDataSimple.
     */
    public final void uploadEvaluations(CopyOnWriteArrayList<UploadReciteEvaluationInfoBean> reciteExamType) {
        LogUtil.log("DyComponentReciteHelper", 2, "endCurrentRecite: 11" + reciteExamType);

        CopyOnWriteArrayList<DyReciteTrackInfo> uploadList = new CopyOnWriteArrayList<>();
        ArrayList<RecitePostInfo.ReciteTrackInfo> trackInfoList = new ArrayList<>();
        DyReciteTrackInfo uploadInfo;

        for (UploadReciteEvaluationInfoBean uploadEvaluationInfoBean : reciteExamType) {
            uploadEvaluationInfoBean.getReciteEvaluationInfo();

            uploadInfo = uploadEvaluationInfoBean;
            uploadList.add(uploadInfo);

            RecitePostInfo.ReciteTrackInfo trackPostInfo = new RecitePostInfo.ReciteTrackInfo();
            trackPostInfo.track_id = "" + uploadEvaluationInfoBean.getReciteEvaluationInfo().trackId;
            trackPostInfo.track_text = uploadEvaluationInfoBean.getTrackText();
            RecitePostInfo.ReciteTrackInfoGet getInfo = new RecitePostInfo.ReciteTrackInfoGet();
            getInfo.fluency = uploadEvaluationInfoBean.getReciteEvaluationInfo().fluencyOverall;
            getInfo.integrity = uploadEvaluationInfoBean.getReciteEvaluationInfo().integrity;
            getInfo.pron = uploadEvaluationInfoBean.getReciteEvaluationInfo().accuracy;
            getInfo.score = uploadEvaluationInfoBean.getReciteEvaluationInfo().score;
            trackPostInfo.result = getInfo;
            trackPostInfo.localPath = uploadEvaluationInfoBean.getReciteEvaluationInfo().localpath;
            // netUrl also takes localpath; for rows written by fetchPageReciteInfo this holds the
            // server's audio_url, which buildRetryPostInfos posts as audio_url. A row with an
            // empty localpath is skipped there.
            trackPostInfo.netUrl = uploadEvaluationInfoBean.getReciteEvaluationInfo().localpath;

            trackInfoList.add(trackPostInfo);


        }

        uploadTrackFiles(uploadList, trackInfoList, null);


    }

}
