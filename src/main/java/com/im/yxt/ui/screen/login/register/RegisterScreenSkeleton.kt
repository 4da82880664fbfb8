/*
 * Builds the registration screen in Compose: a skinned background, a top banner, a five-field
 * form, a register button, a login link, an agreement row and a loading overlay. Data flows one
 * way. Each field shows a value copied from State, and each edit updates a local copy and sends an
 * Event to the caller. RegisterScreenSkeleton draws the frame and header, then passes state, event
 * and flow unchanged to RegisterScreenContent, which builds the form. The Effect flow is only
 * handed along here and is not collected in these functions.
 */
package com.im.yxt.ui.screen.login.register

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.login.LoginPasswordTextField
import com.im.yxt.ui.screen.login.LoginPhoneTextField
import com.im.yxt.ui.screen.login.register.RegisterContract.Effect
import com.im.yxt.ui.screen.login.register.RegisterContract.Event
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.GotoLoginScreen
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.GotoPrivateProtocol
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.GotoUserProtocol
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.OnUpdateAccount
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.OnUpdateCode
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.OnUpdateInvite
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.OnUpdatePhone
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.OnUpdatePwd
import com.im.yxt.ui.screen.login.register.RegisterContract.Event.SendCode
import com.im.yxt.ui.screen.login.register.RegisterContract.State
import com.im.yxt.widget.KBackground
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import kotlinx.coroutines.flow.Flow

/**
 *第一层Composable 唯一接受State 和 event ，事实上的 入口
 */
@Composable
fun RegisterScreenSkeleton(
    state: State,
    event : (Event) -> Unit,
    flow: Flow<Effect>?
    ) {
    // 布局最外层
    Box(modifier = Modifier.fillMaxSize()) {
        // KBackground paints the skin background colour. The inner Box fills the screen and
        // applies navigationBarsPadding, so the bottom agreement row sits above the system
        // navigation bar instead of under it.
        KBackground(
            backgroundColor = Color(AppTheme.colors.color_background_skin())
        ) { Box(
           modifier = Modifier
               .fillMaxSize()
               .navigationBarsPadding()
        )
        {
            // The Column stacks the header Box above the form, so the form starts directly under
            // the header's bottom edge.
            Column {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The banner height is fixed at 254dp whatever the drawable's aspect ratio,
                    // and FillWidth scales the image to the full screen width inside that box.
                    Image(
                        modifier = Modifier.fillMaxWidth().height(254.dp),
                        painter = Painter(AppTheme.mipmap.register_top_bg_skin()),
                        contentDescription = "top_bg",
                        contentScale = ContentScale.FillWidth
                    )
                    // This 40dp strip is drawn after the image and aligned to the header's bottom.
                    // It covers the banner's lowest 40dp with the page colour and rounds only its
                    // top corners by 24dp, so the banner appears to end in a curved edge that
                    // joins the form area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                Color(AppTheme.colors.color_background_skin()),
                                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                            )
                    )
                }
                // The form receives the same state, event and flow objects, so every edit below
                // reports through the caller's event function.
                RegisterScreenContent(state, event, flow)
            }
        }
        }
    }

}

/**
 * RegisterScreenContent renders every input and action from State. It sends one Event per user
 * action and never changes State fields itself, except the agreement toggle.
 */
