/*
 * Gathers constant text labels, two ASCII strings and integer codes in one stateless singleton, so
 * every caller compares against the same literal values. These are compile-time constants, so
 * their values are inlined where they are used. Changing any Chinese text changes what matching
 * input must contain, character for character.
 */
package diyi.book.bean

object ControlDetailData {

    // 学分
    // 控制类型
    const val STUDY_TYPE_HEARTH_CONTROL = "学分"
    const val STUDY_TYPE_HEARTH_CONTROL_KEY = "控制类型"
    // 计时器
    const val STUDY_TYPE_HEARTH_CONTROL_TIME = "计时器"
    // 练习统计
    const val STUDY_TYPE_HEARTH_CONTROL_TONGJI = "练习统计"
    // 统计正确率
    const val STUDY_TYPE_HEARTH_CONTROL_ZHENGQUE = "统计正确率"
    // 总题数
    const val STUDY_TYPE_HEARTH_CONTROL_TOTAL_COUNT = "总题数"
    // 付费状态
    const val CONTROL_DETAIL_BUY_STATE = "付费"
    // 内容类型
    const val STUDY_TYPE_HEARTH_CONTROL_CONTENT = "内容类型"
    // 统计能量
    const val STUDY_TYPE_HEARTH_CONTROL_ENERGY = "统计能量"

    // 总能量
    const val CONTROL_DETAIL_TOTAL_ENERGY = "任务学分"

    // 单次学分
    const val CONTROL_DETAIL_ONCE_SCORE = "单次学分"

    // 主观打卡
    const val STUDY_TYPE_HEARTH_CONTROL_DAKA = "主观打卡"
    // 听书
    const val STUDY_TYPE_HEARTH_CONTROL_LISTEN_BOOK = "音频播放"

    // 交互点id
    const val CONTROL_DETAIL_POINT_ID = "交互点id"

    // 遮盖背诵
    const val CONTROL_DETAIL_RECITE_TYPE = "遮盖背诵"

    // 语音测评
    const val CONTROL_DETAIL_EVALUATION_FOLLOW_TYPE = "朗读评测"

    // 习题评测
    const val CONTROL_DETAIL_EVALUATION_STUDY_TYPE = "练习评价"

    /**
     * Holds the same text as STUDY_TYPE_HEARTH_CONTROL_RELATE_INTERACTIVE_ID, so the two names are
     * interchangeable in any string comparison.
     */
    const val CONTROL_DETAIL_RELATION_POINT_ID = "关联交互点id"
    const val CONTROL_DETAIL_HIDDEN_TRACK_CONTENT = "隐藏评测内容"
    const val CONTROL_DETAIL_EVALUATION_SCORE_TYPE = "朗读评价"
    const val CONTROL_DETAIL_RECITE_SCORE_TYPE = "遮盖背诵评价"
    const val CONTROL_DETAIL_EVALUATION_CORRECT_SOUND = "语音测评库"

    const val CONTROL_DETAIL_EVALUATION_NOTE_TYPE = "\u7825\u7ffc\u6ce8\u91ca\u70b9"

    //打印类型
    const val CONTROL_DETAIL_PRINT_TYPE = "打印"

    //打印类型 标准
    const val STUDY_TYPE_PRINT_CONTRO_ERWEIMA = "打印二维码"

    //打印类型 改版
    const val STUDY_TYPE_PRINT_CONTRO_ERWEIMA2 = "新打印二维码"

    /**
     * Its value is the text for embedded video, grouped with the video and target-page constants
     * below.
     */
    const val CONTROL_DETAIL_MAGIC_CLASS_TYPE = "嵌入视频"

    const val CONTROL_DETAIL_VIDEO_MP3_URL = "视频播放地址"

    const val CONTROL_DETAIL_VIDEO_CONTENT_ID = "视频素材ID"

    const val CONTROL_DETAIL_TARGET_PAGE_ID = "目标页面id"

    /**
     * Unlike its Chinese neighbours, this key is ASCII snake_case, so matching text must use
     * exactly that spelling.
     */
    const val STUDY_TYPE_HEARTH_CONTROL_LISTEN_BOOK_AUDIO_NAME = "audio_name"

    const val STUDY_TYPE_HEARTH_CONTROL_LISTEN_BOOK_ENERGY = "音频播放学分"
    // 类型学分的key
    const val STUDY_TYPE_HEARTH_CONTROL_FEATURE_ID = "特征标识"
    // 交互点id
    const val STUDY_TYPE_HEARTH_CONTROL_INTERACTIVE_ID = "交互点id"
    // 关联交互点id
    const val STUDY_TYPE_HEARTH_CONTROL_RELATE_INTERACTIVE_ID = "关联交互点id"

    /**
     * Text label for answer analysis, kept apart from the evaluation labels above.
     */
    const val CONTROL_DETAIL_ANSWER_TYPE = "答案解析"


    // 刷新学分事件
    const val EVENT_REFRESH_STUDY_SCORE = "refresh_study_score"
    // 快速目录控制类型
    // 小课堂
    const val QUICK_DIRECTORY_TYPE_1_XIAO_KE_TANG = 1
    // 周周练
    const val QUICK_DIRECTORY_TYPE_2_ZHOU_ZHOU_LIAN = 2
    // 口算
    const val QUICK_DIRECTORY_TYPE_3_KOU_SUAN = 3
    // 阅读思考
    const val QUICK_DIRECTORY_TYPE_4_YUE_DU_SI_KAO = 4
    /**
     * Code 5 fills the gap in the 1 to 6 quick-directory sequence; these codes are Ints, unlike
     * the string style values below.
     */
    const val QUICK_DIRECTORY_TYPE_5_XIAO_SHI_SHEN_SHOU = 5
    // 词汇表
    const val QUICK_DIRECTORY_TYPE_6_CI_HUI_BIAO = 6



    // 样式，1:系统样式，2:默认样式
    const val CONTROL_DETAIL_STYLE = "样式"
    /**
     * Style values are the strings "1" and "2", not integers, so comparing them against an Int 1
     * or 2 would never match.
     */
    const val SYSTEM_STYLE = "1"
    const val DEFAULT_STYLE = "2"

    // 对象ID
    const val CONTROL_DETAIL_OBJECT_ID = "对象ID"
}
