/*
 * Builds raw mDNS response bytes by hand and checks that DNSMessage parses them, then checks that
 * a query DNSMessage writes parses back the same. The two helpers append to one shared buffer, so
 * a test must call them in wire order: header, then each name, then the fixed fields that follow
 * it. The second test never touches the buffer; it round-trips through toBytes and the packet
 * constructor.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * mDNS answers as the scanner browser reads them: record types and classes, compressed names and
 * the server data of SRV records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNSMessageTest {

    /**
     * Shared output of bytes and label; JUnit builds a new instance for each test, so every test
     * starts with it empty.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Appends each value as one byte; ByteArrayOutputStream.write keeps only the low 8 bits, so
     * callers pass values from 0 to 255.
     */
    private void bytes(int... values) {
        for (int v : values) {
            out.write(v);
        }
    }

    /**
     * Writes one DNS label: a single length byte, then the ASCII text, so "_tcp" becomes 4
     * followed by four bytes.
     */
    private void label(String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        out.write(b.length);
        out.write(b, 0, b.length);
    }

    @Test
    public void answerWithCompressedNamesIsRead() {
        // 12-byte header: id 0, flags 0x8400 (response, authoritative), no questions, two answers,
        // no authority or additional records. The first name therefore starts at offset 12.
        bytes(0, 0, 0x84, 0, 0, 0, 0, 2, 0, 0, 0, 0);
        // PTR _uscan._tcp.local. -> Printer._uscan._tcp.local.
        label("_uscan"); label("_tcp"); label("local"); bytes(0);
        // Type 12 (PTR), class 1 (IN, cache-flush bit clear), TTL 0x1194 = 4500 s, then 10 data
        // bytes: 8 for the "Printer" label plus a 2-byte pointer.
        bytes(0, 12, 0, 1, 0, 0, 0x11, 0x94, 0, 10);
        // 0xC0 marks a compression pointer whose low 14 bits give offset 12, the start of
        // _uscan._tcp.local. The "Printer" label itself sits at 41: 12 header bytes, 19 for the
        // owner name, 10 fixed bytes.
        label("Printer"); bytes(0xC0, 12);
        // SRV (cache flush) for the instance name at offset 41 -> printer.local.:8080
        bytes(0xC0, 41, 0, 33, 0x80, 1, 0, 0, 0, 0x78, 0, 16, 0, 0, 0, 0, 0x1F, 0x90);
        // The line above writes class 0x8001, whose top bit is the mDNS cache-flush flag that
        // isUnique reports, and TTL 0x78 = 120; its SRV data is priority 0, weight 0, port 0x1F90
        // = 8080, then this target. 6 + 8 + 2 = 16 matches the written length, and pointer 24
        // lands on the "local" label, giving printer.local.
        label("printer"); bytes(0xC0, 24);
        byte[] data = out.toByteArray();

        DNSMessage message = new DNSMessage(new DatagramPacket(data, data.length));
        // Copied into a list so the answers can be checked by index; the test expects them in wire
        // order.
        List<DNSRecord> records = new ArrayList<>(message.getRecords());
        assertEquals(2, records.size());

        DNSRecord ptr = records.get(0);
        assertEquals(MDNSRecordType.TYPE_PTR, ptr.getType2());
        assertEquals(MDNSRecordClass.CLASS_IN, ptr.getRecordClass());
        assertFalse(ptr.isUnique());
        assertEquals("_uscan._tcp.local.", ptr.getName());
        assertEquals("Printer._uscan._tcp.local.", ptr.getRecordData().getData());

        DNSRecord srv = records.get(1);
        assertEquals(MDNSRecordType.TYPE_SRV, srv.getType2());
        assertEquals(MDNSRecordClass.CLASS_IN, srv.getRecordClass());
        assertTrue(srv.isUnique());
        assertEquals(120, srv.getTtl());
        assertEquals("Printer._uscan._tcp.local.", srv.getName());
        DNSRecord.IRecordData.IServerInfo server = (DNSRecord.IRecordData.IServerInfo) srv.getRecordData().getData();
        assertEquals("printer.local.", server.getHost());
        assertEquals(8080, server.getPort());
    }

    @Test
    public void writtenQuestionReadsBack() {
        // The second argument is the message id, read back as 7 below.
        DNSMessage query = new DNSMessage(0, 7);
        query.addQuestion("_uscans._tcp.local.", MDNSRecordType.TYPE_PTR, MDNSRecordClass.CLASS_IN, false);
        byte[] data = query.toBytes();

        DNSMessage read = new DNSMessage(new DatagramPacket(data, data.length));
        DNSQuestion question = read.getQuestions().iterator().next();
        assertEquals(7, read.getId());
        assertEquals("_uscans._tcp.local.", question.getName());
        assertEquals(MDNSRecordType.TYPE_PTR, question.getType2());
        assertEquals(MDNSRecordClass.CLASS_IN, question.getRecordClass());
    }
}
