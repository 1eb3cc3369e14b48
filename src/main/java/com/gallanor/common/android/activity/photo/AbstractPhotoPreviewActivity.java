/*
 * Previews a photo before printing. onCreate reads the image path, paper size, border mode and any
 * cropped path from the launching intent, and routes the option rows and title bar to onClick.
 * onResume builds a preview file on a worker thread, then loads it with Glide on the UI thread.
 * Dialog callbacks keep the color, paper type, copies and quality choices in protected fields,
 * which the subclass's startPrint can use when the next button is tapped. The edit row opens
 * PhotoAdjustActivity with request code 100, and its result replaces the cropped path and border
 * mode that the next onResume rebuilds the preview from.
 */
package com.gallanor.common.android.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.log.core.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common.android.R;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.GrayscaleTransform;
import com.gallanor.common.android.widget.LoadingDialog;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.gallanor.common.android.widget.MyImageView;
import com.gallanor.common.android.widget.RoundCornerTransform;
import com.gallanor.common.android.widget.choice.ChoiceDialog;
import com.gallanor.common.android.widget.choice.ChoiceDialogListener;
import com.gallanor.common.android.widget.choice.ChoiceDialogQuality;
import com.gallanor.common.android.widget.choice.ChoiceItem;
import com.gallanor.common.android.widget.scrollchoice.ScrollChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply startPrint. A single onClick serves every option row and the next button,
 * dispatching by view id; each view registers it through a DebounceClickListener that wraps this
 * activity.
 */
public abstract class AbstractPhotoPreviewActivity extends FullScreenBaseActivity implements View.OnClickListener {
    /**
     * Holds the intent's image_path extra and is used whenever no cropped path is set.
     */
    private String originalImagePath = "";
    /**
     * Set from the intent's croppedImagePath in onCreate and replaced by PhotoAdjustActivity's
     * result. A null or empty value makes getPrintImagePath and the preview worker fall back to
     * originalImagePath.
     */
    private String croppedImagePathValue = "";

    // 照片纸尺寸 1:6寸 其他:A4
    protected int paperSize;

    // 照片边距模式
    protected int borderMode;

    /**
     * Copy count from 1 to maxCopies. The copies dialog opens on index copies - 1 and stores
     * position + 1, so the first entry "1" gives 1.
     */
    protected int copies = 1;
    /**
     * Index into {Special, Normal} from the paper dialog; 0 matches the Special label set in
     * initPaperViews.
     */
    protected int paperTypeIndex = 0;
    /**
     * Index into {High, Middle, Low}; 0 matches the High label and icon set in onCreate.
     */
    protected int qualityIndex = 0;

    private List<String> copiesOptions = new ArrayList<String>();
    private int maxCopies = 99;
    private String[] colorModels;
    private LinearLayout colorChooseLayout;
    private LinearLayout paperChooseLayout;
    private LinearLayout copiesChooseLayout;
    private FrameLayout nextButton;
    private LinearLayout qualityChooseLayout;
    private LinearLayout editGroupLayout;

    private int defaultColorIndex = 0;
    /**
     * Index into both {Color, BlackAndWhite} and colorModels. It starts at 0, matching the Color
     * label set in onCreate.
     */
    protected int colorIndex = defaultColorIndex;
    /**
     * Position of BlackAndWhite in the color dialog's item array. When colorIndex equals it, the
     * preview is drawn in grayscale.
     */
    private int monoIndex = 1;
    private TextView colorChooseText;
    private TextView paperChooseText;
    private TextView copiesChooseText;
    private ImageView nextIcon;
    private String colorModelName;
    protected LoadingDialog2 loadingDialog;
    protected LoadingDialog waitingDialog;
    /**
     * Starts as the intent's cropped path; the onResume worker replaces it only when processing
     * returns a non-null path.
     */
    private String previewImagePath;
    private MyImageView previewImage;
    /**
     * Becomes true only when a PhotoAdjustActivity result carries a non-empty cropped path. A
     * cropped path from the launching intent leaves it false.
     */
    private boolean isCropped = false;
    private TextView qualityChooseText;
    private ImageView qualityIcon;
    private CheckBox previewCheckBox;
    private Preferences prefs;

