/*
 * Builds the Compose UI of the password-reset form. ForgetScreenSkeleton wraps the page in the
 * skinned background and a title bar, and passes the state, event callback and effect flow on to
 * ScreenContent. ScreenContent draws the phone, code, new-password and confirm rows from
 * ForgetPwdContract.State and turns every edit, send-code tap and submit tap into a
 * ForgetPwdContract.Event sent through the callback. Field text, button enablement, the countdown
 * label and the loading overlay are all read from the state, so whatever processes the events and
 * produces new state decides what the screen shows.
 */
package com.im.yxt.ui.screen.login.forget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.login.LoginPasswordTextField
import com.im.yxt.ui.screen.login.LoginPhoneTextField
import com.im.yxt.ui.screen.login.register.PhoneCodeTextField
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KNavTitleCustomAppBar
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading

import kotlinx.coroutines.flow.Flow

/**
 * 忘记密码页面搭建
 */
@Composable
fun ForgetScreenSkeleton(
    state: ForgetPwdContract.State,
    event: (ForgetPwdContract.Event) -> Unit,
    flow: Flow<ForgetPwdContract.Effect>?
) {
    // Outer full-size box anchored top-start. KBackground paints the skin background colour behind
    // everything, and the inner box hosts the title-bar page.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // 标题栏
                KTitleBarPage(
                    // Top bar of the forget-password screen; the back action pops the navigation stack.
                    topAppBar = {
                        KNavTitleCustomAppBar(
                            title = "忘记密码",
                            onBack = {
                                NavigationFragmentUtils.findNavController()?.popBackStack()
                            },
                            // Empty menu content of the forget-password top bar.
                            actions = {}
                        )
                    },
                    backgroundColor = Color(AppTheme.colors.color_background_secondary50_skin()),
                    content = { ScreenContent(state, event, flow) }
                )
            }
        }
    }
}

/**
 * 填写手机号、验证码和新密码
 */
