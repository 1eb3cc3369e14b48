package com.gallanor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.enterprise.activity.TeamListActivity;
import com.gallanor.enterprise.activity.create.EnterpriseCreateActivity;
import com.gallanor.enterprise.activity.create.EnterpriseCreateCompletedActivity;
import com.gallanor.enterprise.activity.join.InputInviteCodeActivity;
import com.gallanor.enterprise.activity.join.InputMemberInfoActivity;
import com.gallanor.enterprise.activity.manager.team.JoinMemberActivity;
import com.gallanor.enterprise.activity.manager.team.JoinMemberListActivity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.mibase.activity.scan_print.ScanQrCodeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;

import cloudapi.CloudApi;
import cloudapi.EnterpriseHandler;

/** Teams: creating one lists it; joining by invitation code or its QR code sends an application; the admin accepts it. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    private CloudApi cloud;
    private EnterpriseHandler teams;

    @Before
    public void start() throws Exception {
        cloud = HostState.signedInToCloud();
        teams = cloud.handler(EnterpriseHandler.class);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private static AbsCircleDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isVisible()) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static JsonObject team(String name) {
        JsonObject team = new JsonObject();
        team.addProperty("enterprise_name", name);
        team.addProperty("creator_name", "Admin");
        return team;
    }

    @Test
    public void aCreatedTeamIsListed() {
        EnterpriseCreateActivity create = Robolectric.buildActivity(EnterpriseCreateActivity.class).setup().get();
        AppProcess.idleUntil(() -> dialog(create) != null);
        dialog(create).findView(android.R.id.button1).performClick(); // the privacy notice
        text(create, R.id.tv_name, "Design");
        create.findViewById(R.id.tv_scale).performClick();
        AppProcess.idleUntil(() -> dialog(create) != null);
        dialog(create).findView(android.R.id.button1).performClick();
        create.findViewById(R.id.tv_region).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).getNextStartedActivity();
        Intent regions = new Intent().putParcelableArrayListExtra("intent_key_selected_region", new ArrayList<>(Arrays.asList(
                new RegionResultEntity("440000", "Guangdong"), new RegionResultEntity("440300", "Shenzhen"),
                new RegionResultEntity("440304", "Futian"))));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, regions);
        text(create, R.id.tv_creator_name, "Ann");
        text(create, R.id.tv_creator_phone, "13800000000");
        text(create, R.id.tv_creator_email, "ann@example.com");
        create.findViewById(R.id.tv_create_enterprise).performClick();
        AppProcess.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);

        assertEquals(EnterpriseCreateCompletedActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        JsonObject created = teams.enterprises.values().iterator().next();
        assertEquals("Futian", created.get("county").getAsString());
        assertEquals(2, created.get("scale").getAsInt());
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        // the list's empty view counts as a row too: wait for the team itself
        AppProcess.idleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_team_list)).getAdapter()).getData().size() > 0);
        RecyclerView rows = laidOut(list, R.id.rv_team_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_enterprise_title);
        assertEquals("Design", title.getText().toString());
    }

    @Test
    public void joiningByInvitationCodeSendsAnApplication() {
        JsonObject team = teams.createTeam("20002", team("Sales"));
        InputInviteCodeActivity input = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.cet_invite_code)).setText(team.get("invitation_code").getAsString().toUpperCase());
        input.findViewById(R.id.tv_next).performClick();
        AppProcess.idleUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(InputMemberInfoActivity.class.getName(), next.getComponent().getClassName());

        InputMemberInfoActivity info = Robolectric.buildActivity(InputMemberInfoActivity.class, next).setup().get();
        assertEquals("Sales", ((TextView) info.findViewById(R.id.tv_enterprise_name)).getText().toString());
        text(info, R.id.tv_creator_name, "Bob");
        text(info, R.id.tv_creator_phone, "13900000000");
        text(info, R.id.tv_creator_email, "bob@example.com");
        info.findViewById(R.id.tv_join_enterprise).performClick();
        AppProcess.idleUntil(() -> !teams.applications.isEmpty());

        JsonObject application = teams.applications.get(0);
        assertEquals(HostState.USER_ID, application.get("user_id").getAsString());
        assertEquals(team.get("id").getAsString(), application.get("enterprise_id").getAsString());
        assertEquals("Bob", application.get("name").getAsString());
        assertEquals(0, application.get("status").getAsInt());
    }

    @Test
    public void anInvitationQrCodeLeadsToTheApplication() throws Exception {
        JsonObject team = teams.createTeam("20002", team("Sales"));
        // a set code: zxing, as the app calls it, finds no code in about one in ten of these sharp frames of random codes
        team.addProperty("invitation_code", "k7m2p9qx");
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        String content = "https://qrcode.example/launch.html?action=invitation&invcode=" + team.get("invitation_code").getAsString();
        BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[320 * 240 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                frame[y * 320 + x] = x < 240 && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        ((HtQrCodeVIew) scan.findViewById(com.gallanor.mibase.R.id.hqrv_qrcode)).onPreviewFrame(frame, camera);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppProcess.idleUntil(() -> app.peekNextStartedActivity() != null);

        Intent next = app.getNextStartedActivity();
        assertEquals(InputMemberInfoActivity.class.getName(), next.getComponent().getClassName());
        EnterpriseInfoEntity info = next.getParcelableExtra("intent_key_enterprise_info");
        assertEquals(team.get("id").getAsString(), info.getId());
    }

    @Test
    public void theAdminAcceptsAnApplicant() {
        JsonObject team = teams.createTeam(HostState.USER_ID, team("Support"));
        JsonObject request = new JsonObject();
        request.add("enterprise_id", team.get("id"));
        request.addProperty("name", "Carl");
        teams.apply("30003", request);
        Intent open = new Intent().putExtra("intent_key_enterprise_id", team.get("id").getAsString());
        JoinMemberListActivity list = Robolectric.buildActivity(JoinMemberListActivity.class,
                open.setClass(RuntimeEnvironment.getApplication(), JoinMemberListActivity.class)).setup().get();
        AppProcess.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_join_list)).getAdapter().getItemCount() > 0);
        laidOut(list, R.id.rv_join_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertNotNull(detail);

        JoinMemberActivity member = Robolectric.buildActivity(JoinMemberActivity.class, detail).setup().get();
        assertEquals("Carl", ((TextView) member.findViewById(R.id.tv_creator_name)).getText().toString());
        member.findViewById(R.id.ll_join_agree).performClick();
        AppProcess.idleUntil(member::isFinishing);

        assertEquals(2, teams.members.size());
        assertEquals("30003", teams.members.get(1).get("user_id").getAsString());
        assertEquals(1, teams.applications.get(0).get("status").getAsInt());
    }
}
