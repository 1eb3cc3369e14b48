/*
 * Builds the XML Wi-Fi profile a device uses to join a network. It picks an open, WPA-PSK or WEP
 * template by security type and fills the placeholders with hex-encoded values.
 * buildAssociationXml chooses the template and passes the SSID and passphrase through toHex, which
 * UTF-8 encodes the text and prints each byte as two lowercase hex digits. Both methods are static
 * and share no state.
 */
package com.hp.sdd.nerdcomm.devcom;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.common.library.logging.Fjord;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class SSIDAssosiationJobCreator {
    /**
     * Open profile with a single placeholder, %1$s, for the hex SSID; it has no key element.
     */
    private static final String openProfileTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\"><io:AdapterProfile><io:WifiProfile><wifi:SSID>%1$s</wifi:SSID><wifi:CommunicationMode>infrastructure</wifi:CommunicationMode><wifi:EncryptionType>none</wifi:EncryptionType><wifi:AuthenticationMode>open</wifi:AuthenticationMode></io:WifiProfile></io:AdapterProfile></io:Profile>";
    /**
     * WPA-PSK profile: %1$s takes the hex SSID and %2$s the hex passphrase, inside the passphrase
     * info block.
     */
    private static final String wpaProfileTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><io:Profile xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\" xmlns:wifi=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\"><io:AdapterProfile><io:WifiProfile><wifi:SSID>%1$s</wifi:SSID><wifi:CommunicationMode>infrastructure</wifi:CommunicationMode><wifi:EncryptionType>WPA_PSK</wifi:EncryptionType><wifi:AuthenticationMode>WPA_PSK</wifi:AuthenticationMode><io:KeyInfo><io:WpaPassPhraseInfo><wifi:RsnEncryption>AESOrTKIP</wifi:RsnEncryption><wifi:RsnAuthorization>autoWPA</wifi:RsnAuthorization><wifi:PassPhrase>%2$s</wifi:PassPhrase></io:WpaPassPhraseInfo></io:KeyInfo></io:WifiProfile></io:AdapterProfile></io:Profile>";
    /**
     * WEP profile written with default namespaces instead of prefixes; %1$s takes the hex SSID and
     * %2$s the hex key, stored at array index 1.
     */
    private static final String wepProfileTemplate = "<?xml version=\"1.0\"?><Profile xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\"><AdapterProfile><WifiProfile><SSID xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">%1$s</SSID><CommunicationMode xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">infrastructure</CommunicationMode><EncryptionType xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">WEP</EncryptionType><AuthenticationMode xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">openThenShared</AuthenticationMode><KeyInfo><WepKeys><WepKey><WepKey xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">%2$s</WepKey><WepArrayIndex xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">1</WepArrayIndex></WepKey><WEPBitDepth xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">WEP40</WEPBitDepth><WEPKeyIndex xmlns=\"http://www.hp.com/schemas/imaging/con/wifi/2009/06/26\">index1</WEPKeyIndex></WepKeys></KeyInfo></WifiProfile></AdapterProfile></Profile>";
    /**
     * Security types are matched case-sensitively with equals, so "WPA" or "Wep" match neither
     * branch and the method returns null.
     */
    private static final String securityWpa = "wpa";
    private static final String securityWep = "wep";

    /**
     * @param securityType The Security type would be either "wpa", "wep" or null for none;
     *                     any other value yields null
     */
    @Nullable
    public static String buildAssociationXml(@NonNull String SSID, @NonNull String passPhrase,
                                             @Nullable String securityType) {
        String xml = null;
        Fjord.d("getAssociationXML: SSID %s hex: %s",
                SSID, toHex(SSID));
        // A null type selects the open profile, and the passphrase is not used.
        if (securityType == null) {
            xml = String.format(SSIDAssosiationJobCreator.openProfileTemplate, toHex(SSID));
        } else if (securityType.equals(securityWpa)) {
            // String.format fills positional placeholders, so the argument order here must match
            // %1$s and %2$s in the template.
            xml = String.format(SSIDAssosiationJobCreator.wpaProfileTemplate, toHex(SSID),
                    toHex(passPhrase));
        } else if (securityType.equals(securityWep)) {
            xml = String.format(SSIDAssosiationJobCreator.wepProfileTemplate, toHex(SSID),
                    toHex(passPhrase));
        }
        // Still null for any type other than null, "wpa" or "wep".
        return xml;
    }

    /**
     * Returns "" for empty input without formatting. Otherwise the field width is twice the byte
     * count, and zero padding keeps leading zero bytes. For example, "\n" is byte 0x0a, whose
     * BigInteger value 10 formatted with %02x gives "0a" rather than "a". "AB" gives "4142".
     */
    @NonNull
    public static String toHex(@NonNull String arg) {
        String result = "";
        if (!TextUtils.isEmpty(arg)) {
            byte[] bytes = arg.getBytes(StandardCharsets.UTF_8);
            // signum 1 keeps the value unsigned, so no "-" prefix for bytes >= 0x80
            result = String.format("%0" + (bytes.length * 2) + "x", new BigInteger(1, bytes));
        }
        return result;
    }
}
