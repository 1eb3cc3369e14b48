package com.gallanor.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.MarketingService;
import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.data_base.kernal.DataBaseManger;
import com.gallanor.data_base.kernal.GallanorDataBase;
import com.gallanor.marketing.activity.MarketingActivity;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import cloudapi.CloudApi;
import cloudapi.MarketingHandler;
import kotlin.Unit;

/**
 * The splash marketing item: one start fetches the published item and downloads its picture, the
 * next start shows it full screen, reports the view and goes on when it is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    private CloudApi cloud;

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
    public void stop() {
        cloud.stop();
    }

    @Test
    public void aFetchedItemShowsAtTheNextStartAndIsSkipped() {
        MarketingHandler marketing = cloud.handler(MarketingHandler.class);
        String id = marketing.publish("mi_print", "android", "image", "splash.png", new byte[]{1, 2, 3}, 3, 2, null, null);
        MarketingService service = RouterUtil.getMarketingService();

        service.requestMkt();
        AppProcess.idleUntil(() -> DataBaseManger.INSTANCE.queryMkt(id) != null && DataBaseManger.INSTANCE.queryMkt(id).isLoadCompleted());
        assertFalse(service.enable());

        MktController.getInstance().refreshEnableList(); // the next start
        assertTrue(service.enable());
        FragmentActivity splash = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean wentOn = new AtomicBoolean();
        service.setSkipResponse(() -> {
            wentOn.set(true);
            return Unit.INSTANCE;
        });
        service.openMkt(splash);
        Intent shown = shadowOf(splash).getNextStartedActivity();
        assertEquals(MarketingActivity.class.getName(), shown.getComponent().getClassName());
        MktEntity entity = shown.getParcelableExtra("MktEntity");
        assertEquals(id, entity.getId());
        assertEquals(1, entity.getDayPlayCount());

        ActivityController<MarketingActivity> screen = Robolectric.buildActivity(MarketingActivity.class, shown).setup();
        AppProcess.idleUntil(() -> marketing.count(id, "view") == 1);
        screen.get().findViewById(R.id.layout_skip).performClick();
        AppProcess.idleUntil(() -> marketing.count(id, "skip") == 1);
        assertEquals(1, marketing.count(id, "view"));
        assertTrue(wentOn.get());
        assertTrue(screen.get().isFinishing());
    }
}
