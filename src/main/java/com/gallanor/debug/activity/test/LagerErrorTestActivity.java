/*
 * Debug screen that lists a fixed set of integer printer error codes and shows how each one is
 * handled when tapped. loadErrorCodes builds the list, with three alert codes placed first, and
 * switches the global device model to the Lager model until onDestroy restores it. Tapping an
 * alert code opens a local dialog through handleErrorClick. Any other code is handed to
 * MiRouterManager as a PrinterStateAlertEntity.
 */
package com.gallanor.debug.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.debug.adapter.LagerErrorAdapter;
import com.gallanor.mibase.utils.MiRouterManager;

import java.util.ArrayList;
import java.util.List;

public class LagerErrorTestActivity extends BaseActivity {

    private TextView tvManualInput;
    private RecyclerView recyclerView;
    private LagerErrorAdapter adapter;

    /**
     * Null until loadErrorCodes runs, so initView, which gives this list to the adapter, must come
     * after it.
     */
    private List<Integer> errorCodes;
    /**
     * Subset of errorCodes checked on each tap. Only these three values have text in
     * showErrorDialog.
     */
    private List<Integer> alertCodes;
    private String previousDeviceModel;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_lager_error);
        tvManualInput = (TextView) findViewById(R.id.tv_manual_input);
        adapter = new LagerErrorAdapter(R.layout.item_error, errorCodes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes errorCodes directly, because the adapter was built on this same
                // list.
                Integer errorCode = errorCodes.get(position);
                // alert codes show a local dialog, all others go through the router
                if (alertCodes.contains(errorCode)) {
                    handleErrorClick(errorCode);
                } else {
                    // For example, tapping position 3 yields code 0, which is not an alert code
                    // and is routed here.
                    MiRouterManager.navigateToErrorAlert(new PrinterStateAlertEntity(errorCode), 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Resulting order is 2403, 2405, 2410, then 0, 1, 2, 4, 2401, 2402, 3101 to 3120, 5401 to
     * 5403, 5406 to 5409, 5501, 6001 and 6002: 39 codes in all. Position 0 is 2403 and position 3
     * is 0.
     */
    private void loadErrorCodes() {
        alertCodes = new ArrayList<>();
        alertCodes.add(2403);
        alertCodes.add(2405);
        alertCodes.add(2410);
        errorCodes = new ArrayList<>();
        // The alert codes are copied in first so they head the list.
        errorCodes.addAll(alertCodes);
        errorCodes.add(0);

        for (int i = 1; i <= 2; i++) {
            errorCodes.add(i);
        }

        errorCodes.add(4);

        for (int i = 2401; i <= 2402; i++) {
            errorCodes.add(i);
        }

        for (int i = 3101; i <= 3120; i++) {
            errorCodes.add(i);
        }

        for (int i = 5401; i <= 5403; i++) {
            errorCodes.add(i);
        }

        for (int i = 5406; i <= 5409; i++) {
            errorCodes.add(i);
        }

        errorCodes.add(5501);

        for (int i = 6001; i <= 6002; i++) {
            errorCodes.add(i);
        }
        // Saved before the override so onDestroy can restore it.
        previousDeviceModel = ModuleConfig.getDeviceModel();
        ModuleConfig.setDeviceModel(DeviceType.LAGER.getModel());
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText("lager error handle");
    }

    /**
     * Each of the three alert codes picks its own message and the same OK label. The switch has no
     * default case, and handleErrorClick is only reached for alert codes.
     */
    private void showErrorDialog(int errorCode) {
        String msg = "";
        String ok = "";
        switch (errorCode) {
            case 2403:
                msg = getString(R.string.opc_compatible);
                ok = getString(R.string.button_ok);
                break;
            case 2405:
                msg = getString(R.string.opc_life_end_txt);
                ok = getString(R.string.button_ok);
                break;
            case 2410:
                msg = getString(R.string.toner_life_end_txt);
                ok = getString(R.string.button_ok);
                break;
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(msg)
                .setPositive(ok, null)
                .show();
    }

    private void handleErrorClick(int errorCode) {
        showErrorDialog(errorCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lager_error_test);
        initTitleBar();
        loadErrorCodes();
        initView();
    }

    /**
     * Puts back the model captured in loadErrorCodes, so other screens see the earlier device
     * model again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleConfig.setDeviceModel(previousDeviceModel);
    }

}
