package com.hp.sdd.servicediscovery.logging.pcappacket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.servicediscovery.logging.pcappacket.buffer.Buffer;
import com.hp.sdd.servicediscovery.logging.pcappacket.buffer.Buffers;
import com.hp.sdd.servicediscovery.logging.pcappacket.frame.PcapGlobalHeader;
import com.hp.sdd.servicediscovery.logging.pcappacket.framer.FramerManager;
import com.hp.sdd.servicediscovery.logging.pcappacket.framer.PcapFramer;
import com.hp.sdd.servicediscovery.logging.pcappacket.packet.Packet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads pcap files. Each pcap file consists of a global header and then a set of pcap Packets.
 * Each Packet consists of a header and data buffer. The data buffer contains the raw Bytes of
 * the data, although it could be Ethernet or some other type.
 */
public class Pcap {
	private final PcapGlobalHeader header;
	private final Buffer buffer;
	private final FramerManager framerManager;
	@Nullable
	private InputStream stream;

	/**
	 * Constructor for pre-opened streams
	 *
	 * @param header
	 * @param buffer
	 */
	private Pcap(final PcapGlobalHeader header, Buffer buffer) {
		this.header = header;
		this.buffer = buffer;
		// The manager comes from FramerManager.getInstance(), and readPackets advances its time.
		framerManager = FramerManager.getInstance();
	}

	@NonNull
	public static Pcap open(@NonNull File file) throws FileNotFoundException, IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			Pcap pcap = open(in);
			pcap.stream = in;
			return pcap;
		} catch (IOException | RuntimeException e) {
			in.close();
			throw e;
		}
	}

	@NonNull
	public static Pcap open(@NonNull InputStream stream) throws IOException {
		Buffer buffer = Buffers.wrap(stream);

		// The global header is read from the start of the stream.
		PcapGlobalHeader header = PcapGlobalHeader.parse(buffer);

		// Parsing leaves the buffer after the global header, so framing in readPackets starts at
		// the first packet record.
		return new Pcap(header, buffer);
	}

	@NonNull
	public static Pcap open(@NonNull String path) throws FileNotFoundException, IOException {
		return open(new File(path));
	}

	public void close() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
			stream = null;
		}
	}

	@NonNull
	public PcapOutputStream createOutputStream(@NonNull OutputStream stream) throws IllegalArgumentException {
		return PcapOutputStream.create(this.header, stream);
	}

	/**
	 * Reads all the packets from the opened stream, advancing the framer manager's time to each
	 * packet's arrival time.
	 *
	 * @param packetReceiver the packet handler; currently not called
	 * @throws IOException
	 */
	public void readPackets(@Nullable PacketHandler packetReceiver) throws IOException {
		header.prepare();
		PcapFramer framer = new PcapFramer(header, framerManager);
		while (true) {
			Packet packet = framer.frame(null, buffer);
			// A null packet marks the end of the data and ends the read.
			if (packet == null) {
				return;
			}
			// A failure while updating the time goes to stderr, and the loop moves on to the next
			// frame instead of aborting.
			try {
				long arrivalTime = packet.getArrivalTime();
				framerManager.updateTime(arrivalTime);
			} catch (Exception e) {
				System.err.println("WARN: the filter complained about the last frame. Msg (if any) - " + e.getMessage());
			}
		}
	}

	/**
	 * Sets the description of this pcap file. Currently does nothing.
	 *
	 * @param description a string containing a description for this pcap
	 */
	public void setDescription(@Nullable String description) {
	}
}
