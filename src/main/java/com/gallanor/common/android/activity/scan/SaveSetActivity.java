/*
 * Shows the scanned page images in a vertical pager and lets the user rename the document, choose
 * PDF or JPG output, add a page through a scan activity, delete pages and save the result as a
 * file. loadIntentData builds imagePaths from the incoming scan config and inserts or replaces the
 * edited image at editIndex before the pager adapter is created over that same list. Deleting,
 * adding and saving all share imagePaths, editIndex, currentPage and the isEditingLastPage and
 * isImageSaved flags, so each step must keep editIndex pointing at the edited page or set the
 * flag. Saving runs on a worker thread, writes the PDF or JPG files and hands the output path back
 * as the activity result on the UI thread.
 */
package com.gallanor.common.android.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.c.b.b1.s3;
import b.c.b.i0;
import b.c.b.k;
import b.c.b.l;
import b.c.b.m;
import b.c.b.t;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.scan.adapter.PageAdapter;
import com.gallanor.common.android.common.ActivityLifecycleBinder;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.entity.ScanConfigEntity;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.VerticalViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The save button and the four option rows are wrapped in DebounceClickListener with this activity
 * as the target, and onClick dispatches on the clicked view id.
 */
public class SaveSetActivity extends FullScreenBaseActivity implements View.OnClickListener {
    private static final String TAG = "SaveSetActivity";
    private String saveDir;
    private FrameLayout titleBarNext;
    private ImageView nextIcon;
    private String[] docTypes;
    /**
     * Set once by saveEditedImage, so the edited image is copied to the temp folder at most once
     * per activity instance.
     */
    private boolean isImageSaved;// 是否已保存编辑的图片
    /**
     * Sticky flag, set when the page at editIndex is deleted; after that, saving and adding no
     * longer replace the entry at editIndex, which would then hold a different page.
     */
    private boolean isEditingLastPage;// 编辑的页面是否已被删除
    private VerticalViewPager pageViewPager;


    private PageAdapter pageAdapter;// page适配器
    /**
     * The image passed in by the intent; loadIntentData places it at editIndex.
     */
    private String imagePath = "";
    /**
     * Indexed by the same position as the docTypes string array and docTypeIndex, so one selection
     * updates label, icon and output type together.
     */
    private int[] docTypeIcons = {R.drawable.selector_document_type_pdf, //PDF
            R.drawable.selector_document_type_jpg // JPG
    };
    private LinearLayout layoutDocName, layoutDocType, layoutAddPage, layoutDelete;
    private ImageView docTypeIcon;
    private TextView docTypeText;
    private String docName = ""; //文档名称
    private List<String> imagePaths = new ArrayList<>(); // 图片列表
    private File pdfDir = new File(AppPaths.scanDir);
    /**
     * currentPage follows the pager through onPageSelected and starts at 0; delete and the delete
     * report both act on it.
     */
    private int editIndex, currentPage;// 当前编辑图片位置
    private boolean isReEdit;// 是否重新编辑
    private int docTypeIndex = 0;
    private TextView pageIndicator;
    private ScanConfigEntity scanConfig;
    /**
     * Used wherever docName is still empty, both as the rename dialog prefill and as the name the
     * save thread assigns.
     */
    private String defaultDocName = FileUtils.getDefaultFileName();
    /**
     * Written on the save worker thread and read in the runOnUiThread callback that the thread
     * posts afterwards.
     */
    private String outputFilePath; // 转换后的文件地址


