/*
 * Renders a settings page for topic options: a header image with a title, a rounded card of four
 * setting rows, and two bottom-sheet wheel pickers. The entry composable gets a
 * ContractSettingViewModel from Koin, calls initData once, and passes the current state and an
 * event sender to a stateless skeleton. Toggles, row taps and picker choices all go back as
 * ContractSettingContract events, and the skeleton keeps no page state of its own. Each dialog is
 * composed only while its state flag is set and its list is non-empty. The pickers confirm with a
 * list position, not a dictionary value.
 */
package com.im.yxt.ui.screen.main.moments.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.common.network.entity.DictDataBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KPaddingBody
import com.im.yxt.widget.dialog.NormalBottomDialog
import com.im.yxt.widget.dialog.bx.BXWheelPickerDefaults
import com.im.yxt.widget.dialog.bx.BXWheelTextPicker
import com.im.yxt.widget.swtich.YSwitch
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
Desc: 话题设置screen
 */
@Composable
fun ContractSettingScreen(controller: NavHostController) {
    // koinViewModel resolves the instance from the current ViewModelStoreOwner, so recomposition
    // reuses the same ViewModel instead of building a new one.
    val viewModel: ContractSettingViewModel = koinViewModel(parameters = LoginUserIdParams)
    // Because the key is a constant, the effect starts once when the screen enters composition and
    // is not restarted by recomposition.
    LaunchedEffect("ContractSettingScreen") {
        viewModel.initData()
    }
    ContractSettingScreenSkeleton(viewModel.viewState.value, { viewModel.setEvent(it) }, viewModel.effect)
}


/**
 * Everything drawn here comes from viewState, and user input leaves only through sendEvent.
 */
