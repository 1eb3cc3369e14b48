/*
 * Turns evaluation text plus an xs_core_type into settings for a speech-scoring engine. parse
 * picks a parser by type, which builds an IDYSTConfig holding the reference text, st core type,
 * words and word count, and optionally custom pronunciations, a dictionary or pinyin. parse then
 * pairs it with an IDYXSConfig of the raw inputs and passes both to creatRecordSetting, which asks
 * getStProvideType for "native" or "cloud". English text is read for bracketed tags like word(p:…)
 * first, and for slash phonetics only when no tag yields a custom map. The object keeps no fields.
 */
package com.brirafen.core_evaluation.st

import androidx.annotation.RequiresApi
import com.brirafen.core_evaluation.st.data.IDYEvalConfig
import com.brirafen.core_evaluation.st.data.IDYSTConfig
import com.brirafen.core_evaluation.st.data.IDYXSConfig
import com.brirafen.tools.utils.GsonUtil
import com.stkouyu.setting.RecordSetting

object DYSTParser {
  fun countEnWords(text: String): Int {
    return getEnWords(text).size
  }

    fun getEnWords(text: String?): List<String> {
        if (text == null || text.trim() == "") return emptyList()

        // The doubled backslashes make each bracket class also accept a literal backslash;
        // full-width brackets and colons are accepted alongside ASCII ones.
        val enPattern = "[a-zA-Z0-9\\\\/]+([\\\\(（]([^:：]+)[:：]([^)]+)[\\\\)）])?(?:'[a-zA-Z0-9]+)*".toRegex()
        val matches = enPattern.findAll(text)

        return matches.map { it.value }.toList()
    }

  /**
   * Chinese characters are not split apart, so "你好， 世界。" gives "你好" and "世界", and text without
   * spaces counts as one word.
   */
  fun getCNRawWords(text: String): List<String> {
    if (text.isBlank()) return emptyList()
    val cleaned = text.replace("[.,?!。，？！]".toRegex(),  "")
    return cleaned.split("\\s+".toRegex()).filter { it.isNotBlank() }
  }

  fun countCNRawWords(text: String): Int {
    return getCNRawWords(text).size
  }

    /**
     * Words are taken from the input before colons in the reference text become the length mark ː.
     */
    fun parseAlpha(input_text: String): IDYSTConfig {
        // 替换英文冒号(:)、中文冒号(：)为长音符号(ː)
        val pattern = Regex("[:：]")
        val enWords: List<String> = getEnWords(input_text)
        val replacedText = pattern.replace(input_text, "ː")

        val result = IDYSTConfig(replacedText, "sent.eval",  enWords.size,  enWords, dict_type = "IPA88")

        return result
    }

    /**
     * The reference text is left empty; the input, with ü written as v, is sent as refPinyin
     * instead.
     */
    fun parseCNRaw(input_text: String): IDYSTConfig {
        val words = getCNRawWords(input_text)
        val replacedText = input_text.replace("ü", "v")

        val result = IDYSTConfig("", "sent.eval.cn",  words.size,  words, refPinyin = replacedText)

        return result
    }

    /**
     * Words come from the raw input, but the 400-character threshold for cn.sent.score is measured
     * on the brace-converted text. cn.word.score picks word.eval.cn only for exactly one
     * space-separated group, so "你好" is scored at word level and "你 好" at sentence level. Any
     * other type gets para.eval.cn.
     */
    fun parseCn(input_text: String, xs_core_type: String): IDYSTConfig {
        // 括号内的字母数字转为花括号
        val refText = convertCnRefText(input_text)
        // 去除标点后按空格分割
        val words = getCNRawWords(input_text)
        var coreType: String
        if (xs_core_type == "cn.word.score") {
            if (words.size == 1) {
                coreType = "word.eval.cn"
            } else {
                coreType = "sent.eval.cn"
            }
        } else if (xs_core_type == "cn.sent.score") {
            if (refText.length < 400) {
                coreType = "sent.eval.cn"
            } else {
                coreType = "para.eval.cn"
            }
        } else {
            coreType = "para.eval.cn"
        }

        val result = IDYSTConfig(refText, coreType,  words.size,  words)
        return result
    }

