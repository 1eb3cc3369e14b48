/*
 * Points DaoManager by hand at a greenDAO database on Robolectric's SQLite. It then saves a book,
 * looks it up by its publish id and its book id, marks it finished and saves it again with true as
 * the second argument. The checks show that the second save keeps one row and its finished status,
 * takes the new json URL, and sets isOrdered.
 */
package jalrorix.booksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.MySQLiteOpenHelper;
import com.jalrorix.greendao.entity.BookListItem;

import diyi.book.greendao.gen.BookListItemDao;
import diyi.book.greendao.gen.DaoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opening a book stores the server's engine info as the local book row (greenDAO on Robolectric's
 * SQLite, opened as the SDK's init opens it); the row is found again by any of the book's ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookSdkManagerTest {

    @Test
    public void savedBookIsFoundByItsIdsAndKeepsItsLocalState() {
        Application app = RuntimeEnvironment.getApplication();
        DaoManager dbManager = DaoManager.getInstance();
        // The open helper and DaoMaster are set before any BookSdkManager call, so the calls below
        // have a database with the book table.
        dbManager.openHelper = new MySQLiteOpenHelper(app, "dy_sdk_db_new", null);
        dbManager.openHelper.setDaoClasses(BookListItemDao.class);
        dbManager.daoMaster = new DaoMaster(dbManager.openHelper.getWritableDatabase());

        BookListItem first = new BookListItem();
        first.bookid = "b-42";
        first.publish_bookid = "p-42";
        first.jsonurl = "http://127.0.0.1/books/b-42/book_json";
        BookSdkManager.saveBook(first, false);
        // An unknown id gives null, while the publish id p-42 finds the row saved under b-42.
        assertNull(BookSdkManager.findBookById("b-43"));
        BookListItem stored = BookSdkManager.findBookById("p-42");
        assertEquals("b-42", stored.bookid);
        // The status is changed directly through the DAO rather than through saveBook, so a later
        // save has to keep it.
        stored.status = BookListItem.STATUS_FINISHED;
        BookSdkManager.getBookListItemDao().update(stored);

        BookListItem reopened = new BookListItem();
        reopened.bookid = "b-42";
        reopened.jsonurl = "http://127.0.0.1/books/b-42/book_json2";
        // The second save has no publish id and a new json URL; passing true leads to isOrdered
        // being set, as the asserts show.
        BookSdkManager.saveBook(reopened, true);

        BookListItem now = BookSdkManager.findBookById("b-42");
        assertEquals(BookListItem.STATUS_FINISHED, now.status);
        assertTrue(now.isOrdered);
        assertEquals("http://127.0.0.1/books/b-42/book_json2", now.jsonurl);
        assertEquals(1, BookSdkManager.getBookListItemDao().loadAll().size());
    }
}
