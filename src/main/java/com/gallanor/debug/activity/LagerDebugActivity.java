/*
 * Debug hub screen whose buttons each open a test screen or call a module API. The API calls cover
 * accounts, device lists, the document and photo pickers, QR scanning and generation, token
 * refresh, feedback, the RN interface and error handling. onCreate inflates the layout, styles the
 * title bar, wires every button in initView and registers a receiver for push message and command
 * broadcasts. Opening the device list depends on location permission, and
 * onRequestPermissionsResult finishes that launch once access is granted. Photo picks come back
 * either through a callback or through onActivityResult under request code 1002.
 */
package com.gallanor.debug.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.api.DocApi;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.account.AccountActivity;
import com.gallanor.debug.activity.test.LagerErrorTestActivity;
import com.gallanor.debug.activity.test.TestCreateQRCodeActivity;
import com.gallanor.debug.activity.test.TestImageDisplayActivity;
import com.gallanor.debug.activity.test.TestQRCodeActivity;
import com.gallanor.debug.activity.test.TestRnActivity;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.miotservice.account.XiaomiAccountGetPeopleInfoTask;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Device;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.utils.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this activity with the router under this path, so other modules can open it by path
 * string instead of by class.
 */
@Route(path = "/midebug/activity/LagerDebugActivity")
public class LagerDebugActivity extends BaseActivity {
    /**
     * Log tag shared by the Log and Logger calls in this class.
     */
    private static final String TAG = "MainActivity";
    /**
     * Lets onRequestPermissionsResult tell the location request apart from other requests, such as
     * the camera request 1007.
     */
    private static final int REQUEST_CODE_LOCATION = 10000;
    /**
     * A broadcast must use exactly these action strings to reach pushReceiver, because they are
     * matched both in the IntentFilter and in the receiver's switch.
     */
    public static final String ACTION_PUSH_MESSAGE = "com.xiaomi.push.message";
    public static final String ACTION_PUSH_COMMAND = "com.xiaomi.push.command";
    private Button accountButton;
    private Button deviceManagerButton;
    private Button pickDocumentButton;
    private Button miPushButton;
    private Button qrCodeButton;
    private Button createQrCodeButton;
    private Button imagePickButton;
    private Button imagePick01Button;
    private Button imagePick02Button;
    private Button imagePick03Button;
    private Button specDeviceManagerButton;
    private Button refreshTokenButton;
    private Button gingerFeedbackButton;
    private Button rnInterfaceButton;
    private Button lagerErrorHandleButton;

    /**
     * Opens the list without checking anything itself. Its callers reach it only once location
     * permission is confirmed, either directly on click or from the permission result.
     */
    private void startDeviceListActivity() {
        Intent intent = new Intent(this, DeviceListActivity.class);
        startActivity(intent);
    }

