/*
 * Gson-mapped model of a picture book: book info, download resources, share text, several page
 * lists and audio lists, where each page carries its clickable controls, audio tracks and video
 * regions with their coordinates. Each of those regions extends AbsTrack, which adds the on-screen
 * rectangles and bitmaps used for hit testing and zooming. Pages compare equal by page_name and
 * tracks by track_id, so hash-based collections treat same-named pages or same-id tracks as one
 * entry. The audio entries carry a version list and gather the page ids each one covers.
 */
package jalrorix.booksdk.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 描述绘本结构的实体类
 */
public class NewBook {
    public boolean hasWordGroup;
    public boolean hasWord;
    public boolean hasClass;
    public boolean hasLesson;
    public BookInfoBean bookinfo;
    public ResourceBean resource;
    public WxshareBean wxshare;

    public List<BookpageBean> baseBookPage;
    public List<BookpageBean> proBookPage;
    public List<BookpageBean> bookpage;

    public List<BookaudioBean> bookaudio;
    public List<BookaudioBean> bookaudio_v2;

    public static class BookInfoBean {
        public String bookid;
        /**
         * The JSON key is "default", which is a Java keyword, so the field gets another name and
         * the annotation maps it back.
         */
        @SerializedName("default")
        public DefaultBean defaultBean;
        public String cover;
        public String bookname;
        public String itemname;
        public int experience_page_id;

        public String memo;
        public String title;
        public String subtitle;
        public SupportBean support;
    }

    public static class DefaultBean {
        public int default_page_id;
        public int guide_track_id;
        public int guide_video_id;
    }

    public static class SupportBean {
        public String autoread;
        public String tape;
        public String evaluation;
    }

    /**
     * One page of the book: its image URL, version tags and the control, track and video regions
     * placed on it, plus runtime state such as original size and decode sampling.
     */
    public static class BookpageBean {
        public String page_name;
        public int page_id;
        public String page_url;
        public String page_url_source;
        public String unit;
        public List<String> version;
        public List<ControlInfoBean> control_info;
        public List<TrackInfoBean> track_info;
        public List<VideoInfoBean> video_info;
        // 截取缩略图
        public List<BookpageBean> thumbnail_page;
        public boolean hasWord;
        public boolean hasWordGroup;
        public boolean hasClass;
        public boolean hasLesson;
        public boolean isMaxPre;
        public boolean isFinish;
        public boolean nextPageNoTrack; // 下一页不可以点读
        public int position;

        public int oriWidth;
        public int oriHeight;
        // 记录点读组件的总分和当前分
        public HashMap<Integer, List<TrackEnergy>> energyMap = new HashMap<>();
        // 原始decode图片大小的倍数
        public int sampleSize = 1;
        // 是否隐藏点读页右上角的名师课视频
        public boolean hide_milesson_video = false;

        /**
         * Compares page_name only, so two pages with the same name but different page_id are
         * equal; TextUtils.equals also treats two null names as equal. It must stay in step with
         * hashCode, which hashes the same field.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            BookpageBean that = (BookpageBean) obj;
            return TextUtils.equals(page_name, that.page_name);
        }

        public void getVersion() {
            if (version != null) {
                Arrays.toString(version.toArray());
            }
        }

        /**
         * Returns true at the first control whose control_type contains "交互反馈" and whose detail
         * "反馈类型" contains "点赞". It returns false for a null or empty list, and it skips controls
         * with an empty type or without that detail.
         */
        public boolean hasLike() {
            if (control_info != null && control_info.size() > 0) {
                for (ControlInfoBean bean : control_info) {
                    String control_type = bean.control_type;
                    if (!TextUtils.isEmpty(control_type) && control_type.contains("交互反馈")
                            && bean.getDetail("反馈类型") != null
                            && bean.getDetail("反馈类型").contains("点赞")) {
                        return true;
                    }
                }
            }
            return false;
        }

