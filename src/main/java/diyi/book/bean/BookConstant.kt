/*
 * Declares top-level constants shared by textbook code: kinds, mark styles, reply, callback and
 * answer result codes, answer styles and local states, drag states, and string keys for events and
 * score entry points. Being const, each value is inlined where it is used.
 */
package diyi.book.bean

/*
 * 课本相关的常量。
 */

const val KIND_MARK = 0
const val KIND_NOTE = 1

// 标记样式
const val MARK_HIGHLIGHT_STYLE = 0
const val MARK_LINE_STYLE = 1
const val MARK_WAVE_STYLE = 2
const val MARK_DOT_STYLE = 3

const val REPLY_NOT = 1000
const val REPLY_RIGHT = 1001
const val REPLY_WRONG = 10022
const val REPLY_SELECTED = 1003

const val SUPER_NODE_SUCCESS = 0
const val SUPER_NODE_ERROR = 1

const val CALL_BACK_DEFAULT = 0
const val CALL_BACK_CORRECT = 1
const val CALL_BACK_WRONG = 2

/**
 * Answer kinds reuse 0 to 2 with the same meanings as the ANSWER_INFO_BEAN_TYPE values below, and
 * add 3 for optional.
 */
const val ANSWER_RIGHT_KIND = 1
const val ANSWER_WRONG_KIND = 2
const val ANSWER_AREA_KIND = 0
const val ANSWER_OPTIONAL_KIND = 3

/**
 * Type 1 is follow-reading and type 2 is reciting, and the strings under each type name its entry
 * points.
 */
const val CARTOON_PUNCH_FOLLOW_TYPE = 1
const val CARTOON_PUNCH_FOLLOW_FROM_BOTTOM_BUTTON = "全部跟读成绩"
const val CARTOON_PUNCH_FOLLOW_FROM_SINGLE = "本次跟读成绩"
const val CARTOON_PUNCH_FOLLOW_FROM_DIALOG = "背诵成功弹窗"

const val CARTOON_PUNCH_RECITE_TYPE = 2
const val CARTOON_PUNCH_RECITE_FROM_SINGLE = "本次背诵成绩"
const val CARTOON_PUNCH_RECITE_FROM_BOTTOM_BUTTON = "全部背诵成绩"

const val EVENT_REFRESH_UPDATE_GUAGUAKA = "refresh_update_guaguaka"

const val FROM_BOOK = "book"
const val FROM_PAPER = "paper"

const val VIEW_INVALIDATE = "invalidate"

// 答案样式
const val ANSWER_INFO_BEAN_STYLE_COVER = 0
const val ANSWER_INFO_BEAN_STYLE_GUAGUA = 1
const val ANSWER_INFO_BEAN_STYLE_DRAG = 2
/**
 * Styles jump from 2 to 11, so they cannot be looped over as a range.
 */
const val ANSWER_INFO_BEAN_STYLE_TRANSPARENT = 11

const val ANSWER_INFO_BEAN_TYPE_ASWER_AREA = 0
const val ANSWER_INFO_BEAN_TYPE_CORRECT = 1
const val ANSWER_INFO_BEAN_TYPE_WRONG = 2

// 答案的本地状态
const val ANSWER_INFO_LOCAL_STATUS_NO_SELECT_DEFAULT = 0
const val ANSWER_INFO_LOCAL_STATUS_SELECT = 1
const val ANSWER_INFO_LOCAL_STATUS_COMMIT = 2
const val ANSWER_INFO_LOCAL_STATUS_CORRECT = 3
const val ANSWER_INFO_LOCAL_STATUS_ERROR = 4

// 拖拽状态
const val DRAG_STATUS_DEFAULT = 0
const val DRAG_STATUS_SELECT = 1
const val DRAG_STATUS_RIGHT = 2
const val DRAG_STATUS_WRONG = 3

/**
 * This constant and ANSWER_INFO_BEAN_KIND_SUBJECT are both 0, so a bare 0 cannot tell which one is
 * meant.
 */
const val ANSWER_INFO_BEAN_SUBMIT_STYLE = 0
const val ANSWER_INFO_BEAN_KIND_SUBJECT = 0
const val ANSWER_INFO_BEAN_KIND_SELECT = 1
const val ANSWER_INFO_BEAN_KIND_DRAG = 2