@Composable
fun RegisterScreenContent(
    state: State,
    event : (Event) -> Unit,
    flow: Flow<Effect>?
) {

    // Holds the last focus flag reported by any field. rememberSaveable keeps it across
    // configuration changes, unlike the text copies below.
    val isFocus = rememberSaveable { mutableStateOf(false) }

    // local input states, synced from state on every recomposition
    val inputAccount = remember { mutableStateOf("") }
    val inputPhone = remember { mutableStateOf("") }
    val inputCode = remember { mutableStateOf("") }
    val inputPwd = remember { mutableStateOf("") }
    val inputInviteCode = remember { mutableStateOf("") }

    // These assignments run on every recomposition, so State always wins over the local copies.
    // For example, typing "a" into an empty account field sets inputAccount to "a" and sends
    // OnUpdateAccount("a"). If the next State still has an empty accountNumber, the field shows ""
    // again.
    inputAccount.value = state.accountNumber
    inputPhone.value = state.phoneNo
    inputCode.value = state.code
    inputPwd.value = state.pwd
    inputInviteCode.value = state.inviteCode

    // wrap click event to avoid create new
    val onFocusChange = remember (isFocus) {
        { isF : Boolean->
            isFocus.value = isF
        }
    }

    // The form Column and the optional loading Box are siblings in this Box, so the loader can be
    // layered on top of the form.
    Box(modifier = Modifier.fillMaxSize()) {
        /**
         * @description 账号
         */
        Column(modifier = Modifier
            .padding(top = 0.dp)
            .fillMaxSize())
        {
            // The username input reuses the phone text field composable with leadingIcon set to
            // null, so no prefix is drawn. The label text is passed in as-is.
            LoginPhoneTextField(
                label = "请输入用户名",
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(
                        color = Color(AppTheme.colors.color_F7F7F7_skin()),
                        shape = RoundedCornerShape(8.dp)
                    ),
                username = inputAccount.value,
                leadingIcon = null,
                valueChange = remember (event) {
                    { acc: String ->
                        inputAccount.value = acc
                        // Each valueChange lambda is remembered with event as its key, so it is
                        // rebuilt only when the caller supplies a different event function. The
                        // MutableState it writes is the same object across recompositions.
                        event(OnUpdateAccount(acc))
                    }
                },
                onFocusChange = onFocusChange
            )

            /**
             * @description   手机号
             */
            LoginPhoneTextField(
                label = "请输入手机号",
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(
                        color = Color(AppTheme.colors.color_F7F7F7_skin()),
                        shape = RoundedCornerShape(8.dp)
                    ),
                username = inputPhone.value,
                  valueChange = remember (event) {
                    { phone: String ->
                        inputPhone.value = phone
                        // The raw text goes out in OnUpdatePhone with no format or length check
                        // here. The "+86" prefix is only displayed and is not part of the value
                        // sent.
                        event(OnUpdatePhone(phone))
                    }
                },
                leadingIcon = {
                    // show number prefix
                    // The +86 calling code is hard-coded here; padding leaves 14dp before it and 10dp after it.
                    Text(
                        text = "+86",
                        modifier = Modifier.padding(start = 14.dp, end = 10.dp),
                        color = AppTheme.colors.color_text_skin().Color(),
                        fontSize = 16.sp
                    )
                },
                onFocusChange = onFocusChange
            )

            /**
             * @description   获取验证码
             */
            PhoneCodeTextField(
                label = "请输入短信验证码",
                isBtnCodeEnable = state.isRequestCode,
                countDownTips = state.getCodeText,
                onSendCode = remember (event) {
                    {
                        /**
                         * @description send getCode request
                         */
                        event(SendCode)
                    }
                },
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(
                        color = Color(AppTheme.colors.color_F7F7F7_skin()),
                        shape = RoundedCornerShape(8.dp)
                    ),
                username = inputCode.value,
                valueChange = remember (event) {
                    { code: String ->
                        inputCode.value = code
                        // Whether the send button is enabled comes from state.isRequestCode, and
                        // its countdown text comes from state.getCodeText, so both are driven only
                        // by State. SendCode carries no payload, so the phone number reaches the
                        // handler only through earlier OnUpdatePhone events.
                        event(OnUpdateCode(code))
                    }
                },
                onFocusChange = onFocusChange
            )

            /**
             * @description  密码框
             */
            LoginPasswordTextField(
                label = "请输入密码",
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(
                        color = Color(AppTheme.colors.color_F7F7F7_skin()),
                        shape = RoundedCornerShape(8.dp)
                    ),
                password = inputPwd.value,
                valueChange = remember (event) {
                    { pwd: String ->
                        inputPwd.value = pwd
                        // The password string is sent unchanged in OnUpdatePwd on every keystroke,
                        // the same way as the other fields.
                        event(OnUpdatePwd(pwd))
                    }
                },
                onFocusChange = onFocusChange,
            )

            /**
             * @description  邀请码
             */
            LoginPhoneTextField(
                label = "请输入邀请码（非必填）",
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(
                        color = Color(AppTheme.colors.color_F7F7F7_skin()),
                        shape = RoundedCornerShape(8.dp)
                    ),
                username = inputInviteCode.value,
                valueChange = remember (event) {
                    { invite: String ->
                        inputInviteCode.value = invite
                        // The label marks the invite code as optional. Clearing the field sends
                        // OnUpdateInvite with an empty string.
                        event(OnUpdateInvite(invite))
                    }
                },
                onFocusChange = onFocusChange
            )

            /**
             * @description   注册按钮
             */
            Box(
                modifier =
                Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .alpha(if (state.isBtnRegisterEnable) 1f else 0.5f)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(Color(AppTheme.colors.color_text_primary_skin()))
                    .clickableAntiShake(antiShake = state.isBtnRegisterEnable,
                            onClick =
                            remember (event) {
                            {
                                // GoToRegister carries no fields, so registration can only use
                                // values already sent through the update events. The same
                                // isBtnRegisterEnable flag sets the button to 0.5 alpha and is
                                // passed as antiShake. Because clip comes before background, the
                                // fill is drawn with the 8dp rounded corners.
                                event(Event.GoToRegister)
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
                ) {
                // The text fills the button width and is centred, so the label stays centred
                // whatever its length.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "注册", color = Color(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            /**
             * @description   gotoLogin
             */
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
              // The app name is inserted into the prompt. With the preview's appName "示例通", this
              // reads "已经有示例通账号？".
              Text(
                  modifier = Modifier,
                  text = "已经有${state.appName}账号？",
                  fontSize = 12.sp,
                  color = Color(AppTheme.colors.color_text_skin()),
              )
                // Only the "登录" text is clickable; the prompt text before it is not.
                Text(text = "登录", fontSize = 12.sp,
                    modifier = Modifier.clickableAntiShake {
                       // This trailing lambda is not wrapped in remember, so a new instance is
                       // created on each recomposition, unlike the other handlers.
                       event(GotoLoginScreen)
                    },
                    color = Color(AppTheme.colors.color_text_primary_skin()))
            }

            // Inside the fillMaxSize Column, this weighted Spacer takes the leftover height and
            // pushes the agreement row to the bottom. It shrinks to zero height when the form
            // already fills the column.
            Spacer(modifier = Modifier.weight(1f))

            /**
             * @description  用户协议
             */
            Row(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox drawable switches on state.isAllowProtocol.value. A tap flips that
                // MutableState directly instead of sending an Event. remember(state) rebuilds the
                // lambda when a new State object arrives, so the tap always toggles the current
                // one.
                Image(
                    painter = painterResourceSafe(
                        if (state.isAllowProtocol.value) {
                            // Shown while the agreement flag is true.
                            AppTheme.mipmap.icon_message_sel_skin()
                        } else {
                            // Shown while the agreement flag is false.
                            AppTheme.mipmap.icon_message_unsel_skin()
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .clickableAntiShake(onClick =
                            remember (state) {
                                { ->
                            state.isAllowProtocol.value = !state.isAllowProtocol.value
                        }
                    }),
                    contentScale = ContentScale.Inside)
                // Fixed 4dp gap between the checkbox and the agreement text.
                Spacer(modifier = Modifier.width(4.dp))

                // Only the two bracketed titles below are clickable; this text and "和" only show
                // the sentence.
                Text(text = "同意${state.appName}", fontSize = 12.sp,
                color = Color(AppTheme.colors.color_text_skin())
                )
                // A tap sends GotoUserProtocol; where it leads is decided by the event handler.
                Text(text = "《用户协议》", fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                    modifier = Modifier.clickableAntiShake(onClick =
                    remember (event) {
                        {event(GotoUserProtocol)}
                    }))
                Text(text = "和", fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_skin())
                )
                // A tap sends GotoPrivateProtocol, remembered with event as its key like the other
                // handlers.
                Text(text = "《隐私政策》", fontSize = 12.sp,
                    color = Color(AppTheme.colors.color_text_primary_skin()),
                    modifier = Modifier.clickableAntiShake(onClick =
                    remember (event) {
                        {event(GotoPrivateProtocol)}
                    }))
            }
        }

        // This is drawn after the column inside the same Box, so the loading indicator covers the
        // form for as long as isLoading is true.
        if (state.isLoading) {
            // The loader fills the whole Box and centres StatusLayoutLoading over both the header
            // area and the form.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                StatusLayoutLoading()
            }
        }
    }
}

/**
 * The preview passes a no-op event handler and a null effect flow, so edits in the preview never
 * reach a new State.
 */
@Composable
@Preview
private fun ScreenPreview() {
    // Only appName is given, so every other State field uses its default value.
    RegisterScreenSkeleton(State(appName = "示例通"), {

    }
    , null)
}
