/*
 * Lays out the detail screen body as one vertically scrolling column that reads every value from
 * the single State. The event callback is passed down so child composables report user actions
 * upward. Children appear in a fixed order: header, content, participants, a spacer, a divider,
 * then the bottom bar. The participants row opens its list through a remembered
 * ContractDetailShowParticipantsClick.
 */
package com.im.yxt.ui.screen.main.moments.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.im.yxt.ui.screen.message.file.EDivider

/**
 * ContractDetailScreen 的可滚动主体内容：头部、正文、参与者与底部操作栏。
 */
internal class ContractDetailBodyContent(
    private val state: ContractDetailContract.State,
    private val event: (ContractDetailContract.Event) -> Unit

) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(contract = state.detail)
            ContentArea(contract = state.detail, event = event)
            // The total count comes from userCount and is passed separately from the participants
            // list.
            Participants(
                participants = state.detail.participants,
                totalCount = state.detail.userCount,
                isJoined = state.joinTopic,
                onClick = remember(event) { ContractDetailShowParticipantsClick(event = event) }
            )
            // The weighted spacer sits between the participants row and the divider, so any
            // leftover height goes there rather than below the bottom bar.
            Spacer(modifier = Modifier.weight(1f))
            // The divider separates the topic content from the action bar beneath it.
            EDivider()
            // isActionLoading is the screen-wide state.isJoining, shared by every action in the
            // bar.
            BottomBar(
                contract = state.detail,
                isJoined = state.joinTopic,
                isLiked = state.isLiked,
                isActionLoading = state.isJoining,
                event = event
            )
        }
    }
}
