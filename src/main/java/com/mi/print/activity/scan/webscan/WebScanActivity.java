/*
 * Lets the user pick a scan source (network scan, mode 1, or an image from the album) and hands a
 * picked image on to ScanAdjustActivity. onCreate reads page context from the launching intent,
 * builds the views, attaches the three presenters and then selects a starting mode. switchMode
 * records the mode, sets the bottom bar's visibility and swaps the fragment. Only mode 0 shows the
 * bottom bar, tapping it moves to mode 2, and back from mode 2 returns to mode 0. An album pick
 * returns through onActivityResult under request code 6, is checked by extension and forwarded
 * with the saved page context.
 */
package com.mi.print.activity.scan.webscan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.activity.pickimage.PickPhotoActivity;
import com.gallanor.common.android.activity.scan.ScanAdjustActivity;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.StartActivityEntity;
import com.gallanor.common.android.utils.FileUtils;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.activity.scan.PrintShareActivity;
import com.mi.print.activity.scan.ScanStatePresenter;
import com.mi.print.activity.scan.ScanView;
import com.mi.print.activity.scan.manager.ScanActivityManager;
import com.mi.print.printer.PrinterState;
import com.mi.print.status.PrintErrorInfo;

import java.util.ArrayList;

/**
 * 扫描or相册 activity
 */
