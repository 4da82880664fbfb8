/*
 * Shows a dialog anchored to the bottom of the screen, where the user scrolls a wheel to pick a
 * year, month and day within given bounds, then confirms or cancels. Each wheel change goes into a
 * local state. That state reaches the caller only through onConfirm, and the passed-in date state
 * seeds the wheel but is never written here. Either button first runs its callback and then sets a
 * flag that is handed to AnyPopDialog as isActiveClose. onDismiss is passed straight through to
 * the dialog.
 */
package com.im.yxt.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import com.im.yxt.common.extensions.Color
import com.im.yxt.common.extensions.clickableAntiShake
import com.im.yxt.compose.AppTheme
import com.im.yxt.widget.dialog.bx.BXWheelDatePicker
import com.im.yxt.widget.dialog.bx.BXWheelPickerDefaults
import com.calnovo.site_config.BwConfig
import com.calnovo.site_config.SiteManager
import java.time.LocalDate

@Composable
fun BXDatePicker(
  date: MutableState<LocalDate>,
  minDate: LocalDate,
  maxDate: LocalDate,
  onConfirm: (date: LocalDate) -> Unit,
  onCancel: () -> Unit,
  onDismiss: () -> Unit = {},
) {

  // Starts false and is set to true only after a button's callback has run, so the caller handles
  // the result before the flag reaches AnyPopDialog.
  val isActiveClose = remember {
    mutableStateOf(false)
  }

  // Holds the wheel's latest selection apart from date, so scrolling never changes the caller's
  // state. It is remembered without keys, so a later change to date.value does not reseed it while
  // this composable stays in composition.
  val chooseDate = remember {
    mutableStateOf(date.value)
  }

  AnyPopDialog(
    modifier = Modifier
      .fillMaxWidth()
      .background(AppTheme.colors.color_layer_tabbar_skin().Color())
      .navigationBarsPadding(),
    properties = AnyPopDialogProperties(
      direction = DirectionState.BOTTOM,
    ),
    isActiveClose = isActiveClose.value,
    onDismiss = onDismiss,
  ) {
    Column(
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      HorizontalDivider(
        color = AppTheme.colors.color_border_divide_skin().Color()
      )

      // initialDate reads date.value at composition. yearsRange ends at the year from the device
      // clock, while minDate and maxDate are passed on as separate bounds.
      BXWheelDatePicker(
        modifier = Modifier
          .padding(
            start = 9.dp
          )
          .height(212.dp),
        showDay = true,
        initialDate = date.value,
        minDate = minDate,
        maxDate = maxDate,
        yearsRange = 1900..LocalDate.now().year,
        size = DpSize(390.dp, 178.dp),
        rowCount = 5,
        textStyle = TextStyle.Default.copy(
          fontSize = 22.sp
        ),
        textColor = AppTheme.colors.color_text_skin().Color(),
        selectorProperties = BXWheelPickerDefaults.selectorProperties(
          enabled = true,
          shape = RoundedCornerShape(4.dp),
          color = AppTheme.colors.color_layer_toggle_weak_skin().Color(),
        )
      ) {
        // Overwrites the pending choice on every wheel change; nothing goes to the caller until
        // confirm.
        chooseDate.value = it
      }

      Row(
        modifier = Modifier
          .padding(
            start = 15.dp,
            top = 27.dp,
            end = 15.dp,
            bottom = 20.dp
          )
          .fillMaxWidth()
          .height(39.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {

        Box(
          modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(
              AppTheme.colors.color_layer_secondary100_skin().Color(), RoundedCornerShape(58.dp)
            )
            .clickableAntiShake {
              // Cancel runs before the close flag is set, and the pending wheel value is dropped.
              onCancel()
              isActiveClose.value = true
            },
          contentAlignment = Alignment.Center
        ) {
          Text(
            modifier = Modifier.wrapContentHeight(),
            fontSize = 16.sp,
            color = AppTheme.colors.color_text_skin().Color(),
            text = "取消",
          )
        }

        // Separates two boxes of equal weight, so each takes half of the width left after this
        // gap.
        Spacer(modifier = Modifier.width(24.dp))

        Box(
          modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(
              AppTheme.colors.color_text_primary_skin().Color(), RoundedCornerShape(58.dp)
            )
            .clickableAntiShake {
              // Sends the last wheel value. If the wheel never moved, this is the date captured
              // when chooseDate was first remembered.
              onConfirm(chooseDate.value)
              isActiveClose.value = true
            },
          contentAlignment = Alignment.Center
        ) {
          Text(
            modifier = Modifier.wrapContentHeight(),
            fontSize = 16.sp,
            color = AppTheme.colors.color_text_inverse_skin().Color(),
            text = "确定",
          )
        }
      }
    }
  }
}

@Preview(backgroundColor = 0xFF000000, showBackground = true)
@Composable
private fun BXSportTimeSelectorPreView() {
  // Assigns the global SiteManager config before any theme colors are read in this preview, which
  // changes shared state each time the preview runs.
  SiteManager.bwConfig = BwConfig().apply {
    appType = "y1"
  }
  val date = remember {
    mutableStateOf<LocalDate>(LocalDate.now())
  }
  Box(
    modifier = Modifier.background(AppTheme.colors.color_background_skin().Color()),
    contentAlignment = Alignment.TopStart
  ) {
    // minDate and maxDate are both today, so the preview's selectable range is a single day.
    BXDatePicker(date, LocalDate.now(), LocalDate.now(), onConfirm = {}, onCancel = {})
  }
}
