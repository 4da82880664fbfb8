/*
 * Builds the password login screen in Compose: a header image, the account and password fields, a
 * forgot-password link, the login button, a register prompt and the agreement checkbox with its
 * two policy links. Typed text and the checkbox are written straight into the mutable holders on
 * the passed state. Taps that leave the screen or start the login are passed out through sendEvent
 * as LoginContract.Event values, which the caller handles. An outer Box stacks the form Column
 * first and, while state.isLoading is true, a centered loading layout after it, so the loader
 * draws on top of the form.
 */
package com.im.yxt.ui.screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading

import kotlinx.coroutines.flow.Flow

/**
 * Stateless with respect to navigation and login: it only renders the given state, mutates its
 * field holders and reports taps through sendEvent, so one caller can drive the screen and a
 * preview can render it with a default State.
 */
@Composable
fun LoginScreenContent(
    sendEvent: (LoginContract.Event) -> Unit,
    state: LoginContract.State,
    effectFlow: Flow<LoginContract.Effect>?,
) {
    var passwordHidden by rememberSaveable { mutableStateOf(true) }
    var isFocus by rememberSaveable { mutableStateOf(false) }
    // KBackground paints the skin layer color behind everything; each other color and image below
    // also comes from AppTheme skin accessors, so a theme switch recolors the whole screen.
    KBackground(backgroundColor = AppTheme.colors.color_layer_skin().Color()) {

        // This Box is only the stacking parent: its first child is the full form Column, and the
        // conditional loader further down is a later child, so it is drawn above the form.
        Box(modifier = Modifier.fillMaxSize()) {
        // navigationBarsPadding keeps the bottom agreement row clear of the system navigation bar,
        // since the Spacer weight below pushes that row to the very bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header Box overlays two children: the 254dp image, then a 40dp strip aligned to
            // its bottom with only the top corners rounded, so the lower 40dp of the image is
            // covered and the form seems to start on a rounded sheet.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = AppTheme.mipmap.login_top_bg_skin().Painter(),
                    contentDescription = "top_bg",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(254.dp),
                    contentScale = ContentScale.FillWidth
                )
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(40.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            color = AppTheme.colors.color_background_skin().Color(),
                            shape = RoundedCornerShape(
                                topStart = 24.dp,
                                topEnd = 24.dp,
                            )
                        )
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxSize gives this Column a bounded height equal to the space left under the
                // header, which the weighted Spacer further down needs in order to take up the
                // leftover height.
                Column(
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The field shows state.accountNumber.value and writes every edit back with
                    // all spaces removed, so typing "138 0013" stores "1380013"; the field's value
                    // comes from the state holder, not from a local variable.
                    LoginPhoneTextField(
                        label = "账号密码登录",
                        modifier = Modifier
                            .padding(start = 20.dp, top = 0.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(49.dp)
                            .background(AppTheme.colors.color_F7F7F7_skin().Color(), RoundedCornerShape(8.dp)),
                        username = state.accountNumber.value,
                        leadingIcon = {},
                        valueChange = { state.accountNumber.value = it.replace(" ", "") },
                        onFocusChange = { isFocus = it },
                        onValueIllegalChange = { false },
                    )
                    // Same pattern as the account field: the shown value is state.pwd.value and
                    // each change is stored with spaces removed, so a password can never contain a
                    // space.
                    LoginPasswordTextField(
                        label = "请输入密码",
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(49.dp)
                            .background(AppTheme.colors.color_F7F7F7_skin().Color(), RoundedCornerShape(8.dp)),
                        password = state.pwd.value,
                        valueChange = { state.pwd.value = it.replace(" ", "") },
                        onFocusChange = { isFocus = it },
                    )
                    // align(Alignment.End) pushes the link to the right edge inside the
                    // start-aligned Column, and the end padding of 20dp matches the fields' inset.
                    Text(
                        text = "忘记密码?",
                        modifier = Modifier
                            .padding(top = 8.dp, end = 20.dp)
                            .align(Alignment.End)
                            .clickableAntiShake {
                                sendEvent(LoginContract.Event.GotoForget)
                            },
                        color = AppTheme.colors.color_text_primary_skin().Color(),
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Default,
                        textDecoration = TextDecoration.Underline
                    )
                    // clip comes before background so the fill is drawn with 8dp rounded corners.
                    // A tap only sends GoToLogin: this composable does not read isAllowProtocol or
                    // validate the fields before sending it.
                    Box(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(49.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppTheme.colors.color_text_primary_skin().Color())
                            .clickableAntiShake() {
                                sendEvent(LoginContract.Event.GoToLogin)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "登录",
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.color_text_inverse_skin().Color(),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Centered with align(Alignment.CenterHorizontally), which overrides the
                    // Column's start alignment for this row only.
                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp).align(Alignment.CenterHorizontally)

                        ,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "没有账户？",
                            modifier = Modifier,
                            color = AppTheme.colors.color_text_skin().Color(),
                            fontSize = 12.sp,
                        )
                        // Only this second text is clickable; tapping the plain prompt before it
                        // sends nothing.
                        Text(
                            text = "马上注册",
                            modifier = Modifier
                                .clickableAntiShake {
                                    sendEvent(LoginContract.Event.GotoRegister)
                                },
                            color = AppTheme.colors.color_text_primary_skin().Color(),
                            fontSize = 12.sp,
                        )
                    }
                    // Weight 1f gives this Spacer all the height the rows above do not use, which
                    // pins the agreement row that follows to the bottom of the screen whatever the
                    // device height.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .padding(bottom = 20.dp).align(Alignment.CenterHorizontally)
                        ,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is picked from the current state.isAllowProtocol.value,
                        // selected when true and unselected when false. A tap flips that value in
                        // place, and the 16dp icon size is also its whole tap area.
                        Image(
                            painter = painterResourceSafe(id = if (state.isAllowProtocol.value) AppTheme.mipmap.icon_message_sel_skin() else AppTheme.mipmap.icon_message_unsel_skin()),
                            contentDescription = "",
                            modifier = Modifier
                                .size(16.dp)
                                .clickableAntiShake {
                                    state.isAllowProtocol.value = !state.isAllowProtocol.value
                                },
                            contentScale = ContentScale.Inside
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The app name comes from state.appName, so the sentence reads correctly
                        // for any app that supplies this State.
                        Text(
                            text = "同意${state.appName}",
                            color = AppTheme.colors.color_text_skin().Color(),
                            fontSize = 12.sp,
                        )
                        // Each policy title is its own Text so that it alone carries the tap
                        // handler and the primary color, while the joining texts stay plain.
                        Text(
                            text = "《用户协议》",
                            color = AppTheme.colors.color_text_primary_skin().Color(),
                            fontSize = 12.sp,
                            modifier = Modifier.clickableAntiShake {
                                sendEvent(LoginContract.Event.GotoUserProtocol)
                            },
                        )
                        Text(
                            text = "和",
                            color = AppTheme.colors.color_text_skin().Color(),
                            fontSize = 12.sp,
                        )
                        // Sends GotoPrivateProtocol; like the user agreement link, it opens a page
                        // through the caller and does not change isAllowProtocol.
                        Text(
                            text = "《隐私政策》",
                            color = AppTheme.colors.color_text_primary_skin().Color(),
                            modifier = Modifier.clickableAntiShake {
                                sendEvent(LoginContract.Event.GotoPrivateProtocol)
                            },
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
            // The loading indicator is placed only while isLoading is true. It is drawn over the
            // form in the enclosing Box.
            if (state.isLoading) {
                // The overlay Box fills the whole stack and centers StatusLayoutLoading, so the
                // loader appears in the middle of the screen, not under the header.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    StatusLayoutLoading()
                }
            }

        }

    }
}

/**
 * The preview renders a default LoginContract.State with a no-op sendEvent and a null effect flow,
 * so taps that send events do nothing in the preview.
 */
@Preview
@Composable
private fun PreviewLoginLight() {
    val state = LoginContract.State()
    LoginScreenContent({}, state, null)
}
