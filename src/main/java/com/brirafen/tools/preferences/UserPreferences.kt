/*
 * Stores the user's location, login and grade settings as delegated properties on an MMKV store
 * with ID user_info. The city helpers choose a display city and build a URL-encoded
 * province_city_id string, and the grade getters fall back to third-grade defaults based on the
 * semester when no grade was saved.
 */
package com.brirafen.tools.preferences

import com.brirafen.tools.data.UserInfoBean
import com.brirafen.tools.preferences.bean.GradeBean
import com.brirafen.tools.utils.DateUtil
import com.tencent.mmkv.MMKV
import java.net.URLEncoder

object UserPreferences : BasePreference() {
    override val kv: MMKV = MMKV.mmkvWithID("user_info")

    //是否存储用户信息
    var saveUserInfoStatus: Boolean by preference(true)
    var addressUserInfoStatus: Boolean by preference(true)
    //获取Ip地址
    var ipProvince: String? by preference()
    var ipCity: String? by preference()
    var ipCityId: Int by preference(0)

    //用户选择的省市(特殊省市级使用城市)
    var userProvince: String? by preference()
    var userCity: String? by preference()
    var userCityId: Int by preference(0)

    //用户登录成功的用户信息
    var userInfo: UserInfoBean? by mmkvParcelable()

    //密码
    var userPassword: String? by preference()

    //手机号
    var loginPhoneNumber: String? by preference()

    //是否微信登录
    var lastIsWxLogin: Boolean by preference(false)

    //密码长度
    var passwordLength: Int by preference(8)
    var passwordHintMessage:String?by preference()

    //登录用户的IP
    var userIp: String?by preference()

    //年级
    @Deprecated("去除； 替换成 saveGradleInfo(),进行字段保存")
    var grade: GradeBean by mmkvParcelable(GradeBean())
    /**
     * These private fields are read only by the two getters below, which substitute defaults when
     * the stored value is null or empty.
     */
    private var gradleKey: String?by preference()
    private var gradleText: String?by preference()

    //=============================================================================================
    //获取城市信息
    fun getCity(province: String, city: String?): String? {
        // A non-empty city always wins; otherwise the province is returned only if it contains one
        // of four municipality names, e.g. ("北京市", null) gives "北京市", while another province gives
        // null.
        return if (!city.isNullOrEmpty()) {
            city
        } else {
            if (!(province.contains("北京") || province.contains("上海") || province.contains("天津") || province.contains(
                    "重庆"
                ))
            ) {
                null
            } else
                province
        }
    }

    //省_市_城市id 经URL编码
    fun getCityUaInfo(): String {
        // Through the string template, an unset province or city becomes the text "null" and the
        // id defaults to 0, so an empty store encodes "null_null_0".
        return URLEncoder.encode("${userProvince}_${userCity}_${userCityId}", "UTF-8")
    }

    //=============================================================================================
    /**
     * 年级编码,未保存时按当前学期取默认值
     */
    fun getGradleKeyText(): String {
        val semester = gradleKey
        // A missing or empty key gives "3b" when DateUtil.isNextSemester is true, else "3a".
        return if(semester.isNullOrEmpty()){
            if (DateUtil.isNextSemester) "3b" else "3a"
        }else semester
    }
    fun getGradleNameText(): String {
        val semester = gradleText
        // This uses the same fallback as the key getter, returning the grade name that matches
        // "3b" or "3a".
        return if(semester.isNullOrEmpty()){
            if (DateUtil.isNextSemester) "三年级下" else "三年级上"
        }else semester
    }
}
