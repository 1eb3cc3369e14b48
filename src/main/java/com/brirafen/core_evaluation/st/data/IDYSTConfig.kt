package com.brirafen.core_evaluation.st.data

/**
 * word_count is stored apart from words, so callers must keep it equal to words.size; nothing here
 * checks that.
 */
data class IDYSTConfig(
    val refText: String, // 识别评测文本   格式:4bf2 @text=你好世界/今明天/法律@text=我不知道/冰箱/理工 @text=深圳市腾讯计算机系统有限公司/靠 | 4bf2 @text=你好世界/今明天/法律 @text=我不知道/冰箱/理工 @text=深圳市腾讯计算机系统有限公司/靠
    val st_core_type: String? = null, // 静态实例: IDYCoreType.SENT_ENGCN_WORD

    val word_count: Int, // words的长度
    val words: List<String>, // 分词,手动分词需填入,如果为longCn,longEn并没有分词,需要填入

    val customized_lexicon: Map<String, List<Any>>? = null, // 自定义词库
    var customized_pron: Map<String, Any>? = null, // 自定义发音
    val refPinyin: String? = null, // 参考拼音 增加参考拼音,参考拼音必须与分词结果一致
    val dict_type: String? = null, // 该标识位输入纯数字,即数字的识别率会高于文字,参考IDYDICTType.TYPE_NUMBER

    )
