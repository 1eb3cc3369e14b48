/*
 * Maps BookListItem objects to and from rows of the BOOK_LIST_ITEM SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals, the createTable column list, the 1-based bind indexes of
 * both bindValues overloads and the cursor offsets of both readEntity methods all share one column
 * order. Any added, removed or moved column must therefore change in all of them together. Eleven
 * structured fields pass through converter fields, which turn them into text for storage and back
 * into objects on reading. The nullable _id column is the key: updateKeyAfterInsert copies a new
 * row id onto the entity, and getKey and hasKey read it.
 */
package diyi.book.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.JsonObject;
import com.jalrorix.greendao.entity.BookListItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Column order governs every method here: property ordinal n is bind parameter n + 1 and cursor
 * column offset + n. The key type is Long rather than long, so an entity not yet stored can carry
 * a null id, which hasKey then reports as false.
 */
public class BookListItemDao extends AbstractDao<BookListItem, Long> {

    /**
     * Table name used by createTable and dropTable; those two methods spell the name out again as
     * a literal rather than reading this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "BOOK_LIST_ITEM";

    /**
     * One Property per column, each built from its ordinal, Java type, entity field name,
     * primary-key flag and column name. Ordinals run from 0 to 100 with no gaps, giving 101
     * columns. Query code can pass these constants to greenDAO's QueryBuilder, for example
     * Properties.Bookid.eq(...), instead of writing column names by hand.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true. Its column _id is declared INTEGER
         * PRIMARY KEY in createTable, so SQLite treats it as the row id and fills it in itself
         * when no value is bound.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Bookid's column is declared UNIQUE in createTable, so no two rows can hold the same
         * non-null bookid; SQLite still lets any number of rows hold NULL in a UNIQUE column.
         */
        public final static org.greenrobot.greendao.Property Bookid = new org.greenrobot.greendao.Property(1, String.class, "bookid", false, "BOOKID");

        public final static org.greenrobot.greendao.Property Pep_bookid = new org.greenrobot.greendao.Property(2, String.class, "pep_bookid", false, "PEP_BOOKID");
        public final static org.greenrobot.greendao.Property Error = new org.greenrobot.greendao.Property(3, String.class, "error", false, "ERROR");
        public final static org.greenrobot.greendao.Property Vdir = new org.greenrobot.greendao.Property(4, String.class, "vdir", false, "VDIR");
        /**
         * Declared with the primitive int type, so its column is INTEGER NOT NULL and bindValues
         * binds it with no null check.
         */
        public final static org.greenrobot.greendao.Property Readcount = new org.greenrobot.greendao.Property(5, int.class, "readcount", false, "READCOUNT");

