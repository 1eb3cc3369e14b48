package diyi.book.controller;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.gallanor.mibase.web.WebViewActivity;
import com.google.gson.JsonParser;

import cloudapi.BookHandler;
import diyi.book.OpenBook;
import diyi.book.R;
import diyi.book.views.DyComponentClickReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A book not bought, opened from the study page: its first page is the trial, the rest are locked. The reader's
 * order float shows the server's buy button: a plain buy goes (as what lies behind the purchase does) to the app's
 * order page, a membership offer opens its panel and then the offer's page; nothing is bought there, so the book
 * stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPurchaseTest {
    private OpenBook book;
    private DyComponentClickReadActivity reader;

    @Before
    public void bookNotBought() throws Exception {
        book = new OpenBook();
    }

    /** Opens the book from the study page, the server offering it with this buy action. */
    private void open(String buyAction) {
        book.cloud.handler(BookHandler.class).initializations.put("b-1", JsonParser.parseString("{\"engine_info\":{\"dy_buy_engine\":\"dy_exp\"},"
                + "\"current_init_info\":{\"order_info\":{\"buy_button\":{\"title\":\"Buy the book\",\"action\":" + buyAction + "}}}}").getAsJsonObject());
        reader = book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"exp_end_page_id\":101,"
                + "\"pages\":[{\"id\":101,\"version\":0},{\"id\":102,\"version\":0},{\"id\":103,\"version\":0}]}");
    }

    @After
    public void stop() {
        book.stop();
    }

    @Test
    public void theBuyButtonLeadsToTheAppsOrderPageAndThePagesStayLocked() {
        open("{\"command\":\"buy_book\"}");
        TextView buy = reader.findViewById(R.id.magic_buybutton);
        assertEquals("Buy the book", buy.getText().toString());

        Finger.tap(buy);
        book.host.settle();

        Activity top = book.host.top();
        assertTrue(String.valueOf(top), top instanceof WebViewActivity);
        assertTrue(top.getIntent().getStringExtra("intent_key_web_url"),
                top.getIntent().getStringExtra("intent_key_web_url").contains("/orion/dakaying/order"));
        assertTrue(reader.mController.isNotBought());
        assertTrue(reader.mController.isPaywallPage(1));
    }

    @Test
    public void aMembershipOfferOpensItsPanelAndThenTheOffersPage() {
        open("{\"command\":\"member_open\",\"alertinfo\":{\"title\":\"Membership\",\"listtitle\":\"You get\","
                + "\"list\":[\"Every page\"],\"agreebutton\":{\"title\":\"the terms\"},"
                + "\"openbutton\":{\"title\":\"Join\",\"action\":{\"openurl\":\"" + book.cloud.url() + "/member/offer\"}}}}");

        Finger.tap(reader.findViewById(R.id.magic_buybutton));
        book.host.settle();
        assertEquals("Membership", ((TextView) reader.findViewById(R.id.tv_member_detail_title)).getText().toString());
        Finger.tap(reader.findViewById(R.id.iv_checkbox));
        Finger.tap(reader.findViewById(R.id.tv_member_open));
        book.host.settle();

        Activity top = book.host.top();
        assertEquals(book.cloud.url() + "/member/offer", top.getIntent().getStringExtra("url"));
        assertTrue(reader.mController.isNotBought());
    }
}
