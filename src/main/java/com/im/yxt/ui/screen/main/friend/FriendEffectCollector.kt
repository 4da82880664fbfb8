/*
 * Wraps a context into a collector that passes each effect, along with that context, to
 * onChatsClick.
 */
package com.im.yxt.ui.screen.main.friend

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

private fun FriendEffectCollector(context: Context): FlowCollector<FriendContract.Effect> =
    FlowCollector { onChatsClick(it, context) }
