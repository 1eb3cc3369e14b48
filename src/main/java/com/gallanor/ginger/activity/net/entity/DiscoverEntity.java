/*
 * A plain holder for a discovered device's MAC, name, port and type strings. Its setters turn null
 * into an empty string, and its getters return an empty string for a field that was never set, so
 * callers never get null from it.
 */
package com.gallanor.ginger.activity.net.entity;

public class DiscoverEntity {
	/**
	 * Stays null until setMac runs. getMac covers that case by returning an empty string.
	 */
	private String mac;
	private String name;
	private String port;
	private String type;

	public String getMac() {
		if (mac == null) {
			return "";
		}
		return mac;
	}

	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public String getPort() {
		if (port == null) {
			return "";
		}
		return port;
	}

	public String getType() {
		if (type == null) {
			return "";
		}
		return type;
	}

	public void setMac(String mac) {
		if (null == mac) {
			mac = "";
		}

		this.mac = mac;

	}

	public void setName(String name) {
		if (null == name) {
			name = "";
		}

		this.name = name;
	}

	public void setPort(String port) {
		if (null == port) {
			port = "";
		}

		this.port = port;
	}

	public void setType(String type) {
		if (null == type) {
			type = "";
		}

		this.type = type;

	}

}
