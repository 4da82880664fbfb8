/*
 * Puts the fetched unread apply count into view state through its reducer.
 */
package com.im.yxt.ui.screen.message

import com.im.yxt.common.network.entity.ApplyNotReadCountBean

suspend fun MessageViewModel.handleGroupApplyCountFetched(bean: ApplyNotReadCountBean) {
    setState(FetchGroupApplyCountUpdate(bean))
}
