/*
 * Checks the app's database layer: scan and print records keyed by user and device, and cached
 * marketing items. Each test starts the foundation layer on the Robolectric application first.
 * Record tests insert, query by user and device, and delete by the returned key. Marketing tests
 * parse an item from JSON, insert it, update its download state and read it back by id. They then
 * delete it and expect an empty list.
 */
package com.gallanor.data_base

import com.gallanor.comres.entity.marketing.MktEntity
import com.gallanor.data_base.kernal.DataBaseManger
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.other.JsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app's database: scan and print records of a user's printer, and cached splash marketing items.
 */
@RunWith(RobolectricTestRunner::class)
class DataBaseTest {
    /**
     * The Robolectric application provides both the context and the cache directory the record
     * files live in.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so the manager is set up before any call.
     */
    @Before
    fun start() = FoundationInit().create(app)

    @Test
    fun recordsAreKeptPerPrinterAndKind() {
        // The file is written so it exists on disk when its record is inserted.
        val scan = File(app.cacheDir, "scan.pdf").apply { writeText("pdf") }
        assertTrue(DataBaseManger.insertScanRecord("u1", "d1", null, scan.path))
        // This path is never created, and the insert is expected to fail for it.
        assertFalse(DataBaseManger.insertPrintRecord("u1", "d1", null, File(app.cacheDir, "gone.jpg").path))

        // Queries are keyed by user and device, so d1 returns the one scan.
        val scans = DataBaseManger.queryScanRecord("u1", "d1")
        // The record keeps the file's base name, not the full path.
        assertEquals(listOf("scan.pdf"), scans.map { it.fileName })
        assertEquals(listOf("pdf"), scans.map { it.fileType })
        // The failed insert left no print record, and scans don't show up as print records.
        assertEquals(emptyList<Any>(), DataBaseManger.queryPrintRecord("u1", "d1"))
        assertEquals(emptyList<Any>(), DataBaseManger.queryScanRecord("u1", "d2"))

        // Deleting by the record's key removes it from its user and device query.
        DataBaseManger.deleteRecord(scans[0].key)
        assertEquals(emptyList<Any>(), DataBaseManger.queryScanRecord("u1", "d1"))
    }

    @Test
    fun marketingItemKeepsItsDownloadedCopy() {
        val mkt = JsonUtil.parseJson(
            """{"id":"m1","md5":"abc","url":"https://cdn.example/a.jpg","playCount":3,"startTime":1,"endTime":2}""",
            MktEntity::class.java
        )!!
        // The item is inserted before the update, which needs a stored row to change.
        assertTrue(DataBaseManger.insertMkt(mkt))
        mkt.localPath = "/data/a.jpg"
        mkt.isLoadCompleted = true
        // The update stores the local path and the load flag set just above.
        assertTrue(DataBaseManger.updateMkt(mkt))

        val stored = DataBaseManger.queryMkt("m1")!!
        assertEquals("/data/a.jpg", stored.localPath)
        assertTrue(stored.isLoadCompleted)
        // playCount 3 from the JSON comes back unchanged through insert and update.
        assertEquals(3, stored.playCount)
        assertEquals(listOf("m1"), DataBaseManger.queryAllMkt().map { it.id })

        // Deleting the stored item leaves the full query empty.
        assertTrue(DataBaseManger.deleteMKt(stored))
        assertEquals(emptyList<MktEntity>(), DataBaseManger.queryAllMkt())
    }
}
