/*
 * Builds the login screen and the text fields it uses. LoginScreen gets LoginViewModel from Koin
 * and starts its data load once. It then passes the current state, the event sink and the effect
 * flow through StartScreenSkeleton into LoginScreenContent. User events go up through setEvent,
 * while state and one-off effects come down. The phone and password fields share the same shape,
 * container colors, transparent borders and 16sp text. They differ in IME handling and in the
 * password visibility toggle.
 */
package com.im.yxt.ui.screen.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.im.yxt.common.extensions.Color as ResColor
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.onAntiShakeClick
import com.im.yxt.common.extensions.painterResourceSafe
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.theme.YShapes
import com.im.yxt.widget.KOutlinedTextField

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel

@Composable
fun LoginScreen(controller: NavHostController) {
    // koinViewModel resolves the instance through Koin, scoped to the current ViewModelStoreOwner,
    // so recompositions reuse the same model.
    val model = koinViewModel<LoginViewModel>()
    val state = model.viewState.value
    // The constant key means this effect starts only when the screen enters composition, not on
    // each recomposition. It starts again if the screen leaves composition and comes back.
    LaunchedEffect("LoginScreen") {
        model.initData()
    }
    StartScreenSkeleton(
        sendEvent = model::setEvent,
        state = state,
        effectFlow = model.effect
    )
}

/**
 * This thin wrapper takes plain lambdas and a nullable flow instead of the ViewModel. That lets
 * the preview drive the same content without Koin or real effects.
 */
@Composable
private fun StartScreenSkeleton(
    sendEvent: (LoginContract.Event) -> Unit,
    state: LoginContract.State,
    effectFlow: Flow<LoginContract.Effect>?
) {

    LoginScreenContent(sendEvent, state, effectFlow)

}

/**
 * The caller owns the text: it shows whatever username is passed in, and each keystroke only goes
 * to valueChange. If the caller does not write the value back to its state, the field does not
 * change.
 */
@Composable
fun LoginPhoneTextField(
    label: String,
    modifier: Modifier = Modifier,
    username: String,
    paddingStart: Int = 5,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    leadingIcon: (@Composable () -> Unit)? = null,
    valueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    onValueIllegalChange: () -> Boolean = { false },
) {
    //焦点管理器
    val focusManager = LocalFocusManager.current

    // isError calls onValueIllegalChange on every recomposition, so the error border follows the
    // caller's latest check. The IME shows a Next key that moves focus down, which normally
    // reaches the password field below.
    KOutlinedTextField(
        value = username,
        onValueChange = valueChange,
        modifier = modifier.padding(start = paddingStart.dp)
            .onFocusChanged { e -> onFocusChange(e.isFocused) },
        isError = onValueIllegalChange(),
        textStyle = TextStyle(
            fontSize = 16.sp,
            color = ResColor(AppTheme.colors.color_text_skin())
        ),
        label = { Text(text = label, color = Color(0xFFAFB0B2), fontSize = 16.sp) },
        leadingIcon = leadingIcon,
        shape = YShapes.large,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedTextColor = Color.White,
            focusedTextColor = Color.White,
            focusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
            unfocusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
            cursorColor = ResColor(AppTheme.colors.color_text_primary_skin()),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            errorBorderColor = ResColor(AppTheme.colors.color_text_error_skin())
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }, onDone = {

            }
        ),
        contentPadding = contentPadding,
        singleLine = true
    )
}

/**
 * Like the phone field, the caller holds the password. Visibility and focus are local state kept
 * with rememberSaveable, so they survive configuration changes.
 */
@Composable
fun LoginPasswordTextField(
    label: String = "",
    modifier: Modifier = Modifier.fillMaxWidth(),
    password: String,
    paddingStart: Int = 5,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    valueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    inputVerifyFunc: () -> Boolean = { false }
) {
    //密码可见性
    var passwordHidden by rememberSaveable { mutableStateOf(true) }

    //获取焦点状态
    val isFocus = rememberSaveable { mutableStateOf(false) }

    // No imeAction is set here, so the keyboard uses its default action rather than Next. The
    // keyboardType is Password, and text is masked while passwordHidden is true.
    KOutlinedTextField(
        value = password,
        onValueChange = valueChange,
        modifier = modifier.padding(start = paddingStart.dp)
            .onFocusChanged {
                // Focus is saved locally so the trailing icon can react to it. It is also sent to
                // the caller, which may track it separately.
                isFocus.value = it.isFocused
                onFocusChange(it.isFocused)
            },
        isError = inputVerifyFunc(),
        textStyle = TextStyle(
            fontSize = 16.sp,
            color = ResColor(AppTheme.colors.color_text_skin())
        ),
        label = { Text(text = label, color = Color(0xFFAFB0B2), fontSize = 16.sp) },
        leadingIcon = null,
        trailingIcon = {
            if (password.isNotEmpty() && isFocus.value) {
                // The toggle appears only when the field has text and focus. For example, an empty
                // or unfocused field shows no eye icon, and the masking state stays as it was. The
                // click is wrapped by onAntiShakeClick before it flips passwordHidden.
                IconButton(
                    onClick = onAntiShakeClick { passwordHidden = !passwordHidden },
                    modifier = Modifier.requiredSize(24.dp)
                ) {
                    // The icon shows the current state, eye-off while masked and eye-on while the
                    // password is visible, so it switches at the same time as
                    // visualTransformation.
                    Icon(
                        painter = painterResourceSafe(
                            if (passwordHidden) AppTheme.mipmap.icon_eye_off_skin() else AppTheme.mipmap.icon_eye_on_skin()
                        ),
                        contentDescription = null,
                        tint = Color.Gray
                    )
                }
            }
        },
        visualTransformation = if (passwordHidden) PasswordVisualTransformation() else VisualTransformation.None,
        shape = YShapes.large,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedTextColor = Color.White,
            focusedTextColor = Color.White,
            focusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
            unfocusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
            cursorColor = ResColor(AppTheme.colors.color_text_primary_skin()),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            errorBorderColor = ResColor(AppTheme.colors.color_text_error_skin())
        ),

        contentPadding = contentPadding,
        singleLine = true
    )
}


/**
 * PreviewLightDark renders this twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
private fun PreviewLoginLight() {
    // A default State and a no-op event sink show the screen's starting look. With a null
    // effectFlow, no effects are collected.
    val state = LoginContract.State()
    StartScreenSkeleton(
        sendEvent = {},
        state = state,
        effectFlow = null
    )
}
