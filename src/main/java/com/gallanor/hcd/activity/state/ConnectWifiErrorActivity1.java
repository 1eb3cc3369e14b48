/*
 * Shows the Wi-Fi connection error screen and leaves the work of finding the network name,
 * searching SSIDs and opening Wi-Fi settings to a ConnectWifiErrorViewModel scoped to this
 * activity. Text posted to addressLiveData is shown in tvConnectWifi, and the search restarts on
 * every resume. The title-bar return, the back key and the unfounded-setup link all leave through
 * MiRouterManager.backToMiHome.
 */
package com.gallanor.hcd.activity.state;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.hcd.AbstractWifiStateActivity;
import com.gallanor.hcd.R;
import com.gallanor.hcd.databinding.HcdActivityConnectWifiErrorBinding;
import com.gallanor.hcd.vm.ConnectWifiErrorViewModel;
import com.gallanor.mibase.listener.WifiStateListener;
import com.gallanor.mibase.utils.MiRouterManager;

public class ConnectWifiErrorActivity1 extends AbstractWifiStateActivity {
    private HcdActivityConnectWifiErrorBinding binding;
    private ConnectWifiErrorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HcdActivityConnectWifiErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ViewModel must exist before initData and initView, since both read it.
        viewModel = new ViewModelProvider(this).get(ConnectWifiErrorViewModel.class);
        initTitleBar();
        initData();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.unconnect_mi_title);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onTitleBarReturnClick);
    }

    private void initView() {
        binding.tvConnectWifiTips.setText(viewModel.getHighlightedTips());
        binding.tvUnfoundedSetup.setOnClickListener(this::onUnfoundedSetupClick);
        binding.tvGoToSystemSet.setOnClickListener(this::onGoToSystemSetClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only once in onCreate, so coming back from the Wi-Fi settings
        // screen starts a new search.
        viewModel.startSsidSearch();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never simply finishes this activity; it always goes
        // through backToMiHome.
        MiRouterManager.backToMiHome(this);
    }

    private void onTitleBarReturnClick(View view) {
        MiRouterManager.backToMiHome(this);
    }

    private void onUnfoundedSetupClick(View view) {
        MiRouterManager.backToMiHome(this);
    }

    private void onGoToSystemSetClick(View view) {
        viewModel.openWifiSettings();
    }

    private void showWifiName(String text) {
        binding.tvConnectWifi.setText(text);
    }

    private void initData() {
        viewModel.addressLiveData.observe(this, this::showWifiName);
    }

    /**
     * Gives the base class the ViewModel's listener, so Wi-Fi state callbacks reach the ViewModel
     * instead of this activity.
     */
    @Override
    public WifiStateListener getWifiStateListener() {
        return viewModel.wifiStateListener;
    }
}
