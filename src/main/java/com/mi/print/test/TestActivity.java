/*
 * Builds a debug screen of tappable rows, each inflated and appended by addMenuItem, whose
 * handlers reset stored preference flags, add fake printers to the device registry, edit the
 * current device's IP, or open other screens. onCreate must assign buttonContainer and inflater
 * before the first addMenuItem call. It must also create settingsStore before any reset row can be
 * tapped. Rows appear in the order they are added. onActivityResult turns a picked file into a
 * path and forwards it to the print preview screen.
 */
package com.mi.print.test;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.i.m.b_2;
import com.gallanor.common.android.activity.document.QQGuideActivity;
import com.gallanor.common.android.activity.document.WechatGuideActivity;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceRegistry;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.widget.XmRadioGroup;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.iccard.ScannerBrowsingActivity;
import com.mi.print.activity.net.AddPrinterActivity;
import com.mi.print.activity.net.BindDeviceActivity;
import com.mi.print.activity.net.ResetWifiActivity;
import com.mi.print.print.PrintPreviewActivity;
import com.mi.print.s.OfflineLogUploader;
import com.mi.print.s.PrivacyDialogs;

public class TestActivity extends BaseActivity {
    LinearLayout buttonContainer;
    LayoutInflater inflater;
    private Preferences settingsStore;