    /**
     * paperSize 1 means 6-inch; any other value takes the A4 branches here and in onCreate.
     */
    private boolean isSixInchPaper() {
        return paperSize == 1;
    }

    /**
     * Loads previewImagePath into the preview view with Glide. Black-and-white gets the grayscale
     * transform and any other choice gets the rounded-corner transform, so the two are never
     * combined. Called after background processing and after each color change.
     */
    private void refreshPreviewImage() {
        // Border mode 4 is also the default when no extra is given, and it fits the whole image
        // inside the view. Other modes leave the view's scale type as it is.
        if (borderMode == 4) {
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        RequestOptions options = new RequestOptions()
                .transform(new RoundCornerTransform(this, 90.0f));
        RequestOptions optionsGray = new RequestOptions()
                .transform(new GrayscaleTransform());
        if (colorIndex == monoIndex) {
            Logger.debug("selectColor == monoIndex");
            RequestBuilder<Drawable> createdRequest = Glide.with(this)
                    .load(previewImagePath);
            createdRequest.apply(optionsGray);
            createdRequest.into(previewImage);
        } else {
            Logger.debug("selectColor != monoIndex");
            RequestBuilder<Drawable> createdRequest = Glide.with(this)
                    .load(previewImagePath);
            createdRequest.apply(options);
            createdRequest.into(previewImage);
        }

    }

    @Override
    public void observeInstallEvents() {
        // Applies status bar styling through StatusBarHelper, passing the title bar view.
        StatusBarHelper.applyStatusBar(false, getActivity(), getActivity().findViewById(R.id.title_bar));
    }

    /**
     * Sets the paper label to Special so it matches paperTypeIndex 0. The size strings it reads
     * depend on isSixInchPaper.
     */
    private void initPaperViews() {
        String[] paperSizes = getResources().getStringArray(R.array.photo_paper_types);
        String[] paperSizesModel = getResources().getStringArray(R.array.photo_paper_types_model);
        String paperDesKey;
        String paperForPrint;
        if (isSixInchPaper()) {
            paperDesKey = getResources().getString(R.string.doc_page_size_photo_paper);
            paperForPrint = getResources().getString(R.string.photo_size_6inch);
        } else {
            paperDesKey = getResources().getString(R.string.doc_page_size_a4);
            paperForPrint = getResources().getString(R.string.photo_size_a4);
        }
        paperChooseText.setText(ChoiceItem.PaperType.Special.getName());
        String[] paperQuality = getResources().getStringArray(R.array.print_quality);
    }

    /**
     * The return button goes through onBackPressed, so leaving shows the discard dialog. The next
     * button is made visible here and dispatches to onClick, which calls startPrint.
     */
    private void initTitleBar() {
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleBarTitle = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleBarTitle.setText(getString(R.string.print_preview_title));
        nextIcon = (ImageView) getActivity().findViewById(R.id.iv_next);
        nextIcon.setImageResource(R.drawable.selector_print_button);
        nextButton = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(new DebounceClickListener(this, 2000));
    }

    /**
     * Path handed to the editor: the cropped one once an edit result has set isCropped, otherwise
     * the original.
     */
    public String getSelectedImagePath() {
        return isCropped ? croppedImagePathValue : originalImagePath;
    }

    /**
     * Uses the cropped path when it is non-empty, else the original, and maps paperSize to the
     * processor's code (paperSize 1 gives 2, any other value gives 1). It tests the path rather
     * than isCropped, so a crop supplied by the intent is used here but not by
     * getSelectedImagePath.
     */
    public String  getPrintImagePath() {
        String path = (TextUtils.isEmpty(croppedImagePathValue) ? originalImagePath : croppedImagePathValue);
        int printPaperSize = isSixInchPaper() ? 2 : 1;
        return PhotoProcessor.process(path, borderMode, printPaperSize, isCropped);
    }

    /**
     * Runs when the title bar's next button is tapped. The protected selection fields and
     * getPrintImagePath are available to it.
     */
    protected abstract void startPrint();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the edit row's launch of PhotoAdjustActivity. A missing
        // borderMode extra resets the mode to 4. The activity resumes after this callback, so
        // onResume regenerates the preview from the new values.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            croppedImagePathValue = data.getStringExtra("croppedImagePath");
            // An empty or missing cropped path clears isCropped, so the editor next opens the
            // original image.
            isCropped = !TextUtils.isEmpty(croppedImagePathValue);
            borderMode = data.getIntExtra("borderMode", 4);
        }
    }

    /**
     * Replaces default back handling: the activity closes only when discard is tapped, with
     * RESULT_CANCELED set. The keep button only logs its tap.
     */
    @Override
    public void onBackPressed() {
        String sub = getString(R.string.selection_cancel_sub);

        LogUtils.event(logRegistry, "AN_WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG", this.getClass().getSimpleName());

        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.default_alert_title));
        builder.setText(sub);
        builder.setGravity(Gravity.BOTTOM);
        builder.setPositive(getString(R.string.button_discard), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped button's screen coordinates are sent with the tap event.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                LogUtils.tapEvent(logRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CONFIRM", AbstractPhotoPreviewActivity.this.getClass().getName(), location[0], location[1]);
                setResultCode(Activity.RESULT_CANCELED);
                finish();
            }
        });
        builder.setNegative(getString(R.string.button_keep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                LogUtils.tapEvent(logRegistry, "AN_TAP_EVENT_SNAP_ABANDON_CANCEL", AbstractPhotoPreviewActivity.this.getClass().getName(), location[0], location[1]);
            }
        });
        builder.show();

    }

    @Override
    public void onClick(View view) {

        // Each choice dialog gets the current index so it opens on the current value. Its callback
        // stores the new position and rewrites the label from the same items array, so each
        // array's order defines what its index means.
        int i = view.getId();
        if (i == R.id.ll_color_choose) {
            EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOR_TYPE");
            // Order matters here: position 1 is BlackAndWhite, which equals monoIndex and makes
            // refreshPreviewImage draw in grayscale.
            final ChoiceItem[] items = {ChoiceItem.ColorModel.Color, ChoiceItem.ColorModel.BlackAndWhite};
            ChoiceDialog.show(this, items,
                    getString(R.string.scan_set_color_sub),
                    colorIndex,
                    colorChooseText,
                    new ChoiceDialogListener.OnItemSelected() {
                        @Override
                        public void onItemSelected(ChoiceItem item, int positoin) {
                            colorIndex = positoin;
                            colorChooseText.setText(items[colorIndex].getName());
                            // colorModels is indexed by the same position, so the color_model
                            // array entries must follow this item order.
                            colorModelName = colorModels[colorIndex];
                            // Only the Glide transform changes; the processed preview file is
                            // reused without running the worker again.
                            refreshPreviewImage();
                            if(item == ChoiceItem.ColorModel.Color){
                                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOETYPE_COLOR");
                            }else {
                                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COLOETYPE_BLACK");
                            }
                        }
                    });
        } else if (i == R.id.ll_paper_choose) {
            EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPER_TYPE");
            final ChoiceItem[] items = {ChoiceItem.PaperType.Special, ChoiceItem.PaperType.Normal};
            ChoiceDialog.show(this, items,
                    getString(R.string.button_papper_type),
                    paperTypeIndex,
                    paperChooseText,
                    new ChoiceDialogListener.OnItemSelected() {
                        @Override
                        public void onItemSelected(ChoiceItem item, int positoin) {
                            paperTypeIndex = positoin;
                            paperChooseText.setText(items[paperTypeIndex].getName());
                            if(item == ChoiceItem.PaperType.Normal){
                                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPERTYPE_NORMAL");
                            }else {
                                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PAPERTYPE_PHOTO");
                            }
                        }
                    });
        } else if (i == R.id.ll_copies_choose) {
            EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES");
            final ScrollChoiceDialog dialog = ScrollChoiceDialog.create();
            dialog.setTitle(getString(R.string.servings_sub));
            // Preselects copies - 1; for example, 3 copies opens on index 2, entry "3".
            dialog.setItems(copiesOptions, copies - 1);
            dialog.setConfirmButton(getString(R.string.button_confirm), new ScrollChoiceDialog.OnConfirmListener() {

                @Override
                public void onConfirm(int position, String value) {
                    copiesChooseText.setText(value);
                    // Position is zero-based, so position 4, shown as "5", stores 5 copies.
                    copies = position + 1;
                    dialog.dismiss();
                    EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CONFIRM");
                }
            });
            dialog.setCancelButton(getString(R.string.button_cancel), new ScrollChoiceDialog.OnCancelListener() {

                @Override
                public void onCancel() {
                    EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CANCEL");
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "ScrollChoiceDialog");
        } else if (i == R.id.ll_edit_group) {
            // The editor gets the currently selected path, and its result comes back to
            // onActivityResult under request code 100.
            Intent intent = new Intent();
            intent.putExtra("imagePath", getSelectedImagePath());
            startActivityByClassName(intent, PhotoAdjustActivity.class.getName(), 100);
        } else if (i == R.id.title_bar_next) {
            EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_PRINT");
            startPrint();
        } else if (i == R.id.ll_quality_choose) {
            // Position 0 is High, matching the initial label and icon set in onCreate; 1 is Middle
            // and 2 is Low.
            final ChoiceItem[] items = {ChoiceItem.Quality.High, ChoiceItem.Quality.Middle, ChoiceItem.Quality.Low};
            ChoiceDialog.showQuality(this,items,qualityIcon, qualityChooseText, qualityIndex, new ChoiceDialogQuality.OnQualitySelected() {
                @Override
                public void onQualitySelected(ChoiceItem item, int positoin) {
                    qualityIndex = positoin;
                    qualityChooseText.setText(items[qualityIndex].getName());
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initTitleBar and every findViewById call need setContentView first, and
        // colorModels must be loaded before colorModelName reads it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photo_preview);
        prefs = new Preferences(this.getActivity(), Preferences.PREFS_NAME);
        initTitleBar();

        colorModels = getResources().getStringArray(R.array.color_model);
        colorModelName = colorModels[colorIndex];
        originalImagePath = getIntent().getStringExtra("image_path");
        // A missing paperSize extra defaults to 1, the 6-inch case.
        paperSize = getIntent().getIntExtra("paperSize", 1);
        LogUtils.debug("AbstractPhotoPreviewActivity", "mSelectedPaperSize = " + paperSize);

        // The preview path and the cropped path start from the same extra. If it is absent, the
        // preview stays null until the onResume worker produces a file.
        previewImagePath = croppedImagePathValue = getIntent().getStringExtra("croppedImagePath");
        borderMode = getIntent().getIntExtra("borderMode", 4);
        // The two returned dimensions are compared. Equal values such as 1000 and 1000 force
        // borderMode 3 whatever the intent said, while 1000 and 800 keep the intent's value or 4.
        int[] size = BitmapUtils.getImageSize(originalImagePath);
        // 正方形图片
        if(size[0] == size[1]) {
            borderMode = 3;
        }
        qualityIcon = (ImageView) getActivity().findViewById(R.id.iv_quality_icon);
        colorChooseText = (TextView) getActivity().findViewById(R.id.color_choose);
        paperChooseText = (TextView) getActivity().findViewById(R.id.paper_choose);
        copiesChooseText = (TextView) getActivity().findViewById(R.id.copies_choose);
        colorChooseText.setText(ChoiceItem.ColorModel.Color.getName());
        copiesChooseText.setText(String.valueOf(copies));

        qualityChooseText = (TextView) getActivity().findViewById(R.id.print_quality_choose);
        qualityChooseText.setText(ChoiceItem.Quality.High.getName());

        colorChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_color_choose);

        paperChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_paper_choose);
        copiesChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_copies_choose);

        colorChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        paperChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        copiesChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));
        editGroupLayout = (LinearLayout) getActivity().findViewById(R.id.ll_edit_group);
        editGroupLayout.setVisibility(View.VISIBLE);
        editGroupLayout.setOnClickListener(new DebounceClickListener(this, 2000));

        qualityChooseLayout = (LinearLayout) getActivity().findViewById(R.id.ll_quality_choose);
        qualityChooseLayout.setOnClickListener(new DebounceClickListener(this, 2000));

        initPaperViews();

        previewImage = (MyImageView) getActivity().findViewById(R.id.print_set_image);
        // Six-inch and A4 paper use different fixed ratio and padding values on the custom image
        // view.
        if(isSixInchPaper()) {
            Logger.info("6寸照片");
            previewImage.setRatio(0.6451613f);
            previewImage.setPadding(29, 29, 29, 125);
        } else {
            Logger.info("A4照片");
            previewImage.setRatio(0.6862745f);
            previewImage.setPadding(14, 14, 14, 60);
        }

        // Builds entries "1" to "99", so position p stands for p + 1 copies.
        for (int i = 1; i <= maxCopies; i++) {
            copiesOptions.add(Integer.toString(i));
        }
        // This dialog cannot be cancelled by back or outside taps. It is only created here, and
        // onDestroy dismisses it if it exists.
        waitingDialog = new LoadingDialog(this);
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setCancelable(false);

        qualityIcon.setImageResource(R.mipmap.setting_quality_high);
    }

    @Override
    public void onDestroy() {
        // Dismisses both dialogs as the activity goes away. loadingDialog is null until the first
        // onResume.
        super.onDestroy();
        if (waitingDialog != null) {
            waitingDialog.dismiss();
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
        // Runs on first show and on every return, including after the editor. Each resume creates
        // a new loading dialog and reprocesses the image on a new thread.
        super.onResume();
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Picks the path and paper code the same way as getPrintImagePath, but passes the
                // activity instead of the crop flag.
                String path = (TextUtils.isEmpty(croppedImagePathValue) ? originalImagePath : croppedImagePathValue);
                int printPaperSize = isSixInchPaper() ? 2 : 1;
                String imagePath = PhotoProcessor.processForPreview(path, borderMode, printPaperSize, AbstractPhotoPreviewActivity.this);
                // A null result keeps the previous preview path, such as the intent's cropped
                // path.
                if (imagePath != null) {
                    previewImagePath = imagePath;
                }
                // Glide loading and dialogs need the UI thread, so the rest is posted back to it.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A screen left before processing finished loads nothing and shows no dialog.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // 刷新预览
                        refreshPreviewImage();

                        // Errors from dismissing are caught and printed so the ink dialog below
                        // still gets its chance to show.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The ink notice appears on every resume, defaulting to shown, until OK is
                        // tapped with the checkbox ticked, which stores false for this key.
                        if((Boolean) prefs.getBoolean(Preferences.KEY_SHOW_INK_DIALOG, true)) {

                            CircleDialog.Builder builder  = new CircleDialog.Builder(AbstractPhotoPreviewActivity.this);
                            builder.setTitle(getString(R.string.default_alert_title));
                            builder.setBodyView(R.layout.dialog_document_preiview, new OnCreateBodyViewListener() {
                                @Override
                                public void onCreateBodyView(View view) {
                                    TextView msg = (TextView) view.findViewById(R.id.tv_dialog_msg);
                                    msg.setText(R.string.ink_info_photo_txt);
                                    // Kept in a field so the OK handler can read the box's state
                                    // later. It starts ticked.
                                    previewCheckBox = (CheckBox) view.findViewById(R.id.cb_dialog_document_preview);
                                    previewCheckBox.setChecked(true);
                                }
                            });

                            builder.setPositive(AbstractPhotoPreviewActivity.this.getString(R.string.button_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(previewCheckBox.isChecked()) {
                                        prefs.putBoolean(Preferences.KEY_SHOW_INK_DIALOG, false);
                                    }
                                }
                            });
                            builder.configTitle(new ConfigTitle() {
                                @Override
                                public void onConfig(TitleParams params) {
                                    params.textColor = getActivity().getResources().getColor(R.color.white);
                                }
                            });
                            builder.configPositive(new ConfigButton() {
                                @Override
                                public void onConfig(ButtonParams params) {
                                    params.textColor = getActivity().getResources().getColor(R.color.white);
                                }

                            });
                            builder.show();
                        }
                    }
                });
                // Logged on the worker thread right after posting, possibly before the UI runnable
                // has run.
                LogUtils.info("success to get photo from loadBitmapFitScreen");
            }
        }).start();
    }

}
