/*
 * Converts between phonetic notations: ASCII pinyin with tone digits to tone-marked pinyin, IPA
 * symbols to CMU-style phone labels, and labels between two CMU sets called xs and st. The only
 * state is the lazily built rawMap and alphaMap, and the CMU conversion maps are rebuilt on every
 * call. xsToStCMU chains xsToStCMUMap and stCMUMap, first renaming a label and then splitting
 * compound labels into single phones. isEnglishWord is a separate check for input made only of
 * ASCII letters.
 */
package com.brirafen.core_evaluation.st

class EvaluationUtil {
    companion object {
        /**
         * Keys are a pinyin final plus a tone digit 1–4, with v standing for ü, and values carry
         * the tone mark. mutableMapOf keeps insertion order, and convertRawWord relies on it:
         * longer finals such as ang1 come before an1 and a1, so zhang1 matches ang1 and becomes
         * zhāng instead of being caught by a shorter key. The keys ve, vn and v have no digit and
         * only restore the ü.
         */
        private val rawMap: MutableMap<String, String> by lazy {
            mutableMapOf<String, String>().apply {
                put("ang1", "āng")
                put("ang2", "áng")
                put("ang3", "ǎng")
                put("ang4", "àng")
                put("eng1", "ēng")
                put("eng2", "éng")
                put("eng3", "ěng")
                put("eng4", "èng")
                put("ing1", "īng")
                put("ing2", "íng")
                put("ing3", "ǐng")
                put("ing4", "ìng")
                put("ong1", "ōng")
                put("ong2", "óng")
                put("ong3", "ǒng")
                put("ong4", "òng")
                put("ai1", "āi")
                put("ai2", "ái")
                put("ai3", "ǎi")
                put("ai4", "ài")
                put("ei1", "ēi")
                put("ei2", "éi")
                put("ei3", "ěi")
                put("ei4", "èi")
                put("ui1", "uī")
                put("ui2", "uí")
                put("ui3", "uǐ")
                put("ui4", "uì")
                put("ao1", "āo")
                put("ao2", "áo")
                put("ao3", "ǎo")
                put("ao4", "ào")
                put("ou1", "ōu")
                put("ou2", "óu")
                put("ou3", "ǒu")
                put("ou4", "òu")
                put("iu1", "iū")
                put("iu2", "iú")
                put("iu3", "iǔ")
                put("iu4", "iù")
                put("ie1", "iē")
                put("ie2", "ié")
                put("ie3", "iě")
                put("ie4", "iè")
                put("ve1", "üē")
                put("ve2", "üé")
                put("ve3", "üě")
                put("ve4", "üè")
                put("ve", "üe")
                put("er1", "ēr")
                put("er2", "ér")
                put("er3", "ěr")
                put("er4", "èr")
                put("an1", "ān")
                put("an2", "án")
                put("an3", "ǎn")
                put("an4", "àn")
                put("en1", "ēn")
                put("en2", "én")
                put("en3", "ěn")
                put("en4", "èn")
                put("in1", "īn")
                put("in2", "ín")
                put("in3", "ǐn")
                put("in4", "ìn")
                put("un1", "ūn")
                put("un2", "ún")
                put("un3", "ǔn")
                put("un4", "ùn")
                put("vn1", "ǖn")
                put("vn2", "ǘn")
                put("vn3", "ǚn")
                put("vn4", "ǜn")
                put("vn", "ün")
                put("a1", "ā")
                put("a2", "á")
                put("a3", "ǎ")
                put("a4", "à")
                put("o1", "ō")
                put("o2", "ó")
                put("o3", "ǒ")
                put("o4", "ò")
                put("e1", "ē")
                put("e2", "é")
                put("e3", "ě")
                put("e4", "è")
                put("i1", "ī")
                put("i2", "í")
                put("i3", "ǐ")
                put("i4", "ì")
                put("u1", "ū")
                put("u2", "ú")
                put("u3", "ǔ")
                put("u4", "ù")
                put("v1", "ǖ")
                put("v2", "ǘ")
                put("v3", "ǚ")
                put("v4", "ǜ")
                put("v", "ü")
            }
        }

        /**
         * Maps one IPA symbol or symbol cluster to a lowercase CMU-style label. Lookups are exact,
         * so diphthongs such as eɪ (ey) and affricates such as tʃ (ch) need their own entries
         * rather than being built from their parts. Several keys share a value: ɛə and eə both
         * give ar, and ɚ and ər both give axr.
         */
        private val alphaMap: MutableMap<String, String> by lazy {
            mutableMapOf<String, String>().apply {
                // 元音
                put("\u026A", "ih")
                put("\u0259", "ax")
                put("\u0252", "oo")
                put("\u028A", "uh")
                put("\u028C", "ah")
                put("e", "eh")
                put("\u00E6", "ae")
                put("i", "iy")
                put("\u025C", "er")
                put("\u0254", "ao")
                put("u", "uw")
                put("\u0251", "aa")
                put("e\u026A", "ey")
                put("a\u026A", "ay")
                put("\u0254\u026A", "oy")
                put("a\u028A", "aw")
                put("\u0259\u028A", "ow")
                put("\u026A\u0259", "ir")
                put("\u025B\u0259", "ar")
                put("e\u0259", "ar")
                put("\u028A\u0259", "ur")
                //p
                put("p", "p")
                //b
                put("b", "b")
                //t
                put("t", "t")
                //d
                put("d", "d")
                //k
                put("k", "k")
                //g
                put("g", "g")
                //f
                put("f", "f")
                //v
                put("v", "v")
                //θ
                put("\u03B8", "th")
                //ð
                put("\u00F0", "dh")
                //s
                put("s", "s")
                //z
                put("z", "z")
                //ʃ
                put("\u0283", "sh")
                //ʒ
                put("\u0292", "zh")
                //tʃ
                put("t\u0283", "ch")
                //dʒ
                put("d\u0292", "jh")
                //h
                put("h", "hh")
                //m
                put("m", "m")
                put("mb", "m")
                //n
                put("n", "n")
                put("nb", "nb")
                //ŋ
                put("\u014B", "ng")
                //l
                put("l", "l")
                //r
                put("r", "r")
                //j
                put("j", "y")
                //w
                put("w", "w")
                put("dr", "dr")
                put("dz", "dz")
                put("tr", "tr")
                put("ts", "ts")
                put("\u025A", "axr")
                put("\u0259r", "axr")
                //ɛ
                put("\u025B", "eh")
                //i:
                put("i\u02D0", "iy")
                //ɝ
                put("\u025D", "er")
                //ɔː
                put("\u0254\u02D0", "ao")
                //u:
                put("u\u02D0", "uw")
                //获取cmu音值oʊ
                put("oʊ", "ow")
                put("o", "ow")
            }
        }

        /**
         * Applies only the first rawMap key found in content, in map order. It replaces every
         * occurrence of that key and returns at once, and text with no matching key comes back
         * unchanged. So hao3 becomes hǎo, but ni3hao3 gives ni3hǎo, because ao3 is met before i3.
         */
        fun convertRawWord(content: String): String {
            var c = content
            rawMap.keys.forEach {
                if (content.contains(it)) {
                    c = content.replace(it, rawMap[it]!!)
                    return c
                }

            }
            return c
        }

        /**
         * The regex must match the whole string, so only non-empty runs of ASCII letters pass.
         * Null, empty, spaces, digits, apostrophes as in don't, and accented letters all give
         * false.
         */
        fun isEnglishWord(str: String?): Boolean {
            if (str.isNullOrEmpty()) return false
            // 正则表达式，匹配英文单词
            val regex = "[a-zA-Z]+"
            return Regex(regex).matches(str)
        }

        //复合音拆分为单音的映射关系
        fun stCMUMap() = mapOf(
            "dz" to arrayOf("d", "z"),
            "dr" to arrayOf("d", "r"),
            "ts" to arrayOf("t", "s"),
            "tr" to arrayOf("t", "r"),

            "uhax" to arrayOf("uh", "ax"),
            "ehax" to arrayOf("eh", "ax"),
            "ihax" to arrayOf("ih", "ax"),
        )

        //st cmu 到 xs cmu 的映射关系
        fun stToXsCMUMap(): Map<String, String> {
            // Built fresh on each call, this map is the exact inverse of xsToStCMUMap and turns
            // the st compound labels back into xs names, e.g. ihax to ir.
            return mutableMapOf<String, String>().apply {
                put("ihax", "ir")
                put("oh", "oo")
                put("ehax", "ar")
                put("uhax", "ur")
            }
        }

        //xs cmu 转换为 st cmu
        fun xsToStCMU(cmu: String): Array<String> {
            //是否需要新老cmu映射
            var cmu1 = cmu.lowercase()
            // Input is lowercased first because every key is lowercase. For example, IR becomes
            // ir, is renamed ihax, and is then split into ih and ax. OO becomes oh and, having no
            // split entry, comes back as the single label oh.
            if (xsToStCMUMap().containsKey(cmu1)) {
                cmu1 = xsToStCMUMap()[cmu1]!!
            }
            // Compound labels such as ts or dr split into single phones here, whether they arrived
            // directly or through the rename above.
            if (stCMUMap().containsKey(cmu1)) {
                return stCMUMap()[cmu1]!!
            }
            // Anything neither renamed nor split comes back as a one-element array holding the
            // lowercased label, e.g. AA gives [aa].
            return arrayOf(cmu1)
        }

        //xs cmu 到 st cmu 的映射关系
        fun xsToStCMUMap(): Map<String, String> {
            // Keys are lowercase, so xsToStCMU lowercases its input before looking a label up
            // here.
            return mutableMapOf<String, String>().apply {
                //ir->ihax
                put("ir", "ihax")
                put("oo", "oh")
                put("ar", "ehax")
                put("ur", "uhax")
            }
        }

        /**
         * Returns null for any symbol not in alphaMap, including strings made of several known
         * symbols, since no splitting is attempted.
         */
        fun getCmuValue(key: String) = alphaMap[key]

    }
}
