/*
 * Hosts the scanning flow in one fragment container and switches among a scanner page, a camera
 * page and a scanner-settings page. onCreate reads the scan configuration, registers with
 * EventBus, finds the three fragments and attaches this activity to each. It gives the scanner and
 * settings fragments the shared ScanData, then picks the first mode from the configured count.
 * setScanMode keeps currentMode, the title and the settings button in step with the shown
 * fragment, and back and click handling branch on that mode. A source dialog switches between
 * scanner and camera, the camera asking for permission first, and an imported image goes on to the
 * adjust screen.
 */
package com.mi.print.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.common.android.activity.idcard.OptionAdapter;
import com.gallanor.common.android.activity.scan.ScanAdjustActivity;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.entity.ScanConfigEntity;
import com.gallanor.common.android.entity.StartActivityEntity;
import com.gallanor.common.android.event.CancelPictureEvent;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.LogUtils;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.ScanDataIdConstants;
import com.mi.print.activity.scan.holder.ScanActivityHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import print.sdk.scan.api.model.device.ScannerInfo;

/**
 * <pre>
 *     desc   : 扫描页面
 * </pre>
 */

public class ScanActivity extends BaseActivity implements ScanSettingsFragment.Listener, View.OnClickListener, ScanPageListener {

    /**
     * The page last passed to setScanMode. onBackPressed reads it to decide whether back confirms
     * a running scan, leaves settings or closes the activity.
     */
    private int currentMode;

    private TextView titleText;
    private FrameLayout settingsLayout;
    private ImageView scanIcon, photoIcon;

    private ScanConfigEntity scanConfig;

    /**
     * Scanner fragment found in onCreate. This activity uses it to set the scanner, read the
     * device and scan parameters, ask whether a scan is running and cancel a scan.
     */
    private ScannerFragment presenter;
    /**
     * Receives CancelPictureEvent through cancelPicture.
     */
    private TakePhotoFragment cancelHandler;
    /**
     * Settings fragment. onClick loads it with the device and parameters right before showing mode
     * 2, and back from mode 2 resets it.
     */
    private ScanSettingsFragment scanHelper;

    /**
     * Holds two entries, scanner then camera, so adapter positions 0 and 1 in the item listener
     * match modes 0 and 1 passed to showSourceDialog.
     */
    private List<String> optionList = new ArrayList<>();
    private OptionAdapter optionAdapter;
    /**
     * The last dialog shown by showSourceDialog, kept so an option tap can dismiss it; it is null
     * until that dialog first appears.
     */
    private DialogFragment dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        // The container is set before the fragments are looked up. readIntent and initViews must
        // both run before the final setScanMode, which reads scanConfig and touches settingsLayout
        // and titleText.
        initFragmentHost(R.id.flFragmentHost);

        readIntent();
        initViews();

        EventBus.getDefault().register(this);

        ScanActivityHolder.hold(this);

        presenter = findFragment(ScannerFragment.class);
        presenter.attach(this);
        presenter.setSameNetwork(inOneNetwork);

        cancelHandler = findFragment(TakePhotoFragment.class);
        cancelHandler.attach(this);

        scanHelper = findFragment(ScanSettingsFragment.class);
        scanHelper.attach(this);

