/*
 * Returns a remembered lambda that reads the pager's current page at call time. It is rebuilt only
 * when pagerState changes.
 */
package com.im.yxt.ui.screen.main.moments

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberContractScreenContentPageProvider(pagerState: PagerState): () -> Int {
    return remember(pagerState) { {
            pagerState.currentPage
    }
    }
}
