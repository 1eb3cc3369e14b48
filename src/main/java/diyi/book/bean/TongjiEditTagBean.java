package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * Statistic entered on a page control (right answers or energy) with its limit; laseNum is the
 * last value accepted by the server.
 */
@Keep
public class TongjiEditTagBean {
    public int node_id;
    public String bookid;
    public int page_id;
    public int section_id;
    public String section_name;
    public String content_kind;
    public int total_num;
    public int num;
    public String laseNum;
}