        // Both fragments receive the same ScanData.shared object, so state held in it is common to
        // the scanner and settings pages.
        presenter.setScanData(ScanData.shared);
        scanHelper.setScanData(ScanData.shared);
        // A configured count of 0 opens the scanner page; any other count, negative included,
        // opens the camera page.
        setScanMode(scanConfig.getCount() == 0 ? 0 : 1);
    }

    private void setControlsEnabled(boolean enabled) {
        // Called from onBusyChanged with the inverse of the busy flag, so the settings button and
        // scan icon are off while busy and on again afterwards.
        settingsLayout.setEnabled(enabled);
        scanIcon.setEnabled(enabled);
    }

    private void startScanAdjust(String imagePath) {
        Intent i = new Intent();
        i.putExtra("imagePath", imagePath);
        i.putExtra("isTakePhoto", false);
        i.putExtra("intent_key_scan_config", scanConfig);
        // The adjust screen gets the image path, the scan config and a start entity naming
        // PrintShareActivity as its target, with isTakePhoto passed as false.
        i.putExtra("start_activity_entity", new StartActivityEntity("gallanor.printer.ginger", PrintShareActivity.class.getName(), 1));
        startActivityByClassName(i, ScanAdjustActivity.class.getName());
    }

    private void requestCameraPermission() {
        // Camera mode is entered only from onGranted. On denial the page stays as it was and a
        // dialog explains the refusal; the request uses code 1001 and a rationale string.
        requestPermission(Manifest.permission.CAMERA, getString(R.string.scan_permission_camera),
                1001, new PermissionCallback() {
                    @Override
                    public void onDenied(int requestCode) {
                        showPermissionDeniedDialog(getString(R.string.scan_permission_camera_denied));
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        setScanMode(1);
                    }
                });
    }

    private void readIntent() {
        // A missing or null config falls back to a default ScanConfigEntity, so scanConfig is
        // never null after this method.
        if (getIntent().hasExtra("intent_key_scan_config")) {
            scanConfig = getIntent().getParcelableExtra("intent_key_scan_config");
        }
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }
        // With isFinish true, the ScanDataIdConstants singleton is reset before this session
        // starts.
        if (getIntent().getBooleanExtra("isFinish", false)) {
            ScanDataIdConstants.getInstance().reset();
        }
    }

    private void initViews() {
        View title = findViewById(R.id.tb_title_bar);
        TitleBarUtils.setup(false, getActivity(), title);
        titleText = (TextView) getActivity().findViewById(R.id.tv_top_title);
        titleText.setText(R.string.scan_source_scanner);
        settingsLayout = (FrameLayout) getActivity().findViewById(R.id.fl_top_more);
        settingsLayout.setOnClickListener(this);
        scanIcon = (ImageView) findViewById(R.id.iv_source_scan);
        findViewById(R.id.iv_top_back).setOnClickListener(this);
        photoIcon = (ImageView) findViewById(R.id.iv_source_photo);
        photoIcon.setImageResource(2131493047);

        optionList.add(getString(R.string.scan_source_scanner));
        optionList.add(getString(R.string.scan_source_takephoto));
        optionAdapter = new OptionAdapter(R.layout.item_source_option, optionList);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_PHOTO_CHOOSE_SCANNER");
                        // Choosing the scanner while inOneNetwork is false only shows a hint and
                        // keeps the current page. In both branches the dialog is dismissed if one
                        // was shown.
                        if (inOneNetwork) {
                            setScanMode(0);
                        } else {
                            showHintById(R.string.different_network_connection);
                        }
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_PHOTO_CHOOSE_CAMERA");
                        // Choosing the camera does not change mode directly;
                        // requestCameraPermission switches to mode 1 only after the permission is
                        // granted.
                        requestCameraPermission();
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void showSourceDialog(int mode) {
        // Marks the row for the given mode as selected; the mode must be 0 or 1 to match the two
        // options.
        optionAdapter.setSelectedPosition(mode);
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.scan_title_source));
        builder.setBodyView(R.layout.dialog_source_option, new com.gallanor.circledialog.view.listener.OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_option);
                rv.setLayoutManager(new LinearLayoutManager(ScanActivity.this));
                rv.setAdapter(optionAdapter);
            }
        });
        builder.configTitle(new ConfigTitle() {
            @Override
            public void onConfig(TitleParams params) {
                params.textColor = getActivity().getResources().getColor(R.color.app_black);
            }
        });
        // Keeps the shown dialog so the option listener can dismiss it after a choice.
        dialog = builder.show();
    }

    @Override
    public void onScannerSelected(ScannerInfo scanner) {
        if (presenter != null) {
            // Stores the picked scanner on the scanner fragment and shows the scanner page, for
            // example when coming from settings. Nothing happens while the fragment is null.
            presenter.setScanner(scanner);
            setScanMode(0);
        }
    }

    @Override
    public void onBusyChanged(boolean show) {
        setControlsEnabled(!show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelPicture(CancelPictureEvent event) {
        // EventBus delivers this on the main thread, and only while the activity is registered,
        // between onCreate and onDestroy.
        cancelHandler.cancelPicture();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    // 0: scanner, 1: camera, 2: scanner settings
    public void setScanMode(int mode) {
        // Mode 0 shows the settings button, and modes 1 and 2 hide it. For modes 0 and 1 the
        // source label changes only when the scanner fragment has a selector. Any other value
        // changes no view but is still stored and passed to selectFragment.
        switch (mode) {
            case 0:
                settingsLayout.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.scan_title_choose_mode));
                if (presenter.getSourceSelector() != null) {
                    presenter.getSourceSelector().setSourceText(getString(R.string.scan_source_scanner));
                }
                break;
            case 1:
                settingsLayout.setVisibility(View.INVISIBLE);
                setTitleText(getString(R.string.scan_title_choose_mode));
                if (presenter.getSourceSelector() != null) {
                    presenter.getSourceSelector().setSourceText(getString(R.string.scan_source_takephoto));
                }
                break;
            case 2:
                settingsLayout.setVisibility(View.INVISIBLE);
                setTitleText(getString(R.string.scan_title_scan_settings));
                break;
        }
        // currentMode is stored before selectFragment runs, so the recorded mode and the shown
        // fragment stay paired.
        this.currentMode = mode;
        selectFragment(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 with RESULT_OK is handled, and the returned "image_path" decides the
        // branch by its extension.
        if (resultCode == RESULT_OK && requestCode == 6) {
            String path = data.getStringExtra("image_path");
            // The extension is the text after the last dot, so "/sdcard/a.jpg" gives "jpg". A path
            // with no dot gives lastIndexOf -1, so substring(0) returns the whole path, and that
            // is what gets checked as the extension.
            String extension = path.substring(path.lastIndexOf(".") + 1);
            if (FileUtils.isImageSuffix(extension)) {
                startScanAdjust(path);
            } else {
                showHintText(getString(R.string.photo_import_fail_text));
            }
        }
    }

    @Override
    public void onBackPressed() {
        switch (currentMode) {
            case 0:
                // While a scan runs, back asks for confirmation. Exit only cancels the scan
                // through the fragment and leaves the activity open, and Cancel just closes the
                // dialog.
                if (presenter.isScanning()) {
                    CircleDialog.Builder builder = new CircleDialog.Builder(this);
                    builder.setTitle(getString(R.string.scan_confirm_exit));
                    builder.setText(getString(R.string.scan_confirm_exit_desc));
                    builder.setPositive(getString(R.string.app_exit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.cancelScan();
                        }
                    });
                    builder.setNegative(getString(R.string.app_cancel), null);
                    builder.show();
                } else {
                    super.onBackPressed();
                }
                break;
            case 2:
                // Back from settings clears the settings fragment and returns to the scanner page
                // instead of leaving the activity.
                scanHelper.reset();
                setScanMode(0);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                onBackPressed();
                break;
            case R.id.fl_top_more:
                // Settings open only once the scanner fragment has a device; without one, a tap
                // does nothing.
                if (presenter.getDevice() != null) {
                    LogUtils.EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING");
                    scanHelper.setDevice(presenter.getDevice());
                    scanHelper.setScanParams(presenter.getScanParams());
                    setScanMode(2);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 101 only. On a denial where the system will no longer show a
        // rationale, a dialog explains the refusal; empty results, as from an interrupted request,
        // are ignored.
        if (requestCode == 101) {
            if (grantResults.length != 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionDeniedDialog(getString(R.string.scan_permission_camera_denied));
                }
            }
        }
    }

}
