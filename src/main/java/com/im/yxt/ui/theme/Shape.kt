/*
 * The app's Material 3 corner radii are 2, 4, 8 and 12 dp from extraSmall to large, and extraLarge
 * keeps the library default.
 */
package com.im.yxt.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val YShapes = Shapes(
    extraSmall = RoundedCornerShape(2.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)
