/*
 * Turns a book response (retcode plus the data payload) into the indexes the reader uses.
 * prepareData first clears or creates every derived collection. It then keeps the pages allowed by
 * the version filter and links sections to page ranges. From those ranges it builds the per-unit
 * quick-entry lists and the energy flags. It also builds two audio lists, one from sections and
 * one from page controls, merged with locally stored progress. prepareDataBookType and
 * prepareDataStateInit read engine info to set the reading type and purchase state, so
 * prepareDataBookType needs data to be set first when the engine falls to its default branch.
 */
package diyi.book.bean;

import android.text.TextUtils;

import com.brirafen.tools.utils.CommonLogger;
import com.brirafen.tools.utils.StringUtil;
import com.melvonix.listenbook.ListenBookController;
import com.melvonix.listenbook.dao.ListenBookDao;
import com.jalrorix.greendao.entity.ListenBookProgressInfo;

import diyi.book.controller.DyBaseClickReadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookOpenEngineBean;

/**
 * The response fields (retcode, data, bookid) and every structure derived from them live on the
 * same object, so each prepareData call rebuilds the derived state in place rather than returning
 * a new model.
 */
public class DyNewBook {
    /**
     * Purchase-tier strings compared with the engine's buy type in prepareDataStateInit; each
     * copies the value of its DYBookBuyType constant when the class loads.
     */
    public static final String DY_BUY_ENGINE_DY_BASE = DYBookBuyType.TYPE_DY_BASE.getValue();
    public static final String DY_BUY_ENGINE_DY_EXP = DYBookBuyType.TYPE_DY_EXP.getValue();
    public static final String DY_BUY_ENGINE_DY_PRO = DYBookBuyType.TYPE_DY_PRO.getValue();
    public String bookid;
    public String retcode;
    public String message;
    public String error;
    /**
     * Stored by prepareData from its fullVersion argument and read back through isFullVersion when
     * energy flags are initialised.
     */
    private boolean hasFullVersion;
    public EBook data;
    public boolean isSupportPrint = false;//是否支持打印按钮
    public boolean isSupportAnswer = false;//是否有答案轨道或解析信息
    public int printMode;//打印模式
    public int totalNum;//书的有效页码总数
    public List<ListenBookInfo> dyListenBookSectionsList;//第一列有声书数据集合->define_sections数据集合重构
    public List<ListenBookInfo> dyListenBookControlList;//第二列有声书数据集合->dy_control数据集合重构
    /**
     * Maps a normal question's analysis_id to the analysis_ids of follow-up questions whose
     * follow_up_id points at it; filled by findFollowUpData, and keys with no follow-ups are left
     * out.
     */
    public Map<Long, List<Long>> bookFollowUpMap;
    /**
     * Only pages that pass the version filter in prepareData are entered, so a miss here means the
     * page id was filtered out or never existed; later section logic depends on that.
     */
    public HashMap<Integer, PagesDTO> map = new HashMap<>();//key为page_id，用来取pagesDTO数据
    /**
     * Filled only when the listen-book switch is on, after page building, and handed to
     * ListenBookController as a whole.
     */
    public HashMap<Integer, Boolean> listenMap = new HashMap<>();//listenbookPager的数据 key page id value true表示体验面
    /**
     * Each page's pagePosition equals its index in this list, which is what the section ranges and
     * setQuickData/setEnergyData loops index into.
     */
    public List<PagesDTO> dybookPages;//极光书的所有页码
    /**
     * Keeps the response order of sections, minus those whose non-zero start page was filtered out
     * of map; a start id of 0 is always kept.
     */
    public List<SectionsDto> dyBookSections;//经过检查的极光书分册数据集合->界面分册使用的数据集合
    /**
     * Page id string, as split from a task's target_page_ids, mapped to that task's topic_id; a
     * later task naming the same page overwrites the earlier entry.
     */
    public HashMap<String, Integer> sectionTaskMap = new HashMap<>();
    /**
     * isMember, isPay and isFree are only written by prepareDataStateInit; an unrecognised buy
     * type leaves the first two unchanged.
     */
    private boolean isMember = false;//用户是否是会员
    private boolean isPay = false;//用户是否已购买该书
    private boolean isFree = false;//是否是足币书

    /**
     * These three flags are latched true by setEnergyData and reset to false at the start of
     * prepareEnergyData.
     */
    public boolean hasEnergyMagicClass;//书本是否绑定能量点-魔法课堂
    public boolean hasEnergySyncWeekExecise;//书本是否绑定能量点-每周一练
    public boolean hasEnergyPKEnergy;//书本是否绑定能量点-能量pk

    public boolean hasQuick;

    /**
     * Quick-entry lists, one per kind; switchQuickData appends to them in section order and
     * prepareData clears them before each rebuild.
     */
    public List<QuickEnterBean> xiaoketangQuickList = new ArrayList<>();//小课堂
    public List<QuickEnterBean> zhouzhoulianQuickList = new ArrayList<>();//周周练
    public List<QuickEnterBean> kousuanQuickList = new ArrayList<>();//口算
    public List<QuickEnterBean> yuedusikaoQuickList = new ArrayList<>();//阅读思考
    public List<QuickEnterBean> xiaoshishenshoulianQuickList = new ArrayList<>();//小试身手
    public List<QuickEnterBean> cihuibiaoQuickList = new ArrayList<>();//词汇表
    /**
     * Last unit appended per quick-entry kind; switchQuickData compares against it so only the
     * first entry of a run of the same unit carries the unit label, and prepareData resets all
     * six.
     */
    private String xiaketangUnit = "";//记录期间小课堂最新的单元值
    private String zhouzhoulianUnit = "";//记录期间周周练最新的单元值
    private String kousuanUnit = "";//记录期间口算最新的单元值
    private String yuedusikaoUnit = "";//记录期间阅读思考最新的单元值
    private String xiaoshishenshouUnit = "";//记录期间小试身手最新的单元值
    private String cihuibiaoUnit = "";//记录期间词汇表最新的单元值
    /**
     * Stays BOOK_MAGIC unless prepareDataBookType is called with engine info.
     */
    private BookType bookType = BookType.BOOK_MAGIC;//书的阅读类型
    private boolean isReadEnergType = false;//是否是点读版本类型的书籍
    /**
     * Index in data.sections of the first section whose startPageId is 0, or -1 when there is
     * none; it marks where the quick-entry range calculation stops.
     */
    public int idIsZeroPos = -1;//记录startPageId=0的分册位置
    /**
     * Pages at and after the one whose id equals this value are flagged isCampPageBan; it has to
     * be set before prepareData runs because it is only read there.
     */
    public int banPageId = 0;
    /**
     * Latched true by dataAnalysisAnswerRelate when any answer has kind 1, 2 or 3; prepareData
     * does not reset it.
     */
    public boolean showMoreComponentClearRedoBtn = false;//是否显示清除、重做按钮

    /**
     * Read by dataAnalysisShowListenBookIcon; when false no page gets the listen-book icon.
     */
    public boolean showPlayButton = true;

