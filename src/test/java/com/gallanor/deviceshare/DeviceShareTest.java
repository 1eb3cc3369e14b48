package com.gallanor.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.deviceshare.activity.DeviceShareConfirmActivity;
import com.gallanor.deviceshare.activity.ShareByMiAccountActivity;
import com.gallanor.deviceshare.activity.ShareDeviceListActivity;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.deviceshare.entity.ShareAbstractDevice;
import com.google.gson.Gson;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.people.UserInfo;
import com.mi.print.activity.SplashActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApi;
import cloudapi.DeviceShareHandler;
import cloudapi.UserCenterHandler;

/** Device sharing from the Me tab and from the message centre's invitation. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    private CloudApi cloud;
    private final AppHost host = new AppHost();

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
    }

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps a view of the top screen and returns the screen on top once the app settles. */
    private Activity open(Activity screen, int id) {
        screen.findViewById(id).performClick();
        host.settle();
        return host.top();
    }

    @Test
    public void theMeTabsDeviceSharingSharesAPrinterWithAnAccount() throws Exception {
        Activity main = host.start(SplashActivity.class);
        AbstractDevice printer = new AbstractDevice();
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"share-1\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Office\"}", Device.class));
        MiotManager.getDeviceManager().takeOwnership(printer, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        MiotManager.getDeviceManager().addAccount(new UserInfo("20002", "Dana", null));
        Activity sharing = open(open(main, com.mi.print.R.id.rb_main_user_center), com.gallanor.usercenter.R.id.ll_user_share_device);
        assertTrue(sharing instanceof ShareDeviceListActivity);
        RecyclerView printers = sharing.findViewById(R.id.share_device_list);
        AppProcess.idleUntil(() -> ((BaseQuickAdapter<?, ?>) printers.getAdapter()).getData().stream()
                .anyMatch(row -> "share-1".equals(((ShareAbstractDevice) row).getAbstractDevice().getDeviceId())));
        int office = 0;
        while (!"share-1".equals(((ShareAbstractDevice) ((BaseQuickAdapter<?, ?>) printers.getAdapter()).getData().get(office)).getAbstractDevice().getDeviceId())) {
            office++;
        }
        laidOut(printers).scrollToPosition(office); // the IoT account may hold printers of earlier uses too
        laidOut(printers).findViewHolderForAdapterPosition(office).itemView.findViewById(R.id.ll_device_info).performClick();
        host.settle();
        Activity manager = host.top();
        assertTrue(manager instanceof ShareManagerActivity);

        Activity search = open(manager, R.id.add_share);
        assertTrue(search instanceof ShareByMiAccountActivity);
        ((EditText) search.findViewById(R.id.mi_account)).setText("20002");
        Activity confirm = open(search, R.id.share_confirm);
        assertTrue(confirm instanceof DeviceShareConfirmActivity);
        assertEquals("Dana", ((TextView) confirm.findViewById(R.id.share_user_name)).getText().toString());
        confirm.findViewById(R.id.share_confirm).performClick();
        DeviceShareHandler notices = cloud.handler(DeviceShareHandler.class);
        host.settleUntil(() -> !notices.shares.isEmpty());

        assertEquals("20002", notices.shares.get(0).get("shared_unionid").getAsString());
        assertEquals("share-1", notices.shares.get(0).get("did").getAsString());
        assertTrue(host.top() instanceof ShareManagerActivity);
        RecyclerView shared = host.top().findViewById(R.id.shared_users_list);
        host.settleUntil(() -> shared.getAdapter().getItemCount() > 0);
        TextView name = laidOut(shared).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name);
        assertEquals("Dana", name.getText().toString());
    }

    @Test
    public void anInvitationInTheMessageCentreOpensTheReceivedShares() {
        cloud.handler(UserCenterHandler.class).send(HostState.USER_ID, "page", "Printer shared", "Dana shared a printer",
                "local://device_share?action=accept&did=share-1");
        host.start(SplashActivity.class);
        ARouter.getInstance().build("/usercenter/MessageActivity").navigation();
        host.settle();
        RecyclerView messages = host.top().findViewById(com.gallanor.usercenter.R.id.message_list);
        AppProcess.idleUntil(() -> messages.getAdapter().getItemCount() == 1);
        laidOut(messages).getChildAt(0).performClick();
        host.settle();

        assertTrue(host.top() instanceof ShareDeviceListActivity);
        assertTrue(((RadioButton) host.top().findViewById(R.id.get)).isChecked());
    }
}
