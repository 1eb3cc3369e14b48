/*
 * Turns a printer error code, a DeviceType and a jobType into an ErrorInfoEntity holding what the
 * app shows the user: title, subtitle, body text, icon, optional help-video text and URL, button
 * setup and background. Both public methods pick a table by device family, and each table is a
 * when over the code that builds a new entity; code and background are filled in after the match.
 * getErrorInfo then sets button visibility for a full error screen. showWaring shows only title
 * and content in a modal dialog on the current activity. jobType is read only by the
 * Rosemary/Apricot table, for codes 10000 to 10004.
 */
package com.gallanor.print_error.utils

import android.view.View
import androidx.fragment.app.FragmentActivity

import com.gallanor.circledialog.CircleDialog
import com.gallanor.comres.entity.ErrorButtonType
import com.gallanor.comres.entity.ErrorInfoEntity
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.getStrings
import com.gallanor.print_error.R

object ErrorMiInfoUtils {

    /**
     * Shows the error for code as a one-button modal dialog on whichever activity ActivityStack
     * reports as current. Only the entity's title and content are read. Subtitle, icon, video
     * fields and button types are built but go unused here. It builds and shows a dialog directly,
     * so it has to run where Android allows UI work. It returns nothing, so callers cannot tell
     * whether a dialog appeared.
     */
    @JvmStatic
    fun showWaring(code: Int, deviceType: DeviceType, jobType : Int) {
        // Same dispatch as getErrorInfo with two differences. BRANDY and BRANDY_DW are not grouped
        // with LAGER here, so they fall into else. The else branch uses the default dialog title
        // with system_error_title as the body. Example: DeviceType.BRANDY with code 5401 shows the
        // generic dialog, while getErrorInfo with the same inputs returns the Lager 5401 entry.
        var errorInfo = when (deviceType) {
            DeviceType.LAGER ->
                getLagerErrorInfo(code)
            DeviceType.LAMBIC ->
                getLambicErrorInfo(code)
            DeviceType.GINGER ->
                getGingerErrorInfo(code)
            DeviceType.ROSEMARY, DeviceType.APRICOT ->
                getRmyErrorInfo(code, jobType)
            else -> {
                // Carries no code, icon or background; only title and content are read below, so
                // nothing else is needed for the dialog.
                ErrorInfoEntity(title = getStrings(R.string.xh_app_dialog_title_default) , content = getStrings(R.string.system_error_title))
            }
        }
        // The cast needs the current activity to be a non-null FragmentActivity. If
        // getCurrentActivity yields null or another Activity subclass, the `as` cast throws before
        // any dialog is built.
        var activity = ActivityStack.getCurrentActivity() as FragmentActivity
        // The positive button gets the ok label and a null listener, so no click callback defined
        // in this file runs when it is pressed.
        CircleDialog.Builder(activity).setTitle(errorInfo.title)
            .setText(errorInfo.content)
            .setPositive(getStrings(R.string.xh_app_dialog_button_ok), null).show()
    }