        public final static org.greenrobot.greendao.Property Path = new org.greenrobot.greendao.Property(6, String.class, "path", false, "PATH");
        public final static org.greenrobot.greendao.Property Itemname = new org.greenrobot.greendao.Property(7, String.class, "itemname", false, "ITEMNAME");
        public final static org.greenrobot.greendao.Property Subtitle = new org.greenrobot.greendao.Property(8, String.class, "subtitle", false, "SUBTITLE");
        public final static org.greenrobot.greendao.Property Grade = new org.greenrobot.greendao.Property(9, String.class, "grade", false, "GRADE");
        public final static org.greenrobot.greendao.Property Icon = new org.greenrobot.greendao.Property(10, String.class, "icon", false, "ICON");
        public final static org.greenrobot.greendao.Property Downloadurl = new org.greenrobot.greendao.Property(11, String.class, "downloadurl", false, "DOWNLOADURL");
        public final static org.greenrobot.greendao.Property Backup = new org.greenrobot.greendao.Property(12, String.class, "backup", false, "BACKUP");
        public final static org.greenrobot.greendao.Property Catalogueurl = new org.greenrobot.greendao.Property(13, String.class, "catalogueurl", false, "CATALOGUEURL");
        public final static org.greenrobot.greendao.Property Modifytime = new org.greenrobot.greendao.Property(14, String.class, "modifytime", false, "MODIFYTIME");
        public final static org.greenrobot.greendao.Property Bookname = new org.greenrobot.greendao.Property(15, String.class, "bookname", false, "BOOKNAME");
        /**
         * At the column level Theme_names is a String property, although the entity field is a
         * List of strings; theme_namesConverter does the change between the two in both
         * directions.
         */
        public final static org.greenrobot.greendao.Property Theme_names = new org.greenrobot.greendao.Property(16, String.class, "theme_names", false, "THEME_NAMES");
        /**
         * Boolean properties such as this one are declared with boolean.class here but live in
         * INTEGER NOT NULL columns, stored as 1 for true and 0 for false.
         */
        public final static org.greenrobot.greendao.Property Clickread = new org.greenrobot.greendao.Property(17, boolean.class, "clickread", false, "CLICKREAD");
        public final static org.greenrobot.greendao.Property Updateflag = new org.greenrobot.greendao.Property(18, boolean.class, "updateflag", false, "UPDATEFLAG");
        public final static org.greenrobot.greendao.Property Hiq = new org.greenrobot.greendao.Property(19, boolean.class, "hiq", false, "HIQ");
        public final static org.greenrobot.greendao.Property Spoken_test = new org.greenrobot.greendao.Property(20, boolean.class, "spoken_test", false, "SPOKEN_TEST");
        public final static org.greenrobot.greendao.Property Oral_lesson_id = new org.greenrobot.greendao.Property(21, int.class, "oral_lesson_id", false, "ORAL_LESSON_ID");
        public final static org.greenrobot.greendao.Property Evaluation = new org.greenrobot.greendao.Property(22, boolean.class, "evaluation", false, "EVALUATION");
        public final static org.greenrobot.greendao.Property Tape_click = new org.greenrobot.greendao.Property(23, int.class, "tape_click", false, "TAPE_CLICK");
        public final static org.greenrobot.greendao.Property App_limit_version = new org.greenrobot.greendao.Property(24, String.class, "app_limit_version", false, "APP_LIMIT_VERSION");
        public final static org.greenrobot.greendao.Property Charge = new org.greenrobot.greendao.Property(25, boolean.class, "charge", false, "CHARGE");
        public final static org.greenrobot.greendao.Property Islogin_experience = new org.greenrobot.greendao.Property(26, boolean.class, "islogin_experience", false, "ISLOGIN_EXPERIENCE");
        public final static org.greenrobot.greendao.Property Islogin_download = new org.greenrobot.greendao.Property(27, boolean.class, "islogin_download", false, "ISLOGIN_DOWNLOAD");
        public final static org.greenrobot.greendao.Property Publish_bookid = new org.greenrobot.greendao.Property(28, String.class, "publish_bookid", false, "PUBLISH_BOOKID");
        public final static org.greenrobot.greendao.Property Sdk_id = new org.greenrobot.greendao.Property(29, String.class, "sdk_id", false, "SDK_ID");
        public final static org.greenrobot.greendao.Property Clicktype = new org.greenrobot.greendao.Property(30, String.class, "clicktype", false, "CLICKTYPE");
        public final static org.greenrobot.greendao.Property Category = new org.greenrobot.greendao.Property(31, String.class, "category", false, "CATEGORY");
        public final static org.greenrobot.greendao.Property Book_kind = new org.greenrobot.greendao.Property(32, String.class, "book_kind", false, "BOOK_KIND");
        public final static org.greenrobot.greendao.Property Category_lesson = new org.greenrobot.greendao.Property(33, String.class, "category_lesson", false, "CATEGORY_LESSON");
        public final static org.greenrobot.greendao.Property Booktype = new org.greenrobot.greendao.Property(34, int.class, "booktype", false, "BOOKTYPE");
        public final static org.greenrobot.greendao.Property Relate_pschool_tab = new org.greenrobot.greendao.Property(35, String.class, "relate_pschool_tab", false, "RELATE_PSCHOOL_TAB");
        public final static org.greenrobot.greendao.Property Publisher = new org.greenrobot.greendao.Property(36, String.class, "publisher", false, "PUBLISHER");
        public final static org.greenrobot.greendao.Property Publish_name = new org.greenrobot.greendao.Property(37, String.class, "publish_name", false, "PUBLISH_NAME");
        public final static org.greenrobot.greendao.Property Book_memo = new org.greenrobot.greendao.Property(38, String.class, "book_memo", false, "BOOK_MEMO");
        public final static org.greenrobot.greendao.Property Belong = new org.greenrobot.greendao.Property(39, String.class, "belong", false, "BELONG");
        public final static org.greenrobot.greendao.Property Item_title = new org.greenrobot.greendao.Property(40, String.class, "item_title", false, "ITEM_TITLE");
        public final static org.greenrobot.greendao.Property Term_start_date = new org.greenrobot.greendao.Property(41, String.class, "term_start_date", false, "TERM_START_DATE");
        public final static org.greenrobot.greendao.Property Item_order_title = new org.greenrobot.greendao.Property(42, String.class, "item_order_title", false, "ITEM_ORDER_TITLE");
        public final static org.greenrobot.greendao.Property Book_version = new org.greenrobot.greendao.Property(43, String.class, "book_version", false, "BOOK_VERSION");
        public final static org.greenrobot.greendao.Property Jsonurl = new org.greenrobot.greendao.Property(44, String.class, "jsonurl", false, "JSONURL");
        public final static org.greenrobot.greendao.Property Corner_img = new org.greenrobot.greendao.Property(45, String.class, "corner_img", false, "CORNER_IMG");
        public final static org.greenrobot.greendao.Property Corner_img2 = new org.greenrobot.greendao.Property(46, String.class, "corner_img2", false, "CORNER_IMG2");
        public final static org.greenrobot.greendao.Property Pdf_bookid = new org.greenrobot.greendao.Property(47, String.class, "pdf_bookid", false, "PDF_BOOKID");
        public final static org.greenrobot.greendao.Property Ismore3_4 = new org.greenrobot.greendao.Property(48, boolean.class, "ismore3_4", false, "ISMORE3_4");
        public final static org.greenrobot.greendao.Property Kind = new org.greenrobot.greendao.Property(49, String.class, "kind", false, "KIND");
        public final static org.greenrobot.greendao.Property Cube_json_url = new org.greenrobot.greendao.Property(50, String.class, "cube_json_url", false, "CUBE_JSON_URL");
        public final static org.greenrobot.greendao.Property Cube_info_url = new org.greenrobot.greendao.Property(51, String.class, "cube_info_url", false, "CUBE_INFO_URL");
        public final static org.greenrobot.greendao.Property Cube_detail_url = new org.greenrobot.greendao.Property(52, String.class, "cube_detail_url", false, "CUBE_DETAIL_URL");
        public final static org.greenrobot.greendao.Property Appver_limit = new org.greenrobot.greendao.Property(53, int.class, "appver_limit", false, "APPVER_LIMIT");
        /**
         * Need_choose_preview_list through Tool_delete_item, ordinals 54 to 57, hold structured
         * entity values but are plain String properties over TEXT columns; their converter fields
         * do the translation.
         */
        public final static org.greenrobot.greendao.Property Need_choose_preview_list = new org.greenrobot.greendao.Property(54, String.class, "need_choose_preview_list", false, "NEED_CHOOSE_PREVIEW_LIST");
        public final static org.greenrobot.greendao.Property Tool_list = new org.greenrobot.greendao.Property(55, String.class, "tool_list", false, "TOOL_LIST");
        public final static org.greenrobot.greendao.Property Tool_more_item = new org.greenrobot.greendao.Property(56, String.class, "tool_more_item", false, "TOOL_MORE_ITEM");
        public final static org.greenrobot.greendao.Property Tool_delete_item = new org.greenrobot.greendao.Property(57, String.class, "tool_delete_item", false, "TOOL_DELETE_ITEM");
        /**
         * Wxshare, Wxshare_main and Magic_book_intro_action hold JsonObject values in the entity;
         * each has its own MyWxShareConverent instance, though all three use the same converter
         * type.
         */
        public final static org.greenrobot.greendao.Property Wxshare = new org.greenrobot.greendao.Property(58, String.class, "wxshare", false, "WXSHARE");
        public final static org.greenrobot.greendao.Property Wxshare_main = new org.greenrobot.greendao.Property(59, String.class, "wxshare_main", false, "WXSHARE_MAIN");
        public final static org.greenrobot.greendao.Property Magic_book_intro_action = new org.greenrobot.greendao.Property(60, String.class, "magic_book_intro_action", false, "MAGIC_BOOK_INTRO_ACTION");
        public final static org.greenrobot.greendao.Property Book_icon = new org.greenrobot.greendao.Property(61, String.class, "book_icon", false, "BOOK_ICON");
        public final static org.greenrobot.greendao.Property Price = new org.greenrobot.greendao.Property(62, String.class, "price", false, "PRICE");
        public final static org.greenrobot.greendao.Property Book_icon_action = new org.greenrobot.greendao.Property(63, String.class, "book_icon_action", false, "BOOK_ICON_ACTION");
        public final static org.greenrobot.greendao.Property Book_study_time = new org.greenrobot.greendao.Property(64, String.class, "book_study_time", false, "BOOK_STUDY_TIME");
        public final static org.greenrobot.greendao.Property Book_study_count = new org.greenrobot.greendao.Property(65, String.class, "book_study_count", false, "BOOK_STUDY_COUNT");
        public final static org.greenrobot.greendao.Property Book_expire_date = new org.greenrobot.greendao.Property(66, String.class, "book_expire_date", false, "BOOK_EXPIRE_DATE");
        /**
         * A long.class property, bound with bindLong and read back with getLong, so the full
         * 64-bit range survives; the int properties are read back with getInt instead.
         */
        public final static org.greenrobot.greendao.Property Book_study_duration = new org.greenrobot.greendao.Property(67, long.class, "book_study_duration", false, "BOOK_STUDY_DURATION");
        public final static org.greenrobot.greendao.Property Quick_action = new org.greenrobot.greendao.Property(68, String.class, "quick_action", false, "QUICK_ACTION");
        public final static org.greenrobot.greendao.Property Btn_text = new org.greenrobot.greendao.Property(69, String.class, "btn_text", false, "BTN_TEXT");
        public final static org.greenrobot.greendao.Property Btn_text_json = new org.greenrobot.greendao.Property(70, String.class, "btn_text_json", false, "BTN_TEXT_JSON");
        public final static org.greenrobot.greendao.Property Btn_action = new org.greenrobot.greendao.Property(71, String.class, "btn_action", false, "BTN_ACTION");
        public final static org.greenrobot.greendao.Property Btn_pro = new org.greenrobot.greendao.Property(72, String.class, "btn_pro", false, "BTN_PRO");
        public final static org.greenrobot.greendao.Property Mp4_url = new org.greenrobot.greendao.Property(73, String.class, "mp4_url", false, "MP4_URL");
        public final static org.greenrobot.greendao.Property Order_state = new org.greenrobot.greendao.Property(74, String.class, "order_state", false, "ORDER_STATE");
        public final static org.greenrobot.greendao.Property Isnewbuy_yuedu = new org.greenrobot.greendao.Property(75, boolean.class, "isnewbuy_yuedu", false, "ISNEWBUY_YUEDU");
        public final static org.greenrobot.greendao.Property Download = new org.greenrobot.greendao.Property(76, int.class, "download", false, "DOWNLOAD");
        /**
         * Camel-case field names become upper-case column names split at the capitals, so
         * isOrdered maps to IS_ORDERED; raw SQL must use the column name, not the field name.
         */
        public final static org.greenrobot.greendao.Property IsOrdered = new org.greenrobot.greendao.Property(77, boolean.class, "isOrdered", false, "IS_ORDERED");
        public final static org.greenrobot.greendao.Property IsSuggest = new org.greenrobot.greendao.Property(78, int.class, "isSuggest", false, "IS_SUGGEST");
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(79, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property Rate = new org.greenrobot.greendao.Property(80, int.class, "rate", false, "RATE");
        /**
         * Order_starttime, OpenBookTime and Add_time are long values kept in INTEGER NOT NULL
         * columns; this class only copies the numbers and applies no unit or format conversion.
         */
        public final static org.greenrobot.greendao.Property Order_starttime = new org.greenrobot.greendao.Property(81, long.class, "order_starttime", false, "ORDER_STARTTIME");
        public final static org.greenrobot.greendao.Property OpenBookTime = new org.greenrobot.greendao.Property(82, long.class, "openBookTime", false, "OPEN_BOOK_TIME");
        public final static org.greenrobot.greendao.Property Add_time = new org.greenrobot.greendao.Property(83, long.class, "add_time", false, "ADD_TIME");

        /**
         * CmdAction, ordinal 84, maps to CMD_ACTION; the capital A in the field name is what
         * produces the underscore in the column name.
         */
        public final static org.greenrobot.greendao.Property CmdAction = new org.greenrobot.greendao.Property(84, String.class, "cmdAction", false, "CMD_ACTION");
        public final static org.greenrobot.greendao.Property IsRecommend = new org.greenrobot.greendao.Property(85, boolean.class, "isRecommend", false, "IS_RECOMMEND");
        public final static org.greenrobot.greendao.Property Recommend_tag = new org.greenrobot.greendao.Property(86, String.class, "recommend_tag", false, "RECOMMEND_TAG");
        public final static org.greenrobot.greendao.Property Read_status = new org.greenrobot.greendao.Property(87, int.class, "read_status", false, "READ_STATUS");
        public final static org.greenrobot.greendao.Property Dy_desc = new org.greenrobot.greendao.Property(88, String.class, "dy_desc", false, "DY_DESC");
        public final static org.greenrobot.greendao.Property Cover_tag = new org.greenrobot.greendao.Property(89, String.class, "cover_tag", false, "COVER_TAG");
        public final static org.greenrobot.greendao.Property Author = new org.greenrobot.greendao.Property(90, String.class, "author", false, "AUTHOR");
        public final static org.greenrobot.greendao.Property Dy_read_count = new org.greenrobot.greendao.Property(91, String.class, "dy_read_count", false, "DY_READ_COUNT");
        public final static org.greenrobot.greendao.Property Dy_group = new org.greenrobot.greendao.Property(92, String.class, "dy_group", false, "DY_GROUP");
        public final static org.greenrobot.greendao.Property E_book_type = new org.greenrobot.greendao.Property(93, String.class, "e_book_type", false, "E_BOOK_TYPE");
        public final static org.greenrobot.greendao.Property Content_url = new org.greenrobot.greendao.Property(94, String.class, "content_url", false, "CONTENT_URL");


        public final static org.greenrobot.greendao.Property Dy_web_url = new org.greenrobot.greendao.Property(95, String.class, "dy_web_url", false, "DY_WEB_URL");
        public final static org.greenrobot.greendao.Property Book_tag = new org.greenrobot.greendao.Property(96, String.class, "book_tag", false, "BOOK_TAG");
        public final static org.greenrobot.greendao.Property Grade_cn = new org.greenrobot.greendao.Property(97, String.class, "grade_cn", false, "GRADE_CN");
        public final static org.greenrobot.greendao.Property Detail_url = new org.greenrobot.greendao.Property(98, String.class, "detail_url", false, "DETAIL_URL");
        public final static org.greenrobot.greendao.Property Show_nb_copyright = new org.greenrobot.greendao.Property(99, boolean.class, "show_nb_copyright", false, "SHOW_NB_COPYRIGHT");
        /**
         * Highest ordinal, 100: it becomes bind parameter 101 and cursor column offset + 100, the
         * last entry in each list, and its column closes the CREATE TABLE statement.
         */
        public final static org.greenrobot.greendao.Property Buy_tips = new org.greenrobot.greendao.Property(100, String.class, "buy_tips", false, "BUY_TIPS");
    }


