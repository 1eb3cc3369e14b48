/*
 * Debug screen that lists one sample printer state for each fixed error-type string and opens the
 * real error screen for the row tapped. onCreate loads the data before initView hands the list to
 * the adapter. loadErrorData also switches the global device model to the Ginger model, and
 * onDestroy puts back the model saved there, so the switch lasts only while this screen exists.
 */
package com.gallanor.debug.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.debug.adapter.GingerErrorAdapter;
import com.gallanor.ginger.activity.error.ErrorActivity;
import com.gallanor.hpbase.utils.HpDeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class GingerErrorTestActivity extends BaseActivity {

    private TextView tvManualInput;
    private RecyclerView recyclerView;
    private GingerErrorAdapter adapter;

    /**
     * Filled once in loadErrorData in the same order as errorTypes, so adapter position i holds
     * the entity built from errorTypes entry i.
     */
    private List<HpDeviceInfoEntity> errorEntities = new ArrayList<>();
    private List<String> errorTypes = new ArrayList<>();
    /**
     * Device model that was active before this screen overrode it; onDestroy restores it.
     */
    private String previousDeviceModel;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_error);
        tvManualInput = (TextView) findViewById(R.id.tv_manual_input);
        adapter = new GingerErrorAdapter(R.layout.item_error, errorEntities);
        // Sends the tapped entity's status level code as the error type, an empty alert entity
        // under the marker-colours key, intent type 0 and the debug flag set to true.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HpDeviceInfoEntity hpDeviceInfoEntity = errorEntities.get(position);
                Intent intent = new Intent(GingerErrorTestActivity.this, ErrorActivity.class);
                intent.putExtra("intent_error_markercolors", new HpAlertInfoEntity());
                intent.putExtra("intent_error_type", hpDeviceInfoEntity.getStatusLevelCode());
                intent.putExtra("intent_type", 0);
                intent.putExtra("intent_is_debug",true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadErrorData() {
        errorTypes.add("carriageJam");
        errorTypes.add("cartridgeInWrongOrder");
        errorTypes.add("cartridgeMissing");
        errorTypes.add("closeDoorOrCover");
        errorTypes.add("incompatibleConsumable");
        errorTypes.add("jamInPrinter");
        errorTypes.add("nonHPSupplyDetected");
        errorTypes.add("sizeMismatchInTray");
        errorTypes.add("trayEmptyOrOpen");
        errorTypes.add("notInOneNetWork");
        errorTypes.add("cartridgeFailure");
        errorTypes.add("cartridgeVeryLow");
        errorTypes.add("unknown");
        // One entity per string, built with this activity as context. Because the loop appends, a
        // second call would duplicate every row.
        for (String errorType : errorTypes) {
            errorEntities.add(HpDeviceInfoUtil.createDeviceInfo(this, errorType));
        }
        // Read before overwriting, otherwise onDestroy would have nothing to restore.
        previousDeviceModel = ModuleConfig.getDeviceModel();
        ModuleConfig.setDeviceModel(DeviceType.GINGER.getModel());
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText("ginger error handle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_test);
        initTitleBar();
        // Must run before initView, which passes errorEntities to the adapter.
        loadErrorData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleConfig.setDeviceModel(previousDeviceModel);
    }

}
