package diyi.book;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import diyi.book.views.DyComponentClickReadActivity;

/**
 * A book opened as a signed-in user opens it: the study page's bridge call (diyi/open/book) on a
 * book that the book cloud stand-in serves.
 */
public class OpenBook {
    public final CloudApi cloud;
    public final AppHost host;
    /** The study page, which opens the book. */
    public FragmentActivity study;

    public OpenBook() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        host = new AppHost();
    }

    /** Starts the study page, for what is set up on it before the book opens. */
    public FragmentActivity studyPage() {
        Utils.recordClick();
        study = (FragmentActivity) host.start(FragmentActivity.class);
        return study;
    }

    /** Serves the book (the data of its book.json) and opens it from the study page: the reader on top. */
    public DyComponentClickReadActivity open(String bookId, String data) {
        cloud.handler(BookHandler.class).books.put(bookId,
                JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":" + data + "}").getAsJsonObject());
        if (study == null) {
            studyPage();
        }
        new MiJavascriptInterface(study, new WebView(study), null)
                .navigateToDaKaYing("{\"url\":\"diyi/open/book\",\"params\":{\"bookId\":\"" + bookId + "\"}}");
        host.settle();
        return (DyComponentClickReadActivity) host.top();
    }

    /** A finger's tap (press and release), then the app settles. */
    public void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        host.settle();
    }

    public void stop() {
        cloud.stop();
    }
}
