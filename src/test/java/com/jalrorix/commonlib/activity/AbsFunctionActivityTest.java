package com.jalrorix.commonlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.jalrorix.commonlib.fragment.AbsFragment;
import com.jalrorix.commonlib.fragment.ActionExecutorFragment;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A bridge command that native code runs (an app action, a requested action) goes through the
 * screen's action executor to the screen's {@link JSCommand} handler, as a page's call would.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsFunctionActivityTest {
    public static class Screen extends AbsFunctionActivity {
        AbsFragment from;
        String book;

        @JSCommand(command = "opentape")
        public void openTape(AbsFragment fragment, @JSMessage JsonObject message) {
            from = fragment;
            book = message.get("bookid").getAsString();
        }
    }

    @Test
    public void nativeCommandReachesScreenHandler() {
        AppProcess.start();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.handleJsonMessage("{\"command\":\"opentape\",\"bookid\":\"b42\"}");
        assertEquals("b42", screen.book);
        assertNotNull(screen.from);
        assertEquals(ActionExecutorFragment.findExecutor(screen), screen.from);
    }
}