    /**
     * Bracket tags are tried first. The cleaned text is reparsed for slash phonetics only when the
     * tags yield neither a custom lexicon nor custom pronunciations, so one config never mixes
     * both kinds.
     */
    fun parseEn(input_text: String, xs_core_type: String): IDYSTConfig {
        // 处理单词后括号标注的音标
        var midConfig: IDYSTConfig = parsePZPhoneticSymbol1(input_text)
        // 没有括号标注的音标时,按斜杠音标重新解析评估文本
        if (midConfig.customized_lexicon == null && midConfig.customized_pron == null) {
            val refText = midConfig.refText
            if (refText != null) {
                midConfig = parsePhoneticSymbol(refText)
            }
        }

        var words: List<String> = midConfig.words
        if (words.isEmpty()) {
            val refText: String = midConfig.refText ?: ""
            words = getEnWords(refText)
        }
        val words_number = words.size

        var coreType: String
        // en.sent.score switches to para.eval at 200 words, and en.pred.score is always para.eval.
        // Any other type, en.nsp.score included, gets word.eval for exactly one word and sent.eval
        // otherwise, so zero words give sent.eval.
        if (xs_core_type == "en.sent.score") {
            if (words_number < 200) {
                coreType = "sent.eval"
            } else {
                coreType = "para.eval"
            }
        } else if (xs_core_type == "en.pred.score") {
            coreType = "para.eval"
        } else {
            // en.word.score
            if (words_number == 1) {
                coreType = "word.eval"
            } else {
                coreType = "sent.eval"
            }
        }
        var result: IDYSTConfig? = null
        // With a custom map, the parser's own reference text and word_count are kept. Otherwise
        // the reference text is rebuilt from the original input and counted from the word list
        // chosen above.
        if (midConfig.customized_lexicon != null || midConfig.customized_pron != null) {
            result = IDYSTConfig(
                midConfig.refText ?: "",
                coreType,
                midConfig.word_count,
                words,
                midConfig.customized_lexicon,
                midConfig.customized_pron
            )
        } else {
            result = IDYSTConfig(convertEnRefText(input_text), coreType,  words_number,  words)
        }
        return result
    }

    @RequiresApi(24)
    fun parsePhoneticSymbol(input_text: String): IDYSTConfig {
        var tmpInput = input_text
        var country = "IPA88"
        // 1.1 除去开头的【UK】或【US】标记
        val prefixPattern = "^(\\s*【(UK|US)】\\s*)?".toRegex()
        // The optional prefix group matches an empty prefix on any input, so only group 2 shows
        // whether a marker was present, and the text is stripped only then.
        val prefixMatcher = prefixPattern.find(input_text)


        if (prefixMatcher != null) {
            val group2 = prefixMatcher.groups.get(2)?.value

            if (group2 != null) {
                // 说明是【UK】或者【US】
                if (group2 == "US") {
                    // 美式音标使用KK
                    country = "KK"
                }
                tmpInput = prefixPattern.replace(tmpInput, "")
            }
        }

        // 2.1 使用正则表达式 提取所有斜杠包围的音标
        val pattern = "(^|\\s)(/[^/]+/)(?=\\s|[,.]|$)".toRegex()

        val replacePattern = "[:：]".toRegex()

        // 2.2 获取参考文本的音标转化
        val pron: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
        // 定义元素计数器
        val elementCount: MutableMap<String?, Int?> = mutableMapOf<String?, Int?>()

        // A phonetic must follow the start of the text or whitespace, and must precede whitespace,
        // a comma, a period or the end, so "a/b/c" inside a word is not taken.
        val matches = pattern.findAll(tmpInput)
        for (match in matches) {
            var content = match.groupValues[2]
            content = content.substring(1, content.length - 1)

            val values: List<String> =  listOf<String>(replacePattern.replace(content, "ː"))

            // 更新计数器
            var count = elementCount.getOrDefault(match.groupValues[2], 0)!!
            count++
            elementCount.put(match.groupValues[2], count)

            // 生成带序号的键
            val uniqueKey = match.groupValues[2] + "@" + count

            // 将处理后的match添加到pron中
            pron.put(uniqueKey, values)
        }

        // The reference text keeps the phonetics. Words come from a copy in which each phonetic is
        // replaced by its leading whitespace, so phonetics are not counted as words.
        val cleanedText = convertEnRefText(tmpInput)
        // 分割文本为单词
        val enWords  = getEnWords(convertEnRefText(pattern.replace(tmpInput, "$1")))

        val result = IDYSTConfig(cleanedText, "",  enWords.size,  enWords, customized_pron = if (pron.isNotEmpty()) mapOf("type" to country,  "pron" to pron) else null)
        return result
    }

