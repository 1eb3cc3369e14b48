package jalrorix.sdk;

/** Whether the permissions asked for were granted. */
public interface DyPermissionGrantedCallback {
    void action(boolean granted);
}
