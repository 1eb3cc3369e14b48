package diyi.book.bean

/**
 * 校练打卡信息
 */
data class CartoonClockInfo(
        // 打卡跟读数量
        var follow_clock_count: Int = 0,
        // 跟读能量
        var follow_clock_energy: Int = 0,
        // 打卡背诵数量
        var recite_clock_count: Int = 0,
        // 背诵能量
        var recite_clock_energy: Int = 0)
