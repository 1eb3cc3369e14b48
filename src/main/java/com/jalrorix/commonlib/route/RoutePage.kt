/*
 * Holds compile-time string constants that name navigation destinations, grouped into nested
 * objects by feature area. No logic runs here. Each value is a slash-separated path whose first
 * segment names a group such as /diyi, /listenBook, /activityCamp or /paperJudge. Callers refer to
 * a constant instead of repeating the literal. Because these are const val, every string is
 * inlined into its callers at compile time, so changing a value means rebuilding every module that
 * uses it.
 */
package com.jalrorix.commonlib.route

object RoutePage {

    //PlanClassList
    object PlanClassList {
        const val StudyPlanRemindActivity            = "/diyi/studyPlanRemindActivity"
        const val CustomPlanCreateActivity           = "/diyi/customPlanCreateActivity"
        const val CustomPlanChooseBookActivity       = "/diyi/customPlanChooseBookActivity"
    }

    //BookClassList
    object BookClassList {
        /**
         * Book class list and book reading list destinations, both fragments and activities, all
         * under the /diyi group.
         */
        const val DYBookClassNewListFragment            = "/diyi/openBookClassifNewListF"
        const val DYBookClassNewListSingleFragment      = "/diyi/openBookClassifNewListF"
        const val DYBookClassNewListActivity            = "/diyi/openBookClassifNewList"
        const val DYBookReadSingleListFragment          = "/diyi/DYBookReadSingleListFragment"
        const val DYBookReadListActivity                = "/diyi/openBookReadListActivity"
    }

    //playVideo
    object PlayVideo {
        /**
         * Two video playback destinations under /diyi, one for market videos and one common
         * player.
         */
        const val MARKET_VIDEO      = "/diyi/MarketVideoActivity"
        const val COMMON_PLAY_VIDEO = "/diyi/CommonVideoActivity"
    }

    object ListenBook {
        /**
         * The only entry in the /listenBook group.
         */
        const val LISTEN_BOOK_DETAIL_ACTIVITY = "/listenBook/ListenBookDetailActivity"
    }

    //活动集营
    object ActivityCamp {
        /**
         * Calendar and participated-activity screens under their own /activityCamp group.
         */
        const val ACTIVITY_CALENDAR_ACTIVITY  = "/activityCamp/ActivityCalendarActivity"
        const val ACTIVITY_PARTICIPATED_ACTIVITY  = "/activityCamp/ActivityParticipatedActivity"
    }

    //PaperJudge
    object PaperJudge {
        /**
         * Judge, answer and result screens, all in the /paperJudge group.
         */
        const val PAPER_JUDGE_ACTIVITY = "/paperJudge/PaperJudgeActivity"
        const val PAPER_JUDGE_ANSWER_ACTIVITY = "/paperJudge/PaperJudgeAnswerActivity"
        const val PAPER_JUDGE_RESULT_ACTIVITY = "/paperJudge/PaperJudgeResultActivity"
    }



    //Wrong Question ==S==
    object WrongQuestionPath {
        /**
         * Paper-making, single photo capture and wrong-question destinations, mostly under /diyi.
         */
        const val MAKE_PAPER_RESULT                     = "/diyi/MakePaperResultActivity"
        const val MAKE_PAPER_PREVIEW                    = "/diyi/MakePaperPreviewActivity.kt"

        const val SINGLE_TAKE_PHOTO                     = "/diyi/SingleTakePhotoActivity"
        const val SINGLE_TAKE_PHOTO_PREVIEW             = "/diyi/SingleTakePhotoPreviewActivity"

        const val WrongQuestionDetailsPath              = "/diyi/WrongQuestionDetailsPath" //错题详情
        /**
         * These three use the /wbookSdk and /cbookSdk groups rather than /diyi, even though they
         * sit in this object.
         */
        const val DYPDFActivityPath                     = "/wbookSdk/preview"
        const val DYTimerActivityPath                   = "/wbookSdk/DyTimerPath"
        const val DYOpenClickActivityPath               = "/wbookSdk/DyopenComponentNewClick"
        const val EnergyruleActivityPath                = "/cbookSdk/energyrule"
        const val DYClockInActivityPath                 = "/diyi/DYClockInActivityPath"
        const val DYWrongQuestionShareImageListActivityPath = "/diyi/DYWrongQuestionShareImageListActivity" //分享的多套卷子
        /**
         * Photo question-upload flow: capture, upload details, crop, select and trace-erasing
         * screens.
         */
        const val TakePhotoWrongQuestionPath            = "/diyi/TakePhotoWrongQuestionActivity" //拍照传题
        const val PhotoDetailsWrongQuestionPath         = "/diyi/PhotoDetailsWrongQuestionActivity" //拍照传题上传过程
        const val PhotoCropWrongQuestionPath            = "/diyi/PhotoCropWrongQuestionActivity" //拍照传题裁剪页
        const val PhotoCutWrongQuestionPath             = "/diyi/PhotoSelectWrongQuestionActivity" //拍照传题裁剪页
        const val PhotoEraserWrongQuestionPath          = "/diyi/PhotoEraserActivity" //拍照传题痕迹擦除

        /**
         * Fragment and activity paths share this object, and the Fragment or Activity ending in
         * each name tells them apart.
         */
        const val DYWrongQuestionListFragmentPath       = "/diyi/DYWrongQuestionListFragmentPath"
        const val DYMakePaperRecordListFragmentPath     = "/diyi/DYMakePaperRecordListFragmentPath"
        const val DYWrongQuestionSelectedListFragmentPath   = "/diyi/DYWrongQuestionSelectedListFragment"
        const val DYWrongQuestionSelectedListActivityPath   = "/diyi/DYWrongQuestionSelectedListActivity" //错题選中
        const val WrongQuestionQuickEnterPath           = "/diyi/DyQuickEnterActivity"
        const val WrongQuestionListPath                 = "/diyi/WrongQuestionListPath" //错题本列表
        const val WrongQuestionMakePaperRecordListPath  = "/diyi/DYMakePaperRecordListActivity" //组卷记录列表页面
        const val DYMsgCenterActivityPath               = "/diyi/DYMsgCenterActivityPath"
    }
    //Wrong Question ==E==

}
