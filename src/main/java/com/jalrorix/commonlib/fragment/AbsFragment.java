/*
 * Base fragment that wraps a subclass's content view and bridges it to a web page. onCreateView
 * builds the content, stacks two record-panel stubs over it and hands them to a
 * RecordViewContainer; onViewCreated then calls initViews and then loadData. Outgoing messages
 * pass through notifyPage or postMessage to sendMessage, which runs script in the web view on the
 * main thread. Incoming page actions go through handleAction, which finds a @JSCommand method by
 * reflection, fills its parameters and posts any result back to the page.
 */
package com.jalrorix.commonlib.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.jalrorix.commonlib.activity.AbsFunctionActivity;
import com.jalrorix.commonlib.jsbridge.JSCallback;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.jalrorix.commonlib.model.CmdAudioScore;
import com.jalrorix.commonlib.view.RecordViewContainer;
import com.jalrorix.util.LogUtil;

import org.json.JSONObject;

import diyi.book.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the book pages' fragments. Its content view may be a web view: messages for the page
 * go to the page's window.onAppMessage, and a page's action ({"command": ..., ...}) runs the
 * {@link JSCommand} method of that command on this fragment, else on its activity.
 */
public abstract class AbsFragment extends Fragment {
    private static final String TAG = "AbsFragment";

    public interface CloseListener {
        void closeSelf();
    }

    public interface AudioScoreListener {
        void onStartScore();

        void onStopScore();
    }

    public int webViewType;
    public int windowFlags;
    public boolean keepLoadingShow;
    public String viewName = "";
    public String audioName;
    public View contentView;
    public CloseListener closeListener;
    /** The page's record panel (speech scoring), laid over the content. */
    public RecordViewContainer recordViewContainer;
    protected String url;
    protected boolean showTitleBar = true;
    private ProgressDialog loadingDialog;

    protected abstract void initViews();

    protected abstract View createContentView();

    protected abstract void loadData();

