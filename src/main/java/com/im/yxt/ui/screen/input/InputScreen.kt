/*
 * Renders a screen for editing one text value, such as a nickname, group name, signature or group
 * description. InputScreen reads the route arguments, gets an InputViewModel from Koin, seeds it
 * once through initData, and passes its state and setEvent down to ScreenSkeleton. ScreenSkeleton
 * draws a title bar whose right text sends OnConfirmClick, and ScreenContent picks either a tall
 * signature-style box or a compact field based on state.type. Both fields copy state.input into
 * local state and report each accepted edit as Event.UpdateInput. Length limits are counted in
 * user-visible characters through graphemeLength, not in UTF-16 chars.
 */
package com.im.yxt.ui.screen.input

import android.icu.text.BreakIterator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.input.InputContract.Effect
import com.im.yxt.ui.screen.input.InputContract.Event
import com.im.yxt.ui.screen.input.InputContract.State
import com.im.yxt.widget.CustomTextField
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KOutlinedTextField
import com.im.yxt.widget.KTitleAuto
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.LEFT_RETURN
import com.im.yxt.widget.RIGHT_TEXT
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Counts grapheme clusters (characters as the user sees them) with ICU's character BreakIterator.
 * Each next() call moves to the following boundary until DONE, so the count equals the number of
 * clusters. For example, "a👍🏽" is five UTF-16 chars (a surrogate pair plus a skin-tone pair) but
 * returns 2. An empty string returns 0 early, without creating an iterator.
 */
private fun String.graphemeLength(): Int {
    if (isEmpty()) return 0
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    var count = 0
    while (iterator.next() != BreakIterator.DONE) {
        count++
    }
    return count
}
@Composable
fun InputScreen(navHostController: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // The route arguments carry the input type, which selects the layout and length rules, and a
    // content string; both go to initData.
    val args = RouterConst.MainSite.RoutCompose.inputScreenRoute.args(navBackStackEntry.arguments)
    val type = args.type
    val content = args.content

    // The view model is built with the logged-in user's id, or an empty string when there is no
    // login info.
    val viewModel: InputViewModel = koinViewModel<InputViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })

    // The constant key runs initData once while this composable stays in composition, not on every
    // recomposition. If the arguments changed without the screen leaving composition, it would not
    // run again.
    LaunchedEffect("InputScreen") {
        viewModel.initData(type, content)
    }
    val viewState = viewModel.viewState.value
    ScreenSkeleton(
        viewState, viewModel::setEvent, effectFlow = viewModel.effect
    )
}

// 骨架组件，仅负责排版
@Composable
private fun ScreenSkeleton(
    state: State, event: (Event) -> Unit, effectFlow: Flow<Effect>?
) {
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(backgroundColor = ResColor(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = {
                        KTitleAuto(
                            leftType = LEFT_RETURN,
                            leftMsg = "",
                            leftMsgColor = AppTheme.colors.color_blue_skin(),
                            leftClick = {
                                MainJumpUtils.popBackStack()
                            },
                            mideMsg = state.title,
                            rightMsgColor = if (state.input.isNotEmpty()) {
                                // The confirm text is shown at full blue only when input is
                                // non-empty and dimmed otherwise. The click still sends
                                // OnConfirmClick in both cases, so any empty-input handling lies
                                // with the view model.
                                AppTheme.colors.color_blue_skin()
                            } else {
                                AppTheme.colors.color_blue50_skin()
                            },
                            rightType = RIGHT_TEXT, rightMsg = state.rightText, rightClick = {
                                event(Event.OnConfirmClick)
                            })
                    },
                    backgroundColor = ResColor(AppTheme.colors.color_background_skin()),
                    content = {
                        ScreenContent(state = state, event = event, effectFlow = effectFlow)
                    },
                )
            }
        }
    }
}

// 页面内容：根据类型选择输入区域
@Composable
private fun ScreenContent(
    state: State, event: (Event) -> Unit, effectFlow: Flow<Effect>?
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ResColor(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the signature and group-description types get the tall multi-line box; every other
        // type, including the name types with an 11-character cap, uses InputContent.
        if (state.type == InputUtils.InputType.MINE_USER_INFO_MY_SiGNATURE.type || state.type == InputUtils.InputType.GROUP_DESC.type) {
            InputContentSignature(
                state = state, event = event
            )
        } else {
            // 文本输入
            InputContent(
                state = state, event = event
            )
        }
    }
}

