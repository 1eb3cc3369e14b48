/*
 * Shows the scanned pages in a vertical pager and lets the user rename the document, choose PDF or
 * JPG output, add another scan, delete a page, and save. initData puts the incoming image into the
 * page list carried by the scan config, at the index stored in its resolution field, either
 * replacing or inserting. The adapter, the delete dialog and the save thread then all work on that
 * list. Saving runs on a worker thread that copies JPGs or builds PDFs with PdfBox, then returns
 * to the UI thread to start the next screen with the saved path. editIndex, selectedPage and
 * pageDeleted track which entry holds the freshly scanned image as pages are removed, and status
 * and job deletion go to a helper looked up by reflection.
 */
package com.gallanor.ginger.common.activity.scan;

import com.gallanor.ginger.common.entity.StartActivityEntity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.scan.adapter.PageAdapter;
import com.gallanor.ginger.common.common.ActivityManager;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.entity.ScanConfigEntity;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.VerticalViewPager;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles the clickable rows and the save button in the single onClick, choosing the action by
 * view id.
 */
public class SaveSetActivity extends CommonBaseActivity implements View.OnClickListener {

    private static final String TAG = "SaveSetActivity";
    /**
     * Path of the image just produced by the scan screen, read from the intent in initData; it is
     * the entry placed at editIndex.
     */
    private String imagePath = "";
    /**
     * Indexed by formatIndex in the same order as documentTypes; in the save logic formatIndex 1
     * takes the JPG branch and any other value the PDF branch.
     */
    private int[] documentTypeIcons = new int[]{
            R.drawable.selector_document_type_pdf,
            R.drawable.selector_document_type_jpg};
    private String[] documentTypes;
    private String documentName = "";
    /**
     * Reassigned in initData to whatever the config's getImagePaths returns; the adapter, delete
     * dialog and save thread all work on that list.
     */
    private List<String> pagePaths = new ArrayList<>();
    /**
     * Committed output format; pendingFormatIndex holds the choice while the type dialog is open,
     * so cancelling leaves formatIndex unchanged.
     */
    private int formatIndex = 0;
    private int pendingFormatIndex = 0;
    /**
     * Computed once when the activity object is created; used whenever documentName is empty, both
     * to prefill the rename dialog and when saving.
     */
    private String defaultName = FileUtils.generateTimestampFileName();

    private FrameLayout titleBarNext;
    private ImageView nextIcon;

    private TextView documentNameView;
    private TextView documentTypeView;
    private TextView pageCountView;

    private LinearLayout documentNameLayout;
    private LinearLayout documentTypeLayout;
    private LinearLayout addPageLayout;
    private LinearLayout deleteLayout;

    private ImageView placeholderIcon;
    private ImageView documentTypeIcon;


    private VerticalViewPager pageViewPager;
    private PageAdapter pageAdapter;

    private ScanConfigEntity scanConfig;
    /**
     * Position in pagePaths of the freshly scanned image, taken from the config's resolution and
     * shifted down when an earlier page is deleted.
     */
    private int editIndex;
    /**
     * Set after the first copy in saveImageToFile so repeated add-page taps do not copy the image
     * again.
     */
    private boolean imageSaved;
    /**
     * True when the most recent delete removed the page at editIndex, which stops later code from
     * overwriting whatever page now sits at that index.
     */
    private boolean pageDeleted;
    private boolean isReplace;
    /**
     * Pager position currently shown; starts at 0 and is the page the delete dialog removes.
     */
    private int selectedPage;
    private String saveDirectory;
    /**
     * Written on the save thread and read in the runOnUiThread block; null when PDF creation
     * failed or the target name already existed.
     */
    private String savedFilePath;

    /**
     * Allows at most 20 pages: with 20 already present only a toast is shown. Otherwise the
     * current image is copied to the image directory first, then a fresh config is sent to the
     * scan screen.
     */
    private void addPage() {
        if (pagePaths.size() < 20) {
            saveImageToFile();
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            ScanConfigEntity saveScanConfig = new ScanConfigEntity();
            saveScanConfig.setImagePaths(pagePaths);
            // The resolution field carries the insertion index that initData reads back as
            // editIndex; with 3 pages it is 3, i.e. just after the last page.
            saveScanConfig.setResolution(pagePaths.size());
            saveScanConfig.setPageCount(scanConfig.getPageCount());
            // An empty name is not copied, so the new config keeps whatever name it was
            // constructed with.
            if (!documentName.isEmpty()) {
                saveScanConfig.setScanName(documentName);
            }
            intent.putExtra("intent_key_scan_config", saveScanConfig);
            intent.setClassName(this, "com.gallanor.ginger.activity.scan.ScanActivity");
            startActivity(intent);
        } else {
            showToast(R.string.toast_maximum_scans_exceeded);
        }
    }

