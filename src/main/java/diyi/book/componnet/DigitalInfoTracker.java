/*
 * Collects what a learner does on the current page of a book and reports it. handleEvent is the
 * entry point. When the controller finds no pending or local record for the current page, it adds
 * a blank one to postInfos or digitalInfos. It then updates both records for the event type, saves
 * the local record on an IO thread and posts a refresh event. Each save raises postCount, and
 * after most event types handleEvent checks whether the page is now complete. Once postCount
 * reaches 50, syncDigitalInfo merges any batch left in preferences by an earlier attempt, sends it
 * Base64-encoded, and either clears it or stores it again for the next try.
 */
package diyi.book.componnet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.brirafen.common.nonView.NetJavaListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.DigitalBookStatusInfo;
import com.jalrorix.util.PreferenceUtil;
import com.jalrorix.util.Utils;

import core.book.event.DyFollowReadEvent;
import core.book.vm.BookCoreComponentVm;

import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.greendao.gen.DigitalBookStatusInfoDao;
import diyi.book.helper.DigitalEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 用户交互行为，数字信息上报
 */
public final class DigitalInfoTracker {

    /**
     * Per-page records keyed by page id, whose contents are written to the database on each
     * change. Unlike postInfos, this map is not emptied after an upload.
     */
    public HashMap<String, DigitalBookStatusInfo> digitalInfos = new HashMap<>();
    /**
     * Per-page records keyed by page id that still have to be uploaded. A successful sync empties
     * this map, and a failed one writes it to preferences.
     */
    public HashMap<String, DigitalBookStatusInfo> postInfos = new HashMap<>();
    public Map<String, Object> extraParams = new HashMap<>();
    DyBaseClickReadController controller;

    Context context;
    private String bookId;
    /**
     * Counts database saves since the last successful upload. It is raised on the IO thread and
     * compared with 50 at the end of handleEvent.
     */
    int postCount;//提交计数器

    public DigitalInfoTracker(DyBaseClickReadController controller) {
        this.controller = controller;
        bookId = controller.getBookId();
        context = controller.getContext();
    }

    /**
     * A page counts as finished only when every track and every video is finished and each control
     * passes its type's rule. The two types checked first need isDone, the two checked next need
     * isFinish, and any other type is ignored. For example, if the second of three tracks is
     * unfinished, the method returns early. The page_finish case returns before this method could
     * run again, so there is no loop.
     */
    private void checkPageFinish() {
        if (controller.getCurrentPage().isFinish) return;
        if (controller.getCurrentPage().track_info != null) {
            for (PagesDTO.TrackInfoBean item : controller.getCurrentPage().track_info) {
                if (!item.isFinish) {
                    return;
                }
            }
        }

        if (controller.getCurrentPage().video_info != null) {
            for (PagesDTO.VideoInfoBean item : controller.getCurrentPage().video_info) {
                if (!item.isFinish) {
                    return;
                }
            }
        }

        if (controller.getCurrentPage().control_info != null) {
            for (PagesDTO.ControlInfoBean item : controller.getCurrentPage().control_info) {
                if (!item.getDetail("控制类型").equals("朗读评测评价") &&
                        !item.getDetail("控制类型").equals("遮罩背诵评价")
                ) {
                    if (item.getDetail("控制类型").equals("嵌入视频")) {
                        if (!item.isFinish) {
                            return;
                        }
                    } else {
                        if (item.getDetail("控制类型").equals("微课练习评价")) {
                            if (!item.isFinish) {
                                return;
                            }
                        }
                    }
                } else {
                    if (!item.isDone) {
                        return;
                    }
                }
            }
        }
        handleEvent("page_finish", null);
    }

