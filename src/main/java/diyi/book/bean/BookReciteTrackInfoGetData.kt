package diyi.book.bean

/**
 * 背诵轨迹数据：能量数、轨迹列表和打卡次数。
 */
data class BookReciteTrackInfoGetData(
    val energy_count: Int,
    val list: List<BookReciteTrackInfoGetDataList>,
    val user_clock_count: Int
)
