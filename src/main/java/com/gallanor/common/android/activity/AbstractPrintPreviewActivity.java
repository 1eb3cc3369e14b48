/*
 * Shows a print-settings screen for an image passed in by intent. onCreate reads the extras and
 * decides, per job type, which option rows are shown or enabled and what their starting indexes
 * are. onResume loads the source bitmap and its processed version, and each option row opens a
 * dialog whose callback updates the shared index fields. Color mode, size index and job type
 * together choose which of up to four bitmaps becomes previewBitmap, which refreshPreview shrinks
 * to the screen before showing it. The title-bar next button hands off to the subclass's
 * startPrint, which can read the protected copies, colorMode, paperTypeIndex, sizeIndex,
 * qualityIndex and path fields.
 */
package com.gallanor.common.android.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.IDPhoto.IdPhotoLoader;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog;
import com.gallanor.common.android.widget.MyImageView;
import com.gallanor.common.android.widget.choice.ChoiceDialog;
import com.gallanor.common.android.widget.choice.ChoiceDialogListener;
import com.gallanor.common.android.widget.choice.ChoiceDialogQuality;
import com.gallanor.common.android.widget.choice.ChoiceItem;
import com.gallanor.common.android.widget.scrollchoice.ScrollChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the debounced listeners on the option rows route back into
 * onClick here.
 */
public abstract class AbstractPrintPreviewActivity extends FullScreenBaseActivity implements View.OnClickListener {

    /**
     * 颜色选项
     */
    private String[] colorOptions;

    /**
     * 皮纸类型
     */
    private String[] paperOptions; //皮纸类型集合

    /**
     * 尺寸
     */
    private String[] sizeOptions;//尺寸参数

    /**
     * 画质,有高中低三个程度
     */
    private String[] qualityOptions;//画质参数

    private RelativeLayout saveLayout;// 存储在打印图片界面 保存layout
    private TextView colorChoose, sizeChoose, paperChoose;//图片颜色 尺寸 材质
    private TextView copiesChoose, qualityChoose;//打印数量 和打印质量
    protected CheckBox saveCheckBox;//勾选 是否保存
    private TextView saveText;// 保存文字

    private LinearLayout colorChooseLayout, sizeChooseLayout, paperChooseLayout, copiesChooseLayout,
            qualityChooseLayout;//颜色 尺寸 纸类型 复印页数 打印质量

    protected FrameLayout nextButton;// 打印按钮
    private MyImageView previewImage;//预览图片
    private ImageView qualityIcon, sizeIcon;

    //图片路径
    protected String imagePath = "";
    //原始图片路径
    protected String originalImagePath = "";
    protected Bitmap previewBitmap;
    private Bitmap sourceBitmap;
    //处理后的图片Bitmap
    private Bitmap transformedBitmap;
    //证件照Bitmap
    private Bitmap idPhotoBitmap;
    //处理后的证件照Bitmap
    private Bitmap transformedIdBitmap;
    

    protected int copies = 1; //打印份数
    private List<String> copyOptionList = new ArrayList<String>();
    private int maxCopies = 99; //最大打印数量 99

    protected LoadingDialog loadingDialog;//loading 框

    private boolean isEducation;//标记 是否教育

    /**
     * 提供给dialog 的 打印 备选项
     */
    private ChoiceItem[] dialogItems;


    /**
     * Recycles a bitmap only when it is not null, not already recycled, and sameAs reports it
     * differs from all four cached bitmaps. sameAs compares dimensions, config and pixels, so a
     * scaled copy made by refreshPreview is freed, while a bitmap equal to a cached one is kept
     * for later previews.
     */
    private void recycleBitmap(Bitmap img) {
        if (img == null) {
            return;
        }
        if (!img.sameAs(sourceBitmap) && !img.sameAs(idPhotoBitmap)
                && !img.sameAs(transformedBitmap) && !img.sameAs(transformedIdBitmap)) {
            if (!img.isRecycled()) {
                img.recycle();
            }
        }
    }

    /**
     * Values stored in colorMode: 1 makes the processed bitmap the preview and 0 the unprocessed
     * one, as updatePreviewBitmap and onResume choose.
     */
    private int COLOR_MODE_COLOR_INDEX = 1;
    private int COLOR_MODE_BLACK_INDEX = 0;
    /**
     * Index of the second entry in the size dialog (FOUR_X_SIX); for job type 2 it switches the
     * preview to the bitmaps from IdPhotoLoader.loadFourBySix.
     */
    private int ID_PHOTO_SIZE_INDEX = 1;

