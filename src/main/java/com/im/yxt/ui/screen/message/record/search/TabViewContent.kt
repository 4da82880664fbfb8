// Uses the constraintlayout-compose API that its inline ConstraintLayout relies on.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.im.yxt.ui.screen.message.record.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.im.yxt.common.extensions.Color
import com.im.yxt.compose.AppTheme
import com.im.yxt.ui.screen.message.collect.CollectContract

import kotlinx.coroutines.channels.Channel

@Suppress("unused")
class TabViewContent(
    private val contentTracker: MutableState<Unit?>,
    private val selfRef: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val tab: CollectContract.TabItem,
) {
    @Composable
    operator fun invoke(){
        // Writing on every composition records that the content has been composed.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded; a source already set is kept.
        if (selfRef.value == CompositionSource.Unknown) {
            selfRef.value = CompositionSource.Content
        }
        // Reset before creating refs so constraints from the previous composition do not carry
        // over.
        scope.reset()
        // Three references are created, only the first one is used for the title.
        val references = scope.createRefs()
        val reference = references.component1()
        references.component2()
        references.component3()
        val modifierOfTAB = with(scope) {
            Modifier.constrainAs(reference, TabTextConstraints)
        }
        Text(
            text = tab.title,
            modifier = modifierOfTAB,
            style = if (tab.sel) {
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            } else {
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            },
            color = if (tab.sel) {
                Color(AppTheme.colors.color_text_primary_skin())
            } else {
                Color(AppTheme.colors.color_text_skin())
            },
            maxLines = 1,
            textAlign = TextAlign.Center
        )
        // Runs after each successful composition, so the snapshot sees the constraints declared
        // above.
        SideEffect(
            remember(scope, channel) {
                TabViewConstraintSnapshot(scope, start, end, channel)
            }
        )

    }
}
