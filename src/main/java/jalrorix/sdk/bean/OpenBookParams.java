package jalrorix.sdk.bean;

/**
 * Which book to open and where: the book, and optionally a page and a section (-1 for none).
 */
public class OpenBookParams {
    public String bookId;
    public String pageId;
    public int sectionId = -1;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
