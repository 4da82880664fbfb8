package com.im.yxt.ui.screen.main.mine.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.im.yxt.R
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KBackground
import com.im.yxt.widget.KTitleBarPage
import com.im.yxt.common.ui.statuslayout.StatusLayoutLoading
import com.im.yxt.widget.dialog.BXDatePicker
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

// Lays out the screen skeleton: background, title bar, the header, sex and date dialogs,
// and the loading overlay.
@Composable
private fun ScreenSkeleton(
    state: MyUserInfoContract.State,
    onEvent: (MyUserInfoContract.Event) -> Unit,
    effectFlow: Flow<MyUserInfoContract.Effect>?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        KBackground(backgroundColor = Color(AppTheme.colors.color_background_skin())) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The title bar uses the same skin background color as the page.
                KTitleBarPage(
                    topAppBar = { Text(stringResource(R.string.personal_center_mine)) },
                    backgroundColor = Color(AppTheme.colors.color_background_skin())
                ) {
                    titleBarContent(state, onEvent, effectFlow)
                }

            }
        }


        // The dialogs come after the background in the outer Box, so they are drawn above the
        // page.
        if (state.isShowHeaderDialog) {
            SetMyHeaderDialog(state, onEvent)
        }
        if (state.isShowSexDialog) {
            SetSexDialog(state, onEvent)
        }
        // When the flag turns false, the remembered selection leaves composition, so the next
        // opening starts again from state.startDate.
        if (state.isShowDateDialog) {
            // The picker's selection is reset whenever the state's start date changes
            val chooseDateState = remember(state.startDate) { mutableStateOf(state.startDate) }
            // Selectable dates run from 1900-01-01 to today, read at each recomposition. Cancel
            // and outside dismissal both send OnDismissDate, so the state cannot tell them apart.
            BXDatePicker(
                chooseDateState,
                LocalDate.of(1900, 1, 1),
                LocalDate.now(),
                onConfirm = { chooseDate ->
                    onEvent(
                        MyUserInfoContract.Event.OnConfirmDate(
                            chooseDate
                        )
                    )
                },
                onCancel = {
                    onEvent(
                        MyUserInfoContract.Event.OnDismissDate
                    )
                },
                onDismiss = {
                    onEvent(
                        MyUserInfoContract.Event.OnDismissDate
                    )
                }
            )
        }
        // The loading overlay is the last child, so it covers the page and any open dialog.
        if (state.isShowLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                StatusLayoutLoading()
            }
        }
    }
}
