/*
 * Holds one result string, and data-class equality compares it by content.
 */
package diyi.book.event

data class HandleScanResultEvent(val result: String)