        public String getStringPageId() {
            return String.valueOf(page_id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(page_name);
        }

        /**
         * List.contains matches whole elements, so a tag that only contains "标准版" as a substring
         * does not count; a null version list gives false.
         */
        public boolean hasBase() {
            return version != null && version.contains("标准版");
        }

        public boolean hasPro() {
            return version != null && version.contains("高级版");
        }

        @Override
        public String toString() {
            // Also prints page_no, which is declared further down in the class.
            return "BookpageBean{" +
                    "page_name='" + page_name + '\'' +
                    ", page_id=" + page_id +
                    ", page_no=" + page_no +
                    '}';
        }

        /**
         * Score pair for one control, keyed by controlId; update flags the entry as changed.
         */
        public static class TrackEnergy {
            public int controlId;
            public int total;
            public int current;
            public boolean update;

            public TrackEnergy(int controlId, int total, int current, boolean update) {
                this.controlId = controlId;
                this.total = total;
                this.current = current;
                this.update = update;
            }
        }

        public int page_no;

        /**
         * A clickable control on the page; its edges are floats in the page's coordinate space,
         * and control_detail holds free-form key/value settings read through getDetail.
         */
        public static class ControlInfoBean extends AbsTrack {
            public String rel_object_id;
            public String rel_object_type;
            public String control_type;
            public int control_id;
            public int page = 0;
            public float control_left;
            public float control_right;
            public float control_bottom;
            public float control_top;
            public HashMap<String, String> control_detail;
            public int oriWidth;
            public int oriHeight;

            public int likeNum;
            public int digitalScore; // 数字点读组件分数
            public boolean isPlaying; // true 正在播放
            public boolean isLike; // true 已点赞, false 未点赞
            public boolean isDone; // true 表示用户已经做过题

            public int memberTipType; // 0 不一定提示, 1 提示, -1不提示

            public VerLimBean app_ver_limit;

            public String getControlId() {
                return String.valueOf(control_id);
            }

            /**
             * Copies every detail entry into a JsonObject as a string property; a null map yields
             * "{}". HashMap iteration order is unspecified, so key order in the output can vary.
             */
            public String getControDetails() {
                JsonObject jsonObject = new JsonObject();
                if (control_detail != null) {
                    for (String key : control_detail.keySet()) {
                        jsonObject.addProperty(key, getDetail(key));
                    }
                }
                return jsonObject.toString();
            }

            /**
             * Returns null both when the map is absent and when the key is missing, so callers
             * cannot tell these two cases apart.
             */
            public String getDetail(String key) {
                if (control_detail == null) return null;
                return control_detail.get(key);
            }

            @Override
            public String toString() {
                return "ControlInfoBean{" +
                        "rel_object_id='" + rel_object_id + '\'' +
                        ", rel_object_type='" + rel_object_type + '\'' +
                        ", control_type='" + control_type + '\'' +
                        ", control_detail=" + getControDetails() +
                        '}';
            }
        }

        public static class VideoInfoBean extends AbsTrack {
            public int video_id;
            public String video_url;
            public String video_name;
            public float video_duration; // s

            public float video_left;
            public float video_right;
            public float video_bottom;
            public float video_top;

            public int video_left_px;
            public int video_top_px;
            public int video_width_px;
            public int video_height_px;

            public List<TrackInfoBean> relatedTracks;

            /**
             * True only if the track box lies fully inside the video box, edges included. For
             * example, a video spanning 0..100 horizontally contains a track spanning 10..100,
             * because the right edges compare with <=. Top is treated as the smaller value and
             * bottom as the larger.
             */
            public boolean contains(TrackInfoBean trackInfoBean) {
                return video_left <= trackInfoBean.track_left && trackInfoBean.track_right <= video_right
                        && video_top <= trackInfoBean.track_top && trackInfoBean.track_bottom <= video_bottom;
            }

            /**
             * Strict comparisons, so boxes that only touch do not intersect: a video whose right
             * edge is 100 and a track whose left edge is 100 give false.
             */
            public boolean intersect(TrackInfoBean trackInfoBean) {
                return video_left < trackInfoBean.track_right && trackInfoBean.track_left < video_right
                        && video_top < trackInfoBean.track_bottom && trackInfoBean.track_top < video_bottom;
            }

            @Override
            public String toString() {
                return "{" +
                        "video_id=" + video_id +
                        '}';
            }
        }

        /**
         * An audio hotspot on the page. Equality and hashing use track_id alone, so tracks with
         * the same id but different positions or URLs count as duplicates in sets and maps.
         */
        public static class TrackInfoBean extends AbsTrack {
            public String getStringTrackId() {
                return String.valueOf(track_id);
            }

            public String track_genre;
            public String track_url;
            public int track_id;
            public String track_evaluation;
            public float track_duration; // s
            public float track_left;
            public float track_right;
            public float track_bottom;
            public float track_top;

            public String track_name;
            public String is_recite; // 是否可背诵
            public String is_evaluation; // 是否评测
            /**
             * Boxed, so an absent value stays null instead of defaulting to 0.
             */
            public Integer track_continue_play_id;
            public Integer related_finish_id;
            public String related_finish_id_page_id;

            public ArrayList<Evaluation> sentence_evaluating; // 句型评测

            public int reciteIndex = 0; // 背诵序号 0:未背诵, 1-n:背诵顺序
            public int reciteStatus = 0; // 背诵状态 0:未背诵 1:是否看了视频 2:是否完成测试 3:已完成
            public VideoInfoBean relatedVideoInfo;
            public int track_index;

            public int position;

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (obj == null || getClass() != obj.getClass()) return false;
                TrackInfoBean that = (TrackInfoBean) obj;
                return track_id == that.track_id;
            }

            @Override
            public int hashCode() {
                return Objects.hash(track_id);
            }

            @Override
            public String toString() {
                return "{" +
                        "track_id=" + track_id +
                        '}';
            }

            /**
             * A non-static inner class, so each instance holds a reference to an enclosing
             * TrackInfoBean.
             */
            public class Evaluation {
                public int id;
                public String evaluation;
            }
        }

