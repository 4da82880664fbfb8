/*
 * Shows the splash screen with a privacy-policy dialog on top, driven by a StartViewModel that
 * Koin supplies. StartScreen starts data loading once, listens to the view model's effect flow to
 * close the app on ExitApp, and passes the current state and an event sender to
 * StartScreenSkeleton. The skeleton draws the splash image and sends the dialog's agree, disagree
 * and link clicks back to the view model as events.
 */
package com.im.yxt.ui.screen.start

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.dialog.PrivacyPolicyDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartScreen(controller: NavHostController) {
    val viewModel = koinViewModel<StartViewModel>()
    val context = LocalContext.current
    // The constant key keeps this effect from restarting on recomposition, so initData runs once
    // each time the screen enters composition.
    LaunchedEffect(key1 = "StartScreen") {
        viewModel.initData()
    }

    LaunchedEffect(key1 = "effect") {
        // collectLatest drops the handling of an earlier effect when a newer one arrives; only
        // ExitApp leads to an action here.
        viewModel.effect.collectLatest {
            when (it) {
                is StartContract.Effect.ExitApp -> {
                    // Close every activity of this task
                    (context as? Activity)?.finishAffinity()
                }
                else -> {

                }
            }
        }
    }

    // Reading viewState.value during composition subscribes this screen, so each new state
    // recomposes it.
    StartScreenSkeleton(
        viewState = viewModel.viewState.value,
        sendEvent = viewModel::setEvent,
        effectFlow = viewModel.effect
    )
}

@Composable
private fun StartScreenSkeleton(viewState: StartContract.State,
                                sendEvent: (StartContract.Event) -> Unit,
                                effectFlow: Flow<StartContract.Effect>?) {
    // Local dialog state, reset whenever the view state's flag changes
    val showPrivacyDialog = remember(viewState.showPrivacyDialog) {
        mutableStateOf(viewState.showPrivacyDialog)
    }
    KBackground(
        backgroundColor = Color(com.calnovo.resource.R.color.color_layer),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = Painter(AppTheme.mipmap.img_splash_skin()),
                contentDescription = "splash",
                modifier = Modifier.fillMaxSize()
            )
        }
        // Each callback only sends an event, so what follows a click is decided in the view model.
        PrivacyPolicyDialog(
            dialogState = showPrivacyDialog,
            appName = viewState.appName,
            onAgree = {
                sendEvent(StartContract.Event.AgreePrivacyPolicy)
            },
            onDisagree = {
                sendEvent(StartContract.Event.DisagreePrivacyPolicy)
            },
            onClickUserProtocol = {
                sendEvent(StartContract.Event.GotoUserProtocol)
            },
            onClickPrivacy = {
                sendEvent(StartContract.Event.GotoPrivacyProtocol)
            }
        )
    }
}

@Preview
@Composable
fun StartScreenPreview2() {
    // Default State and a null flow let the preview render without Koin or a view model.
    StartScreenSkeleton(viewState = StartContract.State(), sendEvent = {}, effectFlow = null)
}
