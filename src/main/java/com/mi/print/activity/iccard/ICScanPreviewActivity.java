/*
 * Shows the cropped front and back of a scanned card, lets the user rescan either side, and
 * exports both as one image for print preview. The two image paths arrive as the positivePath and
 * negativePath extras, and processBothImages decodes and crops each side on its own worker thread
 * before posting the bitmap to its ImageView on the UI thread. Tapping an image opens
 * ICScanningActivity with request code 3 for the front or 4 for the back, and onActivityResult
 * then reprocesses only that side. The confirm button combines the two bitmaps, saves them to a
 * temporary path and opens PrintPreviewActivity.
 */
package com.mi.print.activity.iccard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.e.c_2;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.FullScreenBaseActivity;
import com.gallanor.common.android.activity.idcard.IdCardUtils;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.LogUtils.EventTracker;
import com.gallanor.common.android.utils.LogUtils.Logger;
import com.gallanor.common.android.widget.LoadingDialog2;
import com.gallanor.opencv.SmartCropper;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.Utils.dataupload.ScanDataIdConstants;
import com.mi.print.print.PrintPreviewActivity;

public class ICScanPreviewActivity extends FullScreenBaseActivity implements View.OnClickListener {
    /**
     * Top-bar button that starts the export. It is disabled on tap and enabled again once the
     * export thread finishes, so repeated taps cannot start overlapping exports.
     */
    private FrameLayout confirmLayout;
    private ImageView positiveImageView, negativeImageView;
    private String positivePath, negativePath;
    /**
     * Written by the worker threads and read on the UI thread and by the export thread. Each stays
     * null until its side has been processed at least once.
     */
    private Bitmap positiveBitmap, negativeBitmap;
    /**
     * loadingDialog is shared by the first load and by export. The other two are created for each
     * rescan and are closed only by the callback for their own side.
     */
    private LoadingDialog2 loadingDialog, positiveLoadingDialog, negativeLoadingDialog;
    /**
     * Counts the sides still processing in the first load. It is set to 2, the first side to
     * finish brings it to 1, and the second brings it to 0 and closes the shared dialog.
     */
    private int pendingImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_scan_preview);
        // Both paths must be set before processBothImages runs, because the worker threads read
        // these fields rather than taking parameters.
        this.positivePath = getIntent().getStringExtra("positivePath");
        this.negativePath = getIntent().getStringExtra("negativePath");
        initButtons();
        // Views are bound before processing starts because the UI callbacks write straight into
        // positiveImageView and negativeImageView.
        initImageViews();
        processBothImages();
    }

    /**
     * 根据顶栏设置状态栏
     */
    @Override
    public void initStatusBar() {
        StatusBarUtils.applyStatusBar(false, getActivity(), getActivity().findViewById(R.id.top_bar));
    }

    private void initButtons() {
        getActivity().findViewById(R.id.backBtn).setOnClickListener(this);
        ((TextView) getActivity().findViewById(R.id.top_bar_title)).setText(R.string.export);
        confirmLayout = getActivity().findViewById(R.id.more_Btn);
        confirmLayout.setVisibility(View.VISIBLE);
        confirmLayout.setOnClickListener(this);
    }

    private void initImageViews() {
        positiveImageView = getActivity().findViewById(R.id.img_ic_positive);
        negativeImageView = getActivity().findViewById(R.id.img_ic_negative);
        positiveImageView.setOnClickListener(this);
        negativeImageView.setOnClickListener(this);
    }

    /**
     * One shared dialog covers the first load, and each rescan gets its own dialog. The shared
     * dialog is dismissed once both sides have finished.
     */
    private void processBothImages() {
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.Cropping));
        loadingDialog.show();
        // Set before either thread starts. Both decrements are posted back to the UI thread, which
        // is still inside onCreate, so the count is in place before any callback can run.
        pendingImages = 2;

        processPositiveImage();
        processNegativeImage();
    }

    private void processPositiveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decodes the file, passes it through SmartCropper.b and SmartCropper.a with the
                // crop size from IdCardUtils, then adjusts the result. All of this runs on the
                // worker thread, not the UI thread.
                Bitmap source = BitmapUtils.decodeFile(positivePath);
                SmartCropper.b(source);
                positiveBitmap = SmartCropper.a(source, IdCardUtils.cropWidth, IdCardUtils.cropHeight);
                positiveBitmap = IdCardUtils.adjustBitmap(positiveBitmap);
                // The bitmap is handed to the view on the UI thread, since views may only be
                // changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        positiveImageView.setImageBitmap(positiveBitmap);
                        try {
                            if (--pendingImages == 0) {
                                loadingDialog.dismiss();
                            }
                            // After a rescan, positiveLoadingDialog is non-null and is closed
                            // here. On the first load it is still null, so only the shared dialog
                            // can be closed.
                            if (positiveLoadingDialog != null) {
                                positiveLoadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Mirrors processPositiveImage for the back side, writing negativeBitmap and closing
     * negativeLoadingDialog instead.
     */
    private void processNegativeImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap source = BitmapUtils.decodeFile(negativePath);
                SmartCropper.b(source);
                negativeBitmap = SmartCropper.a(source, IdCardUtils.cropWidth, IdCardUtils.cropHeight);
                negativeBitmap = IdCardUtils.adjustBitmap(negativeBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        negativeImageView.setImageBitmap(negativeBitmap);
                        try {
                            // The shared dialog is dismissed once both sides are done. The try
                            // keeps a failed dismiss from crashing the UI thread.
                            if (--pendingImages == 0) {
                                loadingDialog.dismiss();
                            }
                            if (negativeLoadingDialog != null) {
                                negativeLoadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("ICScanPreviewActivity", "onActivityResult: " + resultCode);
        // Only RESULT_OK with request code 3 (new front path) or 4 (new back path) triggers work;
        // anything else is ignored. Each rescan shows its own dialog, which that side's UI
        // callback later closes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    Logger.log("ICScanPreviewActivity", "onActivityResult: 1");
                    // ICScanningActivity returns the new path under the same extra name this
                    // activity first received it with.
                    this.positivePath = data.getStringExtra("positivePath");
                    this.positiveLoadingDialog = new LoadingDialog2(this);
                    this.positiveLoadingDialog.setMessage(getString(R.string.Cropping));
                    this.positiveLoadingDialog.show();
                    processPositiveImage();
                    break;
                case 4:
                    Logger.log("ICScanPreviewActivity", "onActivityResult: 2");
                    this.negativePath = data.getStringExtra("negativePath");
                    this.negativeLoadingDialog = new LoadingDialog2(this);
                    this.negativeLoadingDialog.setMessage(getString(R.string.Cropping));
                    this.negativeLoadingDialog.show();

                    processNegativeImage();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of leaving at once. Only the leave button reports a
        // cancelled status through DataUploadHelper and runs the normal back handling; the stay
        // button keeps the screen.
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.c(getString(R.string.revert_message));

        builder.a(new c_2() {
            @Override
            public void a(TextParams params) {
                params.c = 210;
                params.a = new int[]{108, 75, 108, 75};
            }
        });
        builder.a(Gravity.BOTTOM);
        builder.a(getString(R.string.dialog_button_leave), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUploadHelper.getInstance().uploadStatusChanged(2, ScanDataIdConstants.MAX_QUALITY, ScanDataIdConstants.FORMAT_JPG, ScanDataIdConstants.statusCancelled);
                // The qualified super call is needed because this code sits inside an anonymous
                // listener, where a plain super would refer to the listener's own superclass.
                ICScanPreviewActivity.super.onBackPressed();
            }
        });
        builder.b(getString(R.string.dialog_button_stay), null);
        builder.b();
    }

    @Override
    public void onClick(View v) {
        // One intent, marked isRePick, serves both rescan dialogs. Only the icType extra and the
        // request code differ: 0 with 3 for the front, 1 with 4 for the back.
        final Intent intent = new Intent();
        intent.putExtra("isRePick", true);
        CircleDialog.Builder builder;
        switch (v.getId()) {
            case R.id.more_Btn:
                confirmLayout.setEnabled(false);
                exportAndPreview();
                // These cases return because they build no dialog. The cases that break continue
                // to the shared builder.b() call after the switch.
                return;
            case R.id.backBtn:
                onBackPressed();
                return;
            case R.id.img_ic_positive:
                builder = new CircleDialog.Builder(this);
                builder.c(getString(R.string.re_take_photo));

                builder.a(new c_2() {
                    @Override
                    public void a(TextParams params) {
                        params.c = 210;
                        params.a = new int[]{108, 75, 108, 75};
                    }
                });
                builder.a(Gravity.BOTTOM);
                builder.b(getString(R.string.dialog_button_OK), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("icType", 0);
                        startActivityForResultByName(intent, ICScanningActivity.class.getName(), 3);
                    }
                });
                builder.a(getString(R.string.dialog_button_cancel), (View.OnClickListener) null);
                break;
            case R.id.img_ic_negative:
                builder = new CircleDialog.Builder(this);
                builder.c(getString(R.string.re_take_photo));

                builder.a(new c_2() {
                    @Override
                    public void a(TextParams params) {
                        params.c = 210;
                        params.a = new int[]{108, 75, 108, 75};
                    }
                });
                builder.b(getString(R.string.dialog_button_OK), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("icType", 1);
                        startActivityForResultByName(intent, ICScanningActivity.class.getName(), 4);
                    }
                });
                builder.a(getString(R.string.dialog_button_cancel), (View.OnClickListener) null);
                builder.a(Gravity.BOTTOM);
                break;
            default:
                return;
        }
        builder.b();
    }

	private void exportAndPreview() {
		// Reuses the shared dialog from the first load. The export thread reads positiveBitmap and
		// negativeBitmap as they stand, so both sides must already have been processed.
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String tempImagePath = AppPaths.tempImagePath;
				// Front and back are merged by IdCardUtils.combineBitmaps and written to the
				// single AppPaths.tempImagePath, so each export overwrites the previous file.
				FileUtils.saveBitmap(tempImagePath, IdCardUtils.combineBitmaps(positiveBitmap, negativeBitmap));
				Intent intent = new Intent();
				intent.putExtra("imagePath", tempImagePath);
				intent.putExtra("jobType", 1);
				// The preview is started from the worker thread. The dialog and the confirm button
				// are then restored on the UI thread.
				startActivityByName(intent, PrintPreviewActivity.class.getName());

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// A failed dismiss is only printed, so the button below is still
							// re-enabled.
							loadingDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						confirmLayout.setEnabled(true);
					}
				});
			}
		}).start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so each period the screen is in front is reported
		// as one page view.
		EventTracker.onPageEnd("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onPageStart("GINGER_PAGE_EVENT_ID_CARD_PREVIEW");
	}
}