    /**
     * Returns the entity for a full error screen rather than a dialog. The family table fills
     * text, icon, video fields and background, then this method turns on btn1 and btn2 from the
     * entity's own data. Unlike showWaring it treats BRANDY and BRANDY_DW as Lager and does not
     * touch the UI itself.
     */
    @JvmStatic
    fun getErrorInfo(code: Int, deviceType: DeviceType, jobType: Int): ErrorInfoEntity{
        // Each branch returns a new entity, so the visibility writes below never alter an object
        // shared with an earlier call. For families other than ROSEMARY and APRICOT, jobType is
        // ignored.
        var errorInfo = when (deviceType) {
            // Three device types share the Lager table. For example, BRANDY_DW with code 2401 gets
            // exactly the Lager 2401 entry, video URL included.
            DeviceType.LAGER, DeviceType.BRANDY, DeviceType.BRANDY_DW ->
                getLagerErrorInfo(code)
            DeviceType.LAMBIC ->
                getLambicErrorInfo(code)
            DeviceType.GINGER ->
                getGingerErrorInfo(code)
            // ROSEMARY and APRICOT share one table, and they are the only types that pass jobType
            // on. Any other DeviceType takes the following else branch. That branch sets code
            // through the constructor and reuses the Ginger normal icon, because no table method
            // runs afterwards to set code or background; background stays as the constructor
            // leaves it.
            DeviceType.ROSEMARY, DeviceType.APRICOT ->
                getRmyErrorInfo(code, jobType)
            else ->
                ErrorInfoEntity(code = code, title = getStrings(R.string.system_error_title),subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt), iconRes = R.mipmap.ginger_error_normal_icon)
        }
        // A help video shows the video button; a given action button comes with "later".
        if (errorInfo.videoUrl.isNotEmpty()) errorInfo.btn1Visible = View.VISIBLE
        // In this file btn3Type is set only by the Rosemary/Apricot table, to ERROR_PROCESSED or
        // ERROR_CANCEL_JOB, so those entries always pass this check. Entries that leave btn3Type
        // unset get btn2 only if the entity's default differs from ERROR_KNEW. Neither flag is
        // ever set back to hidden here, so hiding depends on the entity's initial values.
        if (errorInfo.btn3Type != ErrorButtonType.ERROR_KNEW) errorInfo.btn2Visible = View.VISIBLE
        // Example: ROSEMARY with code 5403 has a video URL and btn3Type ERROR_PROCESSED, so both
        // btn1Visible and btn2Visible come back as View.VISIBLE. ROSEMARY with code 5502 passes no
        // video URL or btn3Type, so neither flag is touched unless the entity's defaults trigger
        // it.
        return errorInfo
    }




    /**
     * Ginger table. A when on code builds the entity, and afterwards code and the red background
     * are stamped on whichever branch matched, so no branch passes them. Many branches pair
     * on-screen text with a help video whose videoSubtitle and videoContent repeat the screen text
     * without the appended error_continue_txt. Any unlisted code, including 0 or negative values,
     * gets the generic system error with power-cycle text.
     */
    private fun getGingerErrorInfo(code : Int): ErrorInfoEntity {
        var errorInfo = when(code) {
            // Code 1 borrows the lager_error_title_1 string resource from the Lager table but uses
            // the Ginger normal icon and has no video.
            1 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_1),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.ginger_error_normal_icon)
            }
            5401 -> {
                // Content joins two resources with a full-width semicolon and then appends
                // error_continue_txt; the video content keeps only paper_align_sub, without the
                // continue text.
                ErrorInfoEntity(title = getStrings(R.string.OOP_title), // 缺纸
                    subtitle = getStrings(R.string.load_paper_ginger_sub),
                    content = getStrings(R.string.paper_align_sub) + "；" + getStrings(R.string.error_continue_txt),
                    iconRes = R.mipmap.ginger_paper_empty_error_icon,
                    videoSubtitle = getStrings(R.string.load_paper_ginger_sub),
                    videoContent = getStrings(R.string.paper_align_sub) ,
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/outofpaper.mp4")
            }
            5403 -> {
                // Unlike 5401 and 5304, the jam text and error_continue_txt are concatenated with
                // no separator between them, so any spacing has to come from the resources.
                ErrorInfoEntity(title = getStrings(R.string.paper_jam_sub), //卡纸
                    subtitle = getStrings(R.string.remove_jam_paper_sub),
                    content = getStrings(R.string.paper_jam_txt) + getStrings(R.string.error_continue_txt),
                    iconRes = R.mipmap.ginger_jam_in_printer,
                    videoSubtitle = getStrings(R.string.remove_jam_paper_sub),
                    videoContent = getStrings(R.string.paper_jam_txt) ,
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/jaminprinter.mp4"
                    )
            }
            5502 -> {
                // Content and videoContent are the same resource and nothing is appended, so the
                // continue text never appears for this code.
                ErrorInfoEntity(title = getStrings(R.string.close_DoorOrCover_title), // 开盖
                    subtitle = getStrings(R.string.doorunclose_sub),
                    content = getStrings(R.string.ginger_door_close_txt),
                    iconRes = R.mipmap.ginger_open_door_error_icon,
                    videoSubtitle = getStrings(R.string.doorunclose_sub),
                    videoContent = getStrings(R.string.ginger_door_close_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/dooropen.mp4")
            }
            5304 -> {
                // Reuses the 5401 paper-empty icon with paper-size text and follows the same
                // semicolon-plus-continue pattern as 5401.
                ErrorInfoEntity(title = getStrings(R.string.paper_error_title), // 纸张尺寸错误
                    subtitle = getStrings(R.string.papersize_error_sub),
                    content = getStrings(R.string.papersize_error_txt) + "；" + getStrings(R.string.error_continue_txt),
                    iconRes = R.mipmap.ginger_paper_empty_error_icon,
                    videoSubtitle = getStrings(R.string.papersize_error_sub),
                    videoContent = getStrings(R.string.papersize_error_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/sizewrong.mp4"
                    )
            }
            2001, 2002, 2003 -> { // Very Low Ink
                // Picks one of three color names by code and puts it into very_low_txt with
                // String.format. This uses the default locale and ignores extra arguments if the
                // resource has no format specifier. 2001 maps to printer_head_color_1, 2002 to
                // printer_head_color_2, and 2003 reaches else and gets pen_bw_color_txt.
                var inkName = when(code) {
                    2001 -> {
                        String.format(getStrings(R.string.very_low_txt), getStrings(R.string.printer_head_color_1))
                    }
                    2002 -> {
                        String.format(getStrings(R.string.very_low_txt), getStrings(R.string.printer_head_color_2))
                    }
                    else -> {
                        String.format(getStrings(R.string.very_low_txt), getStrings(R.string.pen_bw_color_txt))
                    }
                }
                // These entries join the formatted color text and error_continue_txt with a
                // full-width comma. They set neither isAlert nor a video, so getErrorInfo's video
                // check does not fire for them.
                ErrorInfoEntity(title = getStrings(R.string.very_low_tiltle),
                    subtitle = getStrings(R.string.very_low_sub),
                    content = inkName + "，" + getStrings(R.string.error_continue_txt),
                    iconRes = R.mipmap.ginger_error_normal_icon
                )
            }
            2004, 2005, 2006 -> {
                // Same three-way color choice as 2001..2003, but the bare color name is kept here
                // and formatted twice, into ginger_genuine_txt for both content and videoContent.
                // For example, 2005 yields printer_head_color_2 in both places.
                var inkName = when(code) {
                    2004 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2005 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                // 非原装墨盒
                ErrorInfoEntity(title = getStrings(R.string.ginger_genuine_title),
                    subtitle = getStrings(R.string.cartridge_ungenuine_sub),
                    content = String.format(getStrings(R.string.ginger_genuine_txt), inkName),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.cartridge_ungenuine_sub),
                    videoContent = String.format(getStrings(R.string.ginger_genuine_txt), inkName),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }

            2016, 2017, 2018 -> { // 墨盒顺序错误
                // Same color mapping shifted to 2016..2018; 2018 takes the else branch and gets
                // pen_bw_color_txt.
                var inkName = when(code) {
                    2016 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2017 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                // Shares the cartridgewrong video with 2004..2006 and 2027..2029 but has its own
                // title, subtitle and format string.
                ErrorInfoEntity(title = getStrings(R.string.cartridge_wrongorder_title),
                    subtitle = getStrings(R.string.cartridge_wrongorder_sub),
                    content =  String.format(getStrings(R.string.cartridge_wrongorder_txt), inkName),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.cartridge_wrongorder_sub),
                    videoContent = String.format(getStrings(R.string.cartridge_wrongorder_txt), inkName),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }
             5602 -> {
                // Has its own icon. Content gets the semicolon-joined continue text and
                // videoContent does not, the same split as 5401.
                ErrorInfoEntity(title = getStrings(R.string.carriage_Jam_title),
                    subtitle = getStrings(R.string.carriage_jam_sub),
                    content = getStrings(R.string.carriage_jam_txt) + "；" + getStrings(R.string.error_continue_txt),
                    iconRes = R.mipmap.ginger_carriage_jam_error_icon,
                    videoSubtitle = getStrings(R.string.carriage_jam_sub),
                    videoContent = getStrings(R.string.carriage_jam_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/carriagejam.mp4")
            }
            // 2027, 2028 and 2029 are three separate branches rather than an inner when. They
            // differ only in the color passed to ginger_incompatible_txt: printer_head_color_1,
            // printer_head_color_2 and pen_bw_color_txt. Any wording or video change has to be
            // made in all three to keep them matching.
            2027 -> {
                // 不兼容
                ErrorInfoEntity(title = getStrings(R.string.cartridge_incompatible_txt),
                    subtitle = getStrings(R.string.ginger_genuine_sub),
                    content = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.printer_head_color_1)),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.ginger_genuine_sub),
                    videoContent = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.printer_head_color_1)),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }
            // Identical to 2027 except that both format calls take printer_head_color_2.
            2028 -> {
                ErrorInfoEntity(title = getStrings(R.string.cartridge_incompatible_txt),
                    subtitle = getStrings(R.string.ginger_genuine_sub),
                    content = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.printer_head_color_2)),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.ginger_genuine_sub),
                    videoContent = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.printer_head_color_2)),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }
            // Identical to 2027 except that both format calls take pen_bw_color_txt.
            2029 -> {
                ErrorInfoEntity(title = getStrings(R.string.cartridge_incompatible_txt),
                    subtitle = getStrings(R.string.ginger_genuine_sub),
                    content = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.pen_bw_color_txt)),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.ginger_genuine_sub),
                    videoContent = String.format(getStrings(R.string.ginger_incompatible_txt), getStrings(R.string.pen_bw_color_txt)),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }
            // Reuses the 2016..2018 title with the cartridge_Failure texts. Content uses
            // cartridge_Failure_txt while videoContent uses cartridge_Failure1_txt, so the video
            // screen shows a different body from the main screen.
            2019 -> {
                ErrorInfoEntity(title = getStrings(R.string.cartridge_wrongorder_title),
                    subtitle = getStrings(R.string.cartridge_Failure_sub),
                    content = getStrings(R.string.cartridge_Failure_txt),
                    iconRes = R.mipmap.ginger_carriage_error_icon,
                    videoSubtitle = getStrings(R.string.cartridge_Failure_sub),
                    videoContent = getStrings(R.string.cartridge_Failure1_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgewrong.mp4"
                )
            }
            // Has no video and uses the normal icon; it differs from the else entry only in its
            // title.
            6001 ->{
                ErrorInfoEntity(title = getStrings(R.string.scanner_failure_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.ginger_error_normal_icon)
            }
            // Has its own empty-carriage icon and video; content and videoContent are the same
            // resource.
            2009 ->{
                ErrorInfoEntity(title = getStrings(R.string.ginger_cartridge_uninstall_title),
                    subtitle = getStrings(R.string.cartridge_missing_sub),
                    content = getStrings(R.string.cartridge_uncover_txt),
                    iconRes = R.mipmap.ginger_carriage_empty_error_icon,
                    videoSubtitle = getStrings(R.string.cartridge_missing_sub),
                    videoContent = getStrings(R.string.cartridge_uncover_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/ginger/video/cartridgemis.mp4")
            }
            // Low-ink warnings set isAlert and carry no defTitle, icon or video. The same
            // shape is used for 2007/2008 and 2036..2038. For example, 2021 gives ink_low_txt
            // formatted with printer_head_color_2.
            2020, 2021, 2022 -> {
                // Unlike 2004..2006, the color is formatted straight into the final content string
                // here, and no bare color name is kept.
                var inkName = when(code) {
                    2020 -> {
                        String.format(getStrings(R.string.ink_low_txt), getStrings(R.string.printer_head_color_1))
                    }
                    2021 -> {
                        String.format(getStrings(R.string.ink_low_txt), getStrings(R.string.printer_head_color_2))
                    }
                    else -> {
                        String.format(getStrings(R.string.ink_low_txt), getStrings(R.string.pen_bw_color_txt))
                    }
                }
                // All three codes share low_title, so only the formatted content tells 2020, 2021
                // and 2022 apart on screen.
                ErrorInfoEntity(title = getStrings(R.string.low_title),
                    content = inkName, isAlert = true)
            }
            // 2007 and 2008 build identical entries; code, written after the when, is the only
            // field that differs.
            2007,2008 ->{
                ErrorInfoEntity(
                    title = getStrings(R.string.error_single_model_title),
                    content = getStrings(R.string.error_single_model_txt),
                    isAlert = true)
            }
            // Likewise, 2036..2038 differ only in code. The same numbers fall in the 2030..2038
            // group of the Rosemary table, so a code's meaning depends on the family chosen by
            // DeviceType.
            2036, 2037, 2038 ->{
                ErrorInfoEntity(
                    title = getStrings(R.string.refilled_ink_title),
                    content = getStrings(R.string.refilled_ink_txt),
                    isAlert = true)
            }
            else -> {
                // Default for any unlisted code: same subtitle, content and icon as code 1 but
                // with system_error_title as the title.
                ErrorInfoEntity(title = getStrings(R.string.system_error_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.ginger_error_normal_icon)
            }
        }
        // Written after the when, so every branch, including else, reports the code it was asked
        // about rather than a constructor default.
        errorInfo.code = code
        // Overwrites background unconditionally, even for the isAlert entries, so nothing a branch
        // passed for background would survive here.
        errorInfo.background = R.mipmap.print_flow_error_red_bg
        return errorInfo
    }

    /**
     * Lager table, also used for BRANDY and BRANDY_DW by getErrorInfo. It has the same shape as
     * the Ginger table: a when on code builds the entity, then code and the red background are
     * written unconditionally. Video URLs use the lager path. Several entries put their main text
     * in subtitle and leave content empty.
     */
    private fun getLagerErrorInfo(code : Int): ErrorInfoEntity {
        var errorInfo = when(code) {
            // Code 1 and codes 2 and 4 differ only in title; both use power-cycle text and the
            // generic print-flow icon with no video.
            1 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_1),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.print_flow_error_normal)
            }
            2, 4 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2_4),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.print_flow_error_normal)
            }
            2401 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2401), // 未安装硒鼓
                    subtitle = getStrings(R.string.lager_error_content_2401),
                    content = "",
                    iconRes = R.mipmap.print_flow_error_selenium_drum,
                    videoSubtitle = getStrings(R.string.lager_error_content_2401),
                    videoContent = getStrings(R.string.error_video_content_lager_2401) ,
                    videoUrl = "https://cdn.printer-vendor.example/static/lager/video/\u672a\u5b89\u88c5\u7852\u9f13.mp4")
            }
            // Same empty-content layout as 2401, with its own title, subtitle and video, and the
            // same selenium_drum icon.
            2402 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2402), // 硒鼓不兼容
                    subtitle = getStrings(R.string.lager_error_content_2402),
                    content = "",
                    iconRes = R.mipmap.print_flow_error_selenium_drum,
                    videoSubtitle = getStrings(R.string.lager_error_content_2402),
                    videoContent = getStrings(R.string.error_video_content_lager_2402),
                    videoUrl = "https://cdn.printer-vendor.example/static/lager/video/\u7852\u9f13\u4e0d\u517c\u5bb9.mp4"
                    )
            }
            in 3101 .. 3120 -> {
                // Every code from 3101 to 3120 inclusive lands here and gets the same fields as
                // the else branch. For example, 3110 and 9999 produce equal entries apart from
                // code.
                ErrorInfoEntity(title = getStrings(R.string.system_error_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.print_flow_error_normal)
            }
            // Has its own paper-empty icon and Lager-specific content resource; the video subtitle
            // repeats load_paper_sub.
            5401 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_5401), // 缺纸
                    subtitle = getStrings(R.string.load_paper_sub),
                    content = getStrings(R.string.load_paper_lager_txt),
                    iconRes = R.mipmap.print_flow_error_paper_empty,
                    videoSubtitle = getStrings(R.string.load_paper_sub),
                    videoContent = getStrings(R.string.error_video_content_lager_5401),
                    videoUrl = "https://cdn.printer-vendor.example/static/lager/video/\u7f3a\u7eb8.mp4")
            }
            // Only 5402 is matched on its own. 5403, 5404 and 5405 are not matched anywhere in
            // this table, so they get the else entry.
            5402 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_5402), // 前方卡纸
                    subtitle = getStrings(R.string.remove_jam_paper_sub),
                    content = getStrings(R.string.lager_error_content_5402),
                    iconRes = R.mipmap.print_flow_error_normal,
                    videoSubtitle = getStrings(R.string.remove_jam_paper_sub),
                    videoContent = getStrings(R.string.error_video_content_lager_5402),
                    videoUrl = "https://cdn.printer-vendor.example/static/lager/video/\u524d\u65b9\u5361\u7eb8.mp4")
            }
            // Four codes share one entry; for example 5407 and 5409 come out identical apart from
            // code.
            5406, 5407, 5408, 5409 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_5403_5409), // 后方卡纸
                    subtitle = getStrings(R.string.remove_jam_paper_sub),
                    content = getStrings(R.string.lager_error_content_5406_5409),
                    iconRes = R.mipmap.print_flow_error_normal,
                    videoSubtitle = getStrings(R.string.remove_jam_paper_sub),
                    videoContent = getStrings(R.string.error_video_content_lager_5403_5409),
                    videoUrl = "https://cdn.printer-vendor.example/static/lager/video/\u540e\u65b9\u5361\u7eb8.mp4")
            }
            // Has no video, so getErrorInfo's video check does not fire for it.
            5501 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_5501), // 前盖打开
                    subtitle = getStrings(R.string.close_door_sub),
                    content = getStrings(R.string.lager_error_content_5501),
                    iconRes = R.mipmap.print_flow_error_front_door_open)
            }
            // 6001, 6002 and 6003 share one entry with power-cycle text and no video.
            6001, 6002, 6003 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_6001_6003), // 扫描异常
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.print_flow_error_normal)
            }
            // 2403, 2405 and 2410 are replace prompts. They set isAlert and carry no
            // icon, defTitle or video.
            2403 -> {
                // Codes near these, such as 2404 and 2406 to 2409, are not listed and get the
                // generic else entry.
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2403), // 硒鼓快用完
                    content = getStrings(R.string.lager_error_content_2403),
                    isAlert = true
                    )
            }
            2405 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2405), // 快耗尽
                    content = getStrings(R.string.lager_error_content_2405),
                    isAlert = true
                )
            }
            2410 -> {
                ErrorInfoEntity(title = getStrings(R.string.lager_error_title_2410),
                    content = getStrings(R.string.lager_error_content_2410),
                    isAlert = true
                )
            }
            else -> {
                // Default for unlisted codes, including 0 and negative values; same fields as the
                // 3101..3120 range.
                ErrorInfoEntity(title = getStrings(R.string.system_error_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.print_flow_error_normal)
            }
        }
        // As in the Ginger table, code and the red background are always written after the match.
        errorInfo.code = code
        errorInfo.background = R.mipmap.print_flow_error_red_bg
        return errorInfo
    }

    /**
     * Lambic table. It has no entries for codes 1, 2 or 4, so those get the generic system error
     * here. It ends the same way as the Ginger and Lager tables, writing code and the red
     * background after the when.
     */
    private fun getLambicErrorInfo(code : Int): ErrorInfoEntity {
        var errorInfo = when(code) {
            // 2401, 2004 and 2407 put their text in subtitle, leave content empty and use the same
            // icon_lambic_error_opc icon.
            2401 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_2401), // 未安装硒鼓
                    subtitle = getStrings(R.string.lambic_error_content_2401),
                    content = "",
                    iconRes = R.mipmap.icon_lambic_error_opc,
                    videoSubtitle = getStrings(R.string.lambic_error_content_2401),
                    videoContent = getStrings(R.string.error_video_content_lambic_2401) ,
                    videoUrl = "https://cdn.printer-vendor.example/static/lambic/video/\u5b89\u88c5\u7852\u9f13.mp4")
            }
            // 2004 reuses error_video_content_lambic_2407 for its video text, so changing that
            // resource changes the video text of both entries.
            2004 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_2004), // 更换硒鼓
                    subtitle = getStrings(R.string.lambic_error_content_2004),
                    content = "",
                    iconRes = R.mipmap.icon_lambic_error_opc,
                    videoSubtitle = getStrings(R.string.lambic_error_content_2004),
                    videoContent = getStrings(R.string.error_video_content_lambic_2407),
                    videoUrl = "https://cdn.printer-vendor.example/static/lambic/video/\u66f4\u6362\u7852\u9f13.mp4"
                )
            }
            2407 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_2407), // 硒鼓不兼容
                    subtitle = getStrings(R.string.lambic_error_content_2407),
                    content = "",
                    iconRes = R.mipmap.icon_lambic_error_opc,
                    videoSubtitle = getStrings(R.string.lambic_error_content_2407),
                    videoContent = getStrings(R.string.error_video_content_lambic_2407),
                    videoUrl = "https://cdn.printer-vendor.example/static/lambic/video/\u7852\u9f13\u4e0d\u517c\u5bb9.mp4")
            }
            // Replace prompt: isAlert with no icon, defTitle or video.
            2410 -> {
                // lambic_error_title_2410 and lambic_error_content_2410 are read only here, not in
                // the Lager 2410 entry.
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_2410),
                    content = getStrings(R.string.lambic_error_content_2410),
                    isAlert = true
                )
            }
            // Unlike most entries, videoSubtitle comes from its own error_video_title resource
            // instead of repeating subtitle; 5403 does the same.
            5401 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_5401), // 缺纸
                    subtitle = getStrings(R.string.load_paper_sub),
                    content = getStrings(R.string.load_paper_lambic_txt),
                    iconRes = R.mipmap.icon_lambic_error_paper_less,
                    videoSubtitle = getStrings(R.string.error_video_title_lambic_5401),
                    videoContent = getStrings(R.string.error_video_content_lambic_5401) ,
                    videoUrl = "https://cdn.printer-vendor.example/static/lambic/video/\u5b89\u88c5\u7eb8\u5f20.mp4")
            }
            5403 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_5403), // 卡纸
                    subtitle = getStrings(R.string.remove_jam_paper_sub),
                    content = getStrings(R.string.lambic_error_content_5403),
                    iconRes = R.mipmap.icon_lambic_error_paper_clock,
                    videoSubtitle = getStrings(R.string.error_video_title_lambic_5403),
                    videoContent = getStrings(R.string.error_video_content_lambic_5403),
                    videoUrl = "https://cdn.printer-vendor.example/static/lambic/video/\u5361\u7eb8.mp4")
            }
            // Code 5502 uses the resources named for 5501 and has no video.
            5502 -> {
                ErrorInfoEntity(title = getStrings(R.string.lambic_error_title_5501), // 请关闭顶盖
                    subtitle = getStrings(R.string.close_top_door_sub),
                    content = getStrings(R.string.lambic_error_content_5501),
                    iconRes = R.mipmap.icon_lambic_error_open_top_door
                )
            }
            else -> {
                // Default entry for unlisted codes, with the Lambic normal icon and power-cycle
                // text.
                ErrorInfoEntity(title = getStrings(R.string.system_error_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.icon_lambic_error_normal)
            }
        }
        // Same fixed post-step as the Ginger and Lager tables: code is set and background becomes
        // red for every branch.
        errorInfo.code = code
        errorInfo.background = R.mipmap.print_flow_error_red_bg
        return errorInfo
    }

    /**
     * Rosemary and Apricot table. Kotlin's when takes the first matching branch; the ranges here
     * do not overlap, so branch order does not change results. Unlike the other tables, branches
     * may set background themselves, and the 53xx, 54xx, 5602/5603, 7001..7022 and 10000..10004
     * entries set btn3Txt and btn3Type. Codes in gaps such as 2016..2018, 2020..2026 or 2116..2200
     * get the generic system error.
     */
    private fun getRmyErrorInfo(code: Int, jobType: Int): ErrorInfoEntity {
        var errorInfo = when (code) {
            // Codes 1, 2/4 and 3 use the normal icon with no video; only the titles and, for 3,
            // the subtitle and content differ.
            1 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_1),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.rmy_error_normal)
            }
            2, 4 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.rmy_error_normal)
            }
            // Code 3 is the only entry in this file that uses re_upgrade_sub.
            3 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_3),
                    subtitle = getStrings(R.string.re_upgrade_sub),
                    content = getStrings(R.string.apricot_error_content_3),
                    iconRes = R.mipmap.rmy_error_normal)
            }
            in 2004 .. 2006 -> {
                // 无墨盒/墨盒未安装到位
                var inkName = when(code) {
                    // Each three-code group from here to 2029 maps its first code to
                    // printer_head_color_1, its second to printer_head_color_2 and its third to
                    // pen_bw_color_txt, and picks the icon in the same order. Example: 2006 takes
                    // both else branches, giving pen_bw_color_txt and
                    // rmy_error_cartridge_both_error.
                    2004 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2005 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                // defTitle holds a drawable id, not text; it is passed as iconRes below, in the
                // same code order as inkName.
                var defTitle = when(code) {
                    2004 -> {
                        R.mipmap.rmy_error_cartridge_black_error
                    }
                    2005 -> {
                        R.mipmap.rmy_error_cartridge_cmy_error
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_error
                    }
                }
                // The formatted color goes into subtitle and videoSubtitle, and content carries no
                // color. The RM_print_head_handling video is shared by 2004..2015, 2019 and
                // 2027..2029.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2006),
                    subtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    content = getStrings(R.string.rosemary_error_content_2006),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    videoContent = getStrings(R.string.rosemary_error_content_2006),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4",
                    )
            }
            in 2007 .. 2009 -> {
                // 2007..2009 use the _absent icons rather than the _error ones, and use
                // printer_please_repower as both content and videoContent.
                var inkName = when(code) {
                    2007 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2008 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                var defTitle = when(code) {
                    2007 -> {
                        R.mipmap.rmy_error_cartridge_black_absent
                    }
                    2008 -> {
                        R.mipmap.rmy_error_cartridge_cmy_absent
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_absent
                    }
                }
                // Both subtitle and videoSubtitle format rosemary_error_sub_content_2007_2009 with
                // the chosen color.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2007_2009),
                    subtitle = String.format(getStrings(R.string.rosemary_error_sub_content_2007_2009), inkName),
                    content = getStrings(R.string.printer_please_repower),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.rosemary_error_sub_content_2007_2009), inkName),
                    videoContent = getStrings(R.string.printer_please_repower),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4"
                )
            }
            in 2010 .. 2012 -> {
                // 等待墨盒冷却
                var inkName = when(code) {
                    // 2010..2012 reuse the _error icons of 2004..2006 with their own title,
                    // content and the wait_pen_cool_down_sub format.
                    2010 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2011 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                var defTitle = when(code) {
                    2010 -> {
                        R.mipmap.rmy_error_cartridge_black_error
                    }
                    2011 -> {
                        R.mipmap.rmy_error_cartridge_cmy_error
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_error
                    }
                }
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2010_2012),
                    subtitle = String.format(getStrings(R.string.wait_pen_cool_down_sub), inkName),
                    content = getStrings(R.string.rosemary_error_content_2010_2012),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.wait_pen_cool_down_sub), inkName),
                    videoContent = getStrings(R.string.rosemary_error_content_2010_2012),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4"
                )
            }
            in 2013 .. 2015 -> {
                // 墨盒和卡槽接触不良
                var inkName = when(code) {
                    // 2013..2015 use the same icons; their content resource is also used by
                    // 2027..2029.
                    2013 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2014 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                var defTitle = when(code) {
                    2013 -> {
                        R.mipmap.rmy_error_cartridge_black_error
                    }
                    2014 -> {
                        R.mipmap.rmy_error_cartridge_cmy_error
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_error
                    }
                }
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2013_2015),
                    subtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    content = getStrings(R.string.rosemary_error_content_2013_2015),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    videoContent = getStrings(R.string.rosemary_error_content_2013_2015),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4"
                )
            }
            2019 -> { // 墨盒状态无效 ，无法打印
                // Single code with no color choice; it borrows content from 2004..2006 and uses
                // the both_error icon.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2019),
                    subtitle = getStrings(R.string.check_print_pen_1_sub),
                    content = getStrings(R.string.rosemary_error_content_2006),
                    iconRes = R.mipmap.rmy_error_cartridge_both_error,
                    videoSubtitle = getStrings(R.string.check_print_pen_1_sub),
                    videoContent = getStrings(R.string.rosemary_error_content_2006),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4"
                )
            }
            in 2027 .. 2029 -> {
                // 墨盒和卡槽接触不良
                var inkName = when(code) {
                    // 2027..2029 differ from 2013..2015 only in title: subtitle format, content,
                    // icons and video are the same.
                    2027 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2028 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                var defTitle = when(code) {
                    2027 -> {
                        R.mipmap.rmy_error_cartridge_black_error
                    }
                    2028 -> {
                        R.mipmap.rmy_error_cartridge_cmy_error
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_error
                    }
                }
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2027_2029),
                    subtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    content = getStrings(R.string.rosemary_error_content_2013_2015),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    videoContent = getStrings(R.string.rosemary_error_content_2013_2015),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_print_head_handling.mp4"
                )
            }
            in 2030 .. 2038 -> {
                // Nine codes in three interleaved triples: 2030, 2033 and 2036 map to
                // printer_head_color_1, 2031, 2034 and 2037 to printer_head_color_2, and 2032,
                // 2035 and 2038 to pen_bw_color_txt. Example: 2035 matches neither of the first
                // two lists, so it gets pen_bw_color_txt and rmy_error_cartridge_both_error.
                var inkName = when(code) {
                    2030, 2033, 2036 -> {
                        getStrings(R.string.printer_head_color_1)
                    }
                    2031, 2034, 2037 -> {
                        getStrings(R.string.printer_head_color_2)
                    }
                    else -> {
                        getStrings(R.string.pen_bw_color_txt)
                    }
                }
                var defTitle = when(code) {
                    2030, 2033, 2036 -> {
                        R.mipmap.rmy_error_cartridge_black_error
                    }
                    2031, 2034, 2037 -> {
                        R.mipmap.rmy_error_cartridge_cmy_error
                    }
                    else -> {
                        R.mipmap.rmy_error_cartridge_both_error
                    }
                }
                // subtitle formats rosemary_error_content_2016_2018 while videoSubtitle formats
                // check_print_pen_sub, so the two screens show different sentences for the same
                // code. The video here is printhead_renew rather than the shared handling video.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2030_2038),
                    subtitle = String.format(getStrings(R.string.rosemary_error_content_2016_2018), inkName),
                    content = getStrings(R.string.still_get_error_contact_cs_txt),
                    iconRes = defTitle,
                    videoSubtitle = String.format(getStrings(R.string.check_print_pen_sub), inkName),
                    videoContent = getStrings(R.string.still_get_error_contact_cs_txt),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/printhead_renew.mp4"
                )
            }
            in 2201 .. 2215 -> { // 缺墨告警
                // Each code passes its own fixed color-list string literal to printer_no_water.
                // These literals live in code rather than resources, so they do not follow the
                // app's language setting, and changing their wording means editing this when.
                var inkName = when(code) {
                    2201 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色")
                    }
                    2202 -> {
                        String.format(getStrings(R.string.printer_no_water), "青色")
                    }
                    2203 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、青色")
                    }
                    2204 -> {
                        String.format(getStrings(R.string.printer_no_water), "洋红、青色")
                    }
                    2205 -> {
                        String.format(getStrings(R.string.printer_no_water), "洋红")
                    }
                    2206 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、洋红")
                    }
                    2207 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、青色、洋红")
                    }
                    2208 -> {
                        String.format(getStrings(R.string.printer_no_water), "黄色")
                    }
                    2209 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、黄色")
                    }
                    2210 -> {
                        String.format(getStrings(R.string.printer_no_water), "青色、黄色")
                    }
                    2211 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、青色、黄色")
                    }
                    2212 -> {
                        String.format(getStrings(R.string.printer_no_water), "洋红、黄色")
                    }
                    2213 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、洋红、黄色")
                    }
                    2214 -> {
                        String.format(getStrings(R.string.printer_no_water), "青色、洋红、黄色")
                    }
                    2215 -> {
                        String.format(getStrings(R.string.printer_no_water), "黑色、洋红、黄色、青色")
                    }
                    else -> {
                        String.format(getStrings(R.string.printer_no_water))
                    }
                }
                // The formatted text becomes both subtitle and videoSubtitle. Content and
                // videoContent are empty, and every code in the range gets the same ink_change
                // video and rmy_error_ink_empty icon.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2201_2215),
                    subtitle = inkName,
                    content = "",
                    iconRes = R.mipmap.rmy_error_ink_empty,
                    videoSubtitle = inkName,
                    videoContent = "",
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/ink_change.mp4")
            }
            // 2301 has text only in subtitle, with no video or button type.
            2301 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2301),
                    subtitle = getStrings(R.string.apricot_error_content_2301),
                    content = "",
                    iconRes = R.mipmap.rmy_error_normal
                )
            }
            in 5301 .. 5303 -> {
                // 5301..5303 share one entry with btn3Type ERROR_PROCESSED and the
                // button_processed label, so getErrorInfo shows btn2 for them.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_55301_5303),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_1_txt),
                    iconRes = R.mipmap.rmy_error_normal,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            // 5304 and 5404 both use papersize_error_sub but differ in title, content and icon.
            5304 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5304), // 纸张尺寸有误
                    subtitle = getStrings(R.string.papersize_error_sub),
                    content = getStrings(R.string.apricot_error_content_5304),
                    iconRes = R.mipmap.rmy_error_normal,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            5401 -> { // 缺纸
                // 5401 and 5402 share rmy_error_paper_out but use different subtitle and content
                // resources; neither has a video.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5401), // 缺纸
                    subtitle = getStrings(R.string.load_paper_1_sub),
                    content = getStrings(R.string.apricot_error_content_5401),
                    iconRes = R.mipmap.rmy_error_paper_out,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            5402 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5402),
                    subtitle = getStrings(R.string.load_paper_2_sub),
                    content = getStrings(R.string.apricot_error_content_5402),
                    iconRes = R.mipmap.rmy_error_paper_out,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            // 5403 is the only 54xx code in this table with a video, so it is the one in that
            // group for which getErrorInfo turns on both btn1 and btn2.
            5403 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5403), // 卡纸
                    subtitle = getStrings(R.string.remove_jam_paper_sub),
                    content = getStrings(R.string.apricot_error_content_5403),
                    iconRes = R.mipmap.rmy_error_paper_jam,
                    videoSubtitle = getStrings(R.string.remove_jam_paper_sub),
                    videoContent = getStrings(R.string.apricot_error_content_5403),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/matter_remove.mp4",
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED)
            }
            5404 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5404), // 纸张尺寸有误
                    subtitle = getStrings(R.string.papersize_error_sub),
                    content = getStrings(R.string.apricot_error_content_5404),
                    iconRes = R.mipmap.rmy_error_paper_error,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            // 5502 sets no btn3Type or video and puts its text in subtitle with empty content.
            5502 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5502), // 前盖打开
                    subtitle = getStrings(R.string.apricot_error_content_5502),
                    content = "",
                    iconRes = R.mipmap.rmy_error_door_open
                )
            }
            // 5601 has its own content resource but no video or button type.
            5601 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5601), // 系统故障
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.apricot_error_content_5601),
                    iconRes = R.mipmap.rmy_error_normal
                )
            }
            // Both codes carry the processed button and the unlock video. Their subtitle resource
            // is also reused by every jobType-driven entry for 10000..10004.
            5602, 5603 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_5602_5603), // 大车锁定
                    subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                    content = getStrings(R.string.rosemary_error_content_5602_5603),
                    iconRes = R.mipmap.rmy_error_normal,
                    btn3Txt = getStrings(R.string.button_processed),
                    btn3Type = ErrorButtonType.ERROR_PROCESSED,
                    videoSubtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                    videoContent = getStrings(R.string.rosemary_error_content_5602_5603),
                    videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/unlock.mp4")
            }
            // 6001 and 6002 use the power-cycle subtitle only, with empty content and no video.
            6001, 6002 -> {
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_6001_6002), // 系统故障
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = "",
                    iconRes = R.mipmap.rmy_error_normal
                )
            }
            in 7001 .. 7022 -> {
                // Every code from 7001 through 7022 gives this same entry with the processed
                // button and no video.
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_7001_7002), // 系统故障
                    subtitle = getStrings(R.string.rosemary_error_sub_7001_7022),
                    content = getStrings(R.string.rosemary_error_content_7001_7022),
                    btn3Txt = getStrings(R.string.button_processed),
                    iconRes = R.mipmap.rmy_error_normal,
                    btn3Type = ErrorButtonType.ERROR_PROCESSED
                )
            }
            10000, 10001, 10002, 10003 -> {
                // jobType 81 and 82 get their own title, content and video, and any other jobType
                // gets the learn-job text without a video. All three set ERROR_CANCEL_JOB and the
                // yellow background, which survives the background check at the end. Example: code
                // 10002 with jobType 81 returns printer_error_exam_paper_title with the exam
                // video.
                when(jobType) {
                    81 -> {
                        ErrorInfoEntity(title = getStrings(R.string.printer_error_exam_paper_title),
                            subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            content = getStrings(R.string.printer_error_exam_paper_content),
                            iconRes = R.mipmap.rmy_error_normal,
                            btn3Txt = getStrings(R.string.button_cancel_job),
                            btn3Type = ErrorButtonType.ERROR_CANCEL_JOB,
                            videoSubtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            videoContent = getStrings(R.string.printer_error_exam_paper_content),
                            videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_APP_Error_Exam_Restore.mp4",
                            background = R.mipmap.print_flow_error_yellow_bg
                        )
                    }
                    82 -> {
                        ErrorInfoEntity(title = getStrings(R.string.printer_error_lesson_preview_title),
                            subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            content = getStrings(R.string.printer_error_lesson_preview_content),
                            iconRes = R.mipmap.rmy_error_normal,
                            btn3Txt = getStrings(R.string.button_cancel_job),
                            btn3Type = ErrorButtonType.ERROR_CANCEL_JOB,
                            videoSubtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            videoContent = getStrings(R.string.printer_error_lesson_preview_content),
                            videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_APP_Error_Class_Preview.mp4",
                            background = R.mipmap.print_flow_error_yellow_bg
                        )
                    }
                    else -> {
                        // Taken for any jobType other than 81 or 82, including 0 or negative
                        // values; no videoUrl is passed.
                        ErrorInfoEntity(title = getStrings(R.string.printer_error_learn_job_title),
                            subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            content = getStrings(R.string.printer_error_learn_job_content),
                            iconRes = R.mipmap.rmy_error_normal,
                            btn3Txt = getStrings(R.string.button_cancel_job),
                            btn3Type = ErrorButtonType.ERROR_CANCEL_JOB,
                            background = R.mipmap.print_flow_error_yellow_bg,
                        )
                    }
                }
            }
            10004 -> {
                // 10004 has no jobType 81 case, so 81 lands in else here. Code 10004 with jobType
                // 81 gets the learn-job text, while 10000 with jobType 81 gets the exam-paper one.
                when(jobType) {
                    82 -> {
                        ErrorInfoEntity(title = getStrings(R.string.printer_error_lesson_preview_title),
                            subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            content = getStrings(R.string.printer_error_lesson_preview_content),
                            iconRes = R.mipmap.rmy_error_normal,
                            btn3Txt = getStrings(R.string.button_cancel_job),
                            btn3Type = ErrorButtonType.ERROR_CANCEL_JOB,
                            videoSubtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            videoContent = getStrings(R.string.printer_error_lesson_preview_content),
                            videoUrl = "https://cdn.printer-vendor.example/static/rosemary/video/RM_APP_Error_Class_Preview.mp4",
                            background = R.mipmap.print_flow_error_yellow_bg
                        )
                    }
                    else -> {
                        ErrorInfoEntity(title = getStrings(R.string.printer_error_learn_job_title),
                            subtitle = getStrings(R.string.rosemary_error_sub_5602_5603),
                            content = getStrings(R.string.printer_error_learn_job_content),
                            iconRes = R.mipmap.rmy_error_normal,
                            btn3Txt = getStrings(R.string.button_cancel_job),
                            btn3Type = ErrorButtonType.ERROR_CANCEL_JOB,
                            background = R.mipmap.print_flow_error_yellow_bg,
                        )
                    }
                }

            }
            in 2101 .. 2115 -> { // 墨盒水墨低
                // Same fifteen color-list literals as 2201..2215, passed to
                // printer_water_low_content instead. The entry is an alert with only title and
                // content, so no icon, video or button type is set.
                var inkName = when(code) {
                    2101 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色")
                    }
                    2102 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "青色")
                    }
                    2103 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、青色")
                    }
                    2104 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "洋红、青色")
                    }
                    2105 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "洋红")
                    }
                    2106 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、洋红")
                    }
                    2107 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、青色、洋红")
                    }
                    2108 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黄色")
                    }
                    2109 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、黄色")
                    }
                    2110 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "青色、黄色")
                    }
                    2111 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、青色、黄色")
                    }
                    2112 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "洋红、黄色")
                    }
                    2113 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、洋红、黄色")
                    }
                    2114 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "青色、洋红、黄色")
                    }
                    2115 -> {
                        String.format(getStrings(R.string.printer_water_low_content), "黑色、洋红、黄色、青色")
                    }
                    else -> {
                        String.format(getStrings(R.string.printer_water_low_content))
                    }
                }
                ErrorInfoEntity(title = getStrings(R.string.apricot_error_title_2101_2115),
                    content = inkName,
                    isAlert = true)
            }
            else -> {
                // Default for codes that no branch above matches, for example 2017 or 5405.
                ErrorInfoEntity(title = getStrings(R.string.system_error_title),
                    subtitle = getStrings(R.string.power_off_and_restart_sub),
                    content = getStrings(R.string.power_off_and_restart_txt),
                    iconRes = R.mipmap.rmy_error_normal)
            }
        }
        errorInfo.code = code
        // code is written for every branch above. Background is filled only while it still reads
        // 0, so the yellow background of the 10000..10004 entries is kept, and an entry that set
        // no background gets red only if its background reads 0.
        if (errorInfo.background == 0) {
            errorInfo.background = R.mipmap.print_flow_error_red_bg
        }
        return errorInfo
    }
}
