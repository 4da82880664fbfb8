/*
 * Shows the password-recovery screen: the route arguments give a type, which a Koin view model
 * receives once through initData. The view model is keyed by the logged-in user id. The screen
 * then draws the form skeleton and, when the state asks for it, a captcha bottom dialog. All UI
 * reads viewModel.viewState, and every user action goes back to the view model as an event through
 * setEvent.
 */
package com.im.yxt.ui.screen.login.forget

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.router.RouterConst
import com.im.yxt.ui.screen.login.register.CreateCaptchaBottomDialogContent
import com.im.yxt.widget.dialog.NormalBottomDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ForgetPwdScreen(
    controller: NavHostController?,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route's argument parser reads the navigation back-stack entry's bundle; type is only
    // forwarded to initData.
    val args = RouterConst.MainSite.RoutCompose.forgetPwdRoute.args(navBackStackEntry.arguments)
    val type = args.type
    // When loginInfo or its userId is null, an empty string is passed as the view model parameter.
    val viewModel: ForgetPwdViewModel =
        koinViewModel(parameters = { parametersOf(DataCenter.loginInfo?.userId ?: "") })
    // A constant key means initData runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect("ForgetPwdScreen") { viewModel.initData(type) }
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        ForgetScreenSkeleton(viewModel.viewState.value, { viewModel.setEvent(it) }, viewModel.effect)
        // Copying captcha into a local lets the null check below smart-cast it for the dialog
        // content.
        val captcha = viewModel.viewState.value.captcha
        if (viewModel.viewState.value.showCaptchaDialog && captcha != null) {
            // Both dismiss paths send OnDismissDialogCaptcha so the state clears showCaptchaDialog;
            // otherwise the dialog reappears on recomposition.
            NormalBottomDialog(
                isTopCorner = true,
                content = {
                    CreateCaptchaBottomDialogContent(
                        captcha = captcha,
                        onCancel = { viewModel.setEvent(ForgetPwdContract.Event.OnDismissDialogCaptcha) },
                        onConfirm = {
                            viewModel.setEvent(ForgetPwdContract.Event.OnCreateConfirmCaptcha(it))
                        }
                    )
                },
                negativeButtonText = "",
                positiveButtonText = "",
                autoCloseOnConfirm = true,
                onCancel = {},
                onConfirm = {},
                onDismiss = { viewModel.setEvent(ForgetPwdContract.Event.OnDismissDialogCaptcha) }
            )
        }
    }
}

@Preview
@Composable
private fun ScreenPreview() {
    // The preview uses a default State and a null effect source, so no view model is needed.
    ForgetScreenSkeleton(ForgetPwdContract.State(), {}, null)
}
