package com.im.yxt.ui.screen.message.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import kotlinx.coroutines.flow.Flow

/**
 * Fills the whole screen with the theme's skin background and places all visible content through
 * TabsWithPagerScreen.
 */
@Composable
private fun ScreenContent(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit,
    effectFlow: Flow<CollectContract.Effect>
) {
    val searchState = remember { mutableStateOf("") }
    searchState.value = state.searchKeyWords
    Column(
        modifier = Modifier.fillMaxSize().background(Color(AppTheme.colors.color_background_skin())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TabsWithPagerScreen(state, event)
    }
}

// Lays out the tab row above the content list.
@Composable
fun TabsWithPagerScreen(
    state: CollectContract.State,
    event: (CollectContract.Event) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 0.dp).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val tabs = state.tabs
        // Clicks are only forwarded as TabClickEvent; this composable keeps no selection of its
        // own, so what is shown changes only when state.tabs changes.
        TabView(
            tabs = tabs,
            onClick = {
                event(CollectContract.Event.TabClickEvent(it))
            }
        )
        // Gets the same state and event callback as the tabs, so a tab switch reaches the list
        // through state alone.
        ContentList(state, event)
    }
}
