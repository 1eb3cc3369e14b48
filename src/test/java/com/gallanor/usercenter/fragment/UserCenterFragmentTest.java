/*
 * Drives the Me tab of the signed-in app under Robolectric by tapping real views, then checks both
 * the screens that open and what the fake cloud recorded. Before each test, start agrees to the
 * privacy notice and opens a cloud session. Tests reach screens through meTab and open, and find
 * dialogs, inputs and lists with dialog, findInput and findList. open settles the host before it
 * reads the top screen. Waits on background work go through AppProcess.idleUntil or
 * host.settleUntil with a condition that the assertions then check again. stop closes the host and
 * the cloud after each test, so neither carries into the next.
 */
package com.gallanor.usercenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.AccountManager;
import com.yalantis.ucrop.view.UCropView;
import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.activity.ConsumablesActivity;
import com.gallanor.usercenter.activity.FaqActivity;
import com.gallanor.usercenter.activity.LoginActivity;
import com.gallanor.usercenter.activity.MessageActivity;
import com.gallanor.usercenter.activity.MessageDetailActivity;
import com.gallanor.usercenter.activity.SettingActivity;
import com.gallanor.usercenter.activity.UserAvatarCropActivity;
import com.gallanor.usercenter.activity.UserInfoActivity;
import com.gallanor.usercenter.activity.legal.LegalActivity;
import com.gallanor.usercenter.activity.legal.PrivacyPermissionActivity;
import com.gallanor.functioncore.PrintApp;
import com.google.gson.JsonObject;
import com.lanvirel.api.MiotManager;
import com.mi.print.MainActivity;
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
import org.robolectric.annotation.GraphicsMode;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import cloudapi.UserCenterHandler;
import cloudapi.UserHandler;

import java.util.Map;

