/*
 * Builds the Compose screen for daily sign-in: a header with total points and a tip, a
 * seven-column calendar of signed days, a sign-in button and a single reward tier. SignInScreen
 * takes a view model from Koin, asks it to load data once, and hands its current State, its event
 * sink and its effect stream to ScreenSkeleton. From there the data only flows downward: each
 * section reads fields of State, and the button's click is the only call back up, as Event.SignIn
 * through onEvent. One-off effects travel the other way and are collected inside ScreenSkeleton
 * while it stays in the composition.
 */
package com.im.yxt.ui.screen.main.moments.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.network.entity.SignInConfig
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.moments.signin.SignInContract.CalendarDay
import com.im.yxt.ui.screen.main.moments.signin.SignInContract.Effect
import com.im.yxt.ui.screen.main.moments.signin.SignInContract.Event
import com.im.yxt.ui.screen.main.moments.signin.SignInContract.State
import com.im.yxt.widget.KBackground
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point used by navigation; the controller is accepted but not passed on beyond
 * ScreenSkeleton.
 */
@Composable
fun SignInScreen(controller: NavHostController) {
    val vm = koinViewModel<SignInViewModel>()
    // The key is a constant string, so initData runs once when this screen enters the composition
    // and is not repeated on recomposition; leaving and re-entering the screen runs it again.
    LaunchedEffect("SignInScreen") {
        vm.initData()
    }
    // Passes the view model's state value, its setEvent as the event callback and its effect flow;
    // ScreenSkeleton never changes state itself, it only sends Events.
    ScreenSkeleton(
        controller,
        vm.viewState.value,
        vm::setEvent,
        vm.effect,
    )
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: State,
    onEvent: (Event) -> Unit,
    flow: Flow<Effect>?,
) {
    val ctx = LocalContext.current
    // Keyed on the flow instance, so collection restarts only if a different flow is passed.
    // collectLatest cancels handling of an earlier effect if a newer one arrives before it
    // finishes. A null flow, as in the preview, collects nothing.
    LaunchedEffect(flow) {
        flow?.collectLatest { effect -> handleScreenSkeletonEffect(ctx, effect) }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        KBackground(
            backgroundColor = AppTheme.colors.color_background_secondary50_skin().Color()
        ) {
            Box(
                modifier = Modifier.fillMaxSize().navigationBarsPadding()
            ) {
                // 使用 verticalScroll 让整个内容可滚动
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // 顶部背景图片区域
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // FillWidth scales the image to the screen width and keeps its aspect
                        // ratio, so the image sets the height of this Box. The overlay column and
                        // the 220dp-offset column below also start at the Box's top, which places
                        // the calendar partly over the lower edge of the image. The Box grows to
                        // whichever child is taller.
                        Image(
                            painter = AppTheme.mipmap.icon_contract_sign_in_top_bg_skin().painterResourceSafe(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )

                        // 状态栏占位 + 导航栏 - 覆盖在顶部背景图片上方
                        Column(
                            modifier = Modifier.fillMaxWidth().statusBarsPadding().navigationBarsPadding()
                        ) {
                            // The padding comes after clickableAntiShake in the chain, so the 8dp
                            // start and 11dp top insets are inside the clickable area and widen
                            // the touch target around the 24dp arrow.
                            Box(
                                modifier = Modifier
                                    .height(40.dp)
                                    .wrapContentWidth()
                                    .clickableAntiShake(
                                        onClick = {}
                                    )
                                    .padding(start = 8.dp, top = 11.dp)
                            ) {
                                Image(
                                    painter = AppTheme.mipmap.icon_arrowleft_nor_night().painterResourceSafe(),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .align(alignment = Alignment.CenterStart),
                                    contentScale = ContentScale.Inside
                                )
                            }
                            // 顶部标题区域
                            HeaderSection(state)
                        }

                        // 日历区域 + 按钮 + 奖励配置，使用 padding 处理与顶部背景的重叠部分
                        Column(
                            modifier = Modifier.padding(top = 220.dp)
                        ) {
                            // 日历区域
                            CalendarSection(state)

                            // 签到按钮
                            SignButton(state, onEvent)

                            // 连续签到奖励
                            RewardConfigSection(state.signInConfigs, state.continuousDay)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed at 150dp high so the header has the same height whatever the text; the points and tip are
 * centred vertically at the start edge within that space.
 */
@Composable
private fun HeaderSection(state: State) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(horizontal = 20.dp, vertical = 18.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.spacedBy(11.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 总积分
            Text(
                text = state.totalPoints.toString(),
                color = AppTheme.colors.color_text_inverse_skin().Color(),
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold
            )
            
            // 提示文本
            Text(
                text = state.todayTip,
                color = AppTheme.colors.color_text_inverse_skin().Color(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * The background image uses matchParentSize, so it takes the size the Column measures rather than
 * setting it, and FillBounds stretches it to that exact box.
 */
@Composable
private fun CalendarSection(state: State) {
    Box(
        modifier = Modifier
            .padding(horizontal = 13.dp)
            .fillMaxWidth()
    ) {
        // 背景图片
        Image(
            painter = AppTheme.mipmap.icon_contract_sign_in_section_bg_skin().Painter(),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        
        // The inner padding keeps the title, weekday header and grid inside the stretched
        // background image.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 18.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 日历标题和连续签到提示
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title, the caption, the count from state.continuousDay and the unit are
                // separate Texts in one Row, so only the count gets its own colour.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 每日签到标题
                    Text(
                        text = "每日签到",
                        color = AppTheme.colors.color_text_skin().Color(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    
                    // 已连续签到文本
                    Text(
                        text = "已连续签到",
                        color = AppTheme.colors.color_text_subtle_skin().Color(),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 5.dp)
                    )
                    
                    // 天数
                    Text(
                        text = state.continuousDay.toString(),
                        color = androidx.compose.ui.graphics.Color(0xFFEFA742),
                        fontSize = 12.sp
                    )
                    
                    // 天
                    Text(
                        text = "天",
                        color = AppTheme.colors.color_text_subtle_skin().Color(),
                        fontSize = 12.sp
                    )
                }
            }

            // 在标题和表头之间添加固定高度间距
            Spacer(modifier = Modifier.height(12.dp))
            
            // 星期表头（与日期列对应，使用相同的 Row 结构）
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The labels are Monday-first, and each takes weight 1f so the seven share the row
                // equally, like the seven fixed grid columns below. calendarDays must therefore
                // begin with enough placeholder cells to shift day 1 under its weekday; the
                // preview uses 4.
                listOf("一", "二", "三", "四", "五", "六", "日").forEach { day ->
                    Text(
                        text = day,
                        modifier = Modifier.weight(1f),
                        color = androidx.compose.ui.graphics.Color(0xFF8A97A6),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // 在表头和日期网格之间添加固定高度间距
            Spacer(modifier = Modifier.height(12.dp))

            // 日期网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                contentPadding = PaddingValues(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Cells fill left to right and wrap every 7. With 38dp cells, 8dp row gaps and 8dp
                // bottom padding, five rows need 5×38+4×8+8 = 230dp and fit the fixed 240dp
                // height. A sixth row, for example 6 placeholders plus 31 days = 37 cells, needs
                // 276dp, so the grid scrolls inside its own box.
                items(state.calendarDays) { day ->
                    CalendarCell(day)
                }
            }
        }
    }
}

/**
 * Renders one grid cell from a CalendarDay; every branch gives the cell a height of 38dp, so all
 * rows keep the same height.
 */
@Composable
internal fun CalendarCell(day: CalendarDay) {
    // A placeholder still takes a 38dp cell so later days keep their columns, and the early return
    // skips the text and icon.
    if (day.isPlaceholder) {
        Box(
            modifier = Modifier
                .height(38.dp)
                .fillMaxWidth()
        )
        return
    }

    // Signed days use the fixed colour literal; other days use the skin's normal text colour.
    val textColor = if (day.isSigned) {
        androidx.compose.ui.graphics.Color(0xFFDB655A)
    } else {
        AppTheme.colors.color_text_skin().Color()
    }

    // 用 Box + TopCenter 保证多列在同一行时日期数字与 ✓ 图标纵向对齐
    Box(
        modifier = Modifier
            .height(38.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Each cell has two lines: the day number, then a 17dp slot for the icon.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = day.dayText,
                color = textColor,
                fontSize = 14.sp
            )
            // ✓ 预留同尺寸占位，每格第二行 17dp 一致，保证行对齐
            Box(modifier = Modifier.size(17.dp)) {
                // The 17dp slot is always present and the icon is drawn only for signed days, so
                // signed and unsigned cells in the same row line up.
                if (day.isSigned) {
                    Image(
                        painter = AppTheme.mipmap.icon_contract_sign_in_gold_skin().painterResourceSafe(),
                        contentDescription = "",
                        modifier = Modifier.size(17.dp)
                    )
                }
            }
        }
    }
}

/**
 * The button's look and its clickability both come from state.isTodaySigned: once today is signed
 * it uses the disabled colour, shows the signed label and ignores clicks. Otherwise a click sends
 * Event.SignIn.
 */
@Composable
private fun SignButton(
    state: State,
    onEvent: (Event) -> Unit
) {
    // 根据签到状态确定背景颜色
    // 已签到：使用 layer_disable 颜色
    // 立即签到：使用 text_primary 颜色
    val backgroundColor = if (state.isTodaySigned) {
        AppTheme.colors.color_layer_disable_skin().Color()
    } else {
        AppTheme.colors.color_text_primary_skin().Color()
    }

    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(47.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickableAntiShake(
                onClick = { onEvent(Event.SignIn) },
                enabled = !state.isTodaySigned  // 已签到时禁用点击
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label switches together with the background colour, so the text always matches the
        // enabled state.
        Text(
            text = if (state.isTodaySigned) "已签到" else "立即签到",
            color = AppTheme.colors.color_text_inverse_skin().Color(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * 只展示天数最高的一档，已连续签到天数未达标则显示「剩余N天」。
 */
@Composable
private fun RewardConfigSection(
    signInConfigs: List<SignInConfig>,
    continuousDay: Int
) {
    // With no configs the whole reward card is omitted, title included.
    if (signInConfigs.isEmpty()) return
    // Only the tier with the largest day is shown; for days 7, 14 and 30 that is the 30-day tier.
    // If two tiers share the largest day, maxByOrNull keeps the first of them in list order.
    val maxDayConfig = signInConfigs.maxByOrNull { it.day } ?: return

    // The modifier order matters: the first padding is outside the white rounded background, and
    // the second padding is inside it around the content.
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 20.dp)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "连续签到奖励",
            color = AppTheme.colors.color_text_skin().Color(),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(16.dp))
        RewardConfigItem(
            config = maxDayConfig,
            continuousDay = continuousDay
        )
    }
}

@Composable
private fun RewardConfigItem(
    config: SignInConfig,
    continuousDay: Int
) {
    // Example with day 30: continuousDay 4 gives isCompleted false, progress 4 and 26 days
    // remaining, so the status reads 剩余26天 and the bar fills 4/30 of 60dp, about 8dp. A
    // continuousDay of 35 gives completed, progress clamped to 30 and 0 remaining, so the bar is
    // full.
    val isCompleted = continuousDay >= config.day
    val currentProgress = continuousDay.coerceAtMost(config.day)
    val total = config.day
    // Clamped at zero so a streak longer than the tier never produces a negative remaining count.
    val remainingDays = (total - continuousDay).coerceAtLeast(0)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧：图标
        Image(
            painter = AppTheme.mipmap.icon_contract_sign_in_label_skin().painterResourceSafe(),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )

        // 中间：标题和描述
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and subtitle show the tier's day count and point value taken straight from
            // the config.
            Text(
                text = "连续签到 ${config.day} 天",
                color = AppTheme.colors.color_text_skin().Color(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            
            Text(
                text = "可额外获得 ${config.point} 个积分",
                color = AppTheme.colors.color_text_subtle_skin().Color(),
                fontSize = 11.sp
            )
        }

        // 右侧：进度和状态
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // 完成状态：若已连续签到天数 >= 最高档天数则显示「已完成」，否则显示「剩余N天」
            val statusText = if (isCompleted) {
                "已完成"
            } else {
                "剩余${remainingDays}天"
            }
            // A completed tier uses the fixed colour literal, the same one as the progress bar's
            // fill; otherwise the status uses the subtle skin colour.
            val statusColor = if (isCompleted) {
                androidx.compose.ui.graphics.Color(0xFFF27506) // 已完成
            } else {
                AppTheme.colors.color_text_subtle_skin().Color() // 未完成
            }

            // Only the status text and bar sit in this right-hand column, aligned to the end edge.
            Text(
                text = statusText,
                color = statusColor,
                fontSize = 11.sp
            )

            Spacer(modifier = Modifier.height(5.dp))

            // 进度条
            ProgressBar(
                currentProgress = currentProgress,
                total = config.day
            )
        }
    }
}

/**
 * Draws a 60dp track with a filled part whose width is the fraction currentProgress/total.
 */
@Composable
private fun ProgressBar(
    currentProgress: Int,
    total: Int
) {
    // A total of 0 would make the division 0/0 and give NaN, so it returns an empty bar instead.
    // Because the caller clamps the progress to the total, the fraction cannot go above 1.
    val progress = if (total == 0) 0f else currentProgress.toFloat() / total.toFloat()

    // This is the track in the disabled skin colour; its 4dp height is the height constraint its
    // child receives.
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(4.dp)
            .background(AppTheme.colors.color_layer_disable_skin().Color(), RoundedCornerShape(3.dp))
    ) {
        // fillMaxWidth(progress) sizes the fill as a fraction of the 60dp track, so a progress of
        // 0.5 gives 30dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(6.dp)
                .background(androidx.compose.ui.graphics.Color(0xFFF27506), RoundedCornerShape(3.dp))
        )
    }
}

/**
 * Preview data: four placeholders then days 1 to 30. The second argument is true for days 1 to 4
 * and the third only for day 5. With a streak of 4 and today unsigned, the button reads 立即签到 and
 * the card shows the 30-day tier with 26 days remaining.
 */
@Composable
@Preview
private fun ScreenPreview() {
    // 前 4 格为占位符
    val placeholders = List(4) { CalendarDay(isPlaceholder = true) }
    val days = (1..30).map { day ->
        CalendarDay(day.toString(), day in 1..4, day == 5)
    }
    val configs = listOf(
        SignInConfig(day = 7, point = 10),
        SignInConfig(day = 14, point = 20),
        SignInConfig(day = 30, point = 50)
    )
    // A null controller and null flow let the layout render without a view model or navigation,
    // and no effects are collected.
    ScreenSkeleton(
        controller = null,
        state = State(
            totalPoints = 234,
            todayTip = "今天签到成功，积分 +5",
            continuousDay = 4,
            isTodaySigned = false,
            calendarDays = placeholders + days,
            signInConfigs = configs
        ),
        onEvent = {},
        flow = null
    )
}
