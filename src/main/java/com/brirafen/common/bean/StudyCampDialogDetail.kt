package com.brirafen.common.bean

import com.google.gson.JsonObject

/**
 * 描述： 学习营任务结束显示弹窗信息
 */
data class StudyCampDialogDetail(
        val alert_type: Int?,//弹窗类型 0：任务完成 1：获得荣誉
        val title: String?,//弹窗标题
        val image_url: String?,//弹窗图片
        val behavior: String?,//触发行为 站内信："activation_camp":参与训练营;"receipt":收取快递;"send_parcel":寄件;"recharge":充值特权;
        val task_text: String?,//任务text，例如"已收取一个快递"
        val power_text: String?,//任务completed后，text，例如"有效期 xx-xx"
        val qrcode: String?,//毕业二维码
        val user_name: String?,//用户名
        val cer_number: String?,//证书编号
        val camp_name: String?,//营名称
        val book_name: String?,//教材名称
        val start_date: String?,//起始时间
        val end_date: String?,//结束时间
        val finish_date: String?,//毕业日期
        val button_list: List<ButtonItem>?,//底部按钮列表
        val action: JsonObject?,//点击弹窗，跳转后的行为
        val share_action: JsonObject?,//点击分享，毕业证书分享行为action
        val qrcode_image: String?,//二维码图片
        val company_name: String,//公司名称
        val cer_bg: String?,// 证书背景图
        val app_name: String?// app名称
) {
    /**
     * Every field is nullable, so a button may have text, an image, both or neither, and may have
     * no action.
     */
    data class ButtonItem(//底部按钮
            val title: String?,//按钮文案
            val title_image: String?,//按钮图片
            val action: JsonObject?//底部按钮触发行为
    )

    /**
     * Codes for alert_type. Its field comment lists only 0 and 1. Values 2 and 3 widen that set,
     * so any switch on alert_type needs cases for them.
     */
    companion object {
        const val DIALOG_TASK = 0
        const val DIALOG_MEDAL = 1
        const val DIALOG_GRADUATION = 2
        const val DIALOG_PUNCH = 3//学习营打卡
    }
}
