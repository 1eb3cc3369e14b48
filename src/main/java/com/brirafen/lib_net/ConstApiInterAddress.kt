/*
 * Collects server endpoint paths as compile-time string constants, grouped by feature, each
 * starting with a slash. Because const values are inlined into every caller at compile time,
 * changing a path takes effect only after the code using it is rebuilt.
 */
package com.brirafen.lib_net

/**
 *描述:地址接口
 */
object ConstApiInterAddress {
    /**
     * Has no trailing slash, unlike the answer-password paths, DY_REPORT_ENERGY_MASS,
     * DY_TONGJI_PATH and DY_JISHIQI_PATH, so copy each path character for character.
     */
    const val DY_6_to_1_PATH = "/cube/super_node_data"

    /**
     * 学习机 相关接口 Start
     */
    // 答题密码校验
    const val DY_VERIFY_PWD_API = "/dashboard/dy_users/verify_answer_password/"
    /**
     * Set, reset and the existence check share the verify path's /dashboard/dy_users/ prefix and
     * its trailing slash.
     */
    const val DY_SET_ANSWER_PWD_API = "/dashboard/dy_users/set_answer_password/"
    const val DY_RESET_PWD_API = "/dashboard/dy_users/reset_answer_password/"
    const val DY_HAS_SET_PWD_API = "/dashboard/dy_users/has_answer_password/"

    /**
     * 学习机 相关接口
     */
    const val USER_BOOK_PAGE_RECORD = "/cube/user_bookpage_record"

    //获取书本每日能量
    const val DY_GET_BOOK_ENERGY = "/cube/energy_history/user_book_daily_energy"


    // 是否为DY员工
    const val DASHBOARD_IS_DY_STAFF = "/dashboard/users/is_dy_staff"

    // 上报用户点读次数
    const val DY_USER_CLICK_READ_COUNT = "/study/post_click_read"
    /**
     * Base path that both practice delete constants extend with one more segment.
     */
    const val QLIB_USER_PRACTICE_RECORD = "/cube/user_practice_record"

    //跟读评测上报
    const val FOLLOW_EVAL_REPORT = "/cube/follow_eval/report"

    //获取跟读评测结果
    const val FOLLOW_EVAL_GET_RESULT = "/cube/follow_eval/get_result"
    const val QLIB_BOOK_PRACTIC_DELETE = "/cube/user_practice_record/book_practic_delete" //按课本删除练习记录
    const val QLIB_UPDATE_PRACTIC_DELETE = "/cube/user_practice_record/practic_delete" //删除练习记录
    const val QLIB_OPEN_ANSWER_RECORD = "/cube/post_open_answer_record" //上报开放题作答记录


    //上报打开书本记录
    const val DY_STUDY_OPENBOOK = "/study/user_open_record"
    /**
     * Sits under /study, not /reading like DY_READ_DURATION_REPORT, so the two duration paths are
     * separate strings and not interchangeable.
     */
    const val DY_STUDY_TIME_POST = "/study/post_user_book_daily_duration"
    const val CUBE_INTERACTION_LIKE = "/cube/interaction_like"//上报点赞
    /**
     * Both camp task paths share the /study/plan_task prefix.
     */
    const val DY_CAMP_TASK_COMPLETED = "/study/plan_task/camp_task_completed"
    const val DY_CAMP_CYCLE_TASKS = "/study/plan_task/camp_cycle_tasks"

    //上报已读章节
    const val BOOK_READ_CHAPTERS_POST = "/cube/report_read_section"


    /**
     * Ends with a slash, unlike DY_GET_BOOK_ENERGY under the same /cube/energy_history prefix.
     */
    const val DY_REPORT_ENERGY_MASS = "/cube/energy_history/report_energy_mass/"

    //阅读进度上报
    const val DY_READ_RATE_MASS_REPORT = "/reading/read_rate_mass_report"
    /**
     * Same /reading prefix as the mass report above, without the mass segment.
     */
    const val DY_READ_RATE_REPORT = "/reading/read_rate_report"

    //时长上报
    const val DY_READ_DURATION_REPORT = "/reading/read_duration_report"

    //听书详情
    const val DY_LISTEN_BOOK_DETAIL_PATH = "/reading/listen_detail"

    /**
     * Ends with a slash, as DY_JISHIQI_PATH below does.
     */
    const val DY_TONGJI_PATH = "/cube/user_exercise_statistic_report/"

    const val DY_JISHIQI_PATH = "/cube/user_timer_report/"

    /**
     * 学习机 相关接口 End
     */
    // 随堂评测上报
    const val PRACTICE_EVAL_REPORT = "/cube/practice_eval/report"

    // 背诵评测上报
    const val RECITE_EVAL_REPORT = "/cube/report_recite_eval"

    /**
     * The only constant here whose name starts with Dy rather than DY, so references must use that
     * exact case.
     */
    const val Dy_MARK_NOTE_POST_URL = "/study/study_note/mass_operate_study_notes"

    //练习题答题记录
    const val DY_EXERCISE_RESULT_REPORT = "/cnread/exercise_result_report"

    //课文音频时长
    const val DY_AUDIO_DURATION_REPORT = "/cube/user_audio_duration_report"

    //课文音频时长 批量上报
    const val DY_USER_AUDIO_DURATION_MASS_REPORT =
        "/cube/user_audio_duration_mass_report"

    //视频时长上报
    const val DY_VIDEO_DURATION_REPORT = "/cube/user_video_duration_report"

    const val DY_CUBE_SELL_PRINTERS = "/cube/sell_printers"

    // 背诵记录批量上报
    const val DY_RECITE_RECORD_REPORT = "/cube/book_recite_record/list_report"

    /**
     * Shares the /cube/book_recite_record prefix with DY_RECITE_RECORD_REPORT above.
     */
    const val DY_RECITE_RECORD_RESULT = "/cube/book_recite_record/get_result"

    // 节点视频互动信息
    const val INTERACT_VALID_INTERACT_TEST = "/cube/node_video_interact_info"

    // 课文互动视频列表
    const val INTERACT_GET_VIDEO_INTERACT_TEST = "/cube/video_interact/get_video_interact"

    //上报课文互动结果
    const val INTERACT_REPORT_INTERACT_TEST = "/cube/video_interact/report_interact"

}