@Composable
private fun ContractSettingScreenSkeleton(
    viewState: ContractSettingContract.State,
    sendEvent: (ContractSettingContract.Event) -> Unit,
    effect: Flow<ContractSettingContract.Effect>?,
) {
    // The dialogs are later children of this Box than the page background, so they are placed over
    // the page content.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        KBackground(Color(AppTheme.colors.color_background_secondary50_skin())) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The header image and the title column share this Box, so the text is drawn over
                // the image. The Box is as tall as the taller of the two.
                Box(contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResourceSafe(AppTheme.mipmap.icon_contract_setting_top_bg_skin()),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )

                    // The status and navigation bar insets apply only to the text column, so the
                    // image itself reaches up under the status bar.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsPadding()
                            .navigationBarsPadding()
                    ) {
                        Box(
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth()
                                .clickableAntiShake { }
                                .padding(start = 8.dp, top = 11.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResourceSafe(AppTheme.mipmap.icon_arrowleft_nor_skin()),
                                contentDescription = "",
                                contentScale = ContentScale.Inside,
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterStart)
                            )
                        }

                        // The padding places the title block below the arrow row. The 30dp bottom
                        // gap leaves room for the card that is pulled up by 42dp further down.
                        Column(
                            modifier = Modifier
                                .padding(start = 25.dp, top = 32.dp, bottom = 30.dp)
                        ) {
                            Text(
                                text = "话题设置",
                                color = Color(AppTheme.colors.color_text_skin()),
                                fontWeight = FontWeight.Bold,
                                fontSize = 24.sp,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "全程守护您的隐私安全",
                                color = Color(AppTheme.colors.color_text_subtle_skin()),
                                fontSize = 14.sp,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // The offset moves the card 42dp up so it overlaps the lower edge of the header
                // image. Offset changes placement only, not measured size, so no other child is
                // moved.
                Column(
                    modifier = Modifier.offset(y = -42.dp)
                ) {
                    KPaddingBody {
                        // Passes the full state and the sender down so each row can read its value
                        // and send its own event.
                        paddingBodyContent(sendEvent, viewState)
                    }
                }
            }
        }

        // 有效时长弹框
        if (viewState.showDialogValidTime) {
            // The dialog is composed only when its flag is set and the dictionary list has
            // entries. With an empty list nothing is shown, and the flag stays set.
            if (viewState.validTimeList.isNotEmpty()) {
                // Finds the wheel's starting row by comparing each entry's valueToInt result with
                // validDuration. For example, if the values give 1, 3 and 6 and validDuration is
                // 3, the index is 1. With no match, indexOfFirst returns -1 and coerceAtLeast
                // turns it into row 0.
                val startIndex = viewState.validTimeList.indexOfFirst {
                    it.valueToInt() == viewState.validDuration
                }.coerceAtLeast(0)
                // The surrounding if decides visibility. onDismiss sends
                // the dismiss event so the state flag can be cleared. Otherwise the dialog would
                // be composed again on the next recomposition.
                NormalBottomDialog(
                    isTopCorner = true,
                    content = {
                        ValidTimeDialogContent(
                            viewState.validTimeList,
                            startIndex,
                            { sendEvent(ContractSettingContract.Event.OnDismissValidTime) },
                            { sendEvent(ContractSettingContract.Event.OnConfirmValidTime(it)) }
                        )
                    },
                    negativeButtonText = "",
                    positiveButtonText = "",
                    autoCloseOnConfirm = true,
                    onCancel = {},
                    onConfirm = {},
                    onDismiss = {
                        sendEvent(ContractSettingContract.Event.OnDismissValidTime)
                    })
            }
        }
        // 话题人数弹框
        if (viewState.showDialogContractPersonNum) {
            // Uses the same visibility rule as the valid-time dialog, with
            // showDialogContractPersonNum and userCountList.
            if (viewState.userCountList.isNotEmpty()) {
                // Matches userCount against each entry's valueToInt. With no match it falls back
                // to row 0, as above.
                val startIndex = viewState.userCountList.indexOfFirst {
                    it.valueToInt() == viewState.userCount
                }.coerceAtLeast(0)
                // The dialog's own buttons get empty texts and no-op handlers. Cancel and confirm
                // come from the buttons inside ContractPersonNumContent, which send the events
                // directly.
                NormalBottomDialog(
                    isTopCorner = true,
                    content = {
                        ContractPersonNumContent(
                            viewState.userCountList,
                            startIndex,
                            { sendEvent(ContractSettingContract.Event.OnDismissContractPersonNum) },
                            { sendEvent(ContractSettingContract.Event.OnConfirmContractPersonNum(it)) }
                        )
                    },
                    negativeButtonText = "",
                    positiveButtonText = "",
                    autoCloseOnConfirm = true,
                    onCancel = {},
                    onConfirm = {},
                    onDismiss = {
                        sendEvent(ContractSettingContract.Event.OnDismissContractPersonNum)
                    }
                )
            }
        }
    }
}

/**
 * 设置项：成功提醒、话题群免打扰两个开关，有效时长和话题人数两行（点开底部选择框）。
 */
@Composable
private fun paddingBodyContent(
    sendEvent: (ContractSettingContract.Event) -> Unit,
    viewState: ContractSettingContract.State,
) {
    // The clip comes before the background so the card colour stays inside the 12dp corners. The
    // padding comes last, so it insets the rows and not the rounded surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 16.dp)
    ) {
        // The row action is remembered with viewState as a key. It is rebuilt whenever the state
        // or the sender changes, so it always holds the current state. The switch listener below
        // is keyed only on sendEvent.
        SettingRow("话题成功提醒", remember(sendEvent, viewState) { SuccessReminderToggleAction(sendEvent, viewState) }) {
            // Tapping the row and flipping the switch use separate handlers. The switch shows
            // isSuccessContractTopicReminder from state.
            YSwitch(checked = viewState.isSuccessContractTopicReminder,
                onCheckedChange = remember(sendEvent) { SuccessReminderSwitchListener(sendEvent) })
        }
        // Follows the same pattern as the reminder row, driven by isTopicGroupChatDnd.
        SettingRow("话题群消息免打扰", remember(sendEvent, viewState) { TopicGroupDndToggleAction(sendEvent, viewState) }) {
            YSwitch(checked = viewState.isTopicGroupChatDnd,
                onCheckedChange = remember(sendEvent) { TopicGroupDndSwitchListener(sendEvent) })
        }
        // Only sendEvent is a key here, so this action object survives state changes. The dialog
        // reads its list and current value from state when it appears.
        SettingRow("默认有效时长", remember(sendEvent) { ShowValidTimeDialogAction(sendEvent) }) {
            // Shows validDuration unchanged with the hours suffix; a value of 6 renders as 6个小时.
            SettingValue("${viewState.validDuration}个小时")
        }
        SettingRow("默认话题人数", remember(sendEvent) { ShowContractPersonNumDialogAction(sendEvent) }) {
            // Shows userCount with the person suffix; a value of 10 renders as 10人.
            SettingValue("${viewState.userCount}人")
        }
    }
}

