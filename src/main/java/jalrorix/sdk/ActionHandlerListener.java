package jalrorix.sdk;

import java.util.Map;

/** Receives the actions that the book pages hand to the host app. */
public interface ActionHandlerListener {
    void onRegisterActionHandler(String action, Map<String, Object> data);
}
