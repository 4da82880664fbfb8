/*
 * Renders the registration screen and the image-captcha bottom sheet on top of it, driven by a
 * view model obtained from Koin. RegisterScreen reads the route arguments, starts the view model
 * with the registration type, and passes its state, event sink and effect flow to ScreenSkeleton.
 * ScreenSkeleton draws the registration content and, when the state asks for it, the captcha
 * sheet. The sheet decodes the captcha image from base64, collects the typed answer, and reports
 * either the answer or a dismissal back as events, so the view model state decides whether the
 * sheet is shown. PhoneCodeTextField is a standalone input with a send-code trailing action, and
 * the previews render the pieces with fixed data.
 */
package com.im.yxt.ui.screen.login.register

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.hjq.toast.Toaster
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.network.entity.CaptchaBean
import com.im.yxt.compose.AppTheme
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.theme.YShapes
import com.im.yxt.widget.KOutlinedTextField
import com.im.yxt.widget.dialog.NormalBottomDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * Entry point for the register route; it holds no UI state of its own and only wires the
 * navigation arguments and the view model into ScreenSkeleton.
 */
@Composable
fun RegisterScreen(
    controller: NavHostController,
    navBackStackEntry: NavBackStackEntry // 接收导航参数
) {
    // Route arguments are parsed from the back stack entry's bundle; the type read from them is
    // the value that initData receives.
    val entity = RouterConst.MainSite.RoutCompose.registerRoute.args(navBackStackEntry.arguments)
    val mType = entity.type
    // The view model is created with the logged-in user id as its parameter, or an empty string
    // when DataCenter holds no login info.
    val viewModel = koinViewModel<RegisterViewModel>(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // The key is a constant, so initData runs once when the screen enters composition and is not
    // repeated on recomposition; it runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect("RegisterScreen") {
        viewModel.initData(mType)
    }
    // 绑定viewModel
    val viewState = viewModel.viewState.value
    // The state value is read again on each composition, and setEvent is passed as a method
    // reference, so every action from the skeleton and from the captcha sheet goes through the
    // view model.
    ScreenSkeleton(viewState, viewModel::setEvent, viewModel.effect)
}

/**
 * Stateless layout that renders whatever state it receives and turns each user action into an
 * event, which is why the preview can call it with a no-op handler and a null effect flow.
 */
@Composable
private fun ScreenSkeleton(
    state: RegisterContract.State,
    event: (RegisterContract.Event) -> Unit,
    effectFlow: Flow<RegisterContract.Effect>?,
) {
    // Children of the Box are drawn in order, so the captcha sheet, composed second, sits above
    // the registration content.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        //手机注册
        RegisterScreenSkeleton(state, event, effectFlow)
        //验证码
        if (state.isShowDialogCaptcha && state.captcha != null) {
            // The surrounding if controls visibility.
            // Title and confirm text are empty and the dialog's own cancel and confirm do nothing,
            // since the content supplies its own close icon and confirm button.
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    CreateCaptchaBottomDialogContent(
                        state.captcha,
                        onCancel = {
                            event(RegisterContract.Event.OnDismissDialogCaptcha)
                        },
                        onConfirm = {
                            // Input is forwarded exactly as given, with no trimming.
                            event(RegisterContract.Event.OnCreateConfirmCaptcha(it))
                        }
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onCancel = {},
                onConfirm = {},
                onDismiss = {
                    event(RegisterContract.Event.OnDismissDialogCaptcha)
                }
            )
        }
    }
}
/**
 * Captcha entry sheet that keeps the typed answer in local state and shows the decoded image
 * beside the input. It calls onConfirm with the answer, or onCancel from the close icon, and does
 * not change its own visibility.
 */