    /**
     * Converter instances live as long as the DAO and are used both when binding and when reading.
     * None is ever handed a null value by this class, because bindValues skips null fields and
     * readEntity checks isNull before calling a converter.
     */
    private final BookListItem.StringConverter theme_namesConverter = new BookListItem.StringConverter();
    /**
     * Turns the list of ChooseBookItem objects into the text stored in NEED_CHOOSE_PREVIEW_LIST,
     * and that text back into a list on reading.
     */
    private final BookListItem.MyChooseListConverent need_choose_preview_listConverter = new BookListItem.MyChooseListConverent();
    /**
     * Turns the list of ToolBean objects into the text stored in TOOL_LIST and back.
     */
    private final BookListItem.MyToolBeanConverent tool_listConverter = new BookListItem.MyToolBeanConverent();
    /**
     * Two instances of the same converter type follow, one each for TOOL_MORE_ITEM and
     * TOOL_DELETE_ITEM; each converts a single ToolBean rather than a list.
     */
    private final BookListItem.MyToolItemBeanConverent tool_more_itemConverter = new BookListItem.MyToolItemBeanConverent();
    private final BookListItem.MyToolItemBeanConverent tool_delete_itemConverter = new BookListItem.MyToolItemBeanConverent();
    /**
     * Three MyWxShareConverent instances, one each for WXSHARE, WXSHARE_MAIN and
     * MAGIC_BOOK_INTRO_ACTION; all three convert a JsonObject.
     */
    private final BookListItem.MyWxShareConverent wxshareConverter = new BookListItem.MyWxShareConverent();
    private final BookListItem.MyWxShareConverent wxshare_mainConverter = new BookListItem.MyWxShareConverent();
    private final BookListItem.MyWxShareConverent magic_book_intro_actionConverter = new BookListItem.MyWxShareConverent();
    /**
     * Typed as a JsonElementConverent; bindValues hands it the JsonObject from getQuick_action,
     * and readEntity passes its result to the entity's quick_action field.
     */
    private final BookListItem.JsonElementConverent quick_actionConverter = new BookListItem.JsonElementConverent();
    /**
     * Converts the single BtnPro value held in BTN_PRO.
     */
    private final BookListItem.MyBtnProConverent btn_proConverter = new BookListItem.MyBtnProConverent();

    /**
     * Converts the single BuyTips value held in BUY_TIPS, the last column.
     */
    private final BookListItem.BuyTipsConverter buy_tipsConverter = new BookListItem.BuyTipsConverter();

