/*
 * Holds fixed composable lambdas for a personal-info screen: a titleless bar whose back button
 * pops the navigation stack, a placeholder hint, and an ApplyCreateAddFriend call. lambda_2 reads
 * lambda_1 for its actions when it composes.
 */
package com.im.yxt.ui.screen.message.personal.info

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

object `ComposableSingletons$PersonInfoScreenKt` {
  /**
   * Empty content, so the title bar's action slot renders nothing.
   */
  internal var lambda_1: @Composable () -> Unit = {
  }

  // Title bar without a title; back pops the current destination
  internal var lambda_2: @Composable () -> Unit = {
    KNavTitleCustomAppBar(
      title = "",
      showDivider = false,
      onBack = {
        NavigationFragmentUtils.findNavController()?.popBackStack()
      },
      actions = lambda_1,
    )
  }

  /**
   * Placeholder hint for a 0–50 character input, shifted up 3dp and colored with the current
   * theme's placeholder color.
   */
  internal var lambda_3: @Composable () -> Unit = {
    Text(
      fontSize = 14.sp,
      text = "内容介于0～50字内，请输入",
      lineHeight = 19.6.sp,
      modifier = Modifier.offset(y = -3.dp),
      color = colorResourceSafe(AppTheme.colors.color_text_placeholder_skin()),
    )
  }

  /**
   * Both callbacks are empty lambdas, so this instance ignores every event it reports.
   */
  internal var lambda_4: @Composable () -> Unit = {
    ApplyCreateAddFriend({}, {})
  }
}
