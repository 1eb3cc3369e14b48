// Stand-in for the status part of a LAN printer's LEDM web service (a device: the printers
// themselves are not rebuilt). A MockWebServer dispatcher that answers /DevMgmt/ProductStatusDyn.xml
// from the state it is given: the status category and the alerts that stand (each with its marker
// colour), as the printer writes them. Other paths get 404, so a printer core can put it in front of
// its own dispatcher.
package printer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class LedmStatus extends Dispatcher {
    private static final String PS = "http://www.hp.com/schemas/imaging/con/ledm/productstatusdyn/2007/10/31";
    private static final String AD = "http://www.hp.com/schemas/imaging/con/ledm/alertdetails/2007/10/31";
    private static final String PSCAT = "http://www.hp.com/schemas/imaging/con/ledm/productstatuscategories/2007/10/31";

    private String category = "ready";
    private final List<String[]> alerts = new ArrayList<>();

    /** The status category, e.g. ready, processing, inPowerSave, jamInPrinter. */
    public synchronized LedmStatus setStatus(String category) {
        this.category = category;
        return this;
    }

    /** An alert that stands until cleared, with its marker colour (Black, CyanMagentaYellow or null). */
    public synchronized LedmStatus addAlert(String alertId, String markerColor) {
        alerts.add(new String[]{alertId, markerColor});
        return this;
    }

    public synchronized void clearAlerts() {
        alerts.clear();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        if (!"/DevMgmt/ProductStatusDyn.xml".equals(path) || !"GET".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(404);
        }
        return status();
    }

    /** The status document (ProductStatusDyn), for a printer core that has matched its path itself. */
    public synchronized MockResponse status() {
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><psdyn:ProductStatusDyn xmlns:psdyn='")
                .append(PS).append("' xmlns:ad='").append(AD).append("' xmlns:pscat='").append(PSCAT).append("'>")
                .append("<psdyn:Status><pscat:StatusCategory>").append(category).append("</pscat:StatusCategory></psdyn:Status>")
                .append("<psdyn:AlertTable>");
        for (int i = 0; i < alerts.size(); i++) {
            String[] alert = alerts.get(i);
            xml.append("<psdyn:Alert><ad:ProductStatusAlertID>").append(alert[0]).append("</ad:ProductStatusAlertID>")
                    .append("<ad:AlertPriority>").append(i + 1).append("</ad:AlertPriority>");
            if (alert[1] != null) {
                xml.append("<ad:AlertDetails><ad:AlertDetailsMarkerColor>").append(alert[1])
                        .append("</ad:AlertDetailsMarkerColor></ad:AlertDetails>");
            }
            xml.append("</psdyn:Alert>");
        }
        xml.append("</psdyn:AlertTable></psdyn:ProductStatusDyn>");
        return new MockResponse().setHeader("Content-Type", "text/xml").setBody(xml.toString());
    }
}
