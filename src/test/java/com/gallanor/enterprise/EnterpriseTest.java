/*
 * Walks team flows by taps against the cloud's EnterpriseHandler. Its enterprises, members and
 * applications are seeded before a flow and read afterwards to check what the app sent. Helpers
 * find the visible circle dialog among an activity's fragments and the first EditText inside it,
 * so that input dialogs can be filled and confirmed. Other helpers scroll to list rows and tap
 * them, pick regions by name, and feed generated QR frames to the scanner's preview callback.
 * Tests reach their screens from the launcher through teamList or scanner. start gets a new cloud
 * session and handler before each test, and stop closes the host, stops the cloud and deletes any
 * saved IoT people.
 */
package com.gallanor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.create.EnterpriseCreateCompletedActivity;
import com.gallanor.enterprise.activity.history.JoinDetailActivity;
import com.gallanor.enterprise.activity.join.InputInviteCodeActivity;
import com.gallanor.enterprise.activity.join.JoinCompletedActivity;
import com.gallanor.enterprise.activity.join.InputMemberInfoActivity;
import com.gallanor.enterprise.activity.create.RegionChoiceActivity;
import com.gallanor.enterprise.activity.InviteMemberActivity;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.activity.manager.admin.AcceptAdminSuccessActivity;
import com.gallanor.enterprise.activity.manager.admin.AcceptTransferActivity;
import com.gallanor.enterprise.activity.manager.TeamRemoveSuccessActivity;
import com.gallanor.enterprise.activity.manager.team.JoinMemberListActivity;
import com.gallanor.enterprise.activity.manager.team.member.MemberInfoActivity;
import com.gallanor.enterprise.activity.manager.team.member.MemberListActivity;
import com.gallanor.enterprise.fragment.create.AbstractRegionChoiceFragment;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.common.qrcode.QrCodeUtils;
import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.mibase.activity.scan_print.ScanQrCodeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApi;
import cloudapi.EnterpriseHandler;

