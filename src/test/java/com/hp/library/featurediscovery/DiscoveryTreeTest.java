/*
 * Parses an LEDM DiscoveryTree document through the shared discoveryTreeHandler and checks the
 * resources and interfaces read from it and what DiscoveryTreeClassifier concludes. The second
 * test shows that the namespace handler fed by a parse decides the namespace URIs a RestXMLWriter
 * may write, and that a writer fails to build when a required namespace was never seen.
 */
package com.hp.library.featurediscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.hp.sdd.jabberwocky.xml.RestXMLNSHandler;
import com.hp.sdd.jabberwocky.xml.RestXMLParser;
import com.hp.sdd.jabberwocky.xml.RestXMLWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * LEDM: the printer's DiscoveryTree.xml as the device setup reads it, and the namespaces that
 * later requests to the printer are written with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryTreeTest {

    /**
     * One SupportedTree, with its own Revision, and two SupportedIfc entries without one, plus an
     * XML comment reading "eSCL Data".
     */
    private static final String TREE = "<?xml version='1.0' encoding='UTF-8'?>"
            + "<ledm:DiscoveryTree xmlns:ledm='http://www.hp.com/schemas/imaging/con/ledm/2007/09/21'"
            + " xmlns:dd='http://www.hp.com/schemas/imaging/con/dictionaries/1.0/'>"
            + "<!--eSCL Data-->"
            + "<dd:Revision>SVN-IPG-LEDM.216</dd:Revision>"
            + "<ledm:SupportedTree><dd:ResourceURI>/DevMgmt/ConsumableConfigDyn.xml</dd:ResourceURI>"
            + "<dd:ResourceType>ledm:hpLedmConsumableConfigDyn</dd:ResourceType><dd:Revision>SVN-IPG-LEDM.119</dd:Revision></ledm:SupportedTree>"
            + "<ledm:SupportedIfc><dd:ResourceURI>/IoMgmt/IoDiscoveryTree.xml</dd:ResourceURI>"
            + "<dd:ResourceType>ledm:hpLedmIoMgmt</dd:ResourceType></ledm:SupportedIfc>"
            + "<ledm:SupportedIfc><dd:ResourceURI>/ipp/printer</dd:ResourceURI>"
            + "<dd:ResourceType>pwg:hpIPPPrint</dd:ResourceType></ledm:SupportedIfc>"
            + "</ledm:DiscoveryTree>";

    /**
     * Each spec is prefix, namespace URI with a '*' wildcard, and a fallback. IO_NS has an empty
     * fallback, so it needs a URI from the device, while DD_NS falls back to 1.0.
     */
    private static final String IO_NS = "io,http://www.hp.com/schemas/imaging/con/ledm/iomgmt/*,";
    private static final String DD_NS = "dd,http://www.hp.com/schemas/imaging/con/dictionaries/*,1.0";

    /**
     * discoveryTreeHandler is static and shared. The tree is built from it before cleanupData, and
     * cleanupData clears it afterwards so the next parse starts empty. nsHandler may be null. The
     * Response stands in for a 200 OK reply from the tree's URL.
     */
    private static DiscoveryTree parse(String xml, RestXMLNSHandler nsHandler) throws Exception {
        XMLReader reader = RestXMLParser.getRestXMLReader();
        ((RestXMLParser) reader.getContentHandler()).setHandlers(DiscoveryTree.discoveryTreeHandler, nsHandler);
        reader.parse(new InputSource(new StringReader(xml)));
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://printer.local/DevMgmt/DiscoveryTree.xml").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        DiscoveryTree tree = new DiscoveryTree(response, DiscoveryTree.discoveryTreeHandler);
        DiscoveryTree.discoveryTreeHandler.cleanupData();
        return tree;
    }

    @Test
    public void treeListsTheDeviceResources() throws Exception {
        DiscoveryTree tree = parse(TREE, new RestXMLNSHandler());

        // Three items in all: one supported tree and two supported interfaces.
        assertEquals(1, tree.discoveredTrees.size());
        assertEquals(2, tree.discoveredInterfaces.size());
        assertEquals(3, tree.discoveryTreeItems.size());
        DiscoveredTree consumables = tree.GetDiscoveredTreeByResourceType("ledm:hpLedmConsumableConfigDyn");
        assertNotNull(consumables);
        assertEquals("/DevMgmt/ConsumableConfigDyn.xml", consumables.resourceURI);
        assertEquals("SVN-IPG-LEDM.119", consumables.revision);
        assertEquals("/IoMgmt/IoDiscoveryTree.xml", tree.discoveredInterfaces.get(0).resourceURI);
        // The first interface had no Revision element, so its revision stays null.
        assertNull(tree.discoveredInterfaces.get(0).revision);
        assertTrue(tree.mDiscoveryTreeComments.contains("eSCL Data"));

        // IPP comes from the pwg:hpIPPPrint interface. The "eSCL Data" comment does not count as
        // eSCL, and the consumable tree makes LEDM the source for consumable status.
        DiscoveryTreeClassifier classifier = new DiscoveryTreeClassifier(tree);
        assertTrue(classifier.hasLEDM());
        assertTrue(classifier.hasIPP());
        assertFalse(classifier.hasESCL());
        assertTrue(classifier.useLEDMForConsumableStatus());

        // the handler starts empty for the next device
        assertTrue(parse("<ledm:DiscoveryTree xmlns:ledm='x'/>", null).discoveryTreeItems.isEmpty());
    }

    @Test
    public void payloadUsesTheNamespacesTheDeviceShowed() throws Exception {
        RestXMLNSHandler nsHandler = new RestXMLNSHandler();
        // Before any parse, the io wildcard can't be resolved and IO_NS has no fallback, so the
        // constructor throws IllegalStateException.
        try {
            new RestXMLWriter(nsHandler, new String[]{IO_NS});
            fail("an io namespace the device never showed can't be written");
        } catch (IllegalStateException expected) {
        }

        // Parsing an element in the 2008/11/30 io namespace records that URI in nsHandler, which
        // now lets the writer be built.
        parse("<io:Adapters xmlns:io='http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30'/>", nsHandler);
        RestXMLWriter writer = new RestXMLWriter(nsHandler, new String[]{IO_NS, DD_NS});
        writer.writeStartTag(IO_NS, "Adapter", null);
        writer.writeTag(DD_NS, "Power", null, "%s", "on");
        writer.writeEndTag(IO_NS, "Adapter");

        // io is written with the URI the device showed, and dd, never seen, with its 1.0 fallback
        // plus a trailing slash. Both are declared on the root tag.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<io:Adapter xmlns:io=\"http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30\""
                + " xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\">"
                + "<dd:Power>on</dd:Power></io:Adapter>", writer.getXMLPayload());
    }
}
