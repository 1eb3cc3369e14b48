/*
 * Collects shared values for the enterprise screens: personal and enterprise type codes, a request
 * code for region selection, and the keys under which intent extras are stored and read, such as
 * the enterprise info and hide-return-home flag that InviteMemberActivity reads and the team zone
 * info that TeamListActivity sends.
 */
package com.gallanor.enterprise;

public class EnterpriseConstants {

    public static final int TYPE_PERSONAL = 0;
    public static final int TYPE_ENTERPRISE = 1;

    // 请求码
    public static final int REQUEST_CODE_SELECT_REGION = 10001;


    /**
     * Keys are plain strings, so sender and receiver must use the same constant for an extra to be
     * found.
     */
    public static final String SELECTED_REGION_KEY = "intent_key_selected_region";
    public static final String ENTERPRISE_INFO_KEY = "intent_key_enterprise_info";

    // 团队信息
    public static final String TEAM_INFO_KEY = "intent_key_team_info";
    public static final String TEAM_ZONE_INFO_KEY = "intent_key_team_zone_info";
    public static final String ENTERPRISE_ID_KEY = "intent_key_enterprise_id";
    public static final String JOIN_MEMBER_INFO_KEY = "intent_key_join_member_info";
    // 团队成员信息
    public static final String TEAM_MEMBER_INFO_KEY = "intent_key_team_member_info";
    public static final String INVITE_CODE_HIDE_RETURN_HOME_KEY = "intent_key_invite_code_hide_return_home";
    public static final String DISPLAY_USER_INFO_KEY = "intent_key_display_user_info";

    // 当前团队绑定的设备
    public static final String TEAM_MI_DEVICE_KEY = "intent_key_team_mi_device";

    public static final String TEAM_DETAIL_KEY = "intent_key_team_detail";

    public static final String JOIN_REQUEST_ID_KEY = "intent_key_join_request_id";

}
