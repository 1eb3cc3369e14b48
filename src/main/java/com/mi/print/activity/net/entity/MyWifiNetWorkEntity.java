/*
 * Holds one scanned Wi-Fi network's fields as strings, with getters and setters that turn null
 * into an empty string. Setting the SSID also fills ssidAscii by reading the SSID as hex, two
 * digits per character. The fields are public, so direct assignment bypasses both the null mapping
 * and that derivation, which is why the getters guard against null too.
 */
package com.mi.print.activity.net.entity;

public class MyWifiNetWorkEntity {
  public String bssid;
  public String channel;
  public String encryptionType;
  public String signalStrength;
  public String ssid;
  public String ssidAscii;

  /**
   * Each two-digit pair becomes one char, e.g. "41" parses to 65 and appends 'A'; an odd trailing
   * digit is ignored, an empty input gives "", and a non-hex pair throws NumberFormatException.
   */
  private String convertHexToString(String hex) {

    StringBuilder sb = new StringBuilder();

    // 49204c6f7665204a617661 split into two characters 49, 20, 4c...
    for (int i = 0; i < hex.length() - 1; i += 2) {

      // grab the hex in pairs
      String output = hex.substring(i, (i + 2));
      // convert hex to decimal
      int decimal = Integer.parseInt(output, 16);
      // convert the decimal to character
      sb.append((char) decimal);
    }

    return sb.toString();
  }

  public String getBssid() {
    return bssid == null ? "" : bssid;
  }

  public void setBssid(String bssid) {
    this.bssid = bssid == null ? "" : bssid;
  }

  public String getChannel() {
    return channel == null ? "" : channel;
  }

  public void setChannel(String channel) {
    this.channel = channel == null ? "" : channel;
  }

  public String getEncryptionType() {
    return encryptionType == null ? "" : encryptionType;
  }

  public void setEncryptionType(String encryptionType) {
    this.encryptionType = encryptionType == null ? "" : encryptionType;
  }

  public String getSignalStrength() {
    return signalStrength == null ? "" : signalStrength;
  }

  public void setSignalStrength(String signalStrength) {
    this.signalStrength = signalStrength == null ? "" : signalStrength;
  }

  public String getSsid() {
    return ssid == null ? "" : ssid;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid == null ? "" : ssid;

    setSsidAscii(convertHexToString(this.ssid));
  }

  public String getSsidAscii() {
    return ssidAscii == null ? "" : ssidAscii;
  }

  public void setSsidAscii(String ssidAscii) {
    this.ssidAscii = ssidAscii == null ? "" : ssidAscii;
  }
}
