/*
 * Callback that receives one parsed Packet at a time, returning a boolean and possibly throwing
 * IOException.
 */
package com.hp.sdd.servicediscovery.logging.pcappacket;

import androidx.annotation.NonNull;

import com.hp.sdd.servicediscovery.logging.pcappacket.packet.Packet;

import java.io.IOException;

public interface PacketHandler {
	boolean handlePacket(@NonNull Packet packet) throws IOException;
}