  // 解析单词后括号标注音标的评测文本
  fun parsePZPhoneticSymbol(inputText: String): IDYSTConfig {
      // 使用正则表达式 提取所有括号标注的音标
      val pattern =
        "(\\S+?)[\\\\(（]([^:：]+)[:：]([^)]+)[\\\\)）]".toRegex()
      val subpattern = "[:：]".toRegex()

    // 获取参考文本的音标转化
    val pron = mutableMapOf<String, List<Any>>()
    // 定义元素计数器
    val elementCount = mutableMapOf<String, Int>()
    // 是否为IPA音标标注,由第一个标注决定
    var isIPA: Boolean? = null

    // Each key is the lowercased word plus "@" and the number of tags seen on that word so far;
    // only tagged occurrences advance the count. The first tag's type fixes the format for all
    // tags. "p" (trimmed, any case) gives IPA strings, returned as IPA88 customized_pron. Any
    // other type gives CMU symbol lists, keeping symbols the map lacks, returned as
    // customized_lexicon.
    for (match in pattern.findAll(inputText)) {
      val groupValues = match.groupValues
      // 被标注的单词
      val content = groupValues[1].lowercase()
      val type = groupValues[2].trim().lowercase()
      val pas = groupValues[3]
      // 第一次匹配时确定isIPA
      if (isIPA == null) {
        isIPA = type == "p"
      }
      // 更新计数器
      elementCount.put(content, elementCount.getOrDefault(content, 0) + 1)

      val values: List<Any>
      if (isIPA == true) {
        // IPA
        values = listOf(subpattern.replace(pas, "ː"))
      } else {
        // 转换为CMU音标
        values = listOf(pas.split("\\s+".toRegex()).filter { it.length > 0 }.map { s ->
          EvaluationUtil.xsToStCMUMap()[s.lowercase()] ?: s
        })
      }
      // 生成带序号的键
      val uniqueKey = content + "@" + elementCount[content]!!
      // 将处理后的match添加到pron中
      pron.put(uniqueKey, values)
    }

    val cleanedText = convertEnRefText(inputText)
    // 分割文本为单词
    val enWords = getEnWords(cleanedText)

    if (pron.isNotEmpty()) {
      if (isIPA == true) {
        return IDYSTConfig(
          refText = cleanedText, word_count = enWords.size, words = enWords, customized_pron = mapOf(
            "type" to "IPA88",
            "pron" to pron
          )
        )
      }
      return IDYSTConfig(refText = cleanedText, word_count = enWords.size, words = enWords, customized_lexicon = pron)
    }
    return IDYSTConfig(refText = cleanedText, word_count = enWords.size, words = enWords)
  }

