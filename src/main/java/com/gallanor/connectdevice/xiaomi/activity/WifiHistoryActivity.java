/*
 * Lists the saved Wi-Fi networks that are in range now, so the user can pick one and go on to
 * configure the device. Each time the screen resumes, cached entries from WifiHistoryHelper are
 * matched by BSSID against WifiUtils scan results, and entries with no match are dropped before
 * the list reaches the adapter. The next button checks internet access first. If there is none, it
 * shows a loading dialog and posts a delayed message to mHandler; handleMessage then checks again
 * and either opens WifiConfigurationActivity or offers the system Wi-Fi settings. onCreate must
 * run initView before initData, because initData attaches the adapter to the RecyclerView that
 * initView finds.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.common.WifiUtils;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.adapter.WifiHistoryListAdapter;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.connectdevice.xiaomi.helper.WifiHistoryHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.Iterator;
import java.util.List;

/**
 * 内容摘要：显示最近使用过的WIFI列表<br>
 */
public class WifiHistoryActivity extends BaseWifiConfigActivity implements View.OnClickListener {
    private TextView helpText;
    private TextView nextButton;
    private RecyclerView savedWifiList;
    private RelativeLayout otherDeviceLayout;
    private TextView savedTitle;
    private View divideLine;
    private WifiHistoryListAdapter wifiListAdapter;

    private LoadingDialog loadingDialog;

    /**
     * The "what" value of the delayed message posted in onClick; handleMessage reacts only to this
     * value, so both places must use the same field.
     */
    private final int messageId = 1;

    public WifiHistoryActivity() {
    }

    /**
     * 创建指向 WifiHistoryActivity 的intent
     */
    public static Intent newIntent(Context context, AbstractDevice abstractDevice) {
        // The device travels under the key "device", so the AbstractDevice type must be one an
        // Intent extra can hold.
        Intent intent = new Intent(context, WifiHistoryActivity.class);
        intent.putExtra("device", abstractDevice);
        return intent;
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.choose_wifi_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        otherDeviceLayout = findViewById(R.id.rlt_other_device);

        helpText = findViewById(R.id.tv_help);
        nextButton = findViewById(R.id.tv_next);
        savedTitle = findViewById(R.id.tv_saved_title);
        savedWifiList = findViewById(R.id.rv_saved_wifi_list);
        divideLine = findViewById(R.id.divide_line);


        helpText.setOnClickListener(this);
        // The next button and the other-device row get this activity wrapped in a
        // DelayedClickListener; the help text calls onClick directly.
        nextButton.setOnClickListener(new DelayedClickListener(this));
        otherDeviceLayout.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a password change or deletion done in
        // WifiSettingActivity show up on return, along with any change in the networks in range.
        refreshWifiList();
    }

    /**
     * Example: the cache holds A, B and C, and the scan sees B and D; only B remains, with its
     * ScanResult attached for the configuration step.
     */
    private void refreshWifiList() {

        //获取缓存的wifi列表
        List<WifiEntity> wifiEntities = WifiHistoryHelper.getAll(this);

        if (wifiEntities != null && wifiEntities.size() > 0) {
            //查找搜索到的wifi列表，并赋值给wifiEntity对象
            List<ScanResult> scanResults = WifiUtils.getDeduplicatedScanResults(this);
            if (scanResults != null && scanResults.size() > 0) {
                Iterator<WifiEntity> iterator = wifiEntities.iterator();
                while (iterator.hasNext()) {
                    //处理缓存的wifi列表
                    WifiEntity wifi = iterator.next();
                    // Every scan result with a matching BSSID is assigned, so if several share it,
                    // the last one assigned is kept.
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.BSSID.equals(wifi.getBssid())) {
                            wifi.setScanResult(scanResult);
                        }
                    }
                    //找出与缓存的wifi列表没有匹配结果的条目，并删除。
                    if (wifi.getScanResult() == null) {
                        // Removal goes through the iterator because removing from the list itself
                        // inside the loop would throw ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            } else {
                // With no scan results, no cached entry can be matched, so the whole list is
                // emptied and the saved section is hidden below.
                wifiEntities.clear();
            }
        }

        // Selecting row 0 gives openWifiConfiguration a valid index. When the list is empty, the
        // selection is -1 and the next button is disabled, so that path cannot be reached by a
        // click.
        if (wifiEntities != null && wifiEntities.size() > 0) {
            savedTitle.setVisibility(View.VISIBLE);
            savedWifiList.setVisibility(View.VISIBLE);
            divideLine.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);

            wifiListAdapter.setSelectPosition(0);
        } else {
            savedTitle.setVisibility(View.GONE);
            savedWifiList.setVisibility(View.GONE);
            divideLine.setVisibility(View.GONE);
            nextButton.setEnabled(false);

            wifiListAdapter.setSelectPosition(-1);
        }

