/*
 * Backs a screen that lists scanned files. It loads either the scan set or the ID-card set on a
 * pool thread, keeps every loaded entry in allFiles, and shows a filtered, sorted subset in
 * visibleFiles. Selection is held in three places that must agree: the checked flag on each
 * entity, selectedCount, and selectedIndexes (positions in visibleFiles, kept as strings). Delete,
 * rename and share act on checked entities and then reset selection. The filter dialogs only post
 * new values to filterBean or docTypeFilter, so visibleFiles is recomputed only when applyFilters
 * is called.
 */
package com.gallanor.module_doc.xiaomi.vm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.ExamPaperSrc;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.common_config.entity.ImportedFilterBean;
import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DocType;
import com.gallanor.comres.type.EditIconType;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.common.DocController;
import com.gallanor.module_doc.entity.ScannedFileInfoEntity;
import com.gallanor.module_doc.xiaomi.MiScanFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class DocumentScannedViewModel extends BaseViewModel {
    private static final String LOG_TAG = "DocumentScannedViewModel";

    public static final int REQUEST_CODE_SHARE = 100;

    /**
     * Name without extension of the single selected file, set by showRenameDialog; it is null when
     * zero or several files are selected, and renameFile compares against it to skip renaming when
     * the name is unchanged.
     */
    private String baseFileName;

    /**
     * Positions used by clicks, selection and rename index into visibleFiles, never into allFiles.
     */
    public MutableLiveData<List<ScannedFileInfoEntity>> allFiles = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<ScannedFileInfoEntity>> visibleFiles = new MutableLiveData<>(new ArrayList<>());

    /**
     * compareByTime treats every order other than POSITIVE as newest-first, so this default shows
     * the newest files first.
     */
    public MutableLiveData<ImportedFilterBean> filterBean = new MutableLiveData<>(new ImportedFilterBean(ExamPaperSrc.EXAM_PAPER_SRC_ALL, ExamPaperTime.EXAM_PAPER_TIME_ALL, ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE));

    public MutableLiveData<DocType> docTypeFilter = new MutableLiveData<>(DocType.ALL); // 类型筛选

    public MutableLiveData<Boolean> timeDialogVisible = new MutableLiveData<>(); // 时间 弹窗
    public MutableLiveData<Boolean> typeDialogVisible = new MutableLiveData<>(); // 文件类型 弹窗
    /**
     * Mapped by onDocTypeSelected: 0 is all types, 1 is PDF and 2 is JPEG.
     */
    public MutableLiveData<Integer> docTypeIndex = new MutableLiveData<>(0); // 类型选择索引

    // 事件状态
    public MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> editMode = new MutableLiveData<>(); // 扫描记录进入编辑模式
    /**
     * Time of the last accepted click, used by onItemClick for its 100 ms debounce.
     */
    public MutableLiveData<Long> lastClickTime = new MutableLiveData<>(0L);
    public MutableLiveData<EditIconType> editIconType = new MutableLiveData<>(EditIconType.NORMAL);
    /**
     * Holds positions as decimal strings, e.g. "0", "2".
     */
    public MutableLiveData<List<String>> selectedIndexes = new MutableLiveData<>(new ArrayList<>());

    // 通信类事件
    public MutableLiveData<Boolean> selectionChangedEvent = new MutableLiveData<>();
    public MutableLiveData<DocModuleResultEntity> openDocumentEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> fileMissingEvent = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> selectModeRequiredEvent = new MutableLiveData<>();
    public MutableLiveData<Boolean> selectAllToggledEvent = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public MutableLiveData<Boolean> bottomBarVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshDoneEvent = new MutableLiveData<>();


    /**
     * Always reads allFiles, not a passed list, and keeps entries no older than the window; e.g.
     * with the 7-day window of 604,800,000 ms, a file 3 days old (259,200,000 ms) passes.
     */
    private List<ScannedFileInfoEntity> filterByTime(ExamPaperTime time) {
        List<ScannedFileInfoEntity> result = new ArrayList<>();
        long timeRange = timeRangeMillis(time);
        for (ScannedFileInfoEntity entity : allFiles.getValue()) {
            if (System.currentTimeMillis() - entity.getCurrentTimeMillis() <= timeRange) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Matches on file-name extension, ignoring case. For ALL it returns the input list itself
     * rather than a copy. Any type other than ALL, DOCUMENT_PDF or IMAGE_JPEG gives an empty list.
     */
    private List<ScannedFileInfoEntity> filterByDocType(List<ScannedFileInfoEntity> originalList) {
        List<ScannedFileInfoEntity> filtered = new ArrayList<>();
        DocType type = docTypeFilter.getValue();

        if (type == DocType.ALL) return originalList;

        for (ScannedFileInfoEntity entity : originalList) {
            if ((type == DocType.DOCUMENT_PDF &&
                    entity.getFileName().toLowerCase().endsWith(".pdf"))
                    || (type == DocType.IMAGE_JPEG &&
                    (entity.getFileName().toLowerCase().endsWith(".jpg") ||
                            entity.getFileName().toLowerCase().endsWith(".jpeg")))) {
                filtered.add(entity);
            }
        }
        return filtered;
    }

    /**
     * TODAY is a rolling 24 hours (86,400,000 ms), not a calendar day. Every other value, ALL
     * included, falls back to 24 hours, which is why applyFilters handles ALL before calling
     * filterByTime.
     */
    private static long timeRangeMillis(ExamPaperTime time) {
        long time1 = 24L * 60 * 60 * 1000;
        if (time == ExamPaperTime.EXAM_PAPER_TIME_TODAY) {
            time1 = 24L * 60 * 60 * 1000;
        } else if (time == ExamPaperTime.EXAM_PAPER_TIME_WITHIN_7_DAY) {
            time1 = 7L * 24 * 60 * 60 * 1000;
        } else if (time == ExamPaperTime.EXAM_PAPER_TIME_WITHIN_15_DAY) {
            time1 = 15L * 24 * 60 * 60 * 1000;
        } else if (time == ExamPaperTime.EXAM_PAPER_TIME_WITHIN_30_DAY) {
            time1 = 30L * 24 * 60 * 60 * 1000;
        }
        return time1;
    }

    /**
     * On confirm, deletes the file behind every checked visible entry and removes those entries
     * from both lists. A file that is already gone from disk counts as deleted.
     */
    public void showDeleteDialog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_de_delete))
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ScannedFileInfoEntity> currentFiles = DocumentScannedViewModel.this.visibleFiles.getValue();
                        // Removal works on a copy, which is then posted as the new visible list.
                        List<ScannedFileInfoEntity> newList = new ArrayList<>(currentFiles);

                        //删除文件
                        Iterator<ScannedFileInfoEntity> iterator = newList.iterator();

                        while (iterator.hasNext()) {
                            ScannedFileInfoEntity entity = iterator.next();
                            if (entity.isChecked()) {
                                File file = new File(entity.getFilePath());
                                // When deletion fails, the entry stays in both lists and the loop
                                // moves to the next one.
                                if (file.exists() && !file.delete()) {
                                    continue;
                                }
                                selectedIndexes.getValue().clear();

                                // 同步从 allFiles 中移除
                                Iterator<ScannedFileInfoEntity> allIterator = allFiles.getValue().iterator();
                                while (allIterator.hasNext()) {
                                    ScannedFileInfoEntity allFile = allIterator.next();
                                    // Matching is by MD5, so every entry in allFiles that shares
                                    // the hash is removed, not only the one shown.
                                    if (entity.getFileMd5().equals(allFile.getFileMd5())) {
                                        allIterator.remove();
                                    }
                                }

                                iterator.remove();
                            }
                        }

                        // 通知 UI 刷新
                        visibleFiles.postValue(newList);
                        // Also unchecks any entry whose deletion failed, so the selection always
                        // ends empty.
                        clearSelection(activity);

                        refreshDoneEvent.postValue(Boolean.TRUE);
                    }
                }).show();
    }

    /**
     * Prefills the dialog only when exactly one file is selected. The stored string index is
     * parsed back into a visibleFiles position.
     */
    public void showRenameDialog(FragmentActivity activity) {
        try {
            this.baseFileName = null;
            if (selectedIndexes.getValue().size() == 1) {
                //先获取文件名
                String name = visibleFiles.getValue().get(Integer.parseInt(selectedIndexes.getValue().get(0))).getFileName();
                LogUtils.e("name==>" + name);
                // Drops the text from the last dot on, e.g. "scan.v2.pdf" gives "scan.v2". A name
                // without a dot makes lastIndexOf return -1, substring throws, and the catch below
                // means no dialog opens.
                this.baseFileName = name.substring(0, name.lastIndexOf("."));

            }
            LogUtils.e("filename==>" + baseFileName);
            String title = activity.getString(R.string.doc_name_sub);
            // When zero or several files are selected, the dialog opens with an empty name.
            String fileName = TextUtils.isEmpty(baseFileName) ? "" : baseFileName;
            DialogUtils.showFileNameDialog(activity, title, fileName, (newName, view) -> {
                renameFile(activity, newName, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Exception  " + e.getMessage());
        }
    }

    /**
     * Blank input, after trimming, does nothing. For the first checked entry in list order, it
     * renames the file on disk, keeping that file's own extension. It then calls clearSelection,
     * which unchecks every entry, so later entries in the loop are no longer checked and only one
     * file is renamed. If the new name equals baseFileName, the disk step is skipped but the
     * selection is still cleared.
     */
    private void renameFile(FragmentActivity activity, String newName, View view) {
        newName = newName.trim();
        if (!TextUtils.isEmpty(newName)) {
            for (int j = 0; j < visibleFiles.getValue().size(); j++) {
                if (visibleFiles.getValue().get(j).isChecked()) {
                    if (!newName.equals(baseFileName)) {
                        File oldFile = new File(visibleFiles.getValue().get(j).getFilePath());
                        // The extension comes from the path's last dot, e.g. path "/d/a.pdf" with
                        // new name "b" asks DocFileUtils for a path in "/d" from "b.pdf".
                        String newFilePath = DocFileUtils.getActualFilePath(oldFile.getParent(), newName + visibleFiles.getValue().get(j).getFilePath().substring(visibleFiles.getValue().get(j).getFilePath().lastIndexOf(".")));
                        File newFile = new File(newFilePath);
                        // If the rename fails, a toast is posted and the method returns before any
                        // entity or selection state changes.
                        if (!oldFile.renameTo(newFile)) {
                            toastMessage.postValue(activity.getString(R.string.xh_app_toast_error_process_fail));
                            return;
                        }
                        // Asks the media scanner to index the renamed file, then updates the
                        // entity so the list shows the name and path actually used.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                        visibleFiles.getValue().get(j).setFileName(newFile.getName());
                        visibleFiles.getValue().get(j).setFilePath(newFile.getPath());
                    }
                    selectedIndexes.getValue().clear();
                    clearSelection(activity);
                }
            }
        }

    }

    /**
     * Resets the count, the indexes and every checked flag in visibleFiles, and restores the
     * bottom bar and title. It leaves editMode unchanged.
     */
    public void clearSelection(FragmentActivity activity) {
        selectedCount.setValue(0);
        selectedIndexes.getValue().clear();
        for (int i = 0; i < visibleFiles.getValue().size(); i++) {
            visibleFiles.getValue().get(i).setChecked(false);
        }
        bottomBarVisible.postValue(Boolean.TRUE);
        titleText.postValue(activity.getString(R.string.xh_app_doc_print_my_scans));
    }


    /**
     * Starts one chooser per checked file, each with REQUEST_CODE_SHARE, so several checked files
     * open several choosers in turn. FileProvider needs the authority package name +
     * ".fileProvider" to match a provider declared by the app.
     */
    public void shareSelectedFiles(FragmentActivity activity) {
        for (int i = 0; i < visibleFiles.getValue().size(); i++) {
            if (visibleFiles.getValue().get(i).isChecked()) {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(visibleFiles.getValue().get(i).getFilePath()));
                if (uri == null) {
                    toastMessage.postValue(activity.getString(R.string.toast_no_doc));
                    return;
                }
                Intent imageIntent = new Intent(Intent.ACTION_SEND);
                if (visibleFiles.getValue().get(i).getFilePath().toLowerCase().endsWith("pdf")) {
                    LogUtils.d("share pdf");
                    imageIntent.setType("application/pdf");
                } else {
                    LogUtils.d("share photo");
                    imageIntent.setType("image/*");
                }

                imageIntent.putExtra(Intent.EXTRA_STREAM, uri);

                Intent intent = Intent.createChooser(imageIntent, "");
                activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
            }
        }
        // Clears only the index list; the checked flags and selectedCount stay as they were.
        selectedIndexes.getValue().clear();
    }

    /**
     * With an empty list it does nothing, and outside edit mode it only signals that select mode
     * is needed. Otherwise, if selectedCount equals the list size it clears everything; if not, it
     * checks every entry and rebuilds the indexes as "0", "1", … in order.
     */
    public void toggleSelectAll() {
        if (visibleFiles.getValue().size() == 0) return;
        if (Boolean.TRUE.equals(editMode.getValue())) {
            if (selectedCount.getValue() == visibleFiles.getValue().size()) {
                for (int i = 0; i < visibleFiles.getValue().size(); i++) {
                    visibleFiles.getValue().get(i).setChecked(false);
                }
                selectedCount.setValue(0);
                selectedIndexes.getValue().clear();
                editIconType.postValue(EditIconType.SELECT);
            } else {
                selectedIndexes.getValue().clear();
                for (int i = 0; i < visibleFiles.getValue().size(); i++) {
                    visibleFiles.getValue().get(i).setChecked(true);
                    selectedIndexes.getValue().add(String.valueOf(i));
                }
                selectedCount.setValue(visibleFiles.getValue().size());
                editIconType.postValue(EditIconType.SELECT_ALL);
            }
            selectAllToggledEvent.postValue(Boolean.TRUE);
        } else {
            selectModeRequiredEvent.postValue(Boolean.TRUE);
        }
    }

    /**
     * In edit mode a click toggles that entry's check; otherwise it opens the file if it passes
     * checkFileLimit and still exists, and signals a missing file if not.
     */
    public void onItemClick(Context context, int position, boolean valIsEdit) {

        // Debounce: with a click accepted at 1000 ms, a click at 1050 ms is dropped and
        // lastClickTime stays at 1000.
        if (System.currentTimeMillis() - lastClickTime.getValue() < 100) {
            LogUtils.d("不响应");
            return; // 如果点击时间间隔小于100ms，则不响应点击事件
        }
        lastClickTime.setValue(System.currentTimeMillis());


        // A position outside visibleFiles posts the process-failed toast instead of acting.
        if (visibleFiles != null && visibleFiles.getValue().size() > position) {
            if (valIsEdit) {
                if (visibleFiles.getValue().get(position).isChecked()) {
                    visibleFiles.getValue().get(position).setChecked(false);
                    selectedCount.setValue(selectedCount.getValue() - 1);
                    editIconType.postValue(EditIconType.SELECT);
                    if (selectedIndexes.getValue().size() > 0) {
                        // String.valueOf makes this call remove(Object), which removes the
                        // matching value rather than the element at that index.
                        selectedIndexes.getValue().remove(String.valueOf(position));
                    }
                } else {
                    selectedCount.setValue(selectedCount.getValue() + 1);
                    // Reaching full selection switches the icon; e.g. with 3 files and 2 checked,
                    // checking the third gives 3 == 3 and SELECT_ALL.
                    if (selectedCount.getValue() == visibleFiles.getValue().size()) {
                        editIconType.postValue(EditIconType.SELECT_ALL);
                    }
                    selectedIndexes.getValue().add(String.valueOf(position));
                    visibleFiles.getValue().get(position).setChecked(true);
                }
                selectionChangedEvent.postValue(Boolean.TRUE);
            } else {
                ScannedFileInfoEntity fileInfoEntity = visibleFiles.getValue().get(position);
                String profile = visibleFiles.getValue().get(position).getFilePath();

                // When the limit check fails, the method returns without posting any event.
                if (!DocController.getInstance().checkFileLimit(profile)) {
                    return;
                }

                File file = new File(profile);
                if (file.exists()) {
                    DocModuleResultEntity result = new DocModuleResultEntity(profile, true);
                    if (fileInfoEntity.getOriginate() == 5) {
                        result.setJobType(1);
                    }
                    openDocumentEvent.postValue(result);
                } else {
                    fileMissingEvent.postValue(Boolean.TRUE);
                }
            }
        } else {
            toastMessage.postValue(context.getString(R.string.xh_app_toast_error_process_fail));
        }
    }

    /**
     * Rebuilds visibleFiles from allFiles: time window first, then type, then sort. Both time
     * branches yield a fresh list, so the in-place sort never reorders allFiles.
     */
    public void applyFilters() {
        // 所有筛选操作后都重新筛选
        List<ScannedFileInfoEntity> timeFiltered = new ArrayList<>();
        if (filterBean.getValue().getCurrentTime() == ExamPaperTime.EXAM_PAPER_TIME_ALL) {
            timeFiltered.addAll(allFiles.getValue());
        } else {
            timeFiltered = filterByTime(filterBean.getValue().getCurrentTime());
        }
        // 在时间筛选结果上进行类型筛选
        List<ScannedFileInfoEntity> finalList = filterByDocType(timeFiltered);
        Collections.sort(finalList, this::compareByTime);
        visibleFiles.postValue(finalList);
    }

    /**
     * POSITIVE sorts by createTime ascending (oldest first); any other order swaps the operands to
     * sort descending.
     */
    private int compareByTime(ScannedFileInfoEntity o1, ScannedFileInfoEntity o2) {
        if (filterBean.getValue().getCurrentTimeOrder() == ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_POSITIVE) {
            return o1.getCreateTime().compareTo(o2.getCreateTime());
        } else {
            return o2.getCreateTime().compareTo(o1.getCreateTime());
        }
    }

    /**
     * The dialog opens at the current time and order. The callback marks timeDialogVisible true
     * once, and only when the time or the order changed does it mutate the existing bean and
     * re-post that same object so observers fire. It returns null to satisfy the Kotlin Unit
     * return type.
     */
    public void showTimeFilterDialog(FragmentActivity activity) {

        DialogUtils.showImportTimeDialog(activity, filterBean.getValue().getCurrentTime(), filterBean.getValue().getCurrentTimeOrder(), (selectedTime, selectedTimeOrder) -> {
            LogUtils.e(LOG_TAG, "showExamPaperTimeDialog selectedTime = " + selectedTime + " selectedTimeOrder = " + selectedTimeOrder);
            if (!Boolean.TRUE.equals(timeDialogVisible.getValue())) { //打开弹窗
                timeDialogVisible.postValue(Boolean.TRUE);
            }
            if (!Objects.equals(selectedTime, filterBean.getValue().getCurrentTime()) || !Objects.equals(selectedTimeOrder, filterBean.getValue().getCurrentTimeOrder())) {
                LogUtils.e(LOG_TAG, "showExamPaperTimeDialog 4");
                filterBean.getValue().setCurrentTime(selectedTime);
                filterBean.getValue().setCurrentTimeOrder(selectedTimeOrder);
                filterBean.postValue(filterBean.getValue());
            } else {
                LogUtils.e(LOG_TAG, "showExamPaperTimeDialog 1");
            }
            return null;
        });
    }

    /**
     * Reading the files runs on the pool thread; the result is handed back through runOnUiThread
     * because setFileList calls setValue, which LiveData only allows on the main thread.
     */
    public void loadFilesAsync(FragmentActivity activity, Integer fromType) {
        ThreadPoolUtils.getInstance().execute(() -> loadFiles(fromType, activity));
    }

    /**
     * fromType must not be null, because comparing it with 3 unboxes it.
     */
    private void loadFiles(Integer fromType, FragmentActivity activity) {
        List<ScannedFileInfoEntity> files;
        // 3：来自扫描，其余为证件
        if (fromType == 3) {
            files = MiScanFileUtils.getScanFile();
        } else {
            files = MiScanFileUtils.getIDcardFile();
        }
        activity.runOnUiThread(() -> setFileList(files));
    }

    /**
     * Both LiveData fields get the same list object, so until applyFilters runs, removing from
     * allFiles (as delete does) also changes the list visibleFiles held.
     */
    private void setFileList(List<ScannedFileInfoEntity> files) {
        allFiles.setValue(files);
        visibleFiles.postValue(files);
    }

    /**
     * Opens the dialog with the current index preselected; the selection is handled by
     * onDocTypeSelected.
     */
    public void showDocTypeDialog(FragmentActivity activity) {
        DialogUtils.showNewFileFormatDialog(activity, docTypeIndex.getValue(), (index, type) -> {
            return onDocTypeSelected(index, type);
        });
    }

    /**
     * Always stores the index. Indices other than 0, 1 and 2 leave docTypeFilter unchanged. It
     * returns null for the Kotlin Unit return type.
     */
    private Unit onDocTypeSelected(Integer index, String type) {
        if (!Boolean.TRUE.equals(typeDialogVisible.getValue())) { //打开弹窗
            typeDialogVisible.postValue(Boolean.TRUE);
        }
        docTypeIndex.setValue(index);
        if (index == 0) {
            docTypeFilter.postValue(DocType.ALL);
        } else if (index == 1) {
            docTypeFilter.postValue(DocType.DOCUMENT_PDF);
        } else if (index == 2) {
            docTypeFilter.postValue(DocType.IMAGE_JPEG);
        }
        return null;
    }


    /**
     * Builds ten entries with the current time as the formatted date, a size of 5,242,880 bytes (5
     * × 1024 × 1024) and a time one day before now (86,400,000 ms). Even i gives a ".jpg" name
     * with IMAGE_JPEG and odd i a ".pdf" name with DOCUMENT_PDF; e.g. i = 3 gives a name ending in
     * "3.pdf".
     */
    private List<ScannedFileInfoEntity> createMockData() {
        List<ScannedFileInfoEntity> mockData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            long milliSeconds = System.currentTimeMillis();
            String format = simpleDateFormat.format(new Date(milliSeconds));
            // 模拟数据
            DocType type = DocType.DOCUMENT_PDF;
            String aName = "模拟数据" + i;
            if (i % 2 == 0) {
                type = DocType.IMAGE_JPEG;
                aName = aName + ".jpg";
            } else {
                aName = aName + ".pdf";
            }

            long size = 5242880; // 模拟文件大小
            long time = System.currentTimeMillis() - 86400000; // 模拟创建时间
            mockData.add(new ScannedFileInfoEntity(aName, "", format, type, 1, "123455666666", false, size, time));
        }
        return mockData;
    }
}
