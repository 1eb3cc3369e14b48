package com.gallanor.common_config.service.jiyin

/**
 * 自写H5内容
 */
enum class WebPage {
    /**
     * 教育优惠
     */
    Education,

    /**
     * 学习工作
     */
    Work,

    /**
     * 常见问题
     */
    Problems,

    /**
     * 打印机产品手册
     */
    ProductManual,

    /**
     * 购买耗材
     */
    BuyConsumables
}
