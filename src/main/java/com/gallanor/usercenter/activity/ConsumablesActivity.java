/*
 * Model picker that, on a tap, asks the server for a buy link for that printer's consumable and
 * opens the link in an external app. The consumable attribute is chosen from the full model id,
 * and the last dot-separated segment of the id is sent along with it. On each open a store privacy
 * dialog appears until the user agrees. Agreeing stores a flag, and declining closes the screen.
 */
package com.gallanor.usercenter.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.usercenter.R;
import com.gallanor.usercenter.utils.PrivacyUtils;

public class ConsumablesActivity extends AbstractModelSelectedActivity {
    private final static String TAG = "ConsumablesActivity";

    /**
     * The dialog is skipped once the stored flag is true. The flag defaults to false when it is
     * absent.
     */
    private void checkPrivacyAgreement(){
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper("share_preferences_file");

        boolean isAgree = (Boolean)preferencesHelper.get("share_preferences_agree_xiaomi_shop_privacy", Boolean.FALSE);
        if (isAgree){
            return;
        }
        PrivacyUtils.showXiaomiStoreDialog(
                this,
                v -> {
                    // Agreeing only records the flag, so later visits return early above and show
                    // no dialog.
                    preferencesHelper.put("share_preferences_agree_xiaomi_shop_privacy", Boolean.TRUE);
                },
                v -> {finish();});
    }

    @Override
    public void onModelItemClick(BaseQuickAdapter adapter, View view, int position) {
        String model = pluginModels.get(position).getModel();
        // Default attribute for any model not matched below. The checks are independent, and each
        // model id matches at most one of them.
        String attribute = "ca";

        if (model.equals("gallanor.printer.lager")){
            attribute = "toner_cartridge";
        }

        // For example, gallanor.printer.rmy takes ca_ink and sends the segment rmy.
        if (model.equals("gallanor.printer.ginger")|| model.equals("gallanor.printer.rmy") ){
            attribute = "ca_ink";
        }
        if (model.equals("gallanor.printer.lambic")){
            attribute = "supplies";
        }

        // split takes a regex, so the dot is escaped. For example, "gallanor.printer.lager" gives
        // "lager".
        String[] lastStr  = model.split("\\.");
        // Guards the last-index read. split returns an empty array only when the model is made up
        // of nothing but dots.
        if (lastStr.length > 0) {
            UserInterfaceUtils.fetchBuyLink(lastStr[lastStr.length - 1], attribute, new HtCallback<UrlEntity>() {

                @Override
                protected void onResult(UrlEntity entity) {
                    Uri uri = null;
                    String url = entity.getUrl();
                    uri = Uri.parse(url);
                    try {
                        // The URL from the server is handed to whatever installed app handles
                        // ACTION_VIEW for it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "找不到支持的activity,url:" + url);
                        GallanorToast.toast(ApplicationKt.getContext().getString(R.string.toast_no_appoint_app));
                    }
                }

                @Override
                protected void onFailure(int code, String message) {
                    // Every request failure gets the same generic toast, and the code and message
                    // are not shown.
                    showToast(getString(R.string.xh_app_toast_operation_failed));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the model list is already built when the dialog appears.
        checkPrivacyAgreement();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.user_center_device_consumable);
    }
}
