/*
 * Checks that MiotOpenTask binds the MiotManager SDK service and reports success by local
 * broadcast, and that MiotCloseTask unbinds it again. A receiver adds every success or failure
 * action to a list. await() polls that list, sleeping and running the main looper, because local
 * broadcasts reach receivers through the main thread.
 */
package com.gallanor.miotservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gallanor.iotinterface.IotInterface;
import com.lanvirel.api.MiotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MiotOpenTaskTest {

    /**
     * At most 100 rounds of 20 ms, about two seconds; it returns quietly on timeout, and the
     * assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void openBindsTheSdkAndBroadcastsSuccessThenCloseUnbinds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter("con.gallanor.miauth.BIND_SERVICE_SUCCEED");
        filter.addAction("con.gallanor.miauth.BIND_SERVICE_FAILED");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        assertFalse(MiotManager.getInstance().isBound());

        new MiotOpenTask(context).execute();
        await(() -> !actions.isEmpty());

        // Exactly one action arrived, and it was success, not failure.
        assertEquals(List.of("con.gallanor.miauth.BIND_SERVICE_SUCCEED"), actions);
        assertTrue(MiotManager.getInstance().isBound());
        // What the splash screen waits for.
        assertTrue(IotInterface.isDeviceBound());

        new MiotCloseTask().execute();
        // Polls until the close task has unbound, before IotInterface is checked.
        await(() -> !MiotManager.getInstance().isBound());
        assertFalse(IotInterface.isDeviceBound());
    }
}
