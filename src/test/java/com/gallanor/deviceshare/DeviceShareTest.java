/*
 * Tests device sharing end to end by taps, using HostState's cloud session and the IoT SDK's
 * managers. shareManager gives the signed-in account a printer through takeOwnership, walks from
 * the launcher's Me tab to the sharing list and opens that printer's share manager. acceptAs then
 * switches the phone's identity to the receiver in three places: the IoT people store, the saved
 * app account and the cloud's session map. It accepts the single pending invitation and returns
 * the receiver's remote printers. The cloud's DeviceShareHandler records share requests and accept
 * actions, and the tests read these to check what the app sent. After each test the host is
 * closed, the cloud is stopped and the saved IoT person is deleted, so a receiver's sign-in does
 * not carry into the next test.
 */
package com.gallanor.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.deviceshare.activity.DeviceShareConfirmActivity;
import com.gallanor.deviceshare.activity.ShareByMiAccountActivity;
import com.gallanor.deviceshare.activity.ShareDeviceListActivity;
import com.gallanor.deviceshare.activity.ShareManagerActivity;
import com.gallanor.deviceshare.activity.TeamMemberManageActivity;
import com.gallanor.deviceshare.entity.ShareAbstractDevice;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.people.People;
import com.lanvirel.common.people.UserInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cloudapi.CloudApi;
import cloudapi.DeviceShareHandler;
import cloudapi.EnterpriseHandler;