    private void syncDigitalInfo() {
        // The key combines the book item and the user id, so pending data for different books or
        // users is kept apart. A stored entry whose page id is also in memory takes in the
        // in-memory entry's newer values and then replaces it.
        String digitalStr = PreferenceUtil.getStringPref(context, "DIGITAL_INFO" + controller.getBookItem() + Utils.getUserId(), "");
        if (!TextUtils.isEmpty(digitalStr)) {
            HashMap<String, DigitalBookStatusInfo> digitalBookStatusInfoHashMap = new Gson().fromJson(digitalStr, new TypeToken<HashMap<String, DigitalBookStatusInfo>>() {
            }.getType());
            if (digitalBookStatusInfoHashMap != null) {
                for (Map.Entry<String, DigitalBookStatusInfo> entry : digitalBookStatusInfoHashMap.entrySet()) {
                    DigitalBookStatusInfo stored = entry.getValue();
                    DigitalBookStatusInfo info = postInfos.get(entry.getKey());
                    if (info != null) {
                        // Worked example: stored click ids [a, b] and in-memory [b, c] become [a,
                        // b, c]. For like, read, recite and exercise, the in-memory value wins for
                        // each key. finished is copied only when non-zero, so a stored 1 is never
                        // reset to 0.
                        for (String id : info.click) {
                            if (!stored.click.contains(id)) {
                                stored.click.add(id);
                            }
                        }
                        for (String id : info.video) {
                            if (!stored.video.contains(id)) {
                                stored.video.add(id);
                            }
                        }
                        stored.like.putAll(info.like);
                        stored.read.putAll(info.read);
                        stored.recite.putAll(info.recite);
                        stored.exercise.putAll(info.exercise);
                        if (info.finished != 0) {
                            stored.finished = info.finished;
                        }
                    }
                }
                // Stored entries replace in-memory ones with the same page id, and those stored
                // entries now hold the merged values. Pages found only in preferences join the
                // batch.
                postInfos.putAll(digitalBookStatusInfoHashMap);
            }
        }
        // The body is {"book_id", "page_data": page id to record}. It is sent under the
        // "study_info" key, Base64-encoded with Android's DEFAULT flag, which wraps lines.
        JsonObject updateInfo = new JsonObject();
        updateInfo.addProperty("book_id", bookId);
        JsonElement jsonElement = new Gson().toJsonTree(postInfos);
        updateInfo.add("page_data", jsonElement);
        String updateInfoStr = Base64.encodeToString(updateInfo.toString().getBytes(), Base64.DEFAULT);

        HashMap<String, String> map = new HashMap<>();
        map.put("study_info", updateInfoStr);
        // Only a response whose code is 0 resets postCount, empties postInfos and blanks the
        // preference. A network error, another code or no code writes the whole merged postInfos
        // back under the same key, so the next sync sends it again.
        new BookCoreComponentVm().postDigitalInfoVM(map, new NetJavaListener() {
            @Override
            public void onError(Throwable e) {
                PreferenceUtil.setStringPref(context, "DIGITAL_INFO" + controller.getBookItem() + Utils.getUserId(), new Gson().toJson(postInfos));
            }

            @Override
            public void onSuccess(Object object) {
                JsonObject resObj = (JsonObject) object;
                if (resObj.has("code")) {
                    if (resObj.get("code").getAsInt() == 0) { // 成功
                        postCount = 0;
                        postInfos.clear();
                        PreferenceUtil.setStringPref(context, "DIGITAL_INFO" + controller.getBookItem() + Utils.getUserId(), "");
                    } else {
                        PreferenceUtil.setStringPref(context, "DIGITAL_INFO" + controller.getBookItem() + Utils.getUserId(), new Gson().toJson(postInfos));
                    }
                } else {
                    PreferenceUtil.setStringPref(context, "DIGITAL_INFO" + controller.getBookItem() + Utils.getUserId(), new Gson().toJson(postInfos));
                }
            }
        });
    }

