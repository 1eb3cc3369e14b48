/*
 * Defines route path strings as compile-time constants, grouped in nested objects by feature, so
 * callers write chains such as RouterPath.RouterActivityPath.Login.LOGIN_VERIFY_ACTIVITY. Most
 * values are literal strings, but a few groups build theirs from a prefix constant, which keeps
 * their shared first segment in one place. Every value starts with a slash.
 */
package com.brirafen.common.router

/**
 * Holds no state; the nested objects only namespace the constants, and each const value is inlined
 * where it is used.
 */
object RouterPath {
    /**
     * Feature objects nest one level deeper, so a constant is reached as
     * RouterPath.RouterActivityPath.AllBook.ALL_BOOK_PATH.
     */
    object RouterActivityPath {
        /**
         * Private single-slash prefix, visible to the nested objects. Only ListenBookClassify and
         * MsgCenter prepend it, and they write their segments without a leading slash.
         */
        private const val ACTIVITY = "/"

        /**
         * 所有书籍页面
         */
        object AllBook {
            const val ALL_BOOK_PATH = "/AllBook/allBook"
        }

        /**
         * 听书
         */
        object ListenBookClassify {
            /**
             * ACTIVITY + "jalrorix/ListenBookClassifyList" yields
             * "/jalrorix/ListenBookClassifyList". A leading slash here would give a double slash.
             */
            const val ListenBookClassifyListctivity = ACTIVITY + "jalrorix/ListenBookClassifyList"
        }

        object EbookModule {
            const val BookDetailsActivity = "/ebookModule/BookDetailsActivity"
        }

        object BookClassList {
            const val DYBookClassNewListActivity = "/diyi/openBookClassifNewList"
            const val DYBookClassNewListFragment = "/diyi/openBookClassifNewListF"
            /**
             * Holds the same string as DYBookClassNewListFragment, so both constants resolve to
             * one route; editing either value separates them.
             */
            const val DYBookClassNewListSingleFragment = "/diyi/openBookClassifNewListF"

            /** 阶梯阅读->具体阶段->list*/
            const val DYBookReadListActivity = "/diyi/openBookReadListActivity"

            /*绘本阅读fragment*/
            const val DYBookReadSingleListFragment = "/diyi/DYBookReadSingleListFragment"
        }

        /**
         * 计划
         */
        object PlanClassList {
            /**
             * These repeat the "/diyi" first segment used in BookClassList, written into each
             * literal rather than taken from a prefix constant, so renaming that segment means
             * editing every string.
             */
            const val StudyPlanRemindActivity = "/diyi/studyPlanRemindActivity"
            const val CustomPlanCreateActivity = "/diyi/customPlanCreateActivity"
            const val CustomPlanChooseBookActivity = "/diyi/customPlanChooseBookActivity"
        }

        /**
         * 用户成长
         */
        object UserGrowthCreatePath {
            const val UserGrowthActivity = "/userGrowth/UserGrowthActivity"
            const val UserGrowthCreateActivity = "/userGrowth/UserGrowthCreateActivity"
        }

        /** 记笔记 */
        object StudyNote {
            const val WRITE_NOTE_PATH = "/writeNote/WriteNoteActivity"

        }

        /** 预习复习 */
        object PreReview {
            const val PRE_REVIEW_ACTIVITY = "/preview/PreReviewActivity"
            const val PRE_REVIEW_MENU_ACTIVITY = "/preview/PreReviewMenuActivity"
        }

        /** 消息中心 */
        object MsgCenter {
            /**
             * Resolves to "/MsgCenter". Inside this object the name MsgCenter means this constant,
             * not the enclosing object, so the next line yields
             * "/MsgCenter/DYMsgCenterActivityPath".
             */
            const val MsgCenter = ACTIVITY + "MsgCenter"
            const val DYMsgCenterActivityPath = MsgCenter + "/DYMsgCenterActivityPath"
        }

        /** 主观打卡 */
        object SubjectiveClock {
            const val PUNCH_LIST_ACTIVITY = "/subjectiveClock/PunchListActivity"
            const val PUNCH_VIDEO_PREVIEW_ACTIVITY = "/subjectiveClock/PunchVideoPreviewActivity"
        }

