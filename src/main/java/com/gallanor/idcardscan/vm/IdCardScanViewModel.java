/*
 * Drives the scan screen: it routes the back key, shows loading and cancel dialogs, and turns each
 * scanned file into either a merged front-and-back card image or a preview entry, depending on the
 * controller's mode. Shared state lives in the IdCardScanController singleton (mode, step, side
 * paths, bitmaps), and mPosition mirrors the fragment the activity shows. init must run before any
 * method that touches mActivity. Subclasses supply initScanner and cancelScanJob, and the cancel
 * dialog's callback calls cancelScanJob.
 */
package com.gallanor.idcardscan.vm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.idcard.utils.ICSynthesizer;
import com.gallanor.idcardscan.BaseActivity;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.activity.ScanPreviewActivity;
import com.gallanor.opencv.SmartCropper;

import kotlin.jvm.functions.Function0;

public abstract class IdCardScanViewModel extends BaseViewModel {
    protected static final String TAG = "IdCardScanViewModel";
    /**
     * Set from outside; LocalIdCardScanViewModel.startScan refuses to scan while it is null or its
     * print-showed status is not 1.
     */
    public PrinterStatusHTEntity printerStatusHTEntity;
    private DialogFragment mCancelScanDialog;
    private LoadingDialog mCancelLoadingDialog;
    //当前要显示的Fragment位置
    public MutableLiveData<Integer> mPosition = new MutableLiveData<>(0);
    private LoadingDialog mLoadingDialog;

    public void onBackPressed() {
        // On any other position a back press does nothing here.
        if (mPosition.getValue() == 0) {//扫描界面
            // Mode 0 is the two-sided card flow: steps 1 and 2 capture the sides, and steps 3 and
            // 4 come after the card image has been composed.
            if (IdCardScanController.getInstance().getMode() == 0) {
                if (IdCardScanController.getInstance().getStep() == 1 ||
                        IdCardScanController.getInstance().getStep() == 2) {
                    // With nothing scanned yet, the screen closes without asking.
                    if (!IdCardScanController.getInstance().hasData()) {//无任何数据,直接退出
                        mActivity.finish();
                    } else {
                        // The controller is reset before finishing so a later session does not
                        // inherit the sides or images of this one.
                        DialogUtils.showExitScanDialog(mActivity, new Function0() {
                            @Override
                            public Object invoke() {
                                IdCardScanController.getInstance().reset();
                                mActivity.finish();
                                return null;
                            }
                        });
                    }
                } else if (IdCardScanController.getInstance().getStep() == 3 ||
                        IdCardScanController.getInstance().getStep() == 4) {
                    // Steps 3 and 4 both return to the preview at step 3 instead of leaving the
                    // screen.
                    IdCardScanController.getInstance().setStep(3);
                    mActivity.startActivity(new Intent(mActivity, ScanPreviewActivity.class));
                }
            } else {
                // In the other modes an empty preview list exits at once; otherwise the exit
                // dialog guards the collected images.
                if (IdCardScanController.getInstance().getMode() != 0 &&
                        IdCardScanController.getInstance().getPreviewImages().isEmpty()) {
                    mActivity.finish();
                } else {
                    DialogUtils.showExitScanDialog(mActivity, new Function0() {
                        @Override
                        public Object invoke() {
                            IdCardScanController.getInstance().reset();
                            mActivity.finish();
                            return null;
                        }
                    });
                }
            }
        }
    }

    /**
     * Null until init is called; every dialog and navigation call below dereferences it.
     */
    protected BaseActivity mActivity;

    public void init(BaseActivity activity) {
        mActivity = activity;
    }

    public abstract void initScanner(String IP);

    abstract void cancelScanJob();

    protected void dismissCancelingDialog() {
        if (mCancelLoadingDialog != null) {
            mCancelLoadingDialog.dismiss();
        }
    }

    protected void showCancelingDialog() {
        // Created once, with its message set only at creation, and reused on later calls.
        if (mCancelLoadingDialog == null) {
            mCancelLoadingDialog = new LoadingDialog(mActivity);
            mCancelLoadingDialog.setMessage(mActivity.getString(com.gallanor.idcardscan.R.string.xh_app_toast_cancel_process));
        }
        mCancelLoadingDialog.show();
    }

