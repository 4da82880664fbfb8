/*
 * Turns a choice of side into a RoundedCornerShape that rounds that side's two corners with the
 * given radius and leaves the other corners square. Only the rcType argument is used, not the
 * constant the method is called on, so TOP.getRoundedCornerShape(LEFT, r) returns the left-rounded
 * shape.
 */
package com.im.yxt.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class KRoundCornerType {
    ALL,
    TOP,
    BOTTOM,
    RIGHT,
    LEFT;

    fun getRoundedCornerShape(rcType: KRoundCornerType, radius: Dp): RoundedCornerShape {
        val shape: RoundedCornerShape
        // The when covers all five constants, so shape is assigned on every path, and any new
        // constant needs its own branch here.
        when (rcType) {
            ALL -> {
                shape = RoundedCornerShape(radius)
            }

            TOP -> {
                shape = RoundedCornerShape(topStart = radius, topEnd = radius, bottomEnd = 0.dp, bottomStart = 0.dp)
            }

            BOTTOM -> {
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = radius, bottomStart = radius)
            }

            // LEFT and RIGHT are built from start and end corners, so in a right-to-left layout
            // the rounded side appears on the opposite edge.
            LEFT -> {
                shape = RoundedCornerShape(topStart = radius, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = radius)
            }

            RIGHT -> {
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = radius, bottomEnd = radius, bottomStart = 0.dp)
            }
        }
        return shape
    }
}
