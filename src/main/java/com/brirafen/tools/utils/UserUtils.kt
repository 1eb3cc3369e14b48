/*
 * Caches the signed-in user's record in memory, loading it lazily from UserPreferences, and
 * derives login state and profile fields from it. getUserInfo fills the cache on first read, and
 * loginSuccess and logout update the cache and preferences together so later reads see the new
 * state. Most profile getters return an empty string, false or -1 when there is no record.
 */
package com.brirafen.tools.utils

import com.brirafen.tools.data.UserInfoBean
import com.brirafen.tools.preferences.UserPreferences

object UserUtils {
    private var userInfo: UserInfoBean? = null

    @JvmStatic
    fun getUserInfo(): UserInfoBean? {
        // Only a null cache triggers a load, so while no record is stored, every call reads
        // preferences again.
        if (userInfo == null) {
            userInfo = UserPreferences.userInfo
        }
        return userInfo
    }

    @JvmStatic
    fun isLogin(): Boolean {
        return loginStateToInt != 0
    }

    /**
     * Maps status "login" to 1, "tourist" to 2, and anything else, including a missing record, to
     * 0. As a result, isLogin counts tourists as logged in and isRealLogin does not.
     */
    private val loginStateToInt: Int
        get() {
            val loginState = loginState
            return if ("login" == loginState) {
                1
            } else if ("tourist" == loginState) {
                2
            } else {
                0
            }
        }

    @get:JvmStatic
    val loginStatusTag: String
        get() {
            val loginState = loginState
            return if ("login" == loginState) {
                "login_true"
            } else if ("tourist" == loginState) {
                "login_yk"
            } else {
                "login_false"
            }
        }

    @get:JvmStatic
    val loginStatusText: String
        get() {
            val loginState = loginState
            return if ("login" == loginState) {
                "已登录"
            } else if ("tourist" == loginState) {
                "游客登录"
            } else {
                "未登录"
            }
        }

    /**
     * Empty when there is no record or its status is null, so every status getter falls to its
     * logged-out branch.
     */
    private val loginState: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.status ?: ""
        }

    /**
     * 用户是否是会员
     */
    @JvmStatic
    fun isMember(): Boolean {
        val userInfoBean = getUserInfo() ?: return false
        return userInfoBean.is_member
    }

    /**
     * 用户是否是 VIP
     */
    @JvmStatic
    fun isVip(): Boolean {
        val userInfoBean = getUserInfo() ?: return false
        return userInfoBean.is_vip
    }

    @JvmStatic
    fun loginSuccess(userInfoBean: UserInfoBean) {
        userInfo = userInfoBean
        UserPreferences.loginPhoneNumber = userInfoBean.phonenum
        UserPreferences.userInfo = userInfoBean
    }

    @JvmStatic
    fun logout() {
        // Clearing the cache first makes the next getUserInfo go back to preferences instead of
        // returning the old record.
        userInfo = null
        UserPreferences.userInfo = null
        UserPreferences.kv.remove("userInfo")
    }

    @JvmStatic
    fun isRealLogin(): Boolean {
        return loginStateToInt == 1
    }

    @JvmStatic
    val userId: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.userid ?: ""
        }

    @JvmStatic
    val userIdToLong: Long
        get() {
            var id: Long
            try {
                val userInfoBean = getUserInfo()
                // A missing record or userid becomes "-1", and a non-numeric userid such as "abc"
                // throws NumberFormatException, which is caught below. Either way the result is
                // -1.
                id = (userInfoBean?.userid?.let { it } ?: "-1").toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                id = -1L
            }
            return id
        }

    @JvmStatic
    val expireTime: String
        get() = DateUtil.parseTimeString(getUserInfo()?.changetime).toString()

    @JvmStatic
    val sessionId: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.sessionid ?: ""
        }

    @JvmStatic
    val userNickName: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.nick_name ?: ""
        }

    /**
     * 用户手机号加* 。
     */
    @JvmStatic
    val userEncryptPhone: String
        get() = StringUtil.getPhoneWithSymbol(userPhone)

    @JvmStatic
    val userPhone: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.phonenum ?: ""
        }

    @JvmStatic
    val userRegTime: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.regtime ?: ""
        }

    @JvmStatic
    val userAvatar: String
        get() {
            val userInfoBean = getUserInfo() ?: return ""
            return userInfoBean.head_image ?: ""
        }
}
