/*
 * An abstract print-preview screen for a single photo. It receives the source image paths, paper
 * size and border mode through its launch intent. It lets the user pick colour, paper type, copies
 * and quality, and opens a crop editor that reports back through onActivityResult. Every onResume,
 * a background thread synthesizes a preview bitmap from the current path and border mode, and
 * Glide then draws it on the UI thread. The chosen settings stay in protected fields. A subclass
 * reads them, together with getPrintImagePath or getSynthesizedPath, when its onPrintClick runs.
 */
package com.gallanor.ginger.common.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.CheckBoxListener;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.CropPhotoUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.BlackWhiteTransformation;
import com.gallanor.ginger.common.widget.MyImageView;
import com.gallanor.ginger.common.widget.RotateTransformation;
import com.gallanor.ginger.common.widget.preview.PreviewDialogUtils;
import com.gallanor.ginger.common.widget.preview.QualitySettingDialogAdapter;
import com.gallanor.ginger.common.widget.preview.SettingDialogAdapter;
import com.gallanor.ginger.common.widget.preview.SettingParams;
import com.gallanor.log.LogUtils;
import com.gallanor.ucrop.CropConfig;
import com.gallanor.ucrop.CropStarter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPhotoPreviewActivity extends CommonBaseActivity implements View.OnClickListener {
    private static final String TAG = "AbstractPhotoPreviewActivity";

    protected String placeholderPath = "";
    protected String editedPath = "";
    protected String originalPath = "";

    private String colorModelName;
    private String[] colorModels;
    private String pendingPath;

    protected int copies = 1;
    /**
     * Defaults to 1, the Normal entry of the paper dialog (Special is 0), which matches the label
     * set in loadSettingOptions.
     */
    protected int paperTypeIndex = 1;
    /**
     * Read from the intent in onCreate; the value 1 means six-inch paper, and any other value
     * takes the A4 branches.
     */
    protected int paperSize;

    private TextView paperChooseText;
    private TextView copiesChooseText;
    private TextView colorChooseText;

    protected int qualityIndex = 0;
    private TextView qualityText;


    private LinearLayout editGroupLayout;
    private LinearLayout paperChooseLayout;
    private LinearLayout copiesChooseLayout;
    private LinearLayout colorChooseLayout;
    private LinearLayout qualityChooseLayout;


    private List<String> copiesOptions = new ArrayList<>();
    protected String photoPath;
    private String[] paperTypes;
    private String[] qualityLevels;
    private String paperSizeLabel;
    private String paperSizeName;
    private int pendingCopies;


    /**
     * Upper bound of the copies picker; onCreate fills copiesOptions with the strings "1" through
     * "99".
     */
    private int maxCopies = 99;
    private MyImageView printImageView;

    private ImageView titleBarNextIcon;
    private FrameLayout titleBarNext;


    /**
     * Position of the black-and-white entry in the colour dialog, so colorIndex equal to this
     * value selects the grayscale load in loadPreviewImage.
     */
    private int blackWhiteIndex = 1;
    protected LoadingDialog startupDialog;
    protected LoadingDialog loadingDialog;
    private ImageView qualityIcon;

    private int defaultIndex = 0;

    protected int borderMode;

    protected int colorIndex = 0;

    /**
     * Set only by a successful crop result; it decides whether getPrintImagePath returns the
     * edited or the original path.
     */
    private boolean usingEditedPhoto = false;

    /**
     * The crop editor is started with this code, and onActivityResult ignores results that carry
     * any other code.
     */
    private final int cropRequestCode = 100;

    private boolean hintShown;

    private SharedPreferencesHelper preferences;

    /**
     * Kept on the activity, so a tick in one ink dialog is still set the next time the dialog
     * opens in the same screen.
     */
    private boolean noLongerRemind = false;


    private void showInkInfoDialog() {
        // The preference defaults to TRUE, so the dialog shows until the user confirms it once
        // with the checkbox ticked.
        boolean showInkInfoDialog = (Boolean) preferences.get(ConstantCommon.SHARE_PREFERENCES_KEY_PHOTO_PREVIEW, Boolean.TRUE);
        if (showInkInfoDialog) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.ink_info_photo_txt))
                    .setCheckBox(new CheckBoxParams(getString(R.string.no_longer_remind_txt), noLongerRemind, new CheckBoxListener() {
                        @Override
                        public void onCheckChange(boolean checked) {
                            noLongerRemind = checked;
                        }
                    }))
                    .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Ticking the box alone stores nothing; the FALSE value is written
                            // only when OK is pressed while the box is ticked.
                            if (noLongerRemind) {
                                preferences.put(ConstantCommon.SHARE_PREFERENCES_KEY_PHOTO_PREVIEW, Boolean.FALSE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .show();
        }
    }

    private String getPaperTypeName() {
        // Indexes the resource array with the dialog position, so the photo_paper_types array must
        // hold at least two entries.
        return paperTypes[paperTypeIndex];
    }

    private void loadSettingOptions() {
        paperTypes = getResources().getStringArray(R.array.photo_paper_types);

        // Both labels come from resources picked by paper size; on A4 the label and the name are
        // the same string.
        if (isSixInchPaperSize()) {
            paperSizeLabel = getResources().getString(R.string.set_region_6inch_txt);
            paperSizeName = getResources().getString(R.string.button_6inch);
        } else {
            paperSizeLabel = getResources().getString(R.string.set_region_a4_sub);
            paperSizeName = getResources().getString(R.string.set_region_a4_sub);
        }

        // paperChooseText must already be bound before this call; onCreate finds it before calling
        // loadSettingOptions.
        paperChooseText.setText(SettingParams.TypeParams.Normal.getName());
        qualityLevels = getResources().getStringArray(R.array.print_quality);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(getString(R.string.print_preview_title));

        titleBarNextIcon = ((ImageView) activity().findViewById(R.id.iv_next));
        titleBarNextIcon.setImageResource(R.drawable.selector_print_button);

        titleBarNext = ((FrameLayout) activity().findViewById(R.id.title_bar_next));
        titleBarNext.setVisibility(View.VISIBLE);
        // Clicks here go to this activity's onClick, where the title_bar_next branch calls
        // onPrintClick.
        titleBarNext.setOnClickListener(new DelayedClickListener(this, 2000));
    }

    private boolean isSixInchPaperSize() {
        return paperSize == 1;
    }

    /**
     * 加载预览图
     */
    private void loadPreviewImage() {
        // Only border mode 4 switches the view to FIT_CENTER; other modes keep whatever scale type
        // the view already has.
        if (borderMode == 4) {
            printImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        RequestOptions rotateOption = new RequestOptions().transform(new RotateTransformation(this, 90.0F));
        RequestOptions blackWhiteOption = new RequestOptions().transform(new BlackWhiteTransformation());
        RequestBuilder<Drawable> requestBuilder;
        // Each load applies exactly one transformation. Black-and-white (colorIndex 1) gets
        // grayscale with no rotation, and colour (colorIndex 0) gets a 90-degree rotation.
        if (colorIndex == blackWhiteIndex) {
            LogUtils.debug("selectColor == monoIndex");
            // photoPath holds the synthesized preview once onResume's thread has finished; before
            // that it holds the intent's imagePath.
            requestBuilder = Glide.with(this).load(photoPath).apply(blackWhiteOption);
        } else {
            LogUtils.debug("selectColor != monoIndex");
            requestBuilder = Glide.with(this).load(photoPath).apply(rotateOption);
        }
        requestBuilder.into(printImageView);
    }

    /**
     * 当前打印的图片路径(编辑过的优先)
     *
     * @return 路径
     */
    public String getPrintImagePath() {
        // Goes by the flag, not by emptiness. editedPath is already set from the intent in
        // onCreate, yet the original is returned until a crop succeeds.
        return usingEditedPhoto ? editedPath : originalPath;
    }

    public String getSynthesizedPath() {
        // Prefers editedPath whenever it is non-empty, and maps paper size to 2 for six-inch and 1
        // for A4, the same mapping the preview synthesis in onResume uses.
        return PreviewSynthesizer.synthesizePrint(TextUtils.isEmpty(editedPath) ? originalPath : editedPath, borderMode, isSixInchPaperSize() ? 2 : 1, usingEditedPhoto);
    }

    protected abstract void onPrintClick();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume, so the next preview synthesis already uses
        // the new editedPath and borderMode.
        if (requestCode == cropRequestCode) {
            if (resultCode == RESULT_OK) {
                editedPath = data.getStringExtra("imagePath");
                // An empty returned path leaves the flag false, so printing falls back to
                // originalPath.
                usingEditedPhoto = !TextUtils.isEmpty(editedPath);
                // A missing extra resets the border to mode 4, which also switches the preview to
                // FIT_CENTER on the next load.
                borderMode = data.getIntExtra("borderMode", 4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        String cancelText = getString(R.string.selection_cancel_txt);
        // Back never leaves the screen directly; the user must choose between discarding and
        // keeping the work.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(cancelText)
                .setGravity(Gravity.BOTTOM)
                .setNegative(getString(R.string.button_discard), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        view.getLocationOnScreen(new int[2]);
                        // Only the discard button ends the activity, and it reports a cancelled
                        // result to the caller.
                        setResult0(Activity.RESULT_CANCELED);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setPositive(getString(R.string.button_keep), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Keep only closes the dialog and leaves every setting as it was.
                        view.getLocationOnScreen(new int[2]);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_color_choose) {//打印颜色选择
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOR_TYPE");
            // The order here sets the meaning of colorIndex: 0 is colour and 1 is black-and-white,
            // which matches blackWhiteIndex.
            SettingParams[] colorOptions = new SettingParams[]{SettingParams.ColorParams.Color, SettingParams.ColorParams.BlackAndWhite};

            PreviewDialogUtils.showSettingDialog(this, colorOptions, getString(R.string.scan_set_color_sub), colorIndex, colorChooseText, new SettingDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SettingParams setting, int newIndex) {
                    colorIndex = newIndex;
                    colorChooseText.setText(colorOptions[colorIndex].getName());//改变布局标签内容
                    //根据选差的颜色重新加载预览的图片
                    colorModelName = colorModels[colorIndex];
                    // The preview is reloaded at once so the colour change shows without a new
                    // synthesis.
                    loadPreviewImage();
                    if (setting == SettingParams.ColorParams.Color) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOETYPE_COLOR");
                    } else {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOETYPE_BLACK");
                    }
                }
            }

            );
        }
        /**
         * 纸张类型
         */
        else if (id == R.id.ll_paper_choose) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_TYPE");
            // Special sits at index 0 and Normal at index 1; picking index 0 opens the
            // ink-information dialog before the choice is stored.
            SettingParams[] paperOptions = new SettingParams[]{SettingParams.TypeParams.Special, SettingParams.TypeParams.Normal};
            PreviewDialogUtils.showSettingDialog(this, paperOptions, getString(R.string.button_papper_type), paperTypeIndex, paperChooseText, new SettingDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SettingParams setting, int index) {
                    if (index == 0) {
                        showInkInfoDialog();
                    }
                    paperTypeIndex = index;
                    paperChooseText.setText(paperOptions[paperTypeIndex].getName());
                    if (setting == SettingParams.TypeParams.Normal) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPERTYPE_NORMAL");
                    } else {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPERTYPE_PHOTO");
                    }
                }
            }
            );
        } else if (id == R.id.ll_copies_choose) {
            /**
             * 打印份数
             */
            pendingCopies = copies;
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES");
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.servings_sub))
                    .setItems(copiesOptions, copies - 1,
                            new ScrollChoice.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(ScrollChoice item, int newPosition, String text) {
                                    // Converts the wheel position back to a count, for example
                                    // position 4 gives 5 copies.
                                    pendingCopies = newPosition + 1;
                                }

                            }
                    )
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // The count is committed only on confirm; cancel leaves copies
                            // untouched even after the wheel moved.
                            copies = pendingCopies;
                            copiesChooseText.setText(String.valueOf(copies));
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CONFIRM");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    })
                    .show();
        } else if (id == R.id.ll_edit_group) {
            /**
             * 编辑边框等 
             */
            CropConfig cropConfig = CropPhotoUtils.buildPhotoCropConfig(activity(), getPrintImagePath(), 0, null, null);
            // The result comes back to onActivityResult under cropRequestCode 100.
            CropStarter.startCropForResult(activity(), cropConfig, cropRequestCode);
        } else if (id == R.id.title_bar_next) {
            /**
             * 确定提交打印
             */
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PRINT");
            onPrintClick();
        } else if (id == R.id.ll_quality_choose) {//质量选择
            // High is index 0, which matches the default qualityIndex and the High label and icon
            // set in onCreate.
            SettingParams[] qualityOptions = new SettingParams[]{SettingParams.QualityParams.High, SettingParams.QualityParams.Middle, SettingParams.QualityParams.Low};
            PreviewDialogUtils.showQualityDialog(this, qualityOptions, qualityIcon, qualityText, qualityIndex, new QualitySettingDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SettingParams setting, int newIndex) {
                    qualityIndex = newIndex;
                    qualityText.setText(qualityOptions[qualityIndex].getName());//改变布局标签内容
                }
            });
        }
        // Runs after every branch, including clicks whose id matches none of them.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // The ink-dialog preference lives in this named file, so it outlives the activity.
        preferences = new SharedPreferencesHelper("share_preferences_file");
        initTitleBar();
        // Two different extras are read: "image_path" gives the original, and "imagePath" seeds
        // both the edited path and the first preview path.
        originalPath = getIntent().getStringExtra("image_path");
        // A missing extra defaults to 1, so the screen treats an unspecified size as six-inch.
        paperSize = getIntent().getIntExtra("paperSize", 1);
        LogUtils.d(TAG, "mSelectedPaperSize = " + paperSize);
        editedPath = photoPath = getIntent().getStringExtra("imagePath");
        borderMode = getIntent().getIntExtra("borderMode", 4);

        int[] originalPhotoSize = BitmapUtils.getOrientedImageSize(originalPath);
        // When the oriented width and height are equal, the border mode from the intent is
        // replaced by mode 3.
        if (originalPhotoSize[0] == originalPhotoSize[1]) {
            borderMode = 3;
        }

        colorModels = getResources().getStringArray(R.array.color_model);
        // colorIndex starts at 0, so the initial colour model is the first array entry and matches
        // the Color label set below.
        colorModelName = colorModels[colorIndex];

        qualityIcon = activity().findViewById(R.id.iv_quality_icon);

        //设置所选颜色-额外
        colorChooseText = (TextView) activity().findViewById(R.id.color_choose);
        paperChooseText = (TextView) activity().findViewById(R.id.paper_choose);
        copiesChooseText = (TextView) activity().findViewById(R.id.copies_choose);
        colorChooseText.setText(SettingParams.ColorParams.Color.getName());
        copiesChooseText.setText(String.valueOf(copies));
        qualityText = activity().findViewById(R.id.print_quality_choose);
        qualityText.setText(SettingParams.QualityParams.High.getName());


        colorChooseLayout = (LinearLayout) activity().findViewById(R.id.ll_color_choose);
        paperChooseLayout = (LinearLayout) activity().findViewById(R.id.ll_paper_choose);
        copiesChooseLayout = (LinearLayout) activity().findViewById(R.id.ll_copies_choose);
        colorChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        paperChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));
        copiesChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));


        editGroupLayout = activity().findViewById(R.id.ll_edit_group);
        editGroupLayout.setVisibility(View.VISIBLE);
        editGroupLayout.setOnClickListener(new DelayedClickListener(this, 2000));

        qualityChooseLayout = activity().findViewById(R.id.ll_quality_choose);
        qualityChooseLayout.setOnClickListener(new DelayedClickListener(this, 2000));


        // Must follow both the paperSize read and the binding of paperChooseText, since it uses
        // each of them.
        loadSettingOptions();

        printImageView = (MyImageView) activity().findViewById(R.id.print_set_image);


        if (isSixInchPaperSize()) {
            LogUtils.info("6寸照片");
            // Six-inch passes a ratio of about 0.645 (1 / 1.55) and uses larger padding than the
            // A4 branch.
            printImageView.setRatio((float) (1.0 / 1.55));
            printImageView.setPadding(29, 29, 29, 125);
        } else {
            LogUtils.info("A4照片");
            // A4 passes a ratio of about 0.686 (0.7 / 1.02) with smaller padding.
            printImageView.setRatio((float) (0.7 / 1.02));
            printImageView.setPadding(14, 14, 14, 60);
        }


        // Filled once here, so the copies dialog always offers the same 99 entries.
        for (int i = 1; i <= maxCopies; i++) {
            copiesOptions.add(Integer.toString(i));
        }


        // Created here but never shown in this class; onDestroy dismisses it.
        startupDialog = new LoadingDialog(this);
        startupDialog.setCanceledOnTouchOutside(false);
        startupDialog.setCancelable(false);
        qualityIcon.setImageResource(R.mipmap.setting_quality_high);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed if they exist, so neither outlives the activity's window.
        if (startupDialog != null) {
            startupDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog replaces the field on every resume, so onDestroy dismisses only the most
        // recent one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Synthesis runs off the UI thread. The result is written to photoPath from that thread
        // and then read in the UI runnable it posts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty edited path falls back to the original, the same choice that
                // getSynthesizedPath makes.
                String path = TextUtils.isEmpty(editedPath) ? originalPath : editedPath;
                String btMapPath = PreviewSynthesizer.synthesizePreview(path, borderMode, isSixInchPaperSize() ? 2 : 1, AbstractPhotoPreviewActivity.this);
                // On a null result photoPath keeps its earlier value, so the preview still loads
                // either the previous synthesis or the intent image.
                if (btMapPath != null) {
                    photoPath = btMapPath;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left before the synthesis finished starts no image load.
                        if (isDestroyed()) {
                            return;
                        }
                        loadPreviewImage();
                        // Dismissal is wrapped in a try block, so an exception from it is only
                        // printed rather than thrown.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                LogUtils.info("success to get photo from loadBitmapFitScreen");
            }
        }).start();
    }
}
