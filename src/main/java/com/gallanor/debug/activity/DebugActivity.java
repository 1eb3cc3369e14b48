/*
 * Debug screen built as a vertical list of tappable rows, each added through addTestCase into the
 * container view. onCreate sets the layout and creates the inflater before initView runs, because
 * addTestCase needs both. Rows show version info, open single-choice dialogs for server
 * environment or language, open two other debug screens, or start a printer connect flow. Both
 * dialogs save the chosen value and then call ActivityStack.exitApp; the server dialog also
 * switches the network base URL and logs the account out first.
 */
package com.gallanor.debug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.api.HcdApi;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.debug.DebugDevActivity;
import com.gallanor.debug.activity.debug.DebugTestActivity;
import com.gallanor.debug.widget.XmRadioGroup;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.ConstantNet;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.mibase.utils.MiRouterManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * The ARouter path lets other modules open this screen by this string instead of by class.
 */
@Route(path = "/midebug/activity/DebugActivity")
public class DebugActivity extends BaseActivity {

    /**
     * Parent of the rows; set at the start of initView, so addTestCase must not run before that.
     */
    private LinearLayout container;
    /**
     * Created in onCreate before initView, which calls addTestCase and therefore inflates with it.
     */
    private LayoutInflater inflater;
    /**
     * Stored server code read in initView: 1 is dev, 2 is st, anything else release; the server
     * dialog uses it as the preselected item.
     */
    private int serverType;
    private SharedPreferencesHelper prefs;

    /**
     * Item order must match the server codes: index 0 release, 1 dev, 2 st, the same mapping used
     * in initView and in the URL choice below.
     */
    private void showServerDialog() {
        ArrayList dialogItems = new ArrayList<>();
        dialogItems.add(new TitleChoiceLine("release"));
        dialogItems.add(new TitleChoiceLine("dev"));
        dialogItems.add(new TitleChoiceLine("st"));

        new CircleDialog.Builder(this)
                .setTitle("Server Environment")
                .setSingleChoiceItems(dialogItems, new SingleChoiceProcessor(serverType) {
                    @Override
                    public void onItemSelectChanged(int position) {
                        LogUtils.log("position = " + position);
                        // The position is stored as the new server type; for example picking "st"
                        // stores 2 and the next line switches to the st URL.
                        RouterUtil.getMiHomeService().setServerType(position);

                        // Position 1 uses the dev URL, position 2 the st URL, and any other position
                        // the release URL.
                        SignatureManager.INSTANCE.changeBaseUrl(position == 1 ? ConstantNet.XiaoMi.getDevUrl() : position == 2 ? ConstantNet.XiaoMi.getStUrl() : ConstantNet.XiaoMi.getReleaseUrl());
                        // Logging out and then exiting the app means the next launch starts with
                        // the new environment and no signed-in account.
                        MiAccountManager.logout();

                        ActivityStack.exitApp();
                    }
                })
                .show();
    }

    /**
     * setup title bar
     */
    private void initTitleBar() {
        TextView title = findViewById(R.id.title_bar_title);
        title.setText("Debug");
    }

    /**
     * initiate views
     */
    private void initView() {
        this.container = this.findViewById(R.id.container);

        // get server type
        serverType = RouterUtil.getMiHomeService().getServerType();
        // Same code-to-label mapping as the dialog; for example a stored 0 shows "Server
        // Environment:release".
        String serverText = serverType == 1 ? "dev" : serverType == 2 ? "st" : "release";

        // Version rows are informational; their listeners only report the click to the analytics
        // helper.
        addTestCase("\u7248\u672c\u53f7:" + PackageInfoUtils.getVersionName(), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each listener reports the click to the analytics helper after doing its own
                // work.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("\u5b9a\u4e49\u7248\u672c\u53f7:" + PackageInfoUtils.getVersionCode(), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("Server Environment:" + serverText, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Goes through the static helper, which calls the instance method showServerDialog
                // on this activity.
                launchServerDialog(DebugActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("Language change", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                launchLanguageDialog(DebugActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("DevDebug", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Explicit intent, so the screen opens directly without a route lookup.
                Intent intent = new Intent(DebugActivity.this, DebugDevActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("TestDebug", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(DebugActivity.this, DebugTestActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        addTestCase("Hp 103w Test", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The debug flag is set before the connect flow starts. The result callback passes
                // the returned activity to MiRouterManager.openMainActivity.
                ConnectDeviceArgumentsEntity arguments = new ConnectDeviceArgumentsEntity("gallanor.printer.lambic");
                arguments.setDebug(true);
                HcdApi.startModuleActivity(arguments, new HcdApi.ConnectDeviceCallback() {
                    @Override
                    public void onResult(Activity activity, ConnectDeviceResultEntity result) {
                        MiRouterManager.openMainActivity(activity);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void showLanguageDialog() {
        // A fresh helper on the same file name as the prefs field; a missing language key reads as
        // the empty string.
        SharedPreferencesHelper prefs = new SharedPreferencesHelper("share_preferences_file");
        String language = (String) prefs.get("share_preferences_language", "");
        // Any non-empty stored language preselects index 1; for example after choosing "string
        // key" the stored "fr" makes the dialog open on index 1.
        int languageInt = language.isEmpty() ? 0 : 1;

        ArrayList dialogItems = new ArrayList<>();
        dialogItems.add(new TitleChoiceLine("default"));
        dialogItems.add(new TitleChoiceLine("string key"));

        new CircleDialog.Builder(this)
                .setTitle("Language change")
                .setSingleChoiceItems(dialogItems, new SingleChoiceProcessor(languageInt) {
                    @Override
                    public void onItemSelectChanged(int position) {
                        LogUtils.log("position = " + position);
                        // Position 0 clears both language and country keys to empty strings; any
                        // other position writes the fr/rFR pair.
                        if (position == 0) {
                            // default
                            prefs.put("share_preferences_language", "");
                            prefs.put("share_preferences_country", "");
                        } else {
                            // fr
                            prefs.put("share_preferences_language", "fr");
                            prefs.put("share_preferences_country", "rFR");
                        }

                        // The app exits right after saving, so the new language is read on the
                        // next start.
                        ActivityStack.exitApp();
                    }
                })
                .show();
    }


    /**
     * Static bridge used by the row listener to open the language dialog on the given activity.
     */
    static void launchLanguageDialog(DebugActivity context) {
        context.showLanguageDialog();
    }

    static void launchServerDialog(DebugActivity context) {
        context.showServerDialog();
    }

    /**
     * Inflating with a null parent drops any layout params from the row's root XML, so explicit
     * params are passed when adding; rows appear in the order this method is called.
     */
    void addTestCase(String testCaseName, View.OnClickListener listener) {
        View item = inflater.inflate(R.layout.list_item, null);
        ((TextView) item.findViewById(R.id.name)).setText(testCaseName);
        item.setOnClickListener(listener);
        // Full width, height fitted to the row content.
        XmRadioGroup.LayoutParams params = new XmRadioGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        this.container.addView(item, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initView look up views by id.
        setContentView(R.layout.activity_debug);

        inflater = LayoutInflater.from(this);

        initTitleBar();
        initView();
        prefs = new SharedPreferencesHelper("share_preferences_file");
    }
}
