/*
 * Static helpers for the photo picker: checking that picked files still exist, resolving a photo
 * to the Uri of an existing file, deciding whether an image is below a requested size, comparing a
 * date with today or yesterday, and showing a low-resolution warning. isImageTooSmall and
 * showLowPixelDialog share a per-size key built by buildLowPixelKey. If the "no longer remind" box
 * is ticked and either dialog button is pressed, true is stored in MMKV under that key. After
 * that, isImageTooSmall returns false for the same target size. The static remindDisabled flag
 * carries the checkbox state from the tick to the button press.
 */
package com.gallanor.photopick.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.CheckBoxListener;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.photopick.R;
import com.gallanor.photopick.activity.PhotoPickActivity;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.listener.CheckFileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PhotoPickUtils {
    /**
     * Holds only the current dialog's checkbox state; what persists is the MMKV entry written when
     * a button is pressed.
     */
    private static boolean remindDisabled = false;

    /**
     * Compares the files still present with the number first picked. If none are left, a dialog
     * offers only exit. If fewer are left, the user chooses exit or continue. Otherwise the
     * callback runs at once. For example, initFileNum 3 with 2 files gives the continue dialog.
     * The activity is cast to FragmentActivity for the dialog builder.
     */
    public static void checkPickedFiles(Activity activity, List<Uri> files, int initFileNum, CheckFileCallBack callBack) {
        if (files.size() == 0) {
            new CircleDialog.Builder((FragmentActivity) activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(R.string.file_has_been_deleted_txt))
                    .setPositive(activity.getString(R.string.button_out), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On this path the callback is never run; exit goes through
                            // ActivityStack.backToBeforeActivity with PhotoPickActivity.
                            ActivityStack.backToBeforeActivity(PhotoPickActivity.class);
                        }
                    })
                    .show();
        } else if (files.size() < initFileNum) {
            new CircleDialog.Builder((FragmentActivity) activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(R.string.some_files_has_been_deleted_txt))
                    .setNegative(activity.getString(R.string.button_out), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityStack.backToBeforeActivity(PhotoPickActivity.class);
                        }
                    })
                    .setPositive(activity.getString(R.string.button_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Continuing runs the callback with only the surviving files in the
                            // caller's list.
                            callBack.onFilesChecked();
                        }
                    })
                    .show();
        } else {
            // A list at least as long as initFileNum, including a longer one, needs no dialog.
            callBack.onFilesChecked();
        }
    }

    /**
     * Tries the stored path first, then the stored Uri converted back to a File. A Uri is returned
     * only for a file that exists on disk; otherwise the result is null.
     */
    public static Uri getExistingFileUri(PhotoBean photo) {
        LogUtils.e("checkFileExists", photo.toString());
        if (null != photo.getImagePath()
                && new File(photo.getImagePath()).exists()
        ) {
            return FileOperateUtil.INSTANCE.file2Uri(photo.getImagePath());
        }

        if (null != photo.getImageUri()) {
            FileOperateUtil fileOperateUtil = FileOperateUtil.INSTANCE;
            // uri2File gets null as its second argument; a null or missing file falls through to
            // the null return.
            File file = fileOperateUtil.uri2File(photo.getImageUri(), null);
            if (null != file && file.exists()) {
                return fileOperateUtil.file2Uri(file);
            }
        }

        return null;
    }

    /**
     * The key depends on the target size, so turning off the warning for one size leaves other
     * sizes warning, e.g. 800 and 600 give KEY_PHOTO_PICK_LOW_PIXEL_DIALOG_800_600.
     */
    private static String buildLowPixelKey(int targetWidthValue, int targetHeightValue) {
        return "KEY_PHOTO_PICK_LOW_PIXEL_DIALOG_"
                + targetWidthValue + "_" + targetHeightValue;
    }

    /**
     * Returns true only when both sides of the image fall below the matching target sides. A
     * missing target size or a stored suppression flag returns false without reading the file.
     */
    public static boolean isImageTooSmall(String imagePath, PickPhotoEntity photoEntity) {
        int targetWidth = photoEntity.getImageWidth();
        int targetHeight = photoEntity.getImageHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return false;
        }

        // Built from the unswapped values, so it matches the key showLowPixelDialog writes from
        // the same entity.
        String suppressKey = buildLowPixelKey(targetWidth, targetHeight);
        if (MMKVUtil.Companion.getMmkv().decodeBoolean(suppressKey, false)) {
            return false;
        }

        // Short side is compared with short side, long side with long side
        if (targetHeight <= targetWidth) {
            // After the swap targetWidth holds the shorter side, e.g. a 1080x720 target becomes
            // 720 and 1080; equal sides swap harmlessly.
            int swap = targetWidth;
            targetWidth = targetHeight;
            targetHeight = swap;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; outWidth and outHeight
        // carry the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // The image sides are sorted the same way. For a 720x1080 target, a 600x900 image gives
        // 600<720 and 900<1080, so it is too small. A 700x2000 image passes because its long side
        // is large enough. If decoding fails, BitmapFactory leaves -1 in both sizes, which counts
        // as too small.
        int imageWidth = Math.min(options.outWidth, options.outHeight);
        int imageHeight = Math.max(options.outWidth, options.outHeight);
        return imageWidth < targetWidth && imageHeight < targetHeight;
    }

    /**
     * The photo date comes from the format's own Calendar, which holds whatever date the format
     * last parsed or formatted. The result is true when year and day of year both match now.
     */
    public static boolean isToday(SimpleDateFormat format) {
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(System.currentTimeMillis()));

            Calendar photoDate = format.getCalendar();

            return photoDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && photoDate.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when the photo's date is the day before today, also across a year end. Any exception
     * gives false.
     */
    public static boolean isYesterday(SimpleDateFormat format) {
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(System.currentTimeMillis()));
            // Calendar.add carries into YEAR, so day 1 becomes the last day of the previous year
            // before the comparison.
            today.add(Calendar.DAY_OF_YEAR, -1);

            Calendar photoDate = format.getCalendar();

            return photoDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && photoDate.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows the target size in the message and offers continue or reselect. Either button first
     * stores the suppression flag if the box is ticked, then runs its listener; either listener
     * may be null.
     */
    public static void showLowPixelDialog(
            FragmentActivity activity,
            PickPhotoEntity photoEntity,
            View.OnClickListener reselectListener,
            View.OnClickListener continueListener
    ) {
        final int targetWidth = photoEntity.getImageWidth();
        final int targetHeight = photoEntity.getImageHeight();
        String message = String.format(
                activity.getString(R.string.xh_app_dialog_text_pp_local_choose_photos_common),
                String.valueOf(targetWidth),
                String.valueOf(targetHeight)
        );

        // The box opens unticked, so the shared flag starts false for this dialog.
        setRemindDisabled(false);
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(message)
                .setCheckBox(new CheckBoxParams(
                        activity.getString(R.string.no_longer_remind_txt),
                        false,
                        new CheckBoxListener() {
                            @Override
                            public void onCheckChange(boolean checked) {
                                // Each toggle overwrites the static flag, so only the state at the
                                // moment of the button press counts.
                                setRemindDisabled(checked);
                            }
                        }
                ))
                .setNegative(activity.getString(R.string.button_continue_use), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRemindDisabled()) {
                            // Writes under the same key isImageTooSmall reads, using the size
                            // captured when the dialog was built.
                            MMKVUtil.Companion.getMmkv().encode(
                                    buildLowPixelKeyFor(targetWidth, targetHeight), true
                            );
                        }
                        if (null != continueListener) {
                            continueListener.onClick(v);
                        }
                    }
                })
                .setPositive(activity.getString(R.string.button_reselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRemindDisabled()) {
                            MMKVUtil.Companion.getMmkv().encode(
                                    buildLowPixelKeyFor(targetWidth, targetHeight), true
                            );
                        }
                        if (null != reselectListener) {
                            reselectListener.onClick(v);
                        }
                    }
                })
                .show();
    }

    /**
     * The flag is static, so it is shared by every dialog; each low-pixel dialog resets it on opening.
     */
    static boolean isRemindDisabled() {
        return remindDisabled;
    }

    static void setRemindDisabled(boolean remindDisabled) {
        PhotoPickUtils.remindDisabled = remindDisabled;
    }

    /**
     * Package-level access to the private key builder; returns the same string.
     */
    static String buildLowPixelKeyFor(int targetWidth, int targetHeight) {
        return buildLowPixelKey(targetWidth, targetHeight);
    }
}
