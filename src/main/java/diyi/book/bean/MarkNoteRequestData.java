package diyi.book.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Body of one note request: the notes to create on a page, or the edits (note text or mark
 * style) of existing notes.
 */
@Keep
public class MarkNoteRequestData {

    public static final int is_create = 1;
    public static final int is_update = 2;
    public static final int is_save = 3;

    public CreatData create;
    /**
     * EditNote or EditMart items.
     */
    public List<Object> update;

    @Keep
    public static class MarkNoteLocation {
        public String words;
        public float[] location;

        public MarkNoteLocation(String words, float[] location) {
            this.words = words;
            this.location = location;
        }
    }

    @Keep
    public static class CreatData {
        public String bookid;
        public int section_id;
        public int page_id;
        public List<CreatItemData> create_note_info;
    }

    @Keep
    public static class CreatItemData {
        public int kind;
        public int style;
        public String user_note;
        public List<MarkNoteLocation> area_info;
    }

    @Keep
    public static class EditNote {
        public long id;
        public String user_note;
    }

    @Keep
    public static class EditMart {
        public long id;
        public int style;
    }
}
