/*
 * Shares one device, picked by an id from the launching intent, into an enterprise named by a
 * second intent value, then opens a success or failure page depending on the outcome. onCreate
 * reads both ids before the share starts, so the callbacks see them set. It then fetches the
 * remote device list, finds the entry with the matching id, and passes it to
 * DeviceController.shareDevices. A failure at any step (list fetch, lookup or share) opens
 * ShareDeviceFailedActivity with the same two ids so a retry can repeat the flow. Success opens
 * ShareDeviceSuccessActivity, and an animated GIF plays on the page meanwhile.
 */
package com.gallanor.enterprise.activity.manager.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/enterprise/manager/ShareDeviceActivity")
public class ShareDeviceActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both ids come only from the intent extras and are forwarded unchanged to the failure page,
     * so the extra keys must stay identical across the share activities.
     */
    private String deviceId;
    private String enterpriseId;
    private ImageView shareImage;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        // The return button is routed to onClick, which maps it to back navigation.
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    private void initView() {
        shareImage = findViewById(R.id.iv_sharing);
        // Glide decodes the sharing image, which comes from another module's resources, as an
        // animated GIF while the share request is pending.
        Glide.with(this)
                .asGif()
                .load(com.gallanor.connectdevice.R.mipmap.ic_sharing)
                .into(shareImage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    private void launchFailedPage() {
        Intent intent=new Intent(this, ShareDeviceFailedActivity.class);
        intent.putExtra("intent_key_enterprise_id",enterpriseId);
        intent.putExtra("intent_key_device_id",deviceId);
        startActivity(intent);
    }

    private void launchSuccessPage() {
        startActivity(new Intent(this, ShareDeviceSuccessActivity.class));
    }

    private void readIntentExtras(){
        enterpriseId = getIntent().getStringExtra("intent_key_enterprise_id");
        deviceId = getIntent().getStringExtra("intent_key_device_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_share_device);
        // Extras must be read before shareDevice, because its callbacks compare devices against
        // deviceId and forward enterpriseId.
        readIntentExtras();
        initTitleBar();
        shareDevice();
        initView();
    }

    private void shareDevice() {
        MiDeviceManager.getInstance()
                .getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
                    @Override
                    public void onSucceed(List<AbstractDevice> devices) {
                        AbstractDevice device = null;
                        // The loop does not stop at the first hit, so if several devices carry the
                        // same id the last one wins.
                        for (AbstractDevice dev : devices) {
                            if (dev.getDeviceId()
                                    .equals(deviceId)) {
                                device = dev;
                            }
                        }
                        // No match, including an empty device list, is treated as a failed share.
                        if (device == null) {
                            launchFailedPage();
                        } else {
                            // shareDevices takes a list, so the single found device is wrapped in
                            // a one-element list.
                            List<AbstractDevice> deviceList = new ArrayList<>();
                            deviceList.add(device);
                            DeviceController controller = new DeviceController();
                            controller.shareDevices(
                                    enterpriseId,
                                    deviceList,
                                    new CommonCallback() {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            launchFailedPage();
                                        }

                                        @Override
                                        public void onSucceed() {
                                            launchSuccessPage();
                                        }
                                    }
                            );
                        }
                    }

                    // A failure to fetch the device list leads to the same failure page as a
                    // failed share.
                    @Override
                    public void onFailed(int code, String msg) {
                        launchFailedPage();
                    }
                });
    }
}
