package diyi.book.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.mibase.web.WebViewActivity;
import com.google.gson.JsonParser;
import com.jalrorix.util.Utils;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import cloudapi.BookHandler;
import cloudapi.CloudApi;
import diyi.book.R;
import diyi.book.views.DyComponentClickReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A book not bought, opened from the study page: its first page is the trial, the rest are locked. The reader's
 * order float shows the server's buy button, and what lies behind the purchase goes to the app's order page; no
 * purchase is made there, so the pages stay locked.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPurchaseTest {
    private CloudApi cloud;
    private AppHost host;
    private DyComponentClickReadActivity reader;

    @Before
    public void openBookNotBought() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        HostState.bookCloud(cloud);
        BookHandler books = cloud.handler(BookHandler.class);
        books.books.put("b-1", JsonParser.parseString("{\"retcode\":\"SUCC\",\"data\":{\"book_id\":\"b-1\","
                + "\"book_name\":\"English 3A\",\"content_id\":7,\"exp_end_page_id\":101,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0},{\"id\":103,\"version\":0}]}}").getAsJsonObject());
        books.initializations.put("b-1", JsonParser.parseString("{\"engine_info\":{\"dy_buy_engine\":\"dy_exp\",\"is_buy\":false},"
                + "\"current_init_info\":{\"order_info\":{\"buy_button\":{\"title\":\"Buy the book\","
                + "\"action\":{\"command\":\"buy_book\"}}}}}").getAsJsonObject());
        Utils.recordClick();
        host = new AppHost();
        FragmentActivity study = (FragmentActivity) host.start(FragmentActivity.class);
        new MiJavascriptInterface(study, new WebView(study), null)
                .navigateToDaKaYing("{\"url\":\"diyi/open/book\",\"params\":{\"bookId\":\"b-1\"}}");
        host.settle();
        reader = (DyComponentClickReadActivity) host.top();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void theBuyButtonLeadsToTheAppsOrderPageAndThePagesStayLocked() {
        TextView buy = reader.findViewById(R.id.magic_buybutton);
        assertEquals("Buy the book", buy.getText().toString());

        buy.performClick();
        host.settle();

        Activity top = host.top();
        assertTrue(String.valueOf(top), top instanceof WebViewActivity);
        assertTrue(top.getIntent().getStringExtra("intent_key_web_url"),
                top.getIntent().getStringExtra("intent_key_web_url").contains("/orion/dakaying/order"));
        assertTrue(reader.mController.isNotBought());
        assertTrue(reader.mController.isPaywallPage(1));
    }
}