/**
 * A compact text field of up to five lines. For CONTRACT_GROUP_NAME it shows a character counter
 * as the trailing element, and for every other type it shows a clear icon.
 */
@Composable
fun InputContent(
    state: State, event: (Event) -> Unit
) {
    // The local copy is overwritten with state.input on every recomposition, so the view model's
    // input is what the field finally shows.
    var inputContent by remember { mutableStateOf("") }
    // Tracks focus so the border is drawn in the primary text colour only while the field is
    // focused, and is transparent otherwise.
    var isFocused by remember { mutableStateOf(false) }
    // Remembered so the clear icon's clickable keeps one interaction source across recompositions.
    // With a null indication, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    inputContent = state.input
    // 文本输入

    Box(
        modifier = Modifier
            .padding(top = 1.dp)
            .fillMaxWidth()
            .background(ResColor(AppTheme.colors.color_background_skin()))
            .padding(15.dp),
    ) {
        CustomTextField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .background(
                    colorResourceSafe(AppTheme.colors.color_background_secondary50_skin()),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    1.dp,
                    if (isFocused) ResColor(AppTheme.colors.color_text_primary_skin()) else Color.Transparent,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 12.dp),
            value = inputContent,

            onValueChange = { newValue ->
                if (
                    state.type == InputUtils.InputType.MINE_USER_INFO_MY_NICK_NAME.type || state.type == InputUtils.InputType.GROUP_NAME.type || state.type == InputUtils.InputType.GROUP_REMARK_NAME.type || state.type == InputUtils.InputType.CONTRACT_GROUP_NAME.type
                ) {
                    // The nickname, group name, group remark name and contract group name types
                    // share an 11-cluster cap, which is measured on both the new and the old
                    // value.
                    val curLen = newValue.graphemeLength()
                    val oldLen = inputContent.graphemeLength()
                    // An edit is accepted if the result fits the cap or is no longer than before.
                    // At 11 clusters, typing one more gives 12 and is rejected. Text that starts
                    // at 15 clusters can still be shortened to 14 by deleting, even though it is
                    // over the cap.
                    if (curLen <= 11||curLen<=oldLen) {
                        inputContent = newValue
                        event(Event.UpdateInput(newValue))
                    }
                } else {
                    // Every other type accepts any length.
                    inputContent = newValue
                    event(Event.UpdateInput(newValue))
                }
            },


            trailingIcon = {
                if (state.type == InputUtils.InputType.CONTRACT_GROUP_NAME.type) {
                    // The counter recomputes from the local value. It turns to the error colour
                    // above 11, which can only happen when the starting text is already too long,
                    // since edits cannot grow it past the cap.
                    val curLen = inputContent.graphemeLength()

                    Text(
                        text = "$curLen/11",
                        modifier = Modifier
                            .padding(end = 14.dp, bottom = 5.dp)
                            .align(Alignment.BottomEnd),
                        color = colorResourceSafe(if (curLen > 11) AppTheme.colors.color_text_error_skin() else AppTheme.colors.color_text_subtle_skin()),
                        fontSize = 13.sp,
                        lineHeight = 14.sp
                    )
                } else {
                    // Tapping the icon empties both the local value and the view model's input in
                    // the same click.
                    Image(
                        painter = painterResource(id = AppTheme.mipmap.icon_close_grey_login_skin()),
                        contentDescription = "输入框后面的图标",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 15.dp)
                            .size(20.dp)
                            .clickable(interactionSource, null, onClick = {
                                // 清空输入内容
                                inputContent = ""
                                event(Event.UpdateInput(""))
                            })
                    )
                }

            },
            placeholderText = state.content,
            placeholderFontSize = 14.sp,
            placeholderFontColor = ResColor(AppTheme.colors.color_icon_subtle_skin()),
            fontSize = 16.sp,
            fontColor = ResColor(AppTheme.colors.color_text_skin()),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text
            ),
            maxLines = 5,
            onFocusStateChange = { focused ->
                isFocused = focused
            })
    }
}

