/*
 * Holds fixed composable lambdas for the feedback screen: an app bar whose back action pops the
 * navigation back stack and whose actions slot is the empty lambda, plus a hint text styled with
 * the skin's weak text color.
 */
package com.im.yxt.ui.screen.main.mine.feedback

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.im.yxt.common.extensions.colorResourceSafe
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.KNavTitleCustomAppBar

// Shared composable lambdas used by the feedback screen.
object `ComposableSingletons$FeedbackScreenKt` {
    // Empty content slot for the app bar.
    internal val lambda_1: @Composable () -> Unit = { }

    /**
     * The safe call makes a back press do nothing when no nav controller is found.
     */
    internal val lambda_2: @Composable () -> Unit = {
        KNavTitleCustomAppBar(
            title = "意见反馈", showDivider = false, onBack = {
                NavigationFragmentUtils.findNavController()
                    ?.popBackStack()
            },
            actions = `ComposableSingletons$FeedbackScreenKt`.lambda_1
        )
    }

    /**
     * The -3dp offset moves the text up without changing its measured size; 19.6sp line height is
     * 1.4 times the 14sp font.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            "为了更好的帮您解决问题,请在提交问题时上传截图信息,方便我们更快速的帮助您解决问题。",
            Modifier.offset(y = (-3).dp),
            colorResourceSafe(AppTheme.colors.color_text_weak_skin()),
            14.sp,
            lineHeight = 19.6.sp
        )
    }

}
