/*
 * Debug screen for Lambic printer pages: it opens setup, error, help and firmware pages directly,
 * resets one-time prompt flags, and registers a mock device. setupExtra first calls the base class
 * and then stores a device model and Wi-Fi info on the shared HcdController instance. addItem
 * registers each entry through addTestCase as a label plus a click listener. Most listeners start
 * an activity, while the others write a true flag through the inherited preferencesHelper or add a
 * device through HpDeviceManager.
 */
package com.gallanor.debug.activity.debug;

import android.content.Intent;
import android.view.View;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.debug.R;
import com.gallanor.hcd.HcdController;
import com.gallanor.hcd.activity.help.InstallHelpAvailableWifiActivity;
import com.gallanor.hcd.activity.help.InstallHelpMiRouterActivity;
import com.gallanor.hcd.activity.state.ConnectDeviceFailedActivity;
import com.gallanor.hcd.activity.state.ConnectWifiDirectActivity;
import com.gallanor.hcd.activity.state.ConnectWifiErrorActivity;
import com.gallanor.hcd.activity.state.ConnectWifiErrorActivity1;
import com.gallanor.hcd.activity.state.WifiConfigurationConnectionLostActivity;
import com.gallanor.hcd.activity.state.WifiConfigurationSuccessActivity;
import com.gallanor.hcd.entity.HcdWifiInfo;
import com.gallanor.hpbase.activity.HpOfflineHelpActivity;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.mibase.web.WebViewActivity;

public class DebugLambicActivity extends AbstractDebugActivity {
    @Override
    protected void setupExtra() {
        // The base setup runs first. The two presets go to the controller singleton instead of
        // into an Intent, so every reader of that controller sees them, not only the pages started
        // here.
        super.setupExtra();
        // Preset a Lambic device and Wi-Fi info for the pages opened below
        HcdController.getInstance().setArguments(new ConnectDeviceArgumentsEntity("gallanor.printer.lambic"));
        HcdController.getInstance().setWifiInfo(new HcdWifiInfo("APP","test","test"));
    }

    @Override
    public String getActivityTitle() {
        return "Lambic Test";
    }

    @Override
    public void addItem() {
        addTestCase("连接set up 出错", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, ConnectWifiErrorActivity.class);
                startActivity(intent);
            }
        });
        addTestCase("连接的是direct网络", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, ConnectWifiDirectActivity.class);
                startActivity(intent);
            }
        });
        addTestCase("配网成功页面", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success page is built through its own newIntent factory instead of an
                // explicit Intent, so that class decides what the Intent carries.
                Intent intent = WifiConfigurationSuccessActivity.newIntent(DebugLambicActivity.this);
                startActivity(intent);
            }
        });
        addTestCase("配网错误页面", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a failure code as text. The field starts as 0-2, which does not parse
                // as an integer, so confirming it unchanged makes Integer.valueOf throw and the
                // toast appears. Typing 1 instead opens the failure page via createIntent(this,
                // 1).
                new CircleDialog.Builder(DebugLambicActivity.this)
                        .setTitle(getString(R.string.default_alert_title))
                        .setInputText("0-2")
                        .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener(){
                            @Override
                            public void onClick(String text, View v) {
                                try {
                                    startActivity(
                                            ConnectDeviceFailedActivity.createIntent(DebugLambicActivity.this, Integer.valueOf(text))
                                    );
                                } catch (NumberFormatException e) {
                                    showToast("请输入数字");
                                }
                            }
                        })
                        .show();
            }
        });
        addTestCase("配网:连接中断", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = WifiConfigurationConnectionLostActivity.newIntent(DebugLambicActivity.this, "C0:18:03:9F:B7:2B");
                startActivity(intent);
            }
        });

        addTestCase("无打印机可用工作wifi", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, InstallHelpAvailableWifiActivity.class);
                startActivity(intent);
            }
        });

        addTestCase("lambic 离线帮助1", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This device has no SSID, while the next entry sets one, so the offline help page
                // can be checked both with and without an SSID.
                GallanorDevice device = new GallanorDevice();
                Intent intent = HpOfflineHelpActivity.newIntent(DebugLambicActivity.this, device);
                startActivity(intent);
            }
        });


        addTestCase("lambic 离线帮助2", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GallanorDevice device = new GallanorDevice();
                device.setSsid("mock_ssid");
                Intent intent = HpOfflineHelpActivity.newIntent(DebugLambicActivity.this, device);
                startActivity(intent);
            }
        });

        addTestCase("小米路由器设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, InstallHelpMiRouterActivity.class);
                startActivity(intent);

            }
        });

        addTestCase("lambic 升级有新版本模拟参数", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, WebViewActivity.class);
                // The query string fixes the model, the current firmware text and last=test, which
                // sets up the new-version case named in the label without a real device.
                intent.putExtra("intent_key_web_url", "https://static.printer-app.example/h5/print/fw_update.html?language=zh&theme=light&model=gallanor.printer.lambic&current=V3.86.00.02     AUG-17-2022&last=test");
                startActivity(intent);
            }
        });
        addTestCase("重置点击打印按钮时的提升弹窗标识", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts true back under this key. The three reset entries differ only in the key
                // they write.
                preferencesHelper.put("share_preferences_is_lambic_print_alert", true);
                showToast("重置成功");
            }
        });
        addTestCase("重置队列上方是否显示tips的标识", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferencesHelper.put("share_preferences_is_lambic_queue_tips", true);
                showToast("重置成功");
            }
        });

        addTestCase("重置首页离线提示标识", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferencesHelper.put("share_preferences_is_show_offline_alert", true);
                showToast("重置成功");
            }
        });
        addTestCase("ConnectWifiErrorActivity1", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugLambicActivity.this, ConnectWifiErrorActivity1.class);
                startActivity(intent);
            }
        });
        addTestCase("mock device", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a device from fixed strings and port 631 and hands it to the device
                // manager, so a device exists without discovery. Each tap repeats the call with
                // the same values.
                GallanorDevice createDevice = HpDeviceManager.getInstance().createDevice("gallanor.printer.lambic", "mock", "00:68:EB:1A:D6:24","192.168.31.5",631, "", "test");
                HpDeviceManager.getInstance().addDevice(createDevice, null);
            }
        });

    }
}
