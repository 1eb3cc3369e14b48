/*
 * Holds one book page as Gson reads it from JSON, plus flags and lookup maps worked out on the
 * client from its interaction lists. Once control_info, track_info, hidden_track_info, answer_info
 * and analysis_info are filled, initQuickFlag scans the controls. It sets feature flags, collects
 * the audio-playback controls and links them to their tracks and to credit controls.
 * initEnergyFlag and set6to1InterfaceApply make narrower scans that set other flags. The nested
 * bean types describe page regions (controls, tracks, answers, analyses, videos, corner marks) by
 * page coordinates. Pages compare and hash by imageUrl alone.
 */
package diyi.book.bean;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.example.exoaudioplayer.video.model.NodeInfo;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel;
import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.helper.ImageOcrDeleteAnswerAreaHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
public class PagesDTO implements Serializable {

    /**
     * Server page id; getPageIdDefault0 maps -1 to 0, and getStringPageId returns it as text.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("image_url_source")
    public String imageUrlSource;
    /**
     * The boxed Integer and Boolean fields stay null when the JSON omits their key, unlike the int
     * fields, which default to 0.
     */
    @SerializedName("page")
    public Integer page;
    @SerializedName("is_audited")
    public Boolean isAudited;
    @SerializedName("group")
    public Integer group;
    @SerializedName("group_id")
    public int groupId;// 和group的作用一致
    @SerializedName("page_no")
    public int pageNo;//和page的作用一致

    /**
     * Passed with answer_info to ImageOcrDeleteAnswerAreaHelper when getImage_ocr_list builds its
     * cached list, so they should be set before the first call.
     */
    public int oriWidth;
    public int oriHeight;
    /**
     * Set only by initQuickFlag, from a "特征标识" control whose "对象ID" detail equals "英语课本单词表".
     */
    public boolean hasWordGroup;//是否有重点词汇跳转游戏
    /**
     * These three flags are reset to false and recomputed on every initEnergyFlag call.
     */
    public boolean hasEnergyMagicClass;//是否具有魔法课堂
    public boolean hasEnergyPKEnergy;//是否拥有闯关练习
    public boolean hasEnergySyncWeekExercise;//是否拥有课课练
    public HashMap<String, Integer> control_kinds;
    /**
     * Set true by initQuickFlag for "嵌入视频" and "微课练习" controls; nothing here sets it back to
     * false.
     */
    public boolean hasXiaoketang;//是否有嵌入视频点击事件
    /**
     * Set by initQuickFlag for every "题库练习" control, whatever its content type.
     */
    public boolean hasXiaoShiShengShou;
    public int version;//页面版本号
    /**
     * Set by initQuickFlag for the drill and PK control types it lists, and for "题库练习" controls
     * whose "内容类型" is "砥翼魔方".
     */
    public boolean haskousuan;//是否有口算大闯关交互点击事件
    /**
     * initQuickFlag also sets this whenever the page has analyses or answers, even with no
     * controls.
     */
    public boolean haszhouzhoulian;//是否有作业打卡交互点击事件（周周练）
    public boolean isFinish;//是否已经完成作业或批改
    public boolean isExp;//是否是体验页面
    public boolean isFree;//是否是试读页面
    public boolean showListenBookIcon;
    public boolean isCampPageBan;//是否是校园班封面页
    public String unit;
    public String unitSecond;
    public String contentId;
    public String sectionId;
    public boolean support_print;
    public String source_type;
    public List<BookPreViewBean.BookPreViewControllInfo> preViewControllInfo = new ArrayList<>();
    /**
     * 是否有需要显示点详情的（计时器，课时评价，带答案练习）
     */
    public boolean hasControllDotWidthStatus = false;
    /**
     * 是否有音频播放交互小点
     */
    public boolean hasControlListenBook = false;
    /**
     * 点读机阅读跟卡的数据
     */
    public List<PagesDTO.ControlInfoBean> listenBookControlInfo = new ArrayList<>();
    /**
     * 点读机阅读跟卡和能量的数据关联关系
     */
    public Map<Integer, PagesDTO.ControlInfoBean> listenBookControlInfoEnergyRelateMap = new HashMap<>();
    /**
     * 点读机阅读跟卡Track 数据关联关系
     */
    public Map<Integer, PagesDTO.TrackInfoBean> listenBookTrackInfoBeanRelateMap = new HashMap<>();

