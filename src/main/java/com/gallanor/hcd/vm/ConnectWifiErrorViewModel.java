/*
 * Holds the state and actions for a screen that helps the user get onto Wi-Fi. It builds a tip
 * with the setup name colored, opens the system Wi-Fi settings, and shows the connected SSID
 * through addressLiveData. The constructor registers the settings launcher on the current
 * activity. Coming back from settings restarts the SSID search, and wifiStateListener's
 * onConnected runs a search too. Both searches report to ssidListener, which also finishes the
 * current activity on any Wi-Fi on/off change.
 */
package com.gallanor.hcd.vm;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.R;
import com.gallanor.hcd.callback.FindConnectSsidListener;
import com.gallanor.hcd.utils.WifiStateUtil;
import com.gallanor.mibase.listener.WifiStateListener;

public class ConnectWifiErrorViewModel extends BaseViewModel {
    /**
     * Carries the address text formatted from the found SSID; it is written with postValue, so it
     * can be filled from a background thread.
     */
    public MutableLiveData<String> addressLiveData = new MutableLiveData<>();

    public ActivityResultLauncher wifiSettingsLauncher;

    /**
     * Receives the results of WifiStateUtil.notifyConnectedSsid; only onSsidFound and
     * onWifiStateChanged act, while the password and connect-result events are ignored.
     */
    public FindConnectSsidListener ssidListener = new FindConnectSsidListener() {
        @Override
        public void onSsidFound(String ssidName) {
            addressLiveData.postValue(String.format(ApplicationKt.getApplication().getString(R.string.install_search_address_txt), ssidName));
        }

        @Override
        public void onPasswordRequired(boolean sdkHighVer) {

        }

        @Override
        public void onConnectResult(boolean result) {

        }

        @Override
        public void onWifiStateChanged(boolean isEnable) {
            // Any Wi-Fi state change closes the current activity, whether isEnable is true or
            // false.
            ActivityStack.finishCurrent();
        }
    };

    public void openWifiSettings() {
        // Opens the system Wi-Fi settings through the launcher registered in the constructor, so
        // the return from settings lands in onActivityResult.
        wifiSettingsLauncher.launch(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 高亮提示文案中的设置名称
     */
    public SpannableString getHighlightedTips() {
        String setupName = HcdController.getInstance().getConfig().getSetupName();
        String tips = ApplicationKt.getApplication().getString(R.string.hcd_set_up_wifi_tips_txt, setupName);
        // indexOf finds the first occurrence, and the span covers setupName.length() characters
        // from there; for tips "Connect to Home now" and setupName "Home", start is 11 and the
        // span ends at 15. The span range is only valid when the formatted tips contain setupName.
        int start = tips.indexOf(setupName);
        SpannableString ss = new SpannableString(tips);
        ss.setSpan(new ForegroundColorSpan(ApplicationKt.getApplication().getColor(R.color.blue_highlight)), start, start + setupName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void startSsidSearch() {
        // Passes true to notifyConnectedSsid, while the onConnected path below passes false;
        // results go to ssidListener either way.
        WifiStateUtil.notifyConnectedSsid(true, ssidListener);
    }

    /**
     * 监听WIFI状态
     */
    public WifiStateListener wifiStateListener = new WifiStateListener() {
        @Override
        public void onDisabled() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // Once Wi-Fi connects, the connected SSID is looked up again, so addressLiveData gets
            // the current network name through onSsidFound.
            WifiStateUtil.notifyConnectedSsid(false, ssidListener);
        }
    };

    public ConnectWifiErrorViewModel() {
        // Must run while the current activity is a FragmentActivity, or the cast throws. AndroidX
        // also requires registerForActivityResult before that activity is started. Each result is
        // handed to onActivityResult.
        wifiSettingsLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onActivityResult(result);
                });
    }

    private void onActivityResult(ActivityResult result) {
        // RESULT_OK or RESULT_CANCELED (back from settings) restarts the SSID search. Every other result code is ignored.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == Activity.RESULT_CANCELED) {
            startSsidSearch();
        }
    }
}
