/*
 * Gathers a network printer's address, port, service name and type, MAC and a short MAC tail,
 * either from a discovered NsdServiceInfo or from an address and MAC given directly. Each of the
 * three constructors fills the fields and derives macLastSix the same way; the getters then return
 * empty strings in place of null, and the setters store empty for null on the string fields except
 * host.
 */
package com.gallanor.mires.event;

import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;
import java.util.Map;

public class NsdPrinterInfo {

    private String host;
    private InetAddress inetAddress;
    private int port;
    private String serviceName = "";
    private String serviceType = "";
    private String mac;
    private String macLastSix;

    /**
     * 服务名字信息
     *
     * @param serviceInfo
     */
    public NsdPrinterInfo(NsdServiceInfo serviceInfo) {
        // serviceInfo must carry a host, or getHostAddress throws on null.
        this.inetAddress = serviceInfo.getHost();
        this.host = serviceInfo.getHost().getHostAddress();
        // Link-local IPv6 addresses are wrapped in square brackets, the form an IPv6 literal takes
        // inside a URL; other addresses are kept as returned.
        if (this.host.startsWith("fe80::")) {
            host = "[" + host + "]";
        }
        this.port = serviceInfo.getPort();
        this.serviceName = serviceInfo.getServiceName();
        this.serviceType = serviceInfo.getServiceType();
        // 获取 mac 地址
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        // The mac attribute must be present; a missing key gives null and the String constructor
        // throws. Bytes decode with the platform default charset.
        String macStr = new String(attributes.get("mac"));
        this.mac = macStr;
        String[] mac = macStr.split(":");
        // 这个mac 这是去最后三位就好。
        if (mac.length >= 3) {
            this.macLastSix = mac[mac.length - 3] + mac[mac.length - 2] + mac[mac.length - 1];
        } else {
            this.macLastSix = macStr.substring(macStr.length() - 6);
        }
    }

    /**
     * 服务名字信息
     *
     * @param serviceInfo
     */
    public NsdPrinterInfo(NsdServiceInfo serviceInfo, String mac) {
        this.inetAddress = serviceInfo.getHost();
        this.host = serviceInfo.getHost().getHostAddress();
        if (this.host.startsWith("fe80::")) {
            host = "[" + host + "]";
        }
        this.port = serviceInfo.getPort();
        this.serviceName = serviceInfo.getServiceName();
        this.serviceType = serviceInfo.getServiceType();
        // 获取 mac 地址
        this.mac = mac;
        String[] macStr = mac.split(":");
        if (macStr.length >= 3 ){
            this.macLastSix = macStr[macStr.length - 3] + macStr[macStr.length - 2] + macStr[macStr.length - 1];
        }else{
            this.macLastSix = mac.substring(mac.length() - 6);
        }
    }


    /**
     * Address and port are given directly; the host is not bracketed, and serviceName and
     * serviceType keep their empty defaults.
     */
    public NsdPrinterInfo(InetAddress address, int port, String mac) {
        this.inetAddress = address;
        this.host = address.getHostAddress();
        this.port = port;
        this.mac = mac;
        String[] ms = mac.split(":");
        if (ms.length >= 3){
            this.macLastSix = ms[ms.length - 3] + ms[ms.length - 2] + ms[ms.length - 1];
        }else{
            macLastSix = mac.substring(mac.length()-6);
        }
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public String getMacLastSix() {
        return macLastSix == null ? "" : macLastSix;
    }

    public int getPort() {
        return port;
    }

    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }


    public String getServiceType() {
        return serviceType == null ? "" : serviceType;
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setInetAddress(InetAddress inetAddress) {
        this.inetAddress = inetAddress;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void setMacLastSix(String macLastSix) {
        this.macLastSix = macLastSix == null ? "" : macLastSix;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName == null ? "" : serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType == null ? "" : serviceType;
    }

    @Override
    public String toString() {
        return "NsdPrinterInfo{" +
                "host='" + host + '\'' +
                ", inetAddress=" + inetAddress +
                ", port=" + port +
                ", serviceName='" + serviceName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", mac='" + mac + '\'' +
                ", macLastSix='" + macLastSix + '\'' +
                '}';
    }
}