    /**
     * 颜色模式
     */
    protected int colorMode = COLOR_MODE_BLACK_INDEX;

    /**
     * 打印支持的皮纸类型
     */
    protected int paperTypeIndex = 0;

    /**
     * 打印尺寸
     */
    protected int sizeIndex = 0;

    /**
     * 打印质量
     */
    protected int qualityIndex = 1;

    protected String extraLabel;
    protected String extraValue;

    protected int jobType;
    private boolean isSave;

    private boolean nextPending = false;
    
    /**
     * Picks one of four bitmaps: colorMode picks the processed or unprocessed version, and only
     * job type 2 with sizeIndex 1 switches to the ID-photo pair. Example: jobType 2, colorMode 1,
     * sizeIndex 1 gives transformedIdBitmap, while jobType 3 with the same indexes gives
     * transformedBitmap. Callers call refreshPreview afterwards to display it.
     */
    private void updatePreviewBitmap() {
        previewBitmap = colorMode == COLOR_MODE_COLOR_INDEX ?
                (jobType != 2 ||
                        sizeIndex != ID_PHOTO_SIZE_INDEX ? transformedBitmap
                        : transformedIdBitmap) :
                (jobType != 2 ||
                        sizeIndex != ID_PHOTO_SIZE_INDEX ? sourceBitmap
                        : idPhotoBitmap);
    }

    /**
     * 任务类型 1 及非教育的任务类型 3 下，选项下标与颜色模式互为相反
     */
    private void setColorModeFromChoice(int choice) {
        // For job type 1 or non-education job type 3 the dialog index is flipped: choice 0 stores
        // colorMode 1 and choice 1 stores 0. Other types store the index unchanged.
        // getColorModeChoice applies the same flip back, so the two stay inverses.
        if (jobType == 1 || (jobType == 3 && !isEducation)) {
            colorMode = 1 - choice;
        } else {
            colorMode = choice;
        }
    }

    /**
     * Turns colorMode back into a position in colorOptions and in the color dialog items; for
     * example job type 1 with colorMode 1 yields 0.
     */
    private int getColorModeChoice() {
        if (jobType == 1 || (jobType == 3 && !isEducation)) {
            return 1 - colorMode;
        }
        return colorMode;
    }

