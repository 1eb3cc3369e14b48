/*
 * Builds the two-sided ID card image and saves it as a document. processBothSides decodes each
 * side's source file, crops valid captures, saves a working JPEG, detects its corners and cuts a
 * template page; composeResult merges both pages with paramText into resultBitmap once both exist.
 * The constructor registers camera and crop launchers whose results reprocess one side or rescale
 * both before composing again. The format dialog, formatView's tag and formatIndex pick the output
 * type, and saveDocumentFile writes resultBitmap and opens the finish screen.
 */
package com.gallanor.idcard.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ScanResService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.IdCardController;
import com.gallanor.idcard.R;
import com.gallanor.idcard.activity.IdCameraActivity;
import com.gallanor.idcard.activity.IdCropActivity;
import com.gallanor.idcard.entity.IdCardInfo;
import com.gallanor.idcard.utils.ICSynthesizer;
import com.gallanor.idcard.utils.IdCardUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class IdPreviewViewModel extends BaseViewModel {

  private static final String TAG = "ScanPreviewViewModel";
  public IdCardInfo positiveCard;
  /**
   * Working bitmap of the positive side, kept so onCropResult can rotate it without decoding the
   * source again.
   */
  private Bitmap positiveBitmap;
  public IdCardInfo negativeCard;
  private Bitmap negativeBitmap;
  /**
   * Template-cropped page; composeResult waits until both pages are non-null.
   */
  public Bitmap positivePage;
  public Bitmap negativePage;
  /**
   * Only set through postValue in composeResult, so observers receive it on the main thread.
   */
  public MutableLiveData<Bitmap> resultBitmap = new MutableLiveData<>();
  private ActivityResultLauncher<Intent> cameraLauncher;
  public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
  public MutableLiveData<String> paramText = new MutableLiveData<>("");
  /**
   * Its tag holds the confirmed format index as an Integer and its text the matching name.
   */
  public TextView formatView;
  /**
   * formatNames, formatChoices and formatCodes share indexes, 0 for PDF and 1 for JPG, and
   * formatIndex selects into all three.
   */
  private final List<String> formatNames = Arrays.asList("PDF", "JPG");
  private ArrayList<TitleChoiceLine> formatChoices = new ArrayList<>();
  public int formatIndex = 0;
  /**
   * Selection held while the dialog is open; only the confirm button copies it into formatIndex.
   */
  public int pendingFormat = 0;
  private ActivityResultLauncher<Intent> cropLauncher;
  private int[] formatCodes = new int[]{0, 1};


  /**
   * registerForActivityResult must be called before the activity reaches STARTED, so this
   * ViewModel has to be created while the top activity, which the cast requires to be a
   * FragmentActivity, is still being set up.
   */
  public IdPreviewViewModel() {
    cameraLauncher =
        ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCameraResult(result)
        );
    cropLauncher =
        ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCropResult(result));
  }

  /**
   * Rotates about the centre; createBitmap sizes the result to the rotated bounds, e.g. a
   * 90-degree turn of 4000x3000 gives 3000x4000.
   */
  private Bitmap rotateBitmap(Bitmap input, int degrees) {
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees, input.getWidth() / 2f, input.getHeight() / 2f);
    return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
  }

  /**
   * Valid captures go through cropLandscapeCard, others are used as decoded. The bitmap is saved
   * to a new time-named temp JPEG whose path is stored with setNumber, while getLabel still names
   * the source. setRotation records the width the detected corners refer to, which
   * CropTransformViewModel.initCardInfo divides by. Corner detection here is always told true and
   * the template mode is 1.
   */
  private void processNegativeSide() {
    if (negativeCard.isValid()) {
      negativeBitmap = IdCardUtils.cropLandscapeCard(
          BitmapUtils.decodeSampledFile(negativeCard.getLabel(), 4200, 5600));
    } else {
      negativeBitmap =
          BitmapUtils.decodeSampledFile(negativeCard.getLabel(), 4200, 5600);
    }
    negativeCard.setNumber(FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + "negative.jpg");
    BitmapUtils.saveBitmap(negativeBitmap, negativeCard.getNumber(), Bitmap.CompressFormat.JPEG);
    negativeCard.setCropPoints(IdCardUtils.detectCropPoints(negativeBitmap, true));
    negativeCard.setRotation(negativeBitmap.getWidth());
    negativePage = IdCardUtils.cropToTemplate(negativeBitmap, negativeCard.getCropPoints(), 1);
  }

  /**
   * Same steps as processNegativeSide, except corner detection gets the card's own isValid and the
   * template mode is 0.
   */
  private void processPositiveSide() {
    if (positiveCard.isValid()) {
      positiveBitmap = IdCardUtils.cropLandscapeCard(
          BitmapUtils.decodeSampledFile(positiveCard.getLabel(), 4200, 5600));
    } else {
      positiveBitmap =
          BitmapUtils.decodeSampledFile(positiveCard.getLabel(), 4200, 5600);
    }
    positiveCard.setNumber(FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + "positive.jpg");
    BitmapUtils.saveBitmap(positiveBitmap, positiveCard.getNumber(), Bitmap.CompressFormat.JPEG);
    positiveCard.setCropPoints(IdCardUtils.detectCropPoints(positiveBitmap, positiveCard.isValid()));
    positiveCard.setRotation(positiveBitmap.getWidth());
    positivePage = IdCardUtils.cropToTemplate(positiveBitmap, positiveCard.getCropPoints(), 0);
  }

  /**
   * Only RESULT_OK is handled. Type 0 replaces the positive side and any other type the negative,
   * and only that side is reprocessed; the other page is kept, so composeResult can post straight
   * away. The work runs on a new thread, hence postValue for loading.
   */
  private void onCameraResult(ActivityResult result) {
    if (result.getResultCode() == Activity.RESULT_OK) {
      IdCardInfo card =
          result.getData().getParcelableExtra(ConstantIdCard.reshootInfoKey);
      loading.postValue(true);
      new Thread(new Runnable() {
        @Override
        public void run() {
          if (card.getType() == 0) {
            positiveCard = card;
            processPositiveSide();
          } else {
            negativeCard = card;
            processNegativeSide();
          }
          composeResult();
          loading.postValue(false);
        }
      }).start();
    }
  }

  /**
   * Relies on positiveBitmap and negativeBitmap already set by an earlier processing pass. getSide
   * is used as degrees: when nonzero the kept bitmap is rotated, its new width recorded and a new
   * temp JPEG saved, before the returned corners are rescaled and each page cut again.
   */
  private void onCropResult(ActivityResult result) {
    if (result.getResultCode() == Activity.RESULT_OK) {
      loading.postValue(true);
      new Thread(new Runnable() {
        @Override
        public void run() {
          Intent data = result.getData();
          positiveCard = data.getParcelableExtra(ConstantIdCard.positiveInfoKey);
          if (positiveCard.getSide() != 0) {
            positiveBitmap = rotateBitmap(positiveBitmap, positiveCard.getSide());
            positiveCard.setRotation(positiveBitmap.getWidth());
            positiveCard.setNumber(FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + "positive.jpg");
            BitmapUtils.saveBitmap(positiveBitmap, positiveCard.getNumber(), Bitmap.CompressFormat.JPEG);
          }

          // Working bitmap width over the card's getWidth, e.g. 3000 / 1000 = 3, passed to
          // scalePoints with the returned corners.
          float scale = positiveBitmap.getWidth() / positiveCard.getWidth();
          positiveCard.setCropPoints(
              IdCardUtils.scalePoints(positiveCard.getCropPoints(), scale));
          positivePage = IdCardUtils.cropToTemplate(positiveBitmap, positiveCard.getCropPoints(), 0);
          negativeCard = data.getParcelableExtra(ConstantIdCard.negativeInfoKey);
          if (negativeCard.getSide() != 0) {
            negativeBitmap = rotateBitmap(negativeBitmap, negativeCard.getSide());
            negativeCard.setRotation(negativeBitmap.getWidth());
            negativeCard.setNumber(FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + "negative.jpg");
            BitmapUtils.saveBitmap(negativeBitmap, negativeCard.getNumber(), Bitmap.CompressFormat.JPEG);
          }
          scale = negativeBitmap.getWidth() / negativeCard.getWidth();
          negativeCard.setCropPoints(IdCardUtils.scalePoints(negativeCard.getCropPoints(), scale));
          negativePage = IdCardUtils.cropToTemplate(negativeBitmap, negativeCard.getCropPoints(), 1);
          composeResult();
          loading.postValue(false);
        }
      }).start();
    }
  }

  /**
   * Returns without posting while either page is missing, as after only one side has been
   * processed.
   */
  public void composeResult() {
    if (positivePage == null || negativePage == null) {
      return;
    }
    resultBitmap.postValue(
        ICSynthesizer.composeCardsWithText(positivePage, negativePage, paramText.getValue()));
  }

  /**
   * pendingFormat starts at formatIndex and item taps change only pendingFormat. Confirm commits
   * it and updates formatView; cancel resets formatIndex from formatView's tag, which needs
   * setFormat to have run once so the tag holds an Integer. The dialog is set non-cancelable, so
   * it closes through one of its two buttons.
   */
  public void showFormatDialog(FragmentActivity activity) {
    pendingFormat = formatIndex;
    new CircleDialog.Builder(activity)
        .setTitle(activity.getString(R.string.doc_format_sub))
        .setSingleChoiceItems(formatChoices, new SingleChoiceProcessor(formatIndex) {
          @Override
          public void onItemSelectChanged(int position) {
            LogUtils.e("position = " + position);
            pendingFormat = position;
          }
        })
        .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            formatIndex = pendingFormat;
            setFormat(formatIndex);
          }
        })
        .setNegative(activity.getString(R.string.cancel), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            formatIndex = (int) formatView.getTag();
          }
        })
        .setCancelable(false).setCanceledOnTouchOutside(false)
        .show();
  }

  /**
   * Both sides run one after the other on a single background thread, so composeResult sees both
   * pages and posts once.
   */
  public void processBothSides() {
    loading.postValue(true);
    new Thread(new Runnable() {
      @Override
      public void run() {
        processPositiveSide();
        processNegativeSide();
        composeResult();
        loading.postValue(false);
      }
    }).start();
  }

  /**
   * Order must match formatNames and formatCodes, since the chosen list position becomes
   * formatIndex; each call appends two more lines.
   */
  public void initFormatChoices() {
    formatChoices.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_pdf)));
    formatChoices.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_jpg)));
  }

  /**
   * The tag keeps idx for the cancel path of showFormatDialog; an idx outside 0 to 1 throws from
   * formatNames.get.
   */
  public void setFormat(int idx) {
    formatView.setTag(idx);
    formatView.setText(formatNames.get(idx));
  }

  /**
   * resultBitmap is first written to a time-named temp JPEG; only if that write succeeds is it
   * saved as a one-image document under the current user's ID card path, in the format
   * formatCodes[formatIndex] selects.
   */
  public void saveDocumentFile(FragmentActivity activity, String name) {
    String imgSavePath =
        FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg";
    if (BitmapUtils.saveBitmap(resultBitmap.getValue(), imgSavePath, Bitmap.CompressFormat.JPEG)) {
      List<PreviewImageBean> imgs = new ArrayList<>();
      imgs.add(new PreviewImageBean(imgSavePath));
      String savePath =
          FilePathUtil.INSTANCE.getIdCardPath(ModuleConfig.getUid());
      SaveResult saveResult =
          DocumentSaveUtils.saveDocument(imgs, savePath, name, formatCodes[formatIndex]);
      onSaveFinished(activity, saveResult);
    } else {
      GallanorToast.toast(R.string.toast_save_fail);
    }
  }

  /**
   * runOnUiThread lets this be called from any thread. On success the print and back-home
   * callbacks are set on ScanResService before the finish screen opens, then this activity
   * finishes; on failure the save message is shown as a toast.
   */
  private void onSaveFinished(FragmentActivity activity, SaveResult saveResult) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (saveResult.success) {
          ScanResService scanResService = RouterUtil.getScanResService();

          scanResService.setPrintResponse(new Function1<DocModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(DocModuleResultEntity result) {
              IdCardController.getInstance().print(result);
              return null;
            }
          });
          scanResService.setBackHomeResponse(new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
              IdCardController.getInstance().backHome(context);
              return null;
            }
          });
          scanResService.openScanFinished(activity,
              new ScanFinishArgumentsEntity(saveResult.savePath, saveResult.getSharePath(),
                  1, activity.getString(R.string.scan_certificate_save_txt)));
          activity.finish();
        } else {
          GallanorToast.toast(saveResult.msg);
        }
      }
    });
  }

  /**
   * The result comes back through cropLauncher to onCropResult, which reads both cards under
   * positiveInfoKey and negativeInfoKey.
   */
  public void openCrop() {
    cropLauncher.launch(
        IdCropActivity.newIntent(ActivityStack.getCurrentActivity(), positiveCard, negativeCard));
  }

  /**
   * The result arrives at onCameraResult, which reads one card under reshootInfoKey, the extra
   * IdCameraViewModel sets when returnResult is true.
   */
  public void openCamera() {
    cameraLauncher.launch(
        IdCameraActivity.newIntent(ActivityStack.getCurrentActivity(), true));
  }
}
