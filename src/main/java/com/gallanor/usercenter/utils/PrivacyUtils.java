/*
 * Builds agreement and privacy texts whose titles are clickable links, shows the privacy-update
 * and store-consent dialogs that carry them, and opens the matching web pages. It also handles
 * account teardown and privacy-consent reporting. Each link click goes through
 * startUserAgreementPage or startPrivacyPolicyPage with an int user that picks the URL: 1 and 2
 * select fixed external pages, and any other value selects a page under a base URL chosen by the
 * server environment. logoutAndClearData clears the device database, module config, account and
 * local files before it exits the app. disclaimAllDevices, reportPrivacyAuth and
 * bindPrivacyAgreement call the server asynchronously and report through callbacks or logs.
 */
package com.gallanor.usercenter.utils;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.enterprise.PrivacyAuthResultEntity;
import com.gallanor.communication.entity.enterprise.StatusStrEntity;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.device_service.utils.DeviceListUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.utils.FastClickUtils;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.mibase.utils.ServerEnvironmentUtils;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.network.base.Callback;
import com.gallanor.usercenter.R;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrivacyUtils {

    /**
     * Base class for every link in this class: it draws the span text in one fixed opaque blue
     * with an underline and leaves onClick to each anonymous subclass.
     */
    private static abstract class DefaultClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF2A93FF"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Makes up to four titles inside wholeStr clickable: the two mi titles open pages for user 1,
     * and the two gallanor titles open pages for user 0. indexOf finds only the first occurrence
     * of each title, and a title that is not found stays plain text. Example: wholeStr "Read A and
     * B" with miAgreementTitle "A" gives index 5 and a span over [5, 6).
     */
    public static CharSequence buildPrivacyAgreementText(
            FragmentActivity activity,
            String wholeStr,
            String miAgreementTitle,
            String miPrivacyTitle,
            String gallanorAgreementTitle,
            String gallanorPrivacyTitle) {
        int miAgreementTitleIndex = wholeStr.indexOf(miAgreementTitle);
        int miPrivacyTitleIndex = wholeStr.indexOf(miPrivacyTitle);
        SpannableString ss = new SpannableString(wholeStr);
        if (miAgreementTitleIndex > -1) {
            DefaultClickableSpan miAgreementClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Clicks that FastClickUtils flags as fast under the 1000 argument are
                    // dropped, so a double tap does not open two web pages.
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startUserAgreementPage(activity, 1);
                }
            };
            // The span covers [index, index + length); INCLUSIVE_EXCLUSIVE makes text inserted at
            // the start join the link, but text inserted at the end does not.
            ss.setSpan(miAgreementClickCallback, miAgreementTitleIndex, miAgreementTitleIndex + miAgreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (miPrivacyTitleIndex > -1) {
            DefaultClickableSpan miPrivacyClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startPrivacyPolicyPage(activity, 1);
                }
            };
            ss.setSpan(miPrivacyClickCallback, miPrivacyTitleIndex, miPrivacyTitleIndex + miPrivacyTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The indexes refer to wholeStr, which the SpannableString does not change, so computing
        // them after the first spans are set still gives matching positions.
        int gallanorAgreementIndex = wholeStr.indexOf(gallanorAgreementTitle);
        int gallanorPrivacyIndex = wholeStr.indexOf(gallanorPrivacyTitle);



        if (gallanorAgreementIndex > -1) {
            DefaultClickableSpan gallanorAgreementClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startUserAgreementPage(activity, 0);
                }
            };
            ss.setSpan(gallanorAgreementClickCallback, gallanorAgreementIndex, gallanorAgreementIndex + gallanorAgreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (gallanorPrivacyIndex > -1) {
            DefaultClickableSpan gallanorPrivacyClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startPrivacyPolicyPage(activity, 0);
                }
            };
            ss.setSpan(gallanorPrivacyClickCallback, gallanorPrivacyIndex, gallanorPrivacyIndex + gallanorPrivacyTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;

    }

    /**
     * Two-link variant in which both links pass the caller's user value through, so the same text
     * opens different pages depending on it; showXiaomiStoreDialog, for example, passes 2.
     */
    public static CharSequence buildAgreementText(FragmentActivity activity,
                                                  int user,
                                                  String wholeStr,
                                                  String agreementTitle,
                                                  String privacyTitle) {
        int agreementTitleIndex = wholeStr.indexOf(agreementTitle);
        int privacyTitleIndex = wholeStr.indexOf(privacyTitle);
        SpannableString ss = new SpannableString(wholeStr);
        if (agreementTitleIndex > -1) {
            DefaultClickableSpan agreementClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startUserAgreementPage(activity, user);
                }
            };
            ss.setSpan(agreementClickCallback, agreementTitleIndex, agreementTitleIndex + agreementTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (privacyTitleIndex > -1) {
            DefaultClickableSpan gallanorPrivacyClickCallback = new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtils.isFastClick(1000)) {
                        return;
                    }
                    startPrivacyPolicyPage(activity, user);
                }
            };

            ss.setSpan(gallanorPrivacyClickCallback, privacyTitleIndex, privacyTitleIndex + privacyTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    private static void deleteAllDevices() {
        // Removes each stored device row by its MAC address; an empty list leaves nothing to do.
        List<GallanorDevice> deviceList = MiDeviceDbManager.find();
        if (deviceList.size() > 0) {
            for (GallanorDevice gallanorDevice : deviceList) {
                MiDeviceDbManager.delete(gallanorDevice.getMac());
            }
        }
    }

    /**
     * Device rows and module config are cleared first, and the account root path is read from
     * ExternalPathManager before logout. ActivityStack.exitApp runs last, so every deletion has
     * finished before the app closes.
     */
    public static void logoutAndClearData() {
        deleteAllDevices();
        ModuleConfig.setCurrentDevice(null);
        ModuleConfig.setDeviceList(null);
        File accountCacheRoot = new File(ExternalPathManager.getInstance().getUserRootDir());
        MiAccountManager.logout();
        //清空隐私协议同意查询sp
        new SharedPreferencesHelper("share_preferences_file").put("share_preferences_agree_ht_privacy", false);
        // Deletes the contents of the app's data directory (the parent of filesDir), then the
        // contents of the account cache root, then that directory itself.
        FileUtils.deleteFilesInDir(ApplicationKt.getApplication().getFilesDir().getParentFile());
        FileUtils.deleteFilesInDir(accountCacheRoot);
        FileUtils.deleteDir(accountCacheRoot);
        ActivityStack.exitApp();
    }

    private static StringBuilder getAgreementBaseUrl() {
        StringBuilder baseUrlBuilder = new StringBuilder();
        // The server type picks the host path: 1 gives /dev, 2 gives /st, and any other value
        // falls back to /pro. A StringBuilder is returned so that callers can append the page path
        // directly.
        int currentSever = ServerEnvironmentUtils.getServerType();
        if (currentSever == 1) {
            baseUrlBuilder.append("https://agreements.example/dev");
        } else if (currentSever == 2){
            baseUrlBuilder.append("https://agreements.example/st");
        } else {
            baseUrlBuilder.append("https://agreements.example/pro");
        }
        return baseUrlBuilder;
    }

    private static String getPrivacyPolicyUrl(int user) {
        // User 1 returns a language-dependent account privacy page (Chinese or English, decided by
        // LanguageUtils), and user 2 returns a fixed support page. Any other value, such as 0,
        // returns the environment-based PrivacyPolicy_zh page.
        if (user == 1) {
            if (LanguageUtils.isChinese()) {
                return "https://privacy.mi.com/miaccount/zh_CN/";
            } else {
                return "https://privacy.mi.com/miaccount/en_US/";
            }
        } else if (user == 2) {
            return "https://m.mi.com/support/module?id=63&headless=1";
        }
        return getAgreementBaseUrl().append("/miprint-mobile/PrivacyPolicy_zh.html").toString();
    }

    /**
     * Uses the same user mapping as getPrivacyPolicyUrl; for values other than 1 and 2 the
     * environment-based page is SoftwareLicense_zh.
     */
    private static String getUserAgreementUrl(int user) {
        if (user == 1) {
            if (LanguageUtils.isChinese()) {
                return "https://static.account.xiaomi.com/html/agreement/user/zh_CN.html";
            } else {
                return "https://static.account.xiaomi.com/html/agreement/user/en_US.html";
            }
        } else if (user == 2) {
            return "https://www.mi.com/about/user-agreement";
        }
        return getAgreementBaseUrl().append("/miprint-mobile/SoftwareLicense_zh.html").toString();
    }

    public static void startPrivacyPolicyPage(FragmentActivity activity, int user) {
        // Both page launchers pass the URL to WebViewActivity through the intent_key_web_url
        // extra, and neither expects a result back.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_key_web_url", getPrivacyPolicyUrl(user));
        activity.startActivity(intent);
    }

    public static void startUserAgreementPage(FragmentActivity activity, int user) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_key_web_url", getUserAgreementUrl(user));
        activity.startActivity(intent);
    }

    public static void showPrivacyUpdateDialog(FragmentActivity activity,
                                               int user,
                                                String privacyMsg,
                                                View.OnClickListener agreeClickCallback,
                                                View.OnClickListener cancelClickCallback) {
        // Both titles must appear verbatim inside privacy_update_msg_format_mi for their links to
        // be created; a title that is missing stays plain text.
        String agreementTitle = activity.getString(R.string.ht_service_term_title);
        String privacyTitle = activity.getString(R.string.ht_privacy);
        CharSequence agreementText = buildAgreementText(
                    activity,
                    user,
                    activity.getString(R.string.privacy_update_msg_format_mi),
                    agreementTitle,
                    privacyTitle);


        // Neither the back key nor a tap outside closes this bottom-aligned dialog, so the user
        // can leave it only through the agree or disagree button, whose listeners the caller
        // supplies.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_privacy_update))
                .setBodyView(R.layout.user_dialog_privacy_update, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        TextView privacyMsgTv = view.findViewById(R.id.privacy_update_content);
                        // The server message can be long, so it scrolls inside its own TextView.
                        privacyMsgTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                        privacyMsgTv.setText(privacyMsg);

                        TextView privacyAgreementTextTv = view.findViewById(R.id.sw_text);
                        // LinkMovementMethod routes taps to the ClickableSpans; the transparent
                        // highlight hides the color a tapped link would otherwise show.
                        privacyAgreementTextTv.setHighlightColor(Color.TRANSPARENT);
                        privacyAgreementTextTv.setMovementMethod(LinkMovementMethod.getInstance());
                        privacyAgreementTextTv.setText(agreementText);
                    }
                })
                .setPositive(activity.getString(R.string.agreeandgo), agreeClickCallback)
                .setNegative(activity.getString(R.string.disagree), cancelClickCallback)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.BOTTOM)
                .configTitle(new ConfigTitle() {
                    @Override
                    public void onConfig(TitleParams params) {
                        params.textColor = activity.getResources().getColor(R.color.white);
                    }
                })
                .show();
    }

    public static void showXiaomiStoreDialog(FragmentActivity activity,
                                             View.OnClickListener agreeClickCallback,
                                             View.OnClickListener cancelClickCallback) {
        String miStoreServiceTermTitle = activity.getString(R.string.xm_store_service_term);
        String miStorePrivacyTitle = activity.getString(R.string.xm_store_privacy);
        // User 2 is passed, so both store links open the fixed pages for that value.
        CharSequence miAgreementContent = buildAgreementText(
                activity,
                2,
                activity.getString(R.string.use_xiaomi_store_tips),
                miStoreServiceTermTitle,
                miStorePrivacyTitle);

        // Like the update dialog, this dialog cannot be cancelled and closes only through its two
        // buttons.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.use_xiaomi_store_title))
                .setText(miAgreementContent)
                .setTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setPositive(activity.getString(R.string.agreeandgo), agreeClickCallback)
                .setNegative(activity.getString(R.string.disagree), cancelClickCallback)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void disclaimAllDevices(CommonCallback callback) {
        // Fetches the device list, then disclaims ownership of each device without waiting for the
        // previous one to finish; success is reported only when every device has answered with
        // success.
        DeviceListUtil.getMiotDeviceList(new Callback<List<AbstractDevice>>() {
            @Override
            public void onFailed(String message) {
                LogUtils.e("getMiotDeviceList  onFailed: " + message);
                // A failed list fetch reaches the caller as error code -1.
                callback.onFailed(-1, message);
            }

            @Override
            public void onSuccess(List<AbstractDevice> deviceList) {
                // An empty list succeeds at once without any disclaim call.
                if (deviceList.size() > 0) {
                    List<AbstractDevice> disclaimedList = new ArrayList<>();
                    for (AbstractDevice abstractDevice : deviceList) {
                        MiDeviceManager.getInstance().disclaimOwnership2(abstractDevice, new CompletionHandler() {
                            @Override
                            public void onFailed(int error, String message) {
                                LogUtils.e("disclaimOwnership  onFailed: " + error + message);
                                // Each device failure is forwarded to callback.onFailed. Because
                                // that device never joins disclaimedList, the sizes can no longer
                                // match, and onSucceed is not called afterward.
                                callback.onFailed(error, message);
                            }

                            @Override
                            public void onSucceed() {
                                disclaimedList.add(abstractDevice);
                                // Completion is detected by counting: with three devices, the
                                // third success makes the sizes equal (3 == 3) and triggers
                                // onSucceed once.
                                if (disclaimedList.size() == deviceList.size()) {
                                    callback.onSucceed();
                                }
                            }
                        });
                    }
                } else {
                    callback.onSucceed();
                }
            }
        });
    }


    public static void reportPrivacyAuth(int authType) {
        // Reports the consent state for authType; when the server returns a privacy token, it is
        // stored in shared preferences under the privacy-token key.
        UserInterfaceUtils.submitPrivacyAuth(35, authType, new HtCallback<PrivacyAuthResultEntity>() {
            @Override
            protected void onResult(PrivacyAuthResultEntity data) {
                // An empty or null token is not stored, so any token saved earlier stays in place;
                // only a warning is logged.
                if (!TextUtils.isEmpty(data.getPrivacy_token())) {
                    new SharedPreferencesHelper("share_preferences_file").put("share_preferences_privacy_token_with_mi", data.getPrivacy_token());
                } else {
                    LogUtils.w("privacyAuth, privacy_token is null");
                }
                LogUtils.d("隐私协议授权状态上报成功: " + data.toString());
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Failures are only logged; nothing is retried or passed to a caller.
                LogUtils.d("隐私协议授权状态上报错误: " + code + msg);
            }
        });
    }

    public static void bindPrivacyAgreement(String[] keys, String[] values) {
        // keys and values go to the server as parallel arrays, and the outcome is only logged.
        UserInterfaceUtils.bindPrivacyPermissions(keys, values, new HtCallback<StatusStrEntity>() {
            @Override
            protected void onResult(StatusStrEntity data) {
                LogUtils.d("隐私协议授权绑定成功:type: " + data.toString());
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.d("隐私协议授权绑定上报错误:type: " + code + msg);
            }
        });
    }
}
