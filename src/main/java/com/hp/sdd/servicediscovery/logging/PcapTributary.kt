/*
 * Records discovery traffic as a pcap capture inside a zip file and, when asked, appends a JSON
 * metadata entry before closing. The base class hands getFileIO the opened file stream; it wraps
 * that stream in a zip, opens the pcap entry and builds pcapOS on top of it. writePacket queues
 * each packet on an IO coroutine. The mPending counter lets addMetadataAndClose wait until those
 * queued writes have run before it ends the pcap entry. Both paths do their file work under mLock
 * and stop early once mClosed is set.
 */
package com.hp.sdd.servicediscovery.logging

import android.content.Context

import com.hp.sdd.common.library.logging.LogTributary
import com.hp.sdd.common.library.logging.SplunkProvider
import com.hp.sdd.servicediscovery.logging.pcappacket.PcapOutputStream
import com.hp.sdd.servicediscovery.logging.pcappacket.buffer.Buffer
import com.hp.sdd.servicediscovery.logging.pcappacket.frame.PcapGlobalHeader
import com.hp.sdd.servicediscovery.logging.pcappacket.packet.PacketFactory
import com.hp.sdd.servicediscovery.logging.pcappacket.packet.TransportPacket
import com.hp.sdd.servicediscovery.logging.pcappacket.protocol.Protocol

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class PcapTributary(name: String, parentDir: File) :
    LogTributary<ZipOutputStream>(name, parentDir) {

    private var pcapOS: PcapOutputStream? = null

    /**
     * Counts writePacket calls whose coroutine has not yet taken the lock, so close can wait for
     * them.
     */
    private val mPending = AtomicInteger(0)

    /**
     * Ends the open entry and finishes the zip archive without closing the underlying file stream.
     */
    override fun fileIOClosing() {
        mFileOutput?.closeEntry()
        mFileOutput?.finish()
    }

    fun writePacket(protocol: Protocol,
                    srcAddress: String,
                    srcPort: Int,
                    destAddress: String,
                    destPort: Int,
                    payload: Buffer) {

        // Incremented before the launch, so a close requested right after this call still waits
        // for this packet.
        mPending.incrementAndGet()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                synchronized(mLock) {
                    // Decremented before the closed check and before any failure can occur, so
                    // every call brings the count back down.
                    mPending.decrementAndGet()
                    if (mClosed) {
                        return@withContext
                    }

                    // A packet the transport factory rejects by throwing is dropped without being
                    // written.
                    val packet: TransportPacket = try {
                        PacketFactory.getInstance().getTransportFactory().create(
                            protocol,
                            srcAddress,
                            srcPort,
                            destAddress,
                            destPort,
                            payload
                        )
                    } catch (e: Exception) {
                        return@withContext
                    }

                    // The write is skipped when no zip stream is open. The packet is flushed
                    // through pcapOS and then through the zip stream.
                    fileWriter?.also {
                        try {
                            pcapOS?.apply {
                                writePacket(packet)
                                flush()
                            }
                        } catch (ignored: Exception) {
                            // ignore logging errors
                        }
                        it.flush()
                    }
                }
            }
        }
    }

    /**
     * The pcap entry is opened first, so everything written through pcapOS lands inside it.
     */
    override fun getFileIO(fileOutputStream: FileOutputStream): ZipOutputStream? {
        val skwoosh= ZipOutputStream(fileOutputStream)
        skwoosh.putNextEntry(ZipEntry("discoveryTrace.pcap"))
        pcapOS = PcapOutputStream.create(PcapGlobalHeader.createDefault(), skwoosh)
        return skwoosh
    }

    /**
     * Returns at once; the waiting, the metadata write and the close all happen on an IO
     * coroutine.
     */
    fun addMetadataAndClose(metadata: JSONObject) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                @Suppress("BlockingMethodInNonBlockingContext")
                while (mPending.get() != 0) {
                    Thread.sleep(1000)
                }
                synchronized(mLock) {
                    if (mClosed) {
                        return@withContext
                    }
                    fileWriter?.also {
                        it.closeEntry()
                        try {
                            it.putNextEntry(ZipEntry("metadata.txt"))
                            // The metadata is serialized as JSON indented by four spaces.
                            it.write(metadata.toString(4).toByteArray())
                        } catch (ignored: Exception) {
                            // ignore logging errors
                        }
                        it.closeEntry()
                        it.flush()
                    }
                    // With pcapOS cleared, a later packet write under the lock does nothing.
                    pcapOS = null
                }
                // Called outside the lock, after the metadata entry has been closed and flushed.
                close()
            }
        }
    }

    class Builder(context: Context, name: String) :
        LogTributary.Builder<ZipOutputStream, PcapTributary>(context, name) {

        constructor(context: Context) : this(context, LOG_FILE_NAME)

        init {
            setFileExtension(ZIP_EXTENSION)
        }

        override fun build(): PcapTributary {
            val base = SplunkProvider.getLoggingDirectory(mContext)
            val filename = mName + mFileExtension

            // A non-blank path yields null here and falls through to a subdirectory of the logging
            // directory, for example base/trace for "trace".
            val relPath = mRelativePath.let {
                // a blank relative path logs straight into the logging directory
                if ( it.isBlank()) {
                    base
                } else {
                    null
                }
            } ?: File(base, mRelativePath)

            return PcapTributary(filename, relPath)
        }

        private companion object {
            @Deprecated("")
            const val LOG_FILE_NAME = "NetworkDiscovery"
            @Deprecated("")
            const val ZIP_EXTENSION = ".zip"
        }
    }
}
