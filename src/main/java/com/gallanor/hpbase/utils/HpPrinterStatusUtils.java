/*
 * Turns a printer's LEDM product status XML into an HpStatusEntity and maps that entity to a
 * display state. The async getPrinterStatus fetches the document through
 * HpInterfaceUtils.getProductStatus, parses it, stamps the MAC as did and reports through the
 * callback; the int overload then reads the first parsed state. parse either yields at least one
 * state or throws, so the overload's get(0) holds for entities built here.
 */
package com.gallanor.hpbase.utils;

import android.util.Xml;

import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.network.base.Callback;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * The printer's status from its LEDM product status document, and the state that the device
 * pages show for it: 1 ready, 2 printing, 3 error, 4 offline, 5 asleep.
 */
public class HpPrinterStatusUtils {

    /** Reads the printer's status; the entity's did is the printer's MAC address. */
    public static void getPrinterStatus(String ip, String mac, Callback<HpStatusEntity> callback) {
        HpInterfaceUtils.getProductStatus(ip, new Callback<String>() {
            @Override
            public void onSuccess(String xml) {
                HpStatusEntity entity;
                try {
                    // Any parse exception, the empty-status case included, reaches the caller as
                    // onFailed with the exception's message, and onSuccess is not called.
                    entity = parse(xml);
                } catch (Exception e) {
                    callback.onFailed(e.getMessage());
                    return;
                }
                // did comes from the mac argument, not from the document.
                entity.setDid(mac);
                callback.onSuccess(entity);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    /** The shown state of the printer's first status. */
    public static int getPrinterStatus(HpStatusEntity entity) {
        // Only the first state decides, meaning the first status category or alert ID in document
        // order.
        HpDeviceInfoEntity info = entity.getPrinterStates().get(0);
        // Power save is checked before any status type, so a sleeping printer reads 5 even when
        // its type is busy or error.
        if ("inPowerSave".equals(info.getStatusLevelCode())) {
            return 5;
        }
        // The checks run in order: busy, then error or unknown, then offline; status code 6015
        // also gives 4, and anything left reads 1.
        int type = info.getStatusType();
        if (type == HpPrinterStatus.GINGER_PRINTER_BUSY.getCode()) {
            return 2;
        } else if (type == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode()
                || type == HpPrinterStatus.PRINTER_STATUS_UNKNOWN.getCode()) {
            return 3;
        } else if (type == HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode() || info.getStatusCode() == 6015) {
            return 4;
        }
        return 1;
    }

    /**
     * Each status category and each alert of the document becomes one printer state (once), in
     * the order given; each alert also gives its name and marker colour to the error details.
     */
    private static HpStatusEntity parse(String xml) throws Exception {
        ArrayList<HpDeviceInfoEntity> states = new ArrayList<>();
        ArrayList<HpAlertInfoEntity> alerts = new ArrayList<>();
        HpAlertInfoEntity alert = null;
        XmlPullParser parser = Xml.newPullParser();
        // Namespace processing makes getName return local names, so prefixed tags still match
        // these strings.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Taken before nextText, which moves the parser onto the end tag.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("StatusCategory".equals(name) || "ProductStatusAlertID".equals(name)) {
                    String code = parser.nextText().trim();
                    HpDeviceInfoEntity info = HpDeviceInfoUtil.createDeviceInfo(ApplicationKt.getApplication(), code);
                    // Duplicates are skipped by equals, and the first occurrence keeps its
                    // position.
                    if (!states.contains(info)) {
                        states.add(info);
                    }
                    // An alert ID names the alert only inside an Alert element; status categories
                    // never name one.
                    if (alert != null && "ProductStatusAlertID".equals(name)) {
                        alert.setErrorName(code);
                    }
                } else if ("Alert".equals(name)) {
                    alert = new HpAlertInfoEntity();
                } else if ("AlertDetailsMarkerColor".equals(name) && alert != null) {
                    alert.setAlertDetailsMarkerColor(parser.nextText().trim());
                }
            } else if (event == XmlPullParser.END_TAG && "Alert".equals(name) && alert != null) {
                // Alerts are kept at their closing tag in document order, even those with no ID or
                // colour.
                alerts.add(alert);
                alert = null;
            }
        }
        // A document without categories or alert IDs gives no state, and the throw here keeps the
        // int overload's get(0) from failing.
        if (states.isEmpty()) {
            throw new IllegalArgumentException("no status in the document");
        }
        return new HpStatusEntity("", alerts, states);
    }
}
