/*
 * Lists the user's scanned files in two tabs, split by their originate value: 4 for the document
 * tab and 5 for the paperwork tab. From the list the user can preview, print, share, rename or
 * delete files. Files are read once on a pool thread into allFiles. The DATA_LOADED message then
 * fills shownFiles, the subset the adapter displays, so every list change edits shownFiles and
 * then notifies the adapter. Edit mode is state shared across editMode, selectedCount,
 * selectedPositions and each entity's checked flag, which the edit-mode methods, item callbacks
 * and bottom-bar actions keep in step.
 */
package com.gallanor.module_doc.xiaomi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.BaseActivity;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.adapter.DocumentScannedAdapter;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.module_doc.xiaomi.MiScanFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own listener for the tab group, the adapter's item callbacks and the title-bar and
 * bottom-bar clicks, so all those events meet in this one instance's state.
 */
public class DocumentScannedActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        DocumentScannedAdapter.OnItemClickInterface, View.OnClickListener {
    private RecyclerView documentScannedList;
    private DocumentScannedAdapter adapter;
    /**
     * Every file read at load time; deletes remove entries here too, so switching tabs does not
     * bring them back.
     */
    private List<ScannedFileInfoEntity> allFiles = new ArrayList<>();
    /**
     * The same list object the adapter was built with, so it is cleared and refilled in place
     * rather than reassigned; filterByType rebuilds it from allFiles.
     */
    private List<ScannedFileInfoEntity> shownFiles = new ArrayList<>();
    private LinearLayout editBar;
    /**
     * Number of checked entries in shownFiles; filterByType recounts it from the checked flags,
     * and updateBottomBar enables the bottom actions from it.
     */
    private int selectedCount = 0;
    private boolean editMode = false;
    private LinearLayout shareLayout;
    private LinearLayout renameLayout;
    private LinearLayout deleteLayout;
    /**
     * Indices into shownFiles stored as strings, in the order they were checked; the rename action
     * reads the first one to prefill its dialog.
     */
    private List<String> selectedPositions = new ArrayList<>();
    /**
     * Request code for the share chooser, matched in onActivityResult to leave edit mode once the
     * chooser returns.
     */
    private static final int REQUEST_CODE_SHARE = 100;
    /**
     * Name of the single selected file without its extension, kept so the rename callback can skip
     * renaming when the entered text is unchanged.
     */
    private String baseName;
    private FrameLayout nextButtonLayout;
    private ImageView returnIcon;
    private ImageView nextIcon;
    private TextView titleText;
    private LoadingDialog loadingDialog;
    private ConstraintLayout emptyLayout;
    private RadioGroup groupDocType;
    private RadioButton rbDoc, rbPaperwork;
    /**
     * Time in milliseconds of the last accepted item tap, used by onItemClick to drop taps that
     * follow too closely.
     */
    private long timeTemp = 0;

