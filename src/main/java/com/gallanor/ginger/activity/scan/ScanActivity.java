/*
 * Hosts the scan flow in one screen and switches among three fragments (scanner, camera capture
 * and scan settings), using the MODE constants both as stage identifiers and as arguments to
 * changeFragment. onCreate reads the incoming ScanConfigEntity, builds the title bar, registers
 * with EventBus and adds all three fragments before choosing the first stage, so later switchMode
 * calls can rely on the fragments and title views existing. Title bar taps, the back key and the
 * source-choice dialog all go through switchMode, which restyles the title bar and records the
 * stage in currentMode. onBackPressed reads currentMode to decide whether to leave settings,
 * confirm cancelling a running scan, or close. Images picked elsewhere come back through
 * onActivityResult and are passed on to ScanAdjustActivity with the same config.
 */
package com.gallanor.ginger.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.dataupload.ScanDataIdConstants;
import com.gallanor.ginger.activity.scan.settings.ScanSettingsHelper;
import com.gallanor.ginger.common.activity.scan.ScanAdjustActivity;
import com.gallanor.ginger.common.entity.ScanConfigEntity;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.ginger.common.event.CancelPictureEvent;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Scan home activity to show different fragment for specific scanning stage.
 * 扫描入口界面
 */
public class ScanActivity extends BaseActivity
        implements ScanSettingFragment.OnSettingsSelectedListener,
        View.OnClickListener, OnFragmentChangeListener {
    /**
     * The MODE values double as positions in the source-choice list built in initView: index 0 is
     * the scanner entry and maps to MODE_HOME, and index 1 is the camera entry and maps to
     * MODE_CAMERA.
     */
    public static final int MODE_HOME = 0;// 扫描主页
    public static final int MODE_CAMERA = 1;// 相机拍照
    public static final int MODE_SETTINGS = 2;// 设置
    /**
     * Request code that onActivityResult matches before it accepts a picked image.
     */
    public static final int REQUEST_IMAGE_PICK = 6;
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private ScanningFragment scanningFragment;// 扫描
    private ScanSettingFragment settingFragment;// 设置
    private CameraFragment cameraFragment;// 相机拍照
    private TextView titleView;
    private FrameLayout titleBarNext;
    private ImageView returnIcon;
    private ImageView nextIcon;
    /**
     * Last stage passed to switchMode; onBackPressed branches on it.
     */
    private int currentMode;
    private ScanConfigEntity scanConfig;
    /**
     * Rows shown by the source-choice dialog in onPageChange; their order must stay in step with
     * MODE_HOME and MODE_CAMERA.
     */
    private List<TitleChoiceLine> scannerChoices;
    private List<String> scannerChoiceNames;
    /**
     * Index selected in the source-choice dialog. It starts at 0 and keeps its value between
     * dialogs, so confirming without a new selection uses the previous value, which at first is
     * the scanner entry.
     */
    private int chosenScanner;

    /**
     * Caches the title bar views that switchMode and setNextEnabled write to, so it must run
     * before any switchMode call; it also builds the two parallel choice lists from the same
     * string resources.
     */
    private void initView(){
        findViewById(R.id.title_bar);
        setImmersionBar(findViewById(R.id.title_bar));
        titleView = activity().findViewById(R.id.title_bar_title);
        titleView.setText(R.string.button_scan_choice_scanner);
        titleBarNext = activity().findViewById(R.id.title_bar_next);
        titleBarNext.setOnClickListener(this);
        nextIcon = findViewById(R.id.iv_next);
        nextIcon.setImageResource(R.drawable.selector_title_set);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        returnIcon = findViewById(R.id.iv_return);
        returnIcon.setImageResource(R.mipmap.ic_return_white);

        scannerChoices = new ArrayList<>();
        scannerChoices.add(new TitleChoiceLine(getString(com.gallanor.ginger.common.R.string.button_scan_choice_scanner)));
        scannerChoices.add(new TitleChoiceLine(getString(com.gallanor.ginger.common.R.string.button_scan_choice_camera)));

        scannerChoiceNames = new ArrayList<>();
        scannerChoiceNames.add(getString(com.gallanor.ginger.common.R.string.button_scan_choice_scanner));
        scannerChoiceNames.add(getString(com.gallanor.ginger.common.R.string.button_scan_choice_camera));
    }

    /**
     * Asks for CAMERA through the base helper. Only a grant moves to the camera stage; a denial
     * shows the missing-permission dialog and leaves the current stage unchanged.
     */
    private void requestCameraPermission() {
        checkAndRequestPermission(Manifest.permission.CAMERA, getString(R.string.allow_camera_permission_txt), 1001, new OnPermissionListener() {
            @Override
            public void onPermissionDenied(int requestCode) {
                showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                switchMode(MODE_CAMERA);
            }
        });
    }

    /**
     * Launches ScanAdjustActivity by class name with the picked path, the current scan config and
     * a StartActivityEntity naming PrintShareActivity; isTakePhoto is passed as false.
     */
    private void openScanAdjust(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("isTakePhoto", false);
        intent.putExtra("intent_key_scan_config", scanConfig);
        intent.putExtra("start_activity_entity", new StartActivityEntity("gallanor.printer.ginger", PrintShareActivity.class.getName(), 1));
        startActivity(intent, ScanAdjustActivity.class.getName());
    }

    /**
     * Leaves scanConfig non-null in every case, because a missing extra or a null parcel falls
     * back to a default ScanConfigEntity; onCreate relies on this when it reads getPageCount.
     */
    private void readIntentConfig() {
        Intent intent = getIntent();
        if (intent.hasExtra("intent_key_scan_config")) {
            scanConfig = intent.getParcelableExtra("intent_key_scan_config");
        }
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }
        // An isFinish flag of true resets the shared ScanDataIdConstants singleton before any
        // fragment is created.
        if (intent.getBooleanExtra("isFinish",false)){
            ScanDataIdConstants.getInstance().reset();
        }
    }

    /**
     * Disables both the clickable container and its icon so that the icon's selector drawable also
     * shows the disabled state.
     */
    private void setNextEnabled(boolean enabled) {
        titleBarNext.setEnabled(enabled);
        nextIcon.setEnabled(enabled);
    }

    @Override
    public void onCameraStateChanged(boolean isOn) {
        // While the camera is on, the settings button is disabled; it is enabled again when the
        // camera reports off.
        setNextEnabled(!isOn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelPicture(CancelPictureEvent event) {
        cameraFragment.uploadScanCancelled();
    }

    /**
     * Settings are applied only when the scanning fragment exists: the ticket goes to that
     * fragment and the screen returns to the scanner stage.
     */
    @Override
    public void onSettingsSelected(ScanTicket ticket) {
        if (scanningFragment != null) {
            scanningFragment.setScanTicket(ticket);
            switchMode(MODE_HOME);
        }
    }

    @Override
    public void onPageChange(int source) {
        new CircleDialog.Builder(ScanActivity.this)
                .setTitle(getString(com.gallanor.ginger.common.R.string.button_scan_choice))
                .setItems(scannerChoices, new SingleChoiceProcessor() {
                    @Override
                    public void onItemSelectChanged(int scanType) {
                        chosenScanner = scanType;
                    }
                })
                .setNegative(getString(com.gallanor.ginger.common.R.string.button_cancel),null)
                .setPositive(getString(com.gallanor.ginger.common.R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // chosenScanner is compared against the MODE constants because the list
                        // order matches them; for example, picking the second row (index 1) hits
                        // MODE_CAMERA and starts the permission request instead of switching
                        // directly.
                        switch (chosenScanner){
                            case MODE_HOME:
                                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_PHOTO_CHOOSE_SCANNER");
                                // Without a printer connection the scanner stage is not opened; a
                                // toast is shown instead and the choice has no other effect.
                                if(connectedToPrinter){
                                    switchMode(MODE_HOME);
                                    return;
                                }
                                showToast(R.string.scan_home_error_txt);
                                break;
                            case MODE_CAMERA:
                                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_PHOTO_CHOOSE_CAMERA");
                                requestCameraPermission();
                                break;
                            default:break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_PICK) {
            String imagePath = result.getStringExtra("image_path");
            // The suffix is everything after the last dot, so "scan.JPG" gives "JPG". A path with
            // no dot yields the whole path, because lastIndexOf returns -1 and the substring then
            // starts at 0.
            String suffixStr = imagePath.substring(imagePath.lastIndexOf(".") + 1);
            if (FileUtils.isImageExtension(suffixStr)) {
                openScanAdjust(imagePath);
            } else {
                showToast(this.getString(com.gallanor.ginger.common.R.string.toast_wrong_format));
            }
        }
    }

    @Override
    public void onBackPressed() {
        switch (currentMode) {
            // Pressing back in settings first submits the edited ticket and then returns to the
            // scanner stage, so the activity stays open.
            case MODE_SETTINGS:
                settingFragment.submitTicket();
                switchMode(MODE_HOME);
                break;
            case MODE_HOME:
                // A running scan is not abandoned silently: back asks for confirmation, and only
                // the positive button requests cancellation. The activity stays open in either
                // case.
                if (scanningFragment.isScanning()) {
                    new CircleDialog.Builder(ScanActivity.this)
                            .setTitle(getString(R.string.default_alert_title))
                            .setText(getString(R.string.cancel_scan_txt))
                            .setPositive(getString(R.string.button_cancel_scan), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    scanningFragment.requestCancelScan();
                                }
                            })
                            .setNegative(getString(R.string.button_continue),null)
                            .show();
                } else {
                    super.onBackPressed();
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_next) {
            // Settings open only once the scanning fragment has a scan session. The session and
            // current ticket are copied into the settings fragment before the switch, so it edits
            // the live values.
            if (scanningFragment.getScanSession() != null) {
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING");
                settingFragment.setScanSession(scanningFragment.getScanSession());
                settingFragment.setTicket(scanningFragment.getScanTicket());
                switchMode(MODE_SETTINGS);
            }
        } else if (id == R.id.title_bar_return) {
            // The on-screen return arrow follows the same rules as the hardware back key.
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Order matters here. The config is read before the fragments so the final stage choice
        // can use it, and initView runs before switchMode because switchMode writes to the cached
        // title views.
        setFragmentContainer(R.id.fragment_layout);
        readIntentConfig();
        initView();
        EventBus.getDefault().register(this);
        ScanSettingsHelper.init(this);
        scanningFragment = addFragment(ScanningFragment.class);
        scanningFragment.setOnFragmentChangeListener(this);
        // connectedToPrinter comes from the base class and is copied to the fragment only once, at
        // creation.
        scanningFragment.setConnected(connectedToPrinter);

        cameraFragment = addFragment(CameraFragment.class);
        cameraFragment.setOnFragmentChangeListener(this);

        settingFragment = addFragment(ScanSettingFragment.class);
        settingFragment.setSettingsListener(this);
        scanningFragment.setDeviceName("");
        settingFragment.setScanTitle("");
        // A config with no pages starts at the scanner stage; any other page count, such as 3,
        // opens the camera stage directly.
        switchMode(scanConfig.getPageCount() == 0 ? MODE_HOME : MODE_CAMERA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that the bus stops delivering
        // CancelPictureEvent after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) { // request camera permission for this app
            // An empty result array means the request was interrupted, so nothing is shown.
            if (grantResults.length != 0) {
                boolean granted = true;
                for (int i = 0; i < 1; i++) { // only the first result is checked
                    int r = grantResults[i];
                    granted = granted && (r == PackageManager.PERMISSION_GRANTED);
                }
                if (!granted) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) { // never ask
                        showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
                    }
                }
            }
        }
    }


    /**
     * Switch next scan stage
     *
     * @param mode scan mode
     */
    public void switchMode(int mode) {
        switch (mode) {
            case MODE_HOME:
                // The scanner and camera stages use a dark title bar with a white arrow and title,
                // while settings uses a light bar with black ones. The next button is visible only
                // on the scanner stage.
                titleBarNext.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.scan_home_title));
                // When there is a current scan job, the label of the active source is written to
                // it through setCreateTime.
                if (scanningFragment.getScanJob()!=null){
                    scanningFragment.getScanJob().setCreateTime(getString(com.gallanor.ginger.common.R.string.button_scan_choice_scanner));
                }
                findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_black));
                ((ImageView)findViewById(R.id.iv_return)).setImageResource(R.mipmap.ic_return_white);
                ((TextView)findViewById(R.id.title_bar_title)).setTextColor(Color.WHITE);
                break;
            case MODE_SETTINGS:
                titleBarNext.setVisibility(View.INVISIBLE);
                setTitleText(getString(R.string.scan_set_title));
                findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_white));
                ((ImageView) findViewById(R.id.iv_return)).setImageResource(R.mipmap.ic_return_black);
                ((TextView) findViewById(R.id.title_bar_title)).setTextColor(Color.BLACK);
                break;
            case MODE_CAMERA:
                titleBarNext.setVisibility(View.INVISIBLE);
                setTitleText(getString(R.string.scan_home_title));
                if (scanningFragment.getScanJob()!=null){
                    scanningFragment.getScanJob().setCreateTime(getString(com.gallanor.ginger.common.R.string.button_scan_choice_camera));
                }
                findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_black));
                ((ImageView) findViewById(R.id.iv_return)).setImageResource(R.mipmap.ic_return_white);
                ((TextView) findViewById(R.id.title_bar_title)).setTextColor(Color.WHITE);
                break;
        }
        // currentMode is updated after the restyling and before changeFragment for any mode value,
        // including one with no styling case.
        currentMode = mode;
        changeFragment(mode);
    }

    /**
     * Set Activity Title
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

}