    public HashMap<Integer, List<TrackEnergy>> energyMap = new HashMap<>();
    public HashMap<Integer, List<BookgetDakaResponeDataModel>> dakaStatusMap = new HashMap<>();
    public HashMap<Integer, List<Long>> guaguakaStatusMap = new HashMap<>();
    public HashMap<Integer, Integer> jishiMap = new HashMap<>();
    public HashMap<Integer, Integer> tongjiMap = new HashMap<>();
    public PageTaskGuideInfo task_info = new PageTaskGuideInfo();//封面导读的数据
    public List<MarkNoteBean> note_list = new ArrayList<>();//音频导读
    /**
     * When non-empty, getImage_ocr_list strips answer areas from the OCR list and initQuickFlag
     * sets haszhouzhoulian.
     */
    public List<AnswerInfoBean> answer_info;
    public List<AnalysisInfoBean> analysis_info;
    /**
     * Main input for initQuickFlag, initEnergyFlag, set6to1InterfaceApply and hasLike; each
     * control's kind comes from its "控制类型" detail, not from the control_type field.
     */
    public List<ControlInfoBean> control_info;
    /**
     * getTrackID searches this list and hidden_track_info, and prefers a match found here.
     */
    public List<TrackInfoBean> track_info;
    public List<TrackInfoBean> hidden_track_info;
    public List<NoteInfoBean> note_info;
    /**
     * Filled from the JSON key "scene_info", not from "video_info".
     */
    @SerializedName("scene_info")
    public List<VideoInfoBean> video_info;
    /**
     * Raw OCR regions; readers go through getImage_ocr_list, which may return a copy with the
     * answer areas removed.
     */
    private List<ImageOCRInfo> image_ocr_list = new ArrayList<>();
    /**
     * Cache of the OCR list with answer areas removed; filled by the first getImage_ocr_list call
     * that gets a non-empty result from the helper.
     */
    private List<ImageOCRInfo> del_image_ocr_list = new ArrayList<>();
    public List<LikeInfo> likeInfoList = new ArrayList<>();
    public List<CornerMarkInfoBean> cornerMark_info = new ArrayList<>();

    public int sampleSize = 1;
    public MarkNoteBean temp_mark_note; //临时点读标识
    public String ocr_url;
    /**
     * equals and hashCode still use imageUrl alone, so pagePosition does not affect equality.
     */
    public int pagePosition;//在整本书中的位置（与imageUrl组成唯一标识）
    public int chaperId;

    /**
     * Returns the raw list unless the page has both OCR entries and answers. In that case the
     * stripped list is computed once through ImageOcrDeleteAnswerAreaHelper with the current
     * oriWidth and oriHeight, and later calls return the cached copy. If the helper gives null or
     * an empty list, nothing is cached, the raw list is returned, and the helper runs again on the
     * next call.
     */
    public List<ImageOCRInfo> getImage_ocr_list() {
        if (image_ocr_list.size() > 0 && answer_info != null && answer_info.size() > 0) {
            if (del_image_ocr_list != null && del_image_ocr_list.size() > 0) {
                return del_image_ocr_list;
            } else {
                List<ImageOCRInfo> imageOCRInfos = ImageOcrDeleteAnswerAreaHelper.ocrAreaDelAnswerArea(image_ocr_list, answer_info, oriWidth, oriHeight);
                if (imageOCRInfos != null && imageOCRInfos.size() > 0) {
                    del_image_ocr_list = imageOCRInfos;
                    return imageOCRInfos;
                } else {
                    return image_ocr_list;
                }
            }
        } else {
            return image_ocr_list;
        }
    }

