/*
 * Copies each picked image Uri into the entity's sandbox directory on a background thread,
 * compresses it toward the entity's target width, height and max size, and collects the path from
 * each successful compression in a static list. After the loop, the callback gets the list on the
 * UI thread and a non-cancelable spinning loading dialog is dismissed. A null or empty Uri list
 * skips the thread and the dialog and reports an empty list at once. The path list and the dialog
 * are static, so every call shares them, and compress clears the list before it starts.
 */
package com.gallanor.common_config.api;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common_config.R;
import com.gallanor.comres.entity.arguments.PhotoPickForRNEntity;
import com.gallanor.comres.entity.result.PhotoPickForRNModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickForRNApi {

    /**
     * Holds the output paths of the current compress call; this same list object is passed to the
     * result entity.
     */
    private static List<String> sPathList = new ArrayList<>();

    /**
     * Latest dialog built by showCopyDialog; the UI-thread step of compress dismisses it when a
     * non-null one is stored.
     */
    private static DialogFragment sCopyDialog;

    public static void photoPickForRN(Activity activity,PhotoPickForRNEntity photoPickForRNEntity, int requestCode){

    }

    /**
     * The activity is used for the dialog, the Uri copy and the UI-thread post, so it must stay
     * usable until the background work ends.
     */
    public static void compress(Activity activity, PhotoPickForRNEntity entity, PhotoPickModuleResultEntity pickResult, final PhotoPickForRNCallback moduleCallback){
        // Clearing first keeps paths from an earlier call out of this call's result.
        sPathList.clear();

        final List<Uri> uriList = pickResult.getUriList();
        if (uriList != null && uriList.size() > 0){
            // The cast throws ClassCastException unless the activity is a FragmentActivity.
            showCopyDialog((FragmentActivity) activity);
            // Copying and compressing run off the main thread; the dialog shown above stays up
            // until this thread posts its result.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    for (Uri uri : uriList){
                        LogUtils.e("uri---->"+uri);
                        LogUtils.e("entity.getSandBoxPath()--->"+entity.getSandBoxPath());

                        // Writes the Uri's content into a file under the sandbox path, and that
                        // file is then the source for compression.
                        File sourceFile = FileUtils.copyUriToFile(activity,entity.getSandBoxPath(),uri);
                        LogUtils.e("getAbsolutePath--->"+sourceFile.getPath());
                        // The output name is the current time in milliseconds, and the output
                        // directory is the same sandbox path as the copy.
                        BitmapUtils.compressToSizeWithBounds(sourceFile.getPath(),
                                entity.getSandBoxPath(),
                                Long.toString(System.currentTimeMillis()),
                                entity.getTargetWidth(),
                                entity.getTargetHeight(),
                                entity.getMaxSize(),
                                new BitmapUtils.CompressCallBack() {
                                    @Override
                                    public void onSuccess(String path) {

                                        LogUtils.e("path path path--->"+path);
                                        // Only successful compressions add a path; a failure is
                                        // only logged, so the result can hold fewer paths than
                                        // there were Uris.
                                        getPathList().add(path);
                                    }

                                    @Override
                                    public void onFailed(int code, String failureMsg) {
                                        LogUtils.e(code+failureMsg);
                                    }
                                });
                    }

                    // The callback and the dialog dismissal both touch UI, so they are posted to
                    // the main thread, with the callback running before the dismissal.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moduleCallback.onResult(activity,new PhotoPickForRNModuleResultEntity(getPathList()));

                            if (getCopyDialog() != null){
                                getCopyDialog().dismissAllowingStateLoss();
                            }
                        }
                    });
                }
            }).start();
        }else {
            // With nothing picked, the callback runs right away on the caller's thread, and no
            // dialog or thread is created.
            moduleCallback.onResult(activity,new PhotoPickForRNModuleResultEntity(new ArrayList<String>()));
        }
    }

    private static void showCopyDialog(FragmentActivity activity) {

        // Shows bottom_loading_dialog, which can't be closed by back or an outside touch, so only
        // compress's dismissal removes it.
        sCopyDialog = new CircleDialog.Builder(activity)
                .setBodyView(R.layout.bottom_loading_dialog, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View holder) {
                        ImageView imageView = holder.findViewById(R.id.dialog_icon);
                        // Pivots at 0.5 of the view's own width and height, so the icon spins
                        // about its centre.
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);

                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        // One full 360-degree turn every 1000 ms, at constant speed because of the
                        // linear interpolator.
                        rotateAnimation.setDuration(1000);
                        //repeatCount 设置重复次数
                        rotateAnimation.setRepeatCount(Animation.INFINITE);

                        //fillAfter 如果设置为true，控件动画结束时，将保持动画最后时的状态
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setStartOffset(0);
                        imageView.setAnimation(rotateAnimation);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public interface PhotoPickForRNCallback {

        void onResult(Activity activity,PhotoPickForRNModuleResultEntity resultEntity);

        void onFailed(int codeMsg, String failExtra);

    }

    static DialogFragment getCopyDialog() {
        return sCopyDialog;
    }

    static List getPathList() {
        return sPathList;
    }
}
