/*
 * Lists the device models returned by the plugin service and routes the user into the matching
 * setup flow when a row is tapped. onCreate reads the launch arguments, sets up the title bar and
 * then builds the list, so pluginModels is the same list the adapter shows and a tapped position
 * indexes both. A tap either opens DeviceResetActivity for the model or hands control to a
 * separate setup service. Before handing over, it registers callbacks that pass the service's
 * completion and back-home events to ConnectDeviceController. Some choices record an analytics
 * event first.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.connectdevice.R;
import com.gallanor.connectdevice.xiaomi.BaseWifiConfigActivity;
import com.gallanor.connectdevice.xiaomi.ConnectDeviceController;
import com.gallanor.connectdevice.xiaomi.adapter.ModelSelectedAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Route(path = "/connect_device/DiscoverDeviceActivity")
public class DiscoverDeviceActivity extends BaseWifiConfigActivity implements View.OnClickListener, OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Replaced in initView by the plugin service's list; onItemClick depends on this being the
     * exact list handed to the adapter so that positions line up.
     */
    protected List<PluginItemModel> pluginModels = new ArrayList<>();
    private ModelSelectedAdapter adapter;
    /**
     * Parcelable read from the launching intent under intent_key_connect_device_arguments; it is
     * null when the extra is absent.
     */
    private ConnectDeviceArgumentsEntity arguments;

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView view = findViewById(R.id.title_bar_title);
        view.setText(R.string.add_device_title);
        // The back arrow goes through onClick, which treats it the same as the system back key.
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_device_model_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_device_model_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pluginModels = RouterUtil.getPluginService().getPluginList();
        adapter = new ModelSelectedAdapter(R.layout.layout_model_selected,pluginModels);
        recyclerView.setAdapter(adapter);
        // Taps on rows reach onItemClick below, which is why the activity implements
        // OnItemClickListener.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initTitleBar and initView look up their views.
        setContentView(R.layout.activity_discover_device);
        loadArguments();
        initTitleBar();
        initView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Precondition: each plugin entry has a non-null model, since the branches below call
        // equals on it.
        String model = pluginModels.get(position).getModel();
        if (model.equals("gallanor.printer.ginger")) {
            DataCollectAgent.onEvent("HTHomeSpace_addPrinter_choose_Ginger");
            // Callbacks are registered on the service before openAwc is called, so the service
            // already has somewhere to send its result; each one forwards to
            // ConnectDeviceController with the activity the service passes in.
            RouterUtil.getGingerAwcService().setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                @Override
                public Unit invoke(Activity activity, ConnectDeviceResultEntity resultEntity) {
                    ConnectDeviceController.getInstance().handleCompleted(activity, resultEntity);
                    return null;
                }
            });
            RouterUtil.getGingerAwcService().setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                @Override
                public Unit invoke(Activity activity, ConnectDeviceResultEntity resultEntity) {
                    ConnectDeviceController.getInstance().handleCompleted(activity, resultEntity);
                    return null;
                }
            });
            // Back-home requests use the activity supplied by the service, not this list screen.
            RouterUtil.getGingerAwcService().setBackHomeResponse(new Function1<Activity, Unit>() {
                @Override
                public Unit invoke(Activity activity) {
                    ConnectDeviceController.getInstance().handleBackHome(activity);
                    return null;
                }
            });
            RouterUtil.getGingerAwcService().openAwc();
        } else if (model.equals("gallanor.printer.lager")) {
            DataCollectAgent.onEvent("HTHomeSpace_addPrinter_choose_Lager");
            // These models skip the external services and go straight to the reset screen, which
            // receives the model string.
            startActivity(DeviceResetActivity.createIntent(this,model));
        } else if (model.equals("gallanor.printer.rmy")) {
            DataCollectAgent.onEvent("HTHomeSpace_addPrinter_choose_Rosemary");
            startActivity(DeviceResetActivity.createIntent(this,model));
        } else if (model.equals("gallanor.printer.lambic")) {
            // Same callback wiring as the first branch, but on the Hcd service, which is opened
            // with a new arguments entity built from the model instead of the arguments loaded at
            // startup.
            RouterUtil.getHcdService().setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                @Override
                public Unit invoke(Activity activity, ConnectDeviceResultEntity resultEntity) {
                    ConnectDeviceController.getInstance().handleCompleted(activity, resultEntity);
                    return null;
                }
            });
            RouterUtil.getHcdService().setBackHomeResponse(new Function1<Activity, Unit>() {
                @Override
                public Unit invoke(Activity activity) {
                    ConnectDeviceController.getInstance().handleBackHome(activity);
                    return null;
                }
            });
            RouterUtil.getHcdService().openHcd(new ConnectDeviceArgumentsEntity(model));
        } else {
            // Any other model, including unknown ones, falls back to the reset screen without an
            // analytics event.
            startActivity(DeviceResetActivity.createIntent(this,model));
        }
    }
    private void loadArguments() {
        arguments = getIntent().getParcelableExtra("intent_key_connect_device_arguments");
    }
}
