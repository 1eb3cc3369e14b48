package com.norlatix.ucashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.norlatix.ucashier.ui.UCashierDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCashierPayTest {

    /** With no cashier server to create the trade, the cashier closes and the order is not paid. */
    @Test
    public void payWithoutCashierServerEndsUnpaid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UCashier.get().pay(host, "{\"outOrderId\":\"42\"}", new Bundle());

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UCashierDialogActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UCashierDialogActivity> cashier =
                Robolectric.buildActivity(UCashierDialogActivity.class, started).setup();

        long deadline = System.currentTimeMillis() + 30000;
        while (!cashier.get().isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(cashier.get().isFinishing());
        assertEquals(1, shadowOf(cashier.get()).getResultCode());
    }
}
