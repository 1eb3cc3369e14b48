package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * Report of a study timer run on a page control (duration in seconds).
 */
@Keep
public class JishiReqBean {
    public int node_id;
    public String bookid;
    public int page_id;
    public int section_id;
    public String section_name;
    public int duration;
}