@Composable
fun CreateCaptchaBottomDialogContent(
    captcha: CaptchaBean,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The answer lives only in this composable, so it is lost whenever the sheet leaves
    // composition, for example after a dismissal.
    val captchaCode = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val requester = remember { BringIntoViewRequester() }
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Height cap derived from the screen height: with screenHeightDp = 800 it is 800 × 0.7 = 560dp
    // plus 20dp, so 580dp. Because heightIn comes before them in the chain, the keyboard and
    // navigation-bar paddings count inside that cap.
    val minHeight = Dp((screenHeight * 0.7).toFloat()) + 20.dp
    // TODO:弹窗总体的高度，包含底上的安全区,键盘弹起后会自动调整
    // 核心容器（需处理安全区和键盘间距）
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = minHeight)
            .imePadding() // 适配键盘高度
            .navigationBarsPadding() // 适配底部安全区
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(
                color = colorResourceSafe(AppTheme.colors.color_background_skin())
            )
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 10.dp)
    ) {
        // ! 第一个部分(标题区)
        // 标题区 顶部块,避免遮罩的遮挡，将上部区域占用后可以避免遮罩的遮挡间隙
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // TODO：标题区域(暂没有)............
            Spacer(Modifier.weight(1f))
            // The close icon is the sheet's only cancel control; ScreenSkeleton maps onCancel to
            // the same dismiss event it sends when the dialog itself is dismissed.
            Image(
                painter = Painter(AppTheme.mipmap.icon_close_nav()),
                contentDescription = "all read",
                modifier = Modifier
                    .size(15.dp)
                    .clickableAntiShake {
                        onCancel.invoke()
                    }
            )
        }
        // // ! 第一个部分(内容区)...............................
        // 图形验证码内容区域
        Spacer(Modifier.height(13.dp))
        //TODO:带base64的数据要做截取、去空格处理
        val bmp: Bitmap? = remember(captcha.image) {
            // Decoding is remembered per captcha.image, so a new image string from the state
            // triggers a new decode, while typing in the field does not.
            try {
                val base64 = captcha.image?:""
                // A data-URI prefix is stripped here: for "data:image/png;base64,AAAA" only "AAAA"
                // is decoded, and a string without "base64," is decoded as a whole.
                val pure = if (base64.contains("base64,")) base64.substringAfter("base64,") else base64
                val bytes = android.util.Base64.decode(pure, android.util.Base64.DEFAULT)
                // BitmapFactory returns null rather than throwing when the bytes are not an image
                // it can read, which also leaves bmp null.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                // Malformed base64 makes Base64.decode throw IllegalArgumentException, which is
                // caught here, so the sheet still opens with only the input field.
                null
            }
        }
        // 内容区域(正文)-输入框
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(
                    start = 0.dp,
                    end = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 输入框
            KOutlinedTextField(
                value = captchaCode.value,
                onValueChange = { newText ->
                    // 限制内容长度（例如最大 11 位，通常手机号为 11 位）
                    if (newText.length <= 11) {
                        // An edit that would make the text longer than 11 characters is dropped
                        // entirely, so the field keeps its previous value rather than being
                        // truncated; pasting 12 characters changes nothing.
                        captchaCode.value = newText
                    }
                },
                modifier = Modifier
                    .padding(end = 10.dp)
                    .background(
                        color = colorResourceSafe(AppTheme.colors.color_background_secondary50_skin()),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .fillMaxHeight()
                    .padding(start = 15.dp, end = 8.dp)
                    .weight(1f)
                    .padding(vertical = 4.dp)
                    .bringIntoViewRequester(requester)
                    .onFocusChanged {
                        // Only gaining focus triggers the scroll; losing focus is ignored.
                        if (it.isFocused) {
                            // The launch uses the scope remembered for this composable, so a
                            // pending scroll is cancelled if the sheet leaves composition.
                            coroutineScope.launch {
                                bringCaptchaIntoView(requester)
                            }
                        }
                    },
                label = {
                    Text(
                        text = "请输入答案",
                        modifier = Modifier,
                        color = AppTheme.colors.color_text_weak_skin().colorResourceSafe(),
                        fontSize = 14.sp,
                        lineHeight = 19.6.sp
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true,
                textStyle = TextStyle(
                    color = colorResourceSafe(AppTheme.colors.color_text_skin()),
                    fontSize = 18.sp,
                    lineHeight = 19.6.sp,
                    textAlign = TextAlign.Start
                ),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedIndicatorColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    focusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    unfocusedContainerColor = colorResourceSafe(AppTheme.colors.transparent_skin()),
                    cursorColor = colorResourceSafe(AppTheme.colors.color_text_skin()),
                ),
                contentPadding = PaddingValues(top = 0.dp, bottom = 0.dp)
            )
            // When decoding failed, the image box is skipped and the weighted input field spans
            // the whole row.
            if (bmp != null) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(min = 60.dp)
                        .border(
                            1.dp,
                            colorResourceSafe(AppTheme.colors.color_background_secondary50_skin()),
                            RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // 图形验证码区域
                    Image(
                        bitmap = bmp.asImageBitmap(),
                        contentDescription = "验证码",
                        modifier = Modifier
                            .size(120.dp, 40.dp)
                            .clip(RoundedCornerShape(6.dp)),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
        // 第三部分(底部区域)..................................
        Row(
            modifier = Modifier
                .padding(
                    top = 27.dp,
                    bottom = 50.dp
                )
                .fillMaxWidth()
                .height(39.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 74.dp)
                    .background(
                        color = colorResourceSafe(AppTheme.colors.color_6d76fc()),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickableAntiShake {
                        // isBlank treats whitespace-only input as empty, so an answer of two
                        // spaces shows the toast and sends nothing.
                        if (captchaCode.value.isBlank()) {
                            Toaster.show("请输入验证码");
                        } else {
                            // The answer is captured before the field is cleared, so onConfirm
                            // still receives it; clearing leaves an empty field for the next
                            // attempt if the sheet stays open.
                            val content = captchaCode.value
                            captchaCode.value = ""
                            onConfirm(content)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "确定",
                    modifier = Modifier.wrapContentHeight(),
                    color = colorResourceSafe(AppTheme.colors.color_text_inverse_skin()),
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * 注册--手机验证码
 */
@Composable
fun PhoneCodeTextField(
    label: String,
    isBtnCodeEnable: Boolean = false,
    countDownTips: String = "获取验证码",
    onSendCode: () -> Unit = {},
    trailingIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    username: String,
    paddingStart: Int = 5,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    valueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    onValueIllegalChange: () -> Boolean = { false }
) {
    // The focus manager serves ImeAction.Next, which moves focus to the next field below.
    val focusManager = LocalFocusManager.current
    // 文字样式配置,编辑器的文字样式
    val textStyle  = TextStyle(
        color = colorResourceSafe(AppTheme.colors.color_text_skin()),
        fontSize = 16.sp
    )
    Box(
        modifier = Modifier
    ) {
        // The caller's modifier is applied to the text field rather than to the wrapping Box, and
        // paddingStart is read as dp, so the default of 5 gives 5dp. isError comes from calling
        // onValueIllegalChange on each recomposition; with the default lambda it is always false,
        // and the error border never shows.
        KOutlinedTextField(
            value = username,
            onValueChange = valueChange,
            modifier = modifier
                .padding(
                    start = paddingStart.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .onFocusChanged { state ->
                    onFocusChange(state.isFocused)
                },
            textStyle = textStyle,
            label = {
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFAFB0B2),
                    fontSize = 16.sp
                )
            },
            trailingIcon = {
                trailingIcon?.invoke() ?: Text(
                    text = countDownTips,
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .alpha(if (isBtnCodeEnable) 1f else 0.5f)
                        .clickableAntiShake(
                            enabled = isBtnCodeEnable,
                        ) {
                            // The default trailing text is clickable only while isBtnCodeEnable is
                            // true, and it is drawn at half opacity otherwise. Passing
                            // trailingIcon replaces this text, and onSendCode is then never called
                            // from here.
                            onSendCode()
                        },
                    color = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
                    fontSize = 14.sp
                )
            },
            isError = onValueIllegalChange(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onDone = {},
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            singleLine = true,
            shape = YShapes.large,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                unfocusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
                focusedContainerColor = colorResourceSafe(AppTheme.colors.common_white_alpha_08()),
                focusedBorderColor = Color.Transparent,      // 取消获焦边框
                unfocusedBorderColor = Color.Transparent,
                cursorColor = colorResourceSafe(AppTheme.colors.color_text_primary_skin()),
                errorBorderColor = colorResourceSafe(AppTheme.colors.color_text_error_skin()),
            ),
            contentPadding = contentPadding
        )
    }
}

/**
 * Preview of the screen skeleton with only appName set on the state, with no event handling and no
 * effects.
 */
@XyPreview()
@Composable
private fun ScreenPreview() {
    ScreenSkeleton(RegisterContract.State(
        appName = "示例应用"
    ), { }, null
    )
}
/**
 * Called from the captcha field's focus listener. It suspends for 80ms and then asks the requester
 * to scroll the attached field into view within its scrollable parents.
 */
suspend fun bringCaptchaIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    // Short pause before scrolling the field into view
    delay(80)
    bringIntoViewRequester.bringIntoView()
}

@XyPreview()
@Composable
private fun Preview3() {
    // Preview of the captcha sheet alone; with no-op callbacks, the close icon does nothing and
    // the confirm button only shows its toast or clears the field.
    CreateCaptchaBottomDialogContent(
        CaptchaBean(image = "dddd"),
        onCancel = {

        },
    ) {

    }
}
