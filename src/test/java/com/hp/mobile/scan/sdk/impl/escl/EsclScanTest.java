/*
 * Parses an eSCL ScannerCapabilities document, converts it to the SDK's ScannerCapabilities map,
 * checks scan tickets against it with ScanSettingsValidator, and serializes the ScanSettings made
 * from a ticket. capabilities() is the shared first step for the first two tests; the third uses
 * the converter the other way, from ticket to eSCL settings.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;

import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;
import com.hp.mobile.scan.sdk.model.Resolution;
import com.hp.mobile.scan.sdk.model.ResolutionCapability;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.hp.mobile.scan.sdk.model.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * eSCL scanning: the scanner's capabilities answer as the session reads it, the ticket check
 * against it, and the ScanSettings sent to create a job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsclScanTest {

    /**
     * The platen's settings come from profile p1 through ref='p1', not from elements of its own.
     * There is no ADF section, so the platen is the only input source.
     */
    private static final String CAPABILITIES = "<?xml version='1.0' encoding='UTF-8'?>"
            + "<scan:ScannerCapabilities xmlns:pwg='http://www.pwg.org/schemas/2010/12/sm'"
            + " xmlns:scan='http://schemas.hp.com/imaging/escl/2011/05/03'>"
            + "<pwg:Version>2.63</pwg:Version><pwg:MakeAndModel>Office Printer</pwg:MakeAndModel>"
            + "<scan:SettingProfiles><scan:SettingProfile name='p1'>"
            + "<scan:ColorModes><scan:ColorMode>Grayscale8</scan:ColorMode><scan:ColorMode>RGB24</scan:ColorMode></scan:ColorModes>"
            + "<scan:DocumentFormats><pwg:DocumentFormat>application/pdf</pwg:DocumentFormat>"
            + "<scan:DocumentFormatExt>image/jpeg</scan:DocumentFormatExt></scan:DocumentFormats>"
            + "<scan:SupportedResolutions><scan:DiscreteResolutions>"
            + "<scan:DiscreteResolution><scan:XResolution>300</scan:XResolution><scan:YResolution>300</scan:YResolution></scan:DiscreteResolution>"
            + "<scan:DiscreteResolution><scan:XResolution>600</scan:XResolution><scan:YResolution>600</scan:YResolution></scan:DiscreteResolution>"
            + "</scan:DiscreteResolutions></scan:SupportedResolutions>"
            + "</scan:SettingProfile></scan:SettingProfiles>"
            + "<scan:Platen><scan:PlatenInputCaps>"
            + "<scan:MinWidth>16</scan:MinWidth><scan:MaxWidth>2550</scan:MaxWidth>"
            + "<scan:MinHeight>32</scan:MinHeight><scan:MaxHeight>3508</scan:MaxHeight>"
            + "<scan:MaxScanRegions>1</scan:MaxScanRegions>"
            + "<scan:SettingProfiles><scan:SettingProfile ref='p1'/></scan:SettingProfiles>"
            + "<scan:SupportedIntents><scan:Intent>Document</scan:Intent><scan:Intent>Photo</scan:Intent></scan:SupportedIntents>"
            + "</scan:PlatenInputCaps></scan:Platen>"
            + "</scan:ScannerCapabilities>";

    /**
     * The eSCL model is parsed from UTF-8 bytes and then converted to the SDK's capabilities.
     */
    private static ScannerCapabilities capabilities() throws Exception {
        EsclScannerCapabilities escl = EsclXmlFactory.getInstance().createParser(EsclScannerCapabilities.class)
                .parse(new ByteArrayInputStream(CAPABILITIES.getBytes(StandardCharsets.UTF_8)));
        return new EsclScanSettingsConverter().toScannerCapabilities(escl);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void platenCapabilitiesComeFromTheReferencedProfile() throws Exception {
        ScannerCapabilities caps = capabilities();
        Map<String, Object> platen = (Map<String, Object>) caps.get(ScannerCapabilities.INPUT_SOURCE_PLATEN);
        assertNotNull(platen);
        // No ADF in the document, so there is no simplex entry.
        assertNull(caps.get(ScannerCapabilities.INPUT_SOURCE_ADF_SIMPLEX));

        // The two colour modes, the two formats (one given as DocumentFormatExt) and the two
        // intents each come out as a pair of SDK codes.
        assertTrue(((Collection<Integer>) platen.get(ScannerCapabilities.KEY_COLOR_MODES)).containsAll(java.util.Arrays.asList(1, 3)));
        assertTrue(((Collection<Integer>) platen.get(ScannerCapabilities.KEY_FORMATS)).containsAll(java.util.Arrays.asList(1, 2)));
        assertTrue(((Collection<Integer>) platen.get(ScannerCapabilities.KEY_INTENTS)).containsAll(java.util.Arrays.asList(0, 1)));
        ResolutionCapability resolutions = (ResolutionCapability) platen.get(ScannerCapabilities.KEY_RESOLUTIONS);
        // Resolutions keep document order, 300 and then 600.
        assertEquals(java.util.Arrays.asList(new Resolution(300, 300), new Resolution(600, 600)), resolutions.getResolutions());

        // Min and max scan areas come straight from PlatenInputCaps: 16x32 and 2550x3508.
        Size min = (Size) platen.get(ScannerCapabilities.KEY_MIN_SCAN_AREA);
        Size max = (Size) platen.get(ScannerCapabilities.KEY_MAX_SCAN_AREA);
        assertEquals(16, min.getWidth());
        assertEquals(32, min.getHeight());
        assertEquals(2550, max.getWidth());
        assertEquals(3508, max.getHeight());
    }

    @Test
    public void ticketIsCheckedAgainstTheCapabilities() throws Exception {
        ScannerCapabilities caps = capabilities();

        ScanTicket good = ScanTicket.create(ScanTicket.TYPE_TEXT_DOCUMENT);
        good.setSource(1);
        ScanSettingsValidator validator = new ScanSettingsValidator(good, caps);
        // A valid ticket comes back from validate as the same object.
        assertSame(good, validator.validate());

        ScanTicket bad = ScanTicket.create(ScanTicket.TYPE_TEXT_DOCUMENT);
        // 1200x1200 is not among the 300 and 600 offered. An area 3000 wide is over MaxWidth 2550,
        // although its 100 height is over MinHeight 32.
        bad.set(ScanTicket.KEY_RESOLUTION, new Resolution(1200, 1200));
        bad.set(ScanTicket.KEY_AREAS, Collections.singletonList(new Rect(0, 0, 3000, 100)));
        validator = new ScanSettingsValidator(bad, caps);
        // validate returns null when any setting is unsupported, and getUnsupportedSettings names
        // each one.
        assertNull(validator.validate());
        assertTrue(validator.getUnsupportedSettings().containsAll(
                java.util.Arrays.asList(ScanTicket.KEY_RESOLUTION, ScanTicket.KEY_AREAS)));

        ScanTicket feeder = ScanTicket.create(ScanTicket.TYPE_TEXT_DOCUMENT);
        feeder.setSource(2);
        validator = new ScanSettingsValidator(feeder, caps);
        assertNull(validator.validate());
        // With source 2 the list holds KEY_SOURCE alone.
        assertEquals(Collections.singletonList(ScanTicket.KEY_SOURCE), validator.getUnsupportedSettings());
    }

    @Test
    public void scanSettingsCarryTheTicketArea() throws Exception {
        ScanTicket ticket = ScanTicket.create(ScanTicket.TYPE_PHOTO);
        // Rect(10, 20, 110, 220) should give offsets 10 and 20, width 110 - 10 = 100 and height
        // 220 - 20 = 200.
        ticket.set(ScanTicket.KEY_AREAS, Collections.singletonList(new Rect(10, 20, 110, 220)));
        EsclScanSettings settings = new EsclScanSettingsConverter().toEsclSettings(ticket, "2.0");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EsclXmlFactory.getInstance().createSerializer(EsclScanSettings.class).serialize(settings, out);
        // Strips namespace prefixes from start and end tags, so "</scan:Width>" becomes "</Width>"
        // and the checks don't depend on prefixes.
        String xml = out.toString("UTF-8").replaceAll("<(/?)\\w+:", "<$1");

        assertTrue(xml, xml.contains("<XOffset>10</XOffset>"));
        assertTrue(xml, xml.contains("<YOffset>20</YOffset>"));
        assertTrue(xml, xml.contains("<Width>100</Width>"));
        assertTrue(xml, xml.contains("<Height>200</Height>"));
        // The ticket sets no source, colour mode or format, yet the settings carry Platen, RGB24
        // and image/jpeg.
        assertTrue(xml, xml.contains("<InputSource>Platen</InputSource>"));
        assertTrue(xml, xml.contains("<ColorMode>RGB24</ColorMode>"));
        assertTrue(xml, xml.contains("<DocumentFormat>image/jpeg</DocumentFormat>"));
    }
}