        /**
         * Runtime layout and interaction state shared by controls, tracks and videos; the
         * rectangles are filled in outside the JSON mapping.
         */
        public static abstract class AbsTrack {
            public RectF originalRect; // 控件位置矩形（原始尺寸）
            public float maxScale;  // 在当其页面的最大缩放倍数（只针对被缩放的大页控件）
            public Rect globalRect;
            public boolean isFinish; // 是否已点读过
            public boolean isClick; // 是否已点击
            public RectF clickRect; // 控件点击矩形
            public RectF trackRect; // 控件位置矩形
            public RectF scaleRect; // 控件放大缩小位置矩形。视频控件支持放大
            public Bitmap scaleBitmap;  // 放大缩小显示的bitmap，视频控件支持放大
            public Bitmap shadowScaleBitmap;  // 放大缩小显示的bitmap的模糊版本

            /**
             * Hit test against the click area; it returns false until clickRect is set.
             */
            public boolean contains(float x, float y) {
                return clickRect != null && clickRect.contains(x, y);
            }

            /**
             * Same as contains, but uses the drawn position rectangle trackRect.
             */
            public boolean realContains(float x, float y) {
                return trackRect != null && trackRect.contains(x, y);
            }

            /**
             * Euclidean distance from the point to the centre of trackRect, which must be set
             * first. For a point (3, 4) and a centre (0, 0): sqrt(9 + 16) = 5.
             */
            public double distance(float x, float y) {
                float dx = x - trackRect.centerX();
                float dy = y - trackRect.centerY();
                return Math.sqrt(dx * dx + dy * dy);
            }
        }

        /**
         * Version limit strings for this control.
         */
        public static class VerLimBean {
            public String android_ver_limit;
            public String diyi_android_ver_limit;
        }
    }

    public static class WxshareBean {
        public String groupcontent;
        public String doclink;
        public String friendtitile;
        public String grouptitile;
        public String imgurl;
    }

    public static class ResourceBean {
        public ResourceItemBean track;
        public ResourceItemBean show;
        public ResourceItemBean video;
        public ResourceItemBean unit;
    }

    public static class ResourceItemBean {
        public long filesize;
        public String description;
        public String url;
    }

    /**
     * One audio entry of the book. page_id and page_no tie it to a page, and containsPageIds
     * collects the pages it covers.
     */
    public static class BookaudioBean {
        public int audio_id;

        public String mp3name;
        public String mp3url;
        public String mp3url_source;
        public float duration; // s

        public int page;
        // 对应拆分后本地的bookpage
        public int page_id;
        //自动阅读歌曲匹配的页码
        public int page_no;
        public String unit;
        public List<String> containsPageIds; // 音频组包含的pageids
        public String title;  // 音频语标题
        public List<String> version;

        public boolean isFinish;
        public boolean isExpPage; // 标记体验版音频

        /**
         * Creates the list lazily on the first call and ignores ids already present, so ids keep
         * their insertion order without duplicates. Each call scans the list linearly.
         */
        public void addPageId(String pageId) {
            if (containsPageIds == null) {
                containsPageIds = new ArrayList<>();
            }
            if (!containsPageIds.contains(pageId)) {
                containsPageIds.add(pageId);
            }
        }

        /**
         * Null-safe whole-element match, the same as BookpageBean.hasBase.
         */
        public boolean hasBase() {
            return version != null && version.contains("标准版");
        }

        public boolean hasPro() {
            return version != null && version.contains("高级版");
        }

        // 是否隐藏点读页右上角的名师课视频
        public boolean hide_milesson_video;

        public boolean isPublished;
    }
}
