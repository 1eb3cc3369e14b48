package com.gallanor.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.deviceshare.activity.DeviceShareConfirmActivity;
import com.gallanor.deviceshare.activity.ShareByMiAccountActivity;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.miotservice.MiotOpenTask;
import com.google.gson.Gson;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.people.UserInfo;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudapi.CloudApi;
import cloudapi.DeviceShareHandler;

/** Sharing a printer with another account by its ID lists that account as sharing the printer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    private CloudApi cloud;

    @Before
    public void start() throws Exception {
        cloud = HostState.signedInToCloud();
        new MiotOpenTask(RuntimeEnvironment.getApplication()).execute(); // as the app's start does
        AppProcess.idleUntil(MiotManager.getInstance()::isBound);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aPrinterSharedByAccountIdIsListedWithThatAccount() throws Exception {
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
        ShareManagerActivity manager = Robolectric.buildActivity(ShareManagerActivity.class,
                ShareManagerActivity.createIntent(RuntimeEnvironment.getApplication(), printer)).setup().get();
        AppProcess.idleUntil(() -> manager.findViewById(R.id.add_share) != null);
        manager.findViewById(R.id.add_share).performClick();
        Intent byAccount = shadowOf(manager).getNextStartedActivity();
        shadowOf(manager).getNextStartedActivityForResult(); // the same start, as the fragment made it
        assertEquals(ShareByMiAccountActivity.class.getName(), byAccount.getComponent().getClassName());

        ShareByMiAccountActivity search = Robolectric.buildActivity(ShareByMiAccountActivity.class, byAccount).setup().get();
        ((EditText) search.findViewById(R.id.mi_account)).setText("20002");
        search.findViewById(R.id.share_confirm).performClick();
        AppProcess.idleUntil(() -> shadowOf(search).peekNextStartedActivityForResult() != null);
        Intent confirmIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        DeviceShareConfirmActivity confirm = Robolectric.buildActivity(DeviceShareConfirmActivity.class, confirmIntent).setup().get();
        assertEquals("Dana", ((TextView) confirm.findViewById(R.id.share_user_name)).getText().toString());
        confirm.findViewById(R.id.share_confirm).performClick();
        DeviceShareHandler notices = cloud.handler(DeviceShareHandler.class);
        AppProcess.idleUntil(() -> !notices.shares.isEmpty());

        assertEquals("20002", notices.shares.get(0).get("shared_unionid").getAsString());
        assertEquals("share-1", notices.shares.get(0).get("did").getAsString());
        ShareManagerActivity again = Robolectric.buildActivity(ShareManagerActivity.class,
                ShareManagerActivity.createIntent(RuntimeEnvironment.getApplication(), printer)).setup().get();
        RecyclerView shared = again.findViewById(R.id.shared_users_list);
        AppProcess.idleUntil(() -> shared.getAdapter().getItemCount() > 0);
        TextView name = laidOut(shared).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name);
        assertEquals("Dana", name.getText().toString());
    }
}
