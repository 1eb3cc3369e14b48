package com.hp.sdd.servicediscovery.logging.pcappacket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.sdd.servicediscovery.logging.pcappacket.frame.Frame;
import com.hp.sdd.servicediscovery.logging.pcappacket.frame.PcapGlobalHeader;
import com.hp.sdd.servicediscovery.logging.pcappacket.packet.Packet;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an outbound pcap stream: the global header is written on creation, then frames and
 * packets are written to the underlying stream.
 */
public class PcapOutputStream extends OutputStream {

	/**
	 * Every byte, including those of frames and packets written through this stream, ends up here.
	 */
	private final OutputStream out;

	private final PcapGlobalHeader header;

	private PcapOutputStream(PcapGlobalHeader header, OutputStream out) {
		this.out = out;
		this.header = header;
	}

	/**
	 * Creates a pcap output stream. The {@code header} is written to the {@code OutputStream}.
	 *
	 * @param header a buffer representing a pcap global header
	 * @param out   OutputStream to initialize with a pcap global header
	 * @return pcap output stream
	 * @throws IllegalArgumentException if out is <code>null</code> or there is IO error writing header to out
	 */
	@NonNull
	public static PcapOutputStream create(@NonNull PcapGlobalHeader header, @NonNull OutputStream out) {
		if (out == null)
			throw new IllegalArgumentException("The OutputStream cannot be null");
		if (header == null)
			throw new IllegalArgumentException("The OutputStream cannot be null");
		try {
			// The global header is written at once, so the stream always begins with it before any
			// frame or packet. An IOException is rethrown as IllegalArgumentException.
			header.write(out);
		} catch (IOException io) {
			throw new IllegalArgumentException("Could not write the pcapheader to the stream due to IOException.", io);
		}
		return new PcapOutputStream(header, out);
	}

	@Override
	public void close() throws IOException {
		super.close();
		// Closing this stream also closes the wrapped stream.
		out.close();
	}

	/**
	 * Dispatches to correct stream write method based on object
	 * instance.
	 *
	 * @param payload Java object to write to pcap stream
	 * @throws IOException internal i/o stream error
	 */
	public <T> void writeObject(@Nullable T payload) throws IOException {
		if (payload == null) {
			return;
		}

		// Only Packet payloads are written. Any other type is ignored without error.
		if (payload instanceof Packet) {
			((Packet) payload).write(this);
		}

	}

	@Override
	public void flush() throws IOException {
		super.flush();
		out.flush();
	}

	public void writeFrame(@Nullable Frame frame) throws IOException {
		if (frame == null)
			return;
		frame.write(this);
	}

	public void writePacket(@Nullable Packet packet) throws IOException {
		if (packet == null)
			return;
		packet.write(this);
	}

	@Override
	public void write(int oneByte) throws IOException {
		// Array writes are not overridden, so the OutputStream base class routes them here one
		// byte per call.
		out.write(oneByte);
	}
}
