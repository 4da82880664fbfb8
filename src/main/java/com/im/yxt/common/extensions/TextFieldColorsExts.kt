package com.im.yxt.common.extensions

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Composable function to calculate and remember the text color for a TextField based on its state.
 * The color is determined based on whether the TextField is enabled, has an error, or is focused.
 *
 * @param enabled Indicates if the TextField is enabled.
 * @param isError Indicates if the TextField is in an error state.
 * @param interactionSource The InteractionSource to observe if the TextField is focused.
 * @param colors The TextFieldColors object containing the colors for different states of the TextField.
 * @return A State object representing the current text color of the TextField.
 */
@Composable
fun getTextColorOfTextField(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors
): State<Color> {
    // Collect the focused state from the interaction source
    val focused by interactionSource.collectIsFocusedAsState()

    // Calculate the appropriate text color based on the state of the TextField
    val textColor = rememberUpdatedState(
        when {
            // Order sets priority: disabled beats error, and error beats focus, so a focused field
            // in error shows the error color.
            !enabled -> colors.disabledTextColor
            isError -> colors.errorTextColor
            // Focus comes from the interaction source, so the color follows focus changes without
            // the caller passing a flag.
            focused -> colors.focusedTextColor
            else -> colors.unfocusedTextColor
        }
    )

    // Return the calculated text color
    return textColor
}

/**
 * Composable function to calculate and remember the cursor color for a TextField based on its error state.
 * The color is determined based on whether the TextField is in an error state.
 *
 * @param isError Indicates if the TextField is in an error state.
 * @param colors The TextFieldColors object containing the colors for different states of the TextField.
 * @return A State object representing the current cursor color of the TextField.
 */
@Composable
fun getCursorColorOfTextField(
    isError: Boolean,
    colors: TextFieldColors
): State<Color> {
    // Calculate the appropriate cursor color based on the error state of the TextField
    val cursorColor = rememberUpdatedState(
        if (isError) colors.errorCursorColor else colors.cursorColor
    )

    // Return the calculated cursor color
    return cursorColor
}
