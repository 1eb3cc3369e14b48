package com.gallanor.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.data_base.kernal.DataBaseManger;
import com.gallanor.data_base.kernal.GallanorDataBase;
import com.gallanor.marketing.activity.MarketingActivity;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;
import cloudapi.MarketingHandler;

/**
 * The splash marketing item: one start fetches the published item and downloads its picture, the
 * next start through the splash shows it full screen, reports the view and goes on to the main
 * screen when its skip button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    private CloudApi cloud;
    private final AppHost first = new AppHost();
    private final AppHost next = new AppHost();

    @Before
    public void start() throws Exception {
        AppProcess.start();
        cloud = CloudApi.start();
        for (Class<?> type : new Class<?>[]{MktController.class, GallanorDataBase.class}) {
            java.lang.reflect.Field field = type.getDeclaredField(type == MktController.class ? "instance" : "INSTANCE");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stop() throws Exception {
        first.close();
        next.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    @Test
    public void aFetchedItemShowsAtTheNextStartAndIsSkipped() throws Exception {
        HostState.privacyAgreed();
        cloud.stop();
        cloud = HostState.signedInToCloud();
        MarketingHandler marketing = cloud.handler(MarketingHandler.class);
        // a countdown long enough that the user taps Skip before the item closes itself (its timer runs in real time)
        String id = marketing.publish("mi_print", "android", "image", "splash.png", new byte[]{1, 2, 3}, 30, 2, null, null);
        first.start(SplashActivity.class);
        first.settleUntil(() -> DataBaseManger.INSTANCE.queryMkt(id) != null && DataBaseManger.INSTANCE.queryMkt(id).isLoadCompleted());
        assertTrue(first.top() instanceof MainActivity); // nothing stored yet at this start
        first.close();

        MktController.getInstance().refreshEnableList(); // the next start
        Activity shown = next.start(SplashActivity.class);
        assertTrue(shown instanceof MarketingActivity);
        MktEntity entity = shown.getIntent().getParcelableExtra("MktEntity");
        assertEquals(id, entity.getId());
        assertEquals(1, entity.getDayPlayCount());
        next.settleUntil(() -> marketing.count(id, "view") == 1);

        Finger.tap(shown.findViewById(R.id.layout_skip));
        next.settle();
        next.settleUntil(() -> marketing.count(id, "skip") == 1);
        assertEquals(1, marketing.count(id, "skip"));
        assertEquals(1, marketing.count(id, "view"));
        assertTrue(next.top() instanceof MainActivity);
    }
}
