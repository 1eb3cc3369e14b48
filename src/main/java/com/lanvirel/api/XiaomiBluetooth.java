/*
 * Wraps a generic Device as a Xiaomi Bluetooth device and makes it Parcelable. The static factory
 * accepts a Device only when its type matches, then stores it through init. Parceling writes just
 * the wrapped Device, and CREATOR's Parcel constructor reads it back through the same init.
 */
package com.lanvirel.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.service.log.MyLogger;

public class XiaomiBluetooth extends AbstractDevice {

	private static final String DEVICE_TYPE = "XiaomiBluetooth";
	private static final String TAG = DEVICE_TYPE;

	public static synchronized XiaomiBluetooth create(Device device) {
		MyLogger.getInstance().log(TAG, "create");

		// The class type and sub type are joined with no separator, so e.g. "Xiaomi" plus
		// "Bluetooth" matches; any other pair returns null.
		if (!((device.getType().getClassType() + device.getType()
				.getSubType()).equals(DEVICE_TYPE))) {
			return null;
		}
		XiaomiBluetooth dev = new XiaomiBluetooth();

		if (dev.init(device)) {
			return dev;
		} else {
			return null;
		}
	}

	private XiaomiBluetooth() {
	}

	private boolean init(Device device) {
		// If the device is not valid
		if (device == null) {
			return false;
		}
		setDevice(device);
		return true;
	}

	private XiaomiBluetooth(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		// If the parcel holds a null Device, init fails and this is only logged, so the object is
		// left with no device.
		if (!init((Device) in.readParcelable(Device.class.getClassLoader()))) {
			MyLogger.getInstance().log(TAG, "init from device failed!");
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(getDevice(), flags);
	}

	public static final Parcelable.Creator<XiaomiBluetooth> CREATOR = new Creator<XiaomiBluetooth>() {
		@Override
		public XiaomiBluetooth createFromParcel(Parcel in) {
			return new XiaomiBluetooth(in);
		}

		@Override
		public XiaomiBluetooth[] newArray(int size) {
			return new XiaomiBluetooth[size];
		}
	};
}
