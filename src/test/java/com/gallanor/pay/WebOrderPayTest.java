package com.gallanor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.mibase.web.WebViewActivity;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloudapi.CloudApi;
import cloudapi.OrdersHandler;

/**
 * A web page's order (the Me tab's member centre page): the cloud creates it, the cashier opens
 * for it and, billing not being rebuilt, closes without payment, which the page is told; at its
 * next visit the page is offered the unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class WebOrderPayTest {
    private final AppHost host = new AppHost();
    private CloudApi cloud;

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    @Test
    public void orderedSubjectGoesToTheCashierAndStaysUnpaid() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        cloud.handler(OrdersHandler.class).offer("vip-month", "VIP month", 1500);
        Activity main = host.start(MainActivity.class);
        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_user_center));
        host.settle();
        Finger.tap(main.findViewById(com.gallanor.usercenter.R.id.ll_user_member_center));
        host.settle();
        Activity page = host.top();
        assertTrue(page instanceof WebViewActivity);
        WebView web = page.findViewById(com.gallanor.mibase.R.id.webview);
        MiJavascriptInterface bridge = (MiJavascriptInterface) shadowOf(web).getJavascriptInterface("gallanorJsBridge");

        bridge.pay("vip-month", 1, "cb1"); // the page's order button
        host.settleUntil(() -> shadowOf(web).getLastEvaluatedJavascript() != null);

        assertTrue(host.top() == page);
        String told = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(told, told.contains("cb1") && told.contains("2001"));

        bridge.fetchUnpaidOrder("cb2"); // the page's next visit: the unpaid order is offered again
        host.settle();
        assertTrue(host.texts().contains(page.getString(com.gallanor.mibase.R.string.have_nopay_order)));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)); // go to pay
        assertEquals("javascript:getCallbackData('{\"id\":\"cb2\",\"code\":0}')", shadowOf(web).getLastEvaluatedJavascript());
    }
}
