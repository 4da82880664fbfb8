package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_WEEK_IN_MONTH

// Row of equal-width tabs; the selected tab is drawn in the primary skin colour and a heavier weight.
@Composable
private fun TabView(
    tabs: List<CollectContract.TabItem>,
    onTabClick: (CollectContract.TabItem) -> Unit
) {
    rememberScrollState()
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp).height(44.dp)
    ) {
        tabs.forEach { tab ->
            ConstraintLayout(
                modifier = Modifier.then(Modifier.weight(1f).fillMaxHeight()).clickableAntiShake {
                    onTabClick(tab)
                }
            ) {
                val (text, _, _) = createRefs()
                Text(
                    text = tab.title,
                    modifier = Modifier.constrainAs(text) {
                        centerTo(parent)
                    },
                    color = if (tab.sel) {
                        Color(AppTheme.colors.color_text_primary_skin())
                    } else {
                        Color(AppTheme.colors.color_text_skin())
                    },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = if (tab.sel) {
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500)
                    } else {
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W400)
                    }
                )
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun PreviewCollectScreen() {
    AppTheme {

    }
}

private fun List<CollectModel>.getWeekDay(): String {
    // Only the first element's createTime is read; an empty list or a null createTime falls back
    // to the current time. getYear and getMonth follow the same rule.
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null) Calendar.getInstance().apply {
        timeInMillis = firstTime
    }
    else{Calendar.getInstance()}
    // DAY_OF_WEEK_IN_MONTH is the week-of-month count for this weekday, (day - 1) / 7 + 1; a
    // Monday on the 15th gives 3, so the result is "3,星期一".
    val mon = calendar?.get(DAY_OF_WEEK_IN_MONTH) ?: 0
    val week = when (calendar?.get(DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "星期日"
        Calendar.SATURDAY -> "星期六"
        Calendar.FRIDAY -> "星期五"
        Calendar.THURSDAY -> "星期四"
        Calendar.WEDNESDAY -> "星期三"
        Calendar.TUESDAY -> "星期二"
        Calendar.MONDAY -> "星期一"
        else -> ""
    }
    return "$mon,$week"
}

/**
 * A null createTime gives an empty string. The date is formatted in the Asia/Shanghai zone, while
 * the Calendar-based helpers use the device's default zone.
 */
private val CollectModel.timeYMD get() = createTime?.let { TimeHelper.formatTimeStrToDate ("yyyy-MM-dd", it, "Asia/Shanghai") } ?: ""

private fun List<CollectModel>.getYear():String {
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null)Calendar.getInstance().apply {
        timeInMillis = firstTime
    } else {Calendar.getInstance()}
    // The year comes from the device's default time zone.
    return calendar.get(Calendar.YEAR).toString()
}

private fun List<CollectModel>.getMonth():String {
    val firstTime = this.firstOrNull()?.createTime
    val calendar = if (firstTime!=null) Calendar.getInstance().apply {
        timeInMillis = firstTime
    }else {Calendar.getInstance()}
    // Calendar.MONTH counts from zero, so 1 is added; a time in March gives MONTH 2 and returns
    // "3".
    return (1 + calendar.get(Calendar.MONTH)).toString()
}
