/*
 * Shares a list of devices with a team's non-admin members in two chained asynchronous steps: it
 * first fetches the team's member list, then passes the collected member uids to the device
 * manager's batch share call. On each path the caller's callback gets one outcome: a member-list
 * failure, a share success or failure, or an immediate success when there are no non-admin
 * members.
 */
package com.gallanor.enterprise.activity.manager.device;

import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 设备操作控制器
 */
public class DeviceController {

    /**
     * 分享设备给团队成员
     * */
    public void shareDevices(String teamId,List<AbstractDevice> devices,CommonCallback callback){
        // Requests page 1 with a page size of 200, so only members on that page are considered for
        // sharing.
        EnterpriseManager.getMembers(teamId, 1, 200, new HtCallback<ResultListEntity<MemberInfoEntity>>() {
            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e("获取团队成员列表失败");
                callback.onFailed(code,message);
            }

            @Override
            protected void onResult(ResultListEntity<MemberInfoEntity> entity) {
                List<MemberInfoEntity> list = entity.getList();
                List<String> uids = new ArrayList<>();
                for (MemberInfoEntity member : list) {
                    // Admins are skipped and every other member's uid is collected; for example, a
                    // team of 3 with 1 admin yields 2 uids.
                    if (!member.is_admin()) {
                        uids.add(member.getUid());
                    }
                }
                if (uids.size() == 0) {
                    // 没有可分享的成员，直接视为成功
                    callback.onSucceed();
                    return;
                }
                // Shares all given devices with all collected uids in one batch call, and its
                // result goes straight to the caller's callback.
                MiDeviceManager.getInstance().shareBatchDevice2(devices, uids, new CompletionHandler() {
                    @Override
                    public void onSucceed() {
                        LogUtils.d("分享设备成功");
                        callback.onSucceed();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.e("分享设备失败");
                        callback.onFailed(code,message);
                    }
                });
            }
        });

    }
}
