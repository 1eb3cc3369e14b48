/*
 * Walks from the main screen to the personal-data export screen, ticks the terms checkbox and
 * submits an email address in the dialog the apply button opens. The dialog is found among the
 * activity's fragments, and its input by a depth-first search of its views. An invalid address is
 * confirmed first, then a valid one. The fake cloud's user handler must then hold exactly one
 * export, carrying that address, the signed-in user id and a model list that includes the ginger
 * model. Setup also starts the plugin service; teardown closes the host, stops the cloud and
 * clears the people record.
 */
package com.gallanor.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.usercenter.R;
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

import cloudapi.CloudApi;
import cloudapi.UserHandler;

/** Personal-data export (from the profile's download icon): once the terms are ticked, an email address sends the request for the user and their printers. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDownloadActivityTest {
    private CloudApi cloud;

    private final AppHost host = new AppHost();

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        RouterUtil.getPluginService().initPluginService("mi_print", "4.1.713");
    }

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    /**
     * Returns the first attached AbsCircleDialog fragment, or null when none is attached; the
     * waits poll this because the dialog is added asynchronously.
     */
    private static AbsCircleDialog dialog(UserInfoDownloadActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbsCircleDialog) {
                return (AbsCircleDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void anExportRequestIsSentForTheUserAndTheirPrinters() {
        Activity main = host.start(MainActivity.class); // Me, the profile card, the profile's download icon
        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_user_center));
        host.settle();
        Finger.tap(main.findViewById(R.id.ll_user_info));
        host.settle();
        Finger.tap(host.top().findViewById(R.id.iv_next));
        host.settle();
        UserInfoDownloadActivity activity = (UserInfoDownloadActivity) host.top();
        // The apply button stays disabled until the terms checkbox is ticked.
        assertFalse(activity.findViewById(R.id.tv_apply_download).isEnabled());
        Finger.tap(activity.findViewById(R.id.cb_privacy));
        Finger.tap(activity.findViewById(R.id.tv_apply_download));
        AppProcess.idleUntil(() -> dialog(activity) != null);
        EditText email = (EditText) findInput(dialog(activity).getView());
        // Confirming an invalid address must send nothing; the later check for exactly one export
        // shows that only the valid address went through.
        email.setText("not an address");
        Finger.tap(dialog(activity).findView(android.R.id.button1));
        email.setText("me@example.com");
        Finger.tap(dialog(activity).findView(android.R.id.button1));
        UserHandler user = cloud.handler(UserHandler.class);
        // The wait ends when the dialog is gone or hidden; the test takes its closing as the
        // request having been sent.
        AppProcess.idleUntil(() -> dialog(activity) == null || !dialog(activity).isVisible());

        assertEquals(1, user.exports.size());
        JsonObject export = user.exports.get(0);
        assertEquals("me@example.com", export.get("email").getAsString());
        assertEquals(HostState.USER_ID, export.get("user").getAsString());
        // The model list is checked as JSON text, so contains matches the model name anywhere in
        // the serialized list.
        assertTrue(export.get("support_model_list").toString().contains("gallanor.printer.ginger"));
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null if there
     * is none; the caller casts the result without a null check.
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
