package com.gallanor.communication.entity.enterprise;

/**
 * A member of a team.
 */
public class MemberInfoEntity {
    private String uid;
    private String user_id;
    private String name;
    private String avatar;
    private String phone;
    private String email;
    private String enterprise;
    private boolean is_admin;
    private boolean selected;

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
