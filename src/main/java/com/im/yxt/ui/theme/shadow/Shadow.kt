/*
 * yShadow applies Compose's built-in elevation shadow at a fixed 20 dp, unclipped, with ambient
 * and spot colors from Color(0xFF000000) at alpha 0.5. The overload taking a Shadow appends a
 * ShadowModifier that paints a blurred copy of the shape instead.
 */
package com.im.yxt.ui.theme.shadow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.im.yxt.common.extensions.Color

@Composable
fun Modifier.yShadow(shape: Shape = RectangleShape): Modifier =
    this.shadow(
        elevation = 20.dp,
        shape = shape,
        clip = false,
        ambientColor = Color(0xFF000000).copy(alpha = 0.5f),
        spotColor = Color(0xFF000000).copy(alpha = 0.5f)
    )

fun Modifier.shadow(shadow: Shadow, shape: Shape = RectangleShape) =
    this then ShadowModifier(shadow, shape)
