package diyi.book.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Answer to a note request: the ids given to the created notes.
 */
@Keep
public class MarkNoteResponeData {
    public List<Long> create_ids;
}