        /** 登录 */
        object Login {
            const val LOGIN_VERIFY_ACTIVITY = "/login/openLogin"
            const val LOGIN_PWD_ACTIVITY = "/login/openPwdLogin"
            const val SY_ON_KEY_LOGIN_ACTIVITY = "/login/SYOnkeyLogin"
            const val VERIFY_CODE_ACTIVITY = "/login/verifyCode"
            const val SET_PWD_ACTIVITY = "/login/setPwd"
        }

        /** 拍照错题本 */
        object WrongQuestion {
            /** 错题本一二级列表*/
            const val DYWrongQuestionListFragmentPath = "/wrong/DYWrongQuestionListFragmentPath"
            /** 错题本一二级列表-筛选列表页*/
            const val DYWrongQuestionSelectedListActivityPath = "/wrong/DYWrongQuestionSelectedListActivity"
            /**
             * Fragment counterpart of the activity path above; the two differ only in the suffix
             * of the last segment.
             */
            const val DYWrongQuestionSelectedListFragmentPath = "/wrong/DYWrongQuestionSelectedListFragment"
            /** 错题本一二级列表-试卷列表*/
            const val DYMakePaperRecordListFragmentPath = "/wrong/DYMakePaperRecordListFragmentPath"

            /** 错题分享列表详情页 */
            const val DYWrongQuestionShareImageListActivityPath = "/wrong/DYWrongQuestionShareImageListActivity"

            /** 单科错题列表 */
            const val WrongQuestionListPath = "/wrong/WrongQuestionListPath"

            /** 单科错题详情 */
            const val WrongQuestionDetailsPath = "/wrong/WrongQuestionDetailsPath"

            /** 拍照 */
            const val TakePhotoWrongQuestionPath = "/wrong/TakePhotoWrongQuestionActivity"

            /** 拍照预览 */
            const val PhotoDetailsWrongQuestionPath = "/wrong/PhotoDetailsWrongQuestionActivity"

            /** 照片框选&裁剪 */
            const val PhotoCutWrongQuestionPath = "/wrong/PhotoSelectWrongQuestionActivity"

            /** 裁剪照片 - 手指扣字 */
            const val PhotoCropWrongQuestionPath = "/wrong/PhotoCropWrongQuestionActivity"

            const val PhotoEraserWrongQuestionPath = "/wrong/PhotoEraserActivity"

            /** 错题本 - 快速录入 */
            const val WrongQuestionQuickEnterPath = "/wrong/DyQuickEnterActivity"

            /** 错题本 - 试卷列表 */
            const val WrongQuestionMakePaperRecordListPath = "/wrong/DYMakePaperRecordListActivity"

            /** 拍题组卷 - 试卷预览 */
            const val MAKE_PAPER_PREVIEW = "/wrong/MakePaperPreviewActivity.kt"

            /** 拍题组卷 - 试卷结果页 */
            const val MAKE_PAPER_RESULT = "/wrong/MakePaperResultActivity"

            /** 单拍 */
            const val SINGLE_TAKE_PHOTO = "/wrong/SingleTakePhotoActivity"

            /** 单拍预览 */
            const val SINGLE_TAKE_PHOTO_PREVIEW = "/wrong/SingleTakePhotoPreviewActivity"
        }

        /** 小初大纲搜索 */
        object HomeSearch {
            const val HOME_SEARCH_ACTIVITY = "/homeSearch/HomeSearchActivity"
        }

        object CampStudy {
            /**
             * Base segment for this group, and each path below appends to it, so ALL_TASK_PATH
             * becomes "/CampStudy/allTask". Like MsgCenter, this constant shares its enclosing
             * object's name and takes precedence inside it.
             */
            const val CampStudy =  "/CampStudy"

            /** 全部任务 */
            const val ALL_TASK_PATH = CampStudy + "/allTask"
            const val ALL_TASK_FRAGMENT_PATH = CampStudy + "/allTaskFragment"

