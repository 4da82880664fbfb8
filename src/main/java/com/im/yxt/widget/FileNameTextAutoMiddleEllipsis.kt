package com.im.yxt.widget

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * 拆分为「不含扩展名的主体」与「扩展名」（扩展名不含开头的点）。
 *
 * 若没有有效扩展名（例如无点号、以点结尾等），整段均为主体，第二项为 null。
 */
private fun splitFileNameToBaseExt(name: String?): Pair<String, String?> {
    // Names are trimmed, so every returned string is built from the trimmed text, not the raw
    // input.
    val n = name?.trim().orEmpty()
    val lastDot = n.lastIndexOf('.')
    // lastDot is -1 when there is no dot. A leading dot (".gitignore") or a trailing dot ("a.")
    // means no extension. For example, "a.b.txt" splits into "a.b" and "txt".
    if (lastDot <= 0 || lastDot == n.length - 1) {
        return n to null
    }
    return n.substring(0, lastDot) to n.substring(lastDot + 1)
}

/**
 * 测量文本宽度 px
 */
private fun measureTextWidthPx(
    measurer: TextMeasurer,
    text: String,
    style: TextStyle,
): Float {
    // 通过测量结果的 size.width 获取宽度
    return measurer.measure(AnnotatedString(text), style).size.width.toFloat()
}

/**
 * 采用二分搜索找出「能显示完整」的最大长度。
 *
 * 函数对如下「可见性形状」是单调的：`candidate(k)` 的宽度随着保留字符数 k 单调不减，
 * 因此满足 "prefix(k)+ellipsis+suffix+ext 在 maxWidthPx 内" 的 k 形成一个区间 [0..K]，做二分即可找到最大 k。
 *
 * 进度：
 * - low=1，high=k_max（一开始候选 k = k_max）。
 * - mid = (low+high)/2 作为可见字符数。
 * - 若宽度超出则 high = mid-1；否则记录 bestK = mid 且 low = mid+1。
 * — 当循环结束 bestK 即为最大值。
 */
