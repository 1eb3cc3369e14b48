/*
 * Event carrying a refresh mode, a selected index, a user id and a target type; every constructor
 * overrides the field default of 1.
 */
package jalrorix.booksdk.event;

public class RefreshMainEvent {
    public static final int REFRESH_AND_JUMP = 0;
    public static final int REFRESH_NO_JUMP = 1;
    public static final int NO_REFRESH_JUMP = 2;
    public static final int TYPE_TAB = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_BOOK = 2;
    public int refreshType = 1; // 0 刷新并跳转，1 刷新不跳转, 2 不刷新跳转
    public int select_index;
    public String user_id;
    public int type;

    /**
     * User-specific refresh without a jump; select_index and type stay 0.
     */
    public RefreshMainEvent(String user_id) {
        this.refreshType = REFRESH_NO_JUMP;
        this.user_id = user_id;
    }

    /**
     * Jump without refresh; user_id stays null.
     */
    public RefreshMainEvent() {
        this.refreshType = NO_REFRESH_JUMP;
    }

    /**
     * Accepts any int for refreshType; the constants name only 0, 1 and 2.
     */
    public RefreshMainEvent(int refreshType, int select_index, int type) {
        this.refreshType = refreshType;
        this.select_index = select_index;
        this.type = type;
    }

}
