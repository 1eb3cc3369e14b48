/*
 * Holds one discovered device's mac, name, port and type as strings; every setter stores null as
 * an empty string and every getter returns an empty string for a null field, so callers never
 * receive null.
 */
package com.mi.print.activity.net.entity;

public class DiscoverEntity {
  private String mac;
  private String name;
  private String port;
  private String type;

  public String getMac() {
    return mac == null ? "" : mac;
  }

  public void setMac(String mac) {
    this.mac = mac == null ? "" : mac;
  }

  public String getName() {
    return name == null ? "" : name;
  }

  public void setName(String name) {
    this.name = name == null ? "" : name;
  }

  public String getPort() {
    return port == null ? "" : port;
  }

  public void setPort(String port) {
    this.port = port == null ? "" : port;
  }

  public String getType() {
    return type == null ? "" : type;
  }

  public void setType(String type) {
    this.type = type == null ? "" : type;
  }
}