/**
 * Device sharing from the Me tab: a printer shared with an account or with a team member reaches
 * the receiver as an invitation in the message centre, whose received shares accept it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    private CloudApi cloud;
    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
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
        // Removes the person that acceptAs saved, so later tests start as the host user.
        MiotManager.getPeopleManager().deletePeople();
    }

    /** Taps a view of the top screen by finger and returns the screen on top once the app settles. */
    private Activity tap(Activity screen, int id) {
        // The screen returned is host.top() after settling, which can be a new screen rather than
        // the one tapped.
        Finger.tap(screen.findViewById(id));
        host.settle();
        return host.top();
    }

    /** Taps the row at position of a shown list (scrolled to it), or its view of id. */
    private void tapRow(RecyclerView list, int position, int id) {
        // Scrolling first makes the RecyclerView bind a view holder at that position;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        list.scrollToPosition(position);
        host.settle();
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 taps the whole row instead of a child view.
        Finger.tap(id == 0 ? row : row.findViewById(id));
        host.settle();
    }

    /** The share manager of the signed-in account's printer of this id, from the launcher's Me tab. */
    private Activity shareManager(String id) throws Exception {
        Activity main = host.start(SplashActivity.class);
        AbstractDevice printer = new AbstractDevice();
        // The Device is read by Gson from JSON, so only its deviceId, model and name are set; the
        // id argument is spliced into the deviceId string.
        printer.setDevice(new Gson().fromJson("{\"deviceId\":\"" + id + "\",\"deviceModel\":\"gallanor.printer.lager\",\"name\":\"Office\"}", Device.class));
        // Both outcomes are ignored; the test waits for the sharing list to show the printer
        // instead of waiting for this callback.
        MiotManager.getDeviceManager().takeOwnership(printer, new CompletionHandler() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        // Two chained taps: the Me tab's radio button, then the tab's share-device row.
        Activity sharing = tap(tap(main, com.mi.print.R.id.rb_main_user_center), com.gallanor.usercenter.R.id.ll_user_share_device);
        assertTrue(sharing instanceof ShareDeviceListActivity);
        RecyclerView printers = sharing.findViewById(R.id.share_device_list);
        List<?> rows = ((BaseQuickAdapter<?, ?>) printers.getAdapter()).getData();
        // Rows arrive asynchronously. Waiting until a row with the seeded id exists also makes
        // sure the search loop below stops inside the list.
        AppProcess.idleUntil(() -> rows.stream().anyMatch(row -> id.equals(((ShareAbstractDevice) row).getAbstractDevice().getDeviceId())));
        int office = 0;
        // Worked example: with rows [old-a, share-1] and id share-1, office ends at 1.
        while (!id.equals(((ShareAbstractDevice) rows.get(office)).getAbstractDevice().getDeviceId())) {
            office++; // the IoT account may hold printers of earlier uses too
        }
        tapRow(printers, office, R.id.ll_device_info);
        assertTrue(host.top() instanceof ShareManagerActivity);
        return host.top();
    }

    /**
     * The receiver signs in on this phone (the IoT SDK's account, the app's saved account, its cloud
     * session), opens the invitation in the message centre and accepts it on the received tab; returns
     * the receiver's printers then.
     */
    private List<AbstractDevice> acceptAs(String id, String name) throws Exception {
        // The token string is "token-" plus the id, so id 20002 gets token-20002. The same string
        // is put into cloud.sessions below, mapped to the id.
        People people = new People("token-" + id, id);
        people.setUserName(name);
        MiotManager.getPeopleManager().savePeople(people);
        MiUserInfoEntity user = AccountManager.getUserInfo();
        user.setId(id);
        user.setNick_name(name);
        user.setUnionid("union-" + id);
        // For id 30003 this saves cloud$token-30003$refresh as the app account's token.
        user.setToken("cloud$token-" + id + "$refresh");
        AccountManager.saveUserInfo(user);
        cloud.sessions.put("token-" + id, id);

        // Opens the message centre by its router path instead of by taps.
        ARouter.getInstance().build("/usercenter/MessageActivity").navigation();
        host.settle();
        RecyclerView messages = host.top().findViewById(com.gallanor.usercenter.R.id.message_list);
        // Waits until the message list holds exactly one entry, the invitation, before tapping row
        // 0.
        AppProcess.idleUntil(() -> messages.getAdapter().getItemCount() == 1);
        tapRow(messages, 0, 0);
        Activity received = host.top();
        assertTrue(received instanceof ShareDeviceListActivity);
        // The invitation opens the sharing list with its received (get) tab already checked.
        assertTrue(((RadioButton) received.findViewById(R.id.get)).isChecked());
        RecyclerView requests = received.findViewById(R.id.shared_request_list);
        AppProcess.idleUntil(() -> requests.getAdapter().getItemCount() == 1);
        host.settle();
        TextView from = requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_suffix);
        // The text is also passed as the assertion message, so a failure shows what the row
        // actually said.
        assertTrue(from.getText().toString(), from.getText().toString().contains("Host user"));
        // Tapping the row's share_status view accepts the share; the next line waits for the
        // request list to empty as a result.
        tapRow(requests, 0, R.id.share_status);
        AppProcess.idleUntil(() -> requests.getAdapter().getItemCount() == 0);

        List<AbstractDevice> printers = new ArrayList<>();
        // The handler fills printers when the remote list arrives. host.settle runs before the
        // return so that the callback can run first. If onFailed runs, the list stays empty and
        // the caller's anyMatch fails.
        MiotManager.getDeviceManager().getRemoteAllDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> devices) {
                printers.addAll(devices);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        host.settle();
        return printers;
    }

    @Test
    public void aPrinterSharedWithAnAccountIsAcceptedFromTheReceiversMessageCentre() throws Exception {
        // Registers account 20002 as Dana with the IoT device manager, so the account search below
        // can find her.
        MiotManager.getDeviceManager().addAccount(new UserInfo("20002", "Dana", null));
        Activity manager = shareManager("share-1");
        Activity search = tap(manager, R.id.add_share);
        assertTrue(search instanceof ShareByMiAccountActivity);
        ((EditText) search.findViewById(R.id.mi_account)).setText("20002");
        Activity confirm = tap(search, R.id.share_confirm);
        assertTrue(confirm instanceof DeviceShareConfirmActivity);
        assertEquals("Dana", ((TextView) confirm.findViewById(R.id.share_user_name)).getText().toString());
        Finger.tap(confirm.findViewById(R.id.share_confirm));
        DeviceShareHandler notices = cloud.handler(DeviceShareHandler.class);
        // Waits until the cloud has recorded a share; the first one must name the receiver 20002
        // as shared_unionid.
        host.settleUntil(() -> !notices.shares.isEmpty());
        assertEquals("20002", notices.shares.get(0).get("shared_unionid").getAsString());
        // After confirming, the app returns to the share manager, whose shared-users list then
        // shows Dana.
        host.settleUntil(() -> host.top() instanceof ShareManagerActivity);
        assertTrue(host.top() instanceof ShareManagerActivity);
        RecyclerView shared = host.top().findViewById(R.id.shared_users_list);
        host.settleUntil(() -> shared.getAdapter().getItemCount() > 0);
        assertEquals("Dana", ((TextView) shared.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());

        List<AbstractDevice> printers = acceptAs("20002", "Dana");

        // The receiver must hold share-1 with ownership OTHERS, not as its owner.
        assertTrue(printers.stream().anyMatch(p -> "share-1".equals(p.getDeviceId()) && p.getOwnership() == Device.Ownership.OTHERS));
        host.settleUntil(() -> !notices.actions.isEmpty());
        assertEquals("accept", notices.actions.get(0).get("action").getAsString());
        // The accept action names the sharer, HostState.USER_ID, as share_unionid.
        assertEquals(HostState.USER_ID, notices.actions.get(0).get("share_unionid").getAsString());
    }

    @Test
    public void leavingTheTeamTabBeforeItsTeamsArriveKeepsTheAppRunning() throws Exception {
        Activity manager = shareManager("share-3");
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the team-list route with a handler that blocks for up to 10 seconds on the
        // latch, so the reply cannot come before the test counts down after leaving the screen.
        cloud.route("GET", "/v1/c/2b/device/zone/", call -> { // the team list comes only once the user has left
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            JsonObject result = new JsonObject();
            result.add("zone_list", new JsonArray());
            return result;
        });
        // Opening the get tab starts the blocked team request and shows a loading dialog.
        tap(manager, R.id.get);
        ShadowDialog.getLatestDialog().onBackPressed(); // the phone's back key closes the loading dialog, then the screen
        manager.onBackPressed();
        host.settle();
        assertTrue(host.top() instanceof ShareDeviceListActivity);
        // Releasing the latch after the manager has closed sends the empty team list to a finished
        // screen. Settling lets the reply's handling run, and the test passes if the app survives
        // it.
        left.countDown();
        host.settle();
    }

    @Test
    public void aPrinterSharedWithATeamMemberReachesTheMember() throws Exception {
        // The handler's team and member lists are filled directly, before the app reads them.
        EnterpriseHandler teams = cloud.handler(EnterpriseHandler.class);
        JsonObject team = new JsonObject();
        team.addProperty("enterprise_name", "Sales");
        team.addProperty("creator_name", "Admin");
        String teamId = teams.createTeam(HostState.USER_ID, team).get("id").getAsString();
        // Member m-carl links user 30003 to teamId, so the team tab shows one team with one
        // member.
        JsonObject carl = new JsonObject();
        carl.addProperty("id", "m-carl");
        carl.addProperty("uid", "30003");
        carl.addProperty("user_id", "30003");
        carl.addProperty("enterprise", teamId);
        carl.addProperty("name", "Carl");
        carl.addProperty("is_admin", false);
        carl.addProperty("is_active", true);
        teams.members.add(carl);
        Activity teamTab = tap(shareManager("share-2"), R.id.get);
        RecyclerView teamRows = teamTab.findViewById(R.id.shared_team_list);
        AppProcess.idleUntil(() -> teamRows.getAdapter().getItemCount() == 1);
        tapRow(teamRows, 0, 0);
        Activity members = host.top();
        assertTrue(members instanceof TeamMemberManageActivity);
        RecyclerView memberRows = members.findViewById(R.id.recyclerView);
        AppProcess.idleUntil(() -> memberRows.getAdapter().getItemCount() == 1);
        host.settle();
        // The member row's share_cancel view is the one tapped to share with Carl; the cloud then
        // records the share that the next lines wait for.
        tapRow(memberRows, 0, R.id.share_cancel);
        DeviceShareHandler notices = cloud.handler(DeviceShareHandler.class);
        host.settleUntil(() -> !notices.shares.isEmpty());

        // Carl accepts under his own identity, with user id 30003 matching the member's user_id.
        List<AbstractDevice> printers = acceptAs("30003", "Carl");

        assertTrue(printers.stream().anyMatch(p -> "share-2".equals(p.getDeviceId()) && p.getOwnership() == Device.Ownership.OTHERS));
    }
}
