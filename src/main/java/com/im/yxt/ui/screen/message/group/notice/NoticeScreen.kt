/*
 * Renders the group notice page. NoticeScreen reads the route's type argument, gets a
 * NoticeViewModel from Koin, asks it to load data once, and passes its current state and an event
 * callback down to ScreenSkeleton. ScreenSkeleton draws the title bar, the content and a
 * confirmation dialog for clearing the notice, all driven by NoticeContract.State flags.
 * ScreenContent picks an editable text field for managers or read-only scrolling text for everyone
 * else, and both send user actions back as NoticeContract.Event values.
 */
package com.im.yxt.ui.screen.message.group.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.network.entity.GroupBean
import com.im.yxt.common.network.entity.GroupNoticeBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleActionAppBar
import com.im.yxt.widget.KOutlinedTextField
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun NoticeScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The type is parsed from the back stack entry's arguments by the route's own args helper and
    // handed to initData unchanged.
    val type = RouterConst.MainSite.RoutCompose.noticeRoute.args(navBackStackEntry.arguments).type
    val viewModel = koinViewModel<NoticeViewModel>(parameters = KoinUserParams)
    // The key is a constant, so initData runs once when the screen enters composition and is not
    // re-run on recomposition, even if type were to differ.
    LaunchedEffect("NoticeScreen") {
        viewModel.initData(type)
    }

    // The whole state is passed down on each recomposition, and every Event from the UI reaches
    // the view model through setEvent.
    val state = viewModel.viewState.value
    ScreenSkeleton(state, { viewModel.setEvent(it) }, viewModel.effect)
}

/**
 * 页面骨架
 * @param state 页面绑定状态对象
 * @param event 将界面的事件传递给ViewModel处理
 */
@Composable
private fun ScreenSkeleton(
    state: NoticeContract.State,
    event: (NoticeContract.Event) -> Unit,
    effectFlow: Flow<NoticeContract.Effect>?
) {
    // The outer Box stacks its children, so the dialog declared after the background is drawn on
    // top of the page.
    Box(modifier = Modifier.fillMaxSize()) {
        //背景
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            //内容
            Box(modifier = Modifier.fillMaxSize()) {
                // Only managers get the publish label, while onAction always sends PublishNotice.
                KTitleBarPage(
                    topAppBar = {
                        //标题栏：群主及管理员可发布
                        KNavTitleActionAppBar(
                            title = "群公告",
                            showDivider = false,
                            actionText = if (state.isManager) "发布" else "",
                            onBack = { MainJumpUtils.popBackStack() },
                            onAction = { event(NoticeContract.Event.PublishNotice) }
                        )
                    },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, event, effectFlow)
                }
            }
        }

        // The dialog is shown only while the view model keeps isShowDialogDelNotice set, and it is
        // closed by clearing that flag.
        if (state.isShowDialogDelNotice) {
            // Each callback is wrapped in remember keyed on event, so the lambda keeps its
            // identity across recompositions until a new event callback arrives.
            NormalDialog(
                title = "温馨提示",
                content = "确定清空群公告?",
                autoCloseOnConfirm = true,
                onConfirm = remember(event) {
                    {
                        event(NoticeContract.Event.OnConfirmDelNotice)
                    }
                },
                onDismiss = remember(event) {
                    {
                        // Dismiss and cancel send the same event, so closing the dialog either way
                        // leaves the notice untouched.
                        event(NoticeContract.Event.OnDismissDelNotice)
                    }
                },
                onCancel = remember(event) {
                    {
                        event(NoticeContract.Event.OnDismissDelNotice)
                    }
                }
            )
        }
    }
}

/**
 * 页面内容
 * @param state 页面绑定状态对象
 * @param event 将界面的事件传递给ViewModel处理
 */
