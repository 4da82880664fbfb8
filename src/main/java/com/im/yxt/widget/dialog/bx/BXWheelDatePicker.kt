/*
 * Lays year, month and an optional day column of BXWheelTextPicker in one row over an optional
 * selector band, and all the columns share one remembered date. When a wheel snaps, it writes its
 * changed field into that date through the shared snap lambda. The lambda clamps the date to
 * minDate..maxDate, reports it and returns the index the wheel must move to when the clamp changed
 * it. A clamp also bumps resync, which throws away the whole row under key and rebuilds every
 * wheel at indexes taken from the kept date.
 */
package com.im.yxt.widget.dialog.bx

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.util.Locale

/**
 * 年月（日）滚轮，选中的日期限制在 [minDate]..[maxDate] 内，每次停止滚动回调 [onSnappedDate]
 * @param yearsRange 可选的年份，再与 minDate、maxDate 的年份取交集
 * @param showDay 是否显示“日”滚轮
 */
@Composable
fun BXWheelDatePicker(
    modifier: Modifier = Modifier,
    showDay: Boolean = true,
    initialDate: LocalDate = LocalDate.now(),
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.MAX,
    yearsRange: IntRange = 1900..LocalDate.now().year,
    size: DpSize = DpSize(256.dp, 128.dp),
    rowCount: Int = 3,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = LocalContentColor.current,
    selectorProperties: BXSelectorProperties = BXWheelPickerDefaults.selectorProperties(),
    onSnappedDate: (snappedDate: LocalDate) -> Unit = {},
) {
    // This is read on every composition from the default Locale, so the year, month and day
    // suffixes follow the system language.
    val lange = langeTexts()
    // remember keeps the first clamped value, so later changes to initialDate, minDate or maxDate
    // do not reset it; for example, initialDate 2030-05-01 with maxDate 2025-12-31 starts at
    // 2025-12-31, and coerceIn throws if minDate is after maxDate.
    var date by remember { mutableStateOf(initialDate.coerceIn(minDate, maxDate)) }
    // Bumped when the range moved the date, so every wheel restarts at the kept date.
    var resync by remember { mutableStateOf(0) }
    // Only years inside both yearsRange and the min/max years are offered, and each BXYear gets
    // its position in the filtered list; for example, 1900..2025 with minDate in 2000 gives 26
    // entries, with 2000 at index 0.
    val years = remember(yearsRange, minDate, maxDate) {
        yearsRange.filter { it in minDate.year..maxDate.year }
            .mapIndexed { index, year -> BXYear("$year${lange.year}", year, index) }
    }
    // Each column takes an equal share of the width: a third with the day wheel and half without
    // it.
    val columnSize = DpSize(size.width / if (showDay) 3 else 2, size.height)
    // Sets the date from one wheel, keeps it in range, and answers with the index the wheel must
    // move to when the range moved the date (null when it stays).
    val snap: (LocalDate, Int, (LocalDate) -> Int) -> Int? = { wanted, index, indexOf ->
        date = wanted.coerceIn(minDate, maxDate)
        if (date != wanted) resync++
        onSnappedDate(date)
        indexOf(date).takeIf { it != index }
    }
    // The band is drawn first, so it sits behind the wheels on the middle row, and each wheel gets
    // its selector disabled so the band is not drawn again for every column.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Box(
                Modifier
                    .size(size.width, size.height / rowCount)
                    .clip(selectorProperties.shape)
                    .background(selectorProperties.color)
            )
        }
        // A new resync value changes the key, so the row and each wheel's remembered scroll state
        // are discarded and rebuilt with startIndex taken from the current date.
        key(resync) { Row {
            // indexOfFirst gives -1 when the date's year is not in the list, and coerceAtLeast(0)
            // then starts the wheel at the first year.
            BXWheelTextPicker(
                size = columnSize,
                startIndex = years.indexOfFirst { it.value == date.year }.coerceAtLeast(0),
                texts = years.map { it.text },
                rowCount = rowCount,
                style = textStyle,
                color = textColor,
                selectorProperties = BXWheelPickerDefaults.selectorProperties(enabled = false),
            ) { index ->
                snap(date.withYear(years[index].value), index) { d -> years.indexOfFirst { it.value == d.year } }
            }
            // Index i stands for month i+1, and withMonth lowers a day the new month lacks to its
            // last day, so 31 March moved to February 2024 becomes 29 February before the clamp.
            BXWheelTextPicker(
                size = columnSize,
                startIndex = date.monthValue - 1,
                texts = (1..12).map { "$it${lange.month}" },
                rowCount = rowCount,
                style = textStyle,
                color = textColor,
                selectorProperties = BXWheelPickerDefaults.selectorProperties(enabled = false),
            ) { index ->
                snap(date.withMonth(index + 1), index) { d -> d.monthValue - 1 }
            }
            if (showDay) {
                // The day list is rebuilt from the current month's length, for example 28 items
                // for February 2023, and index i stands for day i+1.
                BXWheelTextPicker(
                    size = columnSize,
                    startIndex = date.dayOfMonth - 1,
                    texts = (1..date.lengthOfMonth()).map { "$it${lange.day}" },
                    rowCount = rowCount,
                    style = textStyle,
                    color = textColor,
                    selectorProperties = BXWheelPickerDefaults.selectorProperties(enabled = false),
                ) { index ->
                    snap(date.withDayOfMonth(index + 1), index) { d -> d.dayOfMonth - 1 }
                }
            }
        } }
    }
}

/**
 * 按系统语言取年月日的单位文字
 */
private fun langeTexts(): BaseLange {
    // Only the language zh gets Chinese units: the countries TW and HK pick the traditional set,
    // any other zh country picks the simplified set, and every other language gets English.
    val locale = Locale.getDefault()
    val lang = when {
        locale.language != "zh" -> Lang.EN
        locale.country == "TW" || locale.country == "HK" -> Lang.zh_TW
        else -> Lang.zh_CN
    }
    return when (lang) {
        Lang.zh_CN -> LangeTextsCN()
        Lang.zh_TW -> LangeTextsTW()
        Lang.EN -> LangeTextsEN()
    }
}
