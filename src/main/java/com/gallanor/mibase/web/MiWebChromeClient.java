/*
 * Connects a WebView's chrome events to the hosting activity: it forwards received titles to a
 * WebListener, answers geolocation prompts with a dialog, and holds the machinery to return an
 * image to a page's file request. Gallery picking and camera capture share one activity-result
 * launcher registered in the constructor, and either result goes through deliverResult, which
 * hands it to the pending filePathCallback once and then clears it. Camera capture writes to a
 * FileProvider URI kept in cameraUri so the result handler can fall back to it.
 */
package com.gallanor.mibase.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.permission.ComponentPermissionUtilKt;
import com.gallanor.common_config.permission.PermissionDialogType;
import com.gallanor.common_config.permission.itf.SinglePermissionListener;

import java.io.File;

public class MiWebChromeClient extends WebChromeClient {

    private ComponentActivity activity;
    private WebListener listener;
    /**
     * This is the pending page callback; deliverResult answers it at most once and then sets it to
     * null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ActivityResultLauncher launcher;
    /**
     * Set by launchCamera just before launching, and read when a result arrives without an intent.
     */
    private Uri cameraUri;


    public MiWebChromeClient(ComponentActivity activity, WebListener listener) {
        this.activity = activity;
        this.listener = listener;

        // registerForActivityResult must run before the activity reaches STARTED, so this client
        // has to be built early in the activity's lifecycle.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // A gallery pick returns its URI in the intent data; when there is no intent
                    // at all, the camera's target URI is used. An intent whose data is null gives
                    // null here, and so a null result.
                    Uri imageUri = intent != null ? intent.getData() : cameraUri;
                    if (imageUri != null) {
                        deliverResult(new Uri[]{imageUri});
                    }else{
                        deliverResult(null);
                    }
                }else{
                    // Any non-OK code, such as a cancel, sends null so the page's request ends
                    // empty.
                    deliverResult(null);
                }
            }
        });
    }

    private void launchPicker() {
        // launch gallery picker
        Intent chooseIntent = new Intent(Intent.ACTION_PICK);
        chooseIntent.setType("image/*");
        try {
            launcher.launch(chooseIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // With no app for ACTION_PICK, null is sent so the pending callback is not left open.
            deliverResult(null);
        }
    }

    private void launchCamera() {
        String savePath = FilePathUtil.INSTANCE.getTempPath();
        String filename = FilePathUtil.INSTANCE.getMsecTimeName() +".jpg";
        File file = new File(savePath, filename);
        // The authority is the package name plus ".fileProvider", e.g.
        // "com.example.app.fileProvider"; it must match a provider declared for the app, or
        // getUriForFile throws.
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            launcher.launch(takePictureIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void requestCameraPermission() {
        // The stored activity is cast to FragmentActivity, so only such an activity can reach this
        // request.
        ComponentPermissionUtilKt.requestPermissionWithDialog((FragmentActivity) activity, Manifest.permission.CAMERA, new SinglePermissionListener() {
            @Override
            public void onDenied() {
                deliverResult(null);
            }

            @Override
            public void onDeniedForever() {
                deliverResult(null);
            }

            @Override
            public void onGranted(@NonNull String permission) {
                launchCamera();
            }

            @Override
            public void dialogCallback(PermissionDialogType permissionDialogType) {
                // These three dialog outcomes end the request with null; any other dialog type
                // leaves it to the listener's other methods.
                if(permissionDialogType == PermissionDialogType.REFUSE
                        || permissionDialogType == PermissionDialogType.NO_PROCESSING
                        || permissionDialogType == PermissionDialogType.GO_TO_SETTING){
                    deliverResult(null);
                }
            }
        });
    }

    private void deliverResult(Uri[] uris) {
        if(filePathCallback != null){
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }

    @Override
    @Nullable
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Each exit from the dialog, whether OK, Cancel or dismissal, invokes the callback once;
        // retain false means the decision is not remembered for later prompts.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " wants to use your location")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The listener is optional; with none set, only the base behaviour runs.
        super.onReceivedTitle(view, title);
        if(listener != null){
            listener.onTitleReceived(view, title);
        }
    }


}
