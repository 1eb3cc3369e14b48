package com.brirafen.common.bean

/**
 * 描述： 学习营任务结束显示弹窗信息汇总
 */
data class StudyCampTaskDialogInfo(
        val current_process: Int? = 0,//奖励进度
        val behavior: String? = null,//触发行为 站内信："activation_camp":参与训练营;"receipt":收取快递;"send_parcel":寄件;"recharge":充值特权;
        val reward_list: List<StudyCampDialogDetail>? = null//任务奖励信息列表
)
