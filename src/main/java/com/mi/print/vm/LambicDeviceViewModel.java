/*
 * Holds the actions of the lambic device screen: opening supplies and FAQ pages in
 * WebViewActivity, putting an offline warning before an action, and passing a shared document on
 * to printing. initPreferences must run before showOfflineAlert, because the alert reads the
 * preferences field and its confirm step writes to it. The dialog's checkbox sets noLongerRemind,
 * and the alert is switched off for later calls only when the user confirms with it ticked.
 */
package com.mi.print.vm;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.mibase.web.WebViewActivity;
import com.mi.print.R;

public class LambicDeviceViewModel extends BaseViewModel {
    public SharedPreferencesHelper preferences;

    /**
     * Filled by String.format with model, URL-encoded device name and did, in that order; the host
     * is prepended from getBaseWebUrl.
     */
    private final String faqUrlTemplate = "/help/mi-print/faq?model=%1$s&name=%2$s&did=%3$s";

    /**
     * Checkbox state of the offline dialog; it starts false and is written to preferences only on
     * confirm.
     */
    private boolean noLongerRemind = false;

    public void openSupplies() {
        // The supplies URL is fetched for the lambic module; on failure nothing opens.
        UserInterfaceUtils.getModuleUrl("lambic", "supplies", new HtCallback<UrlEntity>() {
            @Override
            protected void onResult(UrlEntity urlEntity) {
                Intent intent = new Intent(ActivityStack.getTopActivity(), WebViewActivity.class);
                intent.putExtra("intent_key_web_url", urlEntity.getUrl());
                ActivityStack.startActivity(intent);
            }

            @Override
            protected void onFailure(int code, String msg) {

            }
        });
    }

    public void showOfflineAlert(FragmentActivity fragmentActivity, boolean liveStatus, AlertCallback callback) {
        // Grants at once, without a dialog, when the device is online or the user chose not to be
        // reminded. The stored flag defaults to true when the key is absent, so an offline device
        // shows the alert until opted out.
        if (liveStatus || !((boolean)preferences.get("share_preferences_is_show_offline_alert", true))) {
            callback.onGranted();
            return;
        }

        // The callback is wired only to the OK button, through onOfflineAlertConfirmed.
        new CircleDialog.Builder(fragmentActivity)
                .setTitle(fragmentActivity.getString(R.string.default_alert_title))
                .setText(fragmentActivity.getString(R.string.lambic_offline_alert_txt))
                .setCheckBoxParams(new CheckBoxParams(fragmentActivity.getString(R.string.no_longer_remind_txt),
                        noLongerRemind, this::setNoLongerRemind))
                .setPositive(fragmentActivity.getString(R.string.button_ok), v -> onOfflineAlertConfirmed(callback, v))
                .show();
    }

    public void openFaq(GallanorDevice device) {
        String baseUrl = RouterUtil.getMiHomeService().getBaseWebUrl() + faqUrlTemplate;
        // Only the name is encoded. For example, a device named "Office Printer" appears as
        // Office%20Printer in the name parameter.
        String faqUrl = String.format(baseUrl, device.getModel(), Uri.encode(device.getDeviceName()), device.getDid());

        Intent intent = new Intent(ActivityStack.getTopActivity(), WebViewActivity.class);
        intent.putExtra("intent_key_web_url", faqUrl);
        ActivityStack.startActivity(intent);
    }

    public void handleShareIntent(Intent intent) {
        // Printing starts only when the extra is present and its parceled result has a non-empty
        // file path.
        if (intent.hasExtra("intent_key_share_file_path")) {
            DocModuleResultEntity resultEntity = intent.getParcelableExtra("intent_key_share_file_path");
            if (!TextUtils.isEmpty(resultEntity.getFilePath())) {
                MiRouterManager.startDocPrint(resultEntity);
            }
        }
    }

    public void initPreferences() {
        preferences = new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * Grants first, then stores the opt-out, so later calls to showOfflineAlert skip the dialog.
     */
    private void onOfflineAlertConfirmed(AlertCallback callback, View view) {
        callback.onGranted();
        if (noLongerRemind) {
            preferences.put("share_preferences_is_show_offline_alert", false);
        }
    }

    private void setNoLongerRemind(boolean state) {
        noLongerRemind = state;
    }

    public interface AlertCallback {
        void onGranted();
    }
}
