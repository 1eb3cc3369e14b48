package diyi.book.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A note or mark on a book page: the marked text areas, the user's note, its style and kind
 * (0 mark, 1 note) and the book, section and page it belongs to.
 */
@Keep
public class MarkNoteBean implements Serializable {

    public long id;
    public String bookid;
    public int section_id;
    public int page_id;
    public int kind;
    public int style;
    public String user_note;
    public List<ImageOCRInfo> area_info = new ArrayList<>();
    /**
     * Set on a mark made on this page and not yet sent.
     */
    public transient boolean isCreate;

    public MarkNoteBean copyMarkNoteBean() {
        MarkNoteBean copy = new MarkNoteBean();
        copy.id = id;
        copy.bookid = bookid;
        copy.section_id = section_id;
        copy.page_id = page_id;
        copy.kind = kind;
        copy.style = style;
        copy.user_note = user_note;
        copy.isCreate = isCreate;
        copy.area_info = new ArrayList<>();
        if (area_info != null) {
            for (ImageOCRInfo info : area_info) {
                copy.area_info.add(info.cloneItem());
            }
        }
        return copy;
    }
}
