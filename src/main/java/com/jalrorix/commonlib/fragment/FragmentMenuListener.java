package com.jalrorix.commonlib.fragment;

/** The host's answer to a web fragment's menu clicks, back presses and bridge errors. */
public interface FragmentMenuListener {
    boolean onMenuClick(String menuId);

    void onBack();

    void onError(Exception e);
}
