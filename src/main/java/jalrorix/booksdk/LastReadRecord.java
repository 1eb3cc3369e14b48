package jalrorix.booksdk;

/** Where a book was last read: saved per book (as JSON) each time the reader shows a page. */
public class LastReadRecord {

    /** The page shown last, with its unit and sub-unit. */
    public static class PageInfo {
        public int pageId;
        public String unit;
        public String unitSecond;

        public PageInfo(int pageId, String unit, String unitSecond) {
            this.pageId = pageId;
            this.unit = unit;
            this.unitSecond = unitSecond;
        }
    }
}
