/*
 * Lists incoming device-share requests and lets the user accept or remove them. Calling loadData
 * runs loadSharedRequests, which asks MiDeviceManager for the requests, keeps those whose device
 * model appears in the plugin service's model list, and refills `requests`, the same list the
 * adapter draws from. A tap on an item sends an accept action over HTTP and also a reply through
 * the device manager, and reloads the list when that reply succeeds. A delete finds the shared
 * device in a freshly refreshed device list, disclaims ownership of it and reloads on success.
 * initViews, run from onViewCreated, must finish before loading, because loading uses the dialog,
 * the empty layout and the adapter it creates.
 */
package com.gallanor.deviceshare.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonLazyFragment;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.DeviceShareInterfaceUtils;
import com.gallanor.deviceshare.R;
import com.gallanor.deviceshare.adapter.SharedRequestAdapter;
import com.gallanor.deviceshare.entity.SharedRequestEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareFragment extends CommonLazyFragment implements SharedRequestAdapter.OnItemClickListener {

    private static final String LOG_TAG = "ShareFragment";
    private RecyclerView recyclerView;
    private SharedRequestAdapter adapter;
    /**
     * The adapter holds this exact list, passed to it in initViews, so it is changed in place and
     * never replaced; each change is followed by notifyDataSetChanged on the UI thread.
     */
    List<SharedRequestEntity> requests = new ArrayList<>();

    private LoadingDialog loadingDialog;
    private RelativeLayout emptyLayout;
    private TextView emptyDescView;

    /**
     * Shows the loading dialog, and each callback cancels it again on the UI thread. If the
     * fragment no longer has an activity when a result arrives, the result is dropped and no view
     * is touched.
     */
    private void loadSharedRequests() {
        loadingDialog.show();
        MiDeviceManager.getInstance().querySharedRequests2(new CommonHandler<List<SharedRequest>>() {
            @Override
            public void onSucceed(List<SharedRequest> sharedRequests) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The list and the views are changed only inside this Runnable, so the adapter
                // never sees a half-rebuilt list.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt from scratch, for example 3 received requests of
                        // which only 1 has a supported model leave 1 entity, and 0 leave the empty
                        // layout showing.
                        requests.clear();
                        // Only keep requests for device models supported by the installed plugins
                        for (SharedRequest request : sharedRequests) {
                            Device sharedDevice = request.getSharedDevice();
                            if (RouterUtil.getPluginService().getModelList().contains(sharedDevice.getDeviceModel())) {
                                SharedRequestEntity entity = new SharedRequestEntity();
                                entity.setSharedRequest(request);
                                // Each rebuilt entity starts with open set to false, so any
                                // earlier open state of a row is lost on reload.
                                entity.setOpen(false);
                                requests.add(entity);
                            }
                        }

                        if (requests.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        loadingDialog.cancel();
                        // Called only after the loop has finished, so the adapter redraws the
                        // complete filtered list at once.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure `requests` keeps its earlier contents and only a
                        // network-error toast is shown.
                        loadingDialog.cancel();
                        ShareFragment.this.showToast(R.string.network_error);
                    }
                });
            }
        });

    }

    /**
     * Writes the new status onto the SharedRequest held by the list entry before sending the
     * reply, so the entry already carries it while the call is pending. A success reloads the
     * whole list from the server, with a toast only for accept. A failure just redraws the rows
     * with the list as it stands.
     */
    private void updateRequestStatus(int position, ShareStatus status) {
        SharedRequest sharedRequest = requests.get(position).getSharedRequest();
        sharedRequest.setShareStatus(status);
        MiDeviceManager.getInstance().replySharedRequest2(sharedRequest, new CompletionHandler() {
            @Override
            public void onSucceed() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadSharedRequests();
                        if (status == ShareStatus.accept) {
                            ShareFragment.this.showToast(R.string.device_share_agree_success);
                        }

                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        ShareFragment.this.showToast(getString(R.string.device_share_agree_fail));
                    }
                });
            }
        });
    }

    /**
     * Builds the dialog, the empty-state views and the adapter, and registers this fragment for
     * item clicks and deletes.
     */
    private void initViews(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.toast_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.shared_request_list);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_noting);
        // Hidden until the first load decides whether any request is left after filtering.
        emptyLayout.setVisibility(View.GONE);
        emptyDescView = (TextView) view.findViewById(R.id.tv_empty_desc);
        emptyDescView.setText(getString(R.string.no_device_sub));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SharedRequestAdapter(R.layout.share_device_list_item, requests,
                getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Sends an "accept" action with the device model, device id and sender. The response is
     * ignored and a failure is only logged, so this call has no effect on the list or the reply
     * sent by updateRequestStatus.
     */
    private void acceptRequest(int position) {
        Device sharedDevice = requests.get(position).getSharedRequest().getSharedDevice();
        String sender = requests.get(position).getSharedRequest().getSender();
        DeviceShareInterfaceUtils.performShareAction("accept",
                sharedDevice.getDeviceModel(), sharedDevice.getDeviceId(),
                sender, new HtCallback<JSONObject>() {
                    @Override
                    protected void onResult(JSONObject response) {
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        LogUtils.e("error code =>" + errorCode + "   error message =>" + errorMsg);
                    }
                });
    }

    /**
     * Both calls read `requests` at the same position synchronously, before any reload triggered
     * by either callback can rebuild the list.
     */
    @Override
    public void onItemClick(View view, int position) {
        acceptRequest(position);
        updateRequestStatus(position, ShareStatus.accept);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_share, null);
    }

    private void initData() {
        loadSharedRequests();
    }

    /**
     * The device id is read before the asynchronous refresh, because a reload during the call
     * could rebuild `requests` and move or drop that position. The refreshed list is searched for
     * a matching id, and if several match the last one is used. If none match, or the disclaim
     * fails, a delete-failure toast is shown and the list is left as is.
     */
    @Override
    public void onItemDelete(View view, int position) {
        final String sharedDeviceId = requests.get(position).getSharedRequest().getSharedDevice().getDeviceId();
        MiDeviceManager.getInstance().refreshDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> devices) {
                AbstractDevice targetDevice = null;
                for (AbstractDevice desiredDevice : devices) {
                    if (desiredDevice.getDeviceId().equals(sharedDeviceId)) {
                        targetDevice = desiredDevice;
                    }
                }

                if (targetDevice != null) {
                    MiDeviceManager.getInstance().disclaimOwnership2(targetDevice, new CompletionHandler() {
                        @Override
                        public void onSucceed() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadSharedRequests();
                                }
                            });
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShareFragment.this.showToast(getString(R.string.device_share_delete_fail));
                                }
                            });
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareFragment.this.showToast(getString(R.string.device_share_delete_fail));
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String message) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareFragment.this.showToast(getString(R.string.device_share_delete_fail));
                    }
                });
            }
        });
    }

    @Override
    public String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void loadData() {
        initData();
    }
}
