/*
 * Converts between response, binding and device model objects. toWebResult copies a network
 * response into a web result tagged with a caller-supplied id. toGallanorDevice starts from any
 * device stored under the same MAC and overwrites its fields from a binding entity.
 * toMiBindDeviceEntity goes the other way and carries fewer fields.
 */
package com.gallanor.device_service.utils;

import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.comres.device.DeviceOwner;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.mires.event.WebResultEntity;

/**
 * 描述：   数据转换工具类
 */
public class EntityTransferUtil {

    public static <T> WebResultEntity<T> toWebResult(HtResponseEntity<T> entity, String id) {
        // A null response is replaced by a fresh entity, so the result carries that entity's
        // default code, message and result instead of throwing.
        if (entity == null) {
            entity = new HtResponseEntity<>();
        }
        WebResultEntity<T> result = new WebResultEntity<>();
        result.setCode(entity.getCode());
        result.setMessage(entity.getMessage());
        result.setResult(entity.getResult());
        // The id lets the receiver match this result to the request that produced it.
        result.setId(id);
        return result;
    }

    /**
     * 将MiBindDeviceEntity 转换为 GallanorDevice
     *
     * @param entity 实体类
     * @return GallanorDevice
     */
    public static GallanorDevice toGallanorDevice(MiBindDeviceEntity entity) {
        GallanorDevice result;
        // If a device is stored under this MAC, the setters below update it, and any fields they
        // do not touch keep their stored values.
        result = MiDeviceDbManager.find(entity.getMac());
        if (result == null) {
            result = new GallanorDevice();
        }
        // The creation time is taken from the binding's update time.
        result.setCreateTime(entity.getUpdateTime());
        result.setOwner(new DeviceOwner(entity.getUid(), entity.getUserId()));
        result.setMac(entity.getMac());
        result.setBindID(entity.getBindId());
        result.setSku(entity.getSku());
        result.setDeviceName(entity.getName());
        result.setDid(entity.getDid());
        result.setSn(entity.getSn());
        result.setModel(entity.getModel());
        result.setSsid(entity.getSsid());
        Integer pid = 0;
        try{
            // A non-numeric pid leaves 0: "12" gives 12, while "abc" or null gives 0, because
            // Integer.parseInt throws NumberFormatException for both.
            pid = Integer.parseInt(entity.getPid());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        result.setPid(pid);
        if (entity.getExtraEntity() != null) {
            result.setHostName(entity.getExtraEntity().getIp());
        } else {
            //如果无法获取ip 则设置为默认值
            result.setHostName("");
        }
        // Always sets 631, the standard IPP port, whatever the binding entity holds.
        result.setPort(631);
        return result;
    }

    /**
     * 将HanntoDevice 转换为 MiBindDeviceEntity
     *
     * @param deviceMode 实体类
     * @return MiBindDeviceEntity
     */
    public static MiBindDeviceEntity toMiBindDeviceEntity(GallanorDevice deviceMode) {
        // Passes only these eight values, with pid turned back into a string; owner, bind id, sku
        // and creation time are not carried over.
        return new MiBindDeviceEntity(deviceMode.getDid(), deviceMode.getMac(), deviceMode.getDeviceName(), deviceMode.getSn(), deviceMode.getModel(), deviceMode.getSsid(), String.valueOf(deviceMode.getPid()), deviceMode.getHostName());
    }

}
