package com.im.yxt.ui.screen.main.mine.teenager.verify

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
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
import com.im.yxt.ui.screen.login.LoginPhoneTextField
import com.im.yxt.ui.screen.login.register.CreateCaptchaBottomDialogContent
import com.im.yxt.ui.screen.main.friend.KoinUserParams
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract.Event.OnConfirm
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract.Event.OnDismissCaptcha
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract.Event.OnUpdateCode
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract.Event.OnUpdatePhone
import com.im.yxt.ui.screen.main.mine.teenager.verify.VerifyContract.Event.SendCode
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * 手机号验证码验证
 */
@Composable
fun VerifyScreen(controller: NavHostController?, navBackStackEntry: NavBackStackEntry) {
    // Parses the typed route arguments from the back stack entry's bundle; only their type field
    // is used, and it is handed to the view model once below.
    val screenArgs = RouterConst.MainSite.RoutCompose.verifyRoute.args(navBackStackEntry.arguments)
    val model: VerifyViewModel = koinViewModel(parameters = KoinUserParams)
    // The key is a constant string, so initData runs when this screen first enters composition and
    // is not repeated on later recompositions.
    LaunchedEffect("VerifyScreen") {
        model.initData(screenArgs.type)
    }
    // Passes the model's current state, a callback that forwards every UI event to setEvent, and
    // the one-shot effect flow, so the skeleton and content below stay free of any view model
    // reference and can be previewed with plain values.
    ScreenSkeleton(controller, model.viewState.value, { model.setEvent(it) }, model.effect)
}

@Composable
private fun ScreenSkeleton(
    controller: NavHostController?,
    state: VerifyContract.State,
    onEvent: (VerifyContract.Event) -> Unit,
    flow: Flow<VerifyContract.Effect>?,
) {
    // Restarts only when the flow instance changes. Every effect emitted, whatever its kind, pops
    // the back stack once. With a null controller (as in the preview) or a null flow, nothing
    // happens.
    LaunchedEffect(flow) {
        flow?.collectLatest {
            controller?.popBackStack()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(Modifier.fillMaxSize()) {
                KTitleBarPage(
                    topAppBar = { Text("验证") },
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) {
                    ScreenContent(state, onEvent, flow)
                }
            }
        }
        // The captcha sheet is shown only while both the flag is set and a captcha object exists.
        // The local val holds a non-null reference for the dialog lambda.
        if (state.isShowCaptcha && state.captcha != null) {
            val captcha = state.captcha
            // The dialog's own buttons have empty labels and no-op handlers, so all interaction
            // goes through the captcha content. Its refresh action re-sends SendCode, and its
            // confirm action sends OnConfirmCaptcha with the entered value. Dismissing sends
            // OnDismissCaptcha so the model can clear isShowCaptcha.
            NormalBottomDialog(
                content = {
                    CreateCaptchaBottomDialogContent(captcha,
                        { onEvent(VerifyContract.Event.SendCode) },
                        { onEvent(VerifyContract.Event.OnConfirmCaptcha(it)) })
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                isTopCorner = true,
                onCancel = { },
                onConfirm = { },
                onDismiss = {
                    onEvent(OnDismissCaptcha)
                },
            )
        }
    }
}

@Composable
fun ScreenContent(
    state: VerifyContract.State,
    onEvent: (VerifyContract.Event) -> Unit,
    flow: Flow<VerifyContract.Effect>?,
) {
    val isFocus = rememberSaveable { mutableStateOf(true) }
    // These holders give the text fields an immediate local value, but the model's state is
    // reapplied to them on every recomposition, so the model stays the source of truth.
    var inputPhone = remember { mutableStateOf("") }
    var inputCode = remember { mutableStateOf("") }
    // Worked example: typing "138" sets inputPhone to "138" at once and sends
    // OnUpdatePhone("138"). On the next recomposition, state.phoneNo is copied back over it. If
    // the model ignored or changed the input, its value is what the field shows.
    inputPhone.value = state.phoneNo
    inputCode.value = state.code
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_secondary50_skin())),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(46.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "手机号",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp)
            // The phone field fills the rest of the row after the 30dp start padding, since
            // nothing follows it in this row.
            LoginPhoneTextField(
                label = "请输入手机号",
                modifier = Modifier
                    .padding(start = 30.dp, top = 0.dp, end = 0.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                username = inputPhone.value,
                valueChange = {
                    inputPhone.value = it
                    onEvent(OnUpdatePhone(it))
                },
                onFocusChange = {
                    isFocus.value = it
                })
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(Color(AppTheme.colors.color_background_skin()))
            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "验证码",
                color = Color(AppTheme.colors.color_text_skin()),
                fontSize = 16.sp)
            // This field uses weight(1f) instead of fillMaxWidth, so it takes only the width left
            // after the label and the fixed 80dp send button. Otherwise it would push the button
            // out of the row.
            LoginPhoneTextField(
                label = "请输入验证码",
                modifier = Modifier
                    .padding(start = 30.dp, top = 0.dp, end = 10.dp)
                    .height(46.dp)
                    .weight(1f),
                username = inputCode.value,
                valueChange = {
                    inputCode.value = it
                    onEvent(OnUpdateCode(it))
                },
                onFocusChange = {
                    isFocus.value = it
                })
            // The send-code button is dimmed to half opacity and made unclickable while
            // isBtnCodeEnable is false. Its label comes entirely from state.countDownTips, so any
            // countdown text is produced by the model, not here.
            Box(modifier = Modifier
                .width(80.dp)
                .height(25.dp)
                .alpha(if (state.isBtnCodeEnable) 1f else 0.5f)
                .background(Color(AppTheme.colors.color_text_primary_skin()), RoundedCornerShape(4.dp))
                .clickableAntiShake(
                    enabled = state.isBtnCodeEnable,
                    onClick = {
                        onEvent(SendCode)
                    }), contentAlignment = Alignment.Center) {
                Text(state.countDownTips,
                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 12.sp)
            }
        }

        // The confirm button follows the same pattern, gated by isBtnEnable. Clicking only sends
        // OnConfirm; navigation away happens later, through the effect flow collected in
        // ScreenSkeleton.
        Box(modifier = Modifier
            .padding(start = 20.dp, top = 34.dp, end = 20.dp)
            .fillMaxWidth()
            .height(49.dp)
            .alpha(if (state.isBtnEnable) 1f else 0.5f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(AppTheme.colors.color_text_primary_skin()))
            .clickableAntiShake(
                enabled = state.isBtnEnable, onClick = {
                    onEvent(OnConfirm)
                }), contentAlignment = Alignment.Center) {
            Text("确定",
                modifier = Modifier.fillMaxWidth(),
                color = Color(AppTheme.colors.color_text_inverse_skin()),
                fontSize = 16.sp,
                textAlign = TextAlign.Center)
        }
    }

}

@Preview
@Composable
private fun ScreenPreview() {
    // Renders the skeleton with a default State, no navigation controller and no effect flow, so
    // the back-stack collector does nothing in the preview.
    ScreenSkeleton(null, VerifyContract.State(), {}, null)
}
