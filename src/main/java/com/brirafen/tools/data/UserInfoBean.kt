/*
 * Holds a user account response as one Parcelable value: result code and messages, profile and
 * session fields, and membership flags and counters. isSuccess judges the response from retcode
 * alone, and retcode, tips, msg, description, status and head_image stay mutable after
 * construction.
 */
package com.brirafen.tools.data

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoBean(
    var retcode: String?,
    var tips: String?,
    var msg: String?,
    var description: String?,
    val certificationUrl: String?,
    var status: String?,
    val code_desc: String?,
    val userid: String?,
    val im_user: String?,
    val role: String?,
    val phonenum: String?,
    val login_time: String?,
    val changetime: String?,
    val sessionid: String?,
    val user_auth: String?,
    var head_image: String?,
    val nick_name: String?,
    val regtime: String?,
    val hw_unionid: String?,

    val is_member: Boolean = false,
    val is_vip:Boolean = false,
    val is_first_login: Boolean = false,
    val is_from_set_pwd: Boolean = false,
    val has_nickname: Boolean = false,
    val member_sales_page: String?, // 销售页

    val member_remaining_days: Int = 0, // 会员剩余天数
    val clickbook_remainings: Int = 0
) : Parcelable {



    /**
     * A null retcode becomes an empty string and yields false; otherwise the check ignores case,
     * so "SUCCESS" and "succeeded" pass while "ok" fails.
     */
    fun  isSuccess() = (retcode ?: "").lowercase(Locale.getDefault()).startsWith("succ")
}
