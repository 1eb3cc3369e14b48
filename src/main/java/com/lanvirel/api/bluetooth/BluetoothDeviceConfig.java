/*
 * A Serializable holder for a Bluetooth device's model, product ID, name and binding style,
 * exposed as public fields with no checks.
 */
package com.lanvirel.api.bluetooth;

import java.io.Serializable;

/**
 * 蓝牙设备配置类
 */
public class BluetoothDeviceConfig implements Serializable {
	//机型
	public String model;
	//产品ID
	public int productId;
	//设备名字
	public String name;
	//配网方式
	public BindStyle bindStyle;

	@Override
	public String toString() {
		return "BluetoothDeviceConfig{" +
				"model='" + model + '\'' +
				", productId=" + productId +
				", bindStyle=" + bindStyle +
				'}';
	}
}
