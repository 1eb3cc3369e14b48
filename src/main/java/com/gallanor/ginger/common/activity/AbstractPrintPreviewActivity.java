/*
 * Abstract print-preview screen that shows a prepared image and lets the user set color, paper
 * size, paper type, copies and print quality through dialogs, leaving the print step itself to a
 * subclass's onNextAction. onCreate reads the intent extras, binds the views and picks default
 * settings and visible rows from jobType. onResume then loads the source bitmap and its grayscale
 * copy (and, for job type 2, a large and a small sheet built from the image) and shows one of
 * them. Each setting change writes an index field, and color and size changes re-run
 * selectPreviewBitmap and then fitImageToScreen to swap and scale the shown bitmap. The index
 * fields and copies are protected, so a subclass can read the chosen settings.
 */
package com.gallanor.ginger.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.IDPhoto.PhotoSynthesizer;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.MyImageView;
import com.gallanor.ginger.common.widget.preview.PreviewDialogUtils;
import com.gallanor.ginger.common.widget.preview.QualitySettingDialogAdapter;
import com.gallanor.ginger.common.widget.preview.SettingDialogAdapter;
import com.gallanor.ginger.common.widget.preview.SettingParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrintPreviewActivity extends CommonBaseActivity implements View.OnClickListener {

    private static final String TAG = "AbstractPrintPreviewActivity";

    protected String fileName;
    protected String imagePath = "";//预览图路径
    /**
     * Copy of imagePath taken when the extras are read; job type 2 builds its sheets from this
     * path in onResume.
     */
    protected String savedImagePath = "";
    protected String outputPath;
    /**
     * Ranges from 1 to 99 and changes only when the copies dialog is confirmed.
     */
    protected int copies = 1;
    /**
     * Holds the strings 1 to 99 in order, filled in onCreate, so list position p stands for p + 1
     * copies.
     */
    private List<String> Copieslist = new ArrayList<>();
    private int MaxCopies = 99;
    /**
     * Color index that selects the grayscale bitmap in selectPreviewBitmap and onResume; modeZero
     * selects the unconverted one.
     */
    private int modeOne = 1;
    private int modeZero = 0;
    private int modeTwo = 0;
    /**
     * Size index that makes job type 2 show the small sheet instead of the large one; it is row 1,
     * FOUR_X_SIX, in the size dialog.
     */
    private int idPhotoMode = 1;
    protected int colorIndex = 0;//current color mode
    protected int paperTypeIndex = 0;//current paper type
    protected int sizeIndex = 0;//current paper size
    protected int qualityIndex = 1;//current print quality
    private final long MAX_FILE_SIZE = 52428800;//50M = 50*1024*1024

    private boolean busy = false;
    /**
     * Read from the intent with a default of 3; job types 1, 2 and 3 each get their own defaults
     * in onCreate, and type 1 and non-education type 3 reverse the order of the color list.
     */
    protected int jobType;
    /**
     * Chosen from the four bitmaps below by onResume and selectPreviewBitmap; fitImageToScreen may
     * draw a scaled copy but leaves this field unchanged.
     */
    protected Bitmap displayBitmap;
    /**
     * Holds the grayscale conversion of sourceBitmap, which is shown when colorIndex equals
     * modeOne.
     */
    private Bitmap originalBitmap;
    /**
     * Small sheet for job type 2; idPhotoBackBitmap holds its grayscale version.
     */
    private Bitmap idPhotoBitmap;
    private Bitmap idPhotoBackBitmap;
    private Bitmap sourceBitmap;

    protected LoadingDialog loadingDialog;

    private RelativeLayout saveLayout;
    private boolean isSave;
    private boolean isEducation;
    private LinearLayout colorChooseLayout;
    private LinearLayout sizeChooseLayout;
    private LinearLayout paperChooseLayout;
    private LinearLayout copiesChooseLayout;
    private LinearLayout qualityChooseLayout;
    protected CheckBox saveCheckBox;
    private TextView colorText;
    private TextView sizeText;
    private TextView paperText;
    private TextView copiesText;
    private TextView qualityText;
    private TextView saveText;
    private ImageView sizeIcon;
    private ImageView qualityIcon;

    //预览
    private MyImageView previewImage;
    /**
     * Color options in the order the color dialog lists them, rebuilt on each tap of the color
     * row.
     */
    private SettingParams[] currentSettingParams;
    private String[] colorOptions;
    private String[] paperOptions;
    private String[] sizeOptions;
    private String[] qualityOptions;

    protected FrameLayout nextButton;
    /**
     * Copies picked in the scroll dialog but not yet confirmed, so cancelling leaves copies
     * untouched.
     */
    private int pendingCopies;

    /**
     * Wires the title bar: the return button closes the screen, and the next button calls the
     * subclass's onNextAction unless busy is set, then logs a tap event.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        TextView title = activity().findViewById(R.id.title_bar_title);
        title.setText(getString(R.string.print_preview_title));
        nextButton = activity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        ImageView next = activity().findViewById(R.id.iv_next);
        next.setImageResource(R.drawable.selector_print_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While busy, the tap is still recorded for analytics but onNextAction is skipped.
                if (busy) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                onNextAction();
                MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_IDCARD_EDIT_PRINT");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Must run before the jobType switch in onCreate, since every default there depends on these
     * values; a missing jobType extra falls back to 3 and missing flags fall back to false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imagePath");
        savedImagePath = imagePath;
        jobType = intent.getIntExtra("jobType", 3);
        isSave = intent.getBooleanExtra("isSave", false);
        isEducation = intent.getBooleanExtra("intent_key_is_education",false);
    }

    protected abstract void onNextAction();

    /**
     * Runs in onCreate before setContentView; it is protected, so a subclass can override it to
     * adjust the window.
     */
    protected void setupWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
    }

    // for these job types the color options are listed in reverse order
    private int getDisplayColorIndex() {
        int stored = colorIndex;
        // Example: for job type 1, stored index 1 (grayscale) becomes display row 0 and stored 0
        // becomes row 1; setColorIndex applies the same flip in reverse.
        if (jobType == 1 || (jobType == 3 && !isEducation)) {
            return 1 - stored;
        }
        return stored;
    }

    /**
     * Finds the width-to-height ratio by encoding the bitmap to PNG and decoding only its bounds,
     * then passes it to the preview view; for example, 1200 by 1800 pixels gives about 0.667.
     */
    private void applyImageRatio(Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageInByte = baos.toByteArray();

        BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length, options);
        float ratio = (float) options.outWidth / options.outHeight;
        previewImage.setRatio(ratio);
    }

    /**
     * Binds the setting rows and labels; each row's clicks go through a DelayedClickListener built
     * with this activity and 2000, so they reach onClick below. The size row is forced visible
     * here, and onCreate later hides or disables rows per job type.
     */
    private void initView() {
        saveLayout = activity().findViewById(R.id.rl_save);
        colorText = activity().findViewById(R.id.color_choose);
        sizeText = activity().findViewById(R.id.size_choose);
        paperText = activity().findViewById(R.id.paper_choose);
        copiesText = activity().findViewById(R.id.copies_choose);
        qualityText = activity().findViewById(R.id.print_quality_choose);
        saveCheckBox = activity().findViewById(R.id.cb_save);
        saveText = activity().findViewById(R.id.save_text);
        colorChooseLayout = activity().findViewById(R.id.ll_color_choose);
        sizeChooseLayout = findViewById(R.id.ll_size_choose);
        sizeChooseLayout.setVisibility(View.VISIBLE);
        paperChooseLayout = activity().findViewById(R.id.ll_paper_choose);
        copiesChooseLayout = activity().findViewById(R.id.ll_copies_choose);
        qualityChooseLayout = activity().findViewById(R.id.ll_quality_choose);
        colorChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        sizeChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        paperChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        copiesChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        qualityChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        previewImage = activity().findViewById(R.id.print_set_image);
        qualityIcon = activity().findViewById(R.id.iv_quality_icon);
        sizeIcon = activity().findViewById(R.id.iv_size_choose);
    }

    /**
     * Recycles a bitmap that is no longer shown, but never one matching any of the four held
     * bitmaps, so those stay usable when a later setting change selects them again.
     */
    private void recycleIfUnused(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        // sameAs compares configuration, size and pixels rather than identity, and returns false
        // for a null argument, so held bitmaps that are not yet loaded do not block recycling.
        if (bitmap.sameAs(sourceBitmap)
                || bitmap.sameAs(idPhotoBitmap)
                || bitmap.sameAs(originalBitmap)
                || bitmap.sameAs(idPhotoBackBitmap)) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Inverse of getDisplayColorIndex: turns a dialog row back into the stored index; for example,
     * for non-education job type 3, row 0 stores 1.
     */
    private void setColorIndex(int displayIndex) {
        if (jobType == 1 || (jobType == 3 && !isEducation)) {
            colorIndex = 1 - displayIndex;
        } else {
            colorIndex = displayIndex;
        }
    }

    /**
     * Picks the bitmap to show from the stored indexes: colorIndex modeOne chooses a grayscale
     * bitmap, and job type 2 with sizeIndex idPhotoMode chooses the small-sheet pair. Example: job
     * type 2, sizeIndex 1 and colorIndex 0 give idPhotoBitmap.
     */
    private void selectPreviewBitmap() {
        if (colorIndex == modeOne) {
            displayBitmap = (jobType == 2 && sizeIndex == idPhotoMode)
                    ? idPhotoBackBitmap
                    : originalBitmap;
        } else {
            displayBitmap = (jobType == 2 && sizeIndex == idPhotoMode)
                    ? idPhotoBitmap
                    : sourceBitmap;
        }
    }

    /**
     * Shows displayBitmap, scaling it down only when it is larger than the screen in both width
     * and height; onResume must have loaded the bitmaps first so displayBitmap is not null.
     */
    private void fitImageToScreen() {
        Bitmap bitmap = displayBitmap;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int bitmapHeight = displayBitmap.getHeight();
        int bitmapWidth = displayBitmap.getWidth();

        float bitmapRatioHeight = (float) bitmapHeight / (float) screenHeight;
        float bitmapRatioWidth = (float) bitmapWidth / (float) screenWidth;

        if (bitmapRatioWidth > 1 && bitmapRatioHeight > 1) {
            // Dividing by the smaller ratio makes one side match the screen while the other stays
            // at least screen-sized. Example: 3240 by 2400 on a 1080 by 1920 screen gives ratios 3
            // and 1.25, a scale of 0.8, and a result of 2592 by 1920.
            float ratio = Math.min(bitmapRatioWidth, bitmapRatioHeight);
            Matrix matrixResize = new Matrix();
            ratio = 1.0f / ratio;
            matrixResize.postScale(ratio, ratio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrixResize, true);

            // The scaled copy replaces the view's current bitmap, so that bitmap is recycled first
            // unless it matches a held one; when no scaling happens, nothing is recycled.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) previewImage.getDrawable();
            if (null != bitmapDrawable) {
                Bitmap drawBitmap = bitmapDrawable.getBitmap();
                recycleIfUnused(drawBitmap);
            }

        }
        previewImage.setImageBitmap(bitmap);
    }

    /**
     * Routes taps on the five setting rows; each branch opens a dialog seeded with the current
     * value and writes the chosen index back when the user picks.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_color_choose) {
            // Color and black-and-white are listed in reverse order for job type 1 and
            // non-education job type 3, matching getDisplayColorIndex, so the dialog is seeded
            // with the display row rather than the stored index.
            if (jobType != 1 && (jobType != 3 || isEducation)) {
                currentSettingParams = new SettingParams[]{SettingParams.ColorParams.Color, SettingParams.ColorParams.BlackAndWhite};
            } else {
                currentSettingParams = new SettingParams[]{SettingParams.ColorParams.BlackAndWhite, SettingParams.ColorParams.Color};
            }
            PreviewDialogUtils.showSettingDialog(AbstractPrintPreviewActivity.this, currentSettingParams, getString(R.string.scan_set_color_sub), getDisplayColorIndex(), colorText, new SettingDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SettingParams item, int choose) {
                    setColorIndex(choose);
                    selectPreviewBitmap();
                    fitImageToScreen();
                }
            });
        } else if (id == R.id.ll_size_choose) {
            // Row 1 here, FOUR_X_SIX, equals idPhotoMode, so for job type 2 picking it switches
            // the preview to the small sheet.
            PreviewDialogUtils.showSettingDialog(AbstractPrintPreviewActivity.this,
                    new SettingParams[]{SettingParams.SizeParams.FOUR_A, SettingParams.SizeParams.FOUR_X_SIX},
                    getString(R.string.pape_size_sub), sizeIndex, sizeText, new SettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(SettingParams item, int choose) {
                            sizeIndex = choose;
                            selectPreviewBitmap();
                            fitImageToScreen();
                        }
                    });
        } else if (id == R.id.ll_paper_choose) {
            // Paper type only changes an index; the preview is refitted, but the shown bitmap
            // stays the same.
            PreviewDialogUtils.showSettingDialog(AbstractPrintPreviewActivity.this,
                    new SettingParams[]{SettingParams.TypeParams.Normal, SettingParams.TypeParams.Special},
                    getString(R.string.button_papper_type), paperTypeIndex, paperText, new SettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(SettingParams item, int choose) {
                            paperTypeIndex = choose;
                            fitImageToScreen();
                        }
                    });
        } else if (id == R.id.ll_copies_choose) {//设置份数
            // Seeding with the current value means confirming without scrolling keeps the count;
            // the scroll list starts at copies - 1 because its positions are zero-based.
            pendingCopies = copies;
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES");
            new CircleDialog.Builder(AbstractPrintPreviewActivity.this)
                    .setTitle(getString(R.string.servings_sub))
                    .setScrollChoice(Copieslist, copies - 1, new ScrollChoice.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(ScrollChoice parent, int position, String name) {
                            // Position is zero-based, so position 4 means 5 copies.
                            pendingCopies = position + 1;
                        }
                    })
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            copies = pendingCopies;
                            copiesText.setText(String.valueOf(copies));
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CONFIRM");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        } else if (id == R.id.ll_quality_choose) {
            // Rows are High, Middle and Low, so qualityIndex values 0, 1 and 2 map to them in that
            // order.
            PreviewDialogUtils.showQualityDialog(AbstractPrintPreviewActivity.this,
                    new SettingParams[]{SettingParams.QualityParams.High, SettingParams.QualityParams.Middle, SettingParams.QualityParams.Low},
                    qualityIcon, qualityText, qualityIndex, new QualitySettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(SettingParams item, int choose) {
                            qualityIndex = choose;
                        }
                    });
        }
        // Recorded for every tap, whichever row was hit.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_print_set);

        initTitleBar();
        // readIntentExtras and initView must both run before the switch below, which reads jobType
        // and isEducation and touches the bound views.
        readIntentExtras();
        initView();

        paperOptions = getResources().getStringArray(R.array.paper_selector);
        sizeOptions = getResources().getStringArray(R.array.size_selector);
        qualityOptions = getResources().getStringArray(R.array.print_quality);
        // Sets defaults per job type: type 1 starts in grayscale with the size row disabled; type
        // 2 starts in color with paper type 1, size 1 (small sheet) and quality 2; type 3 depends
        // on isEducation; any other value keeps the field defaults 0, 0, 0 and 1.
        switch (jobType) {
            case 1:
                colorIndex = modeOne;
                colorOptions = getResources().getStringArray(R.array.color_selector_2);
                sizeChooseLayout.setEnabled(false);
                // The save row shows only when the intent did not set isSave.
                if (isSave) {
                    saveLayout.setVisibility(View.GONE);
                } else {
                    saveLayout.setVisibility(View.VISIBLE);
                }
                saveText.setText(getString(R.string.ic_save_txt));
                paperChooseLayout.setVisibility(View.GONE);
                qualityChooseLayout.setVisibility(View.GONE);
                sizeText.setEnabled(false);
                sizeIcon.setEnabled(false);
                break;
            case 2:
                colorIndex = modeZero;
                colorOptions = getResources().getStringArray(R.array.color_selector);
                paperTypeIndex = 1;
                sizeIndex = 1;
                qualityIndex = 2;
                saveLayout.setVisibility(View.VISIBLE);
                sizeChooseLayout.setEnabled(true);
                saveText.setText(getString(R.string.save_doc_sub));
                paperChooseLayout.setVisibility(View.GONE);
                qualityChooseLayout.setVisibility(View.GONE);
                sizeText.setEnabled(true);
                sizeIcon.setEnabled(true);
                break;
            case 3:
                saveCheckBox.setChecked(false);
                saveLayout.setVisibility(View.GONE);
                if (isEducation) {//是教育版设备，就隐藏部分调整
                    colorOptions = getResources().getStringArray(R.array.color_selector);
                    colorIndex = modeZero;
                    sizeChooseLayout.setEnabled(false);
                    sizeText.setEnabled(false);
                    sizeIcon.setEnabled(false);
                    paperChooseLayout.setVisibility(View.GONE);
                    qualityChooseLayout.setVisibility(View.GONE);
                } else {
                    colorOptions = getResources().getStringArray(R.array.color_selector_2);
                    colorIndex = modeOne;
                    sizeChooseLayout.setEnabled(true);
                    paperChooseLayout.setVisibility(View.VISIBLE);
                    qualityChooseLayout.setVisibility(View.VISIBLE);
                    sizeText.setEnabled(true);
                    sizeIcon.setEnabled(true);
                }

                break;
            default:
                colorOptions = getResources().getStringArray(R.array.color_selector);
                break;
        }
        //设置默认参数
        sizeText.setText(sizeOptions[sizeIndex]);
        // Labels index the resource arrays, which need more entries than sizeIndex, paperTypeIndex
        // and qualityIndex; color uses the display row, so job type 1's stored 1 shows
        // colorOptions[0].
        colorText.setText(colorOptions[getDisplayColorIndex()]);
        paperText.setText(paperOptions[paperTypeIndex]);
        copiesText.setText(String.valueOf(copies));
        // The quality label comes from the array only in Chinese; other languages always show the
        // middle-quality string, whatever qualityIndex is.
        if (LanguageUtils.isChinese()) {
            qualityText.setText(qualityOptions[qualityIndex]);
        } else {
            qualityText.setText(R.string.copy_set_mid_sub);
        }


        // Fills Copieslist with 1 to MaxCopies, giving 99 entries for the copies dialog.
        for (int i = 1; i <= MaxCopies; i++) {
            String copies = Integer.toString(i);
            Copieslist.add(copies);
        }
        // The loading dialog cannot be dismissed by touching outside it or pressing back; the
        // field is protected, so subclasses can reach it.
        loadingDialog = new LoadingDialog(activity());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

    }


    /**
     * Reloads the bitmaps on every resume from the paths read in onCreate, then picks one by the
     * same rules as selectPreviewBitmap and shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        previewImage.setVisibility(View.VISIBLE);

        if (jobType != 2) {
            // Job types other than 2 show the loaded image itself or its grayscale copy.
            sourceBitmap = BitmapUtils.loadBitmap(imagePath);
            originalBitmap = BitmapUtils.toGrayscale(sourceBitmap);
            displayBitmap = (colorIndex == modeOne) ? originalBitmap : sourceBitmap;
        } else {
            // Job type 2 builds a large and a small sheet from the image, each with a grayscale
            // copy, so size changes can switch between them without reloading.
            sourceBitmap = PhotoSynthesizer.createLargeSheet(savedImagePath);
            originalBitmap = BitmapUtils.toGrayscale(sourceBitmap);
            idPhotoBitmap = PhotoSynthesizer.createSmallSheet(savedImagePath);
            idPhotoBackBitmap = BitmapUtils.toGrayscale(idPhotoBitmap);
            if (sizeIndex == idPhotoMode) {
                displayBitmap = (colorIndex == modeOne) ? idPhotoBackBitmap : idPhotoBitmap;
            } else {
                displayBitmap = (colorIndex == modeOne) ? originalBitmap : sourceBitmap;
            }
        }
        // Scales and shows the chosen bitmap only after all of them are loaded, since the
        // recycling check compares against the held bitmaps.
        fitImageToScreen();
    }
}
