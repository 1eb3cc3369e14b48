/*
 * Converts between server bind entities, locally stored GallanorDevice records and web result
 * objects. toGallanorDevice reads the store by MAC, so a server entry is merged into the existing
 * record instead of replacing it. toBindDeviceEntity goes the other way for the bind and modify
 * requests.
 */
package com.gallanor.mibase.utils;

import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.comres.device.DeviceOwner;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.mibase.manager.MiDeviceDbManager;
import com.gallanor.mires.event.WebResultEntity;

public class EntityTransferUtil {
    /**
     * 格式化数据
     */
    public static <T> WebResultEntity<T> toWebResult(HtResponseEntity<T> responseEntity, String op) {
        // A null response is replaced by a fresh HtResponseEntity, so the result still carries op
        // as its id, with code, message and result taken from the empty response.
        if (responseEntity == null) {
            responseEntity = new HtResponseEntity<>();
        }

        WebResultEntity<T> resultEntity = new WebResultEntity<>();
        resultEntity.setCode(responseEntity.getCode());
        resultEntity.setMessage(responseEntity.getMessage());
        resultEntity.setResult(responseEntity.getResult());
        resultEntity.setId(op);
        return resultEntity;
    }

    public static GallanorDevice toGallanorDevice(MiBindDeviceEntity miBindDeviceEntity) {
        GallanorDevice device = MiDeviceDbManager.queryDevice(miBindDeviceEntity.getMac());
        if (device == null) {
            device = new GallanorDevice();
        }

        // The server's update time becomes createTime, the value DeviceComparator sorts by.
        device.setCreateTime(miBindDeviceEntity.getUpdateTime());
        device.setOwner(new DeviceOwner(miBindDeviceEntity.getUid(), miBindDeviceEntity.getUserId()));
        device.setMac(miBindDeviceEntity.getMac());
        device.setBindID(miBindDeviceEntity.getBindId());
        device.setSku(miBindDeviceEntity.getSku());
        device.setDeviceName(miBindDeviceEntity.getName());
        device.setDid(miBindDeviceEntity.getDid());
        device.setSn(miBindDeviceEntity.getSn());
        device.setModel(miBindDeviceEntity.getModel());
        device.setSsid(miBindDeviceEntity.getSsid());
        // A missing or non-numeric pid from the server, null included, sets pid to 0. The
        // previously stored pid is not kept.
        Integer pid = 0;
        try {
            pid = Integer.parseInt(miBindDeviceEntity.getPid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        device.setPid(pid);
        // Without an extra entity the host name becomes an empty string and replaces any stored
        // one; the port is set to 631 every time.
        device.setHostName(miBindDeviceEntity.getExtraEntity() != null ? miBindDeviceEntity.getExtraEntity().getIp() : "");
        device.setPort(631);
        return device;
    }

    /**
     * pid is turned back into text with String.valueOf, so 0 becomes "0". The did is passed as the
     * device holds it, which may be empty before the first bind.
     */
    public static MiBindDeviceEntity toBindDeviceEntity(GallanorDevice device) {
        return new MiBindDeviceEntity(device.getDid(), device.getMac(),
                device.getDeviceName(), device.getSn(), device.getModel(), device.getSsid(), String.valueOf(device.getPid()),
                device.getHostName());
    }
}
