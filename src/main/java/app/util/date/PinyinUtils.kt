package app.util.date

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * Index letters of contact names: a Chinese character gives the first letter of its pinyin
 * ("张" -> "z"), a Latin letter or digit gives itself, anything else "#".
 */
object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** The index letter of the first character of text ("" for an empty text). */
    @JvmStatic
    fun getFirstLetter(text: String): String {
        val c = text.trim().firstOrNull() ?: return ""
        if (c.isLetterOrDigit() && c.code < 128) return c.toString()
        val pinyin = try {
            PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: Exception) {
            null
        }
        return pinyin?.firstOrNull()?.firstOrNull()?.toString() ?: "#"
    }
}