            /** 打卡日历 */
            const val CLOCK_CALENDAR_PATH = CampStudy + "/ClockCalendar"
            const val CLOCK_CALENDAR_FRAGMENT_PATH = CampStudy + "/ClockCalendarFragment"

            /** 体验营 所有任务 */
            const val EXPERIENCE_CAMP_ALL_TASK_ACTIVITY_PATH = CampStudy + "/experienceCampAllTaskActivity"
        }

        object PlayVideo {
            /** 常播视频页面 */
            const val COMMON_PLAY_VIDEO = "/PlayVideo/CommonVideoActivity"

            /** 营销视频页面 */
            const val MARKET_VIDEO = "/PlayVideo/MarketVideoActivity"
        }

        object Other {
            const val GRADE_ACTIVITY = "/other/gradeActivity"
        }

        /** 听书 */
        object ListenBook {
            /**
             * Fragment and activity routes for the same feature differ only in their last segment.
             */
            const val LISTEN_BOOK_DETAIL_FRAGMENT = "/listenBook/ListenBookDetailFragment"
            const val LISTEN_BOOK_DETAIL_ACTIVITY = "/listenBook/ListenBookDetailActivity"
        }

        object BOOKS {
            /**
             * Private, so only this object's paths use it. A template built from const values is
             * still a constant expression, giving "/bookSdk/preview" and "/bookSdk/details".
             */
            private const val BOOKS = "/bookSdk"
            const val BOOK_SDK_PREVIEW = "$BOOKS/preview"
            const val BOOK_SDK_DETAILS = "$BOOKS/details"
        }

        object WebView {
            const val PATH_WEB_VIEW = "/WebView/WebViewActivity"
        }

        object Scanner {
            /**
             * The template gives Scanner_Activity the value "/namiboxqr/scanner".
             */
            private const val ActivityPath = "/namiboxqr"
            const val Scanner_Activity = "$ActivityPath/scanner"
        }

        /**
         * DYPDFActivityPath here is "/wbookSdk/preview", not BOOKS.BOOK_SDK_PREVIEW
         * ("/bookSdk/preview"). Their first segments differ, so they are separate routes, and
         * EnergyruleActivityPath uses yet another first segment, "/cbookSdk".
         */
        object WrongQuestionPath{
            /** 点阵笔支持-Sdk界面跳转*/
            const val DYOpenClickActivityPath = "/wbookSdk/DyopenComponentNewClick"
            /** pdf预览*/
            const val DYPDFActivityPath = "/wbookSdk/preview"
            const val DYTimerActivityPath = "/wbookSdk/DyTimerPath"

            /** 能量规则*/
            const val EnergyruleActivityPath  = "/cbookSdk/energyrule"
        }

    }

    /**
     * Kept apart from RouterActivityPath, so these are addressed as RouterPath.ServicePath
     * followed by the constant name.
     */
    object ServicePath {
        const val FLUTTER_ROUTER_PATH = "/huxueFlutter/FLUTTER_ROUTER_PATH"

        /**
         * 词语搜索页面
         */
        const val FLUTTER_WORD_SEARCH_PATH = "/wordsearch/search"
    }

    /** 家长控制 */
    const val PATH_PARENT_CONTROL = "/diyi/parentControl"

    /** 课程设置返回首页 */
    const val PATH_OPEN_ALL_SETTINGS = "/jalrorix/openAllSettings"

    /** 所有机构列表 */
    const val PATH_DY_ALL_BOOK_LIST = "/huxue/DyAllBookList"

    /** 计划学习首页 */
    const val PATH_PLAN_STUDY_ACTIVITY = "/planStudy/StudyActivity"

    /** 新的课程设置列表 */
    const val PATH_NEW_SETTING_ALL = "/homepage/allSetting"

    /** 书架页面 */
    const val PATH_BOOK_SHELF_ACTIVITY = "/jalrorix/DYBookshelfActivity"

    /** 注销页面 */
    const val PATH_DELETE_ACCOUNT = "/jalrorix/AccountDelWebViewActivity"

    /** 隐私设置页面 */
    const val PATH_PRIVACY_SETUP = "/jalrorix/PermissionActivity"
}
