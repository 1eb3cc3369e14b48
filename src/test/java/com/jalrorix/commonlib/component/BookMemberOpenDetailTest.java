/*
 * Drives the membership detail panel inside a bare activity: it fills the panel from a Data model,
 * taps the open button before and after ticking the agreement, then posts the purchase event on
 * the default EventBus. The listener records each callback into one list, so the final assertion
 * checks both which callbacks fired and their order.
 */
package com.jalrorix.commonlib.component;

import com.mi.print.host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.commonlib.event.DyRefreshEventBuyMenberOpen;
import com.jalrorix.commonlib.model.Data;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import diyi.book.R;

/** The membership offer: its page opens only once the agreement is ticked; a membership bought there closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class BookMemberOpenDetailTest {
    @Test
    public void offerOpensPageAfterAgreementAndClosesOnPurchase() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the panel is built, so any code in it that reads the static application gets
        // this activity's one.
        ActivityUtil.application = activity.getApplication();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Data data = new Data();
        data.title = "开通会员";
        data.items = Arrays.asList("全部绘本", "点读");
        data.agreeTitle = "《会员服务协议》";
        data.openUrl = "https://book.test/member";
        // Filled by the listener and compared as a whole at the end.
        List<String> events = new ArrayList<>();
        BookMemberOpenDetail detail = new BookMemberOpenDetail(root, activity, data, new BookMemberOpenDetail.OnMemberOpenListener() {
            @Override
            public void onHide(boolean isHide) {
                events.add("hide " + isHide);
            }

            @Override
            public void onMemberOpenSuccess() {
                events.add("success");
            }
        });
        detail.show(false);
        // Runs the work posted to the main thread, so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通会员", ((TextView) root.findViewById(R.id.tv_member_detail_title)).getText().toString());
        // The two strings in data.items give two adapter rows.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_member_detail_list)).getAdapter().getItemCount());

        Finger.tap(root.findViewById(R.id.tv_member_open));
        // getNextStartedActivity returns and removes the oldest recorded start; null here means
        // the tap made before the agreement was ticked started nothing.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        Finger.tap(root.findViewById(R.id.ll_permission_check));
        Finger.tap(root.findViewById(R.id.tv_member_open));
        // Once the agreement is ticked, the same tap starts a page whose url extra is
        // data.openUrl.
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://book.test/member", page.getStringExtra("url"));

        EventBus.getDefault().post(new DyRefreshEventBuyMenberOpen());
        // Idled so that the event delivery and any work it posts finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hide true", "hide false", "success"), events);
        // After the purchase event, the subscription is disposed and the panel's view is removed
        // from root.
        assertTrue(detail.disposable.isDisposed());
        assertEquals(0, root.getChildCount());
    }
}
