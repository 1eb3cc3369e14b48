package com.gallanor.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;
import com.norlatix.ucashier.UCashier;
import com.norlatix.ucashier.ui.UCashierDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import cloudapi.CloudApi;
import cloudapi.OrdersHandler;

/**
 * A web page's order: the cloud creates it, the cashier opens for it and, billing not being
 * rebuilt, closes without payment; the order then counts as unpaid for the page's next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class WebOrderPayTest {
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void orderedSubjectGoesToTheCashierAndStaysUnpaid() throws Exception {
        cloud = HostState.signedInToCloud();
        cloud.handler(OrdersHandler.class).offer("vip-month", "VIP month", 1500);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        OnOrderListener listener = new OnOrderListener() {
            @Override
            public void onOrderId(String orderId, String pageTag) {
                heard.add(pageTag + ":" + orderId);
            }

            @Override
            public void onFailed(String message, String pageTag) {
                heard.add(pageTag + " failed");
            }
        };

        PayManager.pay("vip-month", "cb1", "web", page, null, listener);
        AppProcess.idleUntil(() -> !heard.isEmpty());
        String orderId = heard.get(0).substring("cb1:".length());
        assertEquals("Unpaid", cloud.handler(OrdersHandler.class).get(orderId).get("status").getAsString());

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UCashier.REQUEST_CODE_PAY, started.requestCode);
        assertEquals(UCashierDialogActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<UCashierDialogActivity> cashier =
                Robolectric.buildActivity(UCashierDialogActivity.class, started.intent).setup();
        for (int wait = 0; wait < 12 && !cashier.get().isFinishing(); wait++) { // its failed server call is slow on a loaded machine
            AppProcess.idleUntil(() -> cashier.get().isFinishing());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cashier.get()).getResultCode());
        Intent result = shadowOf(cashier.get()).getResultIntent();
        assertEquals(1, result.getIntExtra("code", -1)); // not paid

        PayManager.fetchUnpaidOrder(page, "cb2", listener);
        AppProcess.idleUntil(() -> heard.size() > 1);
        assertEquals("cb2:", heard.get(1));
    }
}