    /**
     * Reads versionName of this app's own package; if the lookup throws NameNotFoundException the
     * stack trace is printed and the empty string is returned, so the version row's label then
     * ends right after the colon.
     */
    public static String getAppVersion(Context context) {
        String ret = "";
        try {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    void addMenuItem(String text, View.OnClickListener clickHandler) {
        // Inflating with a null parent drops the layout attributes of the item's root view, so the
        // params built below supply the size instead: full container width, height wrapped to the
        // text.
        View itemView = inflater.inflate(R.layout.view_test_menu_item, null);
        TextView textView = itemView.findViewById(R.id.textMessage);
        textView.setText(text);
        itemView.setOnClickListener(clickHandler);
        XmRadioGroup.RadioLayoutParams params = new XmRadioGroup.RadioLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each call appends to the end, so rows show in the same order as the addMenuItem calls in
        // onCreate.
        buttonContainer.addView(itemView, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result is RESULT_OK (-1) and the request code is 101; in that case
        // data must be non-null, since its URI is read without a check.
        if (resultCode == -1 && requestCode == 101) {
            // The picked content URI becomes a file path, passed as the imagePath extra with
            // jobType 3 and the save and education flags to the print preview screen.
            String scaledPagePdfPath = AppPaths.getPathFromUri(this, data.getData());
            Intent intent = new Intent();
            intent.putExtra("imagePath", scaledPagePdfPath);
            intent.putExtra("jobType", 3);
            intent.putExtra("isSave", false);
            intent.putExtra("intent_key_is_education", true);
            startActivityByClassName(intent, PrintPreviewActivity.class.getName());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        StatusBarHelper.apply(getActivity(), getActivity().findViewById(R.id.layoutTitleBar));
        // Created before any row is added, so every reset handler below can write through it.
        settingsStore = new Preferences(getActivity(), Preferences.PREF_FILE_NAME);

        getActivity().findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TestActivity.this.finish();
            }
        });
        TextView textViewTitle = getActivity().findViewById(R.id.textTitle);
        textViewTitle.setText("界面测试");
        buttonContainer = getActivity().findViewById(R.id.layoutContainer);
        // inflater and buttonContainer must both be assigned before the first addMenuItem call,
        // which uses both.
        inflater = LayoutInflater.from(this);
        addMenuItem("版本号:" + getAppVersion(this), new View.OnClickListener() {
            public void onClick(View v) {
                int sdk = Build.VERSION.SDK_INT;
            }
        }
        );
        addMenuItem("隐私弹窗测试", new View.OnClickListener() {
            public void onClick(View v) {
                PrivacyDialogs.showPrivacyDialog(TestActivity.this,
                        "这是测试信息",
                        new View.OnClickListener() {
                            public void onClick(View agreeButton) {
                                showHintText("确定");
                            }
                        },
                        new View.OnClickListener() {
                            public void onClick(View cancelButton) {
                                showHintText("取消");
                            }
                        }
                );
            }
        }
        );
        addMenuItem("重置隐私提示标识", new View.OnClickListener() {
            public void onClick(View v) {
                settingsStore.put(Preferences.KEY_PRIVACY_SHOWN, true);
                showHintText("重置完毕,请退出插件再次进入");
            }
        }
        );
        addMenuItem("重置设备隐私提示", new View.OnClickListener() {
            public void onClick(View v) {
                settingsStore.put(Preferences.KEY_DEVICE_PRIVACY, true);
                showHintText("重置完毕,请退出再次进入");
            }
        }
        );
        addMenuItem("初始化重置wifi的flag", new View.OnClickListener() {
            public void onClick(View v) {
                // The flag key is the prefix joined with the current session key, so only that
                // key's entry is set and entries for other keys keep their values.
                settingsStore.put(Preferences.KEY_WIFI_RESET_PREFIX + AppState.sessionKeys.getKey(), true);
                showHintText("重置完毕,请退出再次进入");
            }
        }
        );
        addMenuItem("重置首次进入照片预览的标识", new View.OnClickListener() {
            public void onClick(View v) {
                settingsStore.put(Preferences.KEY_PREVIEW_FIRST, true);
                showHintText("重置完毕,请退出再次进入");
            }
        }
        );
        addMenuItem("重置收集离线日志flag", new View.OnClickListener() {
            public void onClick(View v) {
                // Stores a time exactly one day in the past: with the clock at T ms, the saved
                // value is T − 86,400,000.
                settingsStore.put(Preferences.KEY_OFFLINE_LOG_TIME, System.currentTimeMillis() - 24 * 60 * 60 * 1000);
                showHintText("重置完毕");
            }
        }
        );
        addMenuItem("重置收集离线日志-不再提示flag", new View.OnClickListener() {
            public void onClick(View v) {
                // Fifteen days is 1,296,000,000 ms, still below the int limit of 2,147,483,647, so
                // the int product does not overflow before it is subtracted from the long clock
                // value.
                settingsStore.put(Preferences.KEY_OFFLINE_LOG_NO_REMIND, System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000);
                showHintText("重置完毕");
            }
        }
        );
        addMenuItem("上传离线日志", new View.OnClickListener() {
            public void onClick(View v) {
                OfflineLogUploader.upload(TestActivity.this);
            }
        }
        );
        addMenuItem("ResetWifiActivity", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, ResetWifiActivity.class);
                startActivity(intent);
            }
        }
        );
        addMenuItem("增加模拟设备", new View.OnClickListener() {
            public void onClick(View v) {
                // The three fake printers share one model name and get creation times 1000 ms
                // apart (now, now+1000, now+2000), so each carries a distinct time.
                PrinterInfo deviceInfo1 = new PrinterInfo("f8:b4:6a:5e:24:01", getString(R.string.print_mi_m2), System.currentTimeMillis());
                PrinterInfo deviceInfo2 = new PrinterInfo("f8:b4:6a:5e:24:02", getString(R.string.print_mi_m2), System.currentTimeMillis() + 1000);
                PrinterInfo deviceInfo3 = new PrinterInfo("f8:b4:6a:5e:24:03", getString(R.string.print_mi_m2), System.currentTimeMillis() + 2000); //测试数据
                DeviceRegistry.getInstance().addDevice(deviceInfo1);
                DeviceRegistry.getInstance().addDevice(deviceInfo2);
                DeviceRegistry.getInstance().addDevice(deviceInfo3);

            }
        }
        );
        addMenuItem("BindDeviceActivity", new View.OnClickListener() {
            public void onClick(View v) {
                // finishAll runs first, and only then is the intent built and the bind screen
                // launched with a fixed fake device, MAC, SSID and IP as extras.
                ActivityLifecycleBinder.getInstance().finishAll();
                PrinterInfo deviceInfo = new PrinterInfo("f8:b4:6a:5e:24:04", getString(R.string.print_mi_m2), System.currentTimeMillis());
                Intent intent = new Intent();
                intent.putExtra("intent_key_device", deviceInfo);
                intent.putExtra("mac", "f8:b4:6a:5e:24:04");
                intent.putExtra("ssidAscii", "test ssid");
                intent.putExtra("ip", "192.168.33.91");
                startActivityByClassName(intent, BindDeviceActivity.class.getName());
            }
        }
        );
        addMenuItem("添加打印机", new View.OnClickListener() {
            public void onClick(View v) {
                startActivityByClassName((Intent) null, AddPrinterActivity.class.getName());
            }
        }
        );
        addMenuItem("发现扫描仪", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = null;
                startActivityByClassName(intent, ScannerBrowsingActivity.class.getName());
            }
        }
        );
        addMenuItem("删除本地保存的信息", new View.OnClickListener() {
            public void onClick(View v) {
                // The key uses the lower-cased session key, so session keys differing only in case
                // map to the same entry; the stored value is overwritten with an empty string.
                settingsStore.put(Preferences.KEY_SAVED_INFO_PREFIX + AppState.sessionKeys.getKey().toLowerCase(), "");
            }
        }
        );
        // The label is built once from the device present at creation, showing the not-connected
        // text when there is none, and it is not refreshed after the IP is edited below.
        final DeviceInfo device = AppState.currentDevice;
        addMenuItem("当前ip:" + (device != null ? device.getIp() : "未连接打印机"), new View.OnClickListener() {
                    public void onClick(View v) {
                        // No printer connected: nothing to edit
                        if (AppState.currentDevice == null) {
                            return;
                        }
                        // The handler re-reads AppState.currentDevice instead of the captured
                        // device, so it works on whatever device is current at tap time.
                        CircleDialog.Builder builder = new CircleDialog.Builder(TestActivity.this);
                        builder.d(getString(R.string.title_tips));
                        builder.b(AppState.currentDevice.getIp());
                        builder.a("请输入新的IP");
                        builder.a(getString(R.string.sure), new b_2() {
                            public void a(String text, View v) {
                                // Whatever text the dialog hands back is written straight into the
                                // current device's IP, with no format check.
                                AppState.currentDevice.setIp(text);
                            }
                        });
                        builder.a(getString(R.string.cancel), (View.OnClickListener) null);
                        builder.b();
                    }
                }
        );
        addMenuItem("QQ引导页", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, QQGuideActivity.class);
                startActivity(intent);
            }
        });
        addMenuItem("微信引导页", new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestActivity.this, WechatGuideActivity.class);
                startActivity(intent);
            }
        });
    }
}
