package com.gallanor.deviceshare.entity;

import com.lanvirel.common.people.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts a device was last shared with, kept as JSON under the device's id.
 */
public class ShareUserInfo {
    private List<UserInfo> userInfos = new ArrayList<>();

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