    /**
     * The variant parseEn uses. Tags are searched token by token, and the counter advances for
     * every token, tagged or not, so keys follow all occurrences of a spelling. In "Read it,
     * read(p:riːd)", the untagged "Read" counts as read 1 and the tag gets "read@2". Returned
     * words keep their tags attached, and the same first-tag rule picks IPA or CMU.
     */
    fun parsePZPhoneticSymbol1(inputText: String): IDYSTConfig {
        // 全角括号转为半角括号
        val inputText = inputText.replace("（", "(").replace("）", ")")
        // 使用正则表达式 提取所有括号标注的音标
        val pattern =
            "(\\S+?)[\\\\(（]([^:：]+)[:：]([^)]+)[\\\\)）]".toRegex()
        val subpattern = "[:：]".toRegex()
        val cleanedText: String = convertEnRefText(inputText)
        // 分割文本为单词
        val enWords = getEnWords(inputText)
        // 获取参考文本的音标转化
        val pron = mutableMapOf<String, List<Any>>()
        // 定义元素计数器
        val elementCount = mutableMapOf<String, Int>()

        // 是否为IPA音标标注,由第一个标注决定
        var isIPA: Boolean? = null
        if (pattern.containsMatchIn(inputText)) { // 整体含发音内容
            enWords.forEach { en ->
                // 一个单词是否有发音标注
                var hasTag = false
                val matches = pattern.findAll(en)
                matches.forEach { match ->
                    hasTag = true
                    // 第一次匹配时确定isIPA
                    if (isIPA == null) {
                        isIPA = (match.groupValues[2].trim().lowercase() == "p")
                    }
                    // 被标注的单词和音标

                    val content = match.groupValues[1].lowercase()
                    val pas = match.groupValues[3]
                    // 更新计数器

                    var count = elementCount.getOrDefault(content, 0)
                    count++
                    elementCount[content] = count
                    // 生成带序号的键
                    val uniqueKey = content + "@" + count

                    // Non-IPA symbols are expanded through EvaluationUtil.xsToStCMU and appended
                    // in order, so each value is a one-item list holding a symbol list.
                    val values: MutableList<Any> = mutableListOf()
                    // 处理音标
                    if (isIPA == true) {
                        // IPA
                        values.add(subpattern.replace(pas, "ː"))
                    } else {
                        // 转换为CMU音标
                        val tmp2 = mutableListOf<String>()
                        pas.split("\\s+".toRegex()).forEach { s ->
                            if (s.length > 0) {
                                val r = EvaluationUtil.xsToStCMU(s)
                                tmp2.addAll(r)
                            }
                        }
                        values.add(tmp2)
                    }
                    // 将处理后的match添加到pron中
                    pron.put(uniqueKey, values)
                }
                if (!hasTag) {
                    elementCount.put(en.lowercase(), elementCount.getOrDefault(en.lowercase(), 0) + 1) // 为了生成带序号的键,直接加1
                }
            }
        }

        if (pron.isNotEmpty()) {
            if (isIPA == true) {
                return IDYSTConfig(
                    refText = cleanedText,
                    word_count = enWords.size,
                    words = enWords,
                    customized_pron = mapOf("type" to "IPA88", "pron" to pron)
                )
            }
            return IDYSTConfig(
                refText = cleanedText,
                word_count = enWords.size,
                words = enWords,
                customized_lexicon = pron
            )
        }
        return IDYSTConfig(refText = cleanedText, word_count = enWords.size, words = enWords)
    }

    fun parseEnWord(input_text: String): IDYSTConfig {
        return parseEn(input_text, "en.word.score")
    }


    // 工具函数
    fun convertCnRefText(input_text: String): String {
        // "好(hao3)" becomes "好{hao3}"; brackets holding other characters, such as Chinese text,
        // are left as they are.
        return input_text.replace("[\\\\(（]([a-zA-Z0-9\\s]*)[\\\\)）]".toRegex(), "{$1}")
    }

    fun convertEnRefText(input_text: String): String {
        var result = input_text.replace("-+".toRegex(), " ")

        // Bracketed tags are removed only when an ASCII or full-width colon occurs somewhere in the text.
        if (result.contains(":") || result.contains("：")) {
            // Each bracket group, together with its surrounding whitespace, becomes one space, so
            // "read (p:riːd) it" and "read(p:riːd)it" both end up as "read it".
            result = result.replace("\\s*[\\\\(（][^)]+[\\\\)）]\\s*".toRegex(), " ")
        }

        result = result.replace("\\s+".toRegex(), " ").trim()
        return result
    }

