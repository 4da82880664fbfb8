/*
 * Shows a password-change page driven by a Koin-provided ModifyPwdViewModel: the route's type
 * argument is handed to the view model once, and the page is redrawn from its view state.
 * ScreenSkeleton puts a themed background and a back-only title bar around ScreenContent, which
 * draws the old, new and confirm password fields plus a submit button. Each keystroke updates a
 * local holder at once and is also sent to the view model as an event; on the next recomposition
 * the view model's state is written back into the fields. The submit button sends ModifyPwd, with
 * its enabled flag and opacity both taken from state.isEnable.
 */
package com.im.yxt.ui.screen.main.mine.modifypwd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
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
import com.im.yxt.ui.screen.login.LoginPasswordTextField
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage

import kotlinx.coroutines.flow.Flow

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ModifyPwdScreen(
    controller: NavHostController?,  //路由控制器
    navBackStackEntry: NavBackStackEntry,  //路由参数
) {
    //1.通过路由参数，获取路由数据
    val args = RouterConst.MainSite.RoutCompose.modifyPwdRoute.args(navBackStackEntry.arguments)
    // The type is not used for drawing here; it only reaches the view model through initData
    // below.
    val type = args.type

    //2.初始化ViewModel
    val viewModel = koinViewModel<ModifyPwdViewModel>(parameters = { parametersOf() })

    //3.页面数据初始化
    LaunchedEffect("ModifyPwdScreen") {
        // The key is a constant string, so initData runs once when the screen enters composition
        // and is not repeated on recomposition; it runs again only if the screen leaves and
        // re-enters composition.
        viewModel.initData(type)
    }

    //4.读取当前视图状态
    val viewState = viewModel.viewState.value

    //绘制页面
    ScreenSkeleton(
        state = viewState,
        event = viewModel::setEvent,
        effectFlow = viewModel.effect
    )
}

/**
 * State, event callback and effect flow come in as plain parameters rather than as the view model
 * itself, which lets the preview draw the page with a default State, a no-op callback and a null
 * flow.
 */
@Composable
private fun ScreenSkeleton(
    state: ModifyPwdContract.State,
    event: (ModifyPwdContract.Event) -> Unit,
    effectFlow: Flow<ModifyPwdContract.Effect>?,
) {
    // The outer Box fills the screen so the background and title bar cover the whole window.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The title bar has only the back button. The page heading is drawn inside the
                // content instead.
                KTitleBarPage(
                    topAppBar = ComposableSingletonsModifyPwdScreenKt.lambda_2,
                    backgroundColor = Color(AppTheme.colors.color_background_skin()),
                ) {
                    // The form body is the content slot of the title bar, so it is laid out below
                    // the back button.
                    ScreenContent(
                        state = state,
                        event = event,
                        effectFlow = effectFlow,
                    )
                }
            }
        }
    }
}

/**
 * All field text comes from state; the local holders below only bridge the gap between a keystroke
 * and the next state update.
 */
@Composable
private fun ScreenContent(
    state: ModifyPwdContract.State,
    event: (ModifyPwdContract.Event) -> Unit,
    effectFlow: Flow<ModifyPwdContract.Effect>?,
) {
    // Every field's onFocusChange writes here. rememberSaveable keeps the value across
    // configuration changes.
    var isFocus by rememberSaveable { mutableStateOf(false) }
    // The holders use plain remember, so they survive recomposition but not configuration changes;
    // the assignments below refill them from state anyway.
    val inputOldPwd = remember { mutableStateOf("") }
    val inputPwd = remember { mutableStateOf("") }
    val inputConfirmPwd = remember { mutableStateOf("") }

    // These run on every recomposition, so the view model state always wins. For example, typing
    // "a" in the first field sets inputOldPwd to "a" and sends OnUpdateOldPwd("a"); on the next
    // pass inputOldPwd is reset to whatever state.oldPwd then holds.
    inputOldPwd.value = state.oldPwd
    inputPwd.value = state.pwd
    inputConfirmPwd.value = state.confirmPwd

    //绘制界面
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding for the status and navigation bars keeps the form clear of system bars drawn
        // over the window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This heading stands in for a title in the title bar, which only has the back
                // button.
                Text(
                    text = "修改密码",
                    modifier = Modifier
                        .padding(
                            start = 20.dp, top = 20.dp,
                        )
                        .align(Alignment.Start),
                    color = Color(AppTheme.colors.common_grey_800_skin()),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )

                // Old-password field. valueChange writes the local holder first so the typed text
                // shows before the view model state comes back.
                LoginPasswordTextField(
                    label = "请输入原密码",
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(
                            color = Color(AppTheme.colors.color_F7F7F7_skin()),
                            shape = RoundedCornerShape(50.dp)
                        ),
                    password = inputOldPwd.value,
                    valueChange = {
                        inputOldPwd.value = it
                        event(ModifyPwdContract.Event.OnUpdateOldPwd(it))
                    },
                    onFocusChange = {
                        isFocus = it
                    }
                )

                // The 8-20 letters-and-digits rule appears in this file only as label text;
                // nothing here checks the input against it.
                LoginPasswordTextField(
                    label = "新密码 8-20位字母和数字组合",
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(
                            color = Color(AppTheme.colors.color_F7F7F7_skin()),
                            shape = RoundedCornerShape(50.dp)
                        ),
                    password = inputPwd.value,
                    valueChange = {
                        inputPwd.value = it
                        event(ModifyPwdContract.Event.OnUpdatePwd(it))
                    },
                    onFocusChange = {
                        isFocus = it
                    }
                )

                // Confirmation field. Any comparison with the new password is not made in this
                // composable, which only forwards the text as OnUpdateConfirmPwd.
                LoginPasswordTextField(
                    label = "请再次确定密码",
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .background(
                            color = Color(AppTheme.colors.color_F7F7F7_skin()),
                            shape = RoundedCornerShape(50.dp)
                        ),
                    password = inputConfirmPwd.value,
                    valueChange = {
                        inputConfirmPwd.value = it
                        event(ModifyPwdContract.Event.OnUpdateConfirmPwd(it))
                    },
                    onFocusChange = {
                        isFocus = it
                    }
                )

                // Both the click gate and the opacity below read state.isEnable, so the button
                // looks dimmed exactly when it is not enabled.
                val isValidate = state.isEnable
                // Modifier order matters here: alpha fades everything after it, and clip comes
                // before background so the fill gets the rounded shape. A radius of 82dp is more
                // than half of the 49dp height, so both ends are fully round.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .alpha(if (state.isEnable) 1.0f else 0.5f)
                        .clip(RoundedCornerShape(82.dp))
                        .background(color = androidx.compose.ui.graphics.Color(0xFF6B77FF))
                        .clickableAntiShake(enabled = isValidate) {
                            //修改密码
                            event(ModifyPwdContract.Event.ModifyPwd)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label fills the button width and is centred, so it stays centred
                    // whatever width the button gets.
                    Text(
                        text = "修改密码",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(AppTheme.colors.color_text_inverse_skin()),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // The weighted spacer takes up the remaining height, keeping the form packed at
                // the top of the column.
                Spacer(modifier = Modifier.weight(1.0f))
            }
        }
    }

}

/**
 * Preview-only entry point. It needs no navigation arguments or Koin setup because it calls
 * ScreenSkeleton directly.
 */
@Composable
@Preview
private fun ScreenPreview() {
    // A default State supplies empty fields and whatever isEnable defaults to, so the preview
    // shows the button in that default state.
    ScreenSkeleton(
        state = ModifyPwdContract.State(),
        event = {},
        effectFlow = null,
    )
}