    /**
     * jobType defaults to 3 when the extra is missing. originalImagePath keeps the intent path
     * even if imagePath is later changed, and onResume loads the job type 2 bitmaps from it.
     */
    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
        originalImagePath = imagePath;
        jobType = getIntent().getIntExtra("jobType", 3);
        isSave = getIntent().getBooleanExtra("isSave", false);
        isEducation = getIntent().getBooleanExtra("intent_key_is_education", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlags();
        setContentView(R.layout.activity_print_set);

        // The title bar and views must be found, and the extras read, before the switch below,
        // which uses jobType and touches saveLayout and the option rows.
        initTitleBar();
        readIntentExtras();
        initViews();

        paperOptions = getResources().getStringArray(R.array.paper_selector);
        sizeOptions = getResources().getStringArray(R.array.size_selector);
        qualityOptions = getResources().getStringArray(R.array.print_quality);

        // Per job type this sets the starting indexes, which color label array is used, and which
        // rows are shown or enabled. The default case keeps colorMode 0 and the other field
        // defaults.
        switch (jobType) {
            case 1:
                colorMode = COLOR_MODE_COLOR_INDEX;
                colorOptions = getResources().getStringArray(R.array.color_selector_2);
                if (isSave) {
                    saveLayout.setVisibility(View.GONE);
                } else {
                    saveLayout.setVisibility(View.VISIBLE);
                }

                // A disabled row does not dispatch clicks, so onClick never opens the size dialog
                // for this job type.
                sizeChooseLayout.setEnabled(false);
                saveText.setText(getString(R.string.ic_save_txt));

                paperChooseLayout.setVisibility(View.GONE);
                qualityChooseLayout.setVisibility(View.GONE);
                sizeChoose.setEnabled(false);
                sizeIcon.setEnabled(false);
                break;

            case 2:
                colorOptions = getResources().getStringArray(R.array.color_selector);
                colorMode = COLOR_MODE_BLACK_INDEX;
                // Job type 2 starts with paper index 1, quality index 2 and size index 1, the
                // ID-photo size, so onResume first previews the ID-photo bitmaps.
                paperTypeIndex = 1;
                sizeIndex = 1;//6寸
                qualityIndex = 2;

                saveLayout.setVisibility(View.VISIBLE);
                sizeChooseLayout.setEnabled(true);
                saveText.setText(getString(R.string.save_doc_sub));

                paperChooseLayout.setVisibility(View.GONE);
                qualityChooseLayout.setVisibility(View.GONE);
                sizeChoose.setEnabled(true);
                sizeIcon.setEnabled(true);
                break;

            case 3:
                // For job type 3 the save option is unchecked and hidden whether or not it is an
                // education job.
                saveCheckBox.setChecked(false);
                saveLayout.setVisibility(View.GONE);

                if (isEducation) {
                    colorOptions = getResources().getStringArray(R.array.color_selector);
                    colorMode = COLOR_MODE_BLACK_INDEX;

                    sizeChooseLayout.setEnabled(false);
                    sizeChoose.setEnabled(false);

                    sizeIcon.setEnabled(false);

                    paperChooseLayout.setVisibility(View.GONE);
                    qualityChooseLayout.setVisibility(View.GONE);
                } else {
                    colorOptions = getResources().getStringArray(R.array.color_selector_2);
                    colorMode = COLOR_MODE_COLOR_INDEX;
                    sizeChooseLayout.setEnabled(true);

                    paperChooseLayout.setVisibility(View.VISIBLE);
                    qualityChooseLayout.setVisibility(View.VISIBLE);
                    sizeChoose.setEnabled(true);
                    sizeIcon.setEnabled(true);

                }
                break;

            default:
                colorOptions = getResources().getStringArray(R.array.color_selector);
                break;
        }

        // Labels are set after the switch because it may change every index. colorOptions is
        // indexed through getColorModeChoice, so the label follows the flipped order used by job
        // types 1 and 3.
        sizeChoose.setText(sizeOptions[sizeIndex]);
        colorChoose.setText(colorOptions[getColorModeChoice()]);
        paperChoose.setText(paperOptions[paperTypeIndex]);
        copiesChoose.setText(String.valueOf(copies));
        // When DeviceUtils.isLocalized returns false, the quality label is a fixed English word
        // and qualityIndex keeps its current value.
        if (!DeviceUtils.isLocalized()) {
            qualityChoose.setText("Medium");
        } else {
            qualityChoose.setText(qualityOptions[qualityIndex]);

        }

        // Builds the labels "1" to "99". List position i holds copy count i + 1, which the copies
        // dialog in onClick relies on when mapping between copies and its index.
        for (int i = 1; i <= maxCopies; i++) {
            copyOptionList.add(Integer.toString(i));
        }

        // The loading dialog cannot be dismissed by touching outside it or by back, so whoever
        // shows it has to dismiss it in code.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    private void initTitleBar() {
        getActivity().findViewById(R.id.title_bar_return)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) getActivity().findViewById(R.id.title_bar_title)).setText(getString(R.string.print_preview_title));
        nextButton = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        ((ImageView) getActivity().findViewById(R.id.iv_next)).setImageResource(R.drawable.selector_print_button);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while nextPending is true.
                if (nextPending) {
                    return;
                }

                // The button's screen coordinates are logged with the tap event before startPrint
                // runs.
                int[] locations = new int[2];
                v.getLocationOnScreen(locations);
                Logger.logTapEvent(context, "AN_TAP_EVENT_SNAP_EDIT_NEXT",
                        getClass().getName(), locations[0],
                        locations[1]);

                startPrint();
                EventTracker.trackEvent(getActivity(),
                        "GINGER_TAP_EVENT_IDCARD_EDIT_PRINT");
            }

        });
    }

    private void initViews() {
        saveLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_save);
        colorChoose = (TextView) getActivity().findViewById(R.id.color_choose);
        sizeChoose = (TextView) getActivity().findViewById(R.id.size_choose);
        paperChoose = (TextView) getActivity().findViewById(R.id.paper_choose);
        copiesChoose = (TextView) getActivity().findViewById(R.id.copies_choose);
        qualityChoose = (TextView) getActivity().findViewById(R.id.print_quality_choose);

        saveCheckBox = (CheckBox) getActivity().findViewById(R.id.cb_save);
        saveText = (TextView) getActivity().findViewById(R.id.save_text);

        colorChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_color_choose);
        // The size row is forced visible here; onCreate later only enables or disables it, while
        // the paper and quality rows may be hidden.
        sizeChooseLayout = (LinearLayout) this.findViewById(R.id.ll_size_choose);
        sizeChooseLayout.setVisibility(View.VISIBLE);
        paperChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_paper_choose);
        copiesChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_copies_choose);
        qualityChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_quality_choose);

        // Each option row sends its clicks through a DebounceClickListener built with this
        // activity and 2000, reaching onClick below, which dispatches on view id.
        colorChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        sizeChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        paperChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        copiesChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        qualityChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));

        previewImage = (MyImageView) getActivity().findViewById(R.id.print_set_image);
        qualityIcon = (ImageView) getActivity().findViewById(R.id.iv_quality_icon);
        sizeIcon = (ImageView) getActivity().findViewById(R.id.iv_size_choose);
    }

    /**
     * Scales a copy of previewBitmap down only when it is larger than the screen in both
     * dimensions. Both sides are divided by the smaller of the two size ratios, which keeps the
     * aspect ratio and brings at least one side down to the screen size. Example: 3000x2400 on a
     * 1000x2000 screen gives ratios 3 and 1.2, scale 1/1.2, result 2500x2000. previewBitmap must
     * not be null.
     */
    private void refreshPreview() {
        Bitmap pre = previewBitmap;
        int max_preview_height = this.getResources().getDisplayMetrics().heightPixels;
        int max_preview_width = this.getResources().getDisplayMetrics().widthPixels;
        int bImageHeight = previewBitmap.getHeight();
        int bImageWidth = previewBitmap.getWidth();

        // Ratios of bitmap size to screen size for each axis; a value above 1 means that side is
        // larger than the screen.
        float widthRate = (float) bImageHeight / (float) max_preview_height;
        float heightRate = (float) bImageWidth / (float) max_preview_width;

        if (heightRate > 1 && widthRate > 1) {
            float rate = Math.min(heightRate, widthRate);
            Matrix matrix = new Matrix();
            matrix.postScale(1 / rate, 1 / rate);
            pre = Bitmap.createBitmap(pre, 0, 0, bImageWidth, bImageHeight, matrix, true);
            // The bitmap being shown is passed to recycleBitmap only after the new copy exists. An
            // earlier scaled copy is freed, and cached bitmaps that sameAs matches survive.
            // Previews that need no scaling skip this step.
            BitmapDrawable drawable = (BitmapDrawable) previewImage.getDrawable();
            if (drawable != null) recycleBitmap(drawable.getBitmap());
        }
        previewImage.setImageBitmap(pre);
    }

    @Override
    public void applyStatusBarStyle() {
        StatusBarUtils.setStatusBarMode(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    /**
     * Called from onCreate before setContentView. Below API 12 neither branch runs, so no flags
     * are set.
     */
    protected void setFullScreenFlags() {
        // API levels 12 to 18 request full screen through the system UI visibility flags.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Called from the next-button tap; implementations read the protected settings fields to build
     * the job.
     */
    protected abstract void startPrint();

    @Override
    public void onResume() {
        super.onResume();
        previewImage.setVisibility(View.VISIBLE);

        // Bitmaps are loaded and processed again on every resume, so settings chosen before a
        // pause are applied to the fresh bitmaps.
        switch (jobType) {
            case 2:
                // Job type 2 loads two versions from originalImagePath, a default one and a
                // four-by-six one, and processes each. The preview pick matches
                // updatePreviewBitmap for job type 2.
                this.sourceBitmap = IdPhotoLoader.loadDefault(originalImagePath);
                transformedBitmap = BitmapUtils.processBitmap(sourceBitmap);
                idPhotoBitmap = IdPhotoLoader.loadFourBySix(originalImagePath);
                transformedIdBitmap = BitmapUtils.processBitmap(idPhotoBitmap);
                if (sizeIndex == ID_PHOTO_SIZE_INDEX) {
                    previewBitmap = colorMode == COLOR_MODE_COLOR_INDEX ?
                            transformedIdBitmap : idPhotoBitmap;
                } else {
                    previewBitmap = colorMode == COLOR_MODE_COLOR_INDEX ?
                            transformedBitmap : sourceBitmap;
                }
                break;
            default:
                // Other job types load from imagePath and have only the source and processed pair,
                // so sizeIndex does not change which bitmap is shown.
                this.sourceBitmap = BitmapUtils.loadBitmap(getActivity(), imagePath);
                transformedBitmap = BitmapUtils.processBitmap(sourceBitmap);
                previewBitmap = colorMode == COLOR_MODE_COLOR_INDEX ? transformedBitmap : sourceBitmap;
                break;
        }
        refreshPreview();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_color_choose) {
            Logger.logWindowEvent(context,
                    "AN_WINDOW_EVENT_IDPRINT_SET_COLOR_CHOOSE_DIALOG",
                    this.getClass().getSimpleName());
            // The item order follows the same flip as setColorModeFromChoice, and
            // getColorModeChoice gives the preselected position.
            if (jobType == 1 || (jobType == 3 && !isEducation)) {
                dialogItems = new ChoiceItem[]{ChoiceItem.ColorMode.BlackAndWhite,ChoiceItem.ColorMode.Color};
            } else {
                dialogItems = new ChoiceItem[]{ChoiceItem.ColorMode.Color, ChoiceItem.ColorMode.BlackAndWhite};
            }
            ChoiceDialog.show(this, dialogItems, getString(R.string.scan_set_color_sub), getColorModeChoice(), colorChoose, new ChoiceDialogListener.Callback() {
                @Override
                public void onSelected(ChoiceItem item, int selectedIndex) {
                    setColorModeFromChoice(selectedIndex);

                    // After a change the preview bitmap is chosen again and redrawn.
                    updatePreviewBitmap();
                    refreshPreview();
                }
            });
        } else if (v.getId() == R.id.ll_size_choose) {
            ChoiceDialog.show(this, new ChoiceItem[]{ChoiceItem.PaperSize.FOUR_A, ChoiceItem.PaperSize.FOUR_X_SIX}, getString(R.string.pape_size_sub), sizeIndex, sizeChoose, new ChoiceDialogListener.Callback() {
                @Override
                public void onSelected(ChoiceItem item, int selectedIndex) {
                    // Choosing index 1 (FOUR_X_SIX) switches job type 2 to the ID-photo bitmaps;
                    // for other job types the same bitmap is only redrawn.
                    sizeIndex = selectedIndex;

                    updatePreviewBitmap();
                    refreshPreview();
                }
            });
        } else if (v.getId() == R.id.ll_paper_choose) {
            Logger.logWindowEvent(context,
                    "AN_WINDOW_EVENT_IDPRINT_SET_SIZE_CHOOSE_DIALOG",
                    this.getClass().getSimpleName());
            ChoiceDialog.show(this, new ChoiceItem[]{ChoiceItem.PaperType.Normal, ChoiceItem.PaperType.Special}, getString(R.string.button_papper_type), paperTypeIndex, paperChoose, new ChoiceDialogListener.Callback() {
                @Override
                public void onSelected(ChoiceItem item, int selectedIndex) {
                    // Paper type does not affect which bitmap is chosen; refreshPreview only
                    // redraws the current previewBitmap.
                    paperTypeIndex = selectedIndex;
                    refreshPreview();
                }
            });
        } else if (v.getId() == R.id.ll_copies_choose) {
            Logger.logWindowEvent(context,
                    "AN_WINDOW_EVENT_IDPRINT_SET_COUNT_CHOOSE_DIALOG",
                    this.getClass().getSimpleName());
            final ScrollChoiceDialog dialog = ScrollChoiceDialog.newInstance();
            dialog.setTitle(getString(R.string.servings_sub));
            // The dialog opens on position copies - 1. Confirming index 4, label "5", sets copies
            // to 5 and copies the label from the confirmed id. Cancel only dismisses, so copies is
            // unchanged.
            dialog.setItems(copyOptionList, copies - 1);
            dialog.setConfirmButton(getString(R.string.button_confirm), new ScrollChoiceDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int index, String id) {
                    copiesChoose.setText(id);
                    copies = index + 1;
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton(getString(R.string.button_cancel), new ScrollChoiceDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show(this.getSupportFragmentManager(), "ScrollChoiceDialog");

        } else if (v.getId() == R.id.ll_quality_choose) {
            // Only qualityIndex is stored here; qualityIcon, qualityChoose and the current index
            // are handed to the dialog.
            ChoiceDialog.showQuality(this, new ChoiceItem[]{ChoiceItem.Quality.High, ChoiceItem.Quality.Middle, ChoiceItem.Quality.Low}, qualityIcon, qualityChoose, qualityIndex, new ChoiceDialogQuality.Callback() {
                @Override
                public void onSelected(ChoiceItem item, int selectedIndex) {
                    qualityIndex = selectedIndex;
                }
            });
        }
    }
}
