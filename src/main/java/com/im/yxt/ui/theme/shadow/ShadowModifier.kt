/*
 * Draws a blurred, offset copy of the node's shape outline beneath its content, using the color,
 * offset and blur radius of a Compose Shadow. Each draw pass builds a new Paint with a
 * BlurMaskFilter, computes the outline for the current size and layout direction, and paints it in
 * a translated canvas.
 */
package com.im.yxt.ui.theme.shadow

import android.graphics.BlurMaskFilter

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class ShadowModifier(
    val shadow: Shadow,
    val shape: Shape
) : DrawModifier {

    /**
     * The shadow is painted first and drawContent last, so the content covers the shadow.
     */
    override fun ContentDrawScope.draw() {
        val canvas = drawContext.canvas
        val paint = Paint()
        paint.color = shadow.color
        paint.asFrameworkPaint().maskFilter = BlurMaskFilter(
            convertRadiusToSigma(shadow.blurRadius),
            BlurMaskFilter.Blur.NORMAL
        )

        // The outline is computed on every draw, so it follows size and layout-direction changes.
        val outline = shape.createOutline(this.size, this.layoutDirection, this)
        drawWithOffset(canvas, shadow.offset) {
            when (outline) {
                is Outline.Rectangle -> {
                    canvas.drawRect(outline.rect, paint)
                }
                is Outline.Rounded -> {
                    val path = Path()
                    path.addRoundRect(outline.roundRect)
                    canvas.drawPath(path, paint)
                }
                is Outline.Generic -> {
                    canvas.drawPath(outline.path, paint)
                }
            }
        }
        drawContent()
    }

    private fun drawWithOffset(canvas: Canvas, offset: Offset, block: (Canvas) -> Unit) {
        // save/restore confines the translation to the shadow, so drawContent is not shifted.
        canvas.save()
        canvas.translate(offset.x, offset.y)
        block(canvas)
        canvas.restore()
    }

    // 将模糊半径换算为 BlurMaskFilter 所需的 sigma
    private fun convertRadiusToSigma(radius: Float, enable: Boolean = true): Float {
        // Example: radius 10 gives 10 × 0.57735 + 0.5 ≈ 6.27; radius 0 gives 0.5.
        return if (enable) (radius * 0.57735 + 0.5).toFloat() else radius
    }
}
