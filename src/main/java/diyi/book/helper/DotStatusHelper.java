/*
 * Fetches a page's combined status data through the controller's view model and writes it into the
 * shared PagesDTO and the controller's helpers. The data covers scores, a per-position energy
 * list, evaluation, recite and practice records, clock-in, timer, counter, note, like, task and
 * scratch-card data. It then marks analysis items and their answer nodes as finished from the
 * user's practice results. After that it posts a refresh event for the requested position and
 * notifies the adapter. After any response, stored notes for the current page are appended and the
 * controller's study camp state is set.
 */
package diyi.book.helper;

import android.content.Context;
import android.text.TextUtils;

import com.brirafen.common.nonView.AbstractNetListener;
import com.brirafen.lib_net.model.BookApiBaseModel;
import com.brirafen.tools.utils.StringUtil;
import com.jalrorix.util.Utils;

import diyi.book.activity.RouterWriteNoteSave;
import diyi.book.bean.ControllerDotStatusRes;
import diyi.book.bean.MarkNoteBean;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.SuperNodeAnalysis;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.listener.ListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public final class DotStatusHelper {
    private Context context;
    DyMagicClickReadController controller;

    public DotStatusHelper(DyMagicClickReadController controller) {
        this.context = controller.getContext();
        this.controller = controller;
    }

    /**
     * 获取六合一数据
     */
    public void refreshDotStatus(final PagesDTO page, ListCallback reRecordInfo) {
        Utils.checkSdkState();
        // When the book state is 8, nothing is requested and neither callback runs, so
        // handleStudyCampState is never called.
        if (controller.getBookState() == 8) {
            return;
        }

        // The callback uses controller.getCurrentPosition() as read when the request is sent.
        final int requestPosition = controller.getCurrentPosition();
        // Everything below runs in the listener's callbacks once the request completes, so the
        // page fields are only filled in then.
        controller.getWisdomComponentVm().get6to1DataVm(controller.getBookId(), page.id, page.sectionId, new AbstractNetListener() {
            @Override
            public void onSuccess(Object o) {
                BookApiBaseModel<ControllerDotStatusRes> res = (BookApiBaseModel<ControllerDotStatusRes>) o;


                // For a response that is not a success, no page status field changes; only the
                // note append and state 0 below run.
                if (res.isSuccess()) {

                    // Returning here exits onSuccess, which
                    // skips the refresh event, the note merge and handleStudyCampState(0).
                    if (res.getData() == null) {
                        return;
                    }
                    //更新学分信息，仅在尚未存在时赋值
                    if (res.getData().type_score_child_data != null && res.getData().type_score_child_data.size() > 0) {
                        // Child scores are truncated to int, so 4.8 becomes 4. A key already in
                        // the map keeps its earlier value, so later refreshes never overwrite it.
                        for (Map.Entry<String, Double> entry : res.getData().type_score_child_data.entrySet()) {
                            if (entry.getValue() != null) {
                                int score = entry.getValue().intValue();
                                if (!controller.getEnergyHelper().controlInfoChildEnergyMap.containsKey(entry.getKey())) {
                                    controller.getEnergyHelper().controlInfoChildEnergyMap.put(entry.getKey(), score);
                                }
                            }
                        }
                    }

                    if (res.getData().type_score != null && res.getData().type_score.size() > 0) {
                        // userScoreMap always holds this response's scores. controlInfoEnergyMap,
                        // by contrast, keeps the first value ever seen for each key.
                        Map<String, Integer> userScoreMap = new HashMap<>();
                        for (Map.Entry<String, Double> entry : res.getData().type_score.entrySet()) {
                            //map中的key与detail中的"交互点id"对应
                            Double doubleScore = entry.getValue();
                            if (doubleScore == null) continue;
                            // intValue truncates toward zero, so 2.9 becomes 2.
                            int score = new Double(doubleScore).intValue();
                            if (!controller.getEnergyHelper().controlInfoEnergyMap.containsKey(entry.getKey())) {
                                controller.getEnergyHelper().controlInfoEnergyMap.put(entry.getKey(), score);
                            }
                            userScoreMap.put(entry.getKey(), score);
                        }

                        List<PagesDTO.TrackEnergy> trackEnergyList = new ArrayList<>();
                        List<PagesDTO.ControlInfoBean> controlInfoList = page.control_info;
                        if (controlInfoList == null) controlInfoList = new ArrayList<>();
                        // Only controls with a non-empty control_type whose 控制类型 detail contains
                        // 学分 or 练习评价 become TrackEnergy entries.
                        for (PagesDTO.ControlInfoBean bean : controlInfoList) {
                            if (bean == null) continue;

                            if (!TextUtils.isEmpty(bean.control_type)) {
                                //学分或练习评价类型的控制点
                                if (bean.getDetail("控制类型").contains("学分")
                                        || bean.getDetail("控制类型").contains("练习评价")) {
                                    //交互点id和学分
                                    String id = bean.getDetail("交互点id");
                                    String num = bean.getDetail("任务学分");
                                    int trackId = bean.control_id;
                                    //已获得学分处理
                                    int derGet = 0;
                                    // A control whose 交互点id is empty, or missing from this
                                    // response, counts as 0 points obtained.
                                    if (!TextUtils.isEmpty(id) && userScoreMap.containsKey(id)) {
                                        derGet = userScoreMap.get(id);
                                    }
                                    //添加到学分列表
                                    if (!TextUtils.isEmpty(num)) {
                                        trackEnergyList.add(new PagesDTO.TrackEnergy(
                                                trackId, Integer.parseInt(num), derGet, true));
                                    }
                                }
                            }
                        }

                        // This replaces the list stored for the requested position. It is only
                        // rebuilt when type_score is non-empty.
                        page.energyMap.put(requestPosition, trackEnergyList);
                    }

                    // 设置跟读评测记录
                    if (res.getData().type_follow_eval != null && res.getData().type_follow_eval.size() > 0) {
                        // Follow-read records are passed to the book status helper together with
                        // the caller's reRecordInfo callback.
                        controller.getBookStatusHelper().loadEvaluations(reRecordInfo, res.getData().type_follow_eval);
                    }

                    // 设置背诵评测记录
                    if (res.getData().type_recite != null && res.getData().type_recite.size() > 0) {
                        // Recite records go to the recite helper with the same reRecordInfo
                        // callback.
                        controller.getReciteStatusHelper().handleReciteInfo(reRecordInfo, res.getData().type_recite);
                    }

                    //设置练习提评测记录
                    if (res.getData().type_practice_eval != null && res.getData().type_practice_eval.size() > 0) {
                        // Practice evaluations are merged into the book status helper's study info
                        // and need no callback.
                        controller.getBookStatusHelper().mergeStudyInfos(res.getData().type_practice_eval);
                    }

                    if (res.getData().type_clockin != null && res.getData().type_clockin.size() > 0) {
                        // Clock-in and scratch-card data are keyed by page.pagePosition, while the
                        // energy list is keyed by the controller's position at request time.
                        page.dakaStatusMap.put(page.pagePosition, res.getData().type_clockin);
                    }

                    if (res.getData().type_time != null && res.getData().type_time.size() > 0) {
                        Iterator<String> keys = res.getData().type_time.keySet().iterator();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Keys are parsed as int. An entry with the same key is replaced and
                            // other existing entries are kept. A non-numeric key makes parseInt
                            // throw.
                            page.jishiMap.put(Integer.parseInt(key), res.getData().type_time.get(key));
                        }
                    }
                    if (res.getData().type_count != null && res.getData().type_count.size() > 0) {
                        Iterator<String> keys = res.getData().type_count.keySet().iterator();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Counter data follows the same rule: int keys, the same key replaced,
                            // other keys kept.
                            page.tongjiMap.put(Integer.parseInt(key), res.getData().type_count.get(key));
                        }

                    }


                    // On success the note list is replaced by the server list or emptied, so notes
                    // from an earlier refresh do not pile up before the append below. For example,
                    // 2 server notes plus 1 stored note give 3.
                    if (res.getData().type_study_note != null && res.getData().type_study_note.size() > 0) {
                        res.getData().type_study_note.size();
                        page.note_list = res.getData().type_study_note;
                        page.note_list.size();
                    } else {
                        page.note_list = new ArrayList<>();
                    }


                    if (res.getData().type_like != null && res.getData().type_like.size() > 0) {
                        // Likes and task info are overwritten only when present, so a response
                        // without them keeps the previous values.
                        page.likeInfoList = res.getData().type_like;
                    }

                    if (res.getData().task_info != null) {
                        page.task_info = res.getData().task_info;
                    }

                    // 处理刮刮卡信息
                    if (res.getData().open_answer_node_ids != null && res.getData().open_answer_node_ids.size() > 0) {
                        // applyAnalysisResults runs after this line and appends style-1 answer ids
                        // to the list stored here for the same pagePosition.
                        page.guaguakaStatusMap.put(page.pagePosition, res.getData().open_answer_node_ids);
                    }
                    //分析节点刷新页面气泡状态

                    if (res.getData().practice_result != null) {
                        // 练习结果
                        applyAnalysisResults(page, res.getData().practice_result);
                    }

                    // 通知刷新当前页
                    EventBus.getDefault().post(new NewClickRefreshEvent(requestPosition, "invalidate"));
                    // Both the event and the adapter use requestPosition, so they target the page
                    // that was current when the request was sent, even if the user has moved on
                    // since.
                    controller.getActivity().notifyAdapter(requestPosition);
                }

                //阅读空间获取笔记信息

                List<MarkNoteBean> noteList = page.note_list;
                if (noteList == null) {
                    noteList = new ArrayList<>();
                    page.note_list = noteList;
                }

                // Stored notes are appended to page.note_list, created when null. This also runs
                // when the response is not a success. Success passes state 0 and error passes 1.
                noteList.addAll(RouterWriteNoteSave.INSTANCE.getCurrentPageNoteList(controller));
                controller.handleStudyCampState(0);
            }

            @Override
            public void onError(Throwable e) {
                // No page status field changes on error, so data from earlier refreshes stays in
                // place.
                super.onError(e);
                e.getMessage();
                List<MarkNoteBean> noteList = page.note_list;
                if (noteList == null) {
                    noteList = new ArrayList<>();
                }
                noteList.addAll(RouterWriteNoteSave.INSTANCE.getCurrentPageNoteList(controller));
                controller.handleStudyCampState(1);
            }
        });
    }

    /**
     * 根据分析结果处理每页中试卷状态
     */
    public void applyAnalysisResults(PagesDTO page,
                                     List<SuperNodeAnalysis> analysisInfoList) {
        // A null or empty result list returns before showRedoAnswerRecordComponent is called.
        if (analysisInfoList == null) {
            return;
        }
        if (analysisInfoList.size() <= 0) {
            return;
        }
        List<PagesDTO.AnalysisInfoBean> analysisList = page.analysis_info;
        // Page analysis items are indexed by analysis_id, and with duplicate ids the later item
        // wins. page.analysis_info must be non-null.
        Map<Long, PagesDTO.AnalysisInfoBean> analysisMap = new HashMap<>(16);

        int analysisSize = analysisList.size();
        for (int i = 0; i < analysisSize; i++) {
            PagesDTO.AnalysisInfoBean item = analysisList.get(i);
            analysisMap.put(item.analysis_id, item);
        }
        int size = analysisInfoList.size();
        for (int i = 0; i < size; i++) {
            SuperNodeAnalysis item = analysisInfoList.get(i);
            // Results whose analysis_node_id matches no item on this page are skipped.
            if (analysisMap.containsKey(item.analysis_node_id)) {
                PagesDTO.AnalysisInfoBean analysisInfoBean = analysisMap.get(item.analysis_node_id);
                //构造用户选中分析项的结果
                Map<Long, List<Long>> userAnswerMap = buildUserAnswerMap(item);

                // question stays true only if every target node has an entry in userAnswerMap. For
                // example, targets A and B with answers only for A leave the item unfinished.
                boolean question = true;
                List<PagesDTO.AnswerInfoBean> targetList = analysisInfoBean.targetNodes;
                if (targetList != null && !targetList.isEmpty()) {
                    Iterator<PagesDTO.AnswerInfoBean> iterator = targetList.iterator();
                    PagesDTO.AnswerInfoBean targetNode = null;
                    while (iterator.hasNext()) {
                        PagesDTO.AnswerInfoBean answerInfo = iterator.next();
                        targetNode = answerInfo;
                        if (!userAnswerMap.containsKey(answerInfo.answer_id)) {
                            question = false;
                        }
                        // Style-1 target ids are appended to the scratch-card list for this page
                        // position whether or not the user answered them. They are added without
                        // checking whether the id is already listed.
                        if (answerInfo.style == 1 && page.guaguakaStatusMap != null) {
                            List<Long> gualist = new ArrayList<>();
                            if (page.guaguakaStatusMap.containsKey(page.pagePosition)) {
                                gualist = page.guaguakaStatusMap.get(page.pagePosition);
                            }
                            if (gualist == null) {
                                gualist = new ArrayList<>();
                            }
                            gualist.add(answerInfo.answer_id);
                            page.guaguakaStatusMap.put(page.pagePosition, gualist);
                        }

                        // An entry holding an empty list still counts as answered: the node is
                        // marked finished, but no chosen answers are updated.
                        if (!userAnswerMap.containsKey(answerInfo.answer_id)) {
                            continue;
                        }

                        List<Long> userChooseAnswerIds = userAnswerMap.get(answerInfo.answer_id);
                        answerInfo.isFinish = true;

                        if (userChooseAnswerIds == null) {
                            continue;
                        }
                        for (Long id : userChooseAnswerIds) {
                            // Each chosen id is looked up in page.answer_info, and ids not found
                            // on this page are skipped.
                            PagesDTO.AnswerInfoBean answer = findAnswerInfo(page, id);
                            if (answer == null) continue;
                            answer.isFinish = true;
                            // 如果是拖拽题
                            if (answer.kind == 3) {
                                answer.dragTargetStatus = 2;
                            } else if (answer.kind == 1) {
                                answer.showType = 1001;
                            }
                        }
                    }
                    // targetNode is left at the last node in the list, so only that node's
                    // correctNodes are marked finished and given showType 1001.
                    if (targetNode != null) {
                        List<PagesDTO.AnswerInfoBean> resultAnswerInfoList = targetNode.correctNodes;
                        if (resultAnswerInfoList != null && !resultAnswerInfoList.isEmpty()) {
                            for (PagesDTO.AnswerInfoBean resultAnswerInfo : resultAnswerInfoList) {
                                resultAnswerInfo.isFinish = true;
                                resultAnswerInfo.showType = 1001;
                            }
                        }
                    }
                } else {
                    // An analysis item with a null or empty target list is always marked
                    // unfinished.
                    question = false;
                }
                analysisInfoBean.isFinish = question;
            }
        }
        // Called once after all results are applied, even when none of them matched.
        controller.showRedoAnswerRecordComponent();
    }

    /**
     * 构造用户完成答题结果的信息
     */
    private static Map<Long, List<Long>> buildUserAnswerMap(SuperNodeAnalysis result) {
        // Maps each target_answer_id to the answer ids the user chose for it. When a target id
        // repeats, its last entry wins.
        Map<Long, List<Long>> userChooseAnswerMap = new HashMap<>(16);
        List<SuperNodeAnalysis.UserAnswerInfo> userAnswerInfoList = result.user_answer_info;
        if (userAnswerInfoList != null && userAnswerInfoList.size() > 0) {
            int length = userAnswerInfoList.size();
            for (int i = 0; i < length; i++) {
                //分析项的结果
                SuperNodeAnalysis.UserAnswerInfo userAnswerInfo = userAnswerInfoList.get(i);
                List<Long> chooseAnswers = new ArrayList<Long>();
                String chooseIds = userAnswerInfo.choose_answer_ids;
                if (StringUtil.stringIsNotEmpty(chooseIds)) {
                    // The string "12,,15" yields [12, 15] because empty pieces are skipped. A
                    // piece containing spaces or letters makes Long.valueOf throw
                    // NumberFormatException.
                    String[] ids = chooseIds.split(",");
                    for (String id : ids) {
                        if (StringUtil.stringIsNotEmpty(id)) {
                            chooseAnswers.add(Long.valueOf(id));
                        }
                    }
                }
                //target_answer_id：target_answer_id的结果为chooseAnswers
                userChooseAnswerMap.put(userAnswerInfo.target_answer_id, chooseAnswers);
            }
        }
        return userChooseAnswerMap;
    }

    /**
     * A linear scan returns the first answer with this id, or null if there is none.
     * page.answer_info must be non-null.
     */
    private static PagesDTO.AnswerInfoBean findAnswerInfo(PagesDTO page, long answerId) {
        PagesDTO.AnswerInfoBean targetAnswerInfo = null;
        Iterator<PagesDTO.AnswerInfoBean> answerInfoBeanIterator = page.answer_info.iterator();
        while (answerInfoBeanIterator.hasNext()) {
            PagesDTO.AnswerInfoBean answerInfo = answerInfoBeanIterator.next();
            if (answerInfo.answer_id == answerId) {
                targetAnswerInfo = answerInfo;
                break;
            }
        }
        return targetAnswerInfo;
    }

}