private fun computeDisplayFileNameMiddleEllipsis(
    originalName: String?,
    maxWidthPx: Float,
    measurer: TextMeasurer,
    textStyle: TextStyle,
    minVisibleBeforeExt: Int = 3,
    /**
     * 省略号字符串。默认 "..."
     */
    ellipsis: String = "...",
): String {
    if (originalName.isNullOrEmpty()) return ""

    val (baseWithoutExt, extOrNull) = splitFileNameToBaseExt(originalName)
    val ext = extOrNull

    /**
     * 无有效扩展名：只对整个文件名做省略（prefix + ellipsis + suffix）
     *
     * 若整段在宽度内，直接返回完整原始字符串。
     *
     * 若整段都不满足宽度，直接二分减少可见字符直到能容纳。
     */
    if (ext.isNullOrEmpty()) {
        val fullStr = baseWithoutExt
        // 直接测完整整段
        val measuredFull = measureTextWidthPx(measurer, fullStr, textStyle)
        // On an unbounded width, maxWidthPx is infinite, so this returns at once.
        if (measuredFull <= maxWidthPx) return fullStr

        // 末尾固定保留 keep 个字符，前缀最多保留其余部分；具体长度由二分判断
        val keep = minVisibleBeforeExt.coerceAtMost(fullStr.length)
        var lo = 1
        // If the name has at most minVisibleBeforeExt chars, hi is 0, the loop is skipped and the
        // result is the ellipsis plus the whole name.
        var hi = fullStr.length - keep
        var found = -1

        // The binary search relies on the candidate's width never shrinking as mid grows.
        while (lo <= hi) {
            val mid = (lo + hi) / 2
            val left = fullStr.take(mid)
            val right = fullStr.takeLast(keep)
            val candidate = "$left$ellipsis$right"
            val w = measureTextWidthPx(measurer, candidate, textStyle)
            if (w <= maxWidthPx) {
                found = mid      // candidate 成立，记录并试更长
                lo = mid + 1
            } else {
                hi = mid - 1     // 太长，试更短
            }
        }

        // found stays -1 when even one prefix char overflows, which leaves only the ellipsis and
        // the kept tail.
        val bestK = if (found <= 0) 0 else found
        val left = if (bestK == 0) "" else fullStr.take(bestK)
        val right = fullStr.takeLast(keep)
        return left + ellipsis + right

    }

    /**
     * 有扩展名情形：
     *
     * 先测试完整基本名+扩展名是否能放下，能放下直接返回。
     *
     * 若连「.扩展名」都放不下，则丢弃主体，只保留扩展名末尾能放下的最多字符。
     *
     * 否则在主体末尾保留 k 个字符的情况下，对前缀长度 i 进行二分搜索，找到最大可显示前缀长度。
     */

    val dotExt = ".$ext"
    val baseLen = baseWithoutExt.length

    // quick test: full filename (base + . + ext) maybe already fits?
    val fullName = "$baseWithoutExt.$ext"
    val measuredFullName = measureTextWidthPx(measurer, fullName, textStyle)
    if (measuredFullName <= maxWidthPx) return fullName

    /**
     * 「.扩展名」本身放不下时，二分查找扩展名末尾可保留的最多字符。
     */
    if (measureTextWidthPx(measurer, dotExt, textStyle) >= maxWidthPx) {
        var bestI: Int? = null
        var lo = 1
        var hi = ext.length
        while (lo <= hi) {
            val mid = (lo + hi) / 2
            val candidate = "." + ext.takeLast(mid)
            val w = measureTextWidthPx(measurer, candidate, textStyle)
            if (w <= maxWidthPx) {
                bestI = mid
                lo = mid + 1
            } else {
                hi = mid - 1
            }
        }
        // If even "." plus one char overflows, a bare "." is returned.
        return if (bestI != null) {
            "." + ext.takeLast(bestI)
        } else {
            "."
        }
    }

    // Now binary search:
    // Parameters: keep last 'suffixVisibleMax' chars from base.
    // Suffix visible = minVisibleBeforeExt but not longer than base length.
    val suffixVisibleMax = minVisibleBeforeExt.coerceAtMost(baseLen)
    // The suffix is kept whatever the width. For "report_final.pdf", the suffix is "nal" and the
    // prefix is searched over 1..9, from "r...nal.pdf" to "report_fi...nal.pdf".
    val suffixString = baseWithoutExt.takeLast(suffixVisibleMax)

    // binary search prefix visible count i in [1, baseLen - suffixVisibleMax] (we consider suffixVisibleMax kept)
    val maxPrefixCandidates = baseLen - suffixVisibleMax

    var lo = 1
    var hi = maxPrefixCandidates
    var bestPrefixCount: Int? = null

    while (lo <= hi) {
        val mid = (lo + hi) / 2
        val prefix = baseWithoutExt.take(mid)
        val candidate = "$prefix$ellipsis$suffixString$dotExt"
        val w = measureTextWidthPx(measurer, candidate, textStyle)
        if (w <= maxWidthPx) {
            bestPrefixCount = mid
            lo = mid + 1
        } else {
            hi = mid - 1
        }
    }

    // This fallback is not measured and may be wider than maxWidthPx. The Text's Clip overflow
    // cuts off any excess.
    return if (bestPrefixCount == null) {
        // even prefix length 1 doesn't fit => no prefix (ellipsis + suffix + ext)
        "$ellipsis$suffixString$dotExt"
    } else {
        val prefix = baseWithoutExt.take(bestPrefixCount)
        "$prefix$ellipsis$suffixString$dotExt"
    }
}

@Composable
fun FileNameTextAutoMiddleEllipsis(
    fileName: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 15.sp, fontWeight = FontWeight.Normal
    ),
    minVisibleBeforeExt: Int = 3
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    BoxWithConstraints(modifier = modifier) {
        // 获取当前约束下的最大宽度（px）
        val maxWidthPx = with(density) { this@BoxWithConstraints.maxWidth.toPx() }

        /**
         * 缓存 middle ellipsis result per (fileName, maxWidthPx, textStyle, minVisibleBeforeExt, measurer) to avoid re-measure when not necessary
         */
        val displayName = remember(fileName, maxWidthPx, textStyle, minVisibleBeforeExt, measurer) {
            computeDisplayFileNameMiddleEllipsis(
                originalName = fileName,
                maxWidthPx = maxWidthPx,
                measurer = measurer,
                textStyle = textStyle,
                minVisibleBeforeExt = minVisibleBeforeExt
            )
        }

        Text(
            text = displayName,
            overflow = TextOverflow.Clip,// 不需要在 Text 再加省略, 因为已由计算处理
            maxLines = 1,
            style = textStyle
        )
    }
}
