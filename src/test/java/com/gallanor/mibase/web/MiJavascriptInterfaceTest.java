/*
 * Runs the web screen's JavaScript bridge under Robolectric, the way a page's script calls it.
 * Before each test the main screen is started and the Me tab and member centre are tapped. The
 * bridge registered on the WebView as gallanorJsBridge is then taken from the shadow WebView.
 * Tests call bridge methods with JSON strings and read the outcome from several places: the last
 * JavaScript the bridge evaluated, the next activity the application started, the latest dialog or
 * the latest toast. answer() reduces a callback script to its function name and result code, and
 * uses argument() to decode the script's string literal.
 */
package com.gallanor.mibase.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.mibase.R;
import com.gallanor.orion.activity.ExamPaperHomeActivity;
import com.gallanor.orion.activity.img2ofc.Ofc2HtmlPreviewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mi.print.MainActivity;
import com.lanvirel.api.MiotManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;

/**
 * A page in the web screen (opened from the Me tab's member centre) calls the app through its bridge, as the page's script
 * does: it opens the app's screens, asks for the account's devices and a request signature, has
 * a file downloaded and shared, and shares itself to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class MiJavascriptInterfaceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    private CloudApi cloud;
    /**
     * The fields below are set in openPage() from the web screen that the member centre tap brings
     * to the front.
     */
    private WebViewActivity page;
    private WebView webView;
    private MiJavascriptInterface bridge;

    @Before
    public void openPage() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        Activity main = host.start(MainActivity.class); // the Me tab's member centre is a page of the web screen
        Finger.tap(main.findViewById(com.mi.print.R.id.rb_main_user_center));
        host.settle();
        Finger.tap(main.findViewById(com.gallanor.usercenter.R.id.ll_user_member_center));
        host.settle();
        page = (WebViewActivity) host.top();
        webView = page.findViewById(R.id.webview);
        // The shadow returns the object registered under that name; it is cast because the tests
        // call the bridge's own methods.
        bridge = (MiJavascriptInterface) shadowOf(webView).getJavascriptInterface("gallanorJsBridge");
    }

    @After
    public void stop() throws Exception {
        host.close();
        cloud.stop();
        MiotManager.getPeopleManager().deletePeople();
    }

    private Intent nextStarted() {
        // The condition is never met, so queued work runs for as long as idleUntil allows before
        // the started intent is read.
        AppProcess.idleUntil(() -> false);
        // Taking the next started intent removes it, so each call returns the intent after the one
        // before.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The page's callback function and the result code the bridge handed it. */
    private String answer() {
        // Null until the bridge has evaluated some script, which lets callers poll with answer()
        // != null.
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        if (script == null) {
            return null;
        }
        // For a script such as javascript:shareCallback('{"code":0}'), the name is the text
        // between the prefix and the first parenthesis, and the result is "shareCallback 0".
        return script.substring("javascript:".length(), script.indexOf('(')) + " "
                + JsonParser.parseString(argument(script)).getAsJsonObject().get("code").getAsInt();
    }

    /** The string that the page's callback receives: the script's argument read as a JavaScript string literal. */
    private static String argument(String script) {
        // The literal lies between the first opening and the last closing parenthesis, so
        // parentheses inside the argument are kept.
        String literal = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        if (literal.startsWith("'")) {
            // A single-quoted literal is rewritten as a JSON string: the outer quotes are dropped
            // and each double quote not already preceded by a backslash is escaped. For example,
            // 'a"b' becomes "a\"b".
            literal = "\"" + literal.substring(1, literal.length() - 1).replaceAll("(?<!\\\\)\"", "\\\\\"") + "\"";
        }
        // Gson reads the literal as a JSON string and returns its decoded text, which is the
        // string the page's callback would get.
        return JsonParser.parseString(literal).getAsString();
    }

    @Test
    public void pageOpensTheAppsScreens() {
        // The route paper/reduction leads to the exam-paper home screen.
        bridge.navigateTo("{\"url\":\"paper/reduction\"}");
        assertEquals(ExamPaperHomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        bridge.goDocPreview("{\"url\":\"https://study.print-vendor.example/f/a.docx\",\"type\":\"docx\",\"fileName\":\"a\"}");
        assertEquals(Ofc2HtmlPreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The preview call also reports back to the page, with result code 0.
        assertEquals("goDocPreviewCallback 0", answer());

        bridge.takePhoto("{\"function\":9}");
        // Runs queued work so that the take-photo callback has been evaluated before answer()
        // reads it.
        AppProcess.idleUntil(() -> false);
        assertEquals("takePhotoCallback -2", answer());

        bridge.gotoAppHome();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        bridge.close();
        // close() finishes the web screen that holds the bridge.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageGetsDevicesSignatureAndStorage() {
        // The value is stored under the key grade, and the get call below answers asynchronously
        // through getStorageCallback.
        bridge.setStorage("{\"key\":\"grade\",\"value\":\"3\"}");
        bridge.getStorage("grade");
        AppProcess.idleUntil(() -> answer() != null);
        String stored = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(stored, stored.startsWith("javascript:getStorageCallback("));
        // The callback's argument carries code 0, an empty message and the stored value as data.
        assertEquals("{\"code\":0,\"message\":\"\",\"data\":\"3\"}", argument(stored));
        // A value that is itself JSON reaches the page as the same text.
        bridge.setStorage("{\"key\":\"pupil\",\"value\":\"{\\\"grade\\\":3}\"}");
        bridge.getStorage("pupil");
        // The first callback's script stays last until a new one is evaluated, so the wait is for
        // the script to change.
        AppProcess.idleUntil(() -> !stored.equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals("{\"grade\":3}", JsonParser.parseString(argument(shadowOf(webView).getLastEvaluatedJavascript()))
                .getAsJsonObject().get("data").getAsString());

        // Unlike the callback methods, getSignature returns its JSON answer directly.
        JsonObject signed = JsonParser.parseString(
                bridge.getSignature("{\"url\":\"/v1/c/orders\",\"method\":\"GET\"}")).getAsJsonObject();
        assertEquals(0, signed.get("code").getAsInt());
        assertTrue(signed.getAsJsonObject("data").size() > 0);

        bridge.getDevice();
        // The storage callback is still the last script until the device answer arrives, so the
        // wait checks the callback name.
        AppProcess.idleUntil(() -> answer().startsWith("getDeviceCallback"));
        assertEquals("getDeviceCallback 0", answer());
    }

    @Test
    public void sharedFileIsDownloadedThenOffered() {
        // An empty URL gets result code -1 and nothing to offer.
        bridge.share("{\"url\":\"\",\"type\":\"pdf\",\"fileName\":\"notes\"}");
        AppProcess.idleUntil(() -> false);
        assertEquals("shareCallback -1", answer());

        // The files handler stores the bytes and returns the URL the bridge downloads from.
        String url = cloud.handler(FilesHandler.class).put("notes.pdf", "%PDF-1.4 notes".getBytes());
        bridge.share("{\"url\":\"" + url + "\",\"type\":\"pdf\",\"fileName\":\"notes\"}");
        // Waits for the success callback, which comes once the download has finished.
        AppProcess.idleUntil(() -> "shareCallback 0".equals(answer()));
        assertEquals("shareCallback 0", answer());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent, so the user picks the app to share with.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The file is saved in the temp path as name.type; 14 is the length of "%PDF-1.4 notes" (8
        // + 1 + 5 bytes).
        assertEquals(14, new File(FilePathUtil.INSTANCE.getTempPath(), "notes.pdf").length());
    }

    /** A lesson file the page hands over is saved and goes to printing (no printer here: its dialog says so). */
    @Test
    public void pageFileIsSavedForPrinting() {
        String pdf = "%PDF-1.4 lesson";
        // The file arrives as a base64 data URL inside the JSON, together with its name, type and
        // extra data.
        bridge.transferFile("{\"type\":\"file\",\"data\":\"data:application/pdf;base64,"
                + java.util.Base64.getEncoder().encodeToString(pdf.getBytes())
                + "\",\"file_name\":\"lesson\",\"file_type\":\"pdf\",\"extraData\":{\"unit\":3}}");
        // Expected to be saved in the learn path as file_name.file_type, here lesson.pdf.
        File saved = new File(FilePathUtil.INSTANCE.getLearnPath(), "lesson.pdf");
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The ASCII text gives one byte per character, so the saved file has 15 bytes, the length
        // of "%PDF-1.4 lesson".
        assertEquals(pdf.length(), saved.length());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** WeChat is another app, not installed on this host: the share offers it and says so. */
    @Test
    public void webPageShareGoesToWeChat() throws Exception {
        // An 8 by 8 PNG is written first, so that the imageData path names a real image.
        File image = new File(FilePathUtil.INSTANCE.getTempPath(), "cover.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bridge.shareWebPage("{\"url\":\"https://study.print-vendor.example/index\",\"title\":\"Study\","
                + "\"description\":\"Lessons\",\"imageData\":\"" + image.getPath() + "\"}");
        // Waits for the share dialog that holds the ll_session item.
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_session) != null);

        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_session));
        AppProcess.idleUntil(() -> false);
        // The toast's text must match the app's wechat_not_install string.
        assertEquals(app.getString(R.string.wechat_not_install),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