@Composable
internal fun ScreenContent(
    state: NoticeContract.State,
    event: (NoticeContract.Event) -> Unit,
    effectFlow: Flow<NoticeContract.Effect>?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //群编辑区
        if (state.isManager) {
            // For managers the Spacer takes the leftover height, which pushes the tips row to the
            // bottom beneath the editor.
            EditContent(state, event, effectFlow)
            Spacer(modifier = Modifier.weight(1f))
        } else {
            // Here the weight goes on the notice itself, so a long notice scrolls inside the
            // remaining space instead of pushing the tips row off screen.
            NormalContent(
                modifier = Modifier.weight(1f),
                state = state,
                event = event,
                effectFlow = effectFlow
            )
        }

        //tips
        Row(
            modifier = Modifier
                .padding(bottom = 40.dp)
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two dividers have equal weight and split the width left after the text, which
            // keeps the caption centred between them.
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
                thickness = 1.dp
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(),
                text = "仅群主及群管理员可编辑",
                color = Color(AppTheme.colors.color_text_subtle_skin()),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
                thickness = 1.dp
            )
        }
    }
}

@Composable
private fun EditContent(
    state: NoticeContract.State,
    event: (NoticeContract.Event) -> Unit,
    effectFlow: Flow<NoticeContract.Effect>?,
) {
    // This is a local mirror of the input text, and the next lines decide which value wins.
    val inputContent = remember {
        mutableStateOf("")
    }
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    // This runs on every recomposition, so state.input overwrites whatever the field holds and the
    // view model stays the source of truth.
    inputContent.value = state.input

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResourceSafe(AppTheme.colors.color_border_divide_skin()),
        thickness = 1.dp
    )

    Box(
        modifier = Modifier
            .padding(top = 1.dp)
            .fillMaxWidth()
            .padding(15.dp)
    ) {
        // With singleLine false and maxLines 8, the field grows with the text up to eight lines
        // and then scrolls inside itself.
        KOutlinedTextField(
            value = inputContent.value,
            singleLine = false,
            modifier = Modifier
                .padding(top = 0.dp)
                .fillMaxWidth()
                .padding(0.dp),
            textStyle = TextStyle(
                color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                fontSize = 14.sp,
                lineHeight = 19.6.sp,
                textAlign = TextAlign.Start
            ),
            placeholder = {
                Text(text = "请输入群公告")
            },
            onValueChange = remember(event) { {
                // The local value changes first so the typed character shows at once, and
                // UpdateInput lets the view model store it in state.input before the next
                // recomposition reads it back.
                inputContent.value = it
                event(NoticeContract.Event.UpdateInput(it))
            } },
            maxLines = 8,
            contentPadding = PaddingValues(top = 5.dp, bottom = 8.dp),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(localSoftwareKeyboardController) {
                {
                    // Done only hides the keyboard and submits nothing; publishing goes through
                    // the title bar action. The controller can be null, so the call is skipped
                    // then.
                    localSoftwareKeyboardController?.hide()
                }
            }),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                unfocusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                focusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                unfocusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                cursorColor = colorResourceSafe(AppTheme.colors.color_text_skin())
            )
        )
    }
}

@Composable
private fun NormalContent(
    modifier: Modifier = Modifier,
    state: NoticeContract.State,
    event: (NoticeContract.Event) -> Unit,
    effectFlow: Flow<NoticeContract.Effect>?,
) {
    // The notice field is used only when it is non-blank, otherwise groupNotice.content is used,
    // and an empty string if both are missing. For example, notice "  " with content "Hello" shows
    // "Hello".
    val notice = state.groupInfo.notice?.takeIf { it.isNotBlank() }
        ?: state.groupInfo.groupNotice?.content ?: ""
    // verticalScroll comes before padding, so the padding scrolls along with the text instead of
    // staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = notice,
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 17.sp
        )
    }
}

/**
 * Screen 预览效果
 */
@Composable
private fun ScreenPreview() {
    // Manager mode shows the edit field, which displays state.input and not this groupNotice
    // content.
    val groupState = GroupBean(
        groupNotice = GroupNoticeBean(content = "本周五 18:00 发布新版本，请关注测试群。"),
    )
    val state = NoticeContract.State(
        groupInfo = groupState,
        isManager = true
    )
    ScreenSkeleton(state, {}, null)
}

/**
 * Screen 预览效果
 */
@Composable
private fun ScreenPreview2() {
    // Member mode shows the read-only text, so the groupNotice content appears through the
    // fallback in NormalContent whenever notice is null or blank.
    val groupState = GroupBean(
        groupNotice = GroupNoticeBean(content = "本周五 18:00 发布新版本，请关注测试群。"),
    )
    val state = NoticeContract.State(
        groupInfo = groupState,
        isManager = false
    )
    ScreenSkeleton(state, {}, null)
}