    /**
     * Stores the raw OCR list that getImage_ocr_list reads.
     */
    public void setImage_ocr_list(List<ImageOCRInfo> image_ocr_list) {
        this.image_ocr_list = image_ocr_list;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either one becomes "0".
     */
    public String getSectionIdDefault0() {
        if (TextUtils.isEmpty(sectionId)) {
            return "0";
        }
        return sectionId;
    }

    /**
     * Returns true at the first control whose "控制类型" detail contains "交互反馈" and whose "反馈类型"
     * detail contains "点赞"; both checks are substring matches. Reading control_detail directly is
     * fine there, because a non-empty getDetail result means the map exists.
     */
    public boolean hasLike() {
        if (hasControllInfo() && control_info.size() > 0) {
            for (ControlInfoBean controlInfoBean : control_info) {
                String control_type = controlInfoBean.getDetail("控制类型");
                if (!TextUtils.isEmpty(control_type) && control_type.contains("交互反馈")) {
                    String feedbackType = controlInfoBean.control_detail.get("反馈类型");
                    if (feedbackType != null && feedbackType.contains("点赞")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Version limits attached to a control through app_ver_limit, kept as raw strings.
     */
    public static class VerLimBean implements Serializable {
        public String android_ver_limit;
        public String diyi_android_ver_limit;
    }

    /**
     * Interactive control on a page. Its kind and settings live in the string map control_detail,
     * read through getDetail; the control_* fields hold its page rectangle.
     */
    public static class ControlInfoBean extends AbsTrack implements Serializable {
        /**
         * Values for style, which defaults to HIGHLIGHT_STYLE.
         */
        public static final int HIGHLIGHT_STYLE = 11;//高亮式
        public static final int BUBBLE_STYLE = 12;//气泡式

        public VerLimBean app_ver_limit;
        public int control_id;
        /**
         * These id strings default to "0" rather than null when the JSON omits them.
         */
        public String track_ids = "0";
        public float control_left;
        public float control_top;
        public float control_right;
        public float control_bottom;
        public boolean isPlaying;
        public boolean isDone;
        public String rel_object_id;
        public String rel_object_type;
        public String follow_control_id = "0";
        public String score_control_id = "0";
        public String audio_url;
        public int page = 0;
        public String control_type; // 控制类型
        public int style = HIGHLIGHT_STYLE;
        public int sectionid = -1;//标识该交互点属于哪个section
        public int pageid = -1;//标识该交互点属于哪个page
        public boolean isLike;
        public int likeNum;

        public int digitalScore;

        /**
         * Copies control_detail into a Gson JsonObject and returns its JSON text; a null map gives
         * an empty object. toString uses this.
         */
        public String getControDetails() {
            JsonObject json = new JsonObject();
            if (control_detail == null) {
                return json.toString();
            }
            for (String key : control_detail.keySet()) {
                json.addProperty(key, getDetail(key));
            }
            return json.toString();
        }

        public int memberTipType;

        /**
         * Returns null both when control_detail is null and when the key is absent, so callers
         * null-check before comparing.
         */
        public String getDetail(String key) {
            if (control_detail == null) {
                return null;
            }
            return control_detail.get(key);
        }

        @Override
        public String toString() {
            return "{control_id=" + control_id + ", control_type='" + control_type + '\'' + "}, getdetail='" + getControDetails() + "'}";
        }

        /**
         * Text form of control_id, e.g. 57 becomes "57", the same form initQuickFlag compares
         * against other controls' "关联交互点id" details.
         */
        public String getControlId() {
            return String.valueOf(control_id);
        }

        /**
         * Builds a square centred on the inherited trackRect, reaching 22.5 dp (converted by
         * Utils.dp2px) to each side, so 45 dp wide; trackRect must be set before this is called.
         */
        public RectF getRelativaRectf(Context mContext) {
            return new RectF(trackRect.centerX() - Utils.dp2px(mContext, 22.5f),
                    trackRect.centerY() - Utils.dp2px(mContext, 22.5f),
                    trackRect.centerX() + Utils.dp2px(mContext, 22.5f),
                    trackRect.centerY() + Utils.dp2px(mContext, 22.5f));
        }

        public int oriWidth;

        public int oriHeight;

        /**
         * Detail map keyed by labels such as "控制类型", "对象ID" and "内容类型"; it may be null, which
         * getDetail tolerates.
         */
        public HashMap<String, String> control_detail;
    }

    /**
     * Extends ControlInfoBean, so besides its own note rectangle and media links it also has
     * control_detail and the control rectangle.
     */
    public static class NoteInfoBean extends ControlInfoBean implements Serializable {
        public int note_id;
        public String video_img;
        public String top_url;
        public float note_left;
        public float note_top;
        public float note_right;
        public float note_bottom;
        public String mp4_url;
    }

    /**
     * Audio track region on a page; two tracks are equal exactly when they are the same class and
     * share track_id.
     */
    public static class TrackInfoBean extends AbsTrack implements Serializable {
        /**
         * Values for reciteStatus.
         */
        public static final int RECITE_DEFAULT = 0;
        public static final int RECITE_DONE = 1;
        public static final int RECITE_DOING = 2;
        public int track_id;
        public String is_recite; // 点读跟读控制，0--控制，1--不控制
        public String is_evaluation; // 点读跟读控制，0--控制，1--不控制
        public String track_evaluation; // 评测，0--按照带答案跟卡处理，1--不限制次数（不延用带答案跟卡规则，可以一直跟读到100），2--延用带答案跟卡规则（对应type含1时）

        public int reciteIndex = 0;
        /**
         * 此字段用于记录背书的状态
         * 0-默认
         * 1-背书完成
         * 2-正在背书
         */
        public int reciteStatus = RECITE_DEFAULT;
        public int position;

        public float track_left;
        public float track_top;
        public float track_right;
        public float track_bottom;
        public float track_duration;//秒为单位
        public int track_index;
        public String track_name;
        public String lrc_url;
        public String track_url;
        public String track_url_source;
        public boolean is_sequence_play; // 音频顺序播放
        public String track_text;
        public String track_genre;
        public List<JsonObject> track_contents;
        public Integer track_continue_play_id;
        public int is_split = 0;
        /**
         * transient, so Java serialization and Gson skip it; the link is set locally rather than
         * parsed.
         */
        public transient VideoInfoBean relatedVideoInfo;//和该Track关联的嵌入视频模块对象

        /**
         * Only track_id is compared, so copies with different coordinates or state are equal.
         * Using getClass rather than instanceof keeps a subclass instance from equalling a
         * TrackInfoBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TrackInfoBean that = (TrackInfoBean) o;
            return track_id == that.track_id;
        }

        /**
         * Hashes the one field that equals compares, so hash-based collections agree with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(track_id);
        }

        public RectF tipRect;

        public String getStringTrackId() {
            return String.valueOf(track_id);
        }

        @Override
        public String toString() {
            return "{track_id=" + track_id + "}";
        }
    }

    /**
     * Hashes imageUrl only, matching equals; Objects.hash accepts a null imageUrl.
     */
    @Override
    public int hashCode() {
        return Objects.hash(imageUrl);
    }

    @Override
    public String toString() {
        return "PagesDTO{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageName='" + imageName + '\'' +
                ", page=" + page +
                ", isAudited=" + isAudited +
                ", group=" + group +
                ", unit='" + unit + '\'' +
                ", unitSecond='" + unitSecond + '\'' +
                ", isExp=" + isExp +
                ", isFree=" + isFree +
                ", contentId='" + contentId + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", support_print=" + support_print +
                ", source_type='" + source_type + '\'' +
                ", chaperId=" + chaperId +
                '}';
    }

    /**
     * Two pages are equal when their imageUrl strings match, including both being null, whatever
     * their ids or positions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PagesDTO pagesDTO = (PagesDTO) o;
        return TextUtils.equals(imageUrl, pagesDTO.imageUrl);
    }

    //跟卡记录类
    public static class TrackEnergy implements Serializable {
        public int controlId;
        public int total;
        public int current;
        public boolean update;

        /**
         * Stores the arguments as given, with no checks.
         */
        public TrackEnergy(int controlId, int total, int current, boolean update) {
            this.controlId = controlId;
            this.total = total;
            this.current = current;
            this.update = update;
        }
    }

    /**
     * Answer region on a page, with display-state fields used when drawing it. The transient node
     * lists and analysisNode are links built locally and are left out of both Java and Gson
     * serialization.
     */
    public static class AnswerInfoBean extends AbsTrack implements Serializable {
        public float answer_bottom;
        public float answer_top;
        public float answer_left;
        public float answer_right;
        public long answer_id;
        public long analysis_id;
        public String correct_obj_ids;
        public String tips_content;

        public String label;

        //解析标识，如果有这个值，用户才可以点解析
        public int kind;

        /**
         * 解析只显示结果的状态
         * 1 ： 标准答案，组队pk答案（正确答案全为白色框,错误答案为红色边框）
         * 2 ： 红色错误答案 (答错题使用)
         * 3： 无框状态  (答错题使用)
         * 4： 黄色 （答对题使用）
         */
        /**
         * 答案的显示状态（目前给点读使用）
         */
        public int showType = 1000;
        /**
         * 是否显示蒙版
         */
        public boolean showShade = true;
        /**
         * Only userSelectNodes starts as an empty list; the other node lists stay null until
         * assigned.
         */
        public transient List<AnswerInfoBean> userSelectNodes = new ArrayList<>();
        public transient List<AnswerInfoBean> wrongNodes;
        public transient List<AnswerInfoBean> correctNodes;
        public transient List<AnswerInfoBean> targetNodes;
        public transient List<AnswerInfoBean> allNodes;

        /**
         * Uses ControlInfoBean.HIGHLIGHT_STYLE (11): kind 0 with style 12 gives true, while any
         * non-zero kind gives false.
         */
        public boolean childHidden() {
            //非高亮式的答案在初始化的时候隐藏。
            return kind == 0 && style != ControlInfoBean.HIGHLIGHT_STYLE;

        }

        /**
         * 答案是否显示(答案与蒙版同步显示状态，解析与此属性没有关系)
         * false 隐藏
         * true  显示
         */
        public boolean localHidden = true;

        /**
         * class   涉及到拖拽的，全部用这个属性
         * 0 显示（答对颜色）
         * 1 隐藏
         * 2 默认状态，没有颜色（答错颜色）
         * 3  描边 （移动上方的时间背景）
         */
        public int dragTargetStatus;

        /**
         * 气泡样式提交后 答题式显示颜色   0 正确  1 错误  2 默认颜色
         */
        public int style;
        public transient AnalysisInfoBean analysisNode;

        @Override
        public String toString() {
            return "AnswerInfoBean{" +
                    "answer_bottom=" + answer_bottom +
                    ", answer_top=" + answer_top +
                    ", answer_left=" + answer_left +
                    ", answer_right=" + answer_right +
                    ", answer_id=" + answer_id +
                    ", analysis_id=" + analysis_id +
                    ", tips_content=" + tips_content +
                    ", label=" + label +
                    ", style=" + style +
                    ", type=" + kind +
                    '}';
        }
    }

    /**
     * Analysis region found by analysis_id through getAnalysisItem; answerNodes, targetNodes and
     * allNodes are transient links built locally.
     */
    public static class AnalysisInfoBean extends AbsTrack implements Serializable {
        public long analysis_id;
        List<Long> answer_ids;
        public int kind;
        public long follow_up_id;
        public boolean is_follow_up;
        public int submit_style; // 0-显示答案 1-显示解析

        public String top_url;
        public String mp4_url;
        public String video_img;
        public float analysis_left;
        public float analysis_top;
        public float analysis_right;
        public float analysis_bottom;
        public boolean isanimated = false;

        public boolean no_content = false;

        public ArrayList<NodeInfo> video_node;   // 嵌入视频模块数据

        public transient List<AnswerInfoBean> answerNodes;

        public boolean is_collect = false;
        public transient List<AnswerInfoBean> targetNodes;
        public transient List<AnswerInfoBean> allNodes;
        //收藏图片矩形范围
        public RectF collectionRectf;
        //收藏点击范围
        public RectF collectionRectfClick;
        //收藏点击范围
        public RectF collectionSmall;
        //提交后的解析显示的提示文字
        public boolean drawFeedback;
        public boolean isclickCollection;
        public int outShowAlpha;
        public int alpha;
    }

    /**
     * Corner mark region whose edges stay private; createOriginRect turns them into the inherited
     * originalRect.
     */
    public static class CornerMarkInfoBean extends AbsTrack implements Serializable {
        /**
         * 角签类型，0 文本水印，1 二维码水印
         * 用于控制角签显示内容
         */
        public static int CORNER_TYPE;

        /**
         * Value of type for a QR-code mark, per the type field's comment.
         */
        public static int QRCODE_TYPE = 1;

        private float corner_bottom;
        private float corner_top;
        private float corner_left;
        private float corner_right;

        // 角签类型，0 文本水印，1 二维码水印
        public int type;

        /**
         * Sets type 0, the text mark, and leaves all four edges at 0.
         */
        public CornerMarkInfoBean() {
            type = 0;
        }

        /**
         * Takes the edges in RectF order (left, top, right, bottom); originalRect is still unset
         * until createOriginRect runs.
         */
        public CornerMarkInfoBean(float corner_left, float corner_top, float corner_right, float corner_bottom, int type) {
            this.corner_bottom = corner_bottom;
            this.corner_top = corner_top;
            this.corner_left = corner_left;
            this.corner_right = corner_right;
            this.type = type;
        }

        /**
         * 创建OriginRect数据
         */
        public CornerMarkInfoBean createOriginRect() {
            // Overwrites originalRect from the stored edges and returns this, so it can be chained
            // after the constructor.
            originalRect = new RectF(corner_left, corner_top, corner_right, corner_bottom);
            return this;
        }
    }

    /**
     * Embedded video region read from a "scene_info" entry; the keys scene_id, left, top, right
     * and bottom fill video_id and the video_* edges.
     */
    public static class VideoInfoBean extends AbsTrack implements Serializable {
        @SerializedName("scene_id")
        public int video_id;
        public String video_name;
        public String video_url;

        @SerializedName("left")
        public float video_left;

        @SerializedName("top")
        public float video_top;

        @SerializedName("right")
        public float video_right;

        @SerializedName("bottom")
        public float video_bottom;

        public float video_duration;
        public List<String> track_node_ids;//包含了该视频模块关联的所有音频Track

        public transient List<PagesDTO.TrackInfoBean> relatedTracks;//和该视频模块关联的所有音频Track对象，没找到对应Track的id没有加入
        public int video_left_px;
        public int video_top_px;
        public int video_width_px;
        public int video_height_px;

        @Override
        public String toString() {
            return "{video_id=" + video_id + '}';
        }

        /**
         * 判断视频区域是否包含TrackInfoBean区域
         */
        public boolean contains(PagesDTO.TrackInfoBean trackInfoBean) {
            // Inclusive on all four edges: a video spanning 0..100 contains a track spanning
            // 0..100, but not one spanning 90..110.
            return video_left <= trackInfoBean.track_left && trackInfoBean.track_right <= video_right
                    && video_top <= trackInfoBean.track_top && trackInfoBean.track_bottom <= video_bottom;
        }

        /**
         * Strict overlap, so shared edges do not count: on x, video 0..100 with track 100..150
         * gives false, while track 99..150 gives true when y also overlaps.
         */
        public boolean intersect(TrackInfoBean trackInfoBean) {
            return video_left < trackInfoBean.track_right && trackInfoBean.track_left < video_right
                    && video_top < trackInfoBean.track_bottom && trackInfoBean.track_top < video_bottom;
        }
    }

    /**
     * 通过id获取某一个TrackInfoBean
     */
    private TrackInfoBean getTrackID(String trackId) {
        // Scans both lists in full before choosing. A visible track with the id wins, a hidden one
        // is used otherwise, and null means neither list has it or trackId is null. Ids are
        // compared as text, so "57" matches track_id 57.
        List<TrackInfoBean> hidden_track_info = this.hidden_track_info;
        TrackInfoBean hiddenTrackInfoBean = null;
        if (hidden_track_info != null) {
            for (TrackInfoBean track : hidden_track_info) {
                if (Objects.equals(String.valueOf(track.track_id), trackId)) {
                    hiddenTrackInfoBean = track;
                    break;
                }
            }
        }
        List<TrackInfoBean> track_info = this.track_info;
        TrackInfoBean trackInfoBean = null;
        if (track_info != null) {
            for (TrackInfoBean track : track_info) {
                if (Objects.equals(String.valueOf(track.track_id), trackId)) {
                    trackInfoBean = track;
                    break;
                }
            }
        }

        return trackInfoBean == null ? hiddenTrackInfoBean : trackInfoBean;
    }

    /**
     * Derives feature flags and audio-control links from control_info; flags are only ever set
     * true here, so repeated calls never clear them. Call it after the track lists are loaded,
     * because audio controls find their track by the "对象ID" detail.
     */
    public void initQuickFlag() {
        if (hasAnalysisInfo() || hasAnswerTrank()) {//有解析说明不是点读而是做题页面
            haszhouzhoulian = true;
        }
        if (hasControllInfo()) {
            List<PagesDTO.ControlInfoBean> backGroundInfo = new ArrayList<>();
            listenBookControlInfo.clear();//每次都清空这个数据

            for (PagesDTO.ControlInfoBean control : control_info) {
                String type = control.getDetail("控制类型");
                // Controls with no "控制类型" detail are skipped entirely.
                if (type == null) {
                    continue;
                }
                // Substring test: any type containing "学分" sets the dot flag, and exactly "音频播放学分"
                // is also kept for the linking pass below. Such a type matches no switch case,
                // because the cases need exact equality.
                if (type.contains("学分")) {
                    if (type.equals("音频播放学分")) {
                        backGroundInfo.add(control);
                    }
                    hasControllDotWidthStatus = true;
                }
                switch (type) {
                    case "嵌入视频":
                    case "微课练习":
                        hasXiaoketang = true;
                        break;
                    case "题库练习":
                        if ("砥翼魔方".equals(control.getDetail("内容类型"))) {
                            haskousuan = true;
                        }
                        hasXiaoShiShengShou = true;
                        break;
                    case "音频播放":
                        hasControlListenBook = true;
                        listenBookControlInfo.add(control);
                        // If no track has that id, the control stays in listenBookControlInfo,
                        // only without a track entry.
                        PagesDTO.TrackInfoBean trackID = getTrackID(control.getDetail("对象ID"));
                        if (trackID != null) {
                            listenBookTrackInfoBeanRelateMap.put(control.control_id, trackID);
                        }
                        break;
                    case "口算大闯关":
                    case "天天背单词":
                    case "天天背单词PK":
                    case "口算大闯关PK":
                    case "记语文":
                    case "记语文PK":
                        haskousuan = true;
                        break;
                    case "特征标识":
                        if (control.getDetail("对象ID") != null) {
                            if ("英语课本单词表".equals(control.getDetail("对象ID"))) {
                                hasWordGroup = true;
                            }
                        }
                        break;
                    case "计时器":
                        hasControllDotWidthStatus = true;
                        break;
                    case "主观打卡":
                        hasControllDotWidthStatus = true;
                        break;
                    case "朗读评价":
                    case "朗读评测":
                    case "练习统计":
                        hasControllDotWidthStatus = true;
                        break;
                    case "练习评价":
                        hasControllDotWidthStatus = true;
                        break;
                }
            }
            for (PagesDTO.ControlInfoBean energy : backGroundInfo) {//创建音频能量的关联对象，用于跟卡类能量将索引关联到完成点读里面
                // Links each kept credit control to every audio control whose control_id, as text,
                // equals its "关联交互点id" detail. For example, detail "57" maps control 57 to that
                // credit control, and a later credit control with the same target replaces it.
                for (PagesDTO.ControlInfoBean controlInfoBean : listenBookControlInfo) {
                    if (Objects.equals(energy.getDetail("关联交互点id"), String.valueOf(controlInfoBean.control_id))) {
                        listenBookControlInfoEnergyRelateMap.put(controlInfoBean.control_id, energy);
                    }
                }
            }
        }
    }

    /**
     * 作业打卡中属于学分类的
     */
    public void set6to1InterfaceApply() {
        // Sets only hasControllDotWidthStatus. It fires for types containing "学分" and for the
        // listed exact types, including "遮盖背诵评价", which initQuickFlag does not list. The loop
        // stops at the first credit type; other matches keep scanning, and the flag ends true
        // either way.
        if (hasControllInfo()) {
            for (PagesDTO.ControlInfoBean control : control_info) {
                String type = control.getDetail("控制类型");
                if (type != null) {
                    if (type.contains("学分")) {
                        hasControllDotWidthStatus = true;
                        break;
                    } else {
                        switch (type) {
                            case "计时器":
                                hasControllDotWidthStatus = true;
                                break;
                            case "主观打卡":
                                hasControllDotWidthStatus = true;
                                break;
                            case "朗读评价":
                            case "朗读评测":
                            case "练习统计":
                                hasControllDotWidthStatus = true;
                                break;
                            case "遮盖背诵评价":
                                hasControllDotWidthStatus = true;
                                break;
                            case "练习评价":
                                hasControllDotWidthStatus = true;
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a comma only when the buffer already has text: an empty buffer plus "12" gives "12",
     * and then "15" gives "12,15".
     */
    public void setBufferString(StringBuilder buffer, ControlInfoBean energyX) {
        if (!buffer.toString().equals("")) {
            buffer.append(",");
        }
        buffer.append(energyX.getDetail("交互点id"));
    }

    /**
     * Clears the three energy flags, then recomputes them only when isReExtra is true or version
     * is 0, so otherwise they end false. Only controls whose type contains "学分" or "练习评价" are
     * read. The kind detail is looked up under the key from the string resource
     * energy_obj_kind_type_key, which needs ActivityUtil.application to be set.
     */
    public void initEnergyFlag(boolean isReExtra) {
        hasEnergyMagicClass = false;
        hasEnergyPKEnergy = false;
        hasEnergySyncWeekExercise = false;
        if (hasControllInfo()) {
            if (isReExtra || version == 0) {//强制重新刷新
                for (ControlInfoBean energyX : control_info) {
                    String controlType = energyX.getDetail("控制类型");
                    if (!TextUtils.isEmpty(controlType) && (controlType.contains("学分") || controlType.contains("练习评价"))) {
                        String typeName = energyX.getDetail(ActivityUtil.application.getString(R.string.energy_obj_kind_type_key));
                        if (!TextUtils.isEmpty(typeName)) {
                            switch (typeName) {
                                case "闯关练习":
                                    hasEnergyPKEnergy = true;
                                    break;
                                case "魔法课堂":
                                    hasEnergyMagicClass = true;
                                    break;
                                case "课课练":
                                    hasEnergySyncWeekExercise = true;
                                    break;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Linear search returning the first analysis with that id, or null. The list is iterated
     * directly, so it must be non-null, as hasAnalysisInfo checks.
     */
    public AnalysisInfoBean getAnalysisItem(long id) {
        for (AnalysisInfoBean analysisInfo : analysis_info) {
            if (analysisInfo.analysis_id == id) {
                return analysisInfo;
            }
        }
        return null;
    }

    /**
     * These has* checks treat a null list and an empty list the same way.
     */
    public boolean hasAnalysisInfo() {
        return analysis_info != null && !analysis_info.isEmpty();
    }

    public boolean hasAnswerTrank() {
        return answer_info != null && !answer_info.isEmpty();
    }

    public boolean hasClickTrack() {
        return track_info != null && !track_info.isEmpty();
    }

    public boolean hasControllInfo() {
        return control_info != null && !control_info.isEmpty();
    }

    public boolean hasVideoInfoBean() {
        return video_info != null && !video_info.isEmpty();
    }

    /**
     * Maps only -1 to 0; every other value, including other negatives, passes through unchanged.
     */
    public int getPageIdDefault0() {
        return id == -1 ? 0 : id;
    }

    public String getStringPageId() {
        return String.valueOf(id);
    }
}
