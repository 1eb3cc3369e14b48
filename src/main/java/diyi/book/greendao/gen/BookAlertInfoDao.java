/*
 * Maps BookAlertInfo objects to rows of the BOOK_ALERT_INFO SQLite table through greenDAO, keyed
 * by the text bookid. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's fields into statement parameters, and the readEntity methods rebuild or
 * refresh entities from cursor columns. Plain strings and the two booleans are stored directly,
 * while the five structured fields pass through converter instances held by this DAO, which turn
 * them into TEXT on write and parse them back on read. The schema, the binding code and the
 * reading code all depend on the column order fixed by the Properties ordinals.
 */
package diyi.book.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrorix.greendao.entity.BookAlertInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookAlertInfoDao extends AbstractDao<BookAlertInfo, String> {

    /**
     * Table name for this entity; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_ALERT_INFO";

    /**
     * Properties of entity BookAlertInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in createTable and its offset in readEntity, while
         * bind parameters use ordinal + 1: Content (ordinal 3) binds at index 4 and is read at
         * offset + 3. Bookid is the only key property.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", true, "BOOKID");
        public final static Property Isfree = new Property(1, boolean.class, "isfree", false, "ISFREE");
        public final static Property Is_custompad = new Property(2, boolean.class, "is_custompad", false, "IS_CUSTOMPAD");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Share_content = new Property(4, String.class, "share_content", false, "SHARE_CONTENT");
        public final static Property Share_url = new Property(5, String.class, "share_url", false, "SHARE_URL");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Order_title = new Property(7, String.class, "order_title", false, "ORDER_TITLE");
        public final static Property Order_num = new Property(8, String.class, "order_num", false, "ORDER_NUM");
        public final static Property Okbt = new Property(9, String.class, "okbt", false, "OKBT");
        public final static Property Left_button = new Property(10, String.class, "left_button", false, "LEFT_BUTTON");
        public final static Property Right_button = new Property(11, String.class, "right_button", false, "RIGHT_BUTTON");
        public final static Property Icon_desc = new Property(12, String.class, "icon_desc", false, "ICON_DESC");
        public final static Property Wxshare = new Property(13, String.class, "wxshare", false, "WXSHARE");
        public final static Property Buttons = new Property(14, String.class, "buttons", false, "BUTTONS");
    }

    /**
     * Converter instances are created once per DAO and used by both the bind and read methods.
     * right_button holds the same LeftButton type as left_button, so it uses its own
     * LeftButtonConverter instance.
     */
    private final BookAlertInfo.LeftButtonConverter left_buttonConverter = new BookAlertInfo.LeftButtonConverter();
    private final BookAlertInfo.LeftButtonConverter right_buttonConverter = new BookAlertInfo.LeftButtonConverter();
    private final BookAlertInfo.StringConverter icon_descConverter = new BookAlertInfo.StringConverter();
    private final BookAlertInfo.CatConverter wxshareConverter = new BookAlertInfo.CatConverter();
    private final BookAlertInfo.ButtonsConverter buttonsConverter = new BookAlertInfo.ButtonsConverter();

    public BookAlertInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookAlertInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid when the prefix is joined to the table name. With
        // ifNotExists false the prefix is empty, and creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ISFREE and IS_CUSTOMPAD are NOT NULL INTEGER columns holding 1 or 0, and the
        // converter-backed fields are stored as TEXT. BOOKID is a NOT NULL text key, so a row
        // needs a bookid before it can be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_ALERT_INFO\" (" +
                "\"BOOKID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookid
                "\"ISFREE\" INTEGER NOT NULL ," + // 1: isfree
                "\"IS_CUSTOMPAD\" INTEGER NOT NULL ," + // 2: is_custompad
                "\"CONTENT\" TEXT," + // 3: content
                "\"SHARE_CONTENT\" TEXT," + // 4: share_content
                "\"SHARE_URL\" TEXT," + // 5: share_url
                "\"TITLE\" TEXT," + // 6: title
                "\"ORDER_TITLE\" TEXT," + // 7: order_title
                "\"ORDER_NUM\" TEXT," + // 8: order_num
                "\"OKBT\" TEXT," + // 9: okbt
                "\"LEFT_BUTTON\" TEXT," + // 10: left_button
                "\"RIGHT_BUTTON\" TEXT," + // 11: right_button
                "\"ICON_DESC\" TEXT," + // 12: icon_desc
                "\"WXSHARE\" TEXT," + // 13: wxshare
                "\"BUTTONS\" TEXT);"); // 14: buttons
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_ALERT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookAlertInfo entity) {
        // clearBindings resets every parameter to NULL. Any field skipped below because it is null
        // is therefore written as NULL, not as a value left from an earlier bind of the same
        // statement.
        stmt.clearBindings();
 
        String bookid = entity.getBookid();
        // A null bookid leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        // Booleans are always bound, as 1 for true and 0 for false, matching the NOT NULL INTEGER
        // columns; readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getIsfree() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_custompad() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(5, share_content);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(6, share_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String order_title = entity.getOrder_title();
        if (order_title != null) {
            stmt.bindString(8, order_title);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(9, order_num);
        }
 
        String okbt = entity.getOkbt();
        if (okbt != null) {
            stmt.bindString(10, okbt);
        }
 
        // Object-valued fields are serialized to strings by their converters. A null field is
        // never passed to its converter and leaves its column NULL.
        BookAlertInfo.LeftButton left_button = entity.getLeft_button();
        if (left_button != null) {
            stmt.bindString(11, left_buttonConverter.convertToDatabaseValue(left_button));
        }
 
        BookAlertInfo.LeftButton right_button = entity.getRight_button();
        if (right_button != null) {
            stmt.bindString(12, right_buttonConverter.convertToDatabaseValue(right_button));
        }
 
        java.util.List<String> icon_desc = entity.getIcon_desc();
        if (icon_desc != null) {
            stmt.bindString(13, icon_descConverter.convertToDatabaseValue(icon_desc));
        }
 
        BookAlertInfo.WXShare wxshare = entity.getWxshare();
        if (wxshare != null) {
            stmt.bindString(14, wxshareConverter.convertToDatabaseValue(wxshare));
        }
 
        java.util.List<BookAlertInfo.ButtonItem> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(15, buttonsConverter.convertToDatabaseValue(buttons));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
     * keep identical indexes and null rules, since rows written by either path are read back by
     * the same readEntity code.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookAlertInfo entity) {
        stmt.clearBindings();
 
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        stmt.bindLong(2, entity.getIsfree() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_custompad() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(5, share_content);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(6, share_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String order_title = entity.getOrder_title();
        if (order_title != null) {
            stmt.bindString(8, order_title);
        }
 
        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(9, order_num);
        }
 
        String okbt = entity.getOkbt();
        if (okbt != null) {
            stmt.bindString(10, okbt);
        }
 
        BookAlertInfo.LeftButton left_button = entity.getLeft_button();
        if (left_button != null) {
            stmt.bindString(11, left_buttonConverter.convertToDatabaseValue(left_button));
        }
 
        BookAlertInfo.LeftButton right_button = entity.getRight_button();
        if (right_button != null) {
            stmt.bindString(12, right_buttonConverter.convertToDatabaseValue(right_button));
        }
 
        java.util.List<String> icon_desc = entity.getIcon_desc();
        if (icon_desc != null) {
            stmt.bindString(13, icon_descConverter.convertToDatabaseValue(icon_desc));
        }
 
        BookAlertInfo.WXShare wxshare = entity.getWxshare();
        if (wxshare != null) {
            stmt.bindString(14, wxshareConverter.convertToDatabaseValue(wxshare));
        }
 
        java.util.List<BookAlertInfo.ButtonItem> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(15, buttonsConverter.convertToDatabaseValue(buttons));
        }
    }

    @Override
    protected final String updateKeyAfterInsert(BookAlertInfo entity, long rowId) {
        // The key is the entity's own bookid, so the rowId returned by the insert is not used and
        // the entity is left unchanged.
        return entity.getBookid();
    }
    
    @Override
    public String getKey(BookAlertInfo entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getBookid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookAlertInfo entity) {
        // Unlike getKey, this needs a non-null entity. An entity whose bookid is null counts as
        // having no key.
        return entity.getBookid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public BookAlertInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order and the column ordinals. With offset
        // 0, bookid comes from column 0 and buttons from column 14, while a nonzero offset reads
        // the same layout from later cursor columns. Booleans come from getShort, so a stored 1
        // gives true and 0 gives false. Converter fields are parsed only when their column is not
        // NULL.
        BookAlertInfo entity = new BookAlertInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookid
            cursor.getShort(offset + 1) != 0, // isfree
            cursor.getShort(offset + 2) != 0, // is_custompad
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // share_content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // share_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // order_title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // order_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // okbt
            cursor.isNull(offset + 10) ? null : left_buttonConverter.convertToEntityProperty(cursor.getString(offset + 10)), // left_button
            cursor.isNull(offset + 11) ? null : right_buttonConverter.convertToEntityProperty(cursor.getString(offset + 11)), // right_button
            cursor.isNull(offset + 12) ? null : icon_descConverter.convertToEntityProperty(cursor.getString(offset + 12)), // icon_desc
            cursor.isNull(offset + 13) ? null : wxshareConverter.convertToEntityProperty(cursor.getString(offset + 13)), // wxshare
            cursor.isNull(offset + 14) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 14)) // buttons
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookAlertInfo entity, int offset) {
        // Overwrites every field of an existing entity from the same column layout. A NULL column
        // clears the field rather than keeping its old value.
        entity.setBookid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsfree(cursor.getShort(offset + 1) != 0);
        entity.setIs_custompad(cursor.getShort(offset + 2) != 0);
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShare_content(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShare_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrder_title(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrder_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOkbt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLeft_button(cursor.isNull(offset + 10) ? null : left_buttonConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setRight_button(cursor.isNull(offset + 11) ? null : right_buttonConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setIcon_desc(cursor.isNull(offset + 12) ? null : icon_descConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setWxshare(cursor.isNull(offset + 13) ? null : wxshareConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setButtons(cursor.isNull(offset + 14) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
}
