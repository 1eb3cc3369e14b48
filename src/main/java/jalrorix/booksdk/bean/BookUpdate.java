/*
 * Pairs a book id with its modification time, both kept as strings.
 */
package jalrorix.booksdk.bean;

public class BookUpdate {
    public String bookid;
    public String modifytime;
}
