package com.mi.print.activity.shareprint;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mi.print.databinding.ActivitySharePrintDeviceListBinding;
import com.mi.print.vm.SharePrintViewModel;

/**
 * The screen that content shared to the app (or an NFC tag of a printer) opens: once the IoT
 * service is bound and a user signed in, the view model runs the share-to-print flow.
 */
public class SharePrintDeviceListActivity extends MiServiceCheckActivity {
    protected SharePrintViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySharePrintDeviceListBinding.inflate(getLayoutInflater()).getRoot());
        viewModel = new ViewModelProvider(this).get(SharePrintViewModel.class);
        viewModel.readNfcIntent(getIntent());
        viewModel.parseShareUri(getIntent());
        checkServiceAndLogin();
    }

    @Override
    protected void onCheckPassed() {
        viewModel.startShareFlow(this);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    protected void finishPage() {
        finish();
    }
}
