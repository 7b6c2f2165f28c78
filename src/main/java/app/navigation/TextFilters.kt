/*
 * Stateless String? lambdas for cleaning text, so they can be chained directly. Most map null to
 * null, while removeTextOrDefault and trimOrNone always return non-null text and fall back to "正文"
 * or "无" when the result is empty.
 */
package app.navigation

import android.text.TextUtils

/**
 * brToNewline rewrites <br> to <br/> first, so one replace turns both forms into newlines.
 * removeTextOrDefault("第一章", "第一章") yields "", which then becomes "正文".
 */
object TextFilters {

    /** 过滤空字符文本 */
    val trimIfNotBlank: (String?) -> String? = { text ->
        if (text != null && TextUtils.getTrimmedLength(text) != 0) text.trim() else null
    }

    /** 过滤空格符 Html 编码 */
    val nbspRemover: (String?) -> String? = { text ->
        text?.replace("&nbsp;", "")
    }

    /** 将 <br> 换成换行符 */
    val brToNewline: (String?) -> String? = { text ->
        text?.replace("<br>", "<br/>")?.replace("<br/>", "\n")
    }

    /** 删除回车符 */
    val carriageReturnRemover: (String?) -> String? = { text ->
        text?.replace("\r", "")
    }

    /** 章节标题匹配 */
    val chapterTitleMatcher: (String?) -> String? = { text ->
        text?.let { Regex("第( )*[\\u4E00-\\u9FA5]+( )*章").find(it)?.value }
    }

    /** 删除章节标题，结果为空时返回“正文” */
    val removeTextOrDefault: (String?, String?) -> String = { text, title ->
        (if (!title.isNullOrEmpty()) text?.replace(oldValue = title, newValue = "") else text)
            .orEmpty()
            .ifEmpty { "正文" }
    }

    /** 空文本处理 */
    val trimOrNone: (String?) -> String = { text ->
        text?.trim()?.takeIf { it.isNotEmpty() } ?: "无"
    }
}
