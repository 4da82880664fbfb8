/*
 * Collects a 4-digit teenager-mode password and passes it to a view model. The route argument
 * `type` and the logged-in user id set up `TeenagerPwdViewModel`. The UI renders from its
 * `viewState` and sends confirm or forgot-password events back through `setEvent`.
 * `ScreenSkeleton` wraps the content in a skinned background and title bar, and pops the screen
 * when the verification page has left a close flag in the saved-state handle. `ScreenContent`
 * keeps the typed code and button state locally, so they only reach the model when confirm is
 * tapped.
 */
package com.im.yxt.ui.screen.main.mine.teenager.teenagerpwd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.router.RouterConst
import com.im.yxt.widget.KAuthCodeTextField
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import kotlinx.coroutines.flow.Flow
import com.im.yxt.datacenter.DataCenter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TeenagerPwdScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry
) {
    // The `type` value is parsed from the navigation arguments through the route's own `args`
    // helper and is handed to `initData` below.
    val type = RouterConst.MainSite.RoutCompose.teenagerPwdRoute.args(navBackStackEntry.arguments).type
    // The current user id is passed to Koin as the view model's constructor parameter.
    val model = koinViewModel<TeenagerPwdViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    val screen = "TeenagerPwdScreen"
    // The key is a constant string, so `initData` runs when the screen enters composition and is
    // not re-run on each recomposition.
    LaunchedEffect(screen) { model.initData(type) }
    // Reading `.value` here subscribes this composable to the view model's state, so any state
    // change recomposes the skeleton and content.
    val viewState = model.viewState.value
    ScreenSkeleton(
        controller,
        viewState,
        { model.setEvent(it) },
        model.effect
    )
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: TeenagerPwdContract.State,
    event: (TeenagerPwdContract.Event) -> Unit,
    effect: Flow<TeenagerPwdContract.Effect>?
) {
    // Leave this screen once the verification page reports that teenager mode was closed
    LaunchedEffect(Unit) {
        // Using `remove` rather than `get` consumes the flag, so it triggers at most one pop.
        val verifySuccess = controller?.currentBackStackEntry?.savedStateHandle
            ?.remove<Boolean>("verify_teenager_close")
        // The result is null when there is no controller, as in the previews, or when the flag was
        // never set, and both cases leave the screen in place.
        if (verifySuccess == true) {
            controller?.popBackStack()
        }
    }

    // The background, title bar and content are nested here, and `topAppBar` is left empty, so no
    // title bar content is drawn.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                KTitleBarPage(
                    topAppBar = {},
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    ScreenContent(state, event, effect)
                }
            }
        }
    }
}

@Composable
private fun ScreenContent(
    state: TeenagerPwdContract.State,
    event: (TeenagerPwdContract.Event) -> Unit,
    effect: Flow<TeenagerPwdContract.Effect>?
) {
    // Both values are held with `remember` in the composable rather than in the view model, so
    // they survive recomposition but reset when the screen leaves composition.
    val verifyCode = remember { mutableStateOf("") }
    val isConfirmEnabled = remember { mutableStateOf(false) }

    // The branches are checked in order, so `type == 1` wins over `isPwdVerify`. For example, type
    // 1 with `isPwdVerify` true still shows the first title, while type 0 with `isPwdVerify` false
    // falls to the last one.
    val title = when {
        state.type == 1 -> "输入密码继续使用"
        state.isPwdVerify -> "关闭青少年模式"
        else -> "设置独立密码"
    }

    // This controller can be null, so the code field's Done action hides the keyboard only when
    // one exists. That action never submits the code. The field masks digits with an asterisk
    // unless `state.isChecking` is true.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 40.dp),
            color = Color(AppTheme.colors.color_text_skin()),
            fontSize = 22.sp,
            fontWeight = FontWeight.W600,
            maxLines = 1
        )
        // Confirm is enabled only at exactly 4 characters, matching length. For example, "123"
        // keeps it disabled and "1234" enables it.
        KAuthCodeTextField(
            value = verifyCode.value,
            onValueChange = {
                verifyCode.value = it
                isConfirmEnabled.value = it.length == 4
            },
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth(),
            length = 4,
            boxWith = 44.dp,
            boxMargin = 8.dp,
            textStyle = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            ),
            isPassword = !state.isChecking,
            cipherMask = "*",
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            boxHeight = 44.dp,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
        // While disabled, the button is drawn at half opacity and `clickableAntiShake` ignores
        // taps. When enabled, the button sends the code as it stands at tap time.
        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 34.dp, end = 20.dp)
                .width(240.dp)
                .height(46.dp)
                .alpha(if (isConfirmEnabled.value) 1f else 0.5f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(AppTheme.colors.color_text_primary_skin()))
                .clickableAntiShake(
                    enabled = isConfirmEnabled.value,
                    onClick = { event(TeenagerPwdContract.Event.OnConfirm(verifyCode.value)) }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "确定",
                modifier = Modifier.fillMaxWidth(),
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
        // The forgot-password row appears only in verify mode, the same flag that selects the
        // close title when `type` is not 1.
        if (state.isPwdVerify) {
            Row(
                modifier = Modifier
                    .padding(top = 34.dp)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "忘记密码？使用",
                    color = Color(AppTheme.colors.color_text_skin()),
                    fontSize = 12.sp
                )
                Text(
                    text = "验证码关闭",
                    modifier = Modifier.clickableAntiShake {
                        // The tap only emits `GotoVerify`, and the model decides what to do with
                        // it. The close flag read in `ScreenSkeleton` is what brings the user back
                        // out.
                        event(TeenagerPwdContract.Event.GotoVerify)
                    },
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Composable
@Preview
private fun ScreenPreview() {
    // The first preview renders verify mode with no controller, no-op events and no effect flow,
    // so the saved-state check does nothing.
    ScreenSkeleton(
        null,
        TeenagerPwdContract.State(isPwdVerify = true),
        {},
        null
    )
}

@Composable
@Preview
private fun ScreenPreview2() {
    // The second preview uses the default state, which shows the title from the last branch of the
    // `when` and hides the forgot-password row.
    ScreenSkeleton(
        null,
        TeenagerPwdContract.State(),
        {},
        null
    )
}