/**
 * Lays out one 56dp row. The title takes the remaining width through weight(1f), and the trailing
 * slot takes only the width it needs.
 */
@Composable
private fun SettingRow(title: String, onClick: () -> Unit, end: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickableAntiShake { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 15.sp,
        )
        // The trailing content is composed inside the Row, after the weighted title, and is
        // centred vertically with it.
        end()
    }
}

@Composable
private fun SettingValue(text: String) {
    Text(text = text, color = Color(AppTheme.colors.color_text_subtle_skin()), fontSize = 14.sp)
}

/**
 * Builds the valid-time sheet: a centred title with a close icon, a three-row wheel of dictionary
 * labels, and a confirm button. The wheel's current row is kept in local state and handed to
 * onConfirm. The caller wraps it in OnConfirmValidTime, so the ViewModel receives a list index,
 * not a label or hour count.
 */
@Composable
fun ValidTimeDialogContent(
    dictList: List<DictDataBean>,
    startIndex: Int,
    onCancel: () -> Unit,
    onConfirm: (Int) -> Unit
) {
    // The state is remembered without keys, so the selection survives recomposition while the
    // sheet stays composed, and a later change to startIndex does not reset it. A negative start
    // is clamped to 0.
    var chooseIndex by remember {
        mutableStateOf(startIndex.coerceAtLeast(0))
    }
    // Caps the sheet at 70% of the screen height plus 20dp. On an 800dp screen, 800 × 0.7 = 560,
    // plus 20, gives 580dp.
    val maxHeight = (LocalConfiguration.current.screenHeightDp * 0.7).dp + 20.dp
    // The keyboard and navigation-bar insets are applied before the clip and background, so the
    // inset area stays outside the rounded, coloured surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = maxHeight)
            .imePadding()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 10.dp)
    ) {
        // 标题
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                text = "有效时长",
                modifier = Modifier.align(Alignment.Center),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // The close icon sits at the end of the title Box. Tapping it calls onCancel, which
            // the caller turns into the dismiss event.
            Image(
                painter = Painter(AppTheme.mipmap.icon_contract_bottom_dialog_close_skin()),
                contentDescription = "all read",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(18.dp)
                    .clickableAntiShake { onCancel() }
            )
        }

        // The wheel gets only the labels, in dictList order. This keeps each wheel position
        // aligned with the dictionary entry the receiver looks up by index.
        val list = dictList.map {
            it.label
        }
        Spacer(modifier = Modifier.height(13.dp))
        // The wheel is 128dp square with three visible rows. Its start is clamped the same way as
        // chooseIndex, so the wheel and the stored choice begin on the same row.
        BXWheelTextPicker(
            modifier = Modifier.fillMaxWidth(),
            startIndex = startIndex.coerceAtLeast(0),
            size = DpSize(128.dp, 128.dp),
            texts = list,
            rowCount = 3,
            style = MaterialTheme.typography.titleMedium,
            selectorProperties = BXWheelPickerDefaults.selectorProperties(
                enabled = false
            ),
        ) {
            // Records each row the wheel reports and returns that same index as the lambda's
            // result.
            chooseIndex = it
            it
        }

        Row(
            modifier = Modifier
                .padding(top = 27.dp)
                .fillMaxWidth()
                .height(39.dp)
        ) {
            // Confirm sends the last recorded chooseIndex. If the wheel was never moved, that is
            // the clamped start index.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 39.dp)
                    .background(
                        Color(AppTheme.colors.color_6d76fc()),
                        RoundedCornerShape(8.dp)
                    )
                    .clickableAntiShake { onConfirm(chooseIndex) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "确定",
                    modifier = Modifier.wrapContentHeight(),
                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Builds the same sheet as ValidTimeDialogContent with the person-count title. It also confirms
 * with a list position rather than a count.
 */
@Composable
fun ContractPersonNumContent(
    dictList: List<DictDataBean>,
    startIndex: Int,
    onCancel: () -> Unit,
    onConfirm: (Int) -> Unit
) {
    // Follows the same selection rule: no remember key, and the start is clamped to 0.
    var chooseIndex by remember {
        mutableStateOf(startIndex.coerceAtLeast(0))
    }
    // Uses the same height cap of 70% of screen height plus 20dp.
    val maxHeight = (LocalConfiguration.current.screenHeightDp * 0.7).dp + 20.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = maxHeight)
            .imePadding()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 10.dp)
    ) {
        // 标题
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                text = "话题人数",
                modifier = Modifier.align(Alignment.Center),
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            Image(
                painter = Painter(AppTheme.mipmap.icon_contract_bottom_dialog_close_skin()),
                contentDescription = "all read",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(18.dp)
                    .clickableAntiShake { onCancel() }
            )
        }

        // Passes labels only, in dictList order, so the confirmed index maps back to the same
        // entry.
        val list = dictList.map {
            it.label
        }
        Spacer(modifier = Modifier.height(13.dp))
        BXWheelTextPicker(
            modifier = Modifier.fillMaxWidth(),
            startIndex = startIndex.coerceAtLeast(0),
            size = DpSize(128.dp, 128.dp),
            texts = list,
            rowCount = 3,
            style = MaterialTheme.typography.titleMedium,
            selectorProperties = BXWheelPickerDefaults.selectorProperties(
                enabled = false
            ),
        ) {
            // Stores the reported row and returns it as the lambda result.
            chooseIndex = it
            it
        }

        Row(
            modifier = Modifier
                .padding(top = 27.dp)
                .fillMaxWidth()
                .height(39.dp)
        ) {
            // The button fills the row width through weight(1f) and confirms with the stored
            // chooseIndex.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 47.dp)
                    .background(
                        Color(AppTheme.colors.color_6d76fc()),
                        RoundedCornerShape(8.dp)
                    )
                    .clickableAntiShake { onConfirm(chooseIndex) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "确定",
                    modifier = Modifier.wrapContentHeight(),
                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                )
            }
        }
    }
}

@Preview
@Composable
private fun ScreenPreview() {
    // Renders the page with default state, a sender that ignores events, and no effect flow.
    ContractSettingScreenSkeleton(ContractSettingContract.State(), {}, null)
}

@Preview
@Composable
private fun Preview3() {
    // Uses three sample entries with startIndex 1, so the wheel opens on the middle label.
    ValidTimeDialogContent(
        dictList = listOf(
            DictDataBean(1, "1小时", "1", "contract_duration"),
            DictDataBean(2, "3小时", "3", "contract_duration"),
            DictDataBean(3, "6小时", "6", "contract_duration"),
        ),
        startIndex = 1,
        onCancel = {},
        onConfirm = {},
    )
}

@Preview
@Composable
private fun Preview4() {
    // Follows the same setup for person counts, opening on the second entry.
    ContractPersonNumContent(
        dictList = listOf(
            DictDataBean(1, "5人", "5", "contract_user_count"),
            DictDataBean(2, "10人", "10", "contract_user_count"),
            DictDataBean(3, "20人", "20", "contract_user_count"),
        ),
        startIndex = 1,
        onCancel = {},
        onConfirm = {}
    )
}
