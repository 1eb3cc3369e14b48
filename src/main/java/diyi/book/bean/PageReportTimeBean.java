package diyi.book.bean;

import androidx.annotation.Keep;

/**
 * Time spent on one page, in seconds, for the page-time report.
 */
@Keep
public class PageReportTimeBean {
    public String bookid;
    public String section_id;
    public int page_id;
    public int duration;
}