public class WebScanActivity extends BaseActivity implements View.OnClickListener, ScanView,
        ImagePresenter.Listener {

    //预览
    private ImageView previewImage;
    private WebScanPresenter scanPresenter;
    private ScanStatePresenter scanStatePresenter;
    private ImagePresenter imagePresenter;

    /**
     * Page context copied from the launching intent in resetOobeState and passed on unchanged to
     * ScanAdjustActivity; the two strings stay null when their extras are absent, pagePosition
     * defaults to 0 and isReshoot to false.
     */
    private String pagePaths;
    private int pagePosition;
    private String fileName;
    private boolean isReshoot;

    private FrameLayout bottomLayout;
    /**
     * Mode last passed to switchMode, which is 0, 1 or 2 in this class; onBackPressed reads it to
     * decide whether back leaves mode 2 or the screen.
     */
    private int mode;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_web_main);
        initFragmentHost(R.id.scan_fragment_host);

        // resetOobeState and initViews must run before the switchMode call below, because
        // switchMode dereferences bottomLayout, which is assigned in initViews. The starting mode
        // is 0 when inOneNetwork is set and 1 otherwise.
        resetOobeState();
        initViews();

        // The activity registers with ScanActivityManager, and each presenter receives this
        // activity as its view.
        ScanActivityManager.add(this);
        scanPresenter = getPresenter(WebScanPresenter.class);
        scanPresenter.attachView(this);

        scanStatePresenter = getPresenter(ScanStatePresenter.class);
        scanStatePresenter.attachView(this);
        imagePresenter = getPresenter(ImagePresenter.class);
        imagePresenter.attachView(this);

        // set default mode
        switchMode(inOneNetwork ? 0 : 1);

    }

    private void resetOobeState() {
        if (getIntent().hasExtra("pagePaths")) {
            pagePaths = getIntent().getStringExtra("pagePaths");
        }
        pagePosition = getIntent().getIntExtra("pagePosition", 0);

        if (getIntent().hasExtra("fileName")) {
            fileName = getIntent().getStringExtra("fileName");
        }
        isReshoot = getIntent().getBooleanExtra("isReshoot", false);
    }

    private void initViews() {
        StatusBarUtil.setStatusBar(false, getActivity(), (findViewById(R.id.glt_tv_bar)));
        tvTitle = (TextView) getActivity().findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_way_scan);
        bottomLayout = (FrameLayout) getActivity().findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);
        previewImage = (ImageView) getActivity().findViewById(R.id.iv_thumb);
        previewImage.setImageResource(R.drawable.placeholder_online_native);
        findViewById(R.id.fl_back).setOnClickListener(this);
    }

    @Override
    public void showSourceDialog(int defaultChoice) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.a(new String[]{getString(R.string.scan_to_net),
                getString(R.string.home_photo),
                getString(R.string.select_from_album_txt)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 switches to mode 0 only while BaseActivity.inOneNetwork is true and
                // otherwise shows a hint without changing mode. Position 1 always selects mode 1.
                // Position 2 opens PickPhotoActivity with jobType 3 under request code 6, which
                // onActivityResult matches.
                switch (position) {
                    case 0:
                        if (BaseActivity.inOneNetwork) {
                            switchMode(0);
                        } else {
                            showHintById(R.string.hint_selsect_one_network);
                        }
                        break;
                    case 1:
                        switchMode(1);
                        break;
                    case 2:
                        Intent intentImage = new Intent();
                        intentImage.putExtra("jobType", 3);
                        startActivityForResultByName(intentImage, PickPhotoActivity.class.getName(), 6);
                        break;
                }
            }
        }, defaultChoice);
        builder.a(getString(R.string.cancel), (View.OnClickListener) null);
        builder.b();
    }

    @Override
    public void installApk(ApkInfo apkInfo) {
        scanPresenter.installApk(apkInfo);
    }

    @Override
    protected void handleDeviceStatus(PrintErrorInfo info, ArrayList<AlertInfoEntity> alertInfoEntities) {
        super.handleDeviceStatus(info, alertInfoEntities);
        // Scanning is reported only when the work state is 2 and the state string is exactly
        // "scanProcessing"; every other combination sets it to false.
        scanPresenter.setScanning((info.getWorkState() == 2 && info.getState().equals("scanProcessing")) ? true : false);
    }

    @Override
    public void onBusyChanged(boolean busy) {

    }

    public void switchMode(int ms) {
        // The bar is VISIBLE only in mode 0; INVISIBLE rather than GONE keeps its space in the
        // layout for modes 1 and 2. mode is stored before selectFragment runs.
        bottomLayout.setVisibility((ms == 0) ? View.VISIBLE : View.INVISIBLE);
        mode = ms;
        selectFragment(ms);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An INVISIBLE view receives no taps, so this case is reached only from mode 0 and
            // moves to mode 2.
            case R.id.bottom_layout:
                switchMode(2);
                break;
            case R.id.fl_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        // The listener is installed on every resume, before the base class resumes. A linked
        // machine turns alerts off and then feeds its state to handleDeviceStatusList. An unlinked
        // result is handled only when a state came back. A null state or onStatusFailed changes
        // nothing.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusFailed() {

            }

            @Override
            public void onStatusResult(boolean machineLinked, PrinterState printerState, String errDesc) {
                if (machineLinked) {
                    setAlertEnabled(false);
                    handleDeviceStatusList(printerState);
                } else if (printerState != null) {
                    handleDeviceStatusList(printerState);
                }
            }
        });
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back from mode 2 returns to mode 0. From mode 0 or 1, a screen opened with pagePaths
        // first asks for confirmation, and its confirm action starts MainActivity. Without
        // pagePaths, the default back behaviour runs.
        if (mode != 2) {
            if (getIntent().hasExtra("pagePaths")) {
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.c(getString(R.string.insert_page_back_title));
                builder.a(new com.gallanor.circledialog.e.c_2() {
                    @Override
                    public void a(TextParams params) {
                        params.c = 210;
                        params.a = new int[]{108, 75, 108, 75};
                    }
                });
                builder.a(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WebScanActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                builder.b(getString(R.string.btn_cancel), null);
                builder.b();
            } else {
                super.onBackPressed();
            }
        } else {
            switchMode(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the polling that the status listener set in onResume reports on, whenever the
        // screen leaves the foreground.
        stopPolling();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 6, the album pick, is handled; other request codes
        // and cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                String imagePathTmp = data.getStringExtra("image_path");
                // The extension is the text after the last dot: "/sdcard/a.b/scan.jpg" gives
                // "jpg". A path with no dot makes lastIndexOf return -1, so the whole path is
                // tested as the extension.
                String extension = imagePathTmp.substring(imagePathTmp.lastIndexOf(".") + 1);
                if (FileUtils.isSupportedImage(extension)) {
                    reportPermission(imagePathTmp);
                } else {
                    showHintText(getString(R.string.unsupport_png_bmp));

                }
            }
        }
    }

    /**
     * Sends the chosen image to ScanAdjustActivity with isTakePhoto false, plus the page context
     * from the launching intent. The optional strings are added only when present, so the receiver
     * finds those extras absent rather than null. start_activity_entity carries a
     * StartActivityEntity naming PrintShareActivity with 1.
     */
    private void reportPermission(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("isTakePhoto", false);
        if (pagePaths != null) {
            intent.putExtra("pagePaths", pagePaths);
        }
        intent.putExtra("pagePosition", pagePosition);
        if (fileName != null) {
            intent.putExtra("fileName", fileName);
        }
        intent.putExtra("isReshoot", isReshoot);
        intent.putExtra("start_activity_entity", new StartActivityEntity("gallanor.printer.ginger", PrintShareActivity.class.getName(), 1));
        startActivityByName(intent, ScanAdjustActivity.class.getName());
    }
}