    public void dismissCancelScanDialog() {
        // Dismisses only when the dialog is actually showing; the state-loss variant avoids an
        // IllegalStateException if the activity has already saved its state.
        if (mCancelScanDialog != null && mCancelScanDialog.getDialog() != null && mCancelScanDialog.getDialog().isShowing()) {
            mCancelScanDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 可直接调用 用户触发点击停止扫描
     */
    public void showCancelScanDialog() {
        // The returned fragment is kept so dismissCancelScanDialog can close it later.
        mCancelScanDialog = DialogUtils.showCancelScanningDialog(mActivity, new Function0() {
            @Override
            public Object invoke() {
                cancelScanJob();
                return null;
            }
        });
    }

    public void changeFragment(int position) {
        // The fragment switch runs on the UI thread, while postValue is delivered to observers
        // afterwards, so mPosition can lag the visible fragment briefly.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPosition.postValue(position);
                mActivity.changeFragment(position);
            }
        });
    }

    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            // Posted through the current activity because synthesizeIdCard calls this from a pool
            // thread.
            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * In mode 0 the path is stored as a card side. A first scan at step 1 advances to step 2 and
     * waits for the other side. A scan at steps 2 to 4 recomposes the card from both stored paths.
     * Other modes add the file to the preview list and open the preview.
     */
    protected void handleScannedFile(String path, boolean isColor){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IdCardScanController.getInstance().getMode() == 0) {
                    IdCardScanController.getInstance().setSideText(path);
                    if (IdCardScanController.getInstance().getStep() == 1) {
                        IdCardScanController.getInstance().setStep(2);
                        changeFragment(0);
                    } else if (IdCardScanController.getInstance().getStep() == 2) {
                        synthesizeIdCard();
                        changeFragment(0);
                    }else if (IdCardScanController.getInstance().getStep() == 3) {
                        synthesizeIdCard();
                        changeFragment(0);
                    }else if (IdCardScanController.getInstance().getStep() == 4) {
                        synthesizeIdCard();
                        changeFragment(0);
                    }
                } else {
                    IdCardScanController.getInstance().addOrReplacePreview(new PreviewImageBean(path, isColor));
                    mActivity.startActivity(new Intent(mActivity, ScanPreviewActivity.class));
                    changeFragment(0);
                }
            }
        });

    }

    /**
     * The loading dialog is shown on the calling thread, which is the UI thread when reached from
     * handleScannedFile, while decoding, cropping and composing run on the pool.
     */
    protected void synthesizeIdCard(){
        showLoadingDialog();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap frontSrc = BitmapUtils.loadBitmap(IdCardScanController.getInstance().getFrontPath());
                Bitmap backSrc = BitmapUtils.loadBitmap(IdCardScanController.getInstance().getBackPath());
                Point ptsSrc1[] = SmartCropper.scan(frontSrc);
                Bitmap frontDst = null;
                // If no valid quadrilateral is found, the whole image is stretched to CARD_WIDTH ×
                // CARD_HEIGHT, so its aspect ratio can change.
                if (SmartCropper.checkPoints(ptsSrc1)) {
                    frontDst = SmartCropper.crop(frontSrc, ptsSrc1, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                }else{
                    frontDst = BitmapUtils.stretchToSize(frontSrc, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                }
                // The back side goes through the same detect-then-crop-or-stretch path as the
                // front.
                Point ptsSrc2[] = SmartCropper.scan(backSrc);
                Bitmap backDst = null;
                if (SmartCropper.checkPoints(ptsSrc2)) {
                    backDst = SmartCropper.crop(backSrc, ptsSrc2, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                }else{
                    backDst = BitmapUtils.stretchToSize(backSrc, ICSynthesizer.CARD_WIDTH, ICSynthesizer.CARD_HEIGHT);
                }
                Bitmap image = ICSynthesizer.composeCards(frontDst, backDst);
                // Both sides and the merged image are stored so the preview screen can read them
                // from the controller.
                IdCardScanController.getInstance().setFrontBitmap(frontDst);
                IdCardScanController.getInstance().setBackBitmap(backDst);
                IdCardScanController.getInstance().setMergedBitmap(image);
                dismissLoadingDialog();
                // Step 3 marks the card as composed; onBackPressed then treats steps 3 and 4 as
                // "return to preview".
                IdCardScanController.getInstance().setStep(3);
                mActivity.startActivity(new Intent(mActivity, ScanPreviewActivity.class));
            }
        });
    }

}