    @TargetApi(23)
    private boolean hasLocationPermission() {
        // Both fine and coarse location must be granted. If either is missing, the caller asks for
        // both together.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up the title bar inside activity_lager_debug, so this has to run after setContentView.
     */
    private void initImmersionBar() {
        View vTitle = findViewById(R.id.title_bar);
        setImmersionBar(vTitle);
    }

    @TargetApi(23)
    private void requestLocationPermission() {
        // Asks for both location permissions in one dialog. The answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE_LOCATION.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                REQUEST_CODE_LOCATION);
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout exists
     * and the setOnClickListener calls would then throw.
     */
    private void initView() {
        accountButton = findViewById(R.id.btn_account);
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LagerDebugActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        });

        deviceManagerButton = findViewById(R.id.btn_device_manager);
        deviceManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both location grants the list is not opened now. The permission callback
                // opens it later if the user accepts.
                if (hasLocationPermission()) {
                    startDeviceListActivity();
                } else {
                    requestLocationPermission();
                }
            }
        });

        specDeviceManagerButton = findViewById(R.id.btn_spec_device_manager);
        specDeviceManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LagerDebugActivity.this, SpecDeviceListActivity.class);
                startActivity(intent);
            }
        });

        pickDocumentButton = findViewById(R.id.btn_pick_document);
        pickDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocArgumentsEntity docArgumentsEntity = new DocArgumentsEntity(true);
                // The callback is given the document module's own Activity along with the result
                // entity.
                DocApi.startModuleActivity(docArgumentsEntity, new DocApi.DocModuleCallback() {
                    @Override
                    public void onResult(Activity activity, DocModuleResultEntity entity) {

                    }
                });
            }
        });

        miPushButton = findViewById(R.id.btn_mi_push);
        miPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Requests the extended device list, but both handlers discard the outcome.
                    // Only an IotException thrown while making the call is caught here.
                    MiotManager.getControllerManager().getDeviceListV2Ext(new CommonHandler<List<Device>>() {
                        @Override
                        public void onSucceed(List<Device> devices) {
                        }

                        @Override
                        public void onFailed(IotError iotError) {
                        }
                    });
                } catch (IotException e) {
                    e.printStackTrace();
                }
            }
        });

        qrCodeButton = findViewById(R.id.btn_qrcode);
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base class's permission helper with request code 1007 and a rationale
                // string. The scanner opens only from onGranted, and onDenied shows a dialog
                // saying camera access is missing.
                checkAndRequestPermission(Manifest.permission.CAMERA
                        , getString(R.string.allow_camera_permission_txt)
                        , 1007, new OnPermissionListener() {
                            @Override
                            public void onDenied(int requestCode) {
                                showLackPermissionDialog(getString(R.string.no_camera_permission_txt));
                            }

                            @Override
                            public void onGranted(int requestCode) {
                                Intent intent = new Intent(LagerDebugActivity.this, TestQRCodeActivity.class);
                                startActivity(intent);
                            }
                        });
            }
        });

        createQrCodeButton = findViewById(R.id.btn_create_qrcode);
        createQrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LagerDebugActivity.this, TestCreateQRCodeActivity.class);
                startActivity(intent);
            }
        });

        // All four pick buttons are looked up before any listener is set. They differ in the most
        // photos allowed (1 or 3) and in whether the result comes back through a callback or
        // through onActivityResult.
        imagePickButton = findViewById(R.id.btn_image_pick);
        imagePick01Button = findViewById(R.id.btn_image_pick01);
        imagePick02Button = findViewById(R.id.btn_image_pick02);
        imagePick03Button = findViewById(R.id.btn_image_pick03);

        imagePickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickPhotoEntity photoEntity = new PickPhotoEntity();
                photoEntity.setSupportCamera(true);
                // Single photo with the camera allowed, with the result delivered by callback.
                photoEntity.setMaxNumber(1);

                PhotoPickApi.INSTANCE.startModuleActivity(photoEntity, new PhotoPickApi.PhotoPickModuleCallback() {
                    @Override
                    public void onResult(Activity activity, PhotoPickModuleResultEntity entity) {
                        Intent intent = new Intent(LagerDebugActivity.this, TestImageDisplayActivity.class);
                        intent.putExtra("intent_key_module_result", entity);
                        // Uses the Activity passed to onResult as the starting context, and puts
                        // the result under the same key that onActivityResult forwards.
                        activity.startActivity(intent);
                    }
                });
            }
        });

        imagePick01Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickPhotoEntity photoEntity = new PickPhotoEntity();
                photoEntity.setSupportCamera(true);
                photoEntity.setMaxNumber(1);

                // The picker returns to onActivityResult under 1002, which forwards the parcelable
                // result to the display screen.
                PhotoPickApi.startModuleActivityForResult(photoEntity, LagerDebugActivity.this, 1002);
            }
        });

        imagePick02Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickPhotoEntity photoEntity = new PickPhotoEntity();
                photoEntity.setSupportCamera(true);
                // Same as the first callback variant, but up to three photos may be picked.
                photoEntity.setMaxNumber(3);

                PhotoPickApi.INSTANCE.startModuleActivity(photoEntity, new PhotoPickApi.PhotoPickModuleCallback() {
                    @Override
                    public void onResult(Activity activity, PhotoPickModuleResultEntity entity) {
                        Intent intent = new Intent(LagerDebugActivity.this, TestImageDisplayActivity.class);
                        intent.putExtra("intent_key_module_result", entity);
                        activity.startActivity(intent);
                    }
                });
            }
        });

        imagePick03Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickPhotoEntity photoEntity = new PickPhotoEntity();
                photoEntity.setSupportCamera(true);
                photoEntity.setMaxNumber(3);

                // Up to three photos, returned under 1002, the same code as the single-photo
                // variant, so onActivityResult handles both the same way.
                PhotoPickApi.startModuleActivityForResult(photoEntity, LagerDebugActivity.this, 1002);
            }
        });

        refreshTokenButton = findViewById(R.id.btn_refresh_token);
        refreshTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the token for this client string. On success the new token is used for
                // a profile lookup, and the token is written into the saved user info only once
                // that lookup succeeds.
                UserInterfaceUtils.refreshXmToken("mi_print_android", new HtCallback<XmTokenEntity>() {
                    @Override
                    protected void onResult(XmTokenEntity result) {
                        // The access token is passed in both the first and third positions, and
                        // the expiry seconds are converted to a string.
                        XiaomiAccountGetPeopleInfoTask xiaomiAccountGetPeopleInfoTask = new XiaomiAccountGetPeopleInfoTask(
                                result.getAccess_token(),
                                Long.toString(result.getExpires_in()),
                                result.getAccess_token(),
                                result.getMac_algorithm(),
                                new XiaomiAccountGetPeopleInfoTask.Handler() {
                                    @Override
                                    public void onSuccess(People people) {
                                        Log.d(TAG, "XiaomiAccountGetPeopleInfoTask OK");
                                        try {
                                            // The profile is saved first. If savePeople throws a
                                            // MiotException, the user-info update below is
                                            // skipped, because it sits in the same try block.
                                            MiotManager.getPeopleManager().savePeople(people);

                                            // Reads the stored user info, replaces only the token,
                                            // and saves it back, so every other field keeps its
                                            // stored value.
                                            MiUserInfoEntity newUserInfo = AccountManager.getUserInfo();
                                            newUserInfo.setXm_token(result);
                                            AccountManager.saveUserInfo(newUserInfo);
                                        } catch (MiotException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        Log.d(TAG, "XiaomiAccountGetPeopleInfoTask Failed");
                                    }
                                }
                        );

                        // Nothing is fetched until execute is called. The handler above then runs
                        // on success or on failure.
                        xiaomiAccountGetPeopleInfoTask.execute();
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {

                    }
                });
            }
        });

        gingerFeedbackButton = findViewById(R.id.btn_ginger_feedback);
        gingerFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by router path alone, so the feedback screen is found at run time
                // without this module referencing its class.
                ARouter.getInstance().build("/ginger/user/FeedBackActivity").navigation();
            }
        });

        rnInterfaceButton = findViewById(R.id.btn_rn_interface);
        rnInterfaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LagerDebugActivity.this, TestRnActivity.class);
                startActivity(intent);
            }
        });

        lagerErrorHandleButton = findViewById(R.id.btn_lager_error_handle);
        lagerErrorHandleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LagerDebugActivity.this, LagerErrorTestActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a map from field name to value using only the fields declared on the object's runtime
     * class; inherited fields are left out, and private ones are made accessible first. A null
     * object gives an empty map. If any read throws, the loop stops: with three fields and a
     * failure on the second, only the first ends up in the map.
     */
    public Map<String, Object> reflectFields(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Class<?> cls = object.getClass();
        Field[] fields = cls.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Logs incoming push payloads. Message intents carry a serializable under "message", and
     * command intents carry one under "command". Any other action is ignored.
     */
    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_PUSH_MESSAGE:
                    MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
                    Logger.d(TAG, "message: " + message.toString());
                    break;
                case ACTION_PUSH_COMMAND:
                    MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("command");
                    Logger.d(TAG, "command: " + command.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called from onCreate. RECEIVER_NOT_EXPORTED means only broadcasts sent from this app reach
     * pushReceiver.
     */
    public void registerPushReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PUSH_COMMAND);
        filter.addAction(ACTION_PUSH_MESSAGE);

        registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both result-path photo buttons use 1002. The picker's result is copied under the same
        // key into a new intent for the display screen.
        if (requestCode == 1002) {
            Intent intent = new Intent(this, TestImageDisplayActivity.class);
            // The cast fixes the generic return type of getParcelableExtra, so the Parcelable
            // overload of putExtra is chosen.
            intent.putExtra("intent_key_module_result", (Parcelable) data.getParcelableExtra("intent_key_module_result"));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout has to exist before the title bar and buttons are looked
        // up, and the receiver is registered last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lager_debug);
        initImmersionBar();
        initView();
        registerPushReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request is handled here. Other codes, such as the camera's 1007, are
        // passed only to super.
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Only the first result, for fine location, decides the outcome. An empty result
            // array, which the platform delivers when the request is interrupted, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDeviceListActivity();
            } else {
                Log.e(TAG, "on permission to scan device");
            }
        }
    }
}
