/*
 * Gives a remembered suspend lambda that animates the pager to a page index. It must be called
 * from a coroutine, and it returns after the animation finishes.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberContractScrollToPage(pagerState: PagerState): suspend (Int) -> Unit {
    return remember(pagerState) {
        val scrollToPage: suspend (Int) -> Unit = {
            pagerState.animateScrollToPage(it)
        }
        scrollToPage
    }
}