/**
 * A 200dp box for signatures and group descriptions, with at least eight lines and a character
 * counter at the bottom right. Pressing Done on the keyboard hides the soft keyboard.
 */
@Composable
private fun InputContentSignature(
    state: State, event: (Event) -> Unit
) {
    var inputContent by remember { mutableStateOf("") }
    val focusManager = LocalSoftwareKeyboardController.current
    // Only GROUP_DESC counts as multi-line here, and it has no length cap. The signature type gets
    // a 20-cluster cap. The text field itself is never single-line for either type.
    val isMultiLine = state.type == InputUtils.InputType.GROUP_DESC.type
    // As in InputContent, the view model's input replaces the local value on each recomposition.
    inputContent = state.input

    Box(modifier = Modifier
        .fillMaxSize()
        .background(ResColor(AppTheme.colors.color_background_skin()))) {
        Box(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            val signatureModifier = Modifier
                .padding(top = 11.dp)
                .fillMaxWidth()
                .height(200.dp)
                .background(
                    ResColor(AppTheme.colors.color_background_secondary50_skin()),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(10.dp)
            KOutlinedTextField(
                value = inputContent,
                onValueChange = { newValue ->
                    if (isMultiLine) {
                        inputContent = newValue
                        event(Event.UpdateInput(newValue))
                    } else {
                        val curLen = newValue.graphemeLength()
                        val oldLen = inputContent.graphemeLength()
                        // Uses the same rule as the name fields, with 20 as the cap. Growing past
                        // 20 is rejected, while shrinking is always allowed, even when the text is
                        // over the cap.
                        if (curLen <= 20||curLen<=oldLen) {
                            inputContent = newValue
                            event(Event.UpdateInput(newValue))
                        }
                    }

                },
                modifier = signatureModifier,
                singleLine = false,
                minLines = 8,
                textStyle = TextStyle(
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 19.6.sp
                ),
                placeholder = {
                    Text(
                        text = state.content,
                        modifier = Modifier.offset(y = (-3).dp),
                        color = colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
                        fontSize = 14.sp, lineHeight = 19.6.sp
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager?.hide()
                }),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),

                    cursorColor = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    focusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin())
                ),
                contentPadding = PaddingValues(top = 5.dp, bottom = 8.dp)
            )

            // The group description shows a plain count followed by the character 字. The signature
            // shows "n/20", which turns to the error colour above 20, a case only an overlong
            // starting value can reach.
            val length = inputContent.graphemeLength()
            if (isMultiLine) {
                Text(
                    text = "${length}字",
                    modifier = Modifier
                        .padding(end = 14.dp, bottom = 5.dp)
                        .align(Alignment.BottomEnd),
                    color = colorResourceSafe(AppTheme.colors.color_text_subtle_skin()),
                    fontSize = 13.sp,
                    lineHeight = 14.sp
                )
            } else {
                Text(
                    text = "$length/20", modifier = Modifier
                        .padding(end = 14.dp, bottom = 5.dp)
                        .align(Alignment.BottomEnd), color = colorResourceSafe(
                        if (length > 20) AppTheme.colors.color_text_error_skin()
                        else AppTheme.colors.color_text_subtle_skin()), fontSize = 13.sp, lineHeight = 14.sp
                )
            }
        }
    }
}

/**
 * Uses the default State type, which ScreenContent routes to the compact InputContent field.
 */
@Preview
@Composable
private fun InputScreenPreview() {

    ScreenSkeleton(
        state = State(
            input = "输入文本",
            content = "请输入内容",
        ),
        event = {},
        effectFlow = null
    )
}

/**
 * Sets the signature type so the preview shows the tall box with the "/20" counter.
 */
@Preview
@Composable
private fun InputScreenPreview2() {

    ScreenSkeleton(
        state = State(
            type = InputUtils.InputType.MINE_USER_INFO_MY_SiGNATURE.type,
            input = "输入文本",
            content = "请输入内容",
        ),
        event = {},
        effectFlow = null
    )
}
