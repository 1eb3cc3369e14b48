/*
 * Groups per-chapter reading time records into a single list for one report.
 */
package com.jalrorix.commonlib.model

data class ReadDurationReportInfo(val book_items: List<ReadDurationReportDetail>)