        wifiListAdapter.setList(wifiEntities);
    }

    /**
     * Shown only when the check after the delay still finds no internet. The positive button opens
     * the system Wi-Fi settings; the negative one has no listener.
     */
    private void showNetworkInvalidDialog() {
        new  CircleDialog.Builder(this)
                .setTitle( getString(R.string.network_invalid_title))
                .setText( getString(R.string.network_invalid_msg))
                .setTextGravity(3)
                .setCanceledOnTouchOutside(false)
                .setPositive( getString(R.string.install_search_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WifiUtils.openWifiSettings(WifiHistoryActivity.this);
                    }
                })
                .setNegative( getString(R.string.button_cancel), null).show();
    }

    private void openWifiConfiguration() {
        // Reads the adapter's current selection, so that selection must be a valid row. The
        // ScanResult passed on is the one attached in refreshWifiList.
        WifiEntity wifiEntity = wifiListAdapter.getItem(wifiListAdapter.getSelectPosition());
        startActivity(WifiConfigurationActivity.createIntent(context, getDevice(), wifiEntity, wifiEntity.getScanResult()));
    }

    private void initData() {
        wifiListAdapter = new WifiHistoryListAdapter();
        // Registering the settings icon as a child click view is what lets the child click
        // listener below receive taps on it.
        wifiListAdapter.addChildClickViewIds(R.id.iv_wifi_setting);

        savedWifiList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        savedWifiList.setAdapter(wifiListAdapter);

        wifiListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                wifiListAdapter.setSelectPosition(position);
                // The whole list is redrawn so that the previously selected row loses its marker
                // as well as the new row gaining one.
                wifiListAdapter.notifyDataSetChanged();
            }
        });

        wifiListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the settings icon is registered, but the id is still checked before opening
                // WifiSettingActivity for that row's entry.
                if (view.getId() == R.id.iv_wifi_setting) {
                    WifiEntity wifiEntity = wifiListAdapter.getItem(position);
                    startActivity(WifiSettingActivity.newIntent(context, wifiEntity));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the init methods, because they all look up views with
        // findViewById.
        setContentView(R.layout.activity_wifi_history);
        initTitleBar();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_next) {
            // Without internet, the dialog blocks interaction, since it can't be cancelled, and
            // handleMessage continues the flow after 3000 ms. The dialog is created once and
            // reused until handleMessage clears it.
            if (!WifiUtils.hasInternetAccess(this)) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
                mHandler.sendEmptyMessageDelayed(messageId, 3000);
                return;
            }
            openWifiConfiguration();
        } else if (id == R.id.tv_help) {
            startActivity(WifiNotFoundHelpActivity.newIntent(context));
        } else if (id == R.id.rlt_other_device) {
            startActivity(ChooseWifiActivity.createIntent(context));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is dismissed and set to null, so the next attempt builds a fresh one. Access
        // is then checked again, and the configuration screen opens only if it now succeeds.
        if(msg.what == messageId) {
            if(loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if(!WifiUtils.hasInternetAccess(this)) {
                showNetworkInvalidDialog();
                return;
            }
            openWifiConfiguration();
        }
    }
}
