package diyi.book;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.views.DyPrintPreviewComponentClickReadView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.List;

import javax.imageio.ImageIO;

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

    /** A finger's tap, then the app settles. */
    public void tap(View view) {
        Finger.tap(view);
        host.settle();
    }

    /** Serves a page image (600x800) as the book server stores it; the page json names it by image_url and image_name. */
    public String pageImage(String name) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", png);
        return cloud.handler(FilesHandler.class).put(name, BookHandler.encrypted(name, png.toByteArray()));
    }

    /** The top screen draws a frame (the host lays screens out but draws none): the page places its areas. */
    public void drawFrame() {
        View root = host.top().getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        host.settle();
    }

    /** A finger's tap at a point of the view, then the app settles. */
    public void tapAt(View view, float x, float y) {
        Finger.tapAt(view, x, y);
        host.settle();
    }

    /** The view of the reader's current page. */
    public DyPrintPreviewComponentClickReadView pageView(DyComponentClickReadActivity reader) {
        ArrayDeque<View> views = new ArrayDeque<>(List.of(reader.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof DyPrintPreviewComponentClickReadView
                    && ((DyPrintPreviewComponentClickReadView) view).getBookPage() == reader.getCurrentPage()) {
                return (DyPrintPreviewComponentClickReadView) view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    public void stop() {
        cloud.stop();
    }
}
