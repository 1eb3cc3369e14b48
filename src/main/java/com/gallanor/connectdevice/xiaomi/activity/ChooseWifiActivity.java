/*
 * Screen that lists nearby Wi-Fi networks, 2.4 GHz first then strongest first, and saves the one
 * the user taps. It fills the list from deduplicated scan results on creation and again ten
 * seconds after each pull-to-refresh starts a scan through WifiHelper; WifiHelper can also deliver
 * results through the WifiScanCallback methods. Tapping a 2.4 GHz network either asks for a
 * password or saves it directly via WifiHistoryHelper, then goes back.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.BaseCircleDialog;
import com.gallanor.connectdevice.BaseActivity;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.common.WifiUtils;
import com.gallanor.connectdevice.xiaomi.adapter.WifiResultListAdapter;
import com.gallanor.connectdevice.xiaomi.entity.WifiEntity;
import com.gallanor.connectdevice.xiaomi.helper.WifiHelper;
import com.gallanor.connectdevice.xiaomi.helper.WifiHistoryHelper;
import com.gallanor.connectdevice.xiaomi.widget.WifiPasswordDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseWifiActivity extends BaseActivity implements View.OnClickListener, WifiHelper.WifiScanCallback {
    private static final String TAG = "ChooseWifiActivity";

    private static final int MSG_SCAN_WIFI = 1;
    /**
     * Delay in milliseconds, 10 000, before the results are reloaded after a refresh.
     */
    private static final int SCAN_TIMEOUT_MS = 1000 * 10;

    private RecyclerView wifiListView;
    private WifiResultListAdapter wifiAdapter;
    private RefreshLayout refreshLayout;

    private WifiHelper wifiHelper;

    /**
     * Runs on the main looper so the delayed reload can update the list and the refresh view
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SCAN_WIFI:
                    // Reads the current deduplicated results rather than waiting on the scan
                    // callback, so the list updates even if no callback arrives.
                    onScanResult(WifiUtils.getDeduplicatedScanResults(ChooseWifiActivity.this));
                    break;
                default:
                    break;
            }
        }
    };


    private void initData() {
        wifiHelper = new WifiHelper(this);
        wifiHelper.setCallback(this);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView barTitle = findViewById(R.id.title_bar_title);
        barTitle.setText("");
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        wifiListView = findViewById(R.id.rv_wifi_list);
        wifiAdapter = new WifiResultListAdapter();
        wifiListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        wifiListView.setAdapter(wifiAdapter);
        wifiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScanResult result = (ScanResult) adapter.getItem(position);
                // Taps on networks outside 2.4 GHz are ignored.
                if (!WifiUtils.is2GHz(result.frequency)) {
                    return;
                }
                if (WifiUtils.isEncrypted(result)) {
                    showPasswordDialog(result);
                } else {
                    // Open networks are saved with no password prompt.
                    WifiEntity wifiEntity = WifiEntity.covertFromScanResult(result, "");
                    WifiHistoryHelper.save(ChooseWifiActivity.this, wifiEntity);
                    // No result Intent is set; the choice reaches the previous screen only through
                    // what WifiHistoryHelper saved.
                    onBackPressed();
                }
            }
        });

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                wifiHelper.startScan();
                // If the scan fails, this delayed message is what ends the refresh, since
                // onScanResult holds the only shown finishRefresh call.
                handler.sendEmptyMessageDelayed(MSG_SCAN_WIFI, SCAN_TIMEOUT_MS);
            }
        });
    }

    /**
     * 对WiFi结果进行排序
     */
    private List<ScanResult> sortScanResults(List<ScanResult> result) {
        // Null or empty lists come back unchanged.
        if (result == null || result.size() <= 0) {
            return result;
        }

        WifiUtils.getWifiInfo(this);
        // 2.4G优先，其次按WiFi信号强度排序
        Collections.sort(result, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult sr1, ScanResult sr2) {
                // Returns 1 to put sr1 after sr2 when only sr2 is 2.4 GHz, and -1 for the reverse.
                if (WifiUtils.is2GHz(sr2.frequency) && !WifiUtils.is2GHz(sr1.frequency)) {
                    return 1;
                } else if (WifiUtils.is2GHz(sr1.frequency) && !WifiUtils.is2GHz(sr2.frequency)) {
                    return -1;
                }
                // Within the same band, stronger signal first: sr1 at -70 dBm and sr2 at -40 gives
                // -40 - (-70) = 30, positive, so sr2 sorts ahead.
                return sr2.level - sr1.level;
            }
        });
        return result;
    }

    private void showPasswordDialog(final ScanResult result) {
        WifiPasswordDialog dialog = WifiPasswordDialog.create();
        dialog.setTitle(result.SSID);
        dialog.setPositiveButton(getString(R.string.button_confirm), new WifiPasswordDialog.onPositiveListener() {
            @Override
            public void onConfirm(BaseCircleDialog dialog, String pwd) {
                // Confirming dismisses the dialog, saves the network with the typed password, then
                // leaves the screen.
                dialog.dismiss();
                WifiEntity wifiEntity = WifiEntity.covertFromScanResult(result, pwd);
                WifiHistoryHelper.save(ChooseWifiActivity.this, wifiEntity);
                onBackPressed();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new WifiPasswordDialog.onNegativeListener() {
            @Override
            public void onCancel(BaseCircleDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "WifiPasswordDialog");
    }


    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanFailed() {

    }

    @Override
    public void onScanResult(List<ScanResult> list) {
        // Sorts the list in place, so the same list handed to the adapter below is already
        // ordered.
        sortScanResults(list);

        // 更新列表
        WifiInfo wifiInfo = WifiUtils.getWifiInfo(this);
        // The adapter gets the connected network's BSSID, or null when no Wi-Fi info is available.
        wifiAdapter.setCurrentWifiBssid(wifiInfo == null ? null : wifiInfo.getBSSID());
        wifiAdapter.setList(list);
        // Ends the pull-to-refresh animation after 500 ms.
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wifi);

        initTitleBar();
        initView();
        initData();
        // Must come after initView, which creates the adapter and refresh layout that onScanResult
        // uses; it shows the current results before any scan is started here.
        onScanResult(WifiUtils.getDeduplicatedScanResults(this));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending reload so it cannot run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChooseWifiActivity.class);
    }
}