    /**
     * Builds one A4 page per image path and saves the document; returns the saved path, or null
     * after a toast if the file already exists or an IOException occurs.
     */
    private String savePdf(boolean isSavePhotoManage, String pdfName, List<String> paths) {
        PDFBoxResourceLoader.init(this);
        // isSavePhotoManage picks the shared image directory instead of saveDirectory; the name
        // always gets a .pdf suffix.
        String savePath = (isSavePhotoManage ? (ExternalPathManager.getInstance().getImageDirPath() + File.separator) : saveDirectory)
                + File.separator + pdfName + ".pdf";
        File file = new File(savePath);
        // Existing files are never overwritten; the caller receives null and has to cope with it.
        if (file.exists()) {
            showToast(R.string.file_name_exist);
            return null;
        }
        PDDocument document = new PDDocument();
        LogUtils.log("savePdf path = " + savePath);
        try {
            for (int i = 0; i < paths.size(); i++) {
                // PDRectangle.A4 is about 595 by 842 points, the size logged below.
                PDPage page = new PDPage(PDRectangle.A4);
                LogUtils.log(" page.getMediaBox().getWidth() = " + page.getMediaBox().getWidth()
                        + " page.getMediaBox().getHeight() = " + page.getMediaBox().getHeight());
                document.addPage(page);
                PDPageContentStream contentStream = new PDPageContentStream(document, page);
                Bitmap bitmap;
                try {
                    InputStream fis = new FileInputStream(paths.get(i));
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    // Encodes the decoded bitmap as JPEG at quality 0.9 inside the PDF.
                    PDImageXObject ximage = JPEGFactory.createFromImage(document, bitmap, 0.9f);
                    // Draws from the origin across the whole media box, so each image is stretched
                    // to A4 regardless of its own aspect ratio.
                    contentStream.drawImage(ximage, 0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                } finally {
                    // The content stream is closed even when decoding or drawing throws, before
                    // the exception reaches the outer catch.
                    contentStream.close();
                }
                // Recycling each bitmap once its page is drawn frees image memory page by page
                // instead of holding up to 20 bitmaps.
                bitmap.recycle();
            }
            document.save(savePath);
        } catch (IOException e) {
            LogUtils.log("e = " + e.getMessage());
            showToast(getString(R.string.toast_generate_pdf_error));
            return null;
        } finally {
            try {
                document.close();
            } catch (IOException e) {
                LogUtils.log("e = " + e.getMessage());
            }
        }
        return savePath;
    }

    /**
     * With one page, deleting means abandoning the whole scan; with more pages, only the selected
     * page is removed.
     */
    private void showDeletePageDialog() {
        if (isSinglePage()) {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.save_cancel_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    })
                    .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG_CONFIRM");
                            // Reports the job deletion and then finishes every activity tracked by
                            // ActivityManager, leaving the scan flow.
                            deleteScanJob();
                            ActivityManager.getInstance().finishAllActivities();
                        }
                    })
                    .setPositive(getString(R.string.button_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG_CANCEL");
                        }
                    })
                    .show();
        } else {
            new CircleDialog.Builder(this)
                    .setText(getString(R.string.page_delete_sub))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    }).setNegative(getString(R.string.button_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteScanJob();
                    // Records whether the removed page is the new scan so the save and add-page
                    // paths stop replacing entries at editIndex.
                    pageDeleted = (editIndex == selectedPage);
                    // Keeps editIndex on the same image: with pages [a,b,c], editIndex 2 and page
                    // 0 deleted, c moves to index 1 and editIndex becomes 1.
                    if (editIndex > selectedPage) {
                        editIndex--;
                    }
                    pagePaths.remove(selectedPage);
                    // The adapter is reloaded from the shortened list before notifying, so the
                    // pager redraws with the new count.
                    pageAdapter.loadImages(pagePaths);
                    pageAdapter.notifyDataSetChanged();
                    pageCountView.setText((selectedPage + 1) + "/" + pageAdapter.getCount());
                }
            }).setPositive(getString(R.string.button_keep), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    private boolean isSinglePage() {
        return pagePaths.size() == 1;
    }

    /**
     * Copies the scanned image once into the image directory, under a name built from the current
     * time to the second, and points the editIndex entry at that copy.
     */
    private void saveImageToFile() {
        if (!imageSaved) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = dateFormat.format(new Date());
            String filePath = (ExternalPathManager.getInstance().getImageDirPath() + File.separator) + timeStamp + ".jpg";
            FileUtils.copyFileWithScanOption(activity(), imagePath, filePath, false);
            // Skipped when the new scan was deleted, and guarded against an editIndex that now
            // lies past the end of the list.
            if (!pageDeleted && editIndex < pagePaths.size()) {
                pagePaths.remove(editIndex);
                pagePaths.add(editIndex, filePath);
            }
            imageSaved = true;
        }
    }

    /**
     * Back never closes the screen directly; it asks for confirmation, and only the discard button
     * reports a Cancelled status and ends all tracked activities.
     */
    @Override
    public void onBackPressed() {

        new CircleDialog.Builder(this)
                .setText(getString(R.string.scanned_abandon_confirm_txt))
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 210;
                        params.padding = new int[]{108, 75, 108, 75};
                    }
                })
                .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the current page count and the visible type label along with the
                        // Cancelled status.
                        uploadStatus(pagePaths.size(), documentTypeView.getText().toString(), "Cancelled");
                        MobclickAgentUtils.logTapEvent(
                                activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK_ALERT_GIVEUP"
                        );

                        ActivityManager.getInstance().finishAllActivities();
                    }
                }).setPositive(getString(R.string.button_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentUtils.logTapEvent(
                        activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK_ALERT_CANCEL"
                );
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (v.getId() == R.id.title_bar_next) {
            MobclickAgentUtils.logTapEvent(
                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_SAVE"
            );
            // The Complete status is sent before the save work starts, so it goes out even if
            // saving later fails.
            uploadStatus(pagePaths.size(), documentTypeView.getText().toString(), "Complete");
            // The loading dialog and the disabled save button stay until the UI-thread block at
            // the end of the save runs.
            loadingDialog.show();
            titleBarNext.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An empty name, including one confirmed empty in the rename dialog, falls
                    // back to defaultName.
                    if (documentName.equals("")) {
                        documentName = defaultName;
                    }
                    if (isSinglePage()) {
                        if (formatIndex == 1) {
                            // A single-page JPG is copied from the one remaining entry in
                            // pagePaths.
                            String path = saveDirectory + File.separator + documentName + ".jpg";
                            FileUtils.copyFileAndScan(SaveSetActivity.this, pagePaths.get(0), path);
                            savedFilePath = path;
                        } else {
                            // A single page saved as PDF always goes to saveDirectory via
                            // savePdfSingle.
                            savedFilePath = savePdfSingle(documentName, pagePaths.get(0));
                        }
                    } else {
                        List<String> paths = new ArrayList<>();
                        // Puts the original scanned image back at editIndex, replacing any copy
                        // saveImageToFile stored there, unless that page was deleted.
                        if (!pageDeleted && editIndex < pagePaths.size()) {
                            pagePaths.remove(editIndex);
                            pagePaths.add(editIndex, imagePath);
                        }
                        if (formatIndex == 1) {
                            for (int i = 0; i < pagePaths.size(); i++) {
                                // Names follow page order: for a document called Scan with three
                                // pages the copies are Scan(1).jpg, Scan(2).jpg and Scan(3).jpg.
                                String path = saveDirectory + File.separator + documentName + "(" + (i + 1) + ")" + ".jpg";
                                FileUtils.copyFileAndScan(SaveSetActivity.this, pagePaths.get(i), path);
                                paths.add(path);
                            }
                            // After the numbered copies, a PDF of the same pages is written to the
                            // image directory, and its path, not a JPG path, becomes
                            // savedFilePath.
                            savedFilePath = savePdf(true, documentName, pagePaths);
                        } else {
                            // PDF output goes to saveDirectory; a null result means the name
                            // already existed or writing failed.
                            savedFilePath = savePdf(false, documentName, pagePaths);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissing is wrapped so that an exception from the dialog cannot
                            // stop the next screen from starting.
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("filePath", savedFilePath);
                            // When the caller passed a target entity, its getPackageName value is
                            // used as the class name to start; filePath is passed even when null.
                            StartActivityEntity target = getIntent().getParcelableExtra("start_activity_entity");
                            if (target != null) {
                                intent.setClassName(activity(), target.getPackageName());
                            }
                            startActivity(intent);
                            titleBarNext.setEnabled(true);
                        }
                    });
                }
            }).start();
        } else if (v.getId() == R.id.ll_document_name) {
            MobclickAgentUtils.logTapEvent(
                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_RENAME_MORE"
            );
            // Prefills with the chosen name or the default; input is limited by a counter of 40
            // and filtered, with a toast when the filter reports an error.
            String name = !documentName.equals("") ? documentName : defaultName;
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.button_doc_name))
                    .setInputHeight(150)
                    .setInputText(name)
                    .setInputHint(name)
                    .setInputCounter(40)
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(
                                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_NAMED_DIALOG_CANCEL"
                            );
                        }
                    })
                    .configInput(new ConfigInput() {
                        @Override
                        public void onConfig(InputParams params) {
                            params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                                @Override
                                public void onFilter(boolean error) {
                                    if (error) {
                                        showToast(R.string.error_character_txt);
                                    }
                                }
                            });
                        }
                    })
                    .setPositiveInput(getString(R.string.button_confirm), new OnInputClickListener() {
                        @Override
                        public void onClick(String input, View v) {
                            MobclickAgentUtils.logTapEvent(
                                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_NAMED_DIALOG_CONFIRM"
                            );
                            // The confirmed text is stored as given; an empty string makes the
                            // save fall back to defaultName.
                            documentName = input;
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else if (v.getId() == R.id.ll_document_type) {

            // Resetting here drops any choice left over from a previously cancelled dialog.
            pendingFormatIndex = formatIndex;
            MobclickAgentUtils.logTapEvent(
                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG"
            );
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.doc_format_sub))
                    .setItems(TitleChoiceLine.toList(documentTypes), new SingleChoiceProcessor(formatIndex) {
                        @Override
                        public void onItemSelectChanged(int position) {
                            pendingFormatIndex = position;
                        }
                    }).setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatIndex = pendingFormatIndex;
                    if (formatIndex == 0) {
                        MobclickAgentUtils.logTapEvent(
                                activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_PDF"
                        );
                    } else {
                        MobclickAgentUtils.logTapEvent(
                                activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_JPG"
                        );
                    }
                    // Label and icon are both indexed by formatIndex, so documentTypes and
                    // documentTypeIcons must keep the same order.
                    documentTypeView.setText(documentTypes[formatIndex]);
                    documentTypeIcon.setImageResource(documentTypeIcons[formatIndex]);
                }
            }).setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentUtils.logTapEvent(
                            activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_TYPE_DIALOG_CANCEL"
                    );
                }
            }).show();
        } else if (v.getId() == R.id.ll_add_page) {
            MobclickAgentUtils.logTapEvent(
                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_ADD_MORE"
            );
            addPage();
        } else if (v.getId() == R.id.ll_delete) {
            MobclickAgentUtils.logTapEvent(
                    activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_REMOVE_DIALOG"
            );
            showDeletePageDialog();
        }
    }

    /**
     * initData has to run before the adapter is built, because the adapter is given the pagePaths
     * list that initData fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_set);
        saveDirectory = Common.useSharedStorage ?
                ExternalPathManager.getInstance().getScannedPrinterDir() :
                ExternalPathManager.getInstance().getScannedPrinterDir();
        initData();
        initTitleBar();
        documentTypes = getResources().getStringArray(R.array.document_types);
        documentNameView = activity().findViewById(R.id.document_name);
        documentTypeView = activity().findViewById(R.id.document_type);
        documentNameLayout = activity().findViewById(R.id.ll_document_name);
        documentTypeLayout = activity().findViewById(R.id.ll_document_type);
        addPageLayout = activity().findViewById(R.id.ll_add_page);
        deleteLayout = activity().findViewById(R.id.ll_delete);
        documentTypeIcon = activity().findViewById(R.id.iv_document_type);
        pageCountView = activity().findViewById(R.id.tv_page);
        // Each row routes its taps through DelayedClickListener into onClick.
        documentNameLayout.setOnClickListener(new DelayedClickListener(this));
        documentTypeLayout.setOnClickListener(new DelayedClickListener(this));
        addPageLayout.setOnClickListener(new DelayedClickListener(this));
        deleteLayout.setOnClickListener(new DelayedClickListener(this));

        pageViewPager = activity().findViewById(R.id.rv_page_list);
        pageAdapter = new PageAdapter(activity(), pagePaths);
        pageViewPager.setAdapter(pageAdapter);
        // The pager starts at its first page, matching selectedPage's initial 0.
        pageCountView.setText("1/" + pageAdapter.getCount());
        // With a single page the counter is made invisible but still keeps its space in the
        // layout.
        if (pagePaths != null && pagePaths.size() < 2) {
            pageCountView.setVisibility(View.INVISIBLE);
        }
        pageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking the position here is what tells the delete dialog and deleteScanJob
                // which page is shown.
                selectedPage = position;
                pageCountView.setText((selectedPage + 1) + "/" + pageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page timing begun in onResume under the same key.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_PREVIEW");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Add page is enabled again each time the screen returns to the foreground.
        addPageLayout.setEnabled(true);
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_PREVIEW");
    }

    /**
     * Reads the new image path and the scan config, creating an empty config when none is sent,
     * then places the image into the page list.
     */
    private void initData() {
        imagePath = getIntent().getStringExtra("imagePath");
        LogUtils.logTagged("imagePath", imagePath);
        if (getIntent().hasExtra("intent_key_scan_config")) {
            scanConfig = getIntent().getParcelableExtra("intent_key_scan_config");
        }
        if (scanConfig == null) {
            scanConfig = new ScanConfigEntity();
        }
        pagePaths = scanConfig.getImagePaths();
        documentName = scanConfig.getScanName();
        // isAutoCrop is read as the replace flag and resolution as the page index, matching how
        // addPage fills a config.
        isReplace = scanConfig.isAutoCrop();
        editIndex = scanConfig.getResolution();
        // Either replace the page being edited or insert the new scan at that position
        if (isReplace) {
            // set needs editIndex below the list size and add needs it at most equal to the size;
            // otherwise an IndexOutOfBoundsException is thrown during onCreate.
            pagePaths.set(editIndex, imagePath);
        } else {
            pagePaths.add(editIndex, imagePath);
        }
    }

    /**
     * Return goes through onBackPressed so the confirm dialog is shown, and the next button is
     * turned into the save button with its own icon.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentUtils.logTapEvent(
                        activity(), "GINGER_TAP_EVENT_SNAP_SCGINGER_BACK"
                );
                onBackPressed();
            }
        });
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(getString(R.string.save_preview_title));
        titleBarNext = activity().findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        titleBarNext.setOnClickListener(new DelayedClickListener(this, 2000));
        nextIcon = activity().findViewById(R.id.iv_next);
        nextIcon.setScaleType(ImageView.ScaleType.CENTER);
        nextIcon.setImageResource(R.drawable.selector_save);
    }

    /**
     * Wraps one image path in a list so savePdf can write a one-page PDF into saveDirectory.
     */
    private String savePdfSingle(String pdfName, String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        return savePdf(false, pdfName, paths);
    }


    // Reports the scan status through the upload helper, looked up by reflection; failures are only logged
    private void uploadStatus(int pageCount, String revents, String stype) {
        try {
            String strClazz = "com.mi.print.Utils.dataupload.DataUploadHelper";
            String strMethodGetInstance = "getInstance";
            String strMethodUpload = "uploadStatusChanged";
            Class<?> cls = Class.forName(strClazz);
            Method methodGetInstance = cls.getMethod(strMethodGetInstance);
            methodGetInstance.setAccessible(true);
            Method methodUpload = cls.getMethod(strMethodUpload, int.class, int.class, String.class, String.class);
            methodUpload.setAccessible(true);
            // Argument order matches the looked-up signature int, int, String, String; the second
            // value is the constant 70.
            Object[] args = new Object[]{pageCount, 70, revents, stype};
            // getInstance is invoked with a null receiver, which works for a static method; any
            // lookup or call failure ends in the catch.
            methodUpload.invoke(methodGetInstance.invoke(null), args);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the helper, found by reflection, to delete the job for the selected page index; a
     * missing class or method is only printed.
     */
    private void deleteScanJob() {
        try {
            String strClazz = "com.mi.print.Utils.dataupload.DataUploadHelper";
            String strMethodGetInstance = "getInstance";
            String strMethodDelete = "scanJobDelete";
            Class<?> cls = Class.forName(strClazz);
            Method methodGetInstance = cls.getMethod(strMethodGetInstance);
            methodGetInstance.setAccessible(true);
            Method methodDelete = cls.getMethod(strMethodDelete, int.class);
            methodDelete.setAccessible(true);
            // The delete dialog calls this before removing the page, so selectedPage is still the
            // index of the page being removed.
            methodDelete.invoke(methodGetInstance.invoke(null), selectedPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
