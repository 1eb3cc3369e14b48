/*
 * Drives the page scoring helper in the order a web page would, with init first, then start, then
 * end. A callback records each map the helper sends back to the page, so the test can check every
 * reply's result_type in the order it arrived. The helper is a single shared INSTANCE, so state
 * from init carries into the start and end calls.
 */
package com.valletix.jalrorix.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.brirafen.tools.app.ActivityUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A page's speech scoring: init_eval_engine readies the engine and tells the page, and
 * start_eval_engine starts recording with the time the text needs, then end_eval_engine stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAudioHelperTest {
    @Test
    public void pageScoringStartsAndEnds() {
        // Sets up the app process and the shared application reference before the helper is first
        // used.
        AppProcess.start();
        ActivityUtil.application = RuntimeEnvironment.getApplication();
        // Grants the microphone permission before any command runs, because the start command
        // records audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HashMap<String, Object>> toPage = new ArrayList<>();
        JsonObject init = JsonParser.parseString("{\"params\":{\"type\":\"phrases\",\"coreType\":\"en.sent.score\",\"content\":\"good morning\"}}").getAsJsonObject();
        // The callback is the only way replies reach the page. Each map is appended, so index 0 is
        // the init reply, 1 the start reply and 2 the end reply. It returns null because its
        // function type needs a return value.
        WebAudioHelper.INSTANCE.init(activity, init, map -> {
            toPage.add(map);
            return null;
        });
        // The init reply is posted to the main looper, so the looper is drained first; otherwise
        // toPage.get(0) would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("engine_init_success", toPage.get(0).get("result_type"));

        // The text to score goes in params.content. Its reply is checked straight away, with no
        // looper drain in between.
        WebAudioHelper.INSTANCE.command_start_eval_engine(JsonParser.parseString("{\"params\":{\"content\":\"good morning\"}}").getAsJsonObject(), activity);
        assertEquals("start_eval", toPage.get(1).get("result_type"));
        // An empty object is enough here, since the end command reads no params.
        WebAudioHelper.INSTANCE.command_end_eval_engine(new JsonObject());
        assertEquals("end_eval", toPage.get(2).get("result_type"));
    }
}