    /** A command that no {@link JSCommand} method handles. */
    protected abstract void handleCommand(String tag);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared so that a subclass may set contentView to an inner view, such as its web view,
        // inside createContentView; otherwise the returned view becomes contentView.
        contentView = null;
        View view = createContentView();
        if (contentView == null) {
            contentView = view;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(view);
        ViewStub engineStub = new ViewStub(inflater.getContext(), R.layout.layout_web_engine);
        ViewStub engineStubNew = new ViewStub(inflater.getContext(), R.layout.layout_web_engine_new);
        // The stubs are added after the content, so the record panels lie over it once they are
        // inflated.
        root.addView(engineStub, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(engineStubNew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recordViewContainer = new RecordViewContainer(engineStub, engineStubNew, inflater.getContext());
        return root;
    }

    /** Shows the record panel where the page asks; its record button starts and stops scoring. */
    public void showAudioScore(CmdAudioScore score, AudioScoreListener listener) {
        // Null until onCreateView has run, so calls made before the view exists are dropped.
        if (recordViewContainer == null) {
            return;
        }
        recordViewContainer.inflateEngineLayout();
        Activity activity = getActivity();
        // The panel gets the activity only when it is an AbsFunctionActivity, else null. listener
        // must not be null, because start and stop call it.
        recordViewContainer.init(activity instanceof AbsFunctionActivity ? (AbsFunctionActivity) activity : null,
                new RecordViewContainer.RecordCallback() {
                    public void start() {
                        listener.onStartScore();
                    }

                    public void stop() {
                        listener.onStopScore();
                    }

                    public void cancel(boolean isCancel) {
                    }

                    public void onSizeChanged(int height) {
                        // Tells the page the panel's new height so the page can make room.
                        notifyPage("postwidgetheight", "height", height);
                    }

                    public void uploadEvalResult(EvalResult result, int index) {
                    }
                }, score);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** Sends a message (JSON text) to the page; call on the main thread. */
    public void sendMessage(String message) {
        // Any message to the page ends the wait, so an open loading dialog is closed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // JSONObject.quote turns the message into a JS string literal with escapes, so the page
        // receives the exact text. The && guard skips the call when the page has no onAppMessage,
        // and non-web content drops the message.
        if (contentView instanceof WebView) {
            ((WebView) contentView).evaluateJavascript("window.onAppMessage && window.onAppMessage(" + JSONObject.quote(message) + ")", null);
        }
    }

    /** Sends a message to the page from any thread. */
    public void postMessage(String message) {
        if (contentView != null) {
            // Posting to the view's queue moves the call to the main thread; with no content view
            // the message is lost.
            contentView.post(() -> sendMessage(message));
        }
    }

    public void appJS(String message) {
        postMessage(message);
    }

    public void showLoading(String text) {
        // Only one loading dialog exists at a time; a second call keeps the first text.
        if (getContext() != null && loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getContext(), null, text);
        }
    }

    protected void notifyPage(String command, Object... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("command", command);
        // keyValues are key, value pairs, and a trailing key without a value is skipped. For
        // example, notifyPage("switchaudio", "index", 2, "autoplay", true) sends
        // {"command":"switchaudio","index":2,"autoplay":true}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), new Gson().toJsonTree(keyValues[i + 1]));
        }
        postMessage(o.toString());
    }

    public void notifyState(String url, String state) {
        notifyPage("notifystate", "url", url, "state", state);
    }

    public void notifyVideoState(String url, String data, String event, boolean finished) {
        notifyPage("notifyvideostate", "url", url, "data", data, "event", event, "finished", finished);
    }

    public void switchAudio(int index, boolean autoPlay) {
        notifyPage("switchaudio", "index", index, "autoplay", autoPlay);
    }

    public void updateAudioPosition(long position, String url) {
        notifyPage("audioposition", "position", position, "url", url);
    }

    public void showAudioTip(String tip) {
        notifyPage("audiotip", "tipname", tip);
    }

    public void onAudioUploaded(boolean success, String activityId) {
        notifyPage("audiouploaded", "success", success, "activityid", activityId);
    }

    public void onEvalInit(boolean success) {
        notifyPage("evalinit", "success", success);
    }

    public void onEvalResult(Object result) {
        // An EvalResult also goes to the record panel before the page receives it.
        if (recordViewContainer != null && result instanceof EvalResult) {
            recordViewContainer.dispatchAudioScoreResult((EvalResult) result);
        }
        notifyPage("evalresult", "result", result);
    }

    /** Runs a page action: its command's handler on this fragment, else on the activity. */
    public void handleAction(String action) {
        JsonObject message;
        try {
            // Malformed JSON, or text that is not an object, throws here and is reported instead
            // of run.
            message = JsonParser.parseString(action).getAsJsonObject();
        } catch (RuntimeException e) {
            onBridgeError(e);
            return;
        }
        String command = message.has("command") ? message.get("command").getAsString() : null;
        if (command == null) {
            return;
        }
        Activity activity = getActivity();
        // This fragment's handlers win over the activity's. With no activity, or no handler on
        // either, the subclass's handleCommand gets the command.
        if (!dispatch(this, command, message, action) && (activity == null || !dispatch(activity, command, message, action))) {
            handleCommand(command);
        }
    }

    private boolean dispatch(Object target, String command, JsonObject message, String action) {
        // getMethods lists only public methods, inherited ones too, so handlers must be public. If
        // two methods carry the same command, the one found first runs, and that order is not
        // fixed.
        for (Method method : target.getClass().getMethods()) {
            JSCommand jsCommand = method.getAnnotation(JSCommand.class);
            if (jsCommand == null || !command.equals(jsCommand.command())) {
                continue;
            }
            String callback = jsCommand.callback();
            Class<?>[] types = method.getParameterTypes();
            Annotation[][] annotations = method.getParameterAnnotations();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (isMessage(annotations[i])) {
                    try {
                        // A @JSMessage parameter takes the parsed object, the raw text, or the
                        // message bound by Gson to its type.
                        args[i] = types[i] == JsonObject.class ? message : types[i] == String.class ? action : new Gson().fromJson(message, types[i]);
                    } catch (RuntimeException e) {
                        onBridgeError(e);
                        // A message that cannot be bound still counts as handled, so no other
                        // handler or handleCommand runs.
                        return true;
                    }
                } else if (types[i].isInstance(this)) {
                    args[i] = this;
                } else if (WebView.class.isAssignableFrom(types[i]) && types[i].isInstance(contentView)) {
                    args[i] = contentView;
                } else if (types[i] == JSCallback.class) {
                    args[i] = (JSCallback) result -> {
                        // Each callback reply is tagged with the command's callback name before it
                        // is posted.
                        result.addProperty("command", callback);
                        postMessage(result.toString());
                    };
                }
            }
            try {
                Object result = method.invoke(target, args);
                // A returned value goes back as is when no callback is named, and is wrapped
                // otherwise: callback "done" with result 5 sends {"command":"done","data":5}.
                if (result != null) {
                    if (callback.isEmpty()) {
                        postMessage(result.toString());
                    } else {
                        notifyPage(callback, "data", result);
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                // An exception thrown by the handler is unwrapped so the report shows it; an Error
                // cause stays wrapped.
                onBridgeError(e instanceof InvocationTargetException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            }
            // Returns true even when the call failed, so the first matching handler is the only
            // one tried.
            return true;
        }
        return false;
    }

    private static boolean isMessage(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof JSMessage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses may override this; by default the failure is only logged.
     */
    protected void onBridgeError(Exception e) {
        LogUtil.error(TAG, e, "bridge command failed");
    }
}
