/*
 * Mutable holder for one discovered service: name, type, host and port from browsing, TXT
 * key/value pairs, and an address that is set only once the host has been resolved.
 */
package com.hp.mobile.scan.sdk.browsing;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

class NetworkService {
	private String serviceName;
	private String serviceType;

	private InetAddress address;
	private String host;
	private int port;
	/**
	 * Returned directly by getTxtRecord, so callers that fill it, such as toNetworkService, change
	 * this object's record.
	 */
	private final Map<String, String> txtRecord = new HashMap<>();

	public InetAddress getAddress() {
		return address;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getTxtValue(String key) {
		return txtRecord.get(key);
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public Map<String, String> getTxtRecord() {
		return txtRecord;
	}

	public void setAddress(InetAddress address) {
		this.address = address;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	@Override
	public String toString() {
		return "NetworkService{" +
				"mServiceName='" + serviceName + '\'' +
				", mServiceType='" + serviceType + '\'' +
				", mHost=" + address +
				", mPort=" + port +
				", mTxtRecord=" + txtRecord +
				'}';
	}
}