/** Teams from the Me tab: creating one with its region, then back to the team list and home; joining by invitation code (the join history then opens the application with its team) or its QR code sends an application; a member scans the admin's transfer code and accepts the role (a stale code gets the transfer error); the admin accepts applicants, removes a member and dissolves the team. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    private CloudApi cloud;
    /**
     * The cloud's team handler; tests seed it through createTeam, join, apply, startTransfer and
     * its members list, and check the state it holds afterwards.
     */
    private EnterpriseHandler teams;
    private final AppHost host = new AppHost();

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        teams = cloud.handler(EnterpriseHandler.class);
    }

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        com.lanvirel.api.MiotManager.getPeopleManager().deletePeople();
    }

    /**
     * Returns the first visible AbsCircleDialog among the activity's support fragments, or null.
     * Dialogs that are not visible are skipped, so null means none is showing. Child fragments are
     * not searched.
     */
    private static AbsCircleDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isVisible()) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search: the view itself if it is an EditText, else the first EditText found in
     * child order, else null. The loop condition tests for ViewGroup on each pass, so a plain view
     * ends the loop at once.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a field of the screen, types text into the input dialog it opens and confirms it. */
    private void type(Activity screen, int id, String text) {
        Finger.tap(screen.findViewById(id));
        // The dialog shows after the tap rather than during it, so the process idles until one is
        // visible.
        AppProcess.idleUntil(() -> dialog((FragmentActivity) screen) != null);
        AbsCircleDialog dialog = dialog((FragmentActivity) screen);
        input(dialog.getView()).setText(text);
        // android.R.id.button1 is the platform id of a dialog's positive button; tapping it
        // confirms the typed text.
        Finger.tap(dialog.findView(android.R.id.button1));
        host.settle();
    }

    /** Taps the row at position of a shown list, scrolled to it. */
    private void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.settle();
        Finger.tap(list.findViewHolderForAdapterPosition(position).itemView);
        host.settle();
    }

    /**
     * Team JSON as the handler's createTeam receives it; the tests read the returned object's id
     * and invitation_code.
     */
    private static JsonObject team(String name) {
        JsonObject team = new JsonObject();
        team.addProperty("enterprise_name", name);
        team.addProperty("creator_name", "Admin");
        team.addProperty("address_code", "440000,440300,440304"); // its region, as the app creates a team with one
        return team;
    }

    /** The Me tab's team row, from the launcher. */
    private Activity teamList() {
        Activity main = host.start(SplashActivity.class);
        // Two chained taps: the Me tab, then its team-management row.
        return open(open(main, com.mi.print.R.id.rb_main_user_center), com.gallanor.usercenter.R.id.ll_team_manage);
    }

    /** Taps a view of the top screen by finger and returns the screen on top once the app settles. */
    private Activity open(Activity screen, int id) {
        Finger.tap(screen.findViewById(id));
        host.settle();
        return host.top();
    }

    /** Picks a region by name in the region picker's shown list. */
    private void pick(FragmentActivity picker, String name) {
        // The region picker shows one list fragment per level. Only the visible one is used, and
        // get() throws if none is visible.
        AbstractRegionChoiceFragment shown = (AbstractRegionChoiceFragment) picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AbstractRegionChoiceFragment && f.isVisible()).findFirst().get();
        RecyclerView list = shown.getView().findViewById(R.id.rv_region_list);
        BaseQuickAdapter<?, ?> regions = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the list holds the name, so the search loop below stops inside the list.
        AppProcess.idleUntil(() -> regions.getData().stream().anyMatch(r -> name.equals(((RegionResultEntity) r).getName())));
        int position = 0;
        while (!name.equals(((RegionResultEntity) regions.getData().get(position)).getName())) {
            position++;
        }
        // Each pick goes one level deeper. After the third pick (province, city, county) the
        // picker has closed, as the assertion after them in the test checks.
        tapRow(list, position);
    }

    @Test
    public void aTeamCreatedFromTheMeTabGetsTheRegionPicked() {
        Activity create = open(teamList(), R.id.tv_create_team);
        assertTrue(create instanceof EnterpriseCreateActivity);
        AppProcess.idleUntil(() -> dialog((FragmentActivity) create) != null);
        // The create screen opens with a notice dialog that has to be confirmed before the fields
        // respond.
        Finger.tap(dialog((FragmentActivity) create).findView(android.R.id.button1)); // the privacy notice
        host.settle();
        type(create, R.id.tv_name, "Design");
        // The scale field opens a chooser, which is confirmed with its preselected value.
        Finger.tap(create.findViewById(R.id.tv_scale));
        AppProcess.idleUntil(() -> dialog((FragmentActivity) create) != null);
        Finger.tap(dialog((FragmentActivity) create).findView(android.R.id.button1));
        host.settle();
        FragmentActivity picker = (FragmentActivity) open(create, R.id.tv_region);
        assertTrue(picker instanceof RegionChoiceActivity);
        pick(picker, "广东省");
        pick(picker, "深圳市");
        pick(picker, "福田区");
        assertEquals(create, host.top());
        assertEquals("广东省 - 深圳市 - 福田区", ((TextView) create.findViewById(R.id.tv_region)).getText().toString());
        pick((FragmentActivity) open(create, R.id.tv_region), "福田区"); // reopened on the chosen area, its three lists loaded
        assertEquals(create, host.top());
        type(create, R.id.tv_creator_name, "Ann");
        type(create, R.id.tv_creator_phone, "13800000000");
        type(create, R.id.tv_creator_email, "ann@example.com");
        Finger.tap(create.findViewById(R.id.tv_create_enterprise));
        host.settleUntil(() -> host.top() instanceof EnterpriseCreateCompletedActivity);

        assertTrue(host.top() instanceof EnterpriseCreateCompletedActivity);
        // Takes the first stored team, here the one just created.
        JsonObject created = teams.enterprises.values().iterator().next();
        assertEquals("Design", created.get("enterprise_name").getAsString());
        // The team stores the county's name, not its code.
        assertEquals("福田区", created.get("county").getAsString());
        assertEquals("Ann", created.get("creator_name").getAsString());

        Activity completed = host.top();
        Activity invite = open(completed, R.id.tv_invite_member);
        assertTrue(invite instanceof InviteMemberActivity);
        TextView code = invite.findViewById(R.id.tv_invite_code);
        assertEquals(created.get("invitation_code").getAsString(), code.getText().toString());
        // getLocationInWindow fills [x, y]. The code's bottom must lie within the root view.
        // Worked: a top of 1500 and a height of 60 give 1560, which must be at most the root's
        // height.
        int[] at = new int[2];
        code.getLocationInWindow(at);
        assertTrue(code.getHeight() > 0 && at[1] + code.getHeight() <= code.getRootView().getHeight()); // on the screen
        // Going back from the invite screen returns to the same completed screen.
        assertEquals(completed, open(invite, R.id.title_bar_return));
        Activity list = open(completed, R.id.tv_return_home); // back to the team list, which now shows the team
        assertTrue(list instanceof TeamListActivity);
        RecyclerView rows = list.findViewById(R.id.rv_team_list);
        host.settleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // An extra settle lets the row's view holder bind before its title is read.
        host.settle();
        assertEquals("Design", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_enterprise_title)).getText().toString());
        assertTrue(open(list, R.id.title_bar_return) instanceof MainActivity);
    }

    @Test
    public void anApplicationByInvitationCodeOpensFromTheJoinHistoryWithItsTeam() {
        // The team belongs to user 20002, so the signed-in user applies to it as an outsider.
        JsonObject team = teams.createTeam("20002", team("Sales"));
        Activity list = teamList();
        Activity input = open(open(list, R.id.tv_apply_team), R.id.ll_join_enterprise_invite_code);
        assertTrue(input instanceof InputInviteCodeActivity);
        ((EditText) input.findViewById(R.id.cet_invite_code)).setText(team.get("invitation_code").getAsString().toUpperCase());
        Finger.tap(input.findViewById(R.id.tv_next));
        host.settleUntil(() -> host.top() instanceof InputMemberInfoActivity);
        Activity info = host.top();
        assertEquals("Sales", ((TextView) info.findViewById(R.id.tv_enterprise_name)).getText().toString());
        type(info, R.id.tv_creator_name, "Bob");
        type(info, R.id.tv_creator_phone, "13900000000");
        type(info, R.id.tv_creator_email, "bob@example.com");
        Finger.tap(info.findViewById(R.id.tv_join_enterprise));
        host.settleUntil(() -> host.top() instanceof JoinCompletedActivity);
        JsonObject application = teams.applications.get(0);
        assertEquals(HostState.USER_ID, application.get("user_id").getAsString());
        assertEquals(team.get("id").getAsString(), application.get("enterprise_id").getAsString());
        assertEquals("Bob", application.get("name").getAsString());
        // The new application is recorded with status 0.
        assertEquals(0, application.get("status").getAsInt());

        // Returning home gives back the same team-list instance, which is then reused for the
        // history row.
        assertEquals(list, open(host.top(), R.id.tv_return_home));
        // The join-history row is shown after the list reloads, so the test waits for it before
        // tapping.
        host.settleUntil(() -> list.findViewById(R.id.ll_join_history).isShown());
        Activity history = open(list, R.id.ll_join_history);
        RecyclerView records = history.findViewById(R.id.rv_history_list);
        AppProcess.idleUntil(() -> records.getAdapter().getItemCount() == 1);
        tapRow(records, 0);
        Activity detail = host.top();
        assertTrue(detail instanceof JoinDetailActivity);
        // The detail's name view may not exist until its content loads, so the test waits for it
        // before reading.
        host.settleUntil(() -> detail.findViewById(R.id.tv_name) != null);
        assertEquals("Sales", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Holds a QR code of the content before the scanner's camera: frames come until the scanner reads one and opens the
     * next screen (zxing, as the app calls it, finds no code in about one in ten sharp frames of random contents at the
     * lowest error correction, each at every size; the higher levels of the same content read).
     */
    private void show(Activity scan, String content) throws Exception {
        // The preview size is set to 320x240 so that the frames built below match what the scanner
        // decodes.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Tries each error-correction level in enum order, stopping as soon as the scanner has
        // started an activity.
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            if (app.peekNextStartedActivity() != null) {
                break;
            }
            BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            // A YUV 4:2:0 frame of 320x240: 76800 luma bytes, then 38400 chroma bytes, 115200 in
            // all. Filling it with 128 leaves the chroma neutral, and the loop below overwrites
            // the luma.
            byte[] frame = new byte[320 * 240 * 3 / 2];
            java.util.Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 320; x++) {
                    // Luma index is y*320+x, so (5, 10) is byte 3205. The code's set modules in
                    // the left 240 columns become black (0); all other pixels, including the 80
                    // columns at the right, are white.
                    frame[y * 320 + x] = x < 240 && code.get(x, y) ? 0 : (byte) 255;
                }
            }
            ((HtQrCodeVIew) scan.findViewById(com.gallanor.mibase.R.id.hqrv_qrcode)).onPreviewFrame(frame, camera);
            // After each frame, waits for the scanner to start an activity; the check at the top
            // of the loop then skips the remaining levels.
            AppProcess.idleUntil(() -> app.peekNextStartedActivity() != null);
        }
    }

    /** The team list's "Join a team", then its QR code scanner, from the launcher (the camera allowed at an earlier use). */
    private Activity scanner() {
        // Grants the camera up front, so the scanner opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = open(open(teamList(), R.id.tv_apply_team), R.id.ll_join_enterprise_qrcode);
        assertTrue(scan instanceof ScanQrCodeActivity);
        return scan;
    }

    @Test
    public void anInvitationQrCodeLeadsToTheApplication() throws Exception {
        JsonObject team = teams.createTeam("20002", team("Sales"));
        // The scanned URL carries the invitation code in its invcode parameter.
        show(scanner(), "https://qrcode.example/launch.html?action=invitation&invcode=" + team.get("invitation_code").getAsString());
        host.settleUntil(() -> host.top() instanceof InputMemberInfoActivity);

        // The member-info screen receives the team as a parcelable extra, and its id must match
        // the team whose code was scanned.
        EnterpriseInfoEntity info = host.top().getIntent().getParcelableExtra("intent_key_enterprise_info");
        assertEquals(team.get("id").getAsString(), info.getId());
    }

    @Test
    public void aMemberAcceptsTheAdminRoleByScanningTheTransferCode() throws Exception {
        String id = teams.createTeam("20002", team("Sales")).get("id").getAsString();
        // Makes the signed-in user a member named Eve of 20002's team, so there is a member to
        // receive the admin role.
        teams.join(id, HostState.USER_ID, "Eve");
        // A second transfer follows, which leaves this first code stale, as the error toast below
        // expects.
        String stale = teams.startTransfer("20002", id).get("verify_code").getAsString();
        String code = teams.startTransfer("20002", id).get("verify_code").getAsString(); // the admin's new code
        show(scanner(), QrCodeUtils.INSTANCE.getTransferAdminCodeContent(id, stale));
        host.settleUntil(() -> host.top() instanceof AcceptTransferActivity);
        Finger.tap(host.top().findViewById(R.id.tv_transfer_admin_receive));
        host.settle();
        // The toast's view is a TextView showing the transfer error string.
        assertEquals(host.top().getString(R.string.transfer_admin_error), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Closing the host ends its screens, so scanner() starts again from the launcher.
        host.close(); // then from the launcher again, with the right code
        show(scanner(), QrCodeUtils.INSTANCE.getTransferAdminCodeContent(id, code));
        host.settleUntil(() -> host.top() instanceof AcceptTransferActivity);
        Finger.tap(host.top().findViewById(R.id.tv_transfer_admin_receive));
        host.settleUntil(() -> host.top() instanceof AcceptAdminSuccessActivity);
        // After acceptance, is_admin is true exactly for the signed-in user's member record, so
        // 20002 has lost the role.
        for (JsonObject member : teams.members) {
            assertEquals(HostState.USER_ID.equals(member.get("user_id").getAsString()), member.get("is_admin").getAsBoolean());
        }
        assertTrue(open(host.top(), R.id.tv_state_button_bottom) instanceof MainActivity);
    }

    @Test
    public void theAdminAcceptsBothApplicantsThenRemovesOne() {
        JsonObject team = teams.createTeam(HostState.USER_ID, team("Support"));
        // Two applicants, 30003 Carl and 30004 Dora, apply to the host user's team before the app
        // opens.
        for (String[] applicant : new String[][]{{"30003", "Carl"}, {"30004", "Dora"}}) {
            JsonObject request = new JsonObject();
            request.add("enterprise_id", team.get("id"));
            request.addProperty("name", applicant[1]);
            teams.apply(applicant[0], request);
        }
        Activity list = teamList();
        RecyclerView rows = list.findViewById(R.id.rv_team_list);
        host.settleUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0);
        tapRow(rows, 0);
        Activity manage = host.top();
        Activity requests = open(manage, R.id.ll_join_request);
        assertTrue(requests instanceof JoinMemberListActivity);
        host.settleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) requests.findViewById(R.id.rv_join_list)).getAdapter()).getData().size() == 2);
        // The same title button is tapped twice: first to enter edit mode, then to select every
        // applicant.
        open(requests, R.id.title_bar_next); // edit
        open(requests, R.id.title_bar_next); // select all
        Finger.tap(requests.findViewById(R.id.ll_join_agree));
        // Three members means the admin plus both accepted applicants.
        host.settleUntil(() -> teams.members.size() == 3);

        // An extra settle lets any dialog that follows the acceptance appear before assertNull
        // checks for it.
        host.settle();
        assertEquals(3, teams.members.size());
        assertNull(dialog((FragmentActivity) requests)); // not the one that some applicants cancelled

        Finger.tap(requests.findViewById(R.id.title_bar_return));
        host.settle();
        Activity members = open(manage, R.id.ll_team_member);
        RecyclerView memberRows = members.findViewById(R.id.rv_member_list);
        host.settleUntil(() -> ((BaseQuickAdapter<?, ?>) memberRows.getAdapter()).getData().size() == 3);
        int carl = 0;
        // Finds Carl's position by name, since the test does not fix the order of the member rows.
        while (!"Carl".equals(((MemberInfoEntity) ((BaseQuickAdapter<?, ?>) memberRows.getAdapter()).getData().get(carl)).getName())) {
            carl++;
        }
        tapRow(memberRows, carl);
        Activity member = host.top();
        assertTrue(member instanceof MemberInfoActivity);
        assertEquals("Carl", ((TextView) member.findViewById(R.id.tv_creator_name)).getText().toString());
        Finger.tap(member.findViewById(R.id.tv_remove_member));
        AppProcess.idleUntil(() -> dialog((FragmentActivity) member) != null);
        // Confirms the removal in the dialog that tv_remove_member opened.
        Finger.tap(dialog((FragmentActivity) member).findView(android.R.id.button1));
        host.settleUntil(() -> host.top() instanceof MemberListActivity);

        // Two members remain, the admin and Dora, and no record has Carl's user id 30003.
        assertEquals(2, teams.members.size());
        assertTrue(teams.members.stream().noneMatch(m -> "30003".equals(m.get("user_id").getAsString())));
        assertTrue(host.top() instanceof MemberListActivity);

        Finger.tap(host.top().findViewById(R.id.title_bar_return));
        host.settle();
        Activity dissolve = open(open(manage, R.id.ll_team_info), R.id.tv_disband_team);
        // Layout check: the dissolve button's top must be at or below the bottom of the warning
        // text.
        assertTrue(dissolve.findViewById(R.id.tv_state_button_bottom).getTop() >= dissolve.findViewById(R.id.tv_state_content).getBottom()); // under its warning
        assertTrue(open(dissolve, R.id.tv_state_button_bottom) instanceof TeamRemoveSuccessActivity);
        // Dissolving the team removes it from the handler's enterprises.
        assertTrue(teams.enterprises.isEmpty());
    }
}