  /**
   * Slack is 0.0 for the three Chinese st core types and -0.5 for all others, so the first
   * setSlack call is always overridden. Custom maps are sent as JSON strings built by GsonUtil.
   */
  fun creatRecordSetting(stConfig: IDYSTConfig, xsConfig: IDYXSConfig): RecordSetting {
    val setting = RecordSetting()
    setting.coreProvideType = getStProvideType(stConfig, xsConfig)
    setting.coreType = stConfig.st_core_type


    setting.audioType = "wav"
    setting.setNeedSoundIntensity(true)
    setting.sampleRate = 16000
    setting.channel = 1


    setting.setSlack(0.0)
    setting.setNeedRequestParamsInResult(true)
    setting.setNeedWordScoreInParagraph(true)

    if (stConfig.st_core_type == "word.eval.cn" || stConfig.st_core_type == "sent.eval.cn" || stConfig.st_core_type == "para.eval.cn"){

      setting.setSlack(0.0)
    }
    else {
      setting.setSlack(-0.5)
    }


    // 中文评测输出原始文本
    if (xsConfig.xs_core_type.startsWith("cn.")) {
      setting.output_rawtext = 1
    }

    if (stConfig.customized_lexicon != null) {
      setting.customized_lexicon  = GsonUtil.createGsonString(stConfig.customized_lexicon)
    }

    if (stConfig.customized_pron != null) {
      setting.customized_pron = GsonUtil.createGsonString(stConfig.customized_pron)
    }

    if (stConfig.refPinyin != null) {
      setting.refPinyin = stConfig.refPinyin
    }

    // A blank reference text is not set at all. This is the cn.raw.score case, whose text travels
    // as refPinyin instead.
    var refText = stConfig.refText
    if (refText != null && !refText.isBlank()) {
      refText = refText
    } else{
      refText = null
    }

    if (refText != null) {
      setting.refText = refText
    }

    // 未指定词典时英文评测默认使用CMU
    if (stConfig.dict_type?.let { setting.setDict_type(it) } == null && xsConfig.xs_core_type.startsWith("en.")) {
      // Reached when dict_type is null on an en.* type. A dict_type that is present, such as IPA88
      // from parseAlpha, is applied by the let inside the condition.
      setting.setDict_type("CMU")
    }


    return setting
  }

  /**
   * Any custom map or dict_type means "cloud", so en.alpha.score is always cloud. Otherwise
   * word.eval, sent.eval and the three Chinese types run "native", except under cn.raw.score.
   * para.eval and any other value go to "cloud", for example en.sent.score with 250 words.
   */
  fun getStProvideType(stConfig: IDYSTConfig, xsConfig: IDYXSConfig): String {
    // 云端功能
    val tags = stConfig.customized_pron != null || stConfig.customized_lexicon != null || stConfig.dict_type != null

    if (tags) {
      return "cloud"
    } else {
      if (stConfig.st_core_type == "word.eval" || stConfig.st_core_type == "sent.eval" ||
        ((stConfig.st_core_type == "word.eval.cn" || stConfig.st_core_type == "sent.eval.cn" || stConfig.st_core_type == "para.eval.cn") && (xsConfig.xs_core_type != "cn.raw.score"))
      ) {
        return "native"
      } else {
        return "cloud"
      }
    }
  }

  // 主要是解析文本
  fun parse(origin_eval_text: String, xs_core_type: String): IDYEvalConfig {
    // 评估config
    var stConfig: IDYSTConfig =  IDYSTConfig(
      refText = origin_eval_text,
      st_core_type = "word.eval",
      word_count = 1,
      words = listOf(origin_eval_text)
    )
    // Unknown types keep the default above, the whole text as a single word.eval word, and only
    // print a message.
    when (xs_core_type) {
      "en.sent.score" -> {
        stConfig = parseEn(origin_eval_text,  xs_core_type = xs_core_type)
      }

      "en.pred.score" -> {
        stConfig = parseEn(origin_eval_text,  xs_core_type = xs_core_type)
      }

      "en.nsp.score" -> {
        stConfig = parseEn(origin_eval_text,  xs_core_type = xs_core_type)
      }

      "en.word.score" -> {
        stConfig = parseEnWord(origin_eval_text)
      }

      "cn.sent.score" -> {
        stConfig = parseCn(origin_eval_text,  xs_core_type = xs_core_type)
      }

      "cn.word.score" -> {
        stConfig = parseCn(origin_eval_text, xs_core_type = xs_core_type)
      }

      "en.alpha.score" -> {
        stConfig = parseAlpha(origin_eval_text)
      }

      "cn.raw.score" -> {
        stConfig = parseCNRaw(origin_eval_text)
      }

      else -> {
        println("未定义的xs_core_type: $xs_core_type")
      }
    }

    // Holds the untouched original text and type; creatRecordSetting reads the type to decide
    // raw-text output and the CMU default.
    val xsConfig: IDYXSConfig = IDYXSConfig(origin_eval_text, xs_core_type)

    val res: IDYEvalConfig = IDYEvalConfig(
      st_config = stConfig,
      xs_config = xsConfig,
      st_record_setting = creatRecordSetting(stConfig, xsConfig)
    )

    return res
  }
}
