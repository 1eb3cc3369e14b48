/*
 * Counts the energy a learner earns in a click-read book, reports it to the server and shows it in
 * on-screen counters with a fly-in animation. Callers go through addEnergy, postEnergy or one of
 * the animation methods; prepareRequestData builds a PostEnergyBean node and trims it to the day's
 * remaining quota, then sendEnergyData fixes page ids and sends it. Nodes that fail to send are
 * kept in faile_node_energies and go out again with the next request. updateEnergy changes the
 * local totals in energyInfo and refreshes the component's views. setComponent starts
 * getEnergyData, which loads the server's EnergyInfo and then calls initEnergy.
 */
package diyi.book.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brirafen.common.bean.UserClickReadCountInfo;
import com.brirafen.common.nonView.AbstractNetListener;
import com.brirafen.common.nonView.NetJavaListener;
import com.brirafen.tools.app.ActivityUtil;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.extension.ViewExtensionKt;
import com.brirafen.tools.preferences.AppPreferences;
import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brirafen.lib_net.model.CommonBaseModel;
import com.jalrorix.commonlib.model.EnergyInfo;
import com.jalrorix.util.Utils;
import com.jalrorix.commonlib.model.StudyTimeBea;
import com.jalrorix.greendao.entity.BehaviorRecordEntity;
import com.jalrorix.util.PreferenceUtil;

import core.book.bean.PostEnergyBean;
import core.book.bean.PostEnergyRespones;
import core.book.vm.BookCoreComponentVm;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;
import diyi.book.callback.EnergyCallBack;
import diyi.book.componnet.DyBaseComponent;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.vm.WisdomComponentVm;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.NewBook;
import jalrorix.booksdk.view.BezierView;

/**
 * Has two modes. The two-argument constructor binds to a controller and an activity. The
 * no-argument one leaves both null and relies on the postOtherPage* methods to fill in the
 * context, book id, energyInfo and page before anything is posted.
 */
public class DyComponentEnergyHelper {
    private static final String TAG = "NewClickReadEnergyHelper";

    /**
     * Host activity; animations add their full-screen BezierView to its rootView and remove it
     * when the animation ends.
     */
    DyComponentClickReadActivity activity;
    /**
     * Page whose sectionId and id are used in prepareRequestData only when mController is null;
     * set by the postOtherPage* methods.
     */
    PagesDTO otherPagesDTO;
    /**
     * Holder of the energy views (check-in progress, today's energy, today's time, shared
     * bezierView); stays null until setComponent, and while it is null updateEnergy changes
     * numbers without touching any view.
     */
    private DyBaseComponent component;

    DyBaseClickReadController mController;

    /**
     * Energy recorded with handlePostEnergyBehind for each click-read track the server accepts in
     * postClickReadCount.
     */
    public final static int CLICK_GET_ENERGY = 1;     //点读正确获得能量
    public final static int CLICK_GET_ENERGY_COUNT = 5;     //多少次点读增加一点能量

    public final static int SELECT_QUESTION_ENERGY_NUM = 1;     //做一道题获得能量

    public final static int CLICK_TIME_3_ENERGY = 5;    //累计学习多少分种获得的能量
    public final static int CLICK_TIME_20_ENERGY = 10;   //累计学习多少分种获得的能量


    public final static String RECITE_CLICK_TYPE = "recite_click";      //每次点击背熟按钮
    public final static String RECITE_PUNCH = "recite_punch";            //背熟打卡
    public final static String TRACK_RECITE = "track_recite";            //跟读背熟

    public final static String STUDY_TIME_3 = "study_time_3";           //学习时长累计3分钟
    public final static String STUDY_TIME_20 = "study_time_20";         //学习时长累计20分钟
    public final static String EVERY_MIN_TYPE = "duration_add_1";       //每过1分钟

    public final static String DURATION_3_TYPE = "duration_3";      //学习了3分钟
    public final static String DURATION_20_TYPE = "duration_20";    //学习了20分钟


    public final static String STUDY_VIDEO_TYPE = "magic_class";             //点击微课视频播放
    public final static String STUDY_VIDEO_TYPE_CHILD = "magic_class_interact";     //微课视频互动
    public final static String STUDY_WEIKE_PRICTICE = "magic_class_prictice";     //微课练习
    public final static String STUDY_PRINT_TYPE = "print_qlity";             //表现区打印
    public final static String STUDY_PLAN_TYPE = "create_plan";       //作业方案

    public final static String STUDY_CUOTIBEN_TYPE = "error_collect";       //点击专属错题本
    public final static String STUDY_ANSWERT_TYPE = "look_answer";          //查看答案
    public final static String STUDY_ANALYSIS_TYPE = "question_analysis";   //查看解析
    public final static String STUDY_RECITE_TYPE = "recite";      //背熟
    public final static String STUDY_FOLLOW_TYPE = "follow";      //跟读
    public final static String STUDY_PRINT_POST_TYPE = "print_qlity_post";      //点击表现区中的优质作品
    /**
     * These behaviour strings are the values getUserBehavior maps control types to, and they
     * travel in the user_behavior field of each reported node.
     */
    public final static String HAPPY_REMEBER_CHINESE = "remeber_chinese";
    public final static String HAPPY_REMEBER_CHINESE_PK = "remeber_chinese_pk";
    public final static String KOUSUAN = "oral_travel";
    public final static String KOUSUAN_PK = "oral_travel_pk";
    public final static String KEGUANTI = "practice";
    public final static String TIKU_LIANXI = "shumei_pk";
    public final static String TONGBUKEKELIAN = "sync_prictice";
    public final static String RECITE_WORD_PK = "recite_word_pk";
    public final static String RECITE_WORD = "recite_word";
    public final static String AUDIO_PLAY_TYPE = "audio_play";      //音频播放
    /**
     * Handled in addEnergy by moving the animation helper's pendingEnergy into the local totals,
     * with no server report.
     */
    public final static String WQ_STUDY_TYPE = "WQ_STUDY_TYPE";     //卷子

    public final static String WQ_NOTE_TYPE = "note";  //笔记
    public final static String FOLLOW_PUNCH = "follow_punch";   //跟读打卡
    public final static String REPEAT_TYPE = "repeat";   //录音复述

    public final static String DAKA_TYPE = "punch_exercise";        //每日打卡

    /**
     * When passed with an AnswerInfoBean to prepareRequestData, the current behaviour becomes
     * KEGUANTI.
     */
    public final static String SELECT_QUESTION = "SELECT_QUESTION"; //点击题目给学分

    public final static String PRONOUNCE_EXERCISE_TYPE = "pronounce_exercise";  //语音测评库
    /**
     * Used to create BezierViews, read dimension resources and read the focus-mode preference; the
     * postOtherPage* methods replace it.
     */
    private Context mContext;

    /**
     * The day's energy state: totals, the daily cap today_energies_max, the capped amount earned
     * so far today_get_on_limit_energy, a behaviour white list and the show list. getEnergyData
     * replaces it with server data, and the postOtherPage* methods replace it with the caller's
     * copy.
     */
    public EnergyInfo energyInfo;

    public HashMap<String, Integer> controlInfoEnergyMap = new HashMap<>();

    public HashMap<String, Integer> controlInfoChildEnergyMap = new HashMap<>();

    /**
     * Raised by each STUDY_ANALYSIS_TYPE event and paid out and reset to zero by the next
     * STUDY_ANSWERT_TYPE event.
     */
    public int analysisClickCount;          //点解析答案数量
    public int answerClickCount;            //点答案数量
    /**
     * Raised by addClickCount; addEnergy(CLICK_READ_TYPE) converts whole groups of
     * CLICK_GET_ENERGY_COUNT into energy and keeps only the remainder.
     */
    public int clickCount;//连续点读次数
    public HashMap<String, Long> playRecords = new HashMap<>();

    private String bookid;
    public long clickStudyTimeStart;//开始学习时间

    public boolean isLoginChanged = false; //重新登录

    /**
     * Filled by sendEnergyData on a network error (the whole batch) or for ids in the response's
     * fail_list. prepareRequestData and postOtherPageEnergyHasControllInfo move its contents into
     * the next request and clear it.
     */
    public List<PostEnergyBean.NodeEnergy> faile_node_energies = new ArrayList<>(); //接口上报失败,存储起来下次上报

    /**
     * isWhiteList reads this field, so it must hold the behaviour being capped before updateEnergy
     * or the quota checks run. addEnergy sets it per case, and prepareRequestData overwrites it
     * with the built node's behaviour.
     */
    private String mCurrentUserBehavior;//点击的功能属性
    /**
     * Zero means server data may still replace energyInfo in getEnergyData. initEnergy copies
     * today_get_energy into it, so a day that starts at zero energy leaves it at zero and the next
     * fetch replaces energyInfo again.
     */
    public int currentOriginalTotalEnergy = 0; //上次获得总能量

