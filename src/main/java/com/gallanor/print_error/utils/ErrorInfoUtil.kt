/*
 * Turns a numeric printer error code into an ErrorTitle, a title and a content text, using a
 * separate code table for each printer model. getErrorTextInfo is the only public entry point: it
 * switches on DeviceType and hands the code to one private table per device. Each table is a when
 * chain that tests exact codes and closed ranges from top to bottom, and the first match wins.
 * Branches read text through getStrings, and for head, cartridge and ink errors they fill a
 * template with one or more color names joined by "、". Nothing is stored between calls, so the
 * methods can be called in any order; the object carries a @Deprecated annotation, so every call
 * site gets a compiler warning.
 */
package com.gallanor.print_error.utils

import com.gallanor.comres.entity.ErrorTitle
import com.gallanor.comres.type.DeviceType
import com.gallanor.foundation.app.context
import com.gallanor.foundation.getStrings
import com.gallanor.print_error.R

/**
 * 废弃
 */
@Deprecated(message = "废弃")
object ErrorInfoUtil {
    /**
     * 获取杏子error信息
     */
    private fun getApricotErrorTile(code: Int): ErrorTitle {
        // Subjectless when: each condition is a plain Boolean test, checked in source order.
        // Kotlin ranges are closed at both ends, so 2007..2009 includes 2009. Any code that no
        // branch matches falls to the common apricot pair at the end. That includes 0, negative
        // codes, and gaps such as 5 or 2016..2018.
        return when {
            // Codes 1 to 4 each map to their own title and content resources, and the text is used
            // as stored, with no template formatting.
            code == 1 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_1),
                    getStrings(R.string.apricot_error_content_1)
                )
            }
            code == 2 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2),
                    getStrings(R.string.apricot_error_content_2)
                )
            }
            code == 3 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_3),
                    getStrings(R.string.apricot_error_content_3)
                )
            }
            // In this table code 4 has its own resources. The Lager, Martell and Rosemary tables
            // instead send 2 and 4 to one shared branch.
            code == 4 -> {//纸张光电传感器状态错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_4),
                    getStrings(R.string.apricot_error_content_4)
                )
            }
            // Only the single code 2006 matches here. The Rosemary table reuses this title but
            // pairs it with a different content resource.
            code == 2006 -> {//传感器输出错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2006),
                    getStrings(R.string.apricot_error_content_2006)
                )
            }
            // Range branch: all three codes share one title, and the inner when picks the color
            // argument for the shared template. 2007 gives printer_head_color_1 and 2008 gives
            // printer_head_color_2. The outer range already limits code to 2007..2009, so the
            // inner else only receives 2009, which gets both names as "color1、color2".
            code in 2007..2009 -> {//打印头校准错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2007_2009),
                    when (code) {
                        // Kotlin's String.format(format, args) delegates to
                        // java.lang.String.format with the default locale. Extra arguments beyond
                        // the template's placeholders are ignored, but a placeholder with no
                        // argument throws MissingFormatArgumentException.
                        2007 -> String.format(
                            getStrings(R.string.error_video_content_apricot_2007_2009),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2008 -> String.format(
                            getStrings(R.string.error_video_content_apricot_2007_2009),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.error_video_content_apricot_2007_2009),
                            getStrings(R.string.printer_head_color_1) + "、" + getStrings(R.string.printer_head_color_2)
                        )
                    }
                )
            }
            // This branch uses the same color pattern as 2007..2009 with the
            // printer_head_temperature_high template. 2010 gives color 1, 2011 gives color 2, and
            // 2012 gives both names joined with "、".
            code in 2010..2012 -> {//打印头温度过高
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2010_2012),
                    when (code) {
                        2010 -> String.format(
                            getStrings(R.string.printer_head_temperature_high),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2011 -> String.format(
                            getStrings(R.string.printer_head_temperature_high),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.printer_head_temperature_high),
                            getStrings(R.string.printer_head_color_1) + "、" + getStrings(R.string.printer_head_color_2)
                        )
                    }
                )
            }
            // The printer_head_error_content template is filled the same way: 2013 gives color 1,
            // 2014 gives color 2, and 2015 gives both. The 2027..2029 branch below uses this same
            // template.
            code in 2013..2015 -> {//打印头错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2013_2015),
                    when (code) {
                        2013 -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2014 -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_1) + "、" + getStrings(R.string.printer_head_color_2)
                        )
                    }
                )
            }
            // The title here comes from context.getString on the imported context, while the
            // content goes through getStrings like every other branch.
            code == 2019 -> {//下墨盒故障
                ErrorTitle(
                    context.getString(R.string.apricot_error_title_2019),
                    getStrings(R.string.apricot_error_content_2019)
                )
            }
            // The content is built exactly as for 2013..2015, with the same template and the same
            // color choice per position in the range. Only the title resource differs, so 2027 and
            // 2013 show the same content under different titles.
            code in 2027..2029 -> {//不兼容
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2027_2029),
                    when (code) {
                        2027 -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2028 -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.printer_head_error_content),
                            getStrings(R.string.printer_head_color_1) + "、" + getStrings(R.string.printer_head_color_2)
                        )
                    }
                )
            }
            // Nine codes form three groups in steps of three. 2030, 2033 and 2036 give color 1.
            // 2031, 2034 and 2037 give color 2. The rest of the range, 2032, 2035 and 2038, reach
            // the inner else and get both names. For example, 2034 matches the second case and
            // fills printer_head_no_time with printer_head_color_2.
            code in 2030..2038 -> {//不到使用期
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2030_2038),
                    when (code) {
                        2030, 2033, 2036 -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2031, 2034, 2037 -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.printer_head_color_1) + "、" + getStrings(R.string.printer_head_color_2)
                        )
                    }
                )
            }
            // Each of the 15 codes lists its own set of ink names from ink_cyan, ink_magenta,
            // ink_yellow and ink_black, joined with "、". When several colors appear, they always
            // come in cyan, magenta, yellow, black order. All sets go into the
            // printer_water_low_content template.
            code in 2101..2115 -> {//墨水余量，墨水余量过低
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2101_2115),
                    when (code) {
                        2101 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_black)
                        )
                        2102 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan)
                        )
                        // Two inks: 2103 formats the template with "cyan、black", built from the
                        // two localized names.
                        2103 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_black)
                        )
                        2104 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta)
                        )
                        2105 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_magenta)
                        )
                        2106 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_black)
                        )
                        // Three inks: 2107 yields cyan、magenta、black. The getStrings call is split
                        // over lines only for width.
                        2107 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2108 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_yellow)
                        )
                        2109 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_yellow) + "、" + getStrings(R.string.ink_black)
                        )
                        2110 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_yellow)
                        )
                        2111 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_yellow) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2112 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_yellow)
                        )
                        2113 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_yellow) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2114 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_yellow
                            )
                        )
                        // 2115 is the only code that names all four inks:
                        // cyan、magenta、yellow、black.
                        2115 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_yellow
                            ) + "、" + getStrings(R.string.ink_black)
                        )
                        else -> String.format(getStrings(R.string.printer_water_low_content))
                    }
                )
            }
            // This range uses the same code-offset-to-colors table as 2101..2115, so 2203 and 2103
            // name the same inks. It differs in its title resource and in using the
            // printer_no_water template.
            code in 2201..2215 -> {//无墨水
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2201_2215),
                    when (code) {
                        2201 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_black)
                        )
                        2202 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan)
                        )
                        2203 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_black)
                        )
                        2204 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta)
                        )
                        2205 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_magenta)
                        )
                        2206 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_black)
                        )
                        2207 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2208 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_yellow)
                        )
                        2209 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_yellow) + "、" + getStrings(R.string.ink_black)
                        )
                        2210 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_yellow)
                        )
                        2211 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_yellow) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2212 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_yellow)
                        )
                        2213 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_magenta) + "、" + getStrings(R.string.ink_yellow) + "、" + getStrings(
                                R.string.ink_black
                            )
                        )
                        2214 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_yellow
                            )
                        )
                        2215 -> String.format(
                            getStrings(R.string.printer_no_water),
                            getStrings(R.string.ink_cyan) + "、" + getStrings(R.string.ink_magenta) + "、" + getStrings(
                                R.string.ink_yellow
                            ) + "、" + getStrings(R.string.ink_black)
                        )
                        else -> String.format(getStrings(R.string.printer_no_water))
                    }
                )
            }
            // One code, with its fixed title and content resources and no formatting.
            code == 2301 -> {//墨盒不兼容
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2301),
                    getStrings(R.string.apricot_error_content_2301)
                )
            }
            // 2401 and 2402 are separate branches with their own resources. 2403 and 2405 are not
            // listed in this table, so they reach the common fallback.
            code == 2401 -> {//连续送纸错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2401),
                    getStrings(R.string.apricot_error_content_2401)
                )
            }
            code == 2402 -> {//未检测到送纸
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2402),
                    getStrings(R.string.apricot_error_content_2402)
                )
            }
            //使用背面齿轮打印，卡纸。维修指导：由于使用背面齿轮时，用纸没有完全进入打印通道，造成卡纸。
            code in 5301..5303 -> {
                // The three codes 5301, 5302 and 5303 all get one title and one content. The two
                // resource ids are used exactly as named, and their suffixes differ from each
                // other.
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_55301_5303),
                    getStrings(R.string.apricot_error_content_5301_5303)
                )
            }
            // Paper size error, given as one fixed resource pair.
            code == 5304 -> {//纸张尺寸不对
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5304),
                    getStrings(R.string.apricot_error_content_5304)
                )
            }
            // Only 5401 to 5404 match in this block. 5405 has no branch and falls to the common
            // fallback.
            code == 5401 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5401),
                    getStrings(R.string.apricot_error_content_5401)
                )
            }
            code == 5402 -> {//位图过大导致打印异常
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5402),
                    getStrings(R.string.apricot_error_content_5402)
                )
            }
            // Paper jam for 5403 only. The Lager and Martell tables instead group 5403 with
            // 5406..5409.
            code == 5403 -> {//卡纸
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5403),
                    getStrings(R.string.apricot_error_content_5403)
                )
            }
            code == 5404 -> {//重复送纸
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5404),
                    getStrings(R.string.apricot_error_content_5404)
                )
            }
            // Output cover open, 5502. 5501 is not handled in this table, so it falls to the
            // common fallback.
            code == 5502 -> {//出纸盖打开
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5502),
                    getStrings(R.string.apricot_error_content_5502)
                )
            }
            // 5601 has its own branch, separate from the 5602..5603 pair below. The Ginger table
            // handles only 5602, with different text.
            code == 5601 -> {//小车错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5601),
                    getStrings(R.string.apricot_error_content_5601)
                )
            }
            // Both carriage-stuck codes share one resource pair.
            code in 5602..5603 -> {//小车卡住了
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5602_5603),
                    getStrings(R.string.apricot_error_content_5602_5603)
                )
            }
            // 6001 and 6002 are written as two branches but build identical ErrorTitle values from
            // the 6001_6002 resources, so the user sees the same text for either code.
            code == 6001 -> {//USB错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_6001_6002),
                    getStrings(R.string.apricot_error_content_6001_6002)
                )
            }
            code == 6002 -> {//主板错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_6001_6002),
                    getStrings(R.string.apricot_error_content_6001_6002)
                )
            }
            // Twenty-two codes, 7001 through 7022 inclusive, share one resource pair, even though
            // the resource names carry the suffix 7001_7002.
            code in 7001..7022 -> {//卡纸/维护错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_7001_7002),
                    getStrings(R.string.apricot_error_content_7001_7002)
                )
            }
            else -> {
                // This fallback runs for every unlisted code, so this function returns an
                // ErrorTitle for any Int and never fails on an unknown code.
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_common),
                    getStrings(R.string.apricot_error_content_common)
                )
            }
        }
    }

    /**
     * 获得error信息
     */
    @JvmStatic
    fun getErrorTextInfo(
        code: Int,
        deviceType: DeviceType?
    ): ErrorTitle {
        // @JvmStatic lets Java call this as a static method on ErrorInfoUtil without going through
        // INSTANCE. Because the when covers a nullable enum, a null deviceType is accepted. Null,
        // and any DeviceType constant not listed here, goes to the else branch, and the code value
        // is then ignored.
        return when (deviceType) {
            DeviceType.LAGER -> {
                // Each device branch only forwards the code. The chosen table alone decides the
                // text, so the same code can give different texts on different devices.
                getLagerErrorTile(code)
            }
            DeviceType.APRICOT -> {
                getApricotErrorTile(code)
            }
            DeviceType.MARTELL -> {
                getMartellErrorTile(code)
            }
            DeviceType.LAMBIC -> {
                getLambicErrorTile(code)
            }
            // The Ginger table puts its content in the named argument methodContent and falls back
            // to the lambic common resources, not to Ginger-specific ones.
            DeviceType.GINGER -> {
                getGingerErrorTile(code)
            }
            // The Rosemary table reuses many apricot resources but has its own templates and
            // fallback.
            DeviceType.ROSEMARY -> {
                getRosemaryErrorTile(code)
            }
            else -> {
                // This fallback builds its title and content from two fixed Chinese string
                // literals rather than resources, so this text stays the same whatever the app's
                // language.
                ErrorTitle("打印机系统故障", "请尝试断电后重启打印机，如仍无法解决，请联系售后处理")
            }
        }
    }

    /**
     * In every branch except the else, the content is given through the named argument
     * methodContent. The else passes two positional resources, lambic_error_title_common and
     * lambic_error_content_common, so unmatched Ginger codes show the Lambic fallback text.
     */
    private fun getGingerErrorTile(code: Int): ErrorTitle {
        // The branches are not in numeric order. Their conditions do not overlap, so reordering
        // them does not change any result now. If a new range overlapped an existing one, the
        // branch listed first would win.
        return when {
            // Only 5602 matches here. 5603 falls to the lambic fallback, unlike the Apricot and
            // Rosemary tables, which group 5602..5603.
            code == 5602 -> { //卡纸：封面标题“卡纸”、文描“打印机惯性卡住了，请清理 余墨仓和导轨的异物”
                ErrorTitle(
                    getStrings(R.string.carriage_jam_sub),
                    methodContent = getStrings(R.string.carriage_jam_txt)
                )
            }
            // All three codes get the same resource, cartridge_wrongorder_sub, as both title and
            // methodContent, with no per-head color formatting.
            code in 2016..2018 -> { // 打印机检测到已安装的两个打印头位置互换，请按正确的位置安装回打印机内。
                ErrorTitle(
                    getStrings(R.string.cartridge_wrongorder_sub),
                    methodContent = getStrings(R.string.cartridge_wrongorder_sub)
                )
            }
            // 2009 is a cartridge-missing case in this table, with title cartridge_missing_sub and
            // content cartridge_uncover_txt. The Apricot and Rosemary tables treat 2009 as the
            // third code of the 2007..2009 calibration range.
            code == 2009 -> { //墨盒缺失：封面标题“打印机无法识别”、文描“墨盒开关未关闭，或者墨盒没安装”
                ErrorTitle(
                    getStrings(R.string.cartridge_missing_sub),
                    methodContent = getStrings(R.string.cartridge_uncover_txt)
                )
            }
            // Door-open code 5502, with the Ginger-specific content resource
            // ginger_door_close_txt.
            code == 5502 -> { //门未关：封面标题“请关闭打印机的门”
                ErrorTitle(
                    getStrings(R.string.doorunclose_sub),
                    methodContent = getStrings(R.string.ginger_door_close_txt)
                )
            }
            // The ginger_incompatible_txt template gets printer_head_color_1 for 2027 and
            // printer_head_color_2 for 2028. The else, which can only be 2029 here, gets the
            // single resource pen_bw_color_txt instead of two joined names.
            code in 2027..2029 -> { //1.墨盒不匹配：封面标题“墨盒不匹配” 文描“墨盒不匹配” ，“墨盒J”，“请安装对应类型的正品墨盒”
                ErrorTitle(
                    getStrings(R.string.cartridge_ungenuine_sub),
                    methodContent = when (code) {
                        2027 -> {
                            // java.lang.String.format is called directly. It gives the same result
                            // as Kotlin's String.format, with the default locale and the color
                            // resource as the single argument.
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_incompatible_txt
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2028 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_incompatible_txt
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_incompatible_txt
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // 5403 gets the paper_jam pair. No other 54xx code besides 5401 is handled in this
            // table.
            code == 5403 -> { //送纸有误：封面标题“送纸有误” 文描“打印过程中发生卡纸”
                ErrorTitle(
                    getStrings(R.string.paper_jam_sub),
                    methodContent = getStrings(R.string.paper_jam_txt)
                )
            }
            // This branch shares the cartridge_ungenuine_sub title with 2027..2029 but fills
            // ginger_genuine_txt. 2004 gives color 1, 2005 gives color 2, and 2006 gives
            // pen_bw_color_txt.
            code in 2004..2006 -> { //ungenuine不支持墨盒 ，mishandled打印头安装不正确，overflow墨盒重复使用
                ErrorTitle(
                    getStrings(R.string.cartridge_ungenuine_sub),
                    methodContent = when (code) {
                        2004 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_genuine_txt
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2005 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_genuine_txt
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {  //使用的假冒墨盒，禁止使用
                            java.lang.String.format(
                                getStrings(
                                    R.string.ginger_genuine_txt
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // Fixed pair for an unsupported paper size. There is no range here: 5301..5303 are not
            // handled in this table.
            code == 5304 -> { //纸张尺寸有误：封面标题“纸张尺寸有误” 文描“不支持的纸张尺寸”
                ErrorTitle(
                    getStrings(R.string.papersize_error_sub),
                    methodContent = getStrings(R.string.papersize_error_txt)
                )
            }
            // The title comes from OOP_title and the content from paper_align_sub, with no
            // formatting.
            code == 5401 -> { // 出纸口方向错误：标题“打印发生故障” 文描“请向打印机设置或控制面板中报告该特定错误”
                ErrorTitle(
                    getStrings(R.string.OOP_title),
                    methodContent = getStrings(R.string.paper_align_sub)
                )
            }

            // 6015 is handled only in the Ginger table. The other device tables send it to their
            // own fallbacks.
            code == 6015 -> { //打印机未连接
                ErrorTitle(
                    getStrings(R.string.offline_title),
                    methodContent = getStrings(R.string.ginger_offline_txt)
                )
            }

            // 2019 maps to the cartridge_Failure pair here. Lambic has no branch for it, so there
            // it falls back to the common text.
            code == 2019 -> { //两个笔夹故障： 标题：墨盒发生故障 文描：“请卸下并检查墨盒，安装新墨盒或尝试其他墨盒”
                ErrorTitle(
                    getStrings(R.string.cartridge_Failure_sub),
                    methodContent = getStrings(R.string.cartridge_Failure_txt)
                )
            }
            // Low-ink codes fill verylow_tips_txt. 2020 gives color 1, 2021 gives color 2, and
            // 2022 gives pen_bw_color_txt, all under the very_low_tiltle title.
            code in 2020..2022 -> { //墨量很少： 标题：墨量很少 文描：墨量很少 ，墨盒J
                ErrorTitle(
                    getStrings(R.string.very_low_tiltle),
                    methodContent = when (code) {
                        2020 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.verylow_tips_txt
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2021 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.verylow_tips_txt
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.verylow_tips_txt
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // Only 7001 matches, and calibrationre_title is used as both title and content. Codes
            // 7002..7022, which Apricot and Rosemary group together, fall to the lambic fallback
            // here.
            code == 7001 -> {//打印机需要重新校准
                ErrorTitle(
                    getStrings(R.string.calibrationre_title),
                    methodContent = getStrings(R.string.calibrationre_title)
                )
            }
            else -> {
                // This is reached by every code not listed above, including codes that other
                // device tables handle, such as 1 or 2401.
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_common),
                    getStrings(R.string.lambic_error_content_common)
                )
            }
        }
    }

    /**
     * 获取大杯子error信息
     */
    private fun getLagerErrorTile(code: Int): ErrorTitle {
        // Lager table: single codes and ranges, each mapped to a lager_* resource pair. Code 3 has
        // no branch here, so it reaches the lager common fallback. The Martell table has the same
        // layout plus a branch for 3.
        return when {
            code == 1 -> {
                ErrorTitle(
                    getStrings(R.string.lager_error_title_1),
                    getStrings(R.string.lager_error_content_1)
                )
            }
            // 2 and 4 share one resource pair through a logical or. For example, both 2 and 4
            // produce the lager_error_title_2_4 text.
            code == 2 || code == 4 -> {//纸张的左右边框检测传感器错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2_4),
                    getStrings(R.string.lager_error_content_2_4)
                )
            }
            // The paper-feed group 2401, 2402, 2403, 2405 and 2410 is listed code by code. Codes
            // between them, such as 2404, go to the fallback.
            code == 2401 -> {
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2401),
                    getStrings(R.string.lager_error_content_2401)
                )
            }
            code == 2402 -> {//送纸错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2402),
                    getStrings(R.string.lager_error_content_2402)
                )
            }
            code == 2403 -> {//无纸或取纸错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2403),
                    getStrings(R.string.lager_error_content_2403)
                )
            }
            code == 2405 -> {//顶纸错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2405),
                    getStrings(R.string.lager_error_content_2405)
                )
            }

            // 2410 has its own resources, separate from 2405, even though both carry the same
            // inline label.
            code == 2410 -> {//顶纸错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_2410),
                    getStrings(R.string.lager_error_content_2410)
                )
            }
            // Twenty codes, 3101 through 3120, share the maintenance-box-full pair.
            code in 3101..3120 -> {//维护箱已满
                ErrorTitle(
                    getStrings(R.string.lager_error_title_3101_3120),
                    getStrings(R.string.lager_error_content_3101_3120)
                )
            }
            // 5401 and 5402 are separate branches. 5403 is handled together with the range two
            // branches below.
            code == 5401 -> {//不能进纸
                ErrorTitle(
                    getStrings(R.string.lager_error_title_5401),
                    getStrings(R.string.lager_error_content_5401)
                )
            }
            code == 5402 -> {//位图数据错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_5402),
                    getStrings(R.string.lager_error_content_5402)
                )
            }
            // This matches 5403 or any of 5406..5409. 5404 and 5405 match neither test and show
            // the lager common text. The title resource is named 5403_5409 and the content
            // resource 5406_5409.
            code == 5403 || code in 5406..5409 -> {//错误卡纸
                ErrorTitle(
                    getStrings(R.string.lager_error_title_5403_5409),
                    getStrings(R.string.lager_error_content_5406_5409)
                )
            }
            // Maintenance-box install error, 5501, as a fixed pair.
            code == 5501 -> {//维护箱安装错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_5501),
                    getStrings(R.string.lager_error_content_5501)
                )
            }
            // 6001, 6002 and 6003 share one system-error pair.
            code in 6001..6003 -> {//系统错误
                ErrorTitle(
                    getStrings(R.string.lager_error_title_6001_6003),
                    getStrings(R.string.lager_error_content_6001_6003)
                )
            }
            else -> {
                // Any other code, including negatives and zero, gets the lager common pair.
                ErrorTitle(
                    getStrings(R.string.lager_error_title_common),
                    getStrings(R.string.lager_error_content_common)
                )
            }
        }
    }

    /**
     * 获取兰比克error信息
     */
    private fun getLambicErrorTile(code: Int): ErrorTitle {
        // Unlike the other tables, this when has a subject, so each branch is a value or
        // membership test on code. The first branch uses membership in a three-element list: only
        // -2, 3101 and 3104 match it. Any other 31xx code, such as 3102 or 3110, goes to the
        // lambic common fallback, even though the resources carry the suffix 3101_3110.
        return when (code) {
            in listOf(-2, 3101, 3104) -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_3101_3110),
                    getStrings(R.string.lambic_error_content_3101_3110)
                )
            }
            // Single cartridge code 2004, with no color formatting in this table.
            2004 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_2004),
                    getStrings(R.string.lambic_error_content_2004)
                )
            }
            // Paper codes 2401, 2407 and 2410 are each matched exactly. 2402 to 2406 and 2408 to
            // 2409 fall to the fallback.
            2401 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_2401),
                    getStrings(R.string.lambic_error_content_2401)
                )
            }
            2407 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_2407),
                    getStrings(R.string.lambic_error_content_2407)
                )
            }
            2410 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_2410),
                    getStrings(R.string.lambic_error_content_2410)
                )
            }
            // 5401 and 5403 are handled, and 5402 is not, so 5402 shows the common text on this
            // device.
            5401 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_5401),
                    getStrings(R.string.lambic_error_content_5401)
                )
            }

            5403 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_5403),
                    getStrings(R.string.lambic_error_content_5403)
                )
            }
            // 5501, with its lambic-specific resource pair.
            5501 -> {
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_5501),
                    getStrings(R.string.lambic_error_content_5501)
                )
            }
            else -> {
                // This shared lambic common pair is also the fallback that the Ginger table uses.
                ErrorTitle(
                    getStrings(R.string.lambic_error_title_common),
                    getStrings(R.string.lambic_error_content_common)
                )
            }
        }
    }

    /**
     * 获取马泰尔error信息
     */
    private fun getMartellErrorTile(code: Int): ErrorTitle {
        // Martell table: the same conditions in the same order as the Lager table, plus a branch
        // for code 3, each mapped to martell_* resources. A change to one of the two tables does
        // not carry over to the other.
        return when {
            code == 1 -> {
                ErrorTitle(
                    getStrings(R.string.martell_error_title_1),
                    getStrings(R.string.martell_error_content_1)
                )
            }
            // 2 and 4 share the martell_error_title_2_4 pair.
            code == 2 || code == 4 -> {//纸张的左右边框检测传感器错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2_4),
                    getStrings(R.string.martell_error_content_2_4)
                )
            }
            // Code 3 is listed in the Martell table but not in the Lager one, so on Lager devices
            // it shows the common text instead.
            code == 3 -> {
                ErrorTitle(
                    getStrings(R.string.martell_error_title_3),
                    getStrings(R.string.martell_error_content_3)
                )
            }
            code == 2401 -> {
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2401),
                    getStrings(R.string.martell_error_content_2401)
                )
            }
            code == 2402 -> {//送纸错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2402),
                    getStrings(R.string.martell_error_content_2402)
                )
            }
            code == 2403 -> {//无纸或取纸错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2403),
                    getStrings(R.string.martell_error_content_2403)
                )
            }
            code == 2405 -> {//顶纸错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2405),
                    getStrings(R.string.martell_error_content_2405)
                )
            }

            code == 2410 -> {//顶纸错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_2410),
                    getStrings(R.string.martell_error_content_2410)
                )
            }
            // The twenty codes 3101..3120 share one maintenance-box-full pair.
            code in 3101..3120 -> {//维护箱已满
                ErrorTitle(
                    getStrings(R.string.martell_error_title_3101_3120),
                    getStrings(R.string.martell_error_content_3101_3120)
                )
            }
            code == 5401 -> {//不能进纸
                ErrorTitle(
                    getStrings(R.string.martell_error_title_5401),
                    getStrings(R.string.martell_error_content_5401)
                )
            }
            code == 5402 -> {//位图数据错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_5402),
                    getStrings(R.string.martell_error_content_5402)
                )
            }
            // This matches 5403 or 5406..5409, so 5404 and 5405 fall to the martell common pair.
            // The resource ids are used exactly as named.
            code == 5403 || code in 5406..5409 -> {//错误卡纸
                ErrorTitle(
                    getStrings(R.string.martell_error_title_54403_5409),
                    getStrings(R.string.martell_error_content_5403_5409)
                )
            }
            code == 5501 -> {//维护箱安装错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_5501),
                    getStrings(R.string.martell_error_content_5501)
                )
            }
            // 6001 through 6003 share the martell system-error pair.
            code in 6001..6003 -> {//系统错误
                ErrorTitle(
                    getStrings(R.string.martell_error_title_6001_6003),
                    getStrings(R.string.martell_error_content_6001_6003)
                )
            }
            else -> {
                // The martell common pair catches every other code.
                ErrorTitle(
                    getStrings(R.string.martell_error_title_common),
                    getStrings(R.string.martell_error_content_common)
                )
            }
        }
    }

    /**
     * Rosemary table: it mostly reuses apricot title and content resources, but the head and
     * cartridge templates come from rosemary_* resources. Where Apricot joins the two head colors,
     * this table passes the single resource pen_bw_color_txt. The ink colors are passed as string
     * literals, and its fallback is rosemary_unenumerated.
     */
    private fun getRosemaryErrorTile(code: Int): ErrorTitle {
        return when {
            code == 1 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_1),
                    getStrings(R.string.apricot_error_content_1)
                )
            }
            // 2 and 4 both show the apricot code-2 pair. On the Apricot table, 4 has its own
            // apricot_error_title_4 pair.
            code == 2 || code == 4 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2),
                    getStrings(R.string.apricot_error_content_2)
                )
            }

            code == 3 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_3),
                    getStrings(R.string.apricot_error_content_3)
                )
            }
            // The apricot calibration title is combined with the
            // rosemary_error_sub_content_2007_2009 template. 2007 gives color 1, 2008 gives color
            // 2, and 2009 gives pen_bw_color_txt.
            code in 2007..2009 -> { // 打印头校准error
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2007_2009),
                    when (code) {
                        2007 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_sub_content_2007_2009
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2008 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_sub_content_2007_2009
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_sub_content_2007_2009
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // Overheat codes use the rosemary_error_content_2010_2012 template under the apricot
            // 2010_2012 title, with the same three-way color choice.
            code in 2010..2012 -> {//打印头温度过高
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2010_2012),
                    when (code) {
                        2010 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2010_2012
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2011 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2010_2012
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2010_2012
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }

            // 2006 is checked after the range branches, which is harmless because no range above
            // contains it. It pairs the apricot title with rosemary_error_content_2006.
            code == 2006 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2006),
                    getStrings(R.string.rosemary_error_content_2006)
                )
            }
            // 2013 gives color 1, 2014 gives color 2, and 2015 gives pen_bw_color_txt, all in the
            // rosemary_error_content_2013_2015 template.
            code in 2013..2015 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2013_2015),
                    when (code) {
                        2013 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.printer_head_color_1)
                            )

                        }
                        2014 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // This branch fills the same rosemary_error_content_2013_2015 template as the
            // head-error branch above. Only the apricot title for 2027_2029 tells the two apart;
            // for example, 2027 and 2013 give identical content.
            code in 2027..2029 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2027_2029),
                    when (code) {
                        2027 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.printer_head_color_1)
                            )

                        }
                        2028 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2013_2015
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // The Apricot table has no 2016..2018 branch. Here those codes get the apricot
            // 2013_2015 title with the rosemary_error_content_2016_2018 template.
            code in 2016..2018 -> {
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2013_2015),
                    when (code) {
                        2016 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2016_2018
                                ), getStrings(R.string.printer_head_color_1)
                            )
                        }
                        2017 -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2016_2018
                                ), getStrings(R.string.printer_head_color_2)
                            )
                        }
                        else -> {
                            java.lang.String.format(
                                getStrings(
                                    R.string.rosemary_error_content_2016_2018
                                ), getStrings(R.string.pen_bw_color_txt)
                            )
                        }
                    }
                )
            }
            // The grouping matches the Apricot table: 2030, 2033 and 2036 give color 1, and 2031,
            // 2034 and 2037 give color 2. For 2032, 2035 and 2038, this table uses
            // pen_bw_color_txt instead of joined names.
            code in 2030..2038 -> {//不到使用期
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2030_2038),
                    when (code) {
                        2030, 2033, 2036 -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.printer_head_color_1)
                        )
                        2031, 2034, 2037 -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.printer_head_color_2)
                        )
                        else -> String.format(
                            getStrings(R.string.printer_head_no_time),
                            getStrings(R.string.pen_bw_color_txt)
                        )
                    }
                )
            }
            // 2019 shows the same content resource as 2006 (rosemary_error_content_2006) under the
            // apricot 2019 title.
            code == 2019 -> {//状态返回字段包括BRERROR
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2019),
                    getStrings(R.string.rosemary_error_content_2006)
                )
            }
            // The color names are Chinese string literals, not resources, so they do not follow
            // the app language. The order also differs from the Apricot table: 2203 passes
            // "黑色、蓝绿色" with black first, where Apricot puts cyan first.
            code in 2201..2215 -> {//无墨水
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2201_2215),
                    when (code) {
                        // The single-ink codes 2201, 2202, 2205 and 2208 each pass one literal
                        // name.
                        2201 -> String.format(getStrings(R.string.printer_no_water), "黑色")
                        2202 -> String.format(getStrings(R.string.printer_no_water), "蓝绿色")
                        2203 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、蓝绿色"
                        )
                        2204 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "洋红、蓝绿色"
                        )
                        2205 -> String.format(getStrings(R.string.printer_no_water), "洋红色")
                        2206 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、洋红色"
                        )
                        2207 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、蓝绿、洋红色"
                        )
                        2208 -> String.format(getStrings(R.string.printer_no_water), "黄色")
                        2209 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、黄色"
                        )
                        2210 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "蓝绿、黄色"
                        )
                        2211 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、蓝绿、黄色"
                        )
                        2212 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "洋红、黄色"
                        )
                        2213 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、洋红、黄色"
                        )
                        2214 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "蓝绿、洋红、黄色"
                        )
                        // 2215 passes all four literal names in one string.
                        2215 -> String.format(
                            getStrings(R.string.printer_no_water),
                            "黑色、洋红、黄色、蓝绿色"
                        )
                        else -> String.format(getStrings(R.string.printer_no_water))
                    }
                )
            }
            // 2301 uses the apricot 2301 resource pair unchanged.
            code == 2301 -> {//状态返回字段包括BRERROR
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2301),
                    getStrings(R.string.apricot_error_content_2301)
                )
            }
            // The ink-low range comes after 2201..2215 in this table. The ranges do not overlap,
            // so their order does not affect results. This branch uses the same literal color
            // strings per offset as the no-ink branch, so 2103 and 2203 name the same inks.
            code in 2101..2115 -> {//墨水余量
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_2101_2115),
                    when (code) {
                        // 2101 passes "黑色" as the only format argument.
                        2101 -> String.format(getStrings(R.string.printer_water_low_content), "黑色")
                        2102 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "蓝绿色"
                        )
                        2103 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、蓝绿色"
                        )
                        2104 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "洋红、蓝绿色"
                        )
                        2105 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "洋红色"
                        )
                        2106 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、洋红色"
                        )
                        2107 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、蓝绿、洋红色"
                        )
                        2108 -> String.format(getStrings(R.string.printer_water_low_content), "黄色")
                        2109 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、黄色"
                        )
                        2110 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "蓝绿、黄色"
                        )
                        2111 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、蓝绿、黄色"
                        )
                        2112 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "洋红、黄色"
                        )
                        2113 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、洋红、黄色"
                        )
                        2114 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "蓝绿、洋红、黄色"
                        )
                        2115 -> String.format(
                            getStrings(R.string.printer_water_low_content),
                            "黑色、洋红、黄色、蓝绿色"
                        )
                        else -> String.format(getStrings(R.string.printer_water_low_content))
                    }
                )
            }

            // From here down, the paper, carriage, system and maintenance branches copy the
            // Apricot table's conditions and resources one for one.
            code in 5301..5303 -> {//使用背面齿轮打印，卡纸。维修指导：由于使用背面齿轮时，用纸没有完全进入打印通道，造成卡纸。
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_55301_5303),
                    getStrings(R.string.apricot_error_content_5301_5303)
                )
            }
            code == 5304 -> {//纸张尺寸不对
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5304),
                    getStrings(R.string.apricot_error_content_5304)
                )
            }
            // 5401 to 5404 are matched exactly, and 5405 goes to the rosemary fallback.
            code == 5401 -> {//无纸或者取纸错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5401),
                    getStrings(R.string.apricot_error_content_5401)
                )
            }
            code == 5402 -> {//位图过大导致打印异常
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5402),
                    getStrings(R.string.apricot_error_content_5402)
                )
            }
            code == 5403 -> {//卡纸
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5403),
                    getStrings(R.string.apricot_error_content_5403)
                )
            }
            code == 5404 -> {//重复送纸
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5404),
                    getStrings(R.string.apricot_error_content_5404)
                )
            }
            code == 5502 -> {//出纸盖打开
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5502),
                    getStrings(R.string.apricot_error_content_5502)
                )
            }
            code == 5601 -> {//小车错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5601),
                    getStrings(R.string.apricot_error_content_5601)
                )
            }
            code in 5602..5603 -> {//小车卡住了
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_5602_5603),
                    getStrings(R.string.apricot_error_content_5602_5603)
                )
            }
            // As in the Apricot table, 6001 and 6002 produce identical text from the 6001_6002
            // resources.
            code == 6001 -> {//USB错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_6001_6002),
                    getStrings(R.string.apricot_error_content_6001_6002)
                )
            }
            code == 6002 -> {//主板错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_6001_6002),
                    getStrings(R.string.apricot_error_content_6001_6002)
                )
            }
            // 7001 through 7022 share the apricot 7001_7002 pair.
            code in 7001..7022 -> {//卡纸/维护错误
                ErrorTitle(
                    getStrings(R.string.apricot_error_title_7001_7002),
                    getStrings(R.string.apricot_error_content_7001_7002)
                )
            }
            else -> {
                // Any unlisted code gets rosemary_unenumerated as both title and content, not the
                // apricot common pair.
                ErrorTitle(
                    getStrings(R.string.rosemary_unenumerated),
                    getStrings(R.string.rosemary_unenumerated)
                )
            }
        }
    }

}
