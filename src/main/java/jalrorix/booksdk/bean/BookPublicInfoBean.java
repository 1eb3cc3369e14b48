package jalrorix.booksdk.bean;

/** Start-up settings shared by every version of a book; same shape as a version's own. */
public class BookPublicInfoBean extends BookInitInfoBean {
}
