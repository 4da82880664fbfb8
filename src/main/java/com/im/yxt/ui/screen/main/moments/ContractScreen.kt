/*
 * Shows the contract screen: a header with tabs and two icon actions above a horizontal pager
 * whose first page is the box page and whose second is the joined page. ContractScreen gets its
 * ContractViewModel from Koin, asks it to load data once, and passes its current state, an event
 * callback and its effect flow down to the skeleton, which draws the background and system-bar
 * padding. Tab selection lives in the state's sel flags. A change of tabs scrolls the pager to the
 * selected tab, and a change of the pager's current page sends TabClickEvent back, so pager and
 * state stay in step through the view model.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.Painter
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.main.moments.page.box.ContractBoxPage
import com.im.yxt.ui.screen.main.moments.page.join.ContractJoinedPage
import com.im.yxt.widget.KBackground
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ContractScreen(controller: NavHostController) {
    val context = LocalContext.current
    val viewModel = koinViewModel<ContractViewModel>(parameters = rememberContractScreenViewModelParams())

    val viewState = viewModel.viewState.value
    val effect = viewModel.effect

    // The constant key makes initData run once when the screen enters composition and not on later
    // recompositions; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect("ContractScreen") {
        viewModel.initData()
    }

    ContractScreenSkeleton(
        state = viewState,
        event = { viewModel.setEvent(it) },
        effect = effect
    )
}

@Composable
private fun ContractScreenSkeleton(
    state: ContractContract.State,
    event: (ContractContract.Event) -> Unit,
    effect: Flow<ContractContract.Effect>?
) {
    // Keyed on the flow, so collection restarts only when a different flow is passed in; with a
    // null flow, as in the preview, nothing is collected. collectLatest cancels the handling of an
    // effect still running when the next one arrives.
    LaunchedEffect(effect) {
        effect?.collectLatest { data ->
            when (data) {
                is ContractContract.Effect.Navigation -> {

                }
            }
        }
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        KBackground(
            backgroundColor = AppTheme.colors.color_background_secondary50_skin().Color(),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .statusBarsPadding()
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        ContractScreenContent(state, event, effect)
                    }
                }
            }
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ContractScreenContent(
    state: ContractContract.State,
    event: (ContractContract.Event) -> Unit,
    effect: Flow<ContractContract.Effect>?
) {
    // The count is floored at 1 so the pager still has a page while tabs is empty; with no tabs it
    // shows page 0, the box page.
    val pagerState = rememberPagerState(pageCount = { state.tabs.size.coerceAtLeast(1) })
    val scope = rememberCoroutineScope()

    // Reruns whenever tabs changes. Example: with sel set on the tab at index 1, targetIndex is 1
    // and the pager animates there; if no tab has sel, indexOfFirst gives -1 and the target falls
    // back to 0.
    LaunchedEffect(state.tabs) {
        // Before tabs load there is nothing to select, so the pager stays on its floor page 0.
        if (state.tabs.isEmpty()) {
            return@LaunchedEffect
        }
        val targetIndex = state.tabs.indexOfFirst { it.sel }.takeIf { it >= 0 } ?: 0
        if (pagerState.currentPage != targetIndex) {
            pagerState.animateScrollToPage(targetIndex)
        }
    }

    // Restarted when tabs changes so the collector reads the current list. snapshotFlow emits the
    // current page as soon as collection starts and then on each change, and distinctUntilChanged
    // drops repeats of the same page.
    LaunchedEffect(pagerState, state.tabs) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                if (page !in state.tabs.indices) {
                    return@collect
                }
                // This guard breaks the loop with the effect above. A state-driven scroll changes
                // currentPage, and without it the matching TabClickEvent would be sent back for the
                // tab that is already selected.
                if (state.tabs[page].sel) {
                    return@collect
                }
                // The event carries the tab at that pager index.
                event(
                    ContractContract.Event.TabClickEvent(state.tabs[page].tab)
                )
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.color_background_secondary50_skin().Color())
    ) {
        // TabView gets the raw event callback for the header icons and onTabClick for the tabs,
        // which only moves the pager.
        TabView(
            state = state,
            event = event,
            onTabClick = { index ->
                scope.launch {
                    // A click only scrolls the pager. The TabClickEvent comes from the
                    // currentPage collector, so clicks and swipes report a tab change the same
                    // way.
                    pagerState.animateScrollToPage(index)
                }
            }
        )
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { page ->
            when (page) {
                0 -> {
                    ContractBoxPage(state = state, event = event)
                }

                1 -> {
                    ContractJoinedPage(state = state, event = event)
                }

                else -> {
                    // Any tab after the second has no page of its own and shows this text with the
                    // page index.
                    Text(text = "Unknown page: $page")
                }
            }
        }
    }
}

@Composable
private fun TabView(
    state: ContractContract.State,
    event: (ContractContract.Event) -> Unit,
    onTabClick: (index: Int) -> Unit
) {
    // The tab row is centred across the full width and the icon row is aligned to the end of the
    // same box, so the tabs stay centred whether or not the icons are there.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .height(44.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The list index passed to onTabClick is used as the pager index, which holds only
            // while tabs and pages share the same order.
            state.tabs.forEachIndexed { index, tab ->
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickableAntiShake { onTabClick.invoke(index) }
                ) {
                    val (txtTitle, indicator) = createRefs()
                    Text(
                        tab.title, modifier = Modifier
                            .constrainAs(txtTitle) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        style = TextStyle(
                            color = if (tab.sel) {
                                AppTheme.colors.color_text_skin().Color()
                            } else {
                                AppTheme.colors.color_text_subtle_skin().Color()
                            },
                            fontSize = 16.sp,
                            fontWeight = if (tab.sel) {
                                FontWeight.Bold
                            } else {
                                FontWeight.Normal
                            }
                        )
                    )
                }
            }
        }
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = AppTheme.mipmap.icon_contract_signature_skin().Painter(),
                contentDescription = "signature",
                modifier = Modifier
                    .size(18.dp)
                    .clickableAntiShake {
                        // The header icons send their events straight to the view model and do not
                        // touch the pager.
                        event(ContractContract.Event.GotoContractSign)
                    }
            )
            Image(
                painter = AppTheme.mipmap.icon_contract_setting_skin().Painter(),
                contentDescription = "setting",
                modifier = Modifier
                    .size(18.dp)
                    .clickableAntiShake {
                        event(ContractContract.Event.GotoContractSetting)
                    }
            )
        }
    }
}

@Preview
@Composable
private fun ScreenPreview() {
    // The preview builds state from the default tabs and passes a null effect, so no effect
    // collector runs and events are ignored.
    ContractScreenSkeleton(
        state = ContractContract.State(ContractUtils.getContractDefaultTabs()),
        event = {},
        effect = null
    )
}
