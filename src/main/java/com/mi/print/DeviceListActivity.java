/*
 * Lists the saved printers with a trailing "add printer" placeholder, lets the user pick one, and
 * offers an edit mode for multi-select delete and single rename. The devices list comes from
 * DeviceManager and feeds the adapter. Outside edit mode its last entry is addPrinterItem;
 * setEditMode removes it on entry and appends it on exit, so deletions and renames are saved while
 * it is absent. Picking a printer or backing out ends the activity with RESULT_OK and extras
 * naming the chosen, current or first remaining device. Status polling results become ONLINE or
 * OFFLINE flags on the adapter.
 */
package com.mi.print;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.DeviceManager;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.mi.print.activity.appset.AppSetActivity;
import com.mi.print.activity.net.AddPrinterActivity;
import com.mi.print.adapter.DeviceListAdapter;
import com.mi.print.model.PrinterState;
import com.mi.print.status.PrintErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

    /**
     * This is true while the list is in multi-select mode, and the toolbar back button, edit
     * button, item clicks and system back all branch on it.
     */
    private boolean editMode;

    private TextView titleView;
    private FrameLayout backButton;
    private FrameLayout editButton;
    private ImageView editIcon;
    private ImageView selectIcon;

    private LinearLayout deleteButton;
    private ImageView deleteIcon;
    private TextView deleteText;
    private LinearLayout renameButton;
    private ImageView renameIcon;
    private TextView renameText;
    private LinearLayout bottomBar;

    private DeviceListAdapter adapter;

    /**
     * Holds the id of the current printer, and resetOobeState moves it to the first remaining
     * entry when the current printer is deleted.
     */
    private String currentDeviceId;
    /**
     * Comes from the "isDeviceFirstIn" extra. When it is true, back closes every activity instead
     * of returning a result.
     */
    private boolean isFirstIn;
    /**
     * Becomes true once the current printer is deleted and is never reset here. After that,
     * onBackPressed returns devices.get(0) instead of DeviceManager's current device.
     */
    private boolean currentDeviceFound;
    private DeviceManager deviceManager;
    private List<PrinterInfo> devices; //mutable list
    private String deviceName;
    /**
     * This placeholder is built with PrinterInfo(true), and item clicks detect it through
     * isAddButton().
     */
    private PrinterInfo addPrinterItem;
    private RecyclerView recyclerView;

    private void onFragmentEvent(final DeviceListAdapter.Status event) {
        // The adapter change is posted to the UI thread, whatever thread delivered the status.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setStatus(event);
            }
        });
    }

    /**
     * When enableAnmi is false only the flags change, and the title and adapter are left for the
     * caller to refresh.
     */
    private void clearSelection(boolean enableAnmi) {
        for (PrinterInfo device : devices) {
            device.setSelected(false);
        }
        if (enableAnmi) {
            updateEditUi();
            adapter.notifyDataSetChanged();
        }
    }

    private void setEditMode(boolean enable) {
        editMode = enable;
        adapter.setEditMode(enable);
        adapter.notifyDataSetChanged();
        if (enable) {
            // This drops the last entry, which outside edit mode is the add placeholder. Entering
            // edit mode twice without leaving in between would remove a real printer, so calls
            // with true and false must alternate.
            devices.remove(devices.size() - 1);

            editIcon.setImageResource(R.mipmap.ic_finish);
            selectIcon.setImageResource(R.mipmap.selector_choose_all_checkbox);
            bottomBar.setVisibility(View.VISIBLE);
            updateEditUi();
        } else {
            // The placeholder goes back at the end, and selections are cleared without a refresh
            // because the lines below reset the title and hide the bar.
            devices.add(addPrinterItem);
            clearSelection(false);

            editIcon.setImageResource(R.mipmap.ic_batch);
            selectIcon.setImageResource(R.drawable.ic_add_32);
            titleView.setText(R.string.printer);
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every selection flag without refreshing the title or the adapter.
     */
    private void observeCalibrationEvent() {
        clearSelection(false);
    }

    /**
     * Deletes the selected devices. currentDeviceFound becomes true if the current device was
     * deleted. Then the new current device is the first remaining entry,
     * or "" when none remain. This runs in edit mode, so devices.get(0) is never the placeholder.
     */
    final void resetOobeState() {
        boolean currentDeleted = false;
        // The iterator's own remove is used so entries can be deleted during the loop without a
        // ConcurrentModificationException.
        for (Iterator<PrinterInfo> iterator = devices.iterator(); iterator.hasNext(); ) {
            PrinterInfo device = iterator.next();
            if (device.isSelected()) {
                if (device.getDeviceId().equals(currentDeviceId)) {
                    currentDeviceFound = true;
                    currentDeleted = true;
                }
                iterator.remove();
            }
        }
        if (currentDeleted) {
            // For example, with [A(current), B, C] and A and C selected, only B remains and
            // becomes the current printer. Deleting all three sets the id to "".
            currentDeviceId = devices.isEmpty() ? "" : devices.get(0).getDeviceId();
            adapter.setCurrentDeviceId(currentDeviceId);
            deviceManager.setCurrentDeviceId(currentDeviceId);
        }
        adapter.notifyDataSetChanged();
        observeCalibrationEvent();
        // The list is saved before setEditMode(false) appends the placeholder, so the stored list
        // never contains it.
        deviceManager.saveDevices(devices);
        setEditMode(false);
        editButton.setEnabled(devices.size() != 0);
        selectIcon.setEnabled(devices.size() != 0);
    }

    private int countSelected() {
        int count = 0;
        for (PrinterInfo device : devices) {
            if (device.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void readFirstInFlag() {
        Intent intent = getIntent();
        isFirstIn = intent.getBooleanExtra("isDeviceFirstIn", false);
    }

    private void initToolbar() {
        StatusBarHelper.setStatusBar(false, this, findViewById(R.id.v_status_bar));
        titleView = findViewById(R.id.tv_title);

        backButton = findViewById(R.id.btn_back);
        // In edit mode the toolbar back button only leaves edit mode; otherwise it acts like
        // system back.
        backButton.setOnClickListener(v -> {
            if (editMode) {
                EventTracker.trackEvent(
                        getActivity(),
                        "GINGER_TAP_EVENT_PRINT_LIST_END_EDIT");
                setEditMode(false);
            } else {
                onBackPressed();
            }
        });

        editButton = findViewById(R.id.btn_right);
        editButton.setVisibility(View.VISIBLE);
        // This one button starts edit mode. Inside edit mode it switches between clear-all and
        // select-all, depending on whether every entry is already selected.
        editButton.setOnClickListener(v -> {
            if (editMode) {
                if (isAllSelected()) {
                    clearSelection(true);
                } else {
                    EventTracker.trackEvent(
                            getActivity(),
                            "GINGER_TAP_EVENT_PRINT_LIST_EDIT_CHOOSE_ALL");

                    selectAll();
                }
            } else {
                EventTracker.trackEvent(
                        getActivity(),
                        "GINGER_TAP_EVENT_PRINT_LIST_EDIT");
                setEditMode(true);
            }
        });
        editIcon = findViewById(R.id.iv_right);
        selectIcon = findViewById(R.id.iv_right2);
        // The third icon opens the app settings screen in either mode.
        findViewById(R.id.iv_right3).setOnClickListener(v -> {
            Intent intent = new Intent(this, AppSetActivity.class);
            startActivity(intent);
        });
    }

    private void initViews() {
        renameIcon = findViewById(R.id.rename_icon);
        deleteIcon = findViewById(R.id.delete_icon);
        renameText = findViewById(R.id.rename_text);
        deleteText = findViewById(R.id.delete_text);
        bottomBar = findViewById(R.id.ll_bottom_bar);
        deleteButton = findViewById(R.id.ll_delete);
        // Deletion needs confirmation: only the confirm button calls resetOobeState, and cancel
        // does nothing.
        deleteButton.setOnClickListener(v -> {
            EventTracker.trackEvent(
                    getActivity(),
                    "GINGER_TAP_EVENT_PRINT_LIST_EDIT_DELETE");

            CircleDialog.Builder builder = new CircleDialog.Builder(DeviceListActivity.this);
            builder.d(getString(R.string.alert_to_delete));
            builder.c(getString(R.string.alert_to_delete_message));
            builder.a(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            builder.b(getString(R.string.confirm), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    resetOobeState();
                }
            });
            builder.b();
        });
        renameButton = findViewById(R.id.ll_rename);
        renameButton.setOnClickListener(view -> showRenameDialog());

        deviceManager = DeviceManager.getInstance();
        // This list reference is handed to the adapter, and the edits made to devices in this
        // class are followed by adapter refreshes.
        devices = deviceManager.getDevices();
        adapter = new DeviceListAdapter(R.layout.device_list_item, devices);
        currentDeviceId = deviceManager.getCurrentDeviceId();
        adapter.setCurrentDeviceId(currentDeviceId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (editMode) {
                    EventTracker.trackEvent(
                            getActivity(),
                            "GINGER_TAP_EVENT_PRINT_LIST_EDIT_CHOOSE");

                    // In edit mode a tap flips that entry's selected flag, then the selection
                    // count and buttons are recomputed.
                    DeviceListActivity.this.adapter.getItem(position).setSelected(!DeviceListActivity.this.adapter.getItem(position).isSelected());

                    updateEditUi();
                    DeviceListActivity.this.adapter.notifyDataSetChanged();
                } else {
                    EventTracker.trackEvent(
                            getActivity(),
                            "GINGER_TAP_EVENT_PRINT_LIST_CHOOSE");
                    // Outside edit mode a tap has one of three outcomes. The placeholder opens
                    // AddPrinterActivity, and the current printer returns through
                    // returnRenameResult. Any other printer makes DeviceManager switch to it and
                    // is returned under "intent_key_device".
                    if (DeviceListActivity.this.adapter.getItem(position).isAddButton()) {
                        EventTracker.trackEvent(
                                getActivity(),
                                "GINGER_TAP_EVENT_PRINT_LIST_ADD_PRINTER");

                        Intent intent = new Intent(DeviceListActivity.this, AddPrinterActivity.class);
                        startActivity(intent);
                    } else if (DeviceListActivity.this.adapter.getItem(position).getDeviceId().equals(currentDeviceId)) {
                        returnRenameResult();
                    } else {
                        // switchDevice runs before the result is set, so the manager already
                        // points at the new printer when this activity finishes.
                        deviceManager.switchDevice(DeviceListActivity.this.adapter.getItem(position).getDeviceId());

                        Intent intent = new Intent();
                        intent.putExtra("intent_key_device", DeviceListActivity.this.adapter.getItem(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        recyclerView = findViewById(R.id.rv_printer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The screen starts outside edit mode, which appends the placeholder to the freshly loaded
        // list; this needs the views that initToolbar looked up.
        setEditMode(false);
    }

    /**
     * An empty list counts as all selected, so with nothing listed the edit button clears rather
     * than selects.
     */
    private boolean isAllSelected() {
        boolean all = true;
        for (PrinterInfo device : devices) {
            if (!device.isSelected()) {
                all = false;
            }
        }
        return all;
    }

    private void returnRenameResult() {
        Intent intent = new Intent();
        // "isJustRename" marks a result where the current printer did not change. The device sent
        // is DeviceManager's current one, so any rename made earlier is carried along.
        intent.putExtra("isJustRename", true);
        intent.putExtra("intent_key_device", deviceManager.getCurrentDevice());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showRenameDialog() {
        EventTracker.trackEvent(
                getActivity(),
                "GINGER_TAP_EVENT_PRINT_LIST_EDIT_RENAME");

        // This keeps the name of the last selected entry. Rename is enabled only with exactly one
        // selection, so that is the entry being renamed.
        for (PrinterInfo device : devices) {
            Logger.debug("0");
            if (device.isSelected()) {
                deviceName = device.getName();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(DeviceListActivity.this);
        builder.d(getString(R.string.rename));
        builder.b(150);
        builder.b(deviceName);
        builder.c(40);
        builder.a(new com.gallanor.circledialog.e.b_2() {
            @Override
            public void a(InputParams params) {
                // When the callback's flag is true, the invalid-characters hint is shown.
                params.l = new com.gallanor.circledialog.h.a_2(b -> {
                    if (b)
                        showHintById(R.string.invalid_input_characters);
                });
            }
        });
        builder.a(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(
                        getActivity(),
                        "GINGER_TAP_EVENT_PRINT_LIST_RENAME_CANCEL");
            }
        });
        builder.a(getString(R.string.okay), new com.gallanor.circledialog.i.m.b_2() {
            @Override
            public void a(String s, View view) {
                EventTracker.trackEvent(
                        getActivity(),
                        "GINGER_TAP_EVENT_PRINT_LIST_RENAME_CONFIRM");

                // An empty name changes nothing and shows a hint. Otherwise the first selected
                // entry is renamed and the list is saved while the placeholder is absent, then
                // edit mode ends.
                if (!s.equals("")) {
                    deviceName = s;
                    for (PrinterInfo device : devices) {
                        if (device.isSelected()) {
                            device.setName(deviceName);
                            adapter.notifyDataSetChanged();
                            deviceManager.saveDevices(devices);
                            setEditMode(false);
                            break;
                        }
                    }
                } else {
                    showHintText(getString(R.string.device_name_empty));
                }
            }
        });
        builder.a(Gravity.BOTTOM);
        builder.b();
    }

    private void selectAll() {
        for (PrinterInfo device : devices) {
            device.setSelected(true);
        }
        updateEditUi();
        adapter.notifyDataSetChanged();
    }

    private void updateEditUi() {
        int selected = countSelected();
        // The count is passed as a string into the format text of R.string.selection.
        titleView.setText(String.format(getString(R.string.selection), String.valueOf(selected)));

        // Delete needs at least one selection and rename exactly one. For example, with two
        // printers selected, delete is enabled and rename is disabled.
        deleteButton.setEnabled(selected != 0);
        deleteIcon.setEnabled(selected != 0);
        deleteText.setEnabled(selected != 0);

        renameButton.setEnabled(selected == 1);
        renameIcon.setEnabled(selected == 1);
        renameText.setEnabled(selected == 1);
    }

    @Override
    protected void handleDeviceStatus(PrintErrorInfo errorInfo, ArrayList<AlertInfoEntity> infos) {
        // Only status 0x06 maps to OFFLINE, and any other status value marks the list ONLINE.
        onFragmentEvent(errorInfo.getStatus() == 0x06 ? DeviceListAdapter.Status.OFFLINE : DeviceListAdapter.Status.ONLINE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and the screen closes only on a later back.
        if (editMode) {
            setEditMode(false);
        } else {
            Intent intent;
            if (isFirstIn) {
                ActivityLifecycleBinder.getInstance().finishAll();
            } else {
                // Outside edit mode the list includes the placeholder, so a size of 1 means no
                // printers remain and the result carries "isFinished".
                if (devices.size() == 1) {
                    intent = new Intent();
                    intent.putExtra("isFinished", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // If the current printer was not deleted, the current device is returned.
                    // Otherwise devices.get(0) is returned, which resetOobeState made the new
                    // current printer; with the placeholder appended at the end, index 0 is a real
                    // printer whenever the size exceeds 1.
                    if (!currentDeviceFound) {
                        returnRenameResult();
                    } else {
                        intent = new Intent();
                        intent.putExtra("intent_key_device", devices.get(0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        addPrinterItem = new PrinterInfo(true);
        setAlertEnabled(false);
        readFirstInFlag();
        // initToolbar must run before initViews, because initViews ends in setEditMode(false),
        // which uses titleView, editIcon and selectIcon.
        initToolbar();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Status polling stops while the screen is not in the foreground.
        stopPolling();
        EventTracker.onPageEnd(
                "GINGER_PAGE_EVENT_PRINT_LIST");
    }

    @Override
    public void onResume() {
        // The listener is registered before super.onResume() runs. A failed status marks the list
        // OFFLINE, and a successful one goes to handleDeviceStatusList.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusResult(boolean successed, PrinterState printerState, String message) {
                if (successed) {
                    handleDeviceStatusList(printerState);
                } else {
                    onFragmentEvent(DeviceListAdapter.Status.OFFLINE);
                }
            }

            @Override
            public void onStatusFailed() {
            }
        });
        super.onResume();
        EventTracker.onPageStart(
                "GINGER_PAGE_EVENT_PRINT_LIST");
    }
}
