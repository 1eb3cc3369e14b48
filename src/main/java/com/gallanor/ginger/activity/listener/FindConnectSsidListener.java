package com.gallanor.ginger.activity.listener;

public interface FindConnectSsidListener {
    /**
     * Reports whether the connection attempt succeeded; true means success.
     */
    void onConnectResult(boolean success);

    /**
     * Wifi 切换结果
     *
     * @param success true，指定的ssid切换成功；否则切换失败
     */
    void onSwitchResult(boolean success);

    void onSsidSelected(String selectedSsid);

    /**
     * Wifi 搜索结果
     *
     * @param isSearchEnd true:表示搜索结束,否则搜索继续
     */
    void onSearchFinished(boolean isSearchEnd);
}