    /**
     * Track URLs and video ids (as strings) already reported by postClickReadCount in this
     * helper's lifetime. getClickReadCountList hands out this same list, not a copy.
     */
    private List<String> mClickReadCountList = new ArrayList<>();

    /**
     * Book id and context come from the controller. energyInfo has no initializer, so the check
     * always creates an empty EnergyInfo here; its counters can then be read before getEnergyData
     * brings the real values.
     */
    public DyComponentEnergyHelper(DyBaseClickReadController mController, DyComponentClickReadActivity activity) {
        this.activity = activity;
        this.mController = mController;
        this.bookid = mController.getBookId();
        mContext = mController.getContext();
        clickStudyTimeStart = System.currentTimeMillis();

        if (energyInfo == null) {
            energyInfo = new EnergyInfo();
            currentOriginalTotalEnergy = 0;
        }
    }

    /**
     * Leaves mController, activity, mContext and energyInfo null; only the postOtherPage* entry
     * points set what posting needs.
     */
    public DyComponentEnergyHelper() {

    }

    /**
     * 上报的点读增加能量
     */
    private void postClickReadCount(AbsTrack trackInfoBean) {
        // Audio tracks are reported once per track_url. When the server accepts one, the camp
        // version records CLICK_GET_ENERGY under CLICK_READ_TYPE for the returned track node id.
        if (trackInfoBean instanceof PagesDTO.TrackInfoBean) {
            PagesDTO.TrackInfoBean trackInfoBean1 = (PagesDTO.TrackInfoBean) trackInfoBean;
            CommonLogger.INSTANCE.functionEnter("postClickReadCount");
            // Returns before the URL is remembered, so nothing is reported or recorded in the
            // cube-materials version.
            if (mController.isCubeMaterialsVersion()) return;
            // A repeated tap on the same track still raised clickCount in addClickCount, but it
            // gets no second server report.
            if (!mClickReadCountList.contains(trackInfoBean1.track_url)) {
                mClickReadCountList.add(trackInfoBean1.track_url);
                CommonLogger.INSTANCE.commonLogger("add url：" + trackInfoBean1.track_url);
                // Chapter id and page id come from the controller's current page at the time of
                // the tap, not at the time of the response.
                UserClickReadCountInfo readCountInfo = new UserClickReadCountInfo(mController.getBookId()
                        , mController.getCurrentPage().chaperId, mController.getCurrentPage().id, trackInfoBean1.track_id);
                mController.getWisdomComponentVm().postUserClickReadCount(readCountInfo, new AbstractNetListener() {
                    @Override
                    public void onSuccess(Object object) {
                        UserClickReadCountInfo readCountInfo = ((UserClickReadCountInfo) object);
                        // The handler takes its ids from the server's echoed
                        // UserClickReadCountInfo; handlePostEnergyBehind does nothing outside the
                        // camp version.
                        handlePostEnergyBehind(readCountInfo.getSection_id(), readCountInfo.getPage_id(),
                                CLICK_READ_TYPE, readCountInfo.getTrack_node_id(), CLICK_GET_ENERGY);
                    }
                });
            }
        } else if (trackInfoBean instanceof PagesDTO.VideoInfoBean) {
            // Videos are de-duplicated by video_id, turned into a string so it shares the list
            // with track URLs.
            PagesDTO.VideoInfoBean trackInfoBean1 = (PagesDTO.VideoInfoBean) trackInfoBean;
            CommonLogger.INSTANCE.functionEnter("postClickReadCount");
            if (mController.isCubeMaterialsVersion()) return;
            //用视频id标记是否已点读上报
            if (!mClickReadCountList.contains(trackInfoBean1.video_id + "")) {
                mClickReadCountList.add(trackInfoBean1.video_id + "");
                CommonLogger.INSTANCE.commonLogger("add video id：" + trackInfoBean1.video_id);
                List<String> listIds = new ArrayList();
                // With no track_node_ids the video id itself is sent as the single id, so every
                // report carries at least one id.
                if (trackInfoBean1.track_node_ids == null || trackInfoBean1.track_node_ids.isEmpty()) {
                    listIds.add(trackInfoBean1.video_id + "");
                } else {
                    listIds.addAll(trackInfoBean1.track_node_ids);
                }
                UserClickReadCountInfo readCountInfo = new UserClickReadCountInfo(mController.getBookId()
                        , mController.getCurrentPage().chaperId, mController.getCurrentPage().id, listIds, trackInfoBean1.video_id + "");
                mController.getWisdomComponentVm().postUserClickReadCount(readCountInfo, new AbstractNetListener() {
                    @Override
                    public void onSuccess(Object object) {
                        UserClickReadCountInfo readCountInfo = ((UserClickReadCountInfo) object);
                        // Only the camp version records local behaviour for videos. The scene node
                        // id is dropped first, so only real track nodes count.
                        if (mController.isCubeCampVersion() && readCountInfo.getTrack_node_ids() != null) {
                            //去掉场景节点id
                            List<String> tempIdList = new ArrayList<>();
                            for (String str : readCountInfo.getTrack_node_ids()) {
                                // Example: ids [11, 12, 30] with scene node 30 leave [11, 12], and
                                // each of them gets a behaviour record worth 1 energy.
                                if (str.equals(readCountInfo.getScene_node_id())) continue;
                                tempIdList.add(str);
                            }
                            for (int i = 0; i < tempIdList.size(); i++) {
                                BehaviorRecordEntity instance = BehaviorRecordEntity.createInstance(mController.getBookId()
                                        , readCountInfo.getSection_id(), readCountInfo.getPage_id(), CLICK_READ_TYPE, ViewExtensionKt.toSafeInt(tempIdList.get(i)), 1);
                                //保存本地数据
                                mController.getStudyCampTaskHelper().saveBehaviorRecord(instance);
                                //记录当前章节进度
                                mController.getStudyCampTaskHelper().updateChapterProgress(instance);
                                // Only the last remaining id moves the chapter guide, so the guide
                                // points past the whole video rather than at each node in turn.
                                if (i == tempIdList.size() - 1) {
                                    //记录下一个行为到达此章节
                                    mController.getStudyCampTaskHelper().updateChapterGuide(instance);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 累加连续点读次数并上报点读
     */
    public void addClickCount(AbsTrack trackInfoBean) {
        // A video counts once for each of its track_node_ids, or once when it has none; a plain
        // track counts once. Example: a video with 3 node ids raises clickCount by 3. Other
        // AbsTrack types add nothing, but postClickReadCount is still called and ignores them.
        if (trackInfoBean instanceof PagesDTO.VideoInfoBean) {
            PagesDTO.VideoInfoBean videoInfoBean = (PagesDTO.VideoInfoBean) trackInfoBean;
            if (videoInfoBean.track_node_ids != null && !videoInfoBean.track_node_ids.isEmpty()) {
                clickCount += videoInfoBean.track_node_ids.size();
            } else {
                clickCount++;
            }
        } else if (trackInfoBean instanceof PagesDTO.TrackInfoBean) {
            clickCount++;
        }
        postClickReadCount(trackInfoBean);
        CommonLogger.INSTANCE.functionExecute("addClickCount", "连续点读次数：" + clickCount);
    }

    /**
     * 更新左侧能量显示
     */
    public void upDataEnergyInfoShowList(int energyNum, String userBehavior) {
        // Changes only the local show list, with no server call. Every show item whose
        // user_behavior list contains the behaviour gets energyNum added, once for each matching
        // entry; a null behaviour changes nothing.
        if (userBehavior == null) return;
        if (energyInfo != null && energyInfo.energy_show_list != null) {
            for (EnergyInfo.EnergyShowItem energyShowItem : energyInfo.energy_show_list) {
                for (String str : energyShowItem.user_behavior) {
                    if (userBehavior.equals(str)) {
                        energyShowItem.energy += energyNum;
                    }
                }
            }
        }
    }

    /**
     * Acts only in the camp version. It wraps the ids and energy in a BehaviorRecordEntity and
     * passes it to the controller's recordBehavior.
     */
    public void handlePostEnergyBehind(int secionId, int pageId, String userBehavior, int behaviorId, int energy) {
        if (!mController.isCubeCampVersion()) return;
        CommonLogger.INSTANCE.functionEnter("handlePostEnergyBehind", "book_id:" + mController.getBookId()
                , "section_id:" + secionId, "page_id:" + pageId, "behavior:" + userBehavior, "behaviorId:" + behaviorId, "energyNum:" + energy);
        BehaviorRecordEntity instance = BehaviorRecordEntity.createInstance(mController.getBookId(), secionId, pageId, userBehavior, behaviorId, energy);
        mController.recordBehavior(instance);
    }

    /**
     * 添加能量，上报能量，更新能量
     */
    public void addEnergy(String ev_type) {
        CommonLogger.INSTANCE.functionEnter("addEnergy", "type:" + ev_type);
        // Passes -1 as energyNum. Cases with fixed amounts ignore it; cases that read energyNum
        // need the two-argument form.
        addEnergy(ev_type, -1);
    }

    /**
     * 添加能量，上报能量，更新能量
     */
    public void addEnergy(String ev_type, int energyNum) {
        CommonLogger.INSTANCE.functionEnter("addEnergy", "type:" + ev_type, "energyNum:" + energyNum);
        // A null ev_type throws NullPointerException here, because a String switch calls hashCode
        // on it. Unknown types fall through to default and do nothing.
        switch (ev_type) {
            case WQ_STUDY_TYPE: {
                if (activity == null || activity.getBookEnergyAnimHelper() == null) {
                    return;
                }
                // Adds pending energy to the local totals without posting it. It is reset to zero
                // right after, so a second WQ_STUDY_TYPE call does not add it again.
                updateEnergy(activity.getBookEnergyAnimHelper().pendingEnergy);
                activity.getBookEnergyAnimHelper().pendingEnergy = 0;//获得能量后归0
                break;
            }
            case CLICK_READ_TYPE:{
                mCurrentUserBehavior = CLICK_READ_TYPE;
                //每5次点读得1点能量
                int energyCount = clickCount / CLICK_GET_ENERGY_COUNT;
                postEnergy(null, energyCount, false, CLICK_READ_TYPE);//走上报能量
                updateEnergy(energyCount);
                clickCount = clickCount % CLICK_GET_ENERGY_COUNT;
                break;
            }
            // Posts 1 energy to the server but does not add it to the local totals, unlike
            // STUDY_RECITE_TYPE below, which does both.
            case RECITE_CLICK_TYPE:{//每次点击(背熟的时候)
                mCurrentUserBehavior = STUDY_RECITE_TYPE;
                postEnergy(null, 1, false, STUDY_RECITE_TYPE);
                break;
            }
            case STUDY_RECITE_TYPE:{
                mCurrentUserBehavior = STUDY_RECITE_TYPE;
                postEnergy(null, 1, false, STUDY_RECITE_TYPE);//走上报能量
                updateEnergy(1);
                break;
            }
            case STUDY_FOLLOW_TYPE:{
                mCurrentUserBehavior = STUDY_FOLLOW_TYPE;
                // The current clicked control is passed as choiceInfoBean, so prepareRequestData
                // takes the interaction id from it.
                postEnergy(null, energyNum, false, STUDY_FOLLOW_TYPE, mController.getCurrentClickControlInfo());//走上报能量
                updateEnergy(energyNum);
                break;
            }
            case FOLLOW_PUNCH:{       //跟读打卡获得的能量
                mCurrentUserBehavior = FOLLOW_PUNCH;
                postEnergy(null, energyNum, false, FOLLOW_PUNCH, null);//走上报能量
                updateEnergy(energyNum);
                break;
            }
            case RECITE_PUNCH:{     //背熟打卡获得的能量
                mCurrentUserBehavior = RECITE_PUNCH;
                postEnergy(null, energyNum, false, RECITE_PUNCH, null);//走上报能量
                updateEnergy(energyNum);
                break;
            }
            case TRACK_RECITE:{     //跟读背熟获得的能量
                mCurrentUserBehavior = TRACK_RECITE;
                postEnergy(null, energyNum, false, TRACK_RECITE, mController.getCurrentClickControlInfo());//走上报能量
                updateEnergy(energyNum);
                break;
            }
            case WQ_NOTE_TYPE:{//笔记能量获取单独做
                mCurrentUserBehavior = WQ_NOTE_TYPE;
                postEnergy(null, 1, false, WQ_NOTE_TYPE);//走上报能量
                updateEnergy(1);
                break;
            }
            case STUDY_PLAN_TYPE:{
                mCurrentUserBehavior = STUDY_PLAN_TYPE;
                // Posts a fixed 5 energy and does not change the local totals.
                postEnergy(null, 5, false, STUDY_PLAN_TYPE);//走上报能量
                break;
            }
            case STUDY_TIME_3:
                // today_study_time is set to a fixed 180 seconds rather than raised.
                // STUDY_TIME_TYPE is the one behaviour postEnergy still lets through in the
                // cube-materials version. The separate study-time report sends 60 as its duration.
                mCurrentUserBehavior = STUDY_TIME_TYPE;
                energyInfo.today_study_time = 3 * 60L;
                postEnergy(null, CLICK_TIME_3_ENERGY, false, STUDY_TIME_TYPE);//上报能量
                updateEnergy(CLICK_TIME_3_ENERGY);
                postStudyTime(bookid, 60);//学习时间上报
                break;
            case STUDY_TIME_20:
                mCurrentUserBehavior = STUDY_TIME_TYPE;
                // Same as the 3-minute case, but it sets 1200 seconds and 10 energy.
                energyInfo.today_study_time = 20 * 60L;
                postEnergy(null, CLICK_TIME_20_ENERGY, false, STUDY_TIME_TYPE);//上报能量
                updateEnergy(CLICK_TIME_20_ENERGY);
                postStudyTime(bookid, 60);//学习时间上报
                break;
            case EVERY_MIN_TYPE://每1分钟
                // Here energyNum is a duration, not energy. It is added to today_study_time, which
                // the other cases set in seconds. updateEnergy(0) then only redraws the views with
                // the new time.
                energyInfo.today_study_time += energyNum;
                updateEnergy(0);
                CommonLogger.INSTANCE.functionEnter("postStudyTime", "bookid：" + bookid, "energyNum：" + energyNum);
                postStudyTime(bookid, energyNum);        //每分钟上学习时间
                break;

            case STUDY_PRINT_TYPE:
                mCurrentUserBehavior = STUDY_PRINT_TYPE;
                // The animation starts with the full amount, and updateEnergy caps it again when
                // the animation ends. Only the show list update below is trimmed here. No server
                // report is made in this case.
                startAnimation(energyNum, true, STUDY_PRINT_TYPE);
                if (!isWhiteList()){
                    // Example: cap 50 with 47 already counted leaves 3, so a 5-energy print adds 3
                    // to the show list. With none left the method returns and the show list stays
                    // unchanged.
                    int shengyu = energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
                    CommonLogger.INSTANCE.functionExecute("print_qlity","shengyu:"+shengyu);
                    if (shengyu==0){
                        return;
                    }
                    //判断剩余额度,
                    if (energyNum > shengyu) {
                        energyNum = shengyu;
                    }
                }
                upDataEnergyInfoShowList(energyNum, mCurrentUserBehavior);
                break;

            case STUDY_ANALYSIS_TYPE:
                analysisClickCount++;
                break;

            case STUDY_ANSWERT_TYPE:
                if (mController.isCubeMaterialsVersion()) return;
                answerClickCount++;
                //每两次加一分
                if (answerClickCount % 2 == 0) {
                    PostEnergyBean postEnergyBean = new PostEnergyBean();
                    answerClickCount = 0;
                    if (analysisClickCount != 0) {
                        mCurrentUserBehavior = STUDY_ANALYSIS_TYPE;

                        // prepareRequestData runs twice on one bean. The first call drains
                        // faile_node_energies, so the second finds it empty and does not add those
                        // nodes again.
                        prepareRequestData(postEnergyBean, null, analysisClickCount, false, STUDY_ANALYSIS_TYPE);
                    }
                    mCurrentUserBehavior = STUDY_ANSWERT_TYPE;
                    prepareRequestData(postEnergyBean, null, 1, false, STUDY_ANSWERT_TYPE);
                    //点击习题答案后发送数据和获取能量动画写到一起
                    sendEnergyData(postEnergyBean);
                    // The animation amount is read before analysisClickCount is reset on the next
                    // line; reversing the two lines would animate only 1.
                    startAnimation(analysisClickCount + 1, false, STUDY_ANSWERT_TYPE);
                    if (analysisClickCount != 0) analysisClickCount = 0;

                } else {
                    //点击解析部分
                    if (analysisClickCount != 0) {
                        mCurrentUserBehavior = STUDY_ANALYSIS_TYPE;

                        postEnergy(null, analysisClickCount, false, STUDY_ANALYSIS_TYPE);
                        startAnimation(analysisClickCount, false, STUDY_ANALYSIS_TYPE);
                        analysisClickCount = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 把点击的选项的控制点的学分信息上报到服务器
     */
    public void postEnergy(@Nullable AbsTrack controlInfo, int energyNum, boolean isControllDotBean, String userBehavior) {
        // Same as the five-argument form with no choice control.
        postEnergy(controlInfo, energyNum, isControllDotBean, userBehavior, null);
    }

    /**
     * 把点击的选项的控制点的学分信息上报到服务器
     */
    public void postEnergy(@Nullable AbsTrack controlInfo, int energyNum, boolean isControllDotBean, String
            userBehavior, PagesDTO.ControlInfoBean choiceInfoBean) {
        CommonLogger.INSTANCE.functionEnter("postEnergy", "energyNumL" + energyNum, "isControllDotBean:" + isControllDotBean, "userBehavior:" + userBehavior);

        // The cube-materials version reports nothing except study_duration; a null behaviour is
        // blocked as well, because studyTimeOrNullType returns false for null.
        if (mController != null && mController.isCubeMaterialsVersion() && !studyTimeOrNullType(userBehavior)) {
            CommonLogger.INSTANCE.ifExecute("postEnergy", "学习资料下载", "userBehavior:" + userBehavior);
            return;
        }
        // Zero energy ends the call before a request is built, so leftover failed nodes wait for
        // the next non-zero report.
        if (energyNum == 0) {
            return;
        }
        CommonLogger.INSTANCE.functionExecute("postEnergy", "组装参数");
        PostEnergyBean postEnergyBean = new PostEnergyBean();
        // prepareRequestData can return without adding a node when the quota is used up. The bean
        // may then hold only failed nodes drained from earlier, or nothing, in which case
        // sendEnergyData stops.
        prepareRequestData(postEnergyBean, controlInfo, energyNum, isControllDotBean, userBehavior, choiceInfoBean);
        sendEnergyData(postEnergyBean);
    }

    /**
     * Overwrites this instance's context, book id, energyInfo and fallback page before posting.
     * Those values stay set for later calls, and otherPagesDTO only takes effect when mController
     * is null.
     */
    public void postOtherPageEnergy(int energyNum, PagesDTO otherPagesDTO, String bookid, Context mContext,
                                    String userBehavior, EnergyInfo energyInfo) {
        this.mContext = mContext;
        this.bookid = bookid;
        this.energyInfo = energyInfo;
        this.otherPagesDTO = otherPagesDTO;
        postEnergy(null, energyNum, false, userBehavior);
    }

    /**
     * Builds the node directly and skips prepareRequestData, so no daily quota trimming applies
     * here. Failed nodes are appended after the new node rather than before it. Zero energy
     * returns before any field is overwritten.
     */
    public void postOtherPageEnergyHasControllInfo(int energy, PagesDTO otherPagesDTO, String bookid, Context mContext,
                                                   NewBook.BookpageBean.ControlInfoBean bean, EnergyInfo energyInfo,
                                                   String interaction_id) {
        CommonLogger.INSTANCE.functionEnter("postOtherPageEnergyHasControllInfo", "energyNum:" + energy);
        if (energy == 0) {
            return;
        }
        this.energyInfo = energyInfo;
        this.mContext = mContext;
        this.bookid = bookid;
        this.otherPagesDTO = otherPagesDTO;
        PostEnergyBean postEnergyBean = new PostEnergyBean();
        postEnergyBean.bookid = bookid;
        PostEnergyBean.NodeEnergy node_energy = new PostEnergyBean.NodeEnergy();
        node_energy.energy = energy;
        // The behaviour comes from the control's control_type and its content-type detail through
        // getUserBehavior; an unmatched type gives an empty string.
        node_energy.user_behavior = getUserBehavior(bean.control_type, bean.getDetail("内容类型"));
        node_energy.generate_time = Utils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        node_energy.section_id = otherPagesDTO.sectionId;
        node_energy.page_id = otherPagesDTO.id + "";
        node_energy.interaction_id = interaction_id;
        postEnergyBean.node_energies.add(node_energy);
        // The show list is updated before sending and is not rolled back if the report fails.
        upDataEnergyInfoShowList(node_energy.energy, node_energy.user_behavior);
        //带上之前上报失败的数据
        if (faile_node_energies != null && faile_node_energies.size() != 0) {
            postEnergyBean.node_energies.addAll(faile_node_energies);
            faile_node_energies.clear();
        }
        sendEnergyData(postEnergyBean);
    }

    /**
     * 上报学习时长
     */
    public void postStudyTime(String bookid, int duration) {
        CommonLogger.INSTANCE.functionEnter("postStudyTime", "bookid：" + bookid, "duration：" + duration);
        // Sends without a listener, using the current time and the given duration, so the result
        // is never checked here.
        new WisdomComponentVm().postStudyTimeVm(new StudyTimeBea(bookid, System.currentTimeMillis(), duration));
    }

    /**
     * 准备请求数据
     *
     * @param postEnergyBean    请求体
     * @param controlInfo       控制点
     * @param energyNum         能量
     * @param isControllDotBean 是否为学分控制点
     * @param userBehavior      行为类型
     */
    public void prepareRequestData(PostEnergyBean postEnergyBean, @Nullable AbsTrack controlInfo, int energyNum,
                                   boolean isControllDotBean, String userBehavior) {
        prepareRequestData(postEnergyBean, controlInfo, energyNum, isControllDotBean, userBehavior, null);
    }

    /**
     * 准备请求数据
     *
     * @param postEnergyBean    请求体
     * @param trackInfoBean     控制点
     * @param energyNum         能量
     * @param isControllDotBean 是否为学分控制点
     * @param user_behavior     行为类型
     * @param choiceInfoBean    选项
     */
    public void prepareRequestData(PostEnergyBean postEnergyBean, @Nullable AbsTrack trackInfoBean, int energyNum,
                                   boolean isControllDotBean, String user_behavior, PagesDTO.ControlInfoBean choiceInfoBean) {
        // Fills one NodeEnergy, puts it into postEnergyBean, and applies the daily quota to its
        // energy. The node's ids, behaviour and credits come from one of three sources: a
        // ControlInfoBean, an AnswerInfoBean, or the passed behaviour and choice control.
        CommonLogger.INSTANCE.functionEnter("prepareRequestData");
        //再这里获取上一次点读没发送上的行为数据
        if (faile_node_energies != null && faile_node_energies.size() != 0) {
            postEnergyBean.node_energies.addAll(faile_node_energies);
            faile_node_energies.clear();
        }
        CommonLogger.INSTANCE.functionExecute("prepareRequestData", "组装bookid");
        postEnergyBean.bookid = bookid;
        PostEnergyBean.NodeEnergy node_energy = new PostEnergyBean.NodeEnergy();
        // The timestamp uses the device clock in the pattern shown.
        node_energy.generate_time = Utils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        //1组装sectionid
        if (mController == null) {//如果mController为null
            if (otherPagesDTO != null) {
                node_energy.section_id = otherPagesDTO.sectionId;
                node_energy.page_id = otherPagesDTO.id + "";
                CommonLogger.INSTANCE.functionExecute("prepareRequestData", otherPagesDTO.toString());

            }
        } else {
            if (mController.getCurrentPage() != null) {
                CommonLogger.INSTANCE.functionExecute("prepareRequestData", "组装sectionid", mController.getCurrentPage().toString());
            } else {
                CommonLogger.INSTANCE.functionExecute("prepareRequestData", "组装sectionid");
            }
            // Section and page ids start from the controller's current page; a control point below
            // may override them.
            node_energy.section_id = mController.getCurrentPage().sectionId;
            node_energy.page_id = mController.getCurrentPage().id + "";
        }

        // A ControlInfoBean node carries the control's energy-report-kind detail in energy_kind.
        // How the rest is filled depends on whether it is a credit control point.
        if (trackInfoBean instanceof PagesDTO.ControlInfoBean) { //controlInfo为ControlInfoBean类型
            PagesDTO.ControlInfoBean controlInfoBean = (PagesDTO.ControlInfoBean) trackInfoBean;
            CommonLogger.INSTANCE.functionExecute("prepareRequestData", "controlInfo != null");
            node_energy.energy_kind = controlInfoBean.getDetail("能量上报类型");
            //2组装controlname
            if (isControllDotBean) {//点击的控制点为学分控制点

                CommonLogger.INSTANCE.functionExecute("prepareRequestData", "学分控制点");
                node_energy.interaction_id = controlInfoBean.getDetail("交互点id");
                node_energy.obj_kind = controlInfoBean.getDetail("控制类型");

                //遍历页面中的普通控制点
                if (mController.getCurrentPage() != null && mController.getCurrentPage().control_info != null) {
                    for (PagesDTO.ControlInfoBean tmp : mController.getCurrentPage().control_info) {

                        if (!TextUtils.isEmpty(tmp.getDetail("关联交互点id")) && tmp.getDetail("关联交互点id").equals(controlInfoBean.getDetail("交互点id"))) {
                            node_energy.user_behavior = getUserBehavior(tmp.control_type, tmp.getDetail("内容类型"));
                            CommonLogger.INSTANCE.functionExecute("prepareRequestData", "for 循环命中");
                            break;
                        }
                    }

                    CommonLogger.INSTANCE.functionExecute("prepareRequestData", "nodeEnergy.user_behavior：" + node_energy.user_behavior);

                    CommonLogger.INSTANCE.functionExecute("prepareRequestData", "userBehavior:" + user_behavior);
                    //如果此处还是没有值,就使用传入的行为类型
                    if (TextUtils.isEmpty(node_energy.user_behavior) && !TextUtils.isEmpty(user_behavior))
                        node_energy.user_behavior = user_behavior;

                    CommonLogger.INSTANCE.functionExecute("prepareRequestData", "page_id:" + node_energy.page_id, "section_id:" + node_energy.section_id);
                    //sectionid不为-1才赋值
                    if (controlInfoBean.sectionid != -1) {
                        node_energy.section_id = controlInfoBean.sectionid + "";
                    }
                    //pageid不为-1才赋值
                    if (controlInfoBean.pageid != -1) {
                        node_energy.page_id = controlInfoBean.pageid + "";
                        CommonLogger.INSTANCE.functionExecute("prepareRequestData", "page_id:" + node_energy.page_id, "section_id:" + node_energy.section_id);
                    }

                }

            } else {
                // For an ordinary control, the behaviour comes from its own control type and the
                // interaction id from its associated-interaction detail. obj_kind is copied from
                // the first page control whose interaction id equals that associated id.
                CommonLogger.INSTANCE.functionExecute("prepareRequestData", "普通控制点");

                //组装user_behavior
                node_energy.user_behavior = getUserBehavior(controlInfoBean.control_type, controlInfoBean.getDetail("内容类型"));

                node_energy.interaction_id = controlInfoBean.getDetail("关联交互点id");

                if (mController.getCurrentPage() != null && mController.getCurrentPage().control_info != null) {

                    for (PagesDTO.ControlInfoBean tmp : mController.getCurrentPage().control_info) {

                        if (!TextUtils.isEmpty(tmp.getDetail("交互点id")) && tmp.getDetail("交互点id").equals(controlInfoBean.getDetail("关联交互点id"))) {
                            node_energy.obj_kind = tmp.getDetail("控制类型");
                            break;
                        }
                    }
                }
            }
            // Video interactions get a fixed child behaviour and object kind and no credit values.
            // Every other control reports once_credit and accumulated_credit parsed from its own
            // details.
            if (Objects.equals(user_behavior, STUDY_VIDEO_TYPE_CHILD)) {    //视频互动上报处理
                node_energy.child_behavior = STUDY_VIDEO_TYPE_CHILD;
                node_energy.obj_kind = "视频交互学分";
            } else {
                node_energy.once_credit = StringUtil.controlBeanInt(controlInfoBean.getDetail("单次学分"));
                node_energy.accumulated_credit = StringUtil.controlBeanInt(controlInfoBean.getDetail("任务学分"));
            }
        } else if (trackInfoBean instanceof PagesDTO.AnswerInfoBean) {
            // Answer nodes always report as KEGUANTI, with answer_id as the interaction id, zero
            // credits and fixed kind strings.
            PagesDTO.AnswerInfoBean answerInfoBean = (PagesDTO.AnswerInfoBean) trackInfoBean;
            if (SELECT_QUESTION.equals(user_behavior))
                mCurrentUserBehavior = KEGUANTI;
            node_energy.user_behavior = KEGUANTI;
            node_energy.interaction_id = String.valueOf(answerInfoBean.answer_id);
            node_energy.accumulated_credit = 0;
            node_energy.once_credit = 0;
            node_energy.energy_kind = "闯关练习";
            node_energy.obj_kind = "闯关练习";
            node_energy.obj_type = "AnswerNode";
        } else {

            // Without a track, the caller's behaviour is used as given. A choice control only
            // supplies the interaction id.
            CommonLogger.INSTANCE.functionExecute("prepareRequestData", "组装userBehavior");
            if (choiceInfoBean != null) {
                String controlType = choiceInfoBean.getDetail("控制类型");
                // If the choice's control type contains the marker checked here, the id comes from
                // the page control whose interaction id equals the choice's associated id. This
                // loop reads the controller's current page, so it needs a controller.
                if (StringUtil.stringIsNotEmpty(controlType) && controlType.contains("评价")) {
                    for (PagesDTO.ControlInfoBean tmp : mController.getCurrentPage().control_info) {

                        if (!TextUtils.isEmpty(choiceInfoBean.getDetail("关联交互点id")) && choiceInfoBean.getDetail("关联交互点id").equals(tmp.getDetail("交互点id"))) {
                            nodeEnergySettingProp(tmp, node_energy);
                            break;
                        }
                    }
                } else {
                    nodeEnergySettingProp(choiceInfoBean, node_energy);
                }

            }

            node_energy.user_behavior = user_behavior;
        }


        //额度相关
        mCurrentUserBehavior = node_energy.user_behavior;
        if (mCurrentUserBehavior != null) {
            if (!isWhiteList()) {
                int shengyu = energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
                CommonLogger.INSTANCE.functionExecute("prepareRequestData","shengyu:"+shengyu);
                // With the quota used up, no node is added; the bean may still carry the drained
                // failed nodes. Example: cap 100 with 97 counted trims a 5-energy node to 3.
                // today_get_on_limit_energy is not raised here; only updateEnergy does that.
                if (shengyu==0){
                    return;
                }
                if (energyNum > shengyu) {
                    energyNum = shengyu;
                }
            }
        } else {
            CommonLogger.INSTANCE.functionExecute("prepareRequestData","mCurrentUserBehavior==null");
        }
        node_energy.energy = energyNum;
        postEnergyBean.node_energies.add(node_energy);

        // The show list gets the trimmed amount, not the requested one.
        upDataEnergyInfoShowList(node_energy.energy, node_energy.user_behavior);//更新左侧能量显示
    }

    private void nodeEnergySettingProp(PagesDTO.ControlInfoBean bean, PostEnergyBean.NodeEnergy nodeEnergy) {
        // Only the interaction id is copied from the control.
        nodeEnergy.interaction_id = bean.getDetail("交互点id");
    }

    private boolean studyTimeOrNullType(String userBehavior) {
        // True only for exactly STUDY_TIME_TYPE; null gives false.
        return userBehavior != null && TextUtils.equals(userBehavior, STUDY_TIME_TYPE);
    }

    public static final String STUDY_TIME_TYPE = "study_duration";
    public static final String CLICK_READ_TYPE = "click_read";

    /**
     * Checks the field mCurrentUserBehavior, not an argument, so callers must set that field
     * first. A missing white list means every behaviour is capped.
     */
    private boolean isWhiteList() {
        if (energyInfo.behavior_white_list != null) {
            return energyInfo.behavior_white_list.contains(mCurrentUserBehavior);
        }
        return false;
    }

    /**
     * 发送数据处理
     *
     * @param postEnergyBean 请求体参数
     */
    public void sendEnergyData(PostEnergyBean postEnergyBean) {

        // Fixes page ids, drops nodes that cannot be placed, and sends the batch asynchronously.
        // Failed nodes are queued in faile_node_energies for the next request.
        CommonLogger.INSTANCE.functionEnter("sendEnergyData");
        if (postEnergyBean != null) {
            CommonLogger.INSTANCE.functionEnter("sendEnergyData", postEnergyBean.toString());
        }
        // An empty batch ends the call before any network work.
        if (postEnergyBean.node_energies == null || postEnergyBean.node_energies.size() == 0) {
            CommonLogger.INSTANCE.functionExecute("sendEnergyData return");
            return;
        }
        //当这个pageid为空或者0时候,替换为当前页面pageid
        if (postEnergyBean.node_energies != null && postEnergyBean.node_energies.size() > 0) {
            List<PostEnergyBean.NodeEnergy> returnList = new ArrayList<>();
            int len = postEnergyBean.node_energies.size();
            for (int i = 0; i < len; i++) {
                if (postEnergyBean.node_energies.get(i) != null) {
                    PostEnergyBean.NodeEnergy node = postEnergyBean.node_energies.get(i);
                    if (com.jalrorix.tools.StringUtil.isEmpty(node.page_id) || "0".equals(node.page_id)) {
                        returnList.add(node);
                    }

                }
            }
            if (returnList.size() > 0) {
                String pageIdDf;
                if (mController != null && mController.getCurrentPage() != null){
                    pageIdDf = String.valueOf(mController.getCurrentPage().id);
                }else {
                    pageIdDf = "0";
                }
                int isNeedReplace = com.jalrorix.tools.StringUtil.isEmpty(pageIdDf)||"0".equals(pageIdDf) ? 1 : 0;
                for (PostEnergyBean.NodeEnergy item : returnList) {
                    // 当前页面id无效时,非任务行为的数据拿掉
                    if (isNeedReplace == 1 && !DyStudyCampTaskHelper.getTaskBehaviorNameList().contains(item.user_behavior)) {
                        postEnergyBean.node_energies.remove(item);
                        continue;
                    }
                    item.page_id = pageIdDf;
                }
            }
        }
        // Removal can leave the batch empty, for example when no page is available and no node is
        // a task behaviour; nothing is sent then.
        if (postEnergyBean.node_energies == null || postEnergyBean.node_energies.size() == 0) {
            CommonLogger.INSTANCE.functionExecute("page_id 0 sendEnergyData return");
            return;
        }
        // With the energy ball preference off nothing is sent. The nodes, including any failed
        // ones drained into this bean, are not put back into faile_node_energies.
        if (!AppPreferences.INSTANCE.getShowEnergyBall()){
            return;
        }
        new BookCoreComponentVm().reportEnergyMassVm(postEnergyBean, new NetJavaListener() {
            @Override
            public void onSuccess(Object object) {
                CommonLogger.INSTANCE.functionExecute("上报能量执行：" + object.toString());
                // Behaviour is saved as soon as the call returns, before the response is read, so
                // it also happens when retcode is FAIL.
                saveEnergyBehavior(postEnergyBean);
                Gson gson = new Gson();
                PostEnergyRespones respones = gson.fromJson((JsonElement) object, PostEnergyRespones.class);
                // On a partial failure, each id in fail_list is compared with each node's
                // interaction_id, and matches are queued for resending. Example: fail_list [205]
                // queues the node whose interaction_id is "205". A whole-request FAIL is only
                // logged and nothing is queued.
                if ((respones != null && !respones.retcode.equals("FAIL")) && ((respones.data != null && respones.data.fail_list != null && respones.data.fail_list.size() != 0))) {
                    CommonLogger.INSTANCE.ifExecute("success");
                    for (int s : respones.data.fail_list) {
                        //从node遍历获取到的失败列表
                        for (PostEnergyBean.NodeEnergy item : postEnergyBean.node_energies) {
                            if (item.interaction_id.equals(String.valueOf(s))) {//如果一样放入
                                faile_node_energies.add(item);
                            }
                        }
                    }
                } else if (respones != null && respones.retcode.equals("FAIL")) {
                    CommonLogger.INSTANCE.elseExecute("fail");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                CommonLogger.INSTANCE.functionExecute("上报能量执行："+"上报能量错误"+(throwable.getMessage()==null?"":throwable.getMessage()));
                // On a network error the whole batch is queued, including nodes that had already
                // failed before, so they go out again with the next report.
                faile_node_energies.addAll(postEnergyBean.node_energies);
            }
        });
    }

    private void saveEnergyBehavior(PostEnergyBean postEnergyBean) {
        // Only the first node of the batch is looked at. It counts only if its behaviour is in the
        // task behaviour list.
        PostEnergyBean.NodeEnergy nodeEnergy = postEnergyBean.node_energies.get(0);
        if(!DyStudyCampTaskHelper.taskBehaviorList.contains(nodeEnergy.user_behavior)) return;
        String sectionid = nodeEnergy.section_id;
        String pageid = nodeEnergy.page_id;
        String interactionid = nodeEnergy.interaction_id;
        int sectionId = 0, pageId = 0, interactionId = 0;
        // Each id that is null or not numeric makes parseInt throw; the exception is logged and
        // the id stays 0, so the record is still made.
        try {
            sectionId = Integer.parseInt(sectionid);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.INSTANCE.exceptionCatch("section_id parseInt");
        }
        try {
            pageId = Integer.parseInt(pageid);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.INSTANCE.exceptionCatch("page_id parseInt");
        }
        try {
            interactionId = Integer.parseInt(interactionid);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.INSTANCE.exceptionCatch("interaction_id parseInt");
        }
        int energyNum = nodeEnergy.energy;
        // A punch-in is always recorded as 1 energy, whatever amount was reported.
        if (Objects.equals(nodeEnergy.user_behavior, DAKA_TYPE)) {
            energyNum = 1;
        }
        handlePostEnergyBehind(sectionId, pageId, nodeEnergy.user_behavior, interactionId, energyNum);
    }

    /**
     * 更新能量
     */
    public void updateEnergy(int energyNum) {
        // Adds energy to the local counters and redraws the views. todayEnergy and totalEnergy get
        // the full amount; today_get_energy and the quota counter get the amount trimmed to the
        // remaining quota. Example: cap 50 with 48 counted and 5 added gives +5 to the totals, a
        // quota counter of 50 and +2 to today_get_energy.
        CommonLogger.INSTANCE.functionEnter("updateEnergy");

        //更新今日获取能量和总能量
        energyInfo.todayEnergy += energyNum;
        energyInfo.totalEnergy += energyNum;
        if (mCurrentUserBehavior != null){
            if (!isWhiteList()){
                int shengyu = energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
                CommonLogger.INSTANCE.ifExecute("updateEnergy","shengyu:"+shengyu);
                // With the quota used up, the method returns after raising the full totals but
                // before today_get_energy and the views change.
                if (shengyu==0) return;
                //判断剩余额度,
                if (energyNum > shengyu){
                    energyNum = shengyu;
                }
                energyInfo.today_get_on_limit_energy +=energyNum;
                // Keeps the quota counter from passing the cap, even if it was already at or above
                // it.
                if (energyInfo.today_get_on_limit_energy > energyInfo.today_energies_max){
                    energyInfo.today_get_on_limit_energy = energyInfo.today_energies_max;
                }
            }
        }
        energyInfo.today_get_energy +=energyNum;
        if (component != null) {
            CommonLogger.INSTANCE.ifExecute("updateEnergy" ,"更新能量和时间进度");
            //能量显示程度改变
            component.mCheckInView.updateProgress(energyInfo.today_get_energy, (int) energyInfo.getTodayStudyTime(), false);
            component.today_energy.setText(energyInfo.today_get_energy + "g");
            component.today_time.setText(energyInfo.getTodayStudyTime() + "分钟");
        }
    }

    /**
     * Must be called for the views to fill. The null callback makes getEnergyData take its
     * first-load path, which ends in initEnergy.
     */
    public void setComponent(DyBaseComponent component) {
        this.component = component;
        //请求能量数据
        getEnergyData(this.bookid, null);
    }

    public void initEnergy() {
        CommonLogger.INSTANCE.functionEnter("initEnergy");
        if (component == null) {
            CommonLogger.INSTANCE.functionExecute("initEnergy" ,"component == null");
            return;
        }
        // Unlike updateEnergy, this sets the progress view with the daily cap and the total study
        // time.
        component.mCheckInView.initProgress(energyInfo.today_get_energy, energyInfo.today_energies_max, (int) energyInfo.getTodayStudyTime(), (int) energyInfo.getTotalStudyTime(), true);
        component.today_energy.setText(energyInfo.today_get_energy + "g");
        component.today_time.setText(energyInfo.getTodayStudyTime() + "分钟");
        // Remembers the first non-zero energy seen; while it stays zero, later fetches may still
        // replace energyInfo.
        if (currentOriginalTotalEnergy == 0) {
            currentOriginalTotalEnergy = energyInfo.today_get_energy;
        }
        // Runs the normal update with zero energy, so the same quota logic as later updates is
        // applied.
        updateEnergy(0);
    }

    //显示能量动画,专注模式或不显示能量球时仅仅加能量
    public void startAnimation(int energyNum, boolean isFromPrint, String userBehavior) {//userBehavior行为属性
        CommonLogger.INSTANCE.functionEnter("startAnimation","energy:"+energyNum,"isprint:"+isFromPrint,"behavior:"+userBehavior);

        // A capped behaviour gets neither animation nor energy.
        if (isgetMaxEnergy(userBehavior)){
            return;
        }
        // In focus mode, or with the energy ball hidden, the energy is applied at once without an
        // animation.
        if (isFocusModel() || !mController.showEnergyBall){
            updateEnergy(energyNum);
            return;
        }
        BezierView bezierView = new BezierView(mContext);
        final int marginBottom = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom);
        int marginBottom1 = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_margin_bottom);
        int bookMenuWidth = mContext.getResources().getDimensionPixelSize(R.dimen.book_menu_width);

        boolean isFullScreen = com.brirafen.core_evaluation.chivox.EvaluationUtil.isAllScreenDevice(ActivityUtil.application);
        boolean isTablet = jalrorix.booksdk.helper.TabletUtil.isTablet(mContext);
        //添加动画的时底部边距
        int bottomMargin = 0;
        // Bottom margin = half the menu width + a menu margin. Full-screen devices and tablets use
        // the full-bottom margin, others the normal one. Example: width 80 and margin 24 give 64.
        bottomMargin += bookMenuWidth / 2;
        int menuBottomMargin = isFullScreen ? marginBottom : isTablet ? marginBottom : marginBottom1;
        bottomMargin += menuBottomMargin;
        bezierView.setmarginBottom(bottomMargin);

        // The view fills the root view, and it is removed again in onAnimEnd.
        activity.rootView.addView(bezierView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bezierView.setCallback(new BezierView.Callback() {
            @Override
            public void onAnimStart() {

            }

            @Override
            public void onAnimEnd() {
                updateEnergy(energyNum);
                activity.rootView.removeView(bezierView);
            }
        });
        ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");
        // The controller's pause hook runs before the animation starts (the punch-in path marks
        // the same call as pausing click-read).
        mController.onPauseHook();

        bezierView.postDelayed(() -> {
                    int x = 0;
                    int y = 0;
                    // The start point is the centre of the clicked track in global coordinates.
                    // When the action came from the menu, it is the centre of the print rectangle
                    // or the answer rectangle instead. With no clicked track it stays at (0, 0).
                    if (isFromPrint) {
                        if (!TextUtils.equals(mController.getAnswerAndPrintFromType(), "from_menu")) {
                            AbsTrack absTrack = mController.getCurrentClickControlInfo();
                            if (absTrack != null){
                                x = (int) absTrack.trackRect.centerX() + absTrack.globalRect.left;
                                y = (int) absTrack.trackRect.centerY() + absTrack.globalRect.top;
                            }
                        } else {
                            x = (int) mController.getComponentStateManager().getPrintRect().centerX();
                            y = (int) mController.getComponentStateManager().getPrintRect().centerY();
                        }
                    } else {

                        if (!TextUtils.equals(mController.getAnswerAndPrintFromType(), "from_menu")) {
                            AbsTrack absTrack = mController.getCurrentClickControlInfo();
                            if (absTrack != null) {
                                x = (int) absTrack.trackRect.centerX() + absTrack.globalRect.left;
                                y = (int) absTrack.trackRect.centerY() + absTrack.globalRect.top;
                            }
                        } else {
                            x = (int) mController.getComponentStateManager().getAnswerRect().centerX();
                            y = (int) mController.getComponentStateManager().getAnswerRect().centerY();
                        }
                    }
                    // The particles fly toward the controller's energy rectangle after the 500 ms
                    // delay.
                    bezierView.showAnim(x, y, mController.getEnergyRectF());
                }
                , 500
        ); //延时500ms执行动画

    }

    public void noteTypeUpdateEnergy() {
        // Every condition must hold, including the energy ball being shown, even in focus mode;
        // otherwise nothing happens. In focus mode 1 note energy is added directly. Otherwise
        // isNote is set and the component's shared bezierView animates, and this method itself
        // adds no energy on that path.
        PagesDTO.ControlInfoBean controlInfo = mController.getCurrentClickControlInfo();
        if (component!=null && component.bezierView!=null && component.mCheckInView!=null && controlInfo != null && controlInfo.trackRect != null && !component.bezierView.isShowing() && !isgetMaxEnergy(WQ_NOTE_TYPE) && mController.showEnergyBall) {
            if (isFocusModel()){
                addEnergy(WQ_NOTE_TYPE, 1);
            }else {
                ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");
                component.isNote = true;
                mController.onPauseHook();
                component.bezierView.postDelayed(() -> {
                    int x = (int) controlInfo.trackRect.centerX() + controlInfo.globalRect.left;
                    int y = (int) controlInfo.trackRect.centerY() + controlInfo.globalRect.top;
                    component.bezierView.showAnim(x, y, component.getEnergyRect());
                }, 500); //延时500ms执行动画
            }
        }
    }

    /**
     * 动画过程中的能量充值
     */
    public void updateEnergyOnlyUI(@Nullable AbsTrack trackInfo, int energyNum) {
        // Adds energy only to local totals, never to the server, and uses KEGUANTI for the quota
        // check.
        CommonLogger.INSTANCE.functionEnter("updateEnergyOnlyUI", "onceScore:" + energyNum);
        if (isgetMaxEnergy(KEGUANTI)){
            return;
        }
        CommonLogger.INSTANCE.functionExecute("updateEnergyOnlyUI" ,"没达到最大值");
        if (!isFocusModel() && mController.showEnergyBall){
            BezierView bezierView = new BezierView(mContext);
            // Animation needs a track with a rectangle. Without one, the method returns below
            // without adding energy.
            if (trackInfo != null && trackInfo.trackRect != null) {
                bezierView.setCallback(new BezierView.Callback() {
                    @Override
                    public void onAnimStart() {
                    }

                    @Override
                    public void onAnimEnd() {
                        CommonLogger.INSTANCE.functionExecute("updateEnergyOnlyUI" ,"能量动画结束开始上报");
                        updateEnergy(energyNum);
                        activity.rootView.removeView(bezierView);
                    }
                });
                activity.rootView.addView(bezierView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");
                mController.onPauseHook();

                bezierView.postDelayed(() -> { //延时500ms执行动画
                            int x = (int) trackInfo.trackRect.centerX() + trackInfo.globalRect.left;
                            int y = (int) trackInfo.trackRect.centerY() + trackInfo.globalRect.top;
                            // Unlike startAnimation, the target here is the component's energy
                            // rectangle, so a component must be set.
                            bezierView.showAnim(x, y, component.getEnergyRect());
                        }
                        , 500
                );
            }
            return;
        }
        CommonLogger.INSTANCE.functionExecute("updateEnergyOnlyUI" ,"专注模式");
        updateEnergy(energyNum);
    }

    public boolean isshowAllAnimation(String userBehavior) {
        //学习资料下载不显示动画
        //如果已达到最大能量,不显示动画
        return mController.isCubeMaterialsVersion() || mController.getEnergyHelper().isgetMaxEnergy(userBehavior) || PreferenceUtil.getBooleanPref(mContext,"FOCUS_MODE", false);
    }

    public boolean isFocusModel() {
        // Read from preferences on every call, default false.
        return PreferenceUtil.getBooleanPref(mContext,"FOCUS_MODE", false);
    }

    public List<String> getClickReadCountList() {
        // The live list is returned, so callers see and can change this helper's de-duplication
        // state.
        return mClickReadCountList;
    }

    public void DakaEnergySendData(PagesDTO.ControlInfoBean controlInfoBean, int once_score) {
        // Reports a punch-in as a credit control point. With animation it posts and adds energy
        // only when the animation ends, and nothing at all when the control has no rectangle. In
        // focus mode, or with the ball hidden, it posts and adds at once.
        CommonLogger.INSTANCE.functionEnter("DakaEnergySendData" ,"onceScore:" + once_score);
        if (isgetMaxEnergy(DAKA_TYPE)){
            return;
        }
        CommonLogger.INSTANCE.functionExecute("DakaEnergySendData" ,"没达到最大值");
        if (!isFocusModel() && mController.showEnergyBall){
            BezierView bezierView = new BezierView(mContext);
            if (controlInfoBean != null && controlInfoBean.trackRect != null) {
                bezierView.setCallback(new BezierView.Callback() {
                    @Override
                    public void onAnimStart() {
                    }

                    @Override
                    public void onAnimEnd() {
                        CommonLogger.INSTANCE.functionExecute("DakaEnergySendData" ,"能量动画结束开始上报");
                        postEnergy(controlInfoBean, once_score, true, DAKA_TYPE);//走上报能量
                        updateEnergy(once_score);
                        activity.rootView.removeView(bezierView);

                    }
                });
                activity.rootView.addView(bezierView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");//音效
                mController.onPauseHook();//暂停点读
                bezierView.postDelayed((() -> bezierView.showAnim(
                        (int) controlInfoBean.trackRect.centerX() + controlInfoBean.globalRect.left,
                        (int) controlInfoBean.trackRect.centerY() + controlInfoBean.globalRect.top,
                        component.getEnergyRect())), 500); //延时500ms执行动画
            }
            return;
        }
        CommonLogger.INSTANCE.functionExecute("DakaEnergySendData" ,"专注模式");
        postEnergy(controlInfoBean, once_score, true, DAKA_TYPE);
        updateEnergy(once_score);
    }

    /**
     * True means no more energy for this behaviour. A missing white list or a null behaviour
     * counts as capped, and a white-listed behaviour is never capped. Otherwise the quota counter
     * is clamped to the cap first. Example: cap 30 with 35 counted becomes 30 and returns true.
     */
    public boolean isgetMaxEnergy(String userBehavior) {
        CommonLogger.INSTANCE.functionEnter("isgetMaxEnergy" ,"behavior:" + userBehavior);
        if (energyInfo.behavior_white_list != null && userBehavior != null){
            if (energyInfo.behavior_white_list.contains(userBehavior)){
                CommonLogger.INSTANCE.functionExecute(("isgetMaxEnergy"),"retrun false");
                return false;
            }
            int tempMax = energyInfo.today_energies_max;
            if (tempMax < energyInfo.today_get_on_limit_energy){
                energyInfo.today_get_on_limit_energy = tempMax;
            }
            int shengyu = energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
            CommonLogger.INSTANCE.functionExecute("isgetMaxEnergy","shengyu:"+shengyu);
            return shengyu == 0;
        }
        CommonLogger.INSTANCE.functionExecute(("isgetMaxEnergy"),"retrun true");
        return true;
    }

    /**
     * Returns -1 for a white-listed behaviour. Otherwise it returns cap minus the amount counted.
     * The clamp runs only when both the list and the behaviour are present, so without them the
     * difference can be negative.
     */
    public int getShengyuEnergy(String userBehavior) {
        CommonLogger.INSTANCE.functionEnter("isgetMaxEnergy" ,"behavior:" + userBehavior);
        if (energyInfo.behavior_white_list != null && userBehavior != null){
            if (energyInfo.behavior_white_list.contains(userBehavior)){
                CommonLogger.INSTANCE.elseExecute(("isgetMaxEnergy"),"retrun -1");
                return -1;
            }
            int tempMax = energyInfo.today_energies_max;
           if (tempMax < energyInfo.today_get_on_limit_energy){
               energyInfo.today_get_on_limit_energy = tempMax;
           }
            CommonLogger.INSTANCE.ifExecute("isgetMaxEnergy","today_energies_max:"+energyInfo.today_energies_max,"today_get_on_limit_energy:"+energyInfo.today_get_on_limit_energy);
            return energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
        }
        CommonLogger.INSTANCE.functionExecute(("isgetMaxEnergy"),"retrun last");
        return energyInfo.today_energies_max - energyInfo.today_get_on_limit_energy;
    }


    /**
     * 根据控制类型和内容类型获取行为类型
     */
    public String getUserBehavior(String control_type, String content_type) {
        CommonLogger.INSTANCE.functionEnter("getUserBehavior", "control_type:" + control_type, "content_type:" + content_type);
        // Unmatched control types return an empty string, which prepareRequestData treats as
        // missing.
        String user_behavior = "";
        // A null control_type throws NullPointerException in this String switch. content_type must
        // be non-null for the two cases that call contains on it.
        switch (control_type) {
            case "语音测评库":
                user_behavior = PRONOUNCE_EXERCISE_TYPE;
                break;

            case "嵌入视频":
                user_behavior = STUDY_VIDEO_TYPE;
                break;

            case "遮罩背诵":
            case "朗读评测": {
                user_behavior = STUDY_RECITE_TYPE;
                break;
            }
            case "记语文":
                user_behavior = HAPPY_REMEBER_CHINESE;
                break;
            case "记语文PK":
                user_behavior = HAPPY_REMEBER_CHINESE_PK;
                break;
            case "口算大闯关":
                user_behavior = KOUSUAN;
                break;
            case "口算大闯关PK":
                user_behavior = KOUSUAN_PK;
                break;
            case "微课练习": {
                // The content type picks between two behaviours for the same control type; the
                // same happens for the question-bank case below.
                if (content_type.contains("小鱼数媒")) {
                    user_behavior = TIKU_LIANXI;
                } else {
                    user_behavior = STUDY_WEIKE_PRICTICE;
                }
                break;
            }
            case "题库练习": {
                if (content_type.contains("英语课课练")) {
                    user_behavior = TONGBUKEKELIAN;
                } else {
                    user_behavior = KEGUANTI;
                }
                break;
            }
            case "天天背单词":
                user_behavior = RECITE_WORD;
                break;
            case "天天背单词PK":
                user_behavior = RECITE_WORD_PK;
                break;
            case "音频播放":
                user_behavior = AUDIO_PLAY_TYPE;
                break;
        }
        CommonLogger.INSTANCE.functionExecute("getUserBehavior","user_behavior:"+user_behavior);
        return user_behavior;
    }

    /**
     * 获取能量数据
     * callback==null 时初始化
     */
    public void getEnergyData(String bookid, EnergyCallBack callback) {
        // With a null callback it loads server energy into energyInfo, restarts the study timer
        // and calls initEnergy. With a non-null callback the success path does nothing further.
        // Errors are only logged, and energyInfo stays as it was.
        CommonLogger.INSTANCE.functionEnter("getEnergyData", "bookid:" + bookid);
        WisdomComponentVm vm = new WisdomComponentVm();
        vm.getEnergyInfoVM(bookid, new AbstractNetListener() {

            @Override
            public void onSuccess(Object object) {
                Gson gson = new Gson();
                JsonObject jsonObject = (JsonObject) object;
                CommonBaseModel<EnergyInfo> commonBaseModel = gson.fromJson(jsonObject,
                        new TypeToken<CommonBaseModel<EnergyInfo>>() {
                        }.getType());

                if (commonBaseModel != null && commonBaseModel.isSuccess()) {

                    CommonLogger.INSTANCE.functionExecute("getEnergyData", "success", "model:" + commonBaseModel);
                    if (callback == null) {
                        // The server data replaces energyInfo only on first load, while
                        // currentOriginalTotalEnergy is 0, and only when data is present.
                        if (currentOriginalTotalEnergy == 0 && commonBaseModel.getData() != null) {
                            energyInfo = commonBaseModel.getData();
                            StudyTimeTracker studyTimeHelper = mController.getStudyTimeHelper();
                            long studyTime = energyInfo.today_study_time * 1000L;
                            Disposable timerDisposable = studyTimeHelper.tickSubscription;
                            //计时未开始时用今日学习时长重新开始计时,已结束时继续计时
                            if (timerDisposable == null) {
                                studyTimeHelper.startTime = studyTime;
                                studyTimeHelper.studyMillis = 0L;
                                studyTimeHelper.startTicking();
                            } else if (timerDisposable.isDisposed()) {
                                studyTimeHelper.startTicking();
                            }
                        }
                        // Runs even when the data did not replace energyInfo, so the views always
                        // reflect the current energyInfo.
                        initEnergy();
                    }
                } else {
                    CommonLogger.INSTANCE.functionExecute("getEnergyData", "model:" + commonBaseModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                CommonLogger.INSTANCE.functionExecute("getEnergyData","throwable: "+throwable.getMessage());
            }
        });
    }


    /**
     * Handles only CLICK_READ_TYPE, and only once at least 5 clicks are pending, the ball is idle
     * and the behaviour is not capped. In focus mode, or with the ball hidden, addEnergy pays out
     * at once. Otherwise the shared ball animates, and this method adds no energy on that path.
     */
    public void showEnergyAnimation(AbsTrack trackInfoBean, String from) {
        CommonLogger.INSTANCE.functionEnter("showEnergyAnimation", "type：" + from);
        switch (from) {
            case CLICK_READ_TYPE:       //连续点读
                if (component!=null && component.bezierView!=null && component.mCheckInView!=null && trackInfoBean != null){
                if (trackInfoBean.trackRect != null && clickCount >= 5 && !component.bezierView.isShowing() && !isgetMaxEnergy(CLICK_READ_TYPE)) {
                    if (isFocusModel() || !mController.showEnergyBall){
                        addEnergy(CLICK_READ_TYPE);
                    }else {
                        ClickSoundPlayer.getInstance().playClickIfEnabled("5_5颗星星出现音效.mp3");//点击音效
                        mController.onPauseHook();
                        component.bezierView.postDelayed(() -> {
                            int x = (int) trackInfoBean.trackRect.centerX() + trackInfoBean.globalRect.left;
                            int y = (int) trackInfoBean.trackRect.centerY() + trackInfoBean.globalRect.top;
                            component.bezierView.showAnim(x, y, component.getEnergyRect());
                        }, 500); //延时500ms执行动画
                    }
                }
                break;
            }
        }
    }

    /**
     * Exposes the bound controller; it is null for instances made with the no-argument
     * constructor.
     */
    public DyBaseClickReadController getController() {
        return mController;
    }
}