    /**
     * Builds the DAO from a DaoConfig alone, without a session; AbstractDao takes the database and
     * the table's column information from the config.
     */
    public BookListItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant for a DAO that belongs to a DaoSession, which AbstractDao keeps alongside the
     * config.
     */
    public BookListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only on request, so with ifNotExists false a call on a database
        // that already has this table makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must equal the Properties ordinals, which the trailing comments give.
        // Object fields get nullable TEXT columns, while primitive int, long and boolean fields
        // get INTEGER NOT NULL, matching bindValues, which always binds primitives and leaves null
        // objects unbound. The whole statement runs in a single execSQL call.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LIST_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOKID\" TEXT UNIQUE ," + // 1: bookid
                "\"PEP_BOOKID\" TEXT," + // 2: pep_bookid
                "\"ERROR\" TEXT," + // 3: error
                "\"VDIR\" TEXT," + // 4: vdir
                "\"READCOUNT\" INTEGER NOT NULL ," + // 5: readcount
                "\"PATH\" TEXT," + // 6: path
                "\"ITEMNAME\" TEXT," + // 7: itemname
                "\"SUBTITLE\" TEXT," + // 8: subtitle
                "\"GRADE\" TEXT," + // 9: grade
                "\"ICON\" TEXT," + // 10: icon
                "\"DOWNLOADURL\" TEXT," + // 11: downloadurl
                "\"BACKUP\" TEXT," + // 12: backup
                "\"CATALOGUEURL\" TEXT," + // 13: catalogueurl
                "\"MODIFYTIME\" TEXT," + // 14: modifytime
                "\"BOOKNAME\" TEXT," + // 15: bookname
                "\"THEME_NAMES\" TEXT," + // 16: theme_names
                "\"CLICKREAD\" INTEGER NOT NULL ," + // 17: clickread
                "\"UPDATEFLAG\" INTEGER NOT NULL ," + // 18: updateflag
                "\"HIQ\" INTEGER NOT NULL ," + // 19: hiq
                "\"SPOKEN_TEST\" INTEGER NOT NULL ," + // 20: spoken_test
                "\"ORAL_LESSON_ID\" INTEGER NOT NULL ," + // 21: oral_lesson_id
                "\"EVALUATION\" INTEGER NOT NULL ," + // 22: evaluation
                "\"TAPE_CLICK\" INTEGER NOT NULL ," + // 23: tape_click
                "\"APP_LIMIT_VERSION\" TEXT," + // 24: app_limit_version
                "\"CHARGE\" INTEGER NOT NULL ," + // 25: charge
                "\"ISLOGIN_EXPERIENCE\" INTEGER NOT NULL ," + // 26: islogin_experience
                "\"ISLOGIN_DOWNLOAD\" INTEGER NOT NULL ," + // 27: islogin_download
                "\"PUBLISH_BOOKID\" TEXT," + // 28: publish_bookid
                "\"SDK_ID\" TEXT," + // 29: sdk_id
                "\"CLICKTYPE\" TEXT," + // 30: clicktype
                "\"CATEGORY\" TEXT," + // 31: category
                "\"BOOK_KIND\" TEXT," + // 32: book_kind
                "\"CATEGORY_LESSON\" TEXT," + // 33: category_lesson
                "\"BOOKTYPE\" INTEGER NOT NULL ," + // 34: booktype
                "\"RELATE_PSCHOOL_TAB\" TEXT," + // 35: relate_pschool_tab
                "\"PUBLISHER\" TEXT," + // 36: publisher
                "\"PUBLISH_NAME\" TEXT," + // 37: publish_name
                "\"BOOK_MEMO\" TEXT," + // 38: book_memo
                "\"BELONG\" TEXT," + // 39: belong
                "\"ITEM_TITLE\" TEXT," + // 40: item_title
                "\"TERM_START_DATE\" TEXT," + // 41: term_start_date
                "\"ITEM_ORDER_TITLE\" TEXT," + // 42: item_order_title
                "\"BOOK_VERSION\" TEXT," + // 43: book_version
                "\"JSONURL\" TEXT," + // 44: jsonurl
                "\"CORNER_IMG\" TEXT," + // 45: corner_img
                "\"CORNER_IMG2\" TEXT," + // 46: corner_img2
                "\"PDF_BOOKID\" TEXT," + // 47: pdf_bookid
                "\"ISMORE3_4\" INTEGER NOT NULL ," + // 48: ismore3_4
                "\"KIND\" TEXT," + // 49: kind
                "\"CUBE_JSON_URL\" TEXT," + // 50: cube_json_url
                "\"CUBE_INFO_URL\" TEXT," + // 51: cube_info_url
                "\"CUBE_DETAIL_URL\" TEXT," + // 52: cube_detail_url
                "\"APPVER_LIMIT\" INTEGER NOT NULL ," + // 53: appver_limit
                "\"NEED_CHOOSE_PREVIEW_LIST\" TEXT," + // 54: need_choose_preview_list
                "\"TOOL_LIST\" TEXT," + // 55: tool_list
                "\"TOOL_MORE_ITEM\" TEXT," + // 56: tool_more_item
                "\"TOOL_DELETE_ITEM\" TEXT," + // 57: tool_delete_item
                "\"WXSHARE\" TEXT," + // 58: wxshare
                "\"WXSHARE_MAIN\" TEXT," + // 59: wxshare_main
                "\"MAGIC_BOOK_INTRO_ACTION\" TEXT," + // 60: magic_book_intro_action
                "\"BOOK_ICON\" TEXT," + // 61: book_icon
                "\"PRICE\" TEXT," + // 62: price
                "\"BOOK_ICON_ACTION\" TEXT," + // 63: book_icon_action
                "\"BOOK_STUDY_TIME\" TEXT," + // 64: book_study_time
                "\"BOOK_STUDY_COUNT\" TEXT," + // 65: book_study_count
                "\"BOOK_EXPIRE_DATE\" TEXT," + // 66: book_expire_date
                "\"BOOK_STUDY_DURATION\" INTEGER NOT NULL ," + // 67: book_study_duration
                "\"QUICK_ACTION\" TEXT," + // 68: quick_action
                "\"BTN_TEXT\" TEXT," + // 69: btn_text
                "\"BTN_TEXT_JSON\" TEXT," + // 70: btn_text_json
                "\"BTN_ACTION\" TEXT," + // 71: btn_action
                "\"BTN_PRO\" TEXT," + // 72: btn_pro
                "\"MP4_URL\" TEXT," + // 73: mp4_url
                "\"ORDER_STATE\" TEXT," + // 74: order_state
                "\"ISNEWBUY_YUEDU\" INTEGER NOT NULL ," + // 75: isnewbuy_yuedu
                "\"DOWNLOAD\" INTEGER NOT NULL ," + // 76: download
                "\"IS_ORDERED\" INTEGER NOT NULL ," + // 77: isOrdered
                "\"IS_SUGGEST\" INTEGER NOT NULL ," + // 78: isSuggest
                "\"STATUS\" INTEGER NOT NULL ," + // 79: status
                "\"RATE\" INTEGER NOT NULL ," + // 80: rate
                "\"ORDER_STARTTIME\" INTEGER NOT NULL ," + // 81: order_starttime
                "\"OPEN_BOOK_TIME\" INTEGER NOT NULL ," + // 82: openBookTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 83: add_time
                "\"CMD_ACTION\" TEXT," + // 84: cmdAction
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 85: isRecommend
                "\"RECOMMEND_TAG\" TEXT," + // 86: recommend_tag
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 87: read_status
                "\"DY_DESC\" TEXT," + // 88: dy_desc
                "\"COVER_TAG\" TEXT," + // 89: cover_tag
                "\"AUTHOR\" TEXT," + // 90: author
                "\"DY_READ_COUNT\" TEXT," + // 91: dy_read_count
                "\"DY_GROUP\" TEXT," + // 92: dy_group
                "\"E_BOOK_TYPE\" TEXT," + // 93: e_book_type
                "\"CONTENT_URL\" TEXT," + // 94: content_url
                "\"DY_WEB_URL\" TEXT," + // 95: dy_web_url
                "\"BOOK_TAG\" TEXT," + // 96: book_tag
                "\"GRADE_CN\" TEXT," + // 97: grade_cn
                "\"DETAIL_URL\" TEXT," + // 98: detail_url
                "\"SHOW_NB_COPYRIGHT\" INTEGER NOT NULL ," + // 99: show_nb_copyright
                "\"BUY_TIPS\" TEXT);"); // 100: buy_tips
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LIST_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into the statement's parameters, parameter n + 1 for
     * property ordinal n, through greenDAO's statement wrapper. Non-null object fields are bound
     * as strings, converted fields first pass through their converter, booleans become 1 or 0, and
     * int or long fields are bound as numbers. Null object fields are left unbound and so reach
     * SQLite as NULL. The SQLiteStatement overload below repeats the same steps and must stay
     * identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookListItem entity) {
        // A statement can be reused for many entities, so old bindings are cleared first; without
        // this a null field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the _id parameter is NULL and SQLite picks the next row id
        // on insert; updateKeyAfterInsert later copies that id onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Strings are bound unchanged. Example: bookid "b1" goes to parameter 2; a later plain
        // insert with "b1" breaks the UNIQUE constraint, while an INSERT OR REPLACE deletes the
        // older row holding "b1".
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }

        String pep_bookid = entity.getPep_bookid();
        if (pep_bookid != null) {
            stmt.bindString(3, pep_bookid);
        }

        String error = entity.getError();
        if (error != null) {
            stmt.bindString(4, error);
        }

        String vdir = entity.getVdir();
        if (vdir != null) {
            stmt.bindString(5, vdir);
        }
        // Primitive int, bound with no null check; bindLong widens it to long, so the value is
        // stored without loss.
        stmt.bindLong(6, entity.getReadcount());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(8, itemname);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(9, subtitle);
        }

        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(10, grade);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }

        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(12, downloadurl);
        }

        String backup = entity.getBackup();
        if (backup != null) {
            stmt.bindString(13, backup);
        }

        String catalogueurl = entity.getCatalogueurl();
        if (catalogueurl != null) {
            stmt.bindString(14, catalogueurl);
        }

        String modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindString(15, modifytime);
        }

        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(16, bookname);
        }

        // The list becomes one string before binding. An empty list is not null, so it still
        // passes through the converter and is stored as whatever text the converter returns for
        // it.
        List<String> theme_names = entity.getTheme_names();
        if (theme_names != null) {
            stmt.bindString(17, theme_namesConverter.convertToDatabaseValue(theme_names));
        }
        // Booleans are bound as 1L for true and 0L for false. Example: clickread true, ordinal 17,
        // binds 1 at parameter 18; readEntity later sees getShort(offset + 17) equal to 1 and
        // rebuilds true.
        stmt.bindLong(18, entity.getClickread() ? 1L : 0L);
        stmt.bindLong(19, entity.getUpdateflag() ? 1L : 0L);
        stmt.bindLong(20, entity.getHiq() ? 1L : 0L);
        stmt.bindLong(21, entity.getSpoken_test() ? 1L : 0L);
        // Oral_lesson_id sits among boolean columns but is an int, so it is bound as its number
        // rather than as 1 or 0.
        stmt.bindLong(22, entity.getOral_lesson_id());
        stmt.bindLong(23, entity.getEvaluation() ? 1L : 0L);
        stmt.bindLong(24, entity.getTape_click());

        String app_limit_version = entity.getApp_limit_version();
        if (app_limit_version != null) {
            stmt.bindString(25, app_limit_version);
        }
        stmt.bindLong(26, entity.getCharge() ? 1L : 0L);
        stmt.bindLong(27, entity.getIslogin_experience() ? 1L : 0L);
        stmt.bindLong(28, entity.getIslogin_download() ? 1L : 0L);

        String publish_bookid = entity.getPublish_bookid();
        if (publish_bookid != null) {
            stmt.bindString(29, publish_bookid);
        }

        String sdk_id = entity.getSdk_id();
        if (sdk_id != null) {
            stmt.bindString(30, sdk_id);
        }

        String clicktype = entity.getClicktype();
        if (clicktype != null) {
            stmt.bindString(31, clicktype);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(32, category);
        }

        String book_kind = entity.getBook_kind();
        if (book_kind != null) {
            stmt.bindString(33, book_kind);
        }

        String category_lesson = entity.getCategory_lesson();
        if (category_lesson != null) {
            stmt.bindString(34, category_lesson);
        }
        stmt.bindLong(35, entity.getBooktype());

        String relate_pschool_tab = entity.getRelate_pschool_tab();
        if (relate_pschool_tab != null) {
            stmt.bindString(36, relate_pschool_tab);
        }

        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(37, publisher);
        }

        String publish_name = entity.getPublish_name();
        if (publish_name != null) {
            stmt.bindString(38, publish_name);
        }

        String book_memo = entity.getBook_memo();
        if (book_memo != null) {
            stmt.bindString(39, book_memo);
        }

        String belong = entity.getBelong();
        if (belong != null) {
            stmt.bindString(40, belong);
        }

        String item_title = entity.getItem_title();
        if (item_title != null) {
            stmt.bindString(41, item_title);
        }

        String term_start_date = entity.getTerm_start_date();
        if (term_start_date != null) {
            stmt.bindString(42, term_start_date);
        }

        String item_order_title = entity.getItem_order_title();
        if (item_order_title != null) {
            stmt.bindString(43, item_order_title);
        }

        String book_version = entity.getBook_version();
        if (book_version != null) {
            stmt.bindString(44, book_version);
        }

        String jsonurl = entity.getJsonurl();
        if (jsonurl != null) {
            stmt.bindString(45, jsonurl);
        }

        String corner_img = entity.getCorner_img();
        if (corner_img != null) {
            stmt.bindString(46, corner_img);
        }

        String corner_img2 = entity.getCorner_img2();
        if (corner_img2 != null) {
            stmt.bindString(47, corner_img2);
        }

        String pdf_bookid = entity.getPdf_bookid();
        if (pdf_bookid != null) {
            stmt.bindString(48, pdf_bookid);
        }
        // Ismore3_4 has ordinal 48, so it binds at parameter 48 + 1 = 49, as 1 or 0.
        stmt.bindLong(49, entity.getIsmore3_4() ? 1L : 0L);

        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(50, kind);
        }

        String cube_json_url = entity.getCube_json_url();
        if (cube_json_url != null) {
            stmt.bindString(51, cube_json_url);
        }

        String cube_info_url = entity.getCube_info_url();
        if (cube_info_url != null) {
            stmt.bindString(52, cube_info_url);
        }

        String cube_detail_url = entity.getCube_detail_url();
        if (cube_detail_url != null) {
            stmt.bindString(53, cube_detail_url);
        }
        stmt.bindLong(54, entity.getAppver_limit());

        // Every converted field follows the same pattern: null leaves the parameter NULL, anything
        // else becomes the converter's string. Here ordinal 54 gives parameter 55.
        List<BookListItem.ChooseBookItem> need_choose_preview_list = entity.getNeed_choose_preview_list();
        if (need_choose_preview_list != null) {
            stmt.bindString(55, need_choose_preview_listConverter.convertToDatabaseValue(need_choose_preview_list));
        }

        List<BookListItem.ToolBean> tool_list = entity.getTool_list();
        if (tool_list != null) {
            stmt.bindString(56, tool_listConverter.convertToDatabaseValue(tool_list));
        }

        // Tool_more_item and tool_delete_item hold the same type but use separate converter
        // fields, one per column, at parameters 57 and 58.
        BookListItem.ToolBean tool_more_item = entity.getTool_more_item();
        if (tool_more_item != null) {
            stmt.bindString(57, tool_more_itemConverter.convertToDatabaseValue(tool_more_item));
        }

        BookListItem.ToolBean tool_delete_item = entity.getTool_delete_item();
        if (tool_delete_item != null) {
            stmt.bindString(58, tool_delete_itemConverter.convertToDatabaseValue(tool_delete_item));
        }

        // The three JsonObject fields, at parameters 59, 60 and 61, each go through their own
        // MyWxShareConverent instance.
        JsonObject wxshare = entity.getWxshare();
        if (wxshare != null) {
            stmt.bindString(59, wxshareConverter.convertToDatabaseValue(wxshare));
        }

        JsonObject wxshare_main = entity.getWxshare_main();
        if (wxshare_main != null) {
            stmt.bindString(60, wxshare_mainConverter.convertToDatabaseValue(wxshare_main));
        }

        JsonObject magic_book_intro_action = entity.getMagic_book_intro_action();
        if (magic_book_intro_action != null) {
            stmt.bindString(61, magic_book_intro_actionConverter.convertToDatabaseValue(magic_book_intro_action));
        }

        String book_icon = entity.getBook_icon();
        if (book_icon != null) {
            stmt.bindString(62, book_icon);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(63, price);
        }

        String book_icon_action = entity.getBook_icon_action();
        if (book_icon_action != null) {
            stmt.bindString(64, book_icon_action);
        }

        String book_study_time = entity.getBook_study_time();
        if (book_study_time != null) {
            stmt.bindString(65, book_study_time);
        }

        String book_study_count = entity.getBook_study_count();
        if (book_study_count != null) {
            stmt.bindString(66, book_study_count);
        }

        String book_expire_date = entity.getBook_expire_date();
        if (book_expire_date != null) {
            stmt.bindString(67, book_expire_date);
        }
        // Book_study_duration is a primitive long and is always bound, so rows written here never
        // hold NULL in that column.
        stmt.bindLong(68, entity.getBook_study_duration());

        // The JsonObject from the entity is handed to the JsonElementConverent; JsonObject is a
        // kind of Gson JsonElement, so one converter type covers it.
        JsonObject quick_action = entity.getQuick_action();
        if (quick_action != null) {
            stmt.bindString(69, quick_actionConverter.convertToDatabaseValue(quick_action));
        }

        String btn_text = entity.getBtn_text();
        if (btn_text != null) {
            stmt.bindString(70, btn_text);
        }

        String btn_text_json = entity.getBtn_text_json();
        if (btn_text_json != null) {
            stmt.bindString(71, btn_text_json);
        }

        String btn_action = entity.getBtn_action();
        if (btn_action != null) {
            stmt.bindString(72, btn_action);
        }

        // BtnPro is converted to text and bound at parameter 73 only when present.
        BookListItem.BtnPro btn_pro = entity.getBtn_pro();
        if (btn_pro != null) {
            stmt.bindString(73, btn_proConverter.convertToDatabaseValue(btn_pro));
        }

        String mp4_url = entity.getMp4_url();
        if (mp4_url != null) {
            stmt.bindString(74, mp4_url);
        }

        String order_state = entity.getOrder_state();
        if (order_state != null) {
            stmt.bindString(75, order_state);
        }
        // Nine primitive fields follow with no null checks, at parameters 76 through 84 without
        // gaps: booleans as 1 or 0, ints and longs as their numbers.
        stmt.bindLong(76, entity.getIsnewbuy_yuedu() ? 1L : 0L);
        stmt.bindLong(77, entity.getDownload());
        stmt.bindLong(78, entity.getIsOrdered() ? 1L : 0L);
        stmt.bindLong(79, entity.getIsSuggest());
        stmt.bindLong(80, entity.getStatus());
        stmt.bindLong(81, entity.getRate());
        // Order_starttime, openBookTime and add_time are longs and are bound as they are, with no
        // conversion.
        stmt.bindLong(82, entity.getOrder_starttime());
        stmt.bindLong(83, entity.getOpenBookTime());
        stmt.bindLong(84, entity.getAdd_time());

        String cmdAction = entity.getCmdAction();
        if (cmdAction != null) {
            stmt.bindString(85, cmdAction);
        }
        stmt.bindLong(86, entity.getIsRecommend() ? 1L : 0L);

        String recommend_tag = entity.getRecommend_tag();
        if (recommend_tag != null) {
            stmt.bindString(87, recommend_tag);
        }
        stmt.bindLong(88, entity.getRead_status());

        String dy_desc = entity.getDy_desc();
        if (dy_desc != null) {
            stmt.bindString(89, dy_desc);
        }

        String cover_tag = entity.getCover_tag();
        if (cover_tag != null) {
            stmt.bindString(90, cover_tag);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(91, author);
        }

        String dy_read_count = entity.getDy_read_count();
        if (dy_read_count != null) {
            stmt.bindString(92, dy_read_count);
        }

        String dy_group = entity.getDy_group();
        if (dy_group != null) {
            stmt.bindString(93, dy_group);
        }

        String e_book_type = entity.getE_book_type();
        if (e_book_type != null) {
            stmt.bindString(94, e_book_type);
        }

        String content_url = entity.getContent_url();
        if (content_url != null) {
            stmt.bindString(95, content_url);
        }

        String dy_web_url = entity.getDy_web_url();
        if (dy_web_url != null) {
            stmt.bindString(96, dy_web_url);
        }

        String book_tag = entity.getBook_tag();
        if (book_tag != null) {
            stmt.bindString(97, book_tag);
        }

        String grade_cn = entity.getGrade_cn();
        if (grade_cn != null) {
            stmt.bindString(98, grade_cn);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(99, detail_url);
        }
        // Show_nb_copyright, ordinal 99, is the last primitive column and binds at parameter 100.
        stmt.bindLong(100, entity.getShow_nb_copyright() ? 1L : 0L);

        // Buy_tips closes the list at parameter 101, matching the 101 columns of createTable.
        BookListItem.BuyTips buy_tips = entity.getBuy_tips();
        if (buy_tips != null) {
            stmt.bindString(101, buy_tipsConverter.convertToDatabaseValue(buy_tips));
        }

    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement
     * directly for when AbstractDao works on a raw Android statement. Column order, converters and
     * null handling must match the other overload exactly, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookListItem entity) {
        // Cleared for the same reason as in the other overload: a reused statement must not carry
        // the previous entity's bindings into fields left unbound as null.
        stmt.clearBindings();

        // A null id again stays unbound, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }

        String pep_bookid = entity.getPep_bookid();
        if (pep_bookid != null) {
            stmt.bindString(3, pep_bookid);
        }

        String error = entity.getError();
        if (error != null) {
            stmt.bindString(4, error);
        }

        String vdir = entity.getVdir();
        if (vdir != null) {
            stmt.bindString(5, vdir);
        }
        stmt.bindLong(6, entity.getReadcount());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(8, itemname);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(9, subtitle);
        }

        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(10, grade);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }

        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(12, downloadurl);
        }

        String backup = entity.getBackup();
        if (backup != null) {
            stmt.bindString(13, backup);
        }

        String catalogueurl = entity.getCatalogueurl();
        if (catalogueurl != null) {
            stmt.bindString(14, catalogueurl);
        }

        String modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindString(15, modifytime);
        }

        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(16, bookname);
        }

        // Converted with the same converter as in the other overload, so rows read back the same
        // whichever path wrote them.
        List<String> theme_names = entity.getTheme_names();
        if (theme_names != null) {
            stmt.bindString(17, theme_namesConverter.convertToDatabaseValue(theme_names));
        }
        // Same 1 or 0 encoding for booleans as in the other overload.
        stmt.bindLong(18, entity.getClickread() ? 1L : 0L);
        stmt.bindLong(19, entity.getUpdateflag() ? 1L : 0L);
        stmt.bindLong(20, entity.getHiq() ? 1L : 0L);
        stmt.bindLong(21, entity.getSpoken_test() ? 1L : 0L);
        stmt.bindLong(22, entity.getOral_lesson_id());
        stmt.bindLong(23, entity.getEvaluation() ? 1L : 0L);
        stmt.bindLong(24, entity.getTape_click());

        String app_limit_version = entity.getApp_limit_version();
        if (app_limit_version != null) {
            stmt.bindString(25, app_limit_version);
        }
        stmt.bindLong(26, entity.getCharge() ? 1L : 0L);
        stmt.bindLong(27, entity.getIslogin_experience() ? 1L : 0L);
        stmt.bindLong(28, entity.getIslogin_download() ? 1L : 0L);

        String publish_bookid = entity.getPublish_bookid();
        if (publish_bookid != null) {
            stmt.bindString(29, publish_bookid);
        }

        String sdk_id = entity.getSdk_id();
        if (sdk_id != null) {
            stmt.bindString(30, sdk_id);
        }

        String clicktype = entity.getClicktype();
        if (clicktype != null) {
            stmt.bindString(31, clicktype);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(32, category);
        }

        String book_kind = entity.getBook_kind();
        if (book_kind != null) {
            stmt.bindString(33, book_kind);
        }

        String category_lesson = entity.getCategory_lesson();
        if (category_lesson != null) {
            stmt.bindString(34, category_lesson);
        }
        stmt.bindLong(35, entity.getBooktype());

        String relate_pschool_tab = entity.getRelate_pschool_tab();
        if (relate_pschool_tab != null) {
            stmt.bindString(36, relate_pschool_tab);
        }

        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(37, publisher);
        }

        String publish_name = entity.getPublish_name();
        if (publish_name != null) {
            stmt.bindString(38, publish_name);
        }

        String book_memo = entity.getBook_memo();
        if (book_memo != null) {
            stmt.bindString(39, book_memo);
        }

        String belong = entity.getBelong();
        if (belong != null) {
            stmt.bindString(40, belong);
        }

        String item_title = entity.getItem_title();
        if (item_title != null) {
            stmt.bindString(41, item_title);
        }

        String term_start_date = entity.getTerm_start_date();
        if (term_start_date != null) {
            stmt.bindString(42, term_start_date);
        }

        String item_order_title = entity.getItem_order_title();
        if (item_order_title != null) {
            stmt.bindString(43, item_order_title);
        }

        String book_version = entity.getBook_version();
        if (book_version != null) {
            stmt.bindString(44, book_version);
        }

        String jsonurl = entity.getJsonurl();
        if (jsonurl != null) {
            stmt.bindString(45, jsonurl);
        }

        String corner_img = entity.getCorner_img();
        if (corner_img != null) {
            stmt.bindString(46, corner_img);
        }

        String corner_img2 = entity.getCorner_img2();
        if (corner_img2 != null) {
            stmt.bindString(47, corner_img2);
        }

        String pdf_bookid = entity.getPdf_bookid();
        if (pdf_bookid != null) {
            stmt.bindString(48, pdf_bookid);
        }
        stmt.bindLong(49, entity.getIsmore3_4() ? 1L : 0L);

        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(50, kind);
        }

        String cube_json_url = entity.getCube_json_url();
        if (cube_json_url != null) {
            stmt.bindString(51, cube_json_url);
        }

        String cube_info_url = entity.getCube_info_url();
        if (cube_info_url != null) {
            stmt.bindString(52, cube_info_url);
        }

        String cube_detail_url = entity.getCube_detail_url();
        if (cube_detail_url != null) {
            stmt.bindString(53, cube_detail_url);
        }
        stmt.bindLong(54, entity.getAppver_limit());

        List<BookListItem.ChooseBookItem> need_choose_preview_list = entity.getNeed_choose_preview_list();
        if (need_choose_preview_list != null) {
            stmt.bindString(55, need_choose_preview_listConverter.convertToDatabaseValue(need_choose_preview_list));
        }

        List<BookListItem.ToolBean> tool_list = entity.getTool_list();
        if (tool_list != null) {
            stmt.bindString(56, tool_listConverter.convertToDatabaseValue(tool_list));
        }

        BookListItem.ToolBean tool_more_item = entity.getTool_more_item();
        if (tool_more_item != null) {
            stmt.bindString(57, tool_more_itemConverter.convertToDatabaseValue(tool_more_item));
        }

        BookListItem.ToolBean tool_delete_item = entity.getTool_delete_item();
        if (tool_delete_item != null) {
            stmt.bindString(58, tool_delete_itemConverter.convertToDatabaseValue(tool_delete_item));
        }

        JsonObject wxshare = entity.getWxshare();
        if (wxshare != null) {
            stmt.bindString(59, wxshareConverter.convertToDatabaseValue(wxshare));
        }

        JsonObject wxshare_main = entity.getWxshare_main();
        if (wxshare_main != null) {
            stmt.bindString(60, wxshare_mainConverter.convertToDatabaseValue(wxshare_main));
        }

        JsonObject magic_book_intro_action = entity.getMagic_book_intro_action();
        if (magic_book_intro_action != null) {
            stmt.bindString(61, magic_book_intro_actionConverter.convertToDatabaseValue(magic_book_intro_action));
        }

        String book_icon = entity.getBook_icon();
        if (book_icon != null) {
            stmt.bindString(62, book_icon);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(63, price);
        }

        String book_icon_action = entity.getBook_icon_action();
        if (book_icon_action != null) {
            stmt.bindString(64, book_icon_action);
        }

        String book_study_time = entity.getBook_study_time();
        if (book_study_time != null) {
            stmt.bindString(65, book_study_time);
        }

        String book_study_count = entity.getBook_study_count();
        if (book_study_count != null) {
            stmt.bindString(66, book_study_count);
        }

        String book_expire_date = entity.getBook_expire_date();
        if (book_expire_date != null) {
            stmt.bindString(67, book_expire_date);
        }
        stmt.bindLong(68, entity.getBook_study_duration());

        JsonObject quick_action = entity.getQuick_action();
        if (quick_action != null) {
            stmt.bindString(69, quick_actionConverter.convertToDatabaseValue(quick_action));
        }

        String btn_text = entity.getBtn_text();
        if (btn_text != null) {
            stmt.bindString(70, btn_text);
        }

        String btn_text_json = entity.getBtn_text_json();
        if (btn_text_json != null) {
            stmt.bindString(71, btn_text_json);
        }

        String btn_action = entity.getBtn_action();
        if (btn_action != null) {
            stmt.bindString(72, btn_action);
        }

        BookListItem.BtnPro btn_pro = entity.getBtn_pro();
        if (btn_pro != null) {
            stmt.bindString(73, btn_proConverter.convertToDatabaseValue(btn_pro));
        }

        String mp4_url = entity.getMp4_url();
        if (mp4_url != null) {
            stmt.bindString(74, mp4_url);
        }

        String order_state = entity.getOrder_state();
        if (order_state != null) {
            stmt.bindString(75, order_state);
        }
        stmt.bindLong(76, entity.getIsnewbuy_yuedu() ? 1L : 0L);
        stmt.bindLong(77, entity.getDownload());
        stmt.bindLong(78, entity.getIsOrdered() ? 1L : 0L);
        stmt.bindLong(79, entity.getIsSuggest());
        stmt.bindLong(80, entity.getStatus());
        stmt.bindLong(81, entity.getRate());
        stmt.bindLong(82, entity.getOrder_starttime());
        stmt.bindLong(83, entity.getOpenBookTime());
        stmt.bindLong(84, entity.getAdd_time());

        String cmdAction = entity.getCmdAction();
        if (cmdAction != null) {
            stmt.bindString(85, cmdAction);
        }
        stmt.bindLong(86, entity.getIsRecommend() ? 1L : 0L);

        String recommend_tag = entity.getRecommend_tag();
        if (recommend_tag != null) {
            stmt.bindString(87, recommend_tag);
        }
        stmt.bindLong(88, entity.getRead_status());

        String dy_desc = entity.getDy_desc();
        if (dy_desc != null) {
            stmt.bindString(89, dy_desc);
        }

        String cover_tag = entity.getCover_tag();
        if (cover_tag != null) {
            stmt.bindString(90, cover_tag);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(91, author);
        }

        String dy_read_count = entity.getDy_read_count();
        if (dy_read_count != null) {
            stmt.bindString(92, dy_read_count);
        }

        String dy_group = entity.getDy_group();
        if (dy_group != null) {
            stmt.bindString(93, dy_group);
        }

        String e_book_type = entity.getE_book_type();
        if (e_book_type != null) {
            stmt.bindString(94, e_book_type);
        }

        String content_url = entity.getContent_url();
        if (content_url != null) {
            stmt.bindString(95, content_url);
        }

        String dy_web_url = entity.getDy_web_url();
        if (dy_web_url != null) {
            stmt.bindString(96, dy_web_url);
        }

        String book_tag = entity.getBook_tag();
        if (book_tag != null) {
            stmt.bindString(97, book_tag);
        }

        String grade_cn = entity.getGrade_cn();
        if (grade_cn != null) {
            stmt.bindString(98, grade_cn);
        }

        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(99, detail_url);
        }
        stmt.bindLong(100, entity.getShow_nb_copyright() ? 1L : 0L);

        // Last binding, parameter 101, mirroring the final step of the other overload.
        BookListItem.BuyTips buy_tips = entity.getBuy_tips();
        if (buy_tips != null) {
            stmt.bindString(101, buy_tipsConverter.convertToDatabaseValue(buy_tips));
        }

    }

    /**
     * Reads only the key from the first column of this entity's block in the cursor; isNull is
     * checked first, so a NULL key comes back as null instead of as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, reading columns offset + 0 through offset + 100.
     * The offset lets the row start after other columns. For example, with offset 3, bookid comes
     * from column 4. Object columns are checked with isNull so that NULL becomes null, converted
     * columns go through their converter only when not NULL, booleans come from getShort(...) !=
     * 0, and primitive numbers are read directly.
     */
    @Override
    public BookListItem readEntity(Cursor cursor, int offset) {
        // Arguments must follow the BookListItem constructor's parameter order exactly. Many
        // neighbouring parameters are Strings, so swapping two would still compile but would put
        // values into the wrong fields.
        BookListItem entity = new BookListItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pep_bookid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // error
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vdir
                cursor.getInt(offset + 5), // readcount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subtitle
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // grade
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // icon
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downloadurl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backup
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // catalogueurl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // modifytime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bookname
                cursor.isNull(offset + 16) ? null : theme_namesConverter.convertToEntityProperty(cursor.getString(offset + 16)), // theme_names
                cursor.getShort(offset + 17) != 0, // clickread
                cursor.getShort(offset + 18) != 0, // updateflag
                cursor.getShort(offset + 19) != 0, // hiq
                cursor.getShort(offset + 20) != 0, // spoken_test
                cursor.getInt(offset + 21), // oral_lesson_id
                cursor.getShort(offset + 22) != 0, // evaluation
                cursor.getInt(offset + 23), // tape_click
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // app_limit_version
                cursor.getShort(offset + 25) != 0, // charge
                cursor.getShort(offset + 26) != 0, // islogin_experience
                cursor.getShort(offset + 27) != 0, // islogin_download
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // publish_bookid
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // sdk_id
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // clicktype
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // category
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // book_kind
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // category_lesson
                cursor.getInt(offset + 34), // booktype
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // relate_pschool_tab
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // publisher
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // publish_name
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // book_memo
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // belong
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // item_title
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // term_start_date
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // item_order_title
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // book_version
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // jsonurl
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // corner_img
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // corner_img2
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // pdf_bookid
                cursor.getShort(offset + 48) != 0, // ismore3_4
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // kind
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // cube_json_url
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // cube_info_url
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // cube_detail_url
                cursor.getInt(offset + 53), // appver_limit
                cursor.isNull(offset + 54) ? null : need_choose_preview_listConverter.convertToEntityProperty(cursor.getString(offset + 54)), // need_choose_preview_list
                cursor.isNull(offset + 55) ? null : tool_listConverter.convertToEntityProperty(cursor.getString(offset + 55)), // tool_list
                cursor.isNull(offset + 56) ? null : tool_more_itemConverter.convertToEntityProperty(cursor.getString(offset + 56)), // tool_more_item
                cursor.isNull(offset + 57) ? null : tool_delete_itemConverter.convertToEntityProperty(cursor.getString(offset + 57)), // tool_delete_item
                cursor.isNull(offset + 58) ? null : wxshareConverter.convertToEntityProperty(cursor.getString(offset + 58)), // wxshare
                cursor.isNull(offset + 59) ? null : wxshare_mainConverter.convertToEntityProperty(cursor.getString(offset + 59)), // wxshare_main
                cursor.isNull(offset + 60) ? null : magic_book_intro_actionConverter.convertToEntityProperty(cursor.getString(offset + 60)), // magic_book_intro_action
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // book_icon
                cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // price
                cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // book_icon_action
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // book_study_time
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // book_study_count
                cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // book_expire_date
                cursor.getLong(offset + 67), // book_study_duration
                cursor.isNull(offset + 68) ? null : quick_actionConverter.convertToEntityProperty(cursor.getString(offset + 68)), // quick_action
                cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // btn_text
                cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // btn_text_json
                cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // btn_action
                cursor.isNull(offset + 72) ? null : btn_proConverter.convertToEntityProperty(cursor.getString(offset + 72)), // btn_pro
                cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // mp4_url
                cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // order_state
                cursor.getShort(offset + 75) != 0, // isnewbuy_yuedu
                cursor.getInt(offset + 76), // download
                cursor.getShort(offset + 77) != 0, // isOrdered
                cursor.getInt(offset + 78), // isSuggest
                cursor.getInt(offset + 79), // status
                cursor.getInt(offset + 80), // rate
                cursor.getLong(offset + 81), // order_starttime
                cursor.getLong(offset + 82), // openBookTime
                cursor.getLong(offset + 83), // add_time
                cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // cmdAction
                cursor.getShort(offset + 85) != 0, // isRecommend
                cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // recommend_tag
                cursor.getInt(offset + 87), // read_status
                cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // dy_desc
                cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // cover_tag
                cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // author
                cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // dy_read_count
                cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // dy_group
                cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // e_book_type
                cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // content_url
                cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // dy_web_url
                cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // book_tag
                cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // grade_cn
                cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // detail_url
                cursor.getShort(offset + 99) != 0, // show_nb_copyright
                cursor.isNull(offset + 100) ? null : buy_tipsConverter.convertToEntityProperty(cursor.getString(offset + 100)) // buy_tips
        );
        // The returned entity already carries its id from column offset + 0, so getKey and hasKey
        // work on it at once.
        return entity;
    }

    /**
     * Refills an existing entity from a cursor row instead of making a new one, using setters in
     * the same column order as the constructor call above. Every field is overwritten, with null
     * wherever an object column is NULL, so nothing from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, BookListItem entity, int offset) {
        // Id is read first from offset + 0, the same column that readKey uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPep_bookid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setError(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVdir(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Primitive columns are read without an isNull check; createTable declares them NOT NULL,
        // so rows written by bindValues always hold a number here.
        entity.setReadcount(cursor.getInt(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubtitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGrade(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackup(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCatalogueurl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModifytime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBookname(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // As in the constructor path, the converter runs only when THEME_NAMES holds text; a NULL
        // column sets the field to null, not to an empty list.
        entity.setTheme_names(cursor.isNull(offset + 16) ? null : theme_namesConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        // getShort(...) != 0 treats any non-zero stored value as true, not just 1. Example: a
        // stored 1 gives true and a stored 0 gives false.
        entity.setClickread(cursor.getShort(offset + 17) != 0);
        entity.setUpdateflag(cursor.getShort(offset + 18) != 0);
        entity.setHiq(cursor.getShort(offset + 19) != 0);
        entity.setSpoken_test(cursor.getShort(offset + 20) != 0);
        entity.setOral_lesson_id(cursor.getInt(offset + 21));
        entity.setEvaluation(cursor.getShort(offset + 22) != 0);
        entity.setTape_click(cursor.getInt(offset + 23));
        entity.setApp_limit_version(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCharge(cursor.getShort(offset + 25) != 0);
        entity.setIslogin_experience(cursor.getShort(offset + 26) != 0);
        entity.setIslogin_download(cursor.getShort(offset + 27) != 0);
        entity.setPublish_bookid(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSdk_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setClicktype(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCategory(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBook_kind(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCategory_lesson(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBooktype(cursor.getInt(offset + 34));
        entity.setRelate_pschool_tab(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPublisher(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPublish_name(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBook_memo(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBelong(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setItem_title(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTerm_start_date(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setItem_order_title(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBook_version(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setJsonurl(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCorner_img(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCorner_img2(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setPdf_bookid(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setIsmore3_4(cursor.getShort(offset + 48) != 0);
        entity.setKind(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCube_json_url(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setCube_info_url(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setCube_detail_url(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setAppver_limit(cursor.getInt(offset + 53));
        // Converted columns 54 through 57 rebuild the choose list, the tool list and the two
        // single tool items, each with the converter instance that wrote it.
        entity.setNeed_choose_preview_list(cursor.isNull(offset + 54) ? null : need_choose_preview_listConverter.convertToEntityProperty(cursor.getString(offset + 54)));
        entity.setTool_list(cursor.isNull(offset + 55) ? null : tool_listConverter.convertToEntityProperty(cursor.getString(offset + 55)));
        entity.setTool_more_item(cursor.isNull(offset + 56) ? null : tool_more_itemConverter.convertToEntityProperty(cursor.getString(offset + 56)));
        entity.setTool_delete_item(cursor.isNull(offset + 57) ? null : tool_delete_itemConverter.convertToEntityProperty(cursor.getString(offset + 57)));
        entity.setWxshare(cursor.isNull(offset + 58) ? null : wxshareConverter.convertToEntityProperty(cursor.getString(offset + 58)));
        entity.setWxshare_main(cursor.isNull(offset + 59) ? null : wxshare_mainConverter.convertToEntityProperty(cursor.getString(offset + 59)));
        entity.setMagic_book_intro_action(cursor.isNull(offset + 60) ? null : magic_book_intro_actionConverter.convertToEntityProperty(cursor.getString(offset + 60)));
        entity.setBook_icon(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setPrice(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setBook_icon_action(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setBook_study_time(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setBook_study_count(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setBook_expire_date(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setBook_study_duration(cursor.getLong(offset + 67));
        entity.setQuick_action(cursor.isNull(offset + 68) ? null : quick_actionConverter.convertToEntityProperty(cursor.getString(offset + 68)));
        entity.setBtn_text(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setBtn_text_json(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setBtn_action(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setBtn_pro(cursor.isNull(offset + 72) ? null : btn_proConverter.convertToEntityProperty(cursor.getString(offset + 72)));
        entity.setMp4_url(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setOrder_state(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setIsnewbuy_yuedu(cursor.getShort(offset + 75) != 0);
        entity.setDownload(cursor.getInt(offset + 76));
        entity.setIsOrdered(cursor.getShort(offset + 77) != 0);
        entity.setIsSuggest(cursor.getInt(offset + 78));
        entity.setStatus(cursor.getInt(offset + 79));
        entity.setRate(cursor.getInt(offset + 80));
        entity.setOrder_starttime(cursor.getLong(offset + 81));
        entity.setOpenBookTime(cursor.getLong(offset + 82));
        entity.setAdd_time(cursor.getLong(offset + 83));
        entity.setCmdAction(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setIsRecommend(cursor.getShort(offset + 85) != 0);
        entity.setRecommend_tag(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setRead_status(cursor.getInt(offset + 87));
        entity.setDy_desc(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setCover_tag(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setAuthor(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setDy_read_count(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setDy_group(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setE_book_type(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setContent_url(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setDy_web_url(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setBook_tag(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setGrade_cn(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setDetail_url(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setShow_nb_copyright(cursor.getShort(offset + 99) != 0);
        // Last column, offset + 100: buy_tips is null when the column is NULL and otherwise the
        // converter's result.
        entity.setBuy_tips(cursor.isNull(offset + 100) ? null : buy_tipsConverter.convertToEntityProperty(cursor.getString(offset + 100)));
    }

    /**
     * AbstractDao calls this after an insert with the row id SQLite returned; it stores that id on
     * the entity and returns it as the key. Example: inserting an entity with a null id into an
     * empty table gives row id 1, so getId() then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookListItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of failing; otherwise it returns the id, which stays
     * null until an insert or the caller sets it.
     */
    @Override
    public Long getKey(BookListItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when an id is set; AbstractDao's save uses this to choose between an update and an
     * insert.
     */
    @Override
    public boolean hasKey(BookListItem entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update calls for this entity type, binding all columns
     * through bindValues.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
