/*
 * Turns camera captures into IdCardInfo records for the two sides of a card. pictureListener
 * writes each picture to a temp JPEG named by the current milliseconds and, once written, hands
 * its path to handleCapturedImage. With returnResult set, one capture ends the activity with that
 * card as its result; otherwise currentSide alternates, the first capture is kept as side 0 and
 * the second opens the preview with both.
 */
package com.gallanor.idcard.vm;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.activity.IdPreviewActivity;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.log.LogUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class IdCameraViewModel extends BaseViewModel {

  private static final String TAG = "IdCameraViewModel";
  /**
   * Bound to whichever activity is on top when this ViewModel is built.
   */
  public LoadingDialog loadingDialog = new LoadingDialog(ActivityStack.getCurrentActivity());
  public MutableLiveData<Integer> currentSide = new MutableLiveData<>(0);
  private IdCardInfo firstCard;
  private IdCardInfo secondCard;
  /**
   * When true, each capture goes back to the caller under reshootInfoKey, the extra
   * IdPreviewViewModel's camera result reads.
   */
  public boolean returnResult = false;

  public CameraListener pictureListener = new CameraListener() {
    @Override
    public void onPictureTaken(@NonNull @NotNull PictureResult result) {
      super.onPictureTaken(result);
      LogUtils.d(TAG + "onPictureTaken: ");
      // 图片返回成功
      String path =
          FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
      File file = new File(path);
      // The file is written asynchronously; onFileSaved runs afterwards with the written file.
      result.toFile(file, this::onFileSaved);
    }

    private void onFileSaved(File file) {
      loadingDialog.dismiss();
      handleCapturedImage(ActivityStack.getCurrentActivity(), file.getPath(), true);
    }
  };

  public void handleCapturedImage(Activity activity, String path, boolean isValid) {
    if (returnResult) {
      Intent intent = new Intent();
      // The first constructor argument is the side; IdPreviewViewModel reads it back through
      // getType, with 0 meaning positive.
      intent.putExtra(ConstantIdCard.reshootInfoKey,
          new IdCardInfo(currentSide.getValue(), path, isValid));
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      if (currentSide.getValue() == 0) {
        firstCard = new IdCardInfo(currentSide.getValue(), path, isValid);
        // postValue applies the new side later on the main thread, so getValue returns the old
        // side until then.
        currentSide.postValue(1);
      } else {
        secondCard = new IdCardInfo(currentSide.getValue(), path, isValid);
        currentSide.postValue(0);
        activity.startActivity(IdPreviewActivity.newIntent(activity, firstCard, secondCard));
      }
    }
  }
}