/** The Me tab: the signed-in account's card and the screens that its rows open. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * Set in start from the signed-in cloud; tests seed its handlers before the UI reads them and
     * check them afterwards, and stop shuts it down.
     */
    private CloudApi cloud;
    /**
     * JUnit builds a new test instance for each test, so each test gets its own host, which stop
     * closes.
     */
    private final AppHost host = new AppHost();

    /**
     * The privacy agreement is recorded before the cloud sign-in, and the returned CloudApi is
     * kept so tests can reach its handlers and sessions.
     */
    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
    }

    /**
     * Closes the host's screens, stops the cloud, and deletes the people held by MiotManager's
     * people manager so no account state reaches the next test.
     */
    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    /** The main screen on the Me tab. */
    private Activity meTab() {
        // The Me tab is a button on MainActivity's bottom bar, so this tap is reached through open
        // like any other row.
        Activity main = host.start(MainActivity.class);
        return open(main, com.mi.print.R.id.rb_main_user_center);
    }

    /** Taps a view of the top screen and returns the screen on top once the app settles. */
    private Activity open(Activity screen, int id) {
        // Settling first lets an activity started by the tap come to the top before host.top()
        // reads it; without it the caller would get the screen that was tapped.
        tap(screen.findViewById(id));
        host.settle();
        return host.top();
    }

    /** Scrolls the view into sight, as the user does, and taps it. */
    private static void tap(View view) {
        // Asks every scrolling parent to bring the whole view, from 0,0 to its own width and
        // height, into sight at once, so rows below the fold can be tapped.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Finger.tap(view);
    }

    /**
     * Returns the first visible AbsCircleDialog among the activity's support fragments, or null
     * when none shows. The cast requires a FragmentActivity, and callers dereference the result at
     * once, so a missing dialog fails the test with a NullPointerException.
     */
    private static AbsCircleDialog dialog(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog && fragment.isVisible()) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheAccountAndOpensTheProfile() {
        Activity main = meTab();

        // The card shows the seeded account's display name and, as the account line, the raw user
        // id.
        assertEquals("Host user", text(main, R.id.tv_user_name));
        assertEquals(HostState.USER_ID, text(main, R.id.tv_account));
        assertTrue(open(main, R.id.ll_user_info) instanceof UserInfoActivity);
    }

    @Test
    public void theStartsMembershipCheckKeepsTheMembershipAndTheMemberCentreOpens() {
        // The membership record is stored in UserHandler under the user id and then under
        // "mi_print". is_vip is 1, so the check below should come back true.
        JsonObject membership = new JsonObject();
        membership.addProperty("is_vip", 1);
        membership.addProperty("name", "Print member");
        membership.addProperty("end_time", 2000000000);
        cloud.handler(UserHandler.class).memberships.put(HostState.USER_ID, Map.of("mi_print", membership));
        Activity main = meTab();
        // Runs the app until the synchronous VIP check returns true, so the cached membership is
        // present before it is asserted.
        AppProcess.idleUntil(() -> RouterUtil.getMiUserCenterService().checkMiPrintVipSync());

        assertTrue(RouterUtil.getMiUserCenterService().checkMiPrintVipSync());
        assertEquals("Print member", RouterUtil.getMiUserCenterService().getMiPrintVipInfoSync().getName());
        assertTrue(open(main, R.id.ll_user_member_center) instanceof WebViewActivity);
    }

    @Test
    public void aNewNickNameIsSavedAndShown() {
        Activity profile = open(meTab(), R.id.ll_user_info);
        // The name row opens a dialog; findInput walks the dialog's view tree for its first
        // EditText.
        open(profile, R.id.ll_user_name);
        ((EditText) findInput(dialog(profile).getView())).setText("Reader");
        // button1 is the dialog's positive button, which submits the new name to the cloud.
        Finger.tap(dialog(profile).findView(android.R.id.button1));
        AppProcess.idleUntil(() -> "Reader".equals(text(profile, R.id.tv_user_name)));

        assertEquals("Reader", text(profile, R.id.tv_user_name));
        // The cloud profile must hold the name under "nick_name", which shows the name came from
        // the server and not only from the screen.
        assertEquals("Reader", cloud.handler(UserCenterHandler.class).profiles.get(HostState.USER_ID).get("nick_name").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarPickedFromTheAlbumIsUploadedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // as the user allows the picker
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the media provider's file list makes the album start from just the photo that
        // cameraPhoto adds next.
        PrintApp.MediaProvider.Companion.getFiles().clear();
        PrintApp.INSTANCE.cameraPhoto("me.jpg", Color.BLUE, 1);
        Activity profile = open(meTab(), R.id.ll_user_info);
        open(profile, R.id.ll_user_name); // a new name first
        ((EditText) findInput(dialog(profile).getView())).setText("Reader");
        Finger.tap(dialog(profile).findView(android.R.id.button1));
        AppProcess.idleUntil(() -> "Reader".equals(text(profile, R.id.tv_user_name)));
        open(profile, R.id.ll_user_avatar);
        // The avatar row opens a dialog that lists photo sources; the second child, index 1, is
        // tapped below.
        AbsCircleDialog choice = dialog(profile);
        ListView sources = findList(choice.getView());
        Finger.tap(sources.getChildAt(1)); // the album
        host.settle(); // the list takes the item's click once its press shows
        // The positive button confirms the chosen source, and the photo picker opens after the
        // settle.
        Finger.tap(choice.findView(android.R.id.button1));
        host.settle();
        Activity picker = host.top();
        RecyclerView grid = picker.findViewById(com.gallanor.photopick.R.id.photo_recycler_view);
        // The grid needs an adapter and at least two items before its last position is looked up,
        // since that holder is tapped at once.
        AppProcess.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        Finger.tap(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(com.gallanor.photopick.R.id.iv_album_item)); // a single pick: the photo itself
        host.settle();
        Activity crop = host.top();
        assertTrue(crop instanceof UserAvatarCropActivity);
        // Confirm is only tapped once the crop view has loaded the picked photo as a drawable.
        AppProcess.idleUntil(() -> ((UCropView) crop.findViewById(R.id.ucrop_view)).getCropImageView().getDrawable() != null);

        Finger.tap(crop.findViewById(R.id.tv_avatar_confirm));
        UserCenterHandler center = cloud.handler(UserCenterHandler.class);
        // the app saves the avatar the cloud took once its answer reaches the main thread
        host.settleUntil(() -> center.profiles.containsKey(HostState.USER_ID) && center.profiles.get(HostState.USER_ID).has("avatar")
                && !android.text.TextUtils.isEmpty(AccountManager.getUserInfo().getAvatar()));

        // The cloud's avatar value is a path; the part after its last '/' names the stored file,
        // which must hold some bytes.
        String avatar = center.profiles.get(HostState.USER_ID).get("avatar").getAsString();
        assertTrue(cloud.handler(FilesHandler.class).get(avatar.substring(avatar.lastIndexOf('/') + 1)).length > 0);
        assertEquals(avatar, AccountManager.getUserInfo().getAvatar());
        // After the upload the crop screen has closed and the profile is back on top.
        assertTrue(host.top() instanceof UserInfoActivity);
    }

    @Test
    public void legalOpensTheSystemPermissions() {
        // Settings, then the privacy-management row, leads to the legal screen.
        Activity legal = open(open(meTab(), R.id.ll_user_setting), R.id.ll_user_privacy_manage);

        Activity permissions = open(legal, R.id.ll_system_permission);

        assertTrue(permissions instanceof PrivacyPermissionActivity);
        // The screen's title bar must read the permission-management title string.
        assertEquals(permissions.getString(R.string.permission_management_title), text(permissions, R.id.title_bar_title));
    }

    @Test
    public void signingOutInSettingsEndsTheSessionAndOpensTheLogin() {
        // Settings opens from the Me tab; its logout row shows a confirmation dialog, which
        // button1 accepts.
        Activity settings = open(meTab(), R.id.ll_user_setting);
        assertTrue(settings instanceof SettingActivity);
        open(settings, R.id.tv_logout);
        Finger.tap(dialog(settings).findView(android.R.id.button1));
        host.settle();

        // Session removal on the cloud runs in the background, so the test idles until no sessions
        // remain before it checks the login screen.
        AppProcess.idleUntil(() -> cloud.sessions.isEmpty());
        assertTrue(cloud.sessions.isEmpty());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void legalOpensThePrivacyPolicy() {
        Activity legal = open(open(meTab(), R.id.ll_user_setting), R.id.ll_user_privacy_manage);
        assertTrue(legal instanceof LegalActivity);

        Activity policy = open(legal, R.id.ll_user_privacy);

        assertTrue(policy instanceof WebViewActivity);
        // The web screen gets its page through the "intent_key_web_url" extra, which must point at
        // the Chinese privacy policy page.
        assertTrue(policy.getIntent().getStringExtra("intent_key_web_url").endsWith("/PrivacyPolicy_zh.html"));
    }

    @Test
    public void consumablesOpenThePublishedPurchaseLinkOfAModel() {
        // Starting the plugin service fills the plugin list that the model list below is drawn
        // from.
        RouterUtil.getPluginService().initPluginService("mi_print", "4.1.713");
        // The purchase link is stored under model name and consumable kind, which is what a tap on
        // the lager model should open.
        cloud.handler(UserCenterHandler.class).buyLinks.put("lager/toner_cartridge", "https://shop.example/lager-toner");
        Activity shop = open(meTab(), R.id.ll_user_shop);
        assertTrue(shop instanceof ConsumablesActivity);
        Finger.tap(dialog(shop).findView(android.R.id.button1)); // the store's terms, agreed
        host.settle();
        RecyclerView models = shop.findViewById(R.id.rv_model_list);
        // Finds lager's index in the plugin list, on the assumption that the model list shows
        // plugins in the same order. The loop has no bound, so a missing model ends in
        // IndexOutOfBoundsException.
        int lager = 0;
        while (!RouterUtil.getPluginService().getPluginList().get(lager).getModel().equals("gallanor.printer.lager")) {
            lager++;
        }

        tap(models.getLayoutManager().findViewByPosition(lager));
        // peek leaves the intent in place for getNextStartedActivity below, which consumes it.
        AppProcess.idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);

        Intent browser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/lager-toner", browser.getDataString());
    }

    @Test
    public void faqShowsTheHelpPages() {
        Activity faq = open(meTab(), R.id.ll_user_faq);

        assertTrue(faq instanceof FaqActivity);
        // The FAQ page is passed as a URL extra ending in the help path, and the hotline button
        // must be visible.
        assertTrue(faq.getIntent().getStringExtra("intent_key_web_url").endsWith("/help/mi-print/faq"));
        assertTrue(faq.findViewById(com.gallanor.mibase.R.id.hotline_button).isShown());
    }

    @Test
    public void messagesAreListedNewestFirstAndOpenedOnesAreRead() {
        UserCenterHandler center = cloud.handler(UserCenterHandler.class);
        // Two messages are sent in order, so "Ink low" is the newer one, and its stored object is
        // kept for the read check.
        center.send(HostState.USER_ID, "note", "Welcome", "Hello", "");
        JsonObject latest = center.send(HostState.USER_ID, "note", "Ink low", "Order a cartridge", "");
        meTab();
        // The message list is opened by its ARouter path and not by a tap; meTab runs first so the
        // app is up.
        ARouter.getInstance().build("/usercenter/MessageActivity").navigation();
        host.settle();
        Activity messages = host.top();
        assertTrue(messages instanceof MessageActivity);
        RecyclerView list = messages.findViewById(R.id.message_list);
        // The list fills from the cloud in the background, so the test idles until both messages
        // are shown.
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // With the newest first, child 0 is "Ink low".
        Finger.tap(list.getChildAt(0));
        host.settle();

        assertTrue(host.top() instanceof MessageDetailActivity);
        // The object returned by send must now read "read", and the handler's first stored
        // message, "Welcome", must not.
        assertEquals("read", latest.get("status").getAsString());
        assertFalse(center.messages.get(HostState.USER_ID).get(0).get("status").getAsString().equals("read"));
    }

    /**
     * Depth-first search that returns the first ListView in pre-order, the view itself included,
     * or null when there is none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as findList, but it looks for the first EditText.
     */
    private static android.view.View findInput(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findInput(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
