/*
 * Holds a book-open response that Gson parses from JSON, mostly through @SerializedName keys:
 * which engine opens the book, purchase, login, trial and click-read flags, resource URLs, and
 * learning-camp ban details. The nested EngineType enum names every engine, and the static
 * predicates sort one EngineType into groups by identity comparison. Fields that have initializers
 * keep those defaults when the JSON leaves the key out, because Gson creates the object through
 * the implicit no-arg constructor. Getters and setters read and write the private fields, and the
 * public fields are accessed directly.
 */
package jalrorix.booksdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookOpenEngineBean {

    public static final int OPEN_CAMP_FAIL = 0;
    public static final int OPEN_CAMP_SUCCESS = 1;

    /**
     * Each constant pairs a lowercase key string with a Chinese display label, returned by
     * getValue and getName. When engine_type is missing from the response, engineType stays null,
     * and every static predicate below then returns false because each one only tests == against
     * constants.
     */
    public enum EngineType {
        ENGINE_V0_ECARD("engine_v0_ecard", "点读卡片"),
        ENGINE_V0_AIDESI("engine_v0_aidesi", "爱德思"),
        ENGINE_V0_CLICKREAD("engine_v0_clickread", "V0非魔法课本"),
        ENGINE_V1("engine_v1", "V1魔法课本"),
        ENGINE_V2_BASE("engine_v2_base", "V2标准版"),
        ENGINE_V2_BASE_EXP("engine_v2_base_exp", "V2标准体验版"),
        ENGINE_V2_PRO("engine_v2_pro", "V2高级版"),
        ENGINE_V2_PRO_EXP("engine_v2_pro_exp", "V2高级体验版"),
        ENGINE_SDK_RENJIAO("engine_sdk_renjiao", "人教SDK"),
        ENGINE_SDK_WAIYAN("engine_sdk_waiyan", "外研SDK"),
        ENGINE_JALRORIX("engine_jalrorix ", "人教避险"),
        ENGINE_SHUMEI("engine_shumei", "V3数媒"),
        ENGINE_CUBE_LISTEN("engine_cube_listen", "有声书"),
        ENGINE_CUBE_EBOOK("engine_cube_ebook", "电子书"),
        ENGINE_CUBE_LESSON("engine_cube_lesson", "智能练习"),
        ENGINE_CUBE_READING("engine_cube_reading", "智慧阅读"),
        ENGINE_CUBE_CAMP("engine_cube_camp", "学习营"),
        ENGINE_CUBE_MATERIALS("engine_cube_materials", "学习资料"),
        ENGINE_CUBE_MAGIC("engine_cube_magic", "魔法课本");


        private String value;
        private String name;

        /**
         * Leaves name null, but every constant listed above uses the two-argument form, so getName
         * returns a label for each of them.
         */
        private EngineType(String value) {
            this.value = value;
        }

        private EngineType(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * True only for the lesson, reading, camp and magic engines. For example, ENGINE_CUBE_LISTEN
     * gives false because it matches none of the four checks, and null also gives false.
     */
    public static boolean isSupportListen(EngineType mEngineType) {
        return isCubeLessonVersion(mEngineType) || isCubeReadVersion(mEngineType) || isCubeCampVersion(mEngineType) || isCubeMagicVersion(mEngineType);
    }

    /**
     * Accepts both the standard engine and its trial form. ENGINE_V2_PRO_EXP is false here and
     * true in isProVersion.
     */
    public static boolean isBaseVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_V2_BASE_EXP || mEngineType == EngineType.ENGINE_V2_BASE;
    }

    public static boolean isCubeCampVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_CAMP;
    }

    public static boolean isCubeEbookVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_EBOOK;
    }

    public static boolean isCubeLessonVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_LESSON;
    }

    public static boolean isCubeListenVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_LISTEN;
    }

    public static boolean isCubeMagicVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_MAGIC;
    }

    public static boolean isCubeMaterialsVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_MATERIALS;
    }

    public static boolean isCubeReadVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_CUBE_READING;
    }

    /**
     * Only ENGINE_SHUMEI counts as the digital version.
     */
    public static boolean isDigitalVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_SHUMEI;
    }

    public static boolean isProVersion(EngineType mEngineType) {
        return mEngineType == EngineType.ENGINE_V2_PRO_EXP || mEngineType == EngineType.ENGINE_V2_PRO;
    }

    /**
     * Read from appver_limit as an int, so it is 0 when the key is absent.
     */
    @SerializedName("appver_limit")
    private int applimit;

    /**
     * Gson fills this field from either jsonurl or cube_json_url. If a response carries both, the
     * key that appears later in the JSON wins, because each read assigns the field again.
     */
    @SerializedName(value = "jsonurl", alternate = {"cube_json_url"})
    private String jsonurl;
    @SerializedName("cube_info_url")
    private String cube_info_url;
    private String catalogueurl;
    private String downloadurl;
    @SerializedName("publish_bookid")
    private String publishBookid;
    private String category_lesson;
    /**
     * The JSON key bookid lands here. getBookId and getDybookId both return it, and setBookId
     * writes it.
     */
    @SerializedName("bookid")
    private String dybookId;
    private String item_title;
    private String validtime;
    @SerializedName("detailurl")
    private String detailUrl;
    @SerializedName("is_buy")
    private boolean isBuy;
    @SerializedName("is_clickread")
    private boolean isClickread;
    @SerializedName("is_openbook")
    private boolean isOpenBook;
    @SerializedName("engine_type")
    private EngineType engineType;
    @SerializedName("practice_feedback_url")
    private String practice_feedback_url;
    @SerializedName("dy_buy_engine")
    private String dyBuyEngin;
    private boolean hide_control_page;
    @SerializedName("is_show_play_button")
    private boolean is_show_play_button;
    /**
     * Stored as an int rather than a boolean, so it reads 0 when the key is missing.
     */
    private int hide_milesson_video; //是否隐藏小朋友视频
    private boolean is_free;
    private boolean is_exp;
    @SerializedName("allow_clickread_query")
    private boolean allowClickReadQuery; //是否允许点读
    @SerializedName("is_login")
    private boolean is_login;

    @SerializedName("force_ocr_net") //强制使用OCR
    private boolean force_ocr_net;

    /**
     * Learning-camp status as an int. ban_page_id and ban_tips below supply the page id and tip
     * text that go with it.
     */
    @SerializedName("ban_open_camp")
    private int banOpenCamp; //学习营状态
    @SerializedName("ban_page_id")
    private int openCampBanPageId;
    @SerializedName("ban_tips")
    private String openCampBanTips;

    /**
     * The -1 default survives when order_state is absent, so -1 means the response sent no state,
     * which is different from an explicit 0.
     */
    @SerializedName("order_state")
    private int order_state = -1;

    /**
     * cube课本可以打印页数
     */
    public int max_print_count = 9;
    /**
     * Defaults to true, and only an explicit false in the JSON turns it off.
     */
    @SerializedName("is_show_energy_ball")
    public boolean isShowEnergyBall = true;

    @Deprecated
    public boolean is_show_quickenter;

    //电子书信息显示控制
    public boolean is_show_book_info = false;
    public boolean is_show_more = false;

    //纯音频书
    public boolean is_pure_audio_book = false;

    public boolean allow_change_version;

    public int current_version;

    public String popup_content;

    /**
     * Stays null when the response omits the key, because the field has no empty-list default.
     */
    public List<String> hide_controls;


    public int getApplimit() {
        return applimit;
    }

    public int getBanOpenCamp() {
        return banOpenCamp;
    }

    /**
     * Returns the same field as getDybookId.
     */
    public String getBookId() {
        return dybookId;
    }

    public String getCatalogueurl() {
        return catalogueurl;
    }

    public String getCategory_lesson() {
        return category_lesson;
    }

    public String getCube_info_url() {
        return cube_info_url;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getDyBuyEngin() {
        return dyBuyEngin;
    }

    public String getDybookId() {
        return dybookId;
    }

    public EngineType getEngineType() {
        return engineType;
    }

    public boolean getForce_ocr_net() {
        return force_ocr_net;
    }

    public int getHide_milesson_video() {
        return hide_milesson_video;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getJsonurl() {
        return jsonurl;
    }

    public int getOpenCampBanPageId() {
        return openCampBanPageId;
    }

    public String getOpenCampBanTips() {
        return openCampBanTips;
    }

    /**
     * Returns -1 unless the response or setOrder_state supplied a value.
     */
    public int getOrder_state() {
        return order_state;
    }

    public String getPractice_feedback_url() {
        return practice_feedback_url;
    }

    public String getPublishBookid() {
        return publishBookid;
    }

    public String getValidtime() {
        return validtime;
    }

    public boolean isAllowClickReadQuery() {
        return allowClickReadQuery;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isClickread() {
        return isClickread;
    }

    public boolean isHide_control_page() {
        return hide_control_page;
    }

    public boolean isIs_exp() {
        return is_exp;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public boolean isIs_login() {
        return is_login;
    }

    public boolean isIs_show_play_button() {
        return is_show_play_button;
    }

    public boolean isOpenBook() {
        return isOpenBook;
    }

    public void setAllowClickReadQuery(boolean allowClickReadQuery) {
        this.allowClickReadQuery = allowClickReadQuery;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setCatalogueurl(String catalogueurl) {
        this.catalogueurl = catalogueurl;
    }

    public void setClickread(boolean clickread) {
        isClickread = clickread;
    }

    public void setCube_info_url(String cube_info_url) {
        this.cube_info_url = cube_info_url;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setDyBuyEngin(String dyBuyEngin) {
        this.dyBuyEngin = dyBuyEngin;
    }

    public void setEngineType(EngineType engineType) {
        this.engineType = engineType;
    }

    public void setHide_control_page(boolean hide_control_page) {
        this.hide_control_page = hide_control_page;
    }

    public void setHide_milesson_video(int hide_milesson_video) {
        this.hide_milesson_video = hide_milesson_video;
    }

    public void setIs_exp(boolean is_exp) {
        this.is_exp = is_exp;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public void setIs_show_play_button(boolean is_show_play_button) {
        this.is_show_play_button = is_show_play_button;
    }

    public void setJsonurl(String jsonurl) {
        this.jsonurl = jsonurl;
    }

    public void setOpenBook(boolean openBook) {
        isOpenBook = openBook;
    }

    public void setBanOpenCamp(int banOpenCamp) {
        this.banOpenCamp = banOpenCamp;
    }

    public void setOpenCampBanPageId(int openCampBanPageId) {
        this.openCampBanPageId = openCampBanPageId;
    }

    public void setOpenCampBanTips(String openCampBanTips) {
        this.openCampBanTips = openCampBanTips;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public void setPractice_feedback_url(String practice_feedback_url) {
        this.practice_feedback_url = practice_feedback_url;
    }

    public void setPublishBookid(String publishBookid) {
        this.publishBookid = publishBookid;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public void setBookId(String bookId) {
        this.dybookId = bookId;
    }

    public void setCategory_lesson(String category_lesson) {
        this.category_lesson = category_lesson;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    @Override
    public String toString() {
        // Prints only a subset of the state: the camp ban fields, order state, login, free and
        // trial flags, and all public fields are left out.
        return "BookOpenEngineBean{" +
                "validtime='" + validtime + '\'' +
                ", jsonurl='" + jsonurl + '\'' +
                ", isBuy=" + isBuy +
                ", hide_control_page=" + hide_control_page +
                ", downloadurl='" + downloadurl + '\'' +
                ", publishBookid='" + publishBookid + '\'' +
                ", catalogueurl='" + catalogueurl + '\'' +
                ", isClickread=" + isClickread +
                ", engineType=" + engineType +
                ", detailUrl='" + detailUrl + '\'' +
                ", isOpenBook=" + isOpenBook +
                ", category_lesson='" + category_lesson + '\'' +
                ", item_title='" + item_title + '\'' +
                ", hide_milesson_video=" + hide_milesson_video +
                ", dyBuyEngin='" + dyBuyEngin + '\'' +
                ", applimit=" + applimit +
                '}';
    }
}
