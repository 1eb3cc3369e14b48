// Stand-in for the IoT spec SDK's property-write callback (outside SDK that no registry serves).
package com.mi.iot.common.handler;

import com.mi.iot.common.error.IotError;
import com.mi.iot.common.instance.Property;

import java.util.List;

public interface ModifyPropertyHandler {
    void onModifySuccess(List<Property> properties);

    void onModifyFail(List<Property> properties);

    void onFail(IotError error);
}
