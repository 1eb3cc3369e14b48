/*
 * Drives the SDK's file selection end to end under Robolectric, which records started activities
 * instead of running them. The caller asks FileManagerApi for files, and the SDK starts
 * SdkProxyActivity for a result. The proxy starts the document app's select action, and
 * HostActivity opens the system document picker. Each result is then handed back one hop at a time
 * until the callback fills answers. Other tests cover a document app that does not resolve, the
 * install dialog openFile shows, and the checks ConnectInterceptor makes before dispatching.
 */
package cn.norvavio.moffice.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import api.Request2;
import app.connect.ConnectInterceptor;
import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.common.FileApi;
import cn.norvavio.moffice.sdk.api.common.FileManagerApi;
import cn.norvavio.moffice.sdk.bean.SdkConfig;
import cn.norvavio.moffice_eng.HostActivity;
import cn.norvavio.sdk.activity.SdkProxyActivity;
import core.CallResult;
import interceptor.Interceptor2;
import interceptor.InterceptorChain;
import launch.DialogHolder;
import launch.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WpsSdkTest {

    /**
     * Every callback result lands here. JUnit makes a new instance for each test, so each test
     * starts empty and can assert exactly one answer.
     */
    private final List<Result<Uri>> answers = new ArrayList<>();

    /** Initialises the SDK with the document app in the given package; null keeps the default. */
    private Activity startSelection(String documentAppPackage) {
        Application app = RuntimeEnvironment.getApplication();
        // The package passed decides whether the document app resolves. answerPick passes this
        // test app's own package, whose HostActivity answers the select action. The missing-app
        // test passes cn.norvavio.moffice_eng and expects CODE_NOT_AVAILABLE.
        WpsSdk.getInstance().init(app, "app-id", "app-key",
                new SdkConfig.Builder().setWpsPackageName(documentAppPackage).build());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WpsSdk.getInstance().getApi(FileManagerApi.class).selectFiles(caller, answers::add);
        return caller;
    }

    private SdkProxyActivity startProxy(Activity caller) {
        // The caller's startActivityForResult was only recorded, so the proxy is built from that
        // recorded intent and set up with it.
        Intent proxyIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SdkProxyActivity.class, proxyIntent).setup().get();
    }

    /** The document app hands the user's pick on; returns the proxy after the answer reached it. */
    private SdkProxyActivity answerPick(int pickerResult, Intent picked) {
        SdkProxyActivity proxy = startProxy(startSelection(RuntimeEnvironment.getApplication().getPackageName()));
        ShadowActivity.IntentForResult toHost = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(IntentLauncher.ACTION_SELECT_FILE, toHost.intent.getAction());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, new Intent(toHost.intent)).setup().get();
        ShadowActivity.IntentForResult toPicker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, toPicker.intent.getAction());
        // The pick result goes to HostActivity's onActivityResult, which leaves the host holding a
        // result code and intent of its own for the next step to read.
        shadowOf(host).receiveResult(toPicker.intent, pickerResult, picked);
        // Forwarding the host's result is what makes the proxy call the callback and finish.
        shadowOf(proxy).receiveResult(toHost.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        return proxy;
    }

    @Test
    public void fileChosenInTheDocumentAppComesBackToTheCallback() {
        Uri chosen = Uri.parse("content://documents/report.docx");
        SdkProxyActivity proxy = answerPick(Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).code);
        assertEquals(chosen, answers.get(0).data);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void cancelledPickIsReportedAsFailure() {
        SdkProxyActivity proxy = answerPick(Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // Cancelling still gives one answer, with a nonzero code and no data.
        assertTrue(answers.get(0).code != 0);
        assertNull(answers.get(0).data);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void missingDocumentAppIsReportedWithoutStartingAnything() {
        SdkProxyActivity proxy = startProxy(startSelection("cn.norvavio.moffice_eng"));
        assertEquals(1, answers.size());
        assertEquals(IntentLauncher.CODE_NOT_AVAILABLE, answers.get(0).code);
        assertNull(shadowOf(proxy).getNextStartedActivityForResult());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void openingWithoutTheDocumentAppOffersItsInstallUnlessSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri file = Uri.parse("content://documents/report.docx");
        // The three-argument init keeps the default config, under which the failed open shows the
        // install dialog.
        WpsSdk.getInstance().init(app, "app-id", "app-key");
        Result opened = WpsSdk.getInstance().getApi(FileApi.class).openFile(activity, file);
        assertEquals(IntentLauncher.CODE_NOT_AVAILABLE, opened.code);
        assertTrue(DialogHolder.dialog.isShowing());
        assertEquals(app.getString(R.string.install_wps_dialog_title),
                ((TextView) DialogHolder.dialog.findViewById(R.id.title)).getText().toString());
        DialogHolder.dialog.dismiss();

        // The static holder is cleared so the null check below can only fail on a dialog created
        // by the second open.
        DialogHolder.dialog = null;
        WpsSdk.getInstance().init(app, "app-id", "app-key", new SdkConfig.Builder()
                .setDisableShowInstallWpsDialog(true).setWpsPackageName("cn.norvavio.moffice_eng").build());
        assertEquals(IntentLauncher.CODE_NOT_AVAILABLE, WpsSdk.getInstance().getApi(FileApi.class).openFile(activity, file).code);
        assertNull(DialogHolder.dialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The chain holds ConnectInterceptor alone at index 0, so proceed runs just the connect step
     * and returns its CallResult.
     */
    private static CallResult<Object> connect(Request2<Object, Object> request) throws Exception {
        List<Interceptor2<Object, Object>> chain = Collections.singletonList(new ConnectInterceptor<>());
        return new InterceptorChain<>(chain, 0, request, false).proceed(request);
    }

    @Test
    public void connectStepChecksTheRequestBeforeDispatching() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A type 3 request carrying an Intent gives 1005. A type 1 request with a String where an
        // Intent belongs gives 1002.
        assertEquals(1005, connect(new Request2<>(activity, 3, new Intent(), 1)).code);
        assertEquals(1002, connect(new Request2<>(activity, 1, "not an intent", 1)).code);
        Request2<Object, Object> aidl = new Request2<>(activity, 2, null, 1);
        // A type 2 request is checked field by field. With no module name it gives 1007, and with
        // a module but no method name it gives 1008. With both set it gives 1010, and the message
        // names the module.
        assertEquals(1007, connect(aidl).code);
        aidl.moduleName = "print";
        assertEquals(1008, connect(aidl).code);
        aidl.methodName = "start";
        CallResult<Object> noService = connect(aidl);
        assertEquals(1010, noService.code);
        assertTrue(noService.msg.contains("print"));

        Intent intent = new Intent(IntentLauncher.ACTION_SELECT_FILE).setPackage(activity.getPackageName());
        // This request succeeds with code 0 and starts the intent unchanged for a result, using
        // the request's last argument, 7, as the request code.
        assertEquals(0, connect(new Request2<>(activity, 1, intent, 7)).code);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(intent, started.intent);
    }
}