    /**
     * The event's lists and maps are assigned by reference to the row found for this page, book
     * and current user, or to a new row. finished and update_time are overwritten only when set,
     * so a later event cannot clear them. Nothing is emitted, so the empty consumer never runs;
     * the chain only moves the work onto Schedulers.io().
     */
    private void saveDigitalInfo(DigitalBookStatusInfo digitalBookStatusInfoEvent) {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
                postCount++;

                String pageID = digitalBookStatusInfoEvent.getPage_id();
                String bookID = digitalBookStatusInfoEvent.getBookid();
                DigitalBookStatusInfoDao digitalBookStatusInfoDao = DaoManager.getInstance().getDao(DigitalBookStatusInfoDao.class);
                QueryBuilder<DigitalBookStatusInfo> qb = digitalBookStatusInfoDao.queryBuilder();
                DigitalBookStatusInfo digitalBookStatusInfo = qb.where(
                        DigitalBookStatusInfoDao.Properties.Page_id.eq(pageID),
                        DigitalBookStatusInfoDao.Properties.Bookid.eq(bookID),
                        DigitalBookStatusInfoDao.Properties.Userid.eq(Utils.getUserId())
                ).build().unique();

                DigitalBookStatusInfo oldItem = digitalBookStatusInfo;
                if (oldItem == null) {
                    oldItem = new DigitalBookStatusInfo();
                }
                oldItem.bookid = digitalBookStatusInfoEvent.bookid;
                oldItem.page_id = digitalBookStatusInfoEvent.page_id;
                oldItem.click = digitalBookStatusInfoEvent.click;
                oldItem.video = digitalBookStatusInfoEvent.video;
                oldItem.like = digitalBookStatusInfoEvent.like;
                oldItem.read = digitalBookStatusInfoEvent.read;
                oldItem.recite = digitalBookStatusInfoEvent.recite;
                oldItem.exercise = digitalBookStatusInfoEvent.exercise;
                if (digitalBookStatusInfoEvent.finished != 0)
                    oldItem.finished = digitalBookStatusInfoEvent.finished;
                if (digitalBookStatusInfoEvent.update_time != null)
                    oldItem.update_time = digitalBookStatusInfoEvent.update_time;
                oldItem.userid = Utils.getUserId();
                DaoManager.getInstance().getDao(DigitalBookStatusInfoDao.class).insertOrReplace(oldItem);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Void>() {
            @Override
            public void accept(Void aVoid) throws Exception {

            }
        }).isDisposed();

    }


    /**
     * Adds a blank record for the current page to the given map, keyed by its string page id and
     * carrying bookId. Any record already kept for that page is replaced.
     */
    private void putPageInfo(HashMap<String, DigitalBookStatusInfo> infos) {
        DigitalBookStatusInfo digitalBookStatusInfo = new DigitalBookStatusInfo();
        digitalBookStatusInfo.bookid = bookId;
        digitalBookStatusInfo.page_id = controller.getCurrentPage().getStringPageId();
        infos.put(controller.getCurrentPage().getStringPageId(), digitalBookStatusInfo);
    }

    public void handleEvent(String type, DigitalEvent clickEvetn) {
        // If the controller has no record for the current page, a blank one is put in and the
        // lookup is repeated. Each case below still null-checks both records before writing to
        // them.
        DigitalBookStatusInfo postInfo = controller.getCurrentPageDigitalPostInfo();
        DigitalBookStatusInfo digitalInfo = controller.getCurrentPageDigitalInfo();
        if (postInfo == null) {
            putPageInfo(postInfos);
            postInfo = controller.getCurrentPageDigitalPostInfo();
        }
        if (digitalInfo == null) {
            putPageInfo(digitalInfos);
            digitalInfo = controller.getCurrentPageDigitalInfo();
        }

        // Unknown types match no case and go straight to the completion check and the upload
        // threshold.
        switch (type) {
            case "click":
                // The track is marked finished even when its id was recorded before. Ids are
                // de-duplicated against postInfo only, and the refresh is posted in either case.
                controller.getCurrentPlayTrack().isFinish = true;
                if (postInfo!=null && digitalInfo!=null) {
                    if (!postInfo.click.contains(controller.getCurrentPlayTrack().getStringTrackId())) {
                        postInfo.click.add(controller.getCurrentPlayTrack().getStringTrackId());
                        digitalInfo.click.add(controller.getCurrentPlayTrack().getStringTrackId());
                        saveDigitalInfo(digitalInfo);
                    }
                }
                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "show_track_finish", null));
                break;
            case "video":
                // Video controls are matched by control_id and recorded in the video lists.
                // click_video below matches video_info by video_id and records into the click
                // lists instead.
                for (PagesDTO.ControlInfoBean item : controller.getCurrentPage().control_info) {
                    if (item.control_id == clickEvetn.controlInfo.control_id) {
                        item.isFinish = true;
                        break;
                    }
                }
                if (postInfo!=null && digitalInfo!=null) {
                    if (!postInfo.video.contains(String.valueOf(clickEvetn.controlInfo.control_id))) {
                        postInfo.video.add(String.valueOf(clickEvetn.controlInfo.control_id));
                        digitalInfo.video.add(String.valueOf(clickEvetn.controlInfo.control_id));
                        saveDigitalInfo(digitalInfo);
                    }
                }

                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "show_track_finish", null));

                break;
            case "click_video":
                for (PagesDTO.VideoInfoBean item : controller.getCurrentPage().video_info) {
                    if (item.video_id == clickEvetn.videoInfo.video_id) {
                        item.isFinish = true;
                        break;
                    }
                }
                if (postInfo!=null && digitalInfo!=null) {
                    if (!postInfo.click.contains(String.valueOf(clickEvetn.videoInfo.video_id))) {
                        postInfo.click.add(String.valueOf(clickEvetn.videoInfo.video_id));
                        digitalInfo.click.add(String.valueOf(clickEvetn.videoInfo.video_id));
                        saveDigitalInfo(digitalInfo);
                    }
                }

                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "show_track_finish", null));

                break;

            case "like":
                if (postInfo!=null && digitalInfo!=null) {
                    // A like is stored as 1 and an unlike as 0, overwriting any earlier value for
                    // the control. This case returns early, so it neither checks page completion
                    // nor triggers an upload.
                    postInfo.like.put(String.valueOf(clickEvetn.controlInfo.control_id), clickEvetn.controlInfo.isLike ? 1 : 0);
                    digitalInfo.like.put(String.valueOf(clickEvetn.controlInfo.control_id), clickEvetn.controlInfo.isLike ? 1 : 0);
                    saveDigitalInfo(digitalInfo);
                }
                return;
            case "recite":
                // Recite and exercise keep the control's digitalScore, keyed by control id and
                // rel_object_id respectively. An empty key skips both the save and the refresh
                // event.
                String controlID = clickEvetn.controlInfo.getControlId();
                if (postInfo!=null && digitalInfo!=null) {
                    if (!TextUtils.isEmpty(controlID)) {
                        postInfo.recite.put(controlID, clickEvetn.controlInfo.digitalScore);
                        digitalInfo.recite.put(controlID, clickEvetn.controlInfo.digitalScore);
                        saveDigitalInfo(digitalInfo);
                        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "refresh_digital_score", new DyFollowReadEvent.DigitalEventStatus(clickEvetn.controlInfo)));
                    }
                }
                break;
            case "read":
                // The score is truncated to an int before the key check, so 87.9 becomes 87.
                // postInfo keeps the whole evaluation result as JSON, while digitalInfo keeps only
                // that integer.
                clickEvetn.controlInfo.digitalScore = (int) clickEvetn.evalResult.score;
                String controlIDRead = clickEvetn.controlInfo.getControlId();
                if (postInfo!=null && digitalInfo!=null) {
                    if (!TextUtils.isEmpty(controlIDRead)) {
                        postInfo.read.put(controlIDRead, new Gson().toJsonTree(clickEvetn.evalResult));
                        digitalInfo.read.put(controlIDRead, (int) clickEvetn.evalResult.score);
                        saveDigitalInfo(digitalInfo);
                        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "refresh_digital_score", new DyFollowReadEvent.DigitalEventStatus(clickEvetn.controlInfo)));
                    }
                }
                break;
            case "exercise":
                String relObjectID = clickEvetn.controlInfo.rel_object_id;
                if (postInfo!=null && digitalInfo!=null) {
                    if (!TextUtils.isEmpty(relObjectID)) {
                        postInfo.exercise.put(relObjectID, clickEvetn.controlInfo.digitalScore);
                        digitalInfo.exercise.put(relObjectID, clickEvetn.controlInfo.digitalScore);
                        saveDigitalInfo(digitalInfo);
                        EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "refresh_digital_score", new DyFollowReadEvent.DigitalEventStatus(clickEvetn.controlInfo)));
                    }
                }
                break;

            case "page_finish":
                // Also adds the page id to the book's finish_page_list and sets finished to 1 in
                // both records. Returning here keeps checkPageFinish from firing page_finish
                // again.
                controller.getCurrentPage().isFinish = true;
                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "invalidate"));
                controller.getMagicBookInfo().shumei_info.finish_page_list.add(controller.getCurrentPage().getStringPageId());
                if (postInfo!=null && digitalInfo!=null) {
                    postInfo.finished = 1;
                    digitalInfo.finished = 1;
                    saveDigitalInfo(digitalInfo);
                }
                return;
        }

        checkPageFinish();

        // postCount resets only on a successful upload. So once it reaches 50, every later event
        // that gets this far triggers another sync until one succeeds.
        if (postCount >= 50) {
            syncDigitalInfo();
        }

    }
}
