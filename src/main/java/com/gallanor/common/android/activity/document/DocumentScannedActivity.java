/*
 * Lists the files saved in the scanner, camera and ID-card folders, newest first, and lets the
 * user filter them by source, open one for preview, or enter an edit mode to select, share, rename
 * and delete them. onCreate shows a blocking loading dialog, builds the views and queues loadFiles
 * on TaskExecutor, which posts message 9527 when done so onHandlerMessage can fill the list.
 * scannedFiles holds every loaded entry and displayedFiles the subset for the current filter.
 * Selection lives both in each ScannedFile's selected flag and in selectedCount and
 * selectedPositions, which the edit actions read and exitEditMode resets.
 */
package com.gallanor.common.android.activity.document;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.debug.log.Logger;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.filter.NameInputFilter;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.adapter.DocumentListAdapter2;
import com.gallanor.common.android.activity.document.model.ScannedFile;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.HTBaseActivity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.TaskExecutor;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DocumentScannedActivity extends HTBaseActivity implements RadioGroup.OnCheckedChangeListener, DocumentListAdapter2.ScannedItemListener, View.OnClickListener {
    private RelativeLayout emptyLayout;
    private FrameLayout titleBarNext;
    private LinearLayout shareLayout;
    private LinearLayout renameLayout;
    private LinearLayout deleteLayout;
    /**
     * Every file found by loadFiles, across all three folders; the filters and the delete action
     * work from this list.
     */
    private List<ScannedFile> scannedFiles = new ArrayList<>();
    /**
     * The entries shown for the current filter; this is the list handed to the adapter, so the
     * code edits it in place and then calls notifyDataSetChanged.
     */
    private List<ScannedFile> displayedFiles = new ArrayList<>();
    private DocumentListAdapter2 adapter;
    private RecyclerView listView;
    private LinearLayout editBar;
    private RadioGroup scannedGroup;
    private RadioButton allScannedButton;
    private RadioButton scannerButton;
    private RadioButton pictureButton;
    private TextView titleText;
    /**
     * Number of selected entries counted against displayedFiles; updateSelectionUi uses it to
     * choose which actions are enabled and what the title reads.
     */
    private int selectedCount = 0;
    private LoadingDialog2 loadingDialog;
    /**
     * The pattern is zero-padded from year down to minute, so comparing two formatted strings
     * orders them by time, which the sort in loadFiles relies on; files within the same minute
     * compare equal.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private boolean editMode = false;
    private FrameLayout titleBarReturn;
    private ImageView returnIcon;//返回按钮图标
    private ImageView nextIcon;
    /**
     * Indexes into displayedFiles kept as strings; rename reads the first entry when exactly one
     * is present to prefill the dialog.
     */
    private List<String> selectedPositions = new ArrayList<>();
    private String defaultRenameName;
    private View lineView;
    /**
     * Time of the last accepted check change, used by onItemCheckChanged to ignore taps that come
     * less than one second apart.
     */
    private long lastClickTime = 0;

    /**
     * Appends one ScannedFile per plain file in the directory, tagging it with the given type code
     * (1 scanner, 2 camera, 3 ID card), a formatted date and a group id from AppPaths.
     * Subdirectories are skipped. If the directory does not exist, listFiles returns null and the
     * loop throws, which the catch absorbs, so that folder simply adds nothing.
     */
    private void loadFilesFrom(String directory, int type) {
        try {
            File pathFile = new File(directory);
            File[] names = pathFile.listFiles();
            for (File name : names) {
                if (name.isFile()) {
                    ScannedFile scannedFile = new ScannedFile();
                    scannedFile.setName(name.getName());
                    scannedFile.setDate(dateFormat.format(new Date(name.lastModified())));
                    scannedFile.setType(type);
                    scannedFile.setExtension(FileUtils.getFileType(name.getPath()));
                    scannedFile.setSize(name.length());
                    scannedFile.setPath(name.getPath());
                    scannedFile.setGroupId(AppPaths.getGroupId(name));

                    this.scannedFiles.add(scannedFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables the all, scanner and picture filter buttons, so the filter cannot be
     * switched while edit mode is active.
     */
    private void setBottomButtonsEnabled(boolean enabled) {
        allScannedButton.setEnabled(enabled);
        scannerButton.setEnabled(enabled);
        pictureButton.setEnabled(enabled);
    }

    /**
     * Switches the title bar and action bar into edit mode and refreshes the action buttons and
     * count title from the current selectedCount.
     */
    private void enterEditMode() {
        EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_BEGIN_EDIT");

        setEditMode(true);
        updateSelectionUi();

        setBottomButtonsEnabled(false);
    }

    /**
     * Swaps the title bar icons (return becomes cancel, edit becomes select-all) and shows or
     * hides the divider and the action bar; it does not touch the adapter or any selection state.
     */
    private void setEditMode(boolean enterEdit) {
        editMode = enterEdit;
        int visible = enterEdit ? View.VISIBLE : View.GONE;
        returnIcon.setImageResource(enterEdit ? R.mipmap.ic_edit_cancel : R.drawable.selector_return);
        nextIcon.setImageResource(enterEdit ? R.mipmap.ic_selected_all : R.drawable.selector_title_edit);
        lineView.setVisibility(visible);
        editBar.setVisibility(visible);
    }

    /**
     * Leaves edit mode and clears all selection state. Flags are reset on scannedFiles, which
     * holds every entry in displayedFiles as well, so hidden filtered entries are cleared too.
     */
    private void exitEditMode() {
        setEditMode(false);
        selectedCount = 0;
        selectedPositions.clear();
        adapter.setSelectionMode(false);
        for (int i = 0; i < scannedFiles.size(); i++) {
            scannedFiles.get(i).setSelected(false);
        }
        updateSelectionUi();
        // Set after updateSelectionUi, which writes the selection count into the title; reversing
        // these two lines would leave "0 selected" showing outside edit mode.
        titleText.setText(R.string.button_files_scan);
        adapter.notifyDataSetChanged();
        setBottomButtonsEnabled(true);
    }

    private void resetFooter() {
        adapter.removeFooterView();
    }

    /**
     * Reads all three folders, sorts the combined list, then signals completion with message 9527,
     * the code onHandlerMessage waits for.
     */
    private void loadFiles() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadFilesFrom(AppPaths.SCANNER_DIR, 1);
                loadFilesFrom(AppPaths.CAMERA_DIR, 2);
                loadFilesFrom(AppPaths.ID_CARD_DIR, 3);

                // Sorts by the formatted date string in descending order; for example "2023/05/01
                // 09:30" sorts before "2023/04/30 18:00" because the string compare favours the
                // later month.
                Collections.sort(scannedFiles, new Comparator<ScannedFile>() {
                    public int compare(ScannedFile obj1, ScannedFile obj2) {
                        // 降序排序  按时间排序
                        return obj2.getDate().compareTo(obj1.getDate());
                    }
                });

                handler.sendEmptyMessage(9527);
            }
        });
    }

    /**
     * Rebuilds displayedFiles for a type code, where -1 means all files, then recounts
     * selectedCount from the entries that are still flagged, so a selection made under another
     * filter is counted only if it is visible now. Callers must notify the adapter afterwards.
     */
    private void filterByType(int type) {
        selectedCount = 0;
        displayedFiles.clear();
        // use type == -1 to get all files
        if (type == -1) {
            displayedFiles.addAll(scannedFiles);
        } else {
            for (ScannedFile file : scannedFiles) {
                if (file.getType() == type) {
                    displayedFiles.add(file);
                }
            }
        }
        for (ScannedFile file : displayedFiles) {
            if (file.isSelected()) {
                selectedCount++;
            }
        }
        updateSelectionUi();
    }

    /**
     * Binds the title bar, list, filter radio group and edit action bar, registers this activity
     * as the click, check and item listener, and starts outside edit mode. It must run before the
     * load message arrives, because onHandlerMessage uses adapter and emptyLayout.
     */
    private void initViews() {
        TitleBarHelper.init(false, getActivity(), findViewById(R.id.title_bar));
        titleBarReturn = (FrameLayout) getActivity().findViewById(R.id.title_bar_return);
        titleBarReturn.setOnClickListener(this);
        emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_empty);
        titleBarNext = (FrameLayout) findViewById(R.id.title_bar_next);
        titleBarNext.setOnClickListener(this);
        titleBarNext.setVisibility(View.VISIBLE);
        returnIcon = (ImageView) getActivity().findViewById(R.id.iv_return);
        nextIcon = (ImageView) getActivity().findViewById(R.id.iv_next);

        titleText = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleText.setText(R.string.button_files_scan);

        editBar = (LinearLayout) findViewById(R.id.include_edit_bar);
        editBar.setVisibility(View.GONE);

        listView = (RecyclerView) findViewById(R.id.document_scanned);

        scannedGroup = (RadioGroup) findViewById(R.id.scanned_group);
        allScannedButton = (RadioButton) findViewById(R.id.all_scanned);
        scannerButton = (RadioButton) findViewById(R.id.scanner);
        pictureButton = (RadioButton) findViewById(R.id.picture);
        RadioButton idcardButton = (RadioButton) findViewById(R.id.idcard);
        scannedGroup.setOnCheckedChangeListener(this);

        adapter = new DocumentListAdapter2(R.layout.layout_document_scanned_item, displayedFiles);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        /*设置recyclerView布局方式：线性布局*/
        listView.setLayoutManager(new LinearLayoutManager(this));

        shareLayout = (LinearLayout) getActivity().findViewById(R.id.ll_file_share);
        shareLayout.setOnClickListener(this);
        renameLayout = (LinearLayout) getActivity().findViewById(R.id.ll_file_rename);
        renameLayout.setOnClickListener(this);
        deleteLayout = (LinearLayout) getActivity().findViewById(R.id.ll_file_delete);
        deleteLayout.setOnClickListener(this);
        lineView = (View) findViewById(R.id.view_line);
        setEditMode(false);
    }

    /**
     * Enables actions by selection size: with exactly one entry selected share, rename and delete
     * are all enabled; with none, all three are disabled; with two or more, only delete stays
     * enabled. The title then shows the count, for example 3 fills the choice_number_title format
     * with "3".
     */
    private void updateSelectionUi() {
        if (selectedCount == 1) {
            shareLayout.setEnabled(true);
            renameLayout.setEnabled(true);
            deleteLayout.setEnabled(true);
        } else if (selectedCount == 0) {
            shareLayout.setEnabled(false);
            renameLayout.setEnabled(false);
            deleteLayout.setEnabled(false);
        } else {
            shareLayout.setEnabled(false);
            renameLayout.setEnabled(false);
            deleteLayout.setEnabled(true);
        }
        titleText.setText(String.format(getString(R.string.choice_number_title), String.valueOf(selectedCount)));
    }

    /**
     * Refreshes the title, empty view and footer after displayedFiles changes. The footer is
     * removed first so repeated calls never stack more than one; it is re-added only when there is
     * something to show, otherwise the empty layout appears.
     */
    private void onListUpdated() {
        if (!editMode) {
            titleText.setText(R.string.button_files_scan);
        }

        resetFooter();

        if (displayedFiles.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            addFooter();
        }
    }

    /**
     * Builds a centred "no more" text row, 14sp and 30dp high, and appends it as the adapter
     * footer; nothing is added for an empty list.
     */
    private void addFooter() {
        if (displayedFiles != null && displayedFiles.size() > 0) {
            TextView footer = new TextView(this);
            footer.setText(R.string.print_doc_nomore_txt);
            footer.setGravity(Gravity.CENTER);
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            footer.setTextColor(ContextCompat.getColor(this, R.color.white_50_transparent));
            footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 30.0F)));
            adapter.addFooterView(footer);
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);

        // 9527 is the message loadFiles posts after reading and sorting; the dialog is cancelled
        // only while it is showing and the activity is not finishing.
        if (msg.what == 9527) {
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.cancel();
            }

            // Always shows all files after a load, regardless of which filter button is checked.
            displayedFiles.clear();
            // show all files by default
            displayedFiles.addAll(scannedFiles);
            adapter.notifyDataSetChanged();
            onListUpdated();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A plain item click goes straight into edit mode; unlike the edit button in onClick, it
        // does not call adapter.setSelectionMode(true) here.
        enterEditMode();
    }


    /**
     * check 的状态发生了改变，回调的接口
     */
    @Override
    public void onItemCheckChanged(View view, int position, boolean isChecked) {
        // Ignores any check change within 1000 ms of the last accepted one; for example taps at
        // 5000, 5600 and 6100 ms are accepted, ignored and accepted, because an ignored tap does
        // not move lastClickTime.
        if(System.currentTimeMillis() - lastClickTime < 1000){
            Logger.d("不响应");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // An out-of-range position shows a failure hint instead of touching the list.
        if (displayedFiles != null && displayedFiles.size() > position) {
            // isChecked means the tap arrived in selection mode, so it toggles the entry's
            // selected flag and keeps selectedCount and selectedPositions in step with it;
            // otherwise the file is opened for preview.
            if (isChecked) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_EDIT_CHOOSE");
                if (displayedFiles.get(position).isSelected()) {
                    displayedFiles.get(position).setSelected(false);
                    selectedCount--;
                    if (selectedPositions.size() > 0) {
                        // Removes by String value, not by int index, so the matching position
                        // entry is removed from the list.
                        selectedPositions.remove(String.valueOf(position));
                    }
                } else {
                    selectedCount++;
                    selectedPositions.add(String.valueOf(position));
                    displayedFiles.get(position).setSelected(true);
                }

                updateSelectionUi();
                adapter.notifyDataSetChanged();
            } else {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_NORMAL_CHOOSE");
                String path = displayedFiles.get(position).getPath();
                Intent intent = new Intent();
                intent.putExtra("imagePath", path);
                // Files under the ID-card folder get jobType 1 and all others jobType 3; the
                // preview screen is chosen by file type, where FileUtils type 1 opens
                // PrintPreviewActivity and any other opens PdfPreviewActivity.
                if (path.startsWith(AppPaths.ID_CARD_DIR)) {
                    intent.putExtra("jobType", 1);
                } else {
                    intent.putExtra("jobType", 3);
                }
                intent.putExtra("isSave", true);

                String className = FileUtils.getFileType(path) == 1 ? "com.mi.print.print.PrintPreviewActivity" : "com.mi.print.print.PdfPreviewActivity";
                startActivityByClassName(intent, className);
            }
        } else {
            showHintText(getString(R.string.toast_process_fail));

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when starting the share chooser, so coming back from
            // sharing leaves edit mode and clears the selection.
            case 100:
                exitEditMode();
                break;
        }
    }

    /**
     * 当RadioGroup中的RadioButton状态发生改变时调用
     *
     * @param radioGroup  RadioGroup父类型按钮
     * @param checkedItem 子选项的状态发生改变时运行
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedItem) {
        // Maps the checked radio button to the type code used by filterByType: all is -1, scanner
        // 1, picture 2, ID card 3. Any other id returns without changing the list.
        int type;
        if (checkedItem == R.id.all_scanned) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_ALL");
            type = -1;
        } else if (checkedItem == R.id.scanner) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_SCANNER");
            type = 1;
        } else if (checkedItem == R.id.picture) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_CAMERA");
            type = 2;
        } else if (checkedItem == R.id.idcard) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_ID_CARD");
            type = 3;
        } else {
            return;
        }
        filterByType(type);
        adapter.notifyDataSetChanged();
        onListUpdated();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_next) {
            // In edit mode the right title button toggles select-all: if every displayed entry is
            // already selected it clears them, otherwise it selects all and rebuilds
            // selectedPositions as "0".."n-1". With an empty list, 0 equals 0, so the clear branch
            // runs and nothing changes.
            if (editMode) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_EDIT_CHOOSE_ALL");
                // 全选或全不选
                if (selectedCount == displayedFiles.size()) {
                    for (int i = 0; i < displayedFiles.size(); i++) {
                        displayedFiles.get(i).setSelected(false);
                    }
                    selectedPositions.clear();
                    selectedCount = 0;
                } else {
                    selectedPositions.clear();
                    for (int i = 0; i < displayedFiles.size(); i++) {
                        displayedFiles.get(i).setSelected(true);
                        selectedPositions.add(String.valueOf(i));
                    }

                    selectedCount = displayedFiles.size();
                }
                updateSelectionUi();
                adapter.notifyDataSetChanged();


            } else {

                // Outside edit mode the same button turns on the adapter's selection mode before
                // entering edit mode, so items show their checkboxes.
                adapter.setSelectionMode(true);
                adapter.notifyDataSetChanged();

                enterEditMode();
            }

        } else if (view.getId() == R.id.ll_file_share) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_EDIT_SHARE");
            // Starts a share chooser for each selected displayed entry; the share button is
            // enabled only when selectedCount is 1.
            for (int i = 0; i < displayedFiles.size(); i++) {
                if (displayedFiles.get(i).isSelected()) {
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(displayedFiles.get(i).getPath()));
                    } else {
                        uri = Uri.fromFile(new File(displayedFiles.get(i).getPath()));
                    }

                    if (uri == null) {
                        showHintText(getString(R.string.toast_no_doc));
                        return;
                    }
                    //通过ACTION_SEND打开系统分享界面
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    if (displayedFiles.get(i).getPath().toLowerCase().endsWith("pdf")) {
                        LogUtils.d("share pdf");
                        shareIntent.setType("application/pdf");
                    } else {
                        LogUtils.d("share photo");
                        shareIntent.setType("image/*");
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivityForResult(Intent.createChooser(shareIntent, ""), 100);
                }
            }
        } else if (view.getId() == R.id.ll_file_rename) {
            try {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_EDIT_CHOOSE_RENAME");
                defaultRenameName = null;
                // With exactly one recorded position, the dialog is prefilled with that file's
                // name minus its extension, for example "scan_01.jpg" becomes "scan_01"; otherwise
                // the default stays null.
                if (selectedPositions.size() == 1) {
                    String name = displayedFiles.get(Integer.parseInt(selectedPositions.get(0))).getName();
                    defaultRenameName = name.substring(0, name.lastIndexOf("."));
                }

                new CircleDialog.Builder(this)
                        .setTitle(getActivity().getString(R.string.button_rename_au))
                        .setInputHeight(150)
                        .setInputHint(!TextUtils.isEmpty(defaultRenameName) ? defaultRenameName : "")
                        .setInputText(defaultRenameName)
                        .setInputCounter(40)
                        .configInput(new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                // The NameInputFilter reports invalid input through onChecked,
                                // which shows a name-format hint; the input counter caps the name
                                // at 40 characters.
                                params.inputFilter = new NameInputFilter(
                                        new NameInputFilter.Listener() {

                                            @Override
                                            public void onChecked(boolean invalid) {
                                                if (invalid) {
                                                    showHintById(R.string.toast_name_format);
                                                }
                                            }
                                        });
                            }
                        })
                        .setNegative(getActivity().getString(R.string.button_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_RENAME_ALERT_CANCEL");

                            }
                        })
                        .setPositiveInput(getActivity().getString(R.string.button_confirm), new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_RENAME_ALERT_CONFIRM");
                                // An empty name does nothing and leaves the dialog's outcome
                                // without exiting edit mode.
                                if (!text.equals("")) {
                                    for (int i = 0; i < displayedFiles.size(); i++) {
                                        if (displayedFiles.get(i).isSelected()) {
                                            // A name equal to the prefilled default skips the
                                            // rename but still exits edit mode below.
                                            if (!text.equals(defaultRenameName)) {
                                                File oldFile = new File(displayedFiles.get(i).getPath());
                                                // Keeps the folder and the old extension and swaps
                                                // only the base name; for example "/x/scan_01.jpg"
                                                // with the text "report" becomes "/x/report.jpg".
                                                String newPath = FileUtils.buildFilePath(oldFile.getParent(), text + displayedFiles.get(i).getPath().substring(displayedFiles.get(i).getPath().lastIndexOf(".")));

                                                File newFile = new File(newPath);
                                                // If renameTo fails, a hint is shown and the method
                                                // returns while still in edit mode, with the entry
                                                // unchanged.
                                                if (!oldFile.renameTo(newFile)) {
                                                    showHintText(getString(R.string.toast_process_fail));
                                                    return;
                                                }

                                                // Asks the media scanner to index the new path so
                                                // other apps see the renamed file.
                                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));

                                                displayedFiles.get(i).setName(newFile.getName());
                                                displayedFiles.get(i).setPath(newFile.getPath());
                                            }

                                            selectedPositions.clear();
                                            exitEditMode();
                                        }
                                    }
                                }
                            }
                        })
                        .setGravity(80)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view.getId() == R.id.ll_file_delete) {
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_EDIT_CHOOSE_DELETE");
            new CircleDialog.Builder(this)
                    .setTitle(getActivity().getString(R.string.delete_choiced_title))
                    .setText(getString(R.string.delete_choiced_sub))
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_DELETE_ALERT_CANCEL");

                        }
                    })
                    .setPositive(getString(R.string.button_delete), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_DELETE_ALERT_CONFIRM");
                            // Walks displayedFiles with an iterator so selected entries can be
                            // removed during the loop. A selected file that exists but cannot be
                            // deleted is skipped and stays listed; a file already gone from disk
                            // is still removed from both lists.
                            Iterator<ScannedFile> iter = displayedFiles.iterator();
                            while (iter.hasNext()) {
                                ScannedFile item = iter.next();
                                if (item.isSelected()) {
                                    File file = new File(item.getPath());
                                    if (file.exists() && !file.delete()) {
                                        continue;
                                    }

                                    selectedPositions.clear();
                                    // Removes from scannedFiles every entry whose group id equals
                                    // the deleted one's, so related entries also leave the
                                    // unfiltered list.
                                    Iterator<ScannedFile> scannedFileIterator = scannedFiles.iterator();
                                    while (scannedFileIterator.hasNext()) {
                                        ScannedFile scannedFile = scannedFileIterator.next();
                                        if (item.getGroupId().equals(scannedFile.getGroupId())) {
                                            scannedFileIterator.remove();
                                        }
                                    }
                                    iter.remove();
                                }
                            }
                            // exitEditMode notifies the adapter and resets selection;
                            // onListUpdated then fixes the footer and empty view for the shorter
                            // list.
                            exitEditMode();
                            onListUpdated();
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.title_bar_return) {
            // The left title button cancels edit mode when it is active and otherwise acts as
            // back.
            if (editMode) {
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_SCANED_END_EDIT");
                exitEditMode();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_scanned);

        // The loading dialog cannot be dismissed by the user; it stays until onHandlerMessage
        // receives the load-complete message.
        loadingDialog = new LoadingDialog2(DocumentScannedActivity.this);
        loadingDialog.setMessage(getString(R.string.toast_process));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Views are set up before loading starts so the adapter and layouts exist when the
        // completion message is handled.
        initViews();

        loadFiles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session started in onResume, so the two calls always pair up
        // across pause and resume.
        MobclickAgent.onPageEnd("GINGER_PAGE_EVENT_SCAN_HISTORY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GINGER_PAGE_EVENT_SCAN_HISTORY");
    }
}
