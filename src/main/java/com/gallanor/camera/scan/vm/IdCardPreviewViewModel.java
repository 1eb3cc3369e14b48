/*
 * Turns the two ID card photos into one composed page. detectAndCropCards decodes both files on a
 * worker thread, detects each card's border, crops each to a template and then calls
 * synthesizeCard, which composes front and back with the subtitle text as watermark and posts the
 * result. A file format dialog stores the chosen index and shows the chosen name as the title.
 */
package com.gallanor.camera.scan.vm;

import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.camera.scan.utils.ICSynthesizer;
import com.gallanor.idcard.utils.IdCardUtils;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.scanner_sdk.utils.ScannerUtils;

import kotlin.Unit;

public class IdCardPreviewViewModel extends BaseViewModel {
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> subtitle = new MutableLiveData<>("");
    public MutableLiveData<Bitmap> resultBitmap = new MutableLiveData<>();
    public MutableLiveData<Boolean> processing = new MutableLiveData<>(false);

    /**
     * Index of the last format chosen in the dialog, passed back to it on the next
     * showFileFormatDialog call.
     */
    private int sideIndex = 0;

    private Unit onFileFormatChosen(Integer format, String formatName) {
        sideIndex = format;
        title.setValue(formatName);
        return null;
    }

    /**
     * Does nothing until both bitmaps exist, and uses the subtitle value at call time, so a later
     * subtitle change needs another call.
     */
    public void synthesizeCard() {
        if (frontBitmap != null && backBitmap != null) {
            Bitmap composedBitmap = ICSynthesizer.composeIdCardPageWithWatermark(frontBitmap, backBitmap, subtitle.getValue());
            resultBitmap.postValue(composedBitmap);
        }
    }

    /**
     * Runs off the main thread, so results go out through postValue; the front is cropped with
     * template argument 1 and the back with 0. processing is posted false only after the composed
     * bitmap has been posted.
     */
    public void detectAndCropCards(String frontPath, String backPath) {
        processing.postValue(true);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap front = BitmapUtils.decodeFileAutoRotate(frontPath);
                Bitmap back = BitmapUtils.decodeFileAutoRotate(backPath);

                Point[] frontPoints = ScannerUtils.detectBorderPoints(front);
                Point[] backPoints = ScannerUtils.detectBorderPoints(back);

                frontBitmap = IdCardUtils.cropToTemplate(front, frontPoints, 1);
                backBitmap = IdCardUtils.cropToTemplate(back, backPoints, 0);

                synthesizeCard();
                processing.postValue(false);
            }
        });
        thread.start();
    }

    public void onBackPressed(FragmentActivity activity) {

    }

    public void showFileFormatDialog(FragmentActivity activity) {
        DialogUtils.showFileFormat(activity, sideIndex, this::onFileFormatChosen);
    }
}