    /**
     * What-code of the message posted once the background load has filled allFiles.
     */
    private static final int DATA_LOADED = 9527;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity_document_scanned);

        // The user cannot dismiss the dialog; it stays until the DATA_LOADED case cancels it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // initData comes last because its completion message uses the adapter and the views that
        // these two calls set up.
        initTitleBar();
        initView();
        initData();
    }

    /**
     * The tabs are disabled so that shownFiles, and the indices held in selectedPositions, cannot
     * change while items are being selected.
     */
    private void enterEditMode() {
        updateEditUi(true);
        // With nothing selected yet, this disables all three bottom actions and shows the
        // selected-count title for 0 items.
        updateBottomBar();
        setSelectButtonsEnabled(false);
    }

    /**
     * Clears the checked flags across allFiles, not just the visible tab, so no hidden entry stays
     * selected.
     */
    private void exitEditMode() {
        updateEditUi(false);
        selectedCount = 0;
        selectedPositions.clear();
        adapter.setEdit(false);
        for (int i = 0; i < allFiles.size(); i++) {
            allFiles.get(i).setChecked(false);
        }
        updateBottomBar();
        // updateBottomBar overwrites the title with the selected-count text, so the plain title
        // has to be set after it.
        titleText.setText(R.string.xh_app_doc_print_my_scans);
        adapter.notifyDataSetChanged();
        setSelectButtonsEnabled(true);
    }

    private void setSelectButtonsEnabled(boolean enabled) {
        rbDoc.setEnabled(enabled);
        rbPaperwork.setEnabled(enabled);
    }

    private void initData() {
        // The file read runs off the UI thread; results are appended to allFiles, and the posted
        // message hands over to handleMessage, where the views are updated.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                allFiles.addAll(MiScanFileUtils.getAllFile());
                mHandler.sendEmptyMessage(DATA_LOADED);
            }
        });
    }

    /**
     * Rebuilds shownFiles from the entries whose originate equals type, keeping their checked
     * flags, then recounts selectedCount from them. For example, with three matching entries of
     * which two are checked, selectedCount becomes 2 and the icon is left alone. If all three are
     * checked, the icon switches to its select-all-selected form.
     */
    private void filterByType(int type) {
        selectedCount = 0;
        shownFiles.clear();
        for (ScannedFileInfoEntity info : allFiles) {
            if (info.getOriginate() == type) {
                shownFiles.add(info);
            }
        }
        for (ScannedFileInfoEntity info : shownFiles) {
            if (info.isChecked()) {
                selectedCount++;
                if (selectedCount == shownFiles.size()) {
                    nextIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
                }
            }
        }
        // This also writes the selected-count title; callers outside edit mode follow it with
        // updateListState, which restores the plain title.
        updateBottomBar();
    }

    /**
     * Changes only editMode, the title-bar icons and the edit bar's visibility, not the selection
     * itself.
     */
    private void updateEditUi(boolean edit) {
        editMode = edit;
        if (edit) {
            returnIcon.setImageResource(R.mipmap.ic_cancel);
            nextIcon.setImageResource(R.mipmap.ic_title_select_all);
            editBar.setVisibility(View.VISIBLE);
        } else {
            returnIcon.setImageResource(R.drawable.selector_title_bar_return_black);
            nextIcon.setImageResource(R.mipmap.ic_title_edit);
            editBar.setVisibility(View.GONE);
        }
    }

    /**
     * Share and rename act on one file, so they are enabled only when exactly one item is checked,
     * while delete handles any positive count. For example, 2 selected enables delete alone. The
     * title always becomes the selected-count text.
     */
    private void updateBottomBar() {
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
        titleText.setText(String.format(getString(R.string.xh_app_doc_print_title_selected_items), String.valueOf(selectedCount)));
    }

    /**
     * Outside edit mode this restores the plain title that updateBottomBar replaced. An empty tab
     * shows the empty layout and hides the title bar's next button, so edit and select-all cannot
     * be reached with nothing to act on.
     */
    private void updateListState() {
        if (!editMode) {
            titleText.setText(R.string.xh_app_doc_print_my_scans);
        }
        // Footers are removed first, so repeated calls never stack more than one end-of-list
        // footer.
        clearFooter();
        if (shownFiles.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            nextButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            nextButtonLayout.setVisibility(View.VISIBLE);
            addNoMoreFooter();
        }
    }

    /**
     * Builds a centred end-of-list label, 30 dp high with 14 sp text, and appends it as the
     * adapter's footer; nothing is added for an empty list.
     */
    private void addNoMoreFooter() {
        if (null != shownFiles && shownFiles.size() > 0) {
            TextView textView = new TextView(this);
            textView.setText(R.string.print_doc_nomore_txt);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white_50_transparent));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(this, 30));
            textView.setLayoutParams(params);
            adapter.addFooterView(textView);
        }
    }

    /**
     * The next button starts visible; updateListState hides it later if the first tab turns out
     * empty.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        titleText = findViewById(R.id.title_bar_title);
        titleText.setText(R.string.xh_app_doc_print_my_scans);
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
        nextButtonLayout = findViewById(R.id.title_bar_next);
        nextButtonLayout.setOnClickListener(this);
        nextButtonLayout.setVisibility(View.VISIBLE);
    }

    private void initView() {
        emptyLayout = findViewById(R.id.scan_doc_empty_layout);
        returnIcon = findViewById(R.id.iv_return);
        nextIcon = findViewById(R.id.iv_next);
        editBar = findViewById(R.id.include_edit_bar);
        editBar.setVisibility(View.GONE);

        documentScannedList = findViewById(R.id.document_scanned);
        groupDocType = findViewById(R.id.scanned_group);
        rbDoc = findViewById(R.id.rb_doc);
        // The document tab is checked before the listener is attached, so this does not call
        // onCheckedChanged; the first filtering happens only when loading finishes.
        rbDoc.setChecked(true);
        rbPaperwork = findViewById(R.id.rb_paperwork);
        groupDocType.setOnCheckedChangeListener(this);
        // The adapter holds shownFiles itself, which is why that list is only ever mutated in
        // place.
        adapter = new DocumentScannedAdapter(R.layout.doc_layout_document_scanned_item, shownFiles);
        adapter.setOnItemInterface(this);
        documentScannedList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        documentScannedList.setLayoutManager(layoutManager);

        shareLayout = findViewById(R.id.ll_file_share);
        shareLayout.setOnClickListener(this);
        renameLayout = findViewById(R.id.ll_file_rename);
        renameLayout.setOnClickListener(this);
        deleteLayout = findViewById(R.id.ll_file_delete);
        deleteLayout.setOnClickListener(this);

        // Puts the title bar in its non-edit look and hides the edit bar before any data arrives.
        updateEditUi(false);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DATA_LOADED:
                // The dialog is cancelled only while it is showing and the activity is not
                // finishing.
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.cancel();
                }
                shownFiles.clear();
                shownFiles.addAll(shownFiles);
                // The first display always uses the document tab (originate 4), matching the radio
                // button checked in initView.
                filterByType(4);
                adapter.notifyDataSetChanged();
                updateListState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the share chooser, whatever its result code, ends edit mode and clears
        // the selection.
        if (requestCode == REQUEST_CODE_SHARE) {
            exitEditMode();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
        if (checkID == R.id.rb_doc) {
            filterByType(4);
            adapter.notifyDataSetChanged();
            updateListState();
        } else if (checkID == R.id.rb_paperwork) {
            filterByType(5);
            adapter.notifyDataSetChanged();
            updateListState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_next) {
            // An empty tab has nothing to edit or select, so the click is ignored.
            if (shownFiles.size() == 0) {
                return;
            }
            if (editMode) {
                // Select-all toggle: when every visible item is checked, all are unchecked and the
                // count drops to 0. Otherwise all are checked and selectedPositions becomes 0 to
                // size minus 1, for example "0", "1", "2" for three items.
                if (selectedCount == shownFiles.size()) {
                    for (int i = 0; i < shownFiles.size(); i++) {
                        shownFiles.get(i).setChecked(false);
                    }
                    selectedPositions.clear();
                    selectedCount = 0;
                    nextIcon.setImageResource(R.mipmap.ic_title_select_all);
                } else {
                    selectedPositions.clear();
                    for (int i = 0; i < shownFiles.size(); i++) {
                        shownFiles.get(i).setChecked(true);
                        selectedPositions.add(String.valueOf(i));
                    }
                    selectedCount = shownFiles.size();
                    nextIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
                }
                updateBottomBar();
                adapter.notifyDataSetChanged();
            } else {
                // Outside edit mode, the adapter is switched to its edit look before the title bar
                // and bottom bar change.
                adapter.setEdit(true);
                adapter.notifyDataSetChanged();
                enterEditMode();
            }
        } else if (v.getId() == R.id.ll_file_share) {
            for (int i = 0; i < shownFiles.size(); i++) {
                if (shownFiles.get(i).isChecked()) {
                    // The content URI comes from the app's FileProvider, under the authority made
                    // of the package name plus .fileProvider.
                    Uri uri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileProvider", new File(shownFiles.get(i).getFilePath()));
                    if (uri == null) {
                        showToast(getString(R.string.toast_no_doc));
                        return;
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (shownFiles.get(i).getFilePath().toLowerCase().endsWith("pdf")) {
                        LogUtils.d("share pdf");
                        shareIntent.setType("application/pdf");
                    } else {
                        LogUtils.d("share photo");
                        shareIntent.setType("image/*");
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivityForResult(Intent.createChooser(shareIntent, ""), REQUEST_CODE_SHARE);
                }
            }
            selectedPositions.clear();
        } else if (v.getId() == R.id.ll_file_rename) {
            try {
                baseName = null;
                // The dialog is prefilled with the selected file's name minus its last extension,
                // for example scan01 for scan01.pdf; without exactly one recorded selection it
                // starts empty.
                if (selectedPositions.size() == 1) {
                    String name = shownFiles.get(Integer.parseInt(selectedPositions.get(0))).getFileName();
                    baseName = name.substring(0, name.lastIndexOf("."));
                }
                DialogUtils.showFileNameDialog(this, getString(R.string.doc_name_sub),
                        TextUtils.isEmpty(baseName) ? "" : baseName, new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                // Input that is blank after trimming is ignored, so nothing
                                // changes.
                                text = text.trim();
                                if (!TextUtils.isEmpty(text)) {
                                    for (int i = 0; i < shownFiles.size(); i++) {
                                        if (shownFiles.get(i).isChecked()) {
                                            // When the text equals the current base name, no file
                                            // is touched, but edit mode still ends.
                                            if (!text.equals(baseName)) {
                                                File file = new File(shownFiles.get(i).getFilePath());
                                                // The new name keeps the original extension from the
                                                // last dot, so the text report on a path ending .pdf
                                                // gives report.pdf in the same folder;
                                                // DocFileUtils.getActualFilePath produces the final
                                                // path.
                                                String actualFilePath = DocFileUtils.getActualFilePath(file.getParent(),
                                                        text + shownFiles.get(i).getFilePath().substring(shownFiles.get(i).getFilePath().lastIndexOf(".")));
                                                File newFile = new File(actualFilePath);
                                                // If the rename fails, a toast is shown and the
                                                // callback returns, leaving edit mode and the
                                                // selection as they were.
                                                if (!file.renameTo(newFile)) {
                                                    showToast(getString(R.string.xh_app_toast_error_process_fail));
                                                    return;
                                                }
                                                // A media scan request is broadcast for the new
                                                // file, and the entity takes the new name and path,
                                                // so the list shows them without a reload.
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                                                shownFiles.get(i).setFileName(newFile.getName());
                                                shownFiles.get(i).setFilePath(newFile.getPath());
                                            }
                                            selectedPositions.clear();
                                            exitEditMode();
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_file_delete) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_de_delete))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Iterator removal lets entries be dropped from shownFiles while it is
                            // being walked.
                            for (Iterator<ScannedFileInfoEntity> iterator = shownFiles.iterator(); iterator.hasNext(); ) {
                                ScannedFileInfoEntity mfi = iterator.next();
                                if (mfi.isChecked()) {
                                    File file = new File(mfi.getFilePath());
                                    // A file that exists but cannot be deleted stays in both
                                    // lists; a file already missing from disk is still removed
                                    // from them.
                                    if (file.exists() && !file.delete()) {
                                        continue;
                                    }
                                    selectedPositions.clear();
                                    // Every allFiles entry with the same MD5 as the deleted file
                                    // is removed, so a tab switch does not bring it back.
                                    for (Iterator<ScannedFileInfoEntity> ita = allFiles.iterator(); ita.hasNext(); ) {
                                        ScannedFileInfoEntity next = ita.next();
                                        if (mfi.getFileMd5().equals(next.getFileMd5())) {
                                            ita.remove();
                                        }
                                    }
                                    iterator.remove();
                                }
                            }
                            // exitEditMode notifies the adapter, and updateListState then shows
                            // the empty layout if the tab emptied.
                            exitEditMode();
                            updateListState();
                        }
                    }).show();
        } else if (v.getId() == R.id.title_bar_return) {
            // The return button first leaves edit mode; only outside edit mode does it navigate
            // back.
            if (editMode) {
                exitEditMode();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onLongItemClick(View view, int position) {
        enterEditMode();
    }

    @Override
    public void onItemClick(View view, int position, boolean isEdit) {
        // ignore taps that arrive within 100 ms of the previous one
        if (System.currentTimeMillis() - timeTemp < 100) {
            LogUtils.d("不响应");
            return;
        }
        timeTemp = System.currentTimeMillis();
        // A position beyond the end of shownFiles shows a failure toast instead of acting.
        if (null != this.shownFiles && this.shownFiles.size() > position) {
            if (isEdit) {
                // Toggles the item's checked flag and keeps selectedCount and selectedPositions in
                // step; after unchecking any item not all are selected, so the select-all icon
                // reverts.
                if (this.shownFiles.get(position).isChecked()) {
                    this.shownFiles.get(position).setChecked(false);
                    selectedCount--;
                    nextIcon.setImageResource(R.mipmap.ic_title_select_all);
                    if (selectedPositions.size() > 0) {
                        // Passing a String calls List.remove(Object), which removes the matching
                        // index entry by value rather than by position.
                        selectedPositions.remove(String.valueOf(position));
                    }
                } else {
                    selectedCount++;
                    // Checking the last unchecked item, say the third of three, makes
                    // selectedCount equal the list size and switches to the select-all-selected
                    // icon.
                    if (selectedCount == this.shownFiles.size()) {
                        nextIcon.setImageResource(R.mipmap.ic_title_select_all_selected);
                    }
                    selectedPositions.add(String.valueOf(position));
                    this.shownFiles.get(position).setChecked(true);
                }
                updateBottomBar();
                adapter.notifyDataSetChanged();
            } else {
                ScannedFileInfoEntity scanFileInfo = this.shownFiles.get(position);
                String scanemdPath = this.shownFiles.get(position).getFilePath();
                // DocController decides whether the file may be opened; when it refuses, nothing
                // else happens here.
                if (!DocController.getInstance().checkFileLimit(scanemdPath))
                    return;
                if (new File(scanemdPath).exists()) {
                    DocModuleResultEntity entity = new DocModuleResultEntity(scanemdPath, true);
                    // Files from the paperwork tab (originate 5) are opened with job type 1;
                    // others keep the entity's default job type.
                    if (scanFileInfo.getOriginate() == 5) {
                        entity.setJobType(1);
                    }
                    startActivity(DocPreviewActivity.createIntentWithJobType(this, entity.getFilePath(), entity.getJobType()));
                } else {
                    // If the file is gone from disk, the dialog's single button closes this
                    // activity.
                    new CircleDialog.Builder(this)
                            .setTitle(getString(R.string.xh_app_dialog_title_default))
                            .setText(getString(R.string.file_has_been_deleted_txt))
                            .setPositive(getString(R.string.button_out), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DocumentScannedActivity.this.finish();
                                }
                            }).show();
                }
            }
        } else {
            showToast(getString(R.string.xh_app_toast_error_process_fail));
        }
    }

    @Override
    public void onPrintClick(@Nullable View view, int position) {
        ScannedFileInfoEntity scanFileInfo = this.shownFiles.get(position);
        String scanemdPath = this.shownFiles.get(position).getFilePath();
        if (!DocController.getInstance().checkFileLimit(scanemdPath))
            return;
        if (new File(scanemdPath).exists()) {
            DocModuleResultEntity entity = new DocModuleResultEntity(scanemdPath, true);
            if (scanFileInfo.getOriginate() == 5) {
                entity.setJobType(1);
            }
            DocController.getInstance().onPicked(entity);
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.file_has_been_deleted_txt))
                    .setPositive(getString(R.string.button_out), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DocumentScannedActivity.this.finish();
                        }
                    }).show();
        }
    }

    /**
     * Removes every footer from the adapter; updateListState calls it before deciding whether to
     * add one.
     */
    private void clearFooter() {
        adapter.removeAllFooterView();
    }
}