@Composable
private fun ScreenContent(
    state: ForgetPwdContract.State,
    event: (ForgetPwdContract.Event) -> Unit,
    flow: Flow<ForgetPwdContract.Effect>?
) {
    // The four focus callbacks all write to this one flag, so it holds the value reported by
    // whichever field changed focus most recently. rememberSaveable keeps it across configuration
    // changes, unlike the text holders below.
    var isFocus by rememberSaveable { mutableStateOf(false) }
    // The text holders use plain remember, but they are overwritten from state on every
    // recomposition. The values that survive are therefore the ones kept in
    // ForgetPwdContract.State.
    var phoneInput by remember { mutableStateOf("") }
    var codeInput by remember { mutableStateOf("") }
    var pwdInput by remember { mutableStateOf("") }
    var confirmPwdInput by remember { mutableStateOf("") }
    // Copying state into the locals on every recomposition makes the state the source of truth. A
    // local edit made in valueChange is replaced by whatever the state holds on the next pass. For
    // example, if the state does not store a typed digit, the field shows state.phoneNo again.
    phoneInput = state.phoneNo
    codeInput = state.code
    pwdInput = state.pwd
    confirmPwdInput = state.confirmPwd
    // The outer column only centres its child horizontally. The real layout is the box below,
    // which lets the loading overlay be drawn over the form.
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The form column stacks the rows from the top, left-aligned. The trailing Spacer
            // takes up whatever height is left.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Phone row, 46dp high. Its 14dp top padding sits outside the row's background, so
                // the page colour shows as a gap above the first group of rows.
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_skin())),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "手机号",
                        modifier = Modifier.padding(start = 14.dp),
                        color = Color(AppTheme.colors.common_grey_800_skin()),
                        fontSize = 16.sp
                    )
                    // Each keystroke updates the local holder first and then sends OnUpdatePhone.
                    // The text that stays on screen is whatever state.phoneNo holds after the
                    // event is handled.
                    LoginPhoneTextField(
                        label = "请输入手机号",
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        username = phoneInput,
                        valueChange = {
                            phoneInput = it
                            event(ForgetPwdContract.Event.OnUpdatePhone(it))
                        },
                        onFocusChange = {
                            isFocus = it
                        }
                    )
                }
                // Verification-code row. Padding is applied before background, so the 1dp top gap
                // is left unpainted and the page colour shows through as a thin divider under the
                // phone row.
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_skin())),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "验证码",
                        modifier = Modifier.padding(start = 14.dp),
                        color = Color(AppTheme.colors.common_grey_800_skin()),
                        fontSize = 16.sp
                    )
                    // Both sendCodeClick and the custom button send SendCode. The button ignores
                    // clicks while isBtnCodeEnable is false, and countDownTips serves as both its
                    // label and the field's countDownTips.
                    PhoneCodeTextField(
                        label = "请输入验证码",
                        isBtnCodeEnable = state.isBtnCodeEnable,
                        countDownTips = state.countDownTips,
                        onSendCode = { event.invoke(ForgetPwdContract.Event.SendCode) },
                        trailingIcon = {
                            // 获取验证码按钮
                            Box(
                                modifier = Modifier
                                    .width(82.dp)
                                    .height(32.dp)
                                    .alpha(if (state.isBtnCodeEnable) 1f else 0.5f)
                                    .background(
                                        Color(AppTheme.colors.color_text_primary_skin()),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .clickableAntiShake(
                                        enabled = state.isBtnCodeEnable,
                                        onClick = { event(ForgetPwdContract.Event.SendCode) }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The button text is state.countDownTips as given, so the state
                                // supplies both the idle wording and each countdown tick.
                                Text(
                                    text = state.countDownTips,
                                    modifier = Modifier,
                                    color = Color(AppTheme.colors.color_text_inverse_skin()),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        username = codeInput,
                        valueChange = {
                            codeInput = it
                            event(ForgetPwdContract.Event.OnUpdateCode(it))
                        },
                        onFocusChange = {
                            isFocus = it
                        }
                    )
                }
                // The new-password group starts 14dp below the code row, the same spacing used
                // above the phone row. This separates the two groups visually.
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_skin())),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "设置密码",
                        modifier = Modifier.padding(start = 14.dp),
                        color = Color(AppTheme.colors.common_grey_800_skin()),
                        fontSize = 16.sp
                    )
                    // The placeholder states the expected rule of 8 to 20 letters and digits. This
                    // field itself does no checking; every value is sent as OnUpdatePwd for the
                    // state side to handle.
                    LoginPasswordTextField(
                        label = "8-20位字母和数字组合",
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        password = pwdInput,
                        valueChange = {
                            pwdInput = it
                            event(ForgetPwdContract.Event.OnUpdatePwd(it))
                        },
                        onFocusChange = {
                            isFocus = it
                        }
                    )
                }
                // Confirm row, with the same 1dp divider gap as the code row so that it pairs
                // visually with the password row above it.
                Row(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(Color(AppTheme.colors.color_background_skin())),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "再次输入",
                        modifier = Modifier.padding(start = 14.dp),
                        color = Color(AppTheme.colors.common_grey_800_skin()),
                        fontSize = 16.sp
                    )
                    // The confirmation text goes out as OnUpdateConfirmPwd. Comparing it with the
                    // password, if done at all, happens outside this composable, and the result
                    // can only appear here through state.isBtnRegisterEnable.
                    LoginPasswordTextField(
                        label = "请再次确定密码",
                        modifier = Modifier
                            .padding(start = 5.dp, end = 20.dp)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        password = confirmPwdInput,
                        valueChange = {
                            confirmPwdInput = it
                            event(ForgetPwdContract.Event.OnUpdateConfirmPwd(it))
                        },
                        onFocusChange = {
                            isFocus = it
                        }
                    )
                }

                // Submit button placed 190dp below the last row. Its opacity drops to 0.5 and
                // clicks are disabled while state.isBtnRegisterEnable is false. clip comes before
                // background so the fill gets the 8dp rounded corners. An enabled tap sends
                // ModifyPwd through clickableAntiShake.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 190.dp,
                            end = 20.dp
                        )
                        .fillMaxWidth()
                        .height(47.dp)
                        .alpha(if (state.isBtnRegisterEnable) 1f else 0.5f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(AppTheme.colors.color_text_primary_skin()))
                        .clickableAntiShake(
                            enabled = state.isBtnRegisterEnable,
                            onClick = { event(ForgetPwdContract.Event.ModifyPwd) }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label fills the button width and is centred with TextAlign, because the
                    // surrounding box only centres the text composable, not the glyphs within a
                    // full-width line.
                    Text(
                        text = "修改密码",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Takes the remaining height of the column after the fixed-size rows and the
                // button.
                Spacer(modifier = Modifier.weight(1f))
            }
            // The overlay is declared after the form column inside the same box, so when
            // state.isLoading is true it is drawn over the form and centred on the screen.
            if (state.isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    StatusLayoutLoading()
                }
            }
        }
    }
}

/**
 * Design-time preview in light and dark themes, rendered with a default State, an event callback
 * that does nothing and no effect flow.
 */
@Composable
@PreviewLightDark
private fun ScreenPreview() {
    // Calls the public skeleton rather than ScreenContent, so the preview also shows the
    // background and the title bar.
    ForgetScreenSkeleton(
        state = ForgetPwdContract.State(),
        event = {},
        flow = null
    )
}