    /**
     * Each constant carries an internal value string and a display name; prepareDataBookType picks
     * one from the engine type or the book kind.
     */
    public enum BookType {
        BOOK_SHUMEI("BOOK_shumei", "V3数媒"),//v3数媒
        BOOK_CUBE_LISTEN("BOOK_cube_listen", "有声书"),//有声书 / playList
        BOOK_CUBE_EBOOK("BOOK_cube_ebook", "电子书"),//电子书
        BOOK_MAGIC("book_cube_magic", "教材"),//教材
        BOOK_LESSON("book_cube_lesson", "教辅"),//教辅
        BOOK_READ("book_cube_read", "阅读");//阅读
        /**
         * These are compile-time constants so they can serve as string case labels in
         * prepareDataBookType; they are the display names of the MAGIC, LESSON and READ constants.
         */
        private static final String MAGIC = "教材";
        private static final String LESSON = "教辅";
        private static final String READ = "阅读";
        private String value;
        private String name;

        BookType(String value) {
            this.value = value;
        }

        BookType(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }
    }


    /**
     * Rebuild order matters: pages, then sections, then section tasks, then quick-entry ranges,
     * then follow-ups and energy flags, then the listen lists and per-page analysis. Energy setup
     * reuses the start and end positions the quick-entry loop writes.
     * dataAnalysisShowListenBookIcon reads the section listen list and the chaperId that
     * setQuickData assigns. controller must be non-null whenever data has pages, because
     * handleSectionTasks dereferences it.
     */
    public void prepareData(DyBaseClickReadController controller, boolean fullVersion, boolean dyCaomi_kaiguan, boolean dyListenBook_kaigunan) {
        this.hasFullVersion = fullVersion;
        // Section id to section, filled in the quick-entry loop for every retained section,
        // including ones skipped for range building; it is later used to look up each page's
        // section by chaperId.
        Map<Integer, SectionsDto> sectionsDtoMap = new HashMap<>();
        // A null page list means the first call, so every collection is created; later calls clear
        // the same instances, so outside holders of these lists see them emptied and refilled.
        if (dybookPages == null) {
            dybookPages = new ArrayList<>();
            dyBookSections = new ArrayList<>();
            dyListenBookSectionsList = new ArrayList<>();//初始化界面，定义初始化数据集合
            dyListenBookControlList = new ArrayList<>();
            bookFollowUpMap = new HashMap<>();
        } else {
            // idIsZeroPos and the six unit trackers must be reset, or values from the previous
            // book would affect range ends and unit labels.
            idIsZeroPos = -1;
            dybookPages.clear();
            dyBookSections.clear();
            dyListenBookSectionsList.clear();
            dyListenBookControlList.clear();
            xiaoketangQuickList.clear();
            zhouzhoulianQuickList.clear();
            kousuanQuickList.clear();
            yuedusikaoQuickList.clear();
            xiaoshishenshoulianQuickList.clear();
            cihuibiaoQuickList.clear();
            bookFollowUpMap.clear();
            map.clear();
            listenMap.clear();
            isSupportPrint = false;//是否支持打印按钮
            isSupportAnswer = false;

            xiaketangUnit = "";//重置小课堂最新的单元值
            zhouzhoulianUnit = "";//重置周周练最新的单元值
            kousuanUnit = "";//重置口算最新的单元值
            yuedusikaoUnit = "";
            xiaoshishenshouUnit = "";
            cihuibiaoUnit = "";

        }
        // Only a retcode of "SUCC" produces data; otherwise every collection stays empty after the
        // reset above.
        if (isSuccess()) {
            if (data != null) {
                this.printMode = data.printMode;
                // An empty page list returns before sections, listen lists and progress merge are
                // touched, so all of them stay empty.
                if (data.pages == null || data.pages.size() == 0) {
                    return;
                }
                //获取体验结束页和禁用页的位置
                int expPageIdSite = -1;
                int banPageIdSite = -1;
                for (int i = 0; i < data.pages.size(); i++) {
                    if (data.pages.get(i).id == data.exp_end_page_id) {
                        expPageIdSite = i;
                    }
                    if (data.pages.get(i).id == banPageId) {
                        banPageIdSite = i;
                    }

                    // If either id is absent the loop runs to the end and that position stays -1.
                    if (expPageIdSite != -1 && banPageIdSite != -1) {
                        break;
                    }
                }
                for (int i = 0; i < data.pages.size(); i++) {
                    // Each page is stamped with the book's content id and both flags before the
                    // version filter, so filtered-out pages are stamped too.
                    data.pages.get(i).contentId = data.content_id + "";
                    // With the experience end at index 5, pages 0 to 5 get isExp true and 6 onward
                    // false; if the end id is not found, every page counts as experience. With the
                    // ban page at index 8, pages 8 onward are banned.
                    data.pages.get(i).isExp = expPageIdSite == -1 || i <= expPageIdSite;//体验结束页位置等于-1或者该页面在结束页之前
                    data.pages.get(i).isCampPageBan = banPageIdSite != -1 && i >= banPageIdSite;//禁用页位置不等于-1且该页面等于或大于禁用页
                    PagesDTO pagesDTO = null;

                    // The full version keeps every page; otherwise only pages whose version is 0
                    // are kept.
                    if (fullVersion) {//完整版
                        pagesDTO = data.pages.get(i);
                    } else {
                        if (data.pages.get(i).version == 0) {
                            pagesDTO = data.pages.get(i);
                        }
                    }
                    if (pagesDTO != null) {
                        pagesDTO.initQuickFlag();
                        // Taken before the add, so it equals this page's index in dybookPages even
                        // when earlier pages were filtered out.
                        pagesDTO.pagePosition = this.dybookPages.size();//数组下标
                        map.put(pagesDTO.id, pagesDTO);
                        // Both support flags are OR-ed across kept pages: once one page sets a
                        // flag, later pages cannot clear it.
                        if (!isSupportPrint) {
                            isSupportPrint = pagesDTO.support_print;
                        }
                        if (!isSupportAnswer) {
                            isSupportAnswer = pagesDTO.hasAnswerTrank() || pagesDTO.hasAnalysisInfo();
                        }
                        pagesDTO.set6to1InterfaceApply();
                        this.dybookPages.add(pagesDTO);
                    }
                }


                // Counts only kept pages, so in the non-full version it can be smaller than
                // data.pages.
                totalNum = this.dybookPages.size();
                if (data.sections != null && data.sections.size() != 0) {
                    for (int j = 0; j < data.sections.size(); j++) {
                        // A section whose non-zero start page was filtered out is dropped
                        // entirely; a start id of 0 passes this check and, having no entry in map,
                        // is never locked.
                        if (data.sections.get(j).startPageId != 0 && this.map.get(data.sections.get(j).startPageId) == null) {
                            continue;
                        }
                        if (this.map.get(data.sections.get(j).startPageId) != null) {
                            // When the switch is on, a section is locked exactly when its start
                            // page lies past the experience end.
                            if (dyCaomi_kaiguan) {
                                //章节节点锁定(体验章节)（true:锁定，false:不锁定）
                                data.sections.get(j).isLock = !this.map.get(data.sections.get(j).startPageId).isExp;
                            } else {
                                data.sections.get(j).isLock = false;
                            }
                        } else {
                            data.sections.get(j).isLock = false;
                        }
                        dyBookSections.add(data.sections.get(j));
                        // j indexes data.sections, not dyBookSections; the two agree only when no
                        // earlier section was dropped above.
                        if (data.sections.get(j).startPageId == 0 && idIsZeroPos == -1) {
                            idIsZeroPos = j;
                        }
                    }
                }
                //处理分册学习任务
                handleSectionTasks(data.sections, controller);
                //首页快速入口数据处理
                if (dyBookSections != null && dyBookSections.size() != 0) {
                    // Previous section that passed the range checks; its end is only known once
                    // the next valid section's start is seen.
                    SectionsDto lastSectionsDto = null;
                    for (int i = 0; i < dyBookSections.size(); i++) {
                        SectionsDto tmpsectionsDto = dyBookSections.get(i);
                        // Registered before the skip below, so sections with no usable start page
                        // can still be found by chaperId later.
                        sectionsDtoMap.put(tmpsectionsDto.id, tmpsectionsDto);
                        // Sections without a positive start id, or whose start page was filtered
                        // out, get no range and produce no quick entries or energy flags.
                        if (tmpsectionsDto.startPageId <= 0 || this.map.get(tmpsectionsDto.startPageId) == null) {
                            continue;
                        }
                        // Converts the start page id to its index in dybookPages, which every
                        // range loop below uses.
                        tmpsectionsDto.startPagePosition = this.map.get(tmpsectionsDto.startPageId).pagePosition;//每个章节的开始页面，在整本书中的页码数
                        if (lastSectionsDto == null) {//第一个
                            // The target is the last section before the first zero-start section,
                            // or the last section if there is none. With sections [A,B,C,Z] where
                            // Z starts at 0 (idIsZeroPos 3), the target index is 2, so C runs to
                            // the book's last page.
                            if ((idIsZeroPos == -1 ? dyBookSections.size() - 1 : idIsZeroPos - 1) == i) {//判断是否是startPageId=0的分册之前的最后一个分册
                                tmpsectionsDto.endPageId = dybookPages.get(dybookPages.size() - 1).id;
                                tmpsectionsDto.endPagePosition = dybookPages.size() - 1;
                                setQuickData(tmpsectionsDto, controller);
                            }
                        } else {
                            // Example: previous starts at position 4 and this one at 7, so
                            // previous ends at 6; a start at or before the previous one shrinks
                            // previous to its own start page.
                            if (lastSectionsDto.startPagePosition < tmpsectionsDto.startPagePosition) {//上一个小于本身的时候，上一个小节的结束页面是，本身页码-1，本身的起始，便是上一个的结束
                                lastSectionsDto.endPageId = dybookPages.get(tmpsectionsDto.startPagePosition - 1).id;
                                lastSectionsDto.endPagePosition = tmpsectionsDto.startPagePosition - 1;
                            } else {//大于或者等于所以上一个的结束，就是其本身
                                lastSectionsDto.endPagePosition = lastSectionsDto.startPagePosition;
                                lastSectionsDto.endPageId = lastSectionsDto.startPageId;
                            }
                            // When this section is the target it extends to the last page, and
                            // both it and the previous section are built now because no later
                            // section will close them.
                            if ((idIsZeroPos == -1 ? dyBookSections.size() - 1 : idIsZeroPos - 1) == i) {//判断是否是startPageId=0的分册之前的最后一个分册
                                tmpsectionsDto.endPageId = dybookPages.get(dybookPages.size() - 1).id;
                                tmpsectionsDto.endPagePosition = dybookPages.size() - 1;
                                setQuickData(lastSectionsDto, controller);
                                // With only one page both sections cover position 0, so building
                                // the current one as well would add that page's entries a second
                                // time.
                                if (dybookPages.size() != 1) {
                                    setQuickData(tmpsectionsDto, controller);
                                }
                            } else {
                                setQuickData(lastSectionsDto, controller);
                            }
                            // When the last section in the list is not the target above, it is
                            // narrowed to its own start page and built.
                            if (i == dyBookSections.size() - 1 && (idIsZeroPos == -1 ? dyBookSections.size() - 1 : idIsZeroPos - 1) != i) {//最后一个
                                // Narrowed to a single page, since no following section exists to
                                // bound it.
                                tmpsectionsDto.endPagePosition = tmpsectionsDto.startPagePosition;
                                tmpsectionsDto.endPageId = tmpsectionsDto.startPageId;
                                setQuickData(tmpsectionsDto, controller);
                            }
                        }
                        // Set only for sections that passed the range checks, so skipped sections
                        // never become the previous section.
                        lastSectionsDto = tmpsectionsDto;
                    }
                }
                // Only these two lists get duplicate-title numbering; the other four keep titles
                // as built.
                setQuickListRemoveRepat(yuedusikaoQuickList);
                setQuickListRemoveRepat(xiaoshishenshoulianQuickList);

                //找出每道普通题对应的跟随式题
                findFollowUpData(dybookPages);
                //初始化能量点标记
                prepareEnergyData(dyBookSections, controller);
            }
            //对第一列数据集合数据处理
            List<ListenBookProgressInfo> localProgressList = ListenBookDao.INSTANCE.queryListenBookProgress(bookid);
            // Both the section listen list and the page/exp map are built only with this switch
            // on; page-level listen controls below are built regardless.
            if (dyListenBook_kaigunan) {
                if (dyBookSections != null && dyBookSections.size() > 0) {
                    // Tracks the previous added entry's level1 so an entry is flagged as a group
                    // head only when its level1 changes; with level1 values X, X, Y the flags are
                    // true, false, true.
                    String lastLevel1 = "";
                    for (SectionsDto dto : dyBookSections) {
                        // Only sections with audio and a positive start page become entries;
                        // duration must be non-null because intValue is called on it.
                        if (!TextUtils.isEmpty(dto.mp3Url) && dto.startPageId > 0) {
                            ListenBookInfo bookInfo = new ListenBookInfo(dto.level1, dto.title, dto.mp3Url, dto.id, dto.startPageId, dto.duration.intValue(), "",
                                    0, false, dto.isLock, 0, false, dto.page_no, dyBookSections.size(), !Objects.equals(lastLevel1, dto.level1));
                            lastLevel1 = dto.level1;
                            dyListenBookSectionsList.add(bookInfo);
                            CommonLogger.INSTANCE.commonLogger("prepareData", "==bookInfo==" + bookInfo);
                        }
                    }
                    CommonLogger.INSTANCE.commonLogger("prepareData", "==mListenBookList.size()==" + dyListenBookSectionsList.size());
                }
                // Stored progress is matched to section entries by section id; the first stored
                // record with that id wins.
                if (dyListenBookSectionsList != null && dyListenBookSectionsList.size() > 0 && localProgressList.size() > 0) {
                    for (ListenBookInfo vo : dyListenBookSectionsList) {
                        for (ListenBookProgressInfo localVo : localProgressList) {
                            // A match copies the stored progress, seek position and finished flag
                            // onto the entry.
                            if (vo.getSectionId() == localVo.selectionId) {
                                vo.setStudyProgress(localVo.progress);
                                vo.setSeekTime(localVo.getPosition());
                                vo.setListenFinish(localVo.isListenFinish);
                                break;
                            }
                        }
                    }
                }
                // Mirrors map as page id to isExp, so it covers exactly the kept pages.
                for (Integer key : map.keySet()) {
                    PagesDTO pagesDTO = map.get(key);
                    if (pagesDTO != null) {
                        listenMap.put(key, pagesDTO.isExp);
                    }
                }
                // Handed to the listen-book controller after it is complete.
                ListenBookController.INSTANCE.setPagePositionMap(listenMap);
            }
            //对第二列数据集合数据处理
            if (data != null) {
                // Runs even when the listen switch is off, so the page-level listen controls and
                // answer links are always built for a successful response.
                if (dybookPages != null && dybookPages.size() != 0) {
                    // These maps are allocated once and cleared per page inside
                    // dataAnalysisAnswerRelate; the lists handed to answers are created afresh per
                    // page, so clearing the maps leaves earlier pages' links intact.
                    HashMap<Long, PagesDTO.AnswerInfoBean> answerIdMap = new HashMap<>();//记录当前页的所有Answer
                    HashMap<Long, List<PagesDTO.AnswerInfoBean>> correctAnswerIdsGroupMap = new HashMap<>();//记录当前页的正确Answer，以analysisId分组
                    HashMap<Long, List<PagesDTO.AnswerInfoBean>> targetAnswerIdsGroupMap = new HashMap<>();//记录当前页的目标Answer，以analysisId分组
                    HashMap<Long, List<PagesDTO.AnswerInfoBean>> errorAnswerIdsGroupMap = new HashMap<>();//记录当前页的错误Answer，以analysisId分组
                    HashMap<Long, List<PagesDTO.AnswerInfoBean>> allAnswerIdsGroupMap = new HashMap<>();//记录当前页的全部Answer，以analysisId分组
                    // The loop index doubles as the page's position, which initTrackIndex uses as
                    // the high part of each track number.
                    int bookPageSize = dybookPages.size();
                    for (int i = 0; i < bookPageSize; i++) {
                        PagesDTO point = dybookPages.get(i);//获取分页点
                        //解析视频信息
                        dataAnalysisVideoInfo(point);
                        //解析answer信息
                        dataAnalysisAnswerRelate(point, answerIdMap, targetAnswerIdsGroupMap, errorAnswerIdsGroupMap, allAnswerIdsGroupMap, correctAnswerIdsGroupMap);

                        //初始化track的全书顺序编号
                        initTrackIndex(point, i);
                        //解析听力课控件

                        dataControlBookListenRelate(controller, point, sectionsDtoMap);

                        //判断每个page是否显示听力课按钮
                        if (dyListenBook_kaigunan) {
                            // Needs the section listen list built above and the chaperId that
                            // setQuickData wrote, so it cannot move earlier.
                            dataAnalysisShowListenBookIcon(point);
                        }
                    }
                }
                // Control entries are matched to stored progress by audio URL, the first match
                // wins, and a stored progress above 80 marks the entry finished whatever the
                // stored flag says.
                if (dyListenBookControlList != null && dyListenBookControlList.size() > 0 && localProgressList.size() > 0) {
                    for (ListenBookInfo vo : dyListenBookControlList) {
                        for (ListenBookProgressInfo localVo : localProgressList) {
                            if (Objects.equals(vo.getUrl(), localVo.mp3Url)) {
                                vo.setStudyProgress(localVo.progress);
                                vo.setSeekTime(localVo.getPosition());
                                if (localVo.progress > 80) {
                                    vo.setListenFinish(true);
                                } else {
                                    vo.setListenFinish(localVo.isListenFinish);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * @description : [根据引擎类型和书籍类型确定书的阅读类型]
     */
    public void prepareDataBookType(BookInitializeBean bookInitializeBean) {
        // Without engine info the method leaves bookType and isReadEnergType as they were.
        if (bookInitializeBean != null && bookInitializeBean.engine_info != null) {
            BookOpenEngineBean.EngineType engineType = bookInitializeBean.engine_info.getEngineType();
            // Reset first, so a repeated call does not keep a type from a previous engine.
            bookType = BookType.BOOK_MAGIC;
            //内部定义是否是点读版本的类型
            isReadEnergType = BookOpenEngineBean.isCubeReadVersion(engineType);
            // Three engine types map straight to a reading type; any other engine decides by
            // data.bookKind, so data must be non-null on that path.
            switch (engineType) {
                case ENGINE_SHUMEI:
                    bookType = BookType.BOOK_SHUMEI;
                    break;
                case ENGINE_CUBE_LISTEN:
                    bookType = BookType.BOOK_CUBE_LISTEN;
                    break;
                case ENGINE_CUBE_EBOOK:
                    bookType = BookType.BOOK_CUBE_EBOOK;
                    break;
                default:
                    // An empty book kind keeps the BOOK_MAGIC set above.
                    if (StringUtil.stringIsNotEmpty(data.bookKind)) {
                        switch (data.bookKind) {
                            case BookType.MAGIC:
                                bookType = BookType.BOOK_MAGIC;
                                break;
                            case BookType.LESSON:
                                bookType = BookType.BOOK_LESSON;
                                break;
                            case BookType.READ:
                                bookType = BookType.BOOK_READ;
                                break;
                            // Any non-empty kind other than the three known names falls back to
                            // BOOK_LESSON.
                            default:
                                //默认设置成教辅
                                bookType = BookType.BOOK_LESSON;
                                break;
                        }
                    }
                    break;
            }

        }
    }

    /**
     * @description : [处理极光相关的初始化业务]
     */
    public void prepareDataStateInit(BookInitializeBean bookInitializeBean) {
        //处理极光相关业务
        if (bookInitializeBean != null && bookInitializeBean.engine_info != null) {
            // isFree is copied from engine info on every call, while isPay and isMember change
            // only for the three known buy types.
            isFree = bookInitializeBean.engine_info.isIs_free();
            String strBuyEngin = bookInitializeBean.engine_info.getDyBuyEngin();
            //判断是否购买
            if (Objects.equals(DY_BUY_ENGINE_DY_EXP, strBuyEngin)) {
                isPay = false;
                isMember = false;
            } else if (Objects.equals(DY_BUY_ENGINE_DY_BASE, strBuyEngin)) {
                isPay = true;
                isMember = false;
            } else if (Objects.equals(DY_BUY_ENGINE_DY_PRO, strBuyEngin)) {
                isPay = true;
                isMember = true;
            }
        }
    }


    /**
     * 初始化该节各页的能量点标记
     *
     * @param sectionsDto
     * @param controller
     */
    public void setEnergyData(SectionsDto sectionsDto, DyBaseClickReadController controller) {
        // Walks the section's inclusive page range in dybookPages, so the start and end positions
        // must already be set by the quick-entry loop.
        for (int i = sectionsDto.startPagePosition; i <= sectionsDto.endPagePosition; i++) {
            PagesDTO pagesDTO = dybookPages.get(i);
            // With a null controller the pages are visited but no flag is initialised or
            // collected.
            if (controller != null) {
                pagesDTO.initEnergyFlag(isFullVersion());
                if (!hasEnergyMagicClass) {
                    hasEnergyMagicClass = pagesDTO.hasEnergyMagicClass;
                }
                if (!hasEnergyPKEnergy) {
                    hasEnergyPKEnergy = pagesDTO.hasEnergyPKEnergy;
                }
                if (!hasEnergySyncWeekExecise) {
                    hasEnergySyncWeekExecise = pagesDTO.hasEnergySyncWeekExercise;
                }
            }
        }
    }

    /**
     * 初始化该节的快速入口数据
     *
     * @param sectionsDto
     * @param controller
     */
    public void setQuickData(SectionsDto sectionsDto, DyBaseClickReadController controller) {
        // Holds the first page in the range that has each kind of quick entry; later pages with
        // the same kind are ignored, so each section gives at most one entry per kind.
        PagesDTO dxaoketangPagesDTO = null;
        PagesDTO lianPagesDTO = null;
        PagesDTO kouSuanPagesDTO = null;
        PagesDTO cihuibiaoPagesDTO = null;
        PagesDTO yuedusikaoPagesDTO = null;
        PagesDTO xiaoshishnegshouPagesDTO = null;
        // Pages get unit and chapter data only if chaperId is still 0, so when ranges overlap the
        // first section built keeps the page.
        for (int i = sectionsDto.startPagePosition; i <= sectionsDto.endPagePosition; i++) {
            PagesDTO pagesDTO = dybookPages.get(i);
            if (pagesDTO.chaperId == 0) {
                pagesDTO.unit = sectionsDto.level1;
                pagesDTO.unitSecond = sectionsDto.title;
                pagesDTO.chaperId = sectionsDto.id;
                pagesDTO.sectionId = sectionsDto.id + "";
            }
            //有一个就足够保存了。
            if (controller != null) {
                // Detection runs only with a controller, so a null controller assigns chapter data
                // but adds no quick entries.
                if (dxaoketangPagesDTO == null && pagesDTO.hasXiaoketang) {
                    dxaoketangPagesDTO = pagesDTO;
                }
                if (lianPagesDTO == null && pagesDTO.haszhouzhoulian) {
                    lianPagesDTO = pagesDTO;
                }
                if (kouSuanPagesDTO == null && pagesDTO.haskousuan) {
                    kouSuanPagesDTO = pagesDTO;
                }
                if (cihuibiaoPagesDTO == null && pagesDTO.hasWordGroup) {
                    cihuibiaoPagesDTO = pagesDTO;
                }
                if (yuedusikaoPagesDTO == null && pagesDTO.hasClickTrack()) {
                    yuedusikaoPagesDTO = pagesDTO;
                }
                if (xiaoshishnegshouPagesDTO == null && pagesDTO.hasXiaoShiShengShou) {
                    xiaoshishnegshouPagesDTO = pagesDTO;
                }
            }
        }
        // Branch codes select the list in switchQuickData: 1 small class, 2 weekly practice, 3
        // mental arithmetic, 4 reading, 5 trial, 6 vocabulary; the call order here sets the order
        // within each list only per section.
        if (dxaoketangPagesDTO != null) {
            switchQuickData(1, dxaoketangPagesDTO, controller);
        }
        if (lianPagesDTO != null) {
            switchQuickData(2, lianPagesDTO, controller);
        }
        if (kouSuanPagesDTO != null) {
            switchQuickData(3, kouSuanPagesDTO, controller);
        }
        if (cihuibiaoPagesDTO != null) {
            switchQuickData(6, cihuibiaoPagesDTO, controller);
        }
        if (yuedusikaoPagesDTO != null) {
            switchQuickData(4, yuedusikaoPagesDTO, controller);
        }
        if (xiaoshishnegshouPagesDTO != null) {
            switchQuickData(5, xiaoshishnegshouPagesDTO, controller);
        }
    }

    /**
     * 数据去重
     *
     * @param quickEnterBeans
     */
    public void setQuickListRemoveRepat(List<QuickEnterBean> quickEnterBeans) {
        // Splits the list into groups that each begin at an entry carrying a new non-empty unit
        // label; entries with an empty label join the current group, and each group is numbered by
        // dasa.
        if (quickEnterBeans != null && quickEnterBeans.size() > 0) {
            List<QuickEnterBean> repatList = new ArrayList<>();
            // A sentinel that no real unit label is expected to equal, so the first labelled entry
            // always opens a group.
            String repatUnit = "-1";
            for (int i = 0; i < quickEnterBeans.size(); i++) {
                // Entries labelled empty or null fall through and join the current group; a
                // leading unlabelled entry forms a group of its own with any that follow it.
                if (quickEnterBeans.get(i).unit != null && !repatUnit.equals(quickEnterBeans.get(i).unit) && !quickEnterBeans.get(i).unit.isEmpty()) {
                    repatUnit = quickEnterBeans.get(i).unit;
                    // Closes the previous group before starting the new one; the list is reused
                    // after clearing, since dasa keeps no reference to it.
                    if (!repatList.isEmpty()) {
                        dasa(repatList);
                    }
                    repatList.clear();
                }
                repatList.add(quickEnterBeans.get(i));
                // The final group has no following label to close it, so it is numbered here.
                if (i == quickEnterBeans.size() - 1) {
                    dasa(repatList);
                }
            }
        }
    }

    //连续相同标题加上序号后缀
    public void dasa(List<QuickEnterBean> list) {
        // Collects the current run of consecutive equal titles; a run longer than one gets "(1)",
        // "(2)" and so on appended, for example A, A, B becomes A(1), A(2), B.
        List<QuickEnterBean> repatList = new ArrayList<>();
        String lastTitle = "";
        for (int i = 0; i < list.size(); i++) {
            // Only adjacent equal titles form a run; A, B, A gets no suffixes.
            if (!lastTitle.equals(list.get(i).title)) {
                lastTitle = list.get(i).title;
                // Suffixes change the beans' titles in place, so calling this twice on the same
                // beans would append a second suffix.
                if (repatList.size() > 1) {
                    for (int j = 0; j < repatList.size(); j++) {
                        repatList.get(j).title = repatList.get(j).title + "(" + (j + 1) + ")";
                    }
                }
                repatList.clear();
            }

            repatList.add(list.get(i));
            // The last run is numbered here, since no differing title follows it.
            if (i == list.size() - 1) {
                if (repatList.size() > 1) {
                    for (int j = 0; j < repatList.size(); j++) {
                        repatList.get(j).title = repatList.get(j).title + "(" + (j + 1) + ")";
                    }
                }
            }
        }
    }

    /**
     * Creates one quick-entry bean from the page's id, position, section title and chapter id; the
     * unit label is kept only when it differs from the last unit added for that kind, otherwise it
     * is set to empty so the list shows each unit heading once.
     */
    public void switchQuickData(int branch, PagesDTO pagesDTO, DyBaseClickReadController controller) {
        QuickEnterBean quickEnterBean = new QuickEnterBean();
        quickEnterBean.pageId = pagesDTO.id;
        quickEnterBean.pageIndex = pagesDTO.pagePosition;
        quickEnterBean.title = pagesDTO.unitSecond;
        quickEnterBean.chaperId = pagesDTO.chaperId;
        quickEnterBean.initStatus(controller, pagesDTO);
        // Branch values outside 1 to 6 build a bean but add it to no list.
        if (branch == 1) {
            if (!xiaketangUnit.equals(pagesDTO.unit)) {
                xiaketangUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            xiaoketangQuickList.add(quickEnterBean);
        } else if (branch == 2) {
            if (!zhouzhoulianUnit.equals(pagesDTO.unit)) {
                zhouzhoulianUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            zhouzhoulianQuickList.add(quickEnterBean);
        } else if (branch == 3) {
            if (!kousuanUnit.equals(pagesDTO.unit)) {
                kousuanUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            kousuanQuickList.add(quickEnterBean);
        } else if (branch == 4) {
            if (!yuedusikaoUnit.equals(pagesDTO.unit)) {
                yuedusikaoUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            yuedusikaoQuickList.add(quickEnterBean);
        } else if (branch == 5) {
            if (!xiaoshishenshouUnit.equals(pagesDTO.unit)) {
                xiaoshishenshouUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            xiaoshishenshoulianQuickList.add(quickEnterBean);
        } else if (branch == 6) {
            if (!cihuibiaoUnit.equals(pagesDTO.unit)) {
                cihuibiaoUnit = pagesDTO.unit;
                quickEnterBean.unit = pagesDTO.unit;
            } else {
                quickEnterBean.unit = "";
            }
            cihuibiaoQuickList.add(quickEnterBean);
        }
    }

    /**
     * Reflects the fullVersion argument of the latest prepareData call.
     */
    public boolean isFullVersion() {//是否是完整版
        return hasFullVersion;
    }

    /**
     * A response is successful only when retcode is exactly "SUCC"; a null retcode is not.
     */
    public boolean isSuccess() {
        return TextUtils.equals(retcode, "SUCC");
    }

    /**
     * 记录各分册学习任务关联的页面与topic_id，并更新分册任务数据
     *
     * @param sectionsDtoList
     * @param controller
     */
    private void handleSectionTasks(List<SectionsDto> sectionsDtoList, DyBaseClickReadController controller) {
        // Rebuilt from scratch on each call, from all sections in the response, including those
        // dropped from dyBookSections.
        sectionTaskMap.clear();
        // Ids of sections that have at least one task, passed with the page map to the
        // controller's study-camp helper.
        List<Integer> findSectionList = new ArrayList<>();
        if (sectionsDtoList != null && !sectionsDtoList.isEmpty()) {
            for (int i = 0; i < sectionsDtoList.size(); i++) {
                SectionsDto tmpSectionsDto = sectionsDtoList.get(i);
                List<LearnSessionInfo> learnSessionInfos = tmpSectionsDto.section_tasks;//其本身关联的学习任务对象
                if (learnSessionInfos == null || learnSessionInfos.isEmpty()) {//没有任务，不管
                    continue;
                }
                // Recorded even when none of its tasks list target pages.
                findSectionList.add(tmpSectionsDto.id);//有任务的分册记录
                for (int j = 0; j < learnSessionInfos.size(); j++) {//把任务的topic_id取出来
                    LearnSessionInfo learnSessionInfo = learnSessionInfos.get(j);
                    Integer topic_id = learnSessionInfo.getTopic_id();
                    String target_page_ids = learnSessionInfo.getTarget_page_ids();
                    if (target_page_ids == null) {
                        continue;
                    }

                    // Page ids are split on commas without trimming, so "12,15" gives keys "12"
                    // and "15", while "12, 15" gives "12" and " 15".
                    String[] pageIds = target_page_ids.split(",");
                    if (pageIds == null || pageIds.length <= 0) {
                        continue;
                    }

                    // Every listed page maps to the same topic_id; a page listed by a later task
                    // overwrites it.
                    for (int k = 0; k < pageIds.length; k++) {
                        String pageId = pageIds[k];
                        sectionTaskMap.put(pageId, topic_id);
                    }
                }
            }
        }
        // Called even when no section has tasks, so the helper also receives empty data.
        controller.getStudyCampTaskHelper().updateSectionDatabase(sectionTaskMap, findSectionList);
    }

    /**
     * 初始化能量点标记
     *
     * @param dyBookSections
     * @param controller
     */
    private void prepareEnergyData(List<SectionsDto> dyBookSections, DyBaseClickReadController controller) {
        // Flags are reset here, not in prepareData's reset block, so they reflect only the current
        // sections.
        hasEnergyPKEnergy = false;
        hasEnergyMagicClass = false;
        hasEnergySyncWeekExecise = false;
        if (dyBookSections == null || dyBookSections.size() == 0) {
            return;
        }
        // Only sections with a range are visited, in order, and the scan stops once all three
        // flags are true.
        for (int i = 0; i < dyBookSections.size(); i++) {
            SectionsDto sectionsDto = dyBookSections.get(i);
            if (sectionsDto.startPageId > 0 && map.get(sectionsDto.startPageId) != null) {
                setEnergyData(sectionsDto, controller);
                //全部找到即可结束
                if (hasEnergyPKEnergy && hasEnergyMagicClass && hasEnergySyncWeekExecise) {
                    return;
                }
            }
        }
    }

    /**
     * Appends the answer to the list stored under analysisId, creating the list on first use, so
     * answers sharing an analysis id share one list instance.
     */
    private void mapContain(Map<Long, List<PagesDTO.AnswerInfoBean>> hashMap, long analysisId, PagesDTO.AnswerInfoBean answerInfoBean) {
        if (hashMap != null) {
            List<PagesDTO.AnswerInfoBean> answerIdList = null;
            // A key mapped to null leaves answerIdList null, so the answer is dropped and null is
            // written back.
            if (hashMap.containsKey(analysisId)) {
                answerIdList = hashMap.get(analysisId);
            } else {
                answerIdList = new ArrayList<>();
            }
            if (answerIdList != null) {
                answerIdList.add(answerInfoBean);
            }
            // Putting the same list back is harmless for existing keys and stores the new list for
            // new ones.
            hashMap.put(analysisId, answerIdList);
        }

    }

    private void dataAnalysisAnswerRelate(PagesDTO point, Map<Long, PagesDTO.AnswerInfoBean> cacheAnswerIdMap, Map<Long, List<PagesDTO.AnswerInfoBean>> cacheTargetAnswerIdsSMap, Map<Long, List<PagesDTO.AnswerInfoBean>> cacheErrorAnswerIdsSMap, Map<Long, List<PagesDTO.AnswerInfoBean>> cacheAnswerIdsSMap, Map<Long, List<PagesDTO.AnswerInfoBean>> cacheCorrectAnswerIdsSMap) {
        // Every per-page map, including the correct-answer map, is cleared here.
        cacheAnswerIdMap.clear();
        // The maps are shared across pages by prepareData, so each page starts from empty.
        cacheCorrectAnswerIdsSMap.clear();
        cacheTargetAnswerIdsSMap.clear();
        cacheErrorAnswerIdsSMap.clear();
        cacheAnswerIdsSMap.clear();
        // Answers are grouped by analysis_id into target (kind 0), correct (kind 1) and wrong
        // (kind 2) maps, and every answer also goes into the all-answers map.
        if (point.answer_info != null) {
            for (PagesDTO.AnswerInfoBean answerInfoBean : point.answer_info) {
                if (answerInfoBean != null) {
                    cacheAnswerIdMap.put(answerInfoBean.answer_id, answerInfoBean);
                    // A target answer with style 1 is first marked hidden; the childHidden call
                    // below overwrites localHidden for every answer.
                    if (answerInfoBean.kind == 0) {//目标答案
                        if (answerInfoBean.style == 1) {
                            answerInfoBean.localHidden = true;//跟随式默认隐藏态
                        }
                        mapContain(cacheTargetAnswerIdsSMap, answerInfoBean.analysis_id, answerInfoBean);
                    } else if (answerInfoBean.kind == 1) {//正确
                        mapContain(cacheCorrectAnswerIdsSMap, answerInfoBean.analysis_id, answerInfoBean);
                        // Any correct, wrong or kind 3 answer turns the clear/redo buttons on for
                        // the whole book.
                        showMoreComponentClearRedoBtn = true;

                    } else if (answerInfoBean.kind == 2) {//错误
                        mapContain(cacheErrorAnswerIdsSMap, answerInfoBean.analysis_id, answerInfoBean);
                        showMoreComponentClearRedoBtn = true;
                    } else if (answerInfoBean.kind == 3) {
                        showMoreComponentClearRedoBtn = true;
                    }
                    mapContain(cacheAnswerIdsSMap, answerInfoBean.analysis_id, answerInfoBean);
                    // Runs after the kind-specific handling, so childHidden sees the style-1
                    // preset.
                    answerInfoBean.localHidden = answerInfoBean.childHidden();//再初始化一遍
                }
            }
        }
        // Links each analysis to its answer groups and points each answer back at its analysis and
        // at the shared group lists.
        if (point.analysis_info != null) {
            for (PagesDTO.AnalysisInfoBean analysisInfoBean : point.analysis_info) {
                // An analysis with no answer ids or no target answers gets an empty target list
                // and keeps its previous answerNodes and allNodes, and its answers get no
                // back-links.
                if (analysisInfoBean.answer_ids == null || analysisInfoBean.answer_ids.isEmpty() || !cacheTargetAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) || cacheTargetAnswerIdsSMap.get(analysisInfoBean.analysis_id) == null) {
                    analysisInfoBean.targetNodes = new ArrayList<>();
                    continue;
                }
                // Past the guard this branch is always taken.
                if (cacheTargetAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheTargetAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {//目标答案节点取值
                    analysisInfoBean.targetNodes = cacheTargetAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                } else {
                    analysisInfoBean.targetNodes = new ArrayList<>();
                }
                // answerNodes and allNodes are set to the same list instance of all answers under
                // this analysis id.
                if (cacheAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {//全部答案节点取值
                    analysisInfoBean.answerNodes = cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                } else {
                    analysisInfoBean.answerNodes = new ArrayList<>();
                }
                if (cacheAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {//全部答案节点节点取值
                    analysisInfoBean.allNodes = cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                } else {
                    analysisInfoBean.allNodes = new ArrayList<>();
                }
                List<PagesDTO.AnswerInfoBean> answerIds = cacheTargetAnswerIdsSMap.get(analysisInfoBean.analysis_id);

                // A scratch bean that only carries the four group lists so they can be copied onto
                // each answer below.
                PagesDTO.AnswerInfoBean analysisDataModel = new PagesDTO.AnswerInfoBean();
                if (answerIds != null && answerIds.size() > 0) {
                    analysisDataModel.targetNodes = answerIds;
                    if (cacheCorrectAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheCorrectAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {
                        analysisDataModel.correctNodes = cacheCorrectAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                    } else {
                        analysisDataModel.correctNodes = new ArrayList<>();
                    }
                    if (cacheErrorAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheErrorAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {
                        analysisDataModel.wrongNodes = cacheErrorAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                    } else {
                        analysisDataModel.wrongNodes = new ArrayList<>();
                    }
                    if (cacheAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {
                        analysisDataModel.allNodes = cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                    } else {
                        analysisDataModel.allNodes = new ArrayList<>();
                    }
                }
                // Every answer in the group, whatever its kind, receives the same list instances,
                // so a change made through one answer is seen by all of them.
                if (cacheAnswerIdsSMap.containsKey(analysisInfoBean.analysis_id) && cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id) != null) {
                    List<PagesDTO.AnswerInfoBean> allAnswer = cacheAnswerIdsSMap.get(analysisInfoBean.analysis_id);
                    int answerSize = allAnswer.size();
                    for (int i = 0; i < answerSize; i++) {
                        PagesDTO.AnswerInfoBean answer = allAnswer.get(i);
                        answer.analysisNode = analysisInfoBean;
                        answer.targetNodes = analysisDataModel.targetNodes;
                        answer.correctNodes = analysisDataModel.correctNodes;
                        answer.wrongNodes = analysisDataModel.wrongNodes;
                        answer.allNodes = analysisDataModel.allNodes;
                    }
                }
            }
        }

    }

    /**
     * 判断该页是否显示有声书图标
     *
     * @param point
     */
    private void dataAnalysisShowListenBookIcon(PagesDTO point) {
        // Matches on chaperId, which setQuickData assigned; pages never inside a built range keep
        // 0.
        int sectionId = point.chaperId;
        for (ListenBookInfo vo : dyListenBookSectionsList) {//第一个数据集合
            // A page gets the icon when any first-column entry belongs to its section and the play
            // button is enabled; the flag is only ever set, never cleared here.
            if (vo.getSectionId() == sectionId && showPlayButton) {
                point.showListenBookIcon = true;
                break;
            }
        }
    }

    /**
     * Scans every page once to collect normal analysis ids, then rescans every page for each of
     * them, so the cost grows with normal questions times pages.
     */
    private void findFollowUpData(List<PagesDTO> bookPages) {
        if (bookPages != null) {
            // A normal id that appears twice is processed twice, and the second pass stores an
            // equal list under the same key.
            List<Long> findNormalAryList = new ArrayList<>();//非跟随式的ID
            //找到全书所有正常题ID
            for (PagesDTO pointP : bookPages) {
                if (!pointP.hasAnalysisInfo()) {
                    continue;
                }
                for (PagesDTO.AnalysisInfoBean analysisInfoBean : pointP.analysis_info) {
                    if (!analysisInfoBean.is_follow_up) {
                        findNormalAryList.add(analysisInfoBean.analysis_id);
                    }
                }
            }
            for (Long analysis_id : findNormalAryList) {
                List<Long> findFollowAryList = new ArrayList<>();
                for (PagesDTO pointP : bookPages) {
                    if (!pointP.hasAnalysisInfo()) {
                        continue;
                    }
                    for (PagesDTO.AnalysisInfoBean analysisInfoBean : pointP.analysis_info) {
                        // A follow-up is matched by comparing its follow_up_id with the normal
                        // question's analysis_id, on any page in the book.
                        if (analysisInfoBean.is_follow_up && analysisInfoBean.follow_up_id == analysis_id.longValue()) {//找到普通题的跟随式题
                            findFollowAryList.add(analysisInfoBean.analysis_id);
                        }
                    }
                }
                // Normal questions with no follow-ups get no entry, so callers must treat a
                // missing key as none.
                if (findFollowAryList.size() > 0) {
                    bookFollowUpMap.put(analysis_id, findFollowAryList);
                }
            }
        }
    }

    /**
     * Links each video on the page to the page's tracks whose id appears in its track_node_ids,
     * and points each linked track back at the video.
     */
    private void dataAnalysisVideoInfo(PagesDTO point) {
        if (point.video_info != null) {
            for (PagesDTO.VideoInfoBean videoInfoBean : point.video_info) {
                // Replaced with a new list on every call, so rebuilding does not pile up tracks.
                videoInfoBean.relatedTracks = new ArrayList<>();
                if (point.track_info != null) {
                    for (PagesDTO.TrackInfoBean trackInfoBean : point.track_info) {
                        // The check uses the decimal string form of track_id.
                        if (videoInfoBean.track_node_ids.contains(trackInfoBean.track_id + "")) {
                            videoInfoBean.relatedTracks.add(trackInfoBean);
                            // A track named by several videos keeps only the last one as its
                            // relatedVideoInfo.
                            trackInfoBean.relatedVideoInfo = videoInfoBean;
                        }
                    }
                }
            }
        }
    }

    //记录有声书的初始化对象
    private void dataControlBookListenRelate(DyBaseClickReadController controller, PagesDTO point, Map<Integer, SectionsDto> sectionsDtoMap) {
        // Builds one second-column listen entry per control on the page that has a matching track;
        // controls without a track in the relate map are skipped.
        if (point.hasControlListenBook && point.listenBookControlInfo != null && point.listenBookControlInfo.size() > 0) {
            List<PagesDTO.ControlInfoBean> controlInfoBeanList = point.listenBookControlInfo;
            Map<Integer, PagesDTO.TrackInfoBean> listenBookTrackInfoBeanRelateMap = point.listenBookTrackInfoBeanRelateMap;
            int listenBookSize = controlInfoBeanList.size();
            // Local to each page, so the first entry of every page is a group head unless its
            // level1 is empty.
            String lastLevel1 = "";
            for (int j = 0; j < listenBookSize; j++) {
                if (!listenBookTrackInfoBeanRelateMap.containsKey(controlInfoBeanList.get(j).control_id) || listenBookTrackInfoBeanRelateMap.get(controlInfoBeanList.get(j).control_id) == null) {
                    continue;
                }
                String audioUri = listenBookTrackInfoBeanRelateMap.get(controlInfoBeanList.get(j).control_id).track_url_source;
                // The page's section is found by chaperId; a page outside any built range gets
                // none, and the entry falls back to the audio name and the page's own id.
                SectionsDto sectionsDto = sectionsDtoMap.get(point.chaperId);
                String detail = controlInfoBeanList.get(j).getDetail("付费");
                // Without a controller the buy type defaults to the experience tier, which locks
                // the most entries.
                String buyEngieType;
                if (controller != null) {
                    buyEngieType = controller.getDyBuyEngieType();
                } else {
                    buyEngieType = DYBookBuyType.TYPE_DY_EXP.getValue();
                }
                // && binds tighter than ||, so there are three cases: member-paid audio is locked
                // unless the buy type is pro, and follow-textbook or free audio is locked only for
                // the experience tier on pages past the experience end.
                boolean isLock = TextUtils.equals("会员付费", detail) && !DYBookBuyType.TYPE_DY_PRO.getValue().equals(buyEngieType)
                        || TextUtils.equals("跟随课本", detail) && DYBookBuyType.TYPE_DY_EXP.getValue().equals(buyEngieType) && !point.isExp
                        || TextUtils.equals("免费", detail) && DYBookBuyType.TYPE_DY_EXP.getValue().equals(buyEngieType) && !point.isExp;

                // Group and title default to the control's audio name and are replaced by the
                // section's level1 and title when the section is known.
                String level1 = controlInfoBeanList.get(j).getDetail("audio_name");//有声书分组默认以音频名作为分组
                String title = controlInfoBeanList.get(j).getDetail("audio_name");
                if (sectionsDto != null) {
                    level1 = sectionsDto.level1;
                    title = sectionsDto.title;
                }

                // The page id argument takes the section start page when a section exists;
                // setPageId below then sets the entry's page id to this page.
                ListenBookInfo bookInfo = new ListenBookInfo(
                        //分组名称
                        level1,
                        //有声书名称
                        title,
                        //有声书地址
                        audioUri,
                        //分册ID
                        sectionsDto != null ? sectionsDto.id : -1,
                        //页面ID
                        sectionsDto != null ? sectionsDto.startPageId : point.id,

                        //时长
                        (long) listenBookTrackInfoBeanRelateMap.get(controlInfoBeanList.get(j).control_id).track_duration,

                        "",
                        //当前进度
                        0,
                        //是否选中
                        false,
                        //是否锁住
                        isLock,
                        //播放时间点
                        0,
                        //是否播放完成
                        false,
                        //页码
                        point.pageNo,
                        //总页数
                        dyBookSections.size(),
                        //isLevel1
                        !Objects.equals(lastLevel1, level1)
                );
                // Updated after building so the next control on this page compares against this
                // one's group.
                lastLevel1 = level1;
                bookInfo.setAudioName(controlInfoBeanList.get(j).getDetail("audio_name"));
                // Records the page that actually holds the control, whatever page id went into the
                // constructor.
                bookInfo.setPageId(point.id);
                bookInfo.setTrackInfoBean(listenBookTrackInfoBeanRelateMap.get(controlInfoBeanList.get(j).control_id));
                bookInfo.setControlId(controlInfoBeanList.get(j).control_id);
                bookInfo.setControlInfoBean(controlInfoBeanList.get(j));

                // An energy bean is attached only when the page relates one to this control id.
                if (point.listenBookControlInfoEnergyRelateMap.containsKey(controlInfoBeanList.get(j).control_id)) {
                    bookInfo.setControlInfoEnergyBean(point.listenBookControlInfoEnergyRelateMap.get(controlInfoBeanList.get(j).control_id));
                }
                dyListenBookControlList.add(bookInfo);
            }
        }
    }

    //初始化track的全书顺序编号
    private void initTrackIndex(PagesDTO pagesDTO, int trackIndex) {
        // Numbers tracks book-wide as page position times 10000 plus the track's index; track 2 on
        // page position 3 becomes 30002, and numbers stay unique while a page has fewer than 10000
        // tracks.
        if (pagesDTO.track_info != null) {
            for (int i = 0; i < pagesDTO.track_info.size(); i++) {
                pagesDTO.track_info.get(i).track_index = trackIndex * 10000 + i;
            }
        }
    }

    public BookType getBookType() {
        return bookType;
    }

    /**
     * 判断是否是教材类型
     *
     * @param bookType
     * @return
     */
    public static boolean isMagicBook(BookType bookType) {
        return bookType == BookType.BOOK_MAGIC;
    }

    /**
     * True only when no energy point of any of the three kinds was found for the book.
     */
    public boolean isEnergyComponentHint() {
        return !hasEnergyMagicClass && !hasEnergyPKEnergy && !hasEnergySyncWeekExecise;
    }

    /**
     * 是否是足币书
     *
     * @return true:足币书、false为非足币书
     */
    public boolean isFree() {
        // Holds the is_free value from the last prepareDataStateInit call that had engine info.
        return isFree;
    }

    /**
     * sdk定义是否是会员
     */
    public boolean isMember() {
        return this.isMember;
    }

    /**
     * sdk定义是否购买
     */
    public boolean isPay() {
        return this.isPay;
    }

}