    /**
     * Finds a helper class by name, calls its static getInstance, then uploadStatusChanged with
     * the page count, the fixed value 70, the type label and the status; any exception, such as a
     * missing class or method, is printed and swallowed.
     */
    private void reportUploadStatus(int docPage, String docType, String scanStatus) {
        try {
            Class<?> dataUploadHelperClass = Class.forName("com.mi.print.Utils.dataupload.DataUploadHelper");

            Method getInstanceMethod = dataUploadHelperClass.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);

            Method uploadMethod = dataUploadHelperClass.getMethod("uploadStatusChanged", new Class[]{int.class, int.class, String.class, String.class});
            uploadMethod.setAccessible(true);
            Object dataUploadHelper = getInstanceMethod.invoke(null);
            uploadMethod.invoke(dataUploadHelper, new Object[]{docPage, 70, docType, scanStatus});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储PDF
     *
     * @param figPath 图片路径
     */
    private void createPdfFromPath(String docName, final String figPath) {
        // Wraps the single path in a list so the multi-image PDF path can be reused.
        List<String> list = new ArrayList<>();
        list.add(figPath);
        createPdfInSaveDir(docName, list);
    }

    /**
     * Writes every readable image in figList into one PDF at the path FileUtils.buildFilePath
     * builds from filePath and docName, then asks the media scanner to index it; if the output
     * stream cannot be opened it returns without writing anything.
     */
    private void createPdf(String filePath, String docName, List<String> figList) {
        //create if file doesn't exist
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
            Log.i(TAG, "Pdf Directory created");
        }

        //Build output path
        String pdfPath = FileUtils.buildFilePath(filePath, docName, "pdf");
        File file = new File(pdfPath);
        // Creating pdf
        k document = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Document created with all four margin values set to zero; its size values are read once
        // and used to scale every image in the loop.
        document = new k(i0.a, 0.0F, 0.0F, 0.0F, 0.0F);
        float pdfWidth = document.i().D();
        float pdfHeight = document.i().y();
        try {
            s3.a(document, fos);
            document.a();
            document.b();

            //Add all images
            for (String imgPath : figList) {
                document.b();

                t ft = null;
                // An image that fails to load leaves ft null and is skipped, so the remaining
                // images are still added.
                try {
                    ft = t.a(imgPath);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (ft == null) {
                    continue;
                }
                //Resize image bounds
                final float imgWidth = ft.D();
                final float imgHeight = ft.y();
                // The smaller of the two ratios is chosen so both sides fit, e.g. pdfWidth 600
                // over imgWidth 1200 gives 0.5 and pdfHeight 800 over imgHeight 1000 gives 0.8, so
                // ratio is 0.5 and 50 is passed below.
                float ratio;
                float hRatio = pdfWidth / imgWidth;
                float vRatio = pdfHeight / imgHeight;
                if (hRatio < vRatio) {
                    ratio = hRatio;
                } else {
                    ratio = vRatio;
                }
                ft.k(ratio * 100);
                ft.d(5);

                Logger.debug(TAG, "createPdf: image Width" + ft.D());
                Logger.debug(TAG, "createPdf: image Height" + ft.y());

                //add to the page
                document.a((m) ft);
            }

        } catch (l e) {
            e.printStackTrace();
        }
        document.close();

        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so it shows
        // up in other apps.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));

    }

    private void createPdfInSaveDir(String docName, List<String> figList) {
        createPdf(saveDir, docName, figList);
    }

    /**
     * 添加页面
     */
    private void addPage() {
        // With 20 or more pages a hint is shown and no scan is started.
        if (imagePaths.size() >= 20) {
            showHintText("最多扫描20张");
            return;
        }

        // Saves the edited image first, so the list passed to the scan activity holds the saved
        // copy at editIndex.
        saveEditedImage();

        Intent scanAgainActivityIntent = new Intent();
        scanAgainActivityIntent.putExtra("type", 1);

        ScanConfigEntity config = new ScanConfigEntity();
        config.setPaths(imagePaths);
        // editIndex equal to the current size makes the next screen's loadIntentData append the
        // new scan after the last page.
        config.setEditIndex(imagePaths.size());
        config.setScanMode(scanConfig.getScanMode());
        // The name is only forwarded once the user has set one; otherwise the next screen falls
        // back to its own default.
        if (!docName.isEmpty()) config.setName(docName);

        scanAgainActivityIntent.putExtra("intent_key_scan_config", config);

        // Started by class name without finishing this activity, so it stays on the stack.
        scanAgainActivityIntent.setClassName(this, "com.mi.print.activity.scan.ScanActivity");
        startActivity(scanAgainActivityIntent);
    }

    private void showRemovePageDialog() {
        Logger.logWindowEvent(activityRegistry, "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_REMOVE_DIALOG", SaveSetActivity.class.getName());
        CircleDialog.Builder builder = null;
        String posMsg = null;
        OnClickListener posOnClickListener = null;

        // 最后一页
        if (isSinglePage()) {
            builder = new CircleDialog.Builder(this);
            builder.setText(getString(R.string.save_cancel_sub));
            builder.configText(new ConfigText() {
                @Override
                public void onConfig(TextParams params) {
                    params.height = 210;
                    params.padding = new int[]{108, 75, 108, 75};
                }
            });

            // negBtn 确认
            builder.setNegative(getString(R.string.button_discard), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG_CONFIRM");
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CONFIRM", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                    reportScanJobDeleted();
                    ActivityLifecycleBinder.getInstance().finishAll();// 清空堆栈， 返回首页
                }
            });
            // posBtn 取消
            posMsg = getString(R.string.button_continue);
            posOnClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG_CANCEL");
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CANCEL", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                }
            };

        } else {
            // 删除
            builder = new CircleDialog.Builder(this);
            builder.setText(getString(R.string.page_delete_sub));
            builder.configText(new ConfigText() {
                @Override
                public void onConfig(TextParams params) {
                    params.height = 210;
                    params.padding = new int[]{108, 75, 108, 75};
                }
            });
            // negBtn 确认
            builder.setNegative(getString(R.string.button_delete), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CONFIRM", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                    reportScanJobDeleted();
                    // editIndex is kept on its image: e.g. editIndex 3 with currentPage 1 becomes
                    // 2 after the removal; if the edited page itself is removed, the flag is set
                    // instead.
                    isEditingLastPage = isEditingLastPage || (editIndex == currentPage);
                    if (editIndex > currentPage) editIndex--;
                    // currentPage is an int, so List.remove(int) removes by index rather than by
                    // value.
                    imagePaths.remove(currentPage);
                    pageAdapter.setData(imagePaths);
                    pageAdapter.notifyDataSetChanged();
                    pageIndicator.setText((currentPage + 1) + "/" + pageAdapter.getCount());
                }
            });
            // posBtn 取消
            posMsg = getString(R.string.button_keep);
            posOnClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CANCEL", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                }
            };
        }

        // Both branches only fill builder, posMsg and posOnClickListener; the positive button and
        // show are shared.
        builder.setPositive(posMsg, posOnClickListener);
        builder.show();
    }

    /**
     * 处理Intent传值
     */
    private void loadIntentData() {
        imagePath = getIntent().getStringExtra("imagePath");
        Logger.debug("imagePath", imagePath);

        if (getIntent().hasExtra("intent_key_scan_config")) {
            scanConfig = getIntent().getParcelableExtra("intent_key_scan_config");
        }

        // Falls back to an empty config when the extra is missing or null.
        if (scanConfig == null) scanConfig = new ScanConfigEntity();

        imagePaths = scanConfig.getPaths();
        docName = scanConfig.getName();
        isReEdit = scanConfig.isReEdit();
        editIndex = scanConfig.getEditIndex();

        //重新编辑
        if (isReEdit) {
            imagePaths.set(editIndex, imagePath);
        } else {
            imagePaths.add(editIndex, imagePath);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // 标题栏 返回
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK");
                // The title bar back button goes through the same confirm dialog as the system
                // back key.
                onBackPressed();
            }
        });

        /* 标题栏 标题 */
        TextView titleTv = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleTv.setText(getString(R.string.save_preview_title));

        /* 标题栏 保存 */
        titleBarNext = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        // Passes this activity, whose onClick handles the title_bar_next id, together with the
        // value 2000.
        titleBarNext.setOnClickListener(new DebounceClickListener(this, 2000));
        nextIcon = (ImageView) getActivity().findViewById(R.id.iv_next);
        nextIcon.setImageResource(R.drawable.selector_save);
    }

    private boolean isSinglePage() {
        return imagePaths.size() == 1;
    }

    /**
     * Copies imagePath to a timestamped JPG in the temp folder and, if the edited page is still in
     * the list, puts that copy at editIndex.
     */
    private void saveEditedImage() {
        if (!isImageSaved) {
            String fileTimeStr = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String outputPath = AppPaths.tempDir + fileTimeStr + ".jpg";
            FileUtils.copyImage(getActivity(), imagePath, outputPath, false);
            // 编辑的页面仍在列表中时，替换为保存后的图片
            if (!isEditingLastPage && editIndex < imagePaths.size()) {
                imagePaths.remove(editIndex);
                imagePaths.add(editIndex, outputPath);
            }
            // Set even when the copy was not placed in the list, so later calls never copy again.
            isImageSaved = true;
        }
    }

    /**
     * Reports the deletion of currentPage through the same reflective helper; called before the
     * page is removed, so currentPage still names the removed page.
     */
    private void reportScanJobDeleted() {
        try {
            Class<?> dataUploadHelperClass = Class.forName("com.mi.print.Utils.dataupload.DataUploadHelper");

            Method getInstanceMethod = dataUploadHelperClass.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);

            Method deleteMethod = dataUploadHelperClass.getMethod("scanJobDelete", new Class[]{int.class});
            deleteMethod.setAccessible(true);
            Object dataUploadHelper = getInstanceMethod.invoke(null);
            deleteMethod.invoke(dataUploadHelper, currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observeInstallEvents() {
        statusBarHelper.applyStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    @Override
    public void onBackPressed() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setText(getString(R.string.giveup_scan_sub));
        builder.configText(new ConfigText() {
            @Override
            public void onConfig(TextParams params) {
                params.height = 210;
                params.padding = new int[]{108, 75, 108, 75};
            }
        });
        // negBtn 放弃扫描
        builder.setNegative(getString(R.string.button_discard), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current page count and visible type label with the status
                // "Cancelled".
                reportUploadStatus(imagePaths.size(), docTypeText.getText().toString(), "Cancelled");
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK_ALERT_GIVEUP");
                ActivityLifecycleBinder.getInstance().finishAll();// 清空堆栈， 返回首页
            }
        });
        // posBtn 继续扫描
        builder.setPositive(getString(R.string.button_continue), new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK_ALERT_CANCEL");
            }
        });
        builder.show();
    }


    @Override
    public void onClick(View v) {
        // The screen location is only used for the save tap log.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int viewId = v.getId();
        if (viewId == R.id.title_bar_next) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_SAVE");
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_SAVE", SaveSetActivity.class.getName(), (float) location[0], (float) location[1]);
            reportUploadStatus(imagePaths.size(), docTypeText.getText().toString(), "Complete");
            // The dialog stays up and the save button stays disabled until the UI-thread callback
            // at the end of the worker thread.
            loadingDialog.show();
            titleBarNext.setEnabled(false);
            // File writing runs off the main thread; docName and imagePaths are changed on this
            // thread too.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (docName.equals("")) {
                        docName = defaultDocName;
                    }
                    if (isSinglePage()) {
                        if (docTypeIndex == 1) {

                            // docTypeIndex 1 is JPG, following the order of docTypeIcons. A single
                            // JPG is exported from imagePath, the edited image, unless that page
                            // was deleted; then imagePaths.get(0) is used, as in the PDF
                            // branch. Paths are joined by plain
                            // concatenation, so saveDir must already end with a separator.
                            String jpgFilePath = saveDir + docName + ".jpg";
                            FileUtils.exportImage(SaveSetActivity.this, isEditingLastPage ? imagePaths.get(0) : imagePath, jpgFilePath);
                            outputFilePath = jpgFilePath;
                        } else {
                            // A single page saved as PDF goes to saveDir through
                            // createPdfInSaveDir.
                            createPdfFromPath(docName, imagePaths.get(0));
                            outputFilePath = saveDir + docName + ".pdf";
                        }
                    } else {
                        // 编辑的页面未被删除时，用原图替换该页
                        List<String> jpgFilePathList = new ArrayList<>();
                        // For several pages, the page at editIndex is set back to imagePath unless
                        // it was deleted or the index is past the end.
                        if (!(isEditingLastPage || editIndex >= imagePaths.size())) {
                            imagePaths.remove(editIndex);
                            imagePaths.add(editIndex, imagePath);
                        }

                        if (docTypeIndex == 1) {
                            // Each page is exported as a numbered JPG starting at 1, e.g.
                            // name(1).jpg and name(2).jpg for two pages.
                            for (int i = 0; i < imagePaths.size(); i++) {

                                String jpgFilePath = saveDir + docName + "(" + (i + 1) + ").jpg";
                                FileUtils.exportImage(SaveSetActivity.this, imagePaths.get(i), jpgFilePath);
                                jpgFilePathList.add(jpgFilePath);
                            }

                            // A PDF of all pages is also built in the temp folder, and that PDF
                            // path is the one returned as the result.
                            createPdf(AppPaths.tempDir, docName, imagePaths);
                            outputFilePath = AppPaths.tempDir + docName + ".pdf";
                        } else {
                            createPdfInSaveDir(docName, imagePaths);
                            outputFilePath = saveDir + docName + ".pdf";
                        }
                    }
                    // Dialog, result and button state are touched on the UI thread; dismiss is
                    // guarded so a failure there still lets the result be set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("filePath", outputFilePath);
                            setResultWithData(intent, activityStack.getActivities());

                            titleBarNext.setEnabled(true);
                        }
                    });
                }
            }
            ).start();

        } else if (viewId == R.id.ll_document_name) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_RENAME_MORE");
            Logger.logWindowEvent(activityRegistry, "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_NAMED_DOC_DIALOG", SaveSetActivity.class.getName());
            // The dialog is prefilled with the current name, or the default name if none is set
            // yet.
            String str = !docName.equals("") ? docName : defaultDocName;
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.setTitle(getString(R.string.doc_name_title));
            builder.setInputHeight(150);
            builder.setInputText(str);
            builder.setInputHint(str);
            builder.setInputCounter(40);

            // negBtn
            builder.setNegative(getString(R.string.button_cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_NAMED_DIALOG_CANCEL");
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CANCEL", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                }
            });
            //posBtn
            builder.setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener() {
                @Override
                public void onClick(String text, View v) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_NAMED_DIALOG_CONFIRM");
                    Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CONFIRM", SaveSetActivity.this.getClass().getName(), -1.0F, -1.0F);
                    // An empty input keeps the previous name and only shows a hint.
                    if (!text.equals("")) {
                        docName = text;
                    } else {
                        showHintText(getString(R.string.toast_name));
                    }
                }
            });
            // 80 equals Gravity.BOTTOM in Android.
            builder.setGravity(80);// 设置dialog的位置
            builder.show();

        } else if (viewId == R.id.ll_document_type) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG");
            Logger.logWindowEvent(activityRegistry, "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_TYPE_DOC_DIALOG", SaveSetActivity.class.getName());
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            // docTypeIndex is passed as the preselected item; picking one updates label, icon and
            // docTypeIndex together.
            builder.setItems(docTypes, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventTracker.trackEvent(getActivity(), position == 0 ? "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_PDF" :
                            "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_JPG");
                    docTypeText.setText(docTypes[position]);
                    docTypeIcon.setImageResource(docTypeIcons[position]);
                    docTypeIndex = position;
                }
            }, docTypeIndex);

            // negBtn
            builder.setNegative(getString(R.string.button_cancel), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_CANCEL");
                }
            });
            builder.show();

        } else if (viewId == R.id.ll_add_page) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_ADD_MORE");
            Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_SNAP_AND_SAVE_ADD_MORE", SaveSetActivity.class.getName(), -1.0F, -1.0F);
            addPage();

        } else if (viewId == R.id.ll_delete) {
            EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG");
            showRemovePageDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_set);
        // Output goes to the internal or external scan folder depending on AppPaths.useScanDir.
        saveDir = AppPaths.useScanDir ? AppPaths.scanDir : AppPaths.externalScanDir;
        // Must run before the adapter is created below, since the adapter is built over
        // imagePaths.
        loadIntentData();
        initTitleBar();
        docTypes = getResources().getStringArray(R.array.document_types);

        TextView documentName = (TextView) getActivity().findViewById(R.id.document_name);
        docTypeText = (TextView) getActivity().findViewById(R.id.document_type);
        layoutDocName = (LinearLayout) getActivity().findViewById(R.id.ll_document_name);
        layoutDocType = (LinearLayout) getActivity().findViewById(R.id.ll_document_type);
        layoutAddPage = (LinearLayout) getActivity().findViewById(R.id.ll_add_page);
        layoutDelete = (LinearLayout) getActivity().findViewById(R.id.ll_delete);
        docTypeIcon = (ImageView) getActivity().findViewById(R.id.iv_document_type);

        pageIndicator = (TextView) getActivity().findViewById(R.id.tv_page);

        layoutDocName.setOnClickListener(new DebounceClickListener(this));
        layoutDocType.setOnClickListener(new DebounceClickListener(this));
        layoutAddPage.setOnClickListener(new DebounceClickListener(this));
        layoutDelete.setOnClickListener(new DebounceClickListener(this));

        pageViewPager = (VerticalViewPager) getActivity().findViewById(R.id.rv_page_list);
        pageAdapter = new PageAdapter(getActivity(), imagePaths);
        pageViewPager.setAdapter(pageAdapter);
        // The indicator starts at page 1 and is hidden when there are fewer than two pages.
        pageIndicator.setText(1 + "/" + pageAdapter.getCount());
        if (imagePaths != null && imagePaths.size() < 2) {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        pageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps currentPage in step with the pager so delete and its report act on the
                // visible page.
                currentPage = arg0;
                pageIndicator.setText((currentPage + 1) + "/" + pageAdapter.getCount());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with onPageStart in onResume to bracket the time this screen is visible.
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_SCAN_PREVIEW");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The add-page row is enabled again each time the activity comes back to the foreground.
        layoutAddPage.setEnabled(true);

        EventTracker.onPageStart("GINGER_PAGE_EVENT_SCAN_PREVIEW");
    }
}
